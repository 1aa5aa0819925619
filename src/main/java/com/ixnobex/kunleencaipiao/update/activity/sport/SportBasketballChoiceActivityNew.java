/*
 * Lets the user pick basketball matches and options for one play type, then passes the picks on to
 * the result screen. initDatas reads the intent (play type, start type, whether it came back from
 * the result screen, earlier picks and their dan count), builds the popups and adapter, and
 * requests the match list. onResult keeps a successful reply, and doSuccessAfter turns its match
 * map into date groups of matches with odds arrays chosen by play type, filters them by league and
 * restores earlier picks. Handler message 1 recounts the selected matches for the bottom text.
 * buyTickets checks that count and sends the picks on. Play type, pass type, the stored reply, the
 * league selection and the dan count are shared by all of these steps.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.bet.LotteryHelperInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.MatchLossRatioMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.vo.Match;
import com.ixnobex.kunleencaipiao.model.vo.MatchBaseVo;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SBDialogChoiceActivity;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.LotteryHelperPopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.MyExpandablelistview;
import com.ixnobex.kunleencaipiao.update.activity.AllBetRecordActivity;
import com.ixnobex.kunleencaipiao.update.adapter.SportBasketballChoiceAdapterNew;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.view.PublicPop;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;

/**
 * The four interfaces bring in callbacks from the adapter (onCalculateChanged), the play-type
 * popup and the helper popup (both onPopupColesed) and the pull-to-refresh layout (onRefresh).
 */
public class SportBasketballChoiceActivityNew extends BaseActivityForApp implements SportFootballCaculateListener,
        ChoiceTypePopupWindow.ChoiceTypePopupListener, LotteryHelperPopupWindow.LotteryHelperPopupListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "SportBasketballChoiceActivity";
    /** 胜分差请求code */
    public static final int REQUEST_CODE_GAP = 100;
    /** 混合投注请求code */
    public static final int REQUEST_CODE_CHOICE_MIX = 102;
    /**是否是从修改选项过来*/
    public static final String EXTRA_IS_FROM_RESULT = "isFromResult";
    /**玩法类型*/
    public static final String EXTRA_PLAY_TYPE = "playType";
    /**传递过来的数据*/
    public static final String EXTRA_DATA_LIST = "dateList";

    /** 启动方式 */
    private int CUR_START_TYPE = 0;

    /**标题栏控件*/
    @Bind(R.id.title_layout_center) LinearLayout mTitleLayoutCenter;
    /**
     * Set from the play type and later read back as the "planTitle" extra in buyTickets.
     */
    @Bind(R.id.title_name) TextView mTitleTxt;
    /**
     * Hidden when the screen was opened from the result screen, because the play type can't be
     * changed then.
     */
    @Bind(R.id.title_pointer) ImageView mTitlePointerImg;

    // 右侧筛选按钮
    @Bind(R.id.title_rigth_tag) ImageButton mFilterBtn;

    /**选择列表*/
    @Bind(R.id.sport_basketball_choice_expand_listview) public MyExpandablelistview mExpandableListView;
    /**
     * Shown in place of the refresh layout when the reply has no matches or a league filter leaves
     * none.
     */
    @Bind(R.id.sport_basketball_choice_no_content_layout) LinearLayout mNoContentLayout;

    /**底部数据*/
    @Bind(R.id.bind_view) View bindView;
    @Bind(R.id.lottery_bottom_txt) TextView bottomTxtTips;
    /**
     * Shows "已选择N场"; N is the count the handler gets from the adapter.
     */
    @Bind(R.id.lottery_bottom_txt_desc) TextView mBottomTxt;
    // 帮助
    @Bind(R.id.title_help_tv) ImageButton mHelpTv;
    // 清空
    @Bind(R.id.iv_clear_all) ImageView ivClearAll;
    /**
     * Wraps the list; its spinner is turned off in every requestData exit path that makes no
     * request, and in onResult.
     */
    @Bind(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Description: 点击事件处理
     * @param v 点击控件
     */
    @OnClick({ R.id.iv_clear_all, R.id.lottery_bottom_confirm, R.id.title_layout_center, R.id.title_rigth_tag,
                R.id.title_help_tv, R.id.title_back })
    public void click(View v) {
        // Every bound click arrives here and is told apart by view id.
        switch (v.getId()) {
            // 返回
            case R.id.title_back:
                finish();
                break;
            case R.id.lottery_bottom_confirm:
                buyTickets();
                break;
            case R.id.title_layout_center:
                // The popup is created in initChoiceType; its choice comes back through
                // onPopupColesed(ChoiceType).
                mChoicePopup.show();
                break;
            // 筛选按钮
            case R.id.title_rigth_tag:
                // The filter screen gets every league name seen so far and the current selection;
                // its answer returns under request code 1001.
                Intent intent = new Intent(this, SBDialogChoiceActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("matchData", matchList);
                intent.putExtra("selectedData", matchSelectedList);
                startActivityForResult(intent, 1001);
                break;
            case R.id.title_help_tv:
                // 帮助弹窗
                if (mLotteryHelerPopup != null) {
                    // The helper popup is created in initChoiceType.
                    mLotteryHelerPopup.show();
                }
                break;
            case R.id.iv_clear_all:
                // Clears the picks in the adapter, then message 1 refreshes the selected count
                // shown at the bottom.
                mAdapter.clearSelectedData(true);
                mHander.sendEmptyMessage(1);
                break;
            default:
                break;
        }
    }

    /**当前一共选择了几场比赛*/
    private int mCurrentBetCount = 0;
    /**当前玩法类型*/
    private int mCurrentPlayType = 700;
    /**使用Adapter*/
    private SportBasketballChoiceAdapterNew mAdapter;
    /**使用 handler*/
    private MyHandler mHander = new MyHandler();
    /**从多次投注下来*/
    private boolean mIsFromResult = false;
    /**传递过来的选中数据*/
    private ArrayList<SportBasketballInfo> mIntentList;

    /**
     * Description: 进入当前活动
     */
    @Override
    public void initApp() {
        // Only the layout is set here; the data setup is done in initDatas.
        setContentView(R.layout.sport_basketball_choice_new);
    }

    /**赛事名称列表*/
    private ArrayList<String> matchList = new ArrayList<String>();
    /**选中的赛事*/
    private ArrayList<String> matchSelectedList = null;
    /**
     * Last reply with a success code; the league filter rebuilds the list from it without a new
     * request, and it is cleared when the play type changes.
     */
    private MatchLossRatioMessage response;
    /**筛选弹框*/
    private PublicPop leguePop = null;
    /**弹窗*/
    private ChoiceTypePopupWindow mChoicePopup;
    private List<ChoiceType> choiceList = new ArrayList<ChoiceType>();
    /**
     * The league popup is built only once, on the first reply that reaches the adapter.
     */
    private boolean firstScreen = true;

    /**
     * Description: 初始化必要的数据
     */
    @Override
    public void initDatas() {
        // paddingView comes from the base class and is given the status bar's height.
        paddingView.getLayoutParams().height = getStatusBarHeight();
        // Must run before the adapter is built and before requestData, which read danCount,
        // mCurrentPlayType and passType as set from the intent.
        getIntentData();

        // 设置顶部右侧图标可见
        mHelpTv.setVisibility(View.VISIBLE);
        mFilterBtn.setVisibility(View.VISIBLE);
        // 设置底部文字和清空图标可见
        bottomTxtTips.setVisibility(View.VISIBLE);
        mBottomTxt.setVisibility(View.VISIBLE);
        ivClearAll.setVisibility(View.VISIBLE);
        // 选择场数
        mBottomTxt.setText("已选择" + mCurrentBetCount + "场");
        // 进行de 适配器赋值
        mAdapter = new SportBasketballChoiceAdapterNew(this, this, danCount);
        mExpandableListView.setAdapter(mAdapter);
        // The refresh listener itself is set in initListener.
        configureSwipeLayout(swipeRefreshLayout);
        // 初始化供选择的数据
        initChoiceType();
        // 显示加载对话框
        showProgressDialogCus();
        // 获取数据
        requestData();
    }

    /**
     * Description: 设置监听
     */
    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Description: 初始化投单选项
     */
    private void initChoiceType() {
        // List positions 0 to 5 are mapped to play types 700, 701, 702, 703, 704 and 88 in
        // onPopupColesed(ChoiceType).
        List<ChoiceType> types = new ArrayList<ChoiceType>();
        types.add(new ChoiceType(0, "胜负", false));
        types.add(new ChoiceType(1, "让分胜负", false));
        types.add(new ChoiceType(2, "胜分差", false));
        types.add(new ChoiceType(3, "大小分", false));
        types.add(new ChoiceType(4, "混合投注", true));
        types.add(new ChoiceType(5, "单关固定", false));
        mChoicePopup = new ChoiceTypePopupWindow(this, this, bindView, types, mTitlePointerImg, "");
        // Play type 700 shows the first entry's text; 704 shows the fifth; other types keep the
        // title set in getIntentData.
        if (mCurrentPlayType == 700) {
            mTitleTxt.setText(types.get(0).getShowString());
        }
        // This runs after getIntentData, so the title is only set again when it matches the
        // current play type.
        if (mCurrentPlayType == 704) {
            mTitleTxt.setText(types.get(4).getShowString());
        }

        // The type numbers 3, 1, 5 and 2 are the ones handled in
        // onPopupColesed(LotteryHelperInfo).
        List<LotteryHelperInfo> helperList = new ArrayList<LotteryHelperInfo>();
        helperList.add(new LotteryHelperInfo(3, "比分直播", R.drawable.icon_bfzb));
        helperList.add(new LotteryHelperInfo(1, "最新开奖", R.drawable.icon_zxkj));
        helperList.add(new LotteryHelperInfo(5, "购买记录", R.drawable.icon_gmjl));
        helperList.add(new LotteryHelperInfo(2, "玩法介绍", R.drawable.icon_wfjs));
        mLotteryHelerPopup = new LotteryHelperPopupWindow(this, this, mHelpTv, helperList);
    }

    private LotteryHelperPopupWindow mLotteryHelerPopup;

    /**
     * Description: 购票信息
     */
    private void buyTickets() {
        // 单关-----------------------------------
        if (mCurrentPlayType == 88) {
            // Single-match mode needs at least one selected match, the other modes need two.
            if (mCurrentBetCount < 1) {
                showToast(R.string.jczq_single_choice_min_tips);
                return;
            }

            ArrayList<SportBasketballInfo> lastSelectedList = new ArrayList<SportBasketballInfo>();

            // 获取当前单关数据
            HashMap<String, ArrayList<SportBasketballInfo>> mData = mAdapter.getData();

            // 取出单关数据,组装自己需要的数据
            for (Map.Entry<String, ArrayList<SportBasketballInfo>> entry : mData.entrySet()) {
                ArrayList<SportBasketballInfo> dataList = entry.getValue();
                for (SportBasketballInfo info : dataList) {
                    Log.d(TAG, "buyTickets: " + info.getWlSelectedList() + "/" + info.getRqWlSelectedList() + "/"
                                + info.getGapSelectedList() + "/" + info.getSizeSelectedList());
                    // A match is passed on if any of its four selection lists has an entry.
                    if ((info != null)
                                && ((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0)
                                            || (info.getRqWlSelectedList() != null && info.getRqWlSelectedList()
                                                        .size() > 0)
                                            || (info.getGapSelectedList() != null && info.getGapSelectedList()
                                                        .size() > 0) || (info.getSizeSelectedList() != null && info
                                        .getSizeSelectedList().size() > 0))) {
                        // 将不让分的选项转换为胜负选项
                        ArrayList<WinLoseEnum> mRqWlSelected = info.getRqWlSelectedList();
                        // Rewrites NOT_LET_GUEST to LOSE and NOT_LET_HOST to WIN. Each hit is
                        // removed and the new value is added at the end, and i-- checks the same
                        // index again. The added values are never rewritten, so the loop ends.
                        // Example: [NOT_LET_HOST, X] becomes [X, WIN] with i back at 0, then X and
                        // WIN are checked and kept. Rewritten entries therefore move to the end of
                        // the list.
                        for (int i = 0; i < mRqWlSelected.size(); i++) {
                            WinLoseEnum wle = mRqWlSelected.get(i);
                            if (mRqWlSelected.get(i) == WinLoseEnum.NOT_LET_GUEST) {
                                mRqWlSelected.remove(i);
                                mRqWlSelected.add(WinLoseEnum.LOSE);
                                i--;
                            } else if (mRqWlSelected.get(i) == WinLoseEnum.NOT_LET_HOST) {
                                mRqWlSelected.remove(i);
                                mRqWlSelected.add(WinLoseEnum.WIN);
                                i--;
                            }
                        }
                        // The list was already changed in place; setting it again keeps the info's
                        // list consistent with the rewritten values.
                        info.setRqWlSelectedList(mRqWlSelected);
                        lastSelectedList.add(info);
                    }
                }
            }

            // 将本次选中的加入到传递的数据中进行跳转
            Intent intent = new Intent(this, SportbasketballResultActivityNew.class);
            // CUR_START_TYPE holds the start type from this screen's own intent.
            intent.putExtra("startType", CUR_START_TYPE);
            // The result screen is told the play type, here 88.
            intent.putExtra(EXTRA_PLAY_TYPE, mCurrentPlayType);
            intent.putExtra(EXTRA_DATA_LIST, lastSelectedList);
            intent.putExtra("planTitle", mTitleTxt.getText().toString());
            // When this screen was opened from the result screen, the picks go back to that screen
            // as this screen's result; otherwise a new result screen is started. This screen
            // closes in both cases.
            if (mIsFromResult) {
                // 页面间传值需要用到的方法
                setResult(RESULT_OK, intent);
            } else {
                startActivity(intent);
            }
            finish();
        } else {
            // 胜负、胜分差、大小分、让分胜负----------------------
            if (mCurrentBetCount < 2) {
                // Every play type except single needs at least two matches.
                showToast(R.string.jczq_choice_min_tips);
                return;
            }

            ArrayList<SportBasketballInfo> lastSelectedList = new ArrayList<SportBasketballInfo>();
            // 根据playtype拿到选好对象
            HashMap<String, ArrayList<SportBasketballInfo>> mData = mAdapter.getData();
            // 取出胜负数据,组装自己需要的数据
            for (Map.Entry<String, ArrayList<SportBasketballInfo>> entry : mData.entrySet()) {
                ArrayList<SportBasketballInfo> dataList = entry.getValue();
                for (SportBasketballInfo info : dataList) {
                    if (info == null) {
                        continue;
                    }

                    // 胜负、让分胜负
                    if (mCurrentPlayType == 700 || mCurrentPlayType == 701) {
                        // Play types 700 and 701 both check the win/lose list.
                        if ((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0)) {
                            lastSelectedList.add(info);
                        }
                        // 竞彩篮球胜分差玩法
                    } else if (mCurrentPlayType == 702) {
                        if ((info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0)) {
                            lastSelectedList.add(info);
                        }
                        // 竞彩篮球大小分玩法
                    } else if (mCurrentPlayType == 703) {
                        if ((info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0)) {
                            lastSelectedList.add(info);
                        }
                        // 混合投注
                    } else if (mCurrentPlayType == 704) {
                        // Mixed betting passes on a match if any of its four lists has a
                        // selection.
                        if ((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0)
                                    || (info.getRqWlSelectedList() != null && info.getRqWlSelectedList().size() > 0)
                                    || (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0)
                                    || (info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0)) {
                            Log.d(TAG, "buyTickets: rq" + info.getRqWlSelectedList().size());
                            lastSelectedList.add(info);
                        }
                        // 单关
                    } else if (mCurrentPlayType == 88) {
                        if ((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0)
                                    || (info.getRqWlSelectedList() != null && info.getRqWlSelectedList().size() > 0)
                                    || (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0)
                                    || (info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0)) {
                            lastSelectedList.add(info);
                        }
                    }
                }
            }
            // Unlike the single path, this path also passes the dan count.
            Intent intent = new Intent(this, SportbasketballResultActivityNew.class);
            intent.putExtra("startType", CUR_START_TYPE);
            intent.putExtra(EXTRA_PLAY_TYPE, mCurrentPlayType);
            intent.putExtra(EXTRA_DATA_LIST, lastSelectedList);
            intent.putExtra("danCount", danCount);
            intent.putExtra("planTitle", mTitleTxt.getText().toString());
            if (mIsFromResult) {
                setResult(RESULT_OK, intent);
            } else {
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Description: 请求数据
     */
    private void requestData() {
        // The play type picks the game; gameId and pass_type make up the whole request.
        GameType type = GameType.getGameTypeForSport(mCurrentPlayType);
        // Without network or a known game, the loading dialog and the refresh spinner are cleared
        // so the screen does not keep loading.
        if (!checkNet(false) || type == null) {
            dismissDialog();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("gameId", String.valueOf(type.getNumber()));
        // 过关方式，0为单关
        paramMap.put("pass_type", passType);
        // The reply comes back through onResult with id AC_QUERY_BASKETBALL_MATCH.
        new LotteryManager().send(this, null, LotteryManager.AC_QUERY_BASKETBALL_MATCH, paramMap);
    }

    /**
     * Description: 获取传递过来的参数
     */
    private void getIntentData() {
        // 启动方式
        CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
        // 是否从多次投注来，是的话跳转到多次投注
        mIsFromResult = getIntent().getBooleanExtra(EXTRA_IS_FROM_RESULT, false);
        // 当前选择玩法方式
        mCurrentPlayType = getIntent().getIntExtra(EXTRA_PLAY_TYPE, 704);
        // 单关 asks for single-match data
        if (mCurrentPlayType == 88) {
            // passType keeps its field default of 1 for every other play type.
            passType = 0;
        }
        // 接受传递过来的参数
        mIntentList = (ArrayList<SportBasketballInfo>)getIntent().getSerializableExtra(EXTRA_DATA_LIST);
        // 获取胆的数量
        if (mIntentList != null) {
            // Counts the earlier picks marked as dan; for example, three picks with two marked
            // give danCount 2. With no list, danCount stays 0.
            int count = 0;
            for (int i = 0; i < mIntentList.size(); i++) {
                if (mIntentList.get(i).isDanDuo()) {
                    count++;
                }
            }
            danCount = count;
        }

        // 根据玩法set title名称
        String title = "胜负";
        // Play type 88 matches none of these cases and keeps the default "胜负" title.
        if (mCurrentPlayType == 700) {
            title = "胜负";
        } else if (mCurrentPlayType == 701) {
            title = "让分胜负";
        } else if (mCurrentPlayType == 702) {
            title = "胜分差";
        } else if (mCurrentPlayType == 703) {
            title = "大小分";
        } else if (mCurrentPlayType == 704) {
            title = "混合投注";
        }
        mTitleTxt.setText(title);

        // 从后续页面过来，设置title不可点击
        if (mIsFromResult) {
            // Removing the listener means the play-type popup can't be opened, so picks that came
            // from the result screen keep their play type.
            mTitleLayoutCenter.setOnClickListener(null);
            mTitlePointerImg.setVisibility(View.GONE);
        } else {
            mTitlePointerImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Description: 计算选择
     */
    private void caculateSelected() {
        // Nothing to restore without earlier picks or adapter data.
        if (mIntentList == null || mIntentList.size() <= 0) {
            return;
        }

        HashMap<String, ArrayList<SportBasketballInfo>> data = mAdapter.getData();
        if (data == null || data.size() <= 0) {
            return;
        }

        // 遍历数据，将之前的选择回显
        for (Map.Entry<String, ArrayList<SportBasketballInfo>> entry : data.entrySet()) {
            ArrayList<SportBasketballInfo> dataList = entry.getValue();
            for (SportBasketballInfo info : dataList) {
                for (SportBasketballInfo checkInfo : mIntentList) {
                    // Picks are matched by id. The dan flag is copied, then only the lists that
                    // matter for the current play type are replaced.
                    if (StringUtil.equals(info.getId(), checkInfo.getId())) {
                        info.setDanDuo(checkInfo.isDanDuo());
                        if (mCurrentPlayType == 700 || mCurrentPlayType == 701) {
                            List<WinLoseEnum> mWlSelected = info.getWlSelectedList();
                            // clear then addAll replaces the adapter's list in place rather than
                            // merging it with the earlier one.
                            mWlSelected.clear();
                            mWlSelected.addAll(checkInfo.getWlSelectedList());
                        } else if (mCurrentPlayType == 702) {
                            List<GapEnum> mGapSelected = info.getGapSelectedList();
                            mGapSelected.clear();
                            mGapSelected.addAll(checkInfo.getGapSelectedList());
                        } else if (mCurrentPlayType == 703) {
                            List<SizeEnum> mSizeSelected = info.getSizeSelectedList();
                            mSizeSelected.clear();
                            mSizeSelected.addAll(checkInfo.getSizeSelectedList());
                        } else if (mCurrentPlayType == 704 || mCurrentPlayType == 88) {
                            List<WinLoseEnum> mWlSelected = info.getWlSelectedList();
                            mWlSelected.clear();
                            mWlSelected.addAll(checkInfo.getWlSelectedList());

                            List<GapEnum> mGapSelected = info.getGapSelectedList();
                            mGapSelected.clear();
                            mGapSelected.addAll(checkInfo.getGapSelectedList());

                            List<SizeEnum> mSizeSelected = info.getSizeSelectedList();
                            mSizeSelected.clear();
                            mSizeSelected.addAll(checkInfo.getSizeSelectedList());

                            List<GapEnum> mGapSelected1 = info.getGapSelectedList();
                            mGapSelected1.clear();
                            mGapSelected1.addAll(checkInfo.getGapSelectedList());

                            List<WinLoseEnum> mRqSelected = info.getRqWlSelectedList();
                            mRqSelected.clear();
                            mRqSelected.addAll(checkInfo.getRqWlSelectedList());
                        }
                        // Only the first saved entry with this id is used, so when
                        // rebuildKeepingPicks puts the current picks first, those win over older
                        // ones.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Description: 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull reloads with the current play type and pass type.
        requestData();
    }

    /**
     * Description: 当弹窗关闭时
     */
    @Override
    public void onPopupColesed(ChoiceType type) {
        // The popup position decides both the play type and the pass type; an unknown position
        // falls back to 700 with the current pass type.
        int itemId = type.getPosition();
        mTitleTxt.setText(type.getShowString());
        int playType = 700;
        if (itemId == 0) {
            // 胜负
            playType = 700;
            passType = 1;
        } else if (itemId == 1) {
            // 让分胜负
            playType = 701;
            passType = 1;
        } else if (itemId == 2) {
            // 胜分差
            playType = 702;
            passType = 1;
        } else if (itemId == 3) {
            // 大小分
            playType = 703;
            passType = 1;
        } else if (itemId == 4) {
            // 混合投注
            playType = 704;
            passType = 1;
        } else if (itemId == 5) {
            // Single fixed needs single-match data, so passType becomes 0.
            playType = 88;
            passType = 0;
        }

        // Picking the type already in use does nothing, so no request is made.
        if (mCurrentPlayType != playType) {
            mCurrentPlayType = playType;
            // 选择改编重置AdapterData中gameplaytype和所有选择项
            mAdapter.clearAllData(false);
            response = null;
            mAdapter.setPlayType(mCurrentPlayType);
            mHander.sendEmptyMessage(1);
            // 重新请求数据
            requestData();
        }
    }

    /**胆的数量*/
    private int danCount = 0;
    /**过关方式*/
    private int passType = 1;

    /**
     * Description: 选择计算改变时
     * @param gameType 玩法类型
     * @param danRang  胆的数量
     */
    @Override
    public void onCalculateChanged(int gameType, int danRang) {
        LogUtil.d(TAG, "onCalculateChanged");
        // The dan count is always taken, but the recount only runs when the change is for the
        // current play type.
        danCount = danRang;
        if (mCurrentPlayType == gameType) {
            mHander.sendEmptyMessage(1);
        }
    }

    /**处理请求成功后的赛事数据*/
    @SuppressLint("SimpleDateFormat")
    private void doSuccessAfter(MatchLossRatioMessage message) {
        // Called from onResult with a new reply and from rebuildKeepingPicks with the stored one,
        // which may be null.
        if (message == null) {
            return;
        }
        try {
            // The game type chosen here decides which odds arrays each match receives below.
            GameType type = GameType.getGameTypeForSport(mCurrentPlayType);

            // 根据是否有数据显示列表或空布局
            Map matchMap = message.getMatchMap();
            // An empty or null map shows the no-content layout and returns before setData, so the
            // adapter keeps its earlier data.
            if (matchMap != null && matchMap.size() > 0) {
                mNoContentLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                mNoContentLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                return;
            }

            // 组装数据,时间 把周几放到的key中
            ArrayList<GroupInfo> groupList = new ArrayList<GroupInfo>();
            // 名称 把数据放到的value中
            HashMap<String, ArrayList<SportBasketballInfo>> mListDataMap =
                        new HashMap<String, ArrayList<SportBasketballInfo>>();

            // The map is raw, so each entry is taken as a date key mapped to an array of match
            // objects.
            Set<Map.Entry<String, MatchBaseVo[]>> set = matchMap.entrySet();
            for (Map.Entry<String, MatchBaseVo[]> entry : set) {
                String key = entry.getKey();
                MatchBaseVo[] vos = entry.getValue();

                GroupInfo group = new GroupInfo();
                group.setGroupId(key);
                // key格式：日期#周几
                String[] keyArray = key.split("#");
                // A key with no '#' makes keyArray[1] throw; the catch below logs it and the list
                // stays unchanged.
                group.setDateStr(keyArray[0]);
                group.setWeek(keyArray[1]);

                ArrayList<SportBasketballInfo> infos = new ArrayList<SportBasketballInfo>();
                // 将数据放在对应的info中
                for (MatchBaseVo vo : vos) {
                    SportBasketballInfo info = new SportBasketballInfo();
                    // 比赛相关信息
                    Match match = vo.getMatchVo();
                    // The match number becomes the id used to match picks in caculateSelected and
                    // onActivityResult.
                    info.setId(match.getMatchNumber());
                    info.setTeamId(match.getTeamId());
                    info.setLeague(match.getLeague());
                    info.setEndTime(match.getEndTime());
                    info.setVs1Name(vo.getHostName());
                    info.setVs2Name(vo.getGuestName());
                    info.setConcedeGoals(vo.getConcedeGoals());
                    info.setGameSpJH(vo.getGameSpJH());
                    // 是否支持单关
                    info.setUnsupport(match.getUnsupport());

                    // League names only ever get added here, without duplicates, across all
                    // replies; this list feeds the filter popup and the filter screen.
                    if (!matchList.contains(info.getLeague())) {
                        matchList.add(info.getLeague());
                    }

                    // 搭配进行配置内容
                    Map<String, String> matchSpMap = vo.getMatchSpMap();

                    // 胜负
                    if (type == GameType.JCLQSF || type == GameType.JCLQRFSF) {
                        // Odds for keys "3" and "0" fill the two win/lose slots in that order.
                        info.setWlTimes(new String[] { matchSpMap.get("3"), matchSpMap.get("0") });
                        info.setLetPoint(vo.getConcedeGoals());
                    }

                    // 大小
                    if (type == GameType.JCLQDG) {
                        info.setSizeTimes(new String[] { matchSpMap.get("1"), matchSpMap.get("2") });
                        info.setLetPoint(vo.getConcedeGoals());
                    }

                    // 胜分差
                    if (type == GameType.JCLQSFC) {
                        // Twelve odds in fixed key order "01" to "06" then "11" to "16"; a missing
                        // key leaves a null slot.
                        info.setGapTimes(new String[] { matchSpMap.get("01"), matchSpMap.get("02"),
                                    matchSpMap.get("03"), matchSpMap.get("04"), matchSpMap.get("05"),
                                    matchSpMap.get("06"), matchSpMap.get("11"), matchSpMap.get("12"),
                                    matchSpMap.get("13"), matchSpMap.get("14"), matchSpMap.get("15"),
                                    matchSpMap.get("16") });
                    }

                    // 大小分
                    if (type == GameType.JCLQDXF) {
                        info.setSizeTimes(new String[] { matchSpMap.get("1"), matchSpMap.get("2") });
                    }

                    // 混投
                    if (type == GameType.JCLQHT || type == GameType.JCLQDG) {

                        // In the mixed block, plain win/lose reads keys "003"/"000", while the
                        // handicap win/lose reads "3"/"0".
                        info.setWlTimes(new String[] { matchSpMap.get("003"), matchSpMap.get("000") });
                        info.setRqWlTimes(new String[] { matchSpMap.get("3"), matchSpMap.get("0") });
                        info.setLetPoint(vo.getConcedeGoals());

                        info.setGapTimes(new String[] { matchSpMap.get("01"), matchSpMap.get("02"), matchSpMap.get("03"),
                                    matchSpMap.get("04"), matchSpMap.get("05"), matchSpMap.get("06"),
                                    matchSpMap.get("11"), matchSpMap.get("12"), matchSpMap.get("13"),
                                    matchSpMap.get("14"), matchSpMap.get("15"), matchSpMap.get("16") });

                        info.setSizeTimes(new String[] { matchSpMap.get("1"), matchSpMap.get("2") });
                    }

                    // 判断是否符合条件
                    if (matchSelectedList != null) {
                        // A null selection shows every league, while an empty one hides every
                        // match.
                        if (matchSelectedList.contains(info.getLeague())) {
                            infos.add(info);
                        }
                    } else {
                        infos.add(info);
                    }
                }

                // 如果有才显示
                if (infos.size() > 0) {
                    // Groups left empty by the filter are skipped, and each group's count is the
                    // number of matches it shows.
                    mListDataMap.put(key, infos);
                    group.setCount(infos.size());
                    groupList.add(group);
                }
            }

            // The adapter data is replaced with the new groups.
            mAdapter.setData(mCurrentPlayType, groupList, mListDataMap, true);

            if (mIsFromResult) {
                // Reapplies the dan count that came with picks from the result screen.
                mAdapter.setDanCount(danCount);
            }

            if (firstScreen) {
                // 联赛筛选
                initLeagueTypePop(matchList);
                // matchList at this moment is the only list the popup gets; leagues from later
                // replies are not added to it.
                firstScreen = false;
            }

            // 计算选择的
            caculateSelected();
            mHander.sendEmptyMessage(1);

            // 打开列表
            SystemUtil.setExpandListviewOpen(mExpandableListView);
        } catch (Exception e) {
            // Any failure is logged and the screen keeps what it showed before.
            LogUtil.e("SportBasketballChoiceActivity", "doSuccessAfter():: ", e);
        }
    }

    /**
     * Description: 处理请求返回结果
     */
    @Override
    public boolean onResult(int id, final HashMap<String, Object> params, Object response) {
        // The loading dialog and spinner are cleared before the base check, so a failed call
        // doesn't leave them showing.
        dismissDialog();
        swipeRefreshLayout.setRefreshing(false);
        // When the base class rejects the result, the call reports false.
        if (!super.onResult(id, params, response)) {
            return false;
        } else {
            if (id == LotteryManager.AC_QUERY_BASKETBALL_MATCH) {
                // Only a successful response is stored, so screenMatch and the filter result can
                // rebuild the list later from the last good data without a new request.
                MatchLossRatioMessage result = (MatchLossRatioMessage)response;
                JsonUtil.entityToJson(result);
                Log.d(TAG, "onResult: " + JsonUtil.entityToJson(result));

                // The code is compared to the success code ignoring case; any other reply shows a
                // toast and leaves the stored reply unchanged.
                if (result != null
                            && StringUtil.equalsIgnoreCase(result.getCode(), TransMessage.SuccessCode)) {
                    Log.d(TAG, "onResult: 成功");
                    this.response = result;
                    doSuccessAfter(this.response);
                } else {
                    Log.d(TAG, "onResult: 失败");
                    showToast(getString(R.string.operator_fail_param)
                                + (result != null ? result.getMessage() : ""));
                }
            }
        }
        return true;
    }

    /**
     * Created with the activity on the main thread, so the count and text update run there.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Drops queued copies, so several sendEmptyMessage(1) calls made close together
                // lead to a single recount.
                removeMessages(1);
                calculateCount();
            }
        }

        private void calculateCount() {
            LogUtil.d(TAG, "calculateCount()...");
            // This count is what buyTickets compares with its minimums of one and two.
            mCurrentBetCount = mAdapter.getSelectedChangShu();
            mBottomTxt.setText("已选择" + mCurrentBetCount + "场");
        }
    }

    /**
     * Description: 助手弹窗选项被选择时
     * @param type 选中的选项
     */
    @Override
    public void onPopupColesed(LotteryHelperInfo type) {
        if (type == null) {
            return;
        }
        // 2 opens the rules page, 3 posts a switch to live scores and closes this screen, 1 opens
        // the latest draws, 5 opens the bet records.
        int itemId = type.getType();
        if (itemId == 2) {
            //跳转至玩法介绍
            Intent intent = new Intent(this, ShowHtmlActivity.class);
            intent.putExtra("titleName", getString(R.string.lottery_choice_help, "竞彩篮球"));
            intent.putExtra("localUri", "file:///android_asset/game_jclq.html");
            startActivity(intent);
        } else if (itemId == 3) {
            EventMessage em = new EventMessage("change_live", -1);
            EventBus.getDefault().post(em);
            finish();
        } else if (itemId == 1) {
            startActivity(new Intent(this, AwardsSportBasketballListActivityNew.class));
        } else if (itemId == 5) {
            //跳转至购彩记录
            Intent intent = new Intent(this, AllBetRecordActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Description: 初始化筛选框
     * @param typeNameList 联赛名称列表
     */
    private void initLeagueTypePop(ArrayList<String> typeNameList) {
        List<ChoiceType> typeList = new ArrayList<ChoiceType>();
        if (typeList != null || typeList.size() > 0) {
            typeList.clear();
        }
        // "全部" takes position 0, so league i is shown at position i + 1.
        typeList.add(new ChoiceType(0, "全部", true));
        for (int i = 0; i < typeNameList.size(); i++) {
            typeList.add(new ChoiceType(i + 1, typeNameList.get(i), false));
        }
        leguePop = new PublicPop(this, typeList, "助手", true);
        // Several leagues can be picked at once.
        leguePop.setIsMulSelect(true);

        // popup bottom btn click
        leguePop.setOnPopBottomListener(new PublicPop.onPopBottomBtnListener() {
            @Override
            public void leftClickListener() {
            }

            @Override
            public void rightClickListener(ArrayList<String> selectedList) {
                // The right button hands over the chosen leagues; they become the filter for every
                // later rebuild and reply.
                matchSelectedList = selectedList;
                screenMatch();
            }
        });
        // item popup click
        leguePop.setOnPopItemClickListener(new PublicPop.OnPopItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * Description: 赛事筛选
     */
    private void screenMatch() {
        if (matchSelectedList != null) {
            // Rebuilds from the stored reply; if that is null, doSuccessAfter returns and the list
            // is left as it was.
            rebuildKeepingPicks();
            // doSuccessAfter shows the list when the reply had matches even if the filter removed
            // all of them, so the empty case is handled here.
            if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
                mNoContentLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds from the stored response. Picks (and dans) made on this screen are carried over
     * first, then the saved ones.
     */
    private void rebuildKeepingPicks() {
        // The original earlier picks are saved so they can be restored after this rebuild.
        ArrayList<SportBasketballInfo> savedIntentList = mIntentList;
        ArrayList<SportBasketballInfo> currentInfos = new ArrayList<SportBasketballInfo>();
        if (mAdapter.getData() != null) {
            // Collects the match objects now in the adapter, which hold the picks made on this
            // screen.
            for (ArrayList<SportBasketballInfo> group : mAdapter.getData().values()) {
                currentInfos.addAll(group);
            }
        }
        if (savedIntentList != null) {
            // Earlier picks go after the current ones, so caculateSelected uses a current pick
            // first for a match that appears in both lists.
            currentInfos.addAll(savedIntentList);
        }
        // mIntentList is swapped only for the rebuild, because caculateSelected reads from this
        // field.
        mIntentList = currentInfos;
        doSuccessAfter(response);
        mIntentList = savedIntentList;
        // doSuccessAfter reapplies the dan count only when coming from the result screen, so it is
        // set here for every case.
        mAdapter.setDanCount(danCount);
    }

    /**
     * Description: 处理返回结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 胜分差
        if (requestCode == REQUEST_CODE_GAP && resultCode == RESULT_OK) {

            // The id names the match whose gap choice came back.
            String id = data.getStringExtra("id");
            ArrayList<GapEnum> selectedGap =
                        (ArrayList<GapEnum>)data.getSerializableExtra("selectedDataGap");
            if (selectedGap != null) {
                HashMap<String, ArrayList<SportBasketballInfo>> mData = mAdapter.getData();
                if (mData != null && mData.size() > 0) {
                    boolean isOver = false;
                    for (Map.Entry<String, ArrayList<SportBasketballInfo>> entry : mData.entrySet()) {
                        // Stops the outer loop once the match is found, since ids are expected to
                        // be unique.
                        if (isOver) {
                            break;
                        }

                        ArrayList<SportBasketballInfo> dataList = entry.getValue();
                        for (SportBasketballInfo info : dataList) {
                            if (StringUtil.equals(info.getId(), id)) {
                                info.setGapSelectedList(selectedGap);
                                isOver = true;
                                break;
                            }
                        }
                    }
                    // The list is redrawn and the count refreshed, because the new choice may
                    // select or clear a match.
                    mAdapter.notifyDataSetChanged();
                    mHander.sendEmptyMessage(1);
                }
            }
            // 胜负，让分，胜分差，大小分混合投注活动
        } else if (requestCode == REQUEST_CODE_CHOICE_MIX && resultCode == RESULT_OK) {

            String id = data.getStringExtra("id");
            ArrayList<WinLoseEnum> selectedWfl =
                        (ArrayList<WinLoseEnum>)data.getSerializableExtra("selectedDataWfl");
            ArrayList<WinLoseEnum> selectedWflRq =
                        (ArrayList<WinLoseEnum>)data.getSerializableExtra("selectedDataWflRq");
            ArrayList<GapEnum> selectedGap =
                        (ArrayList<GapEnum>)data.getSerializableExtra("selectedDataGap");
            ArrayList<SizeEnum> selectedDxf =
                        (ArrayList<SizeEnum>)data.getSerializableExtra("selectedDataSize");

            // Each list that came back replaces the match's list, while a missing one leaves the
            // current choice as it was.
            if (selectedWfl != null || selectedWflRq != null || selectedGap != null || selectedDxf != null) {
                HashMap<String, ArrayList<SportBasketballInfo>> mData = mAdapter.getData();
                if (mData != null && mData.size() > 0) {
                    boolean isOver = false;
                    for (Map.Entry<String, ArrayList<SportBasketballInfo>> entry : mData.entrySet()) {
                        if (isOver) {
                            break;
                        }

                        ArrayList<SportBasketballInfo> dataList = entry.getValue();
                        for (SportBasketballInfo info : dataList) {
                            if (StringUtil.equals(info.getId(), id)) {

                                if (selectedWfl != null) {
                                    info.setWlSelectedList(selectedWfl);
                                }

                                if (selectedWflRq != null) {
                                    info.setRqWlSelectedList(selectedWflRq);
                                }

                                if (selectedGap != null) {
                                    info.setGapSelectedList(selectedGap);
                                }

                                if (selectedDxf != null) {
                                    info.setSizeSelectedList(selectedDxf);
                                }
                                isOver = true;
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mHander.sendEmptyMessage(1);
                }
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The filter screen's answer is handled like the popup's: stored, then used for a
            // rebuild from the stored reply.
            matchSelectedList =
                        (ArrayList<String>)data.getSerializableExtra("selectedData");
            if (matchSelectedList != null) {
                rebuildKeepingPicks();
                if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
                    mNoContentLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        // The base class still receives every result after this screen has handled its own codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

}

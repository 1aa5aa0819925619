/*
 * Hosts the K3 number-picking screen. A view pager holds eight play-type fragments, and a
 * drop-down pop switches between them. Each fragment reports the bet count back through calculate,
 * which updates the "注/元" footer and decides whether the bottom button acts as random pick or
 * clear-all. On confirm, comfirmToResult gathers the current page's picks through getListValue and
 * getModelValueList and passes them on in an Intent. The same Intent keys are read in initDatas,
 * so a returning screen can refill a fragment. Page indexes 0–7 follow the order of the fragments
 * list, and every switch on getCurrentItem depends on that order.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.update.adapter.K3OldNumAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.listener.CalculateValue;
import com.ixnobex.kunleencaipiao.update.moudle.K3OldNumModel;
import com.ixnobex.kunleencaipiao.update.moudle.SerializableMap;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.MyFragmentAdapter;
import com.ixnobex.kunleencaipiao.update.view.K3ScreenPop;
import com.ixnobex.kunleencaipiao.update.widget.CustomViewPager;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryK3Activity extends BaseActivityForApp implements
        PopupWindow.OnDismissListener, View.OnClickListener, CalculateValue, BaseActivityForApp.RadomShakeListener {

    /**
     * Intent extra keys, shared by this screen and the result screen for the bet count, the play
     * type code and the selected number map.
     */
    public static final String ZHU = "zhu";
    public static final String UI_PLAYTYPE = "ui_playtype";
    public static final String CHOICE_LIST = "choice_list";
    public static final String GAME_ID = "game_id";
    private static final String TAG = "LotteryK3Activity";

    /**
     * True while the play-type pop is shown. onDismiss resets it, including when the pop is closed
     * by a touch outside it.
     */
    private boolean openChildPlayType = false;
    /**
     * Tracks whether the past-draw list is expanded. The layout_open_more click flips it after
     * swapping the arrow icon.
     */
    private boolean openOldNumList = false;

    @Bind(R.id.title_name)
    TextView mTitleTxt;
    @Bind(R.id.title_pointer)
    ImageView mTitlePointerImg;

    @Bind(R.id.title_back)
    ImageButton mTitleBackBtn;

    @Bind(R.id.view_pager)
    CustomViewPager viewPager;

    @Bind(R.id.lv)
    ListView listView;

    @Bind(R.id.iv_old_num)
    ImageView ivOldNum;

    @Bind(R.id.tv_tips)
    TextView tvTips;

    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    @Bind(R.id.lottery_bottom_txt)
    TextView tvZhu;

    @Bind(R.id.layout_jixuan)
    LinearLayout layoutJixuan;

    @Bind(R.id.lottery_choice_machine_choosed)
    ImageButton iBtnMChoice;

    private List<Fragment> fragments;

    private K3Fragment2Dif k3Fragment2Dif;
    private K3FragmentAll k3FragmentAll;
    private K3Fragment3Dif k3Fragment3Dif;
    private K3Fragment2SameSingle k3Fragment2SameSingle;
    private K3Fragment2SameMix k3Fragment2SameMix;
    private K3Fragment3Same k3Fragment3Same;
    private K3Fragment3DifDan k3Fragment3DifDan;
    private K3Fragment2DifDan k3Fragment2DifDan;

    private K3OldNumAdapter k3OldNumAdapter;

    private K3ScreenPop pop;

    /**
     * True means the machine button picks random numbers. False means it clears the page, which
     * happens once calculate reports a nonzero isDisplay.
     */
    private boolean isJixuan = true;
    /**
     * Also read by getListValue: while true, pages 1, 4 and 5 build their picks by drawing
     * randomly radomCount times.
     */
    private boolean jiXuanClick = false; //是否点击的机选

    private UiPlayType playType = UiPlayType.UI_JXK3_ALL; //默认全盘
    /**
     * Last bet count received from calculate. comfirmToResult refuses to continue while it is 0 or
     * -1.
     */
    private int zhu = 0;   //计算的注数

    private GameType mGameType;

    /**
     * Read from the "isResult" extra. When true, confirmation returns data with setResult instead
     * of starting the result screen.
     */
    private boolean isResult = false;

    /**
     * Number of random draws getListValue repeats for pages 1, 4 and 5 when jiXuanClick is set.
     */
    private int radomCount = 1;


    @OnClick({R.id.title_back, R.id.title_layout_center,R.id.layout_open_more,
            R.id.lottery_bottom_confirm,R.id.lottery_choice_machine_choosed,
            R.id.tv_jixuan_one,R.id.tv_jixuan_five,R.id.tv_jixuan_ten})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_layout_center:
                // Only shows the pop. Dismissing it relies on onDismiss to clear
                // openChildPlayType.
                if (openChildPlayType) {
                    pop.dismiss();
                    mTitlePointerImg.setImageResource(R.drawable.lottery_k3_title_point_down);
                } else {
                    // Drops the pop 12dp below the title center, converted to pixels for the
                    // screen density.
                    pop.showAsDropDown(v, 0, DensityUtils.dp2px(this, 12));
                    mTitlePointerImg.setImageResource(R.drawable.lottery_k3_title_pointer_up);
                    openChildPlayType = true;
                }
                break;

            case R.id.layout_open_more:
                if (openOldNumList){
                    ivOldNum.setImageResource(R.drawable.icon_arrow_down);
                    listView.setVisibility(View.GONE);
                }else {
                    listView.setVisibility(View.VISIBLE);
                    ivOldNum.setImageResource(R.drawable.icon_arrow_up);
                }
                openOldNumList = !openOldNumList;
                break;
            case R.id.lottery_bottom_confirm: //确认投注
                comfirmToResult(false);
                break;
            case R.id.lottery_choice_machine_choosed: //机选
                // While the button shows clear-all, a tap wipes only the visible page's picks and
                // restores the gray machine icon instead of opening the random panel.
                if (!isJixuan) { //清空所有注码
                    clearAllDataWithFragment(viewPager.getCurrentItem());
                    iBtnMChoice.setBackgroundResource(R.drawable.icon_machine_choose_gray);
                    return;
                }
                // Dan pages have no random pick (radomNumber does nothing for pages 6 and 7), so
                // the panel is never opened for them.
                if (playType == UiPlayType.UI_JXK3_2DIF_DAN || playType ==UiPlayType.UI_JXK3_3DIF_DAN){
                    showToast("胆拖不支持机选");
                    return;
                }
                jiXuanClick = !jiXuanClick;

                if (jiXuanClick){
                    layoutJixuan.setVisibility(View.VISIBLE);
                }else {
                    layoutJixuan.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_jixuan_one:    //机选一注  确定
                radomNumber(1);
                comfirmToResult(true);
                radomCount = 1;
                break;

            case R.id.tv_jixuan_five:  //机选五注  确定
                radomNumber(5);
                // radomCount is set before comfirmToResult because getListValue reads it to repeat
                // the random draw; here five draws are appended to tuoList.
                radomCount = 5;
                comfirmToResult(true);
                break;
            case R.id.tv_jixuan_ten: //机选十注  确定
                radomNumber(10);
                radomCount = 10;
                comfirmToResult(true);
                break;

            case R.id.root_view: //点击弹出pop
                // The view's tag must hold an Integer page index. Any other tag makes this cast
                // throw.
                int currentItem = (int) v.getTag();
                pop.setSelect(currentItem);
                // The pop closes 200 ms later, after it has shown the new selection.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pop.dismiss();
                    }
                }, 200);

                screenFragment(currentItem);
                break;
            case R.id.three_dif_dan: //三不同胆拖
                // Page 6 is the three-different dan page. setSelectDan runs after screenFragment,
                // so it comes after that method's pop.resetBottom call.
                screenFragment(6);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pop.dismiss();
                    }
                }, 200);
                pop.setSelectDan(0);
                break;
            case R.id.two_dif_dan: //二不同胆拖
                screenFragment(7);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pop.dismiss();
                    }
                }, 200);
                pop.setSelectDan(1);
                break;


            default:
                break;
        }
    }

    /**
     * Packs the current page's picks and play type into an Intent, then either returns it to the
     * caller or starts the result screen. Either way this screen finishes, except when there is no
     * bet or a dan page has no dan numbers.
     */
    private void comfirmToResult(boolean isJiXuanChoice){
        // A zero count means nothing valid is selected. For example, after 3 bets the footer reads
        // "3 注 6 元 " and this check passes.
        if (zhu != 0 && zhu != -1) {

            Intent intent = new Intent(LotteryK3Activity.this, LotteryK3ResultActivity.class);

            SerializableMap map = new SerializableMap();
            map.setMap(getListValue());

            intent.putExtra(CHOICE_LIST, map);
            intent.putExtra(UI_PLAYTYPE, playType.getType());
            intent.putExtra("isJiXuanChoice",isJiXuanChoice);

            if (playType == UiPlayType.UI_JXK3_3DIF_DAN||playType ==UiPlayType.UI_JXK3_2DIF_DAN){
                // getListValue always puts a "danList" entry, so on dan pages this list is
                // present, but it may be empty.
                ArrayList<String> danList = (ArrayList<String>) map.getMap().get("danList");
                if (!hasDan(danList)){
                    showToast("请选择胆码");
                    return;
                }
            }

            intent.putStringArrayListExtra("dataList",getModelValueList());
            intent.putExtra(ZHU, zhu);
            if (isResult){
                setResult(RESULT_OK,intent);
            }else{
                startActivity(intent);
            }

            finish();
        } else {
            showToast("请选择号码");
        }
    }

    /**
     * A list with no entries means no dan number was chosen. A null list would throw.
     */
    private boolean hasDan(ArrayList<String> danList){
        return danList.size() == 0 ? false : true;
    }

    /**
     * 返回昨面的值
     *
     * @return ArrayList<String>
     */
    private ArrayList<String> getModelValueList() {
        // Pages 6 and 7, and any other index, return this empty list.
        ArrayList<String> valueList = new ArrayList<String>();
        switch (viewPager.getCurrentItem()) {
            case 0:
                valueList = k3FragmentAll.getValueList();
                break;
            case 1:
                valueList = k3Fragment2Dif.getValueList();
                break;
            case 2:
                valueList = k3Fragment3Dif.getValueList();
                break;
            case 3:
                valueList = k3Fragment2SameSingle.getValueList();
                break;
            case 4:
                valueList = k3Fragment2SameMix.getValueList();
                break;
            case 5:
                valueList = k3Fragment3Same.getValueList();
                break;
            default:
                break;
        }
        return valueList;
    }

    /**
     * 跳入到下个页面的List
     *
     * @return Map<String, ArrayList<String>>
     */
    private Map<String, ArrayList<String>> getListValue() {
        // Returns a map with exactly two keys. "danList" is filled only on the dan pages 6 and 7,
        // and "tuoList" holds the other picks. initDatas reads these same keys when the data comes
        // back.
        Map<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        ArrayList<String> listDan = new ArrayList<String>();
        ArrayList<String> listTuo = new ArrayList<String>();

        switch (viewPager.getCurrentItem()) {
            case 0:
                listTuo = k3FragmentAll.getSelectList();
                break;
            case 1:
                if (jiXuanClick){
                    // Each round draws a fresh random pick in the fragment and appends it. For
                    // example, radomCount 5 gives five picks in one list.
                    for (int i = 0; i < radomCount; i++) {
                        k3Fragment2Dif.radomNumber();
                        listTuo.addAll(k3Fragment2Dif.getSelectList());
                    }
                }else{
                    listTuo = k3Fragment2Dif.getSelectList();
                }
                break;
            case 2:
                listTuo = k3Fragment3Dif.getSelectList();
                break;
            case 3:
                listTuo = k3Fragment2SameSingle.getSelectList();
                break;
            case 4:
                if (jiXuanClick){
                    for (int i = 0; i < radomCount; i++) {
                        k3Fragment2SameMix.radomNumber();
                        listTuo.addAll(k3Fragment2SameMix.getSelectList());
                    }
                }else{
                    listTuo = k3Fragment2SameMix.getSelectList();
                }
                break;
            case 5:
                if (jiXuanClick){
                    for (int i = 0; i < radomCount; i++) {
                        k3Fragment3Same.radomNumber();
                        listTuo.addAll(k3Fragment3Same.getSelectList());
                    }
                }else{
                    listTuo = k3Fragment3Same.getSelectList();
                }
                break;
            case 6:
                listTuo = k3Fragment3DifDan.getSelectListTuo();
                listDan = k3Fragment3DifDan.getSelectListDan();
                break;
            case 7:
                listTuo = k3Fragment2DifDan.getSelectListTuo();
                listDan = k3Fragment2DifDan.getSelectListDan();
            // Page 7 falls through into default, which only breaks, so the values set here are
            // kept.
            default:
                break;
        }

        map.put("danList",listDan); //胆码
        map.put("tuoList",listTuo); //拖码

        return map;
    }


    @Override
    public void initApp() {
        setContentView(R.layout.activity_lottery_k3);
    }

    @Override
    public void initDatas() {

        // The play type arrives as an int code, defaulting to the "all" play. A missing
        // CHOICE_LIST extra means there is nothing to restore.
        isResult = getIntent().getBooleanExtra("isResult",false);
        /*判断跳转进来的是什么玩法*/
        playType = UiPlayType.valueOf(getIntent().getIntExtra(UI_PLAYTYPE, UiPlayType.UI_JXK3_ALL.getType()));
        SerializableMap serializable = (SerializableMap) getIntent().getSerializableExtra(CHOICE_LIST);

        paddingView.getLayoutParams().height = getStatusBarHeight();

        // mGameType is only used as the game type of the draw-history query.
        mGameType = GameType.valueOf(16);

        fragments = new ArrayList<>();
        k3FragmentAll = K3FragmentAll.newInstance(false);
        k3Fragment2Dif = K3Fragment2Dif.newInstance(true);

        k3Fragment3Dif = K3Fragment3Dif.newInstance(true);
        k3Fragment2SameSingle = K3Fragment2SameSingle.newInstance(true);
        k3Fragment2SameMix = K3Fragment2SameMix.newInstance(true);
        k3Fragment3Same = K3Fragment3Same.newInstance(true);
        k3Fragment3DifDan = K3Fragment3DifDan.newInstance(true);
        k3Fragment2DifDan = K3Fragment2DifDan.newInstance(true);

        // The order added here defines the page indexes 0–7 that every switch in this class uses.
        fragments.add(k3FragmentAll);
        fragments.add(k3Fragment2Dif);
        fragments.add(k3Fragment3Dif);
        fragments.add(k3Fragment2SameSingle);
        fragments.add(k3Fragment2SameMix);
        fragments.add(k3Fragment3Same);
        fragments.add(k3Fragment3DifDan);
        fragments.add(k3Fragment2DifDan);

        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments));
        // Keeps all eight pages alive, so every fragment's views and selections stay available to
        // the getters above whichever page is shown.
        viewPager.setOffscreenPageLimit(8);

        // 390dp matches the page-0 height that screenFragment sets for the "all" play.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 390));
        viewPager.setLayoutParams(layoutParams);

        mTitleTxt.setText(getResources().getString(R.string.k3_title_all));
        k3OldNumAdapter = new K3OldNumAdapter(this,null,R.layout.item_k3_old_num);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_k3_header_old_num,null);
        headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,DensityUtils.dp2px(this,32)));
        listView.addHeaderView(headerView);
        listView.setAdapter(k3OldNumAdapter);
        // Seeds the history list with the six placeholder rows from getData before any server data
        // arrives.
        k3OldNumAdapter.addAll(getData());

        pop = new K3ScreenPop(this);



        if (null != serializable) { //数据回传

            // The "all" page is already page 0, so screenFragment is not called. Its case 0 would
            // run k3FragmentAll.resetAll and wipe the list just restored.
            if (playType == UiPlayType.UI_JXK3_ALL) {
                k3FragmentAll.setFromBackList((List<String>) serializable.getMap().get("tuoList"));
                pop.setSelect(0);
            } else if (playType == UiPlayType.UI_JXK3_2DIF) {
                pop.setSelect(1);
                k3Fragment2Dif.setFromBackList((List<String>) serializable.getMap().get("tuoList"));
                screenFragment(1);

            } else if (playType == UiPlayType.UI_JXK3_3DIF) {
                pop.setSelect(2);
                k3Fragment3Dif.setFromBackList((List<String>) serializable.getMap().get("tuoList"));
                screenFragment(2);

            } else if (playType == UiPlayType.UI_JXK3_2SAME_SINGLE) {
                pop.setSelect(3);
                k3Fragment2SameSingle.setFromBackList((ArrayList<String>) serializable.getMap().get("tuoList"));
                screenFragment(3);

            } else if (playType == UiPlayType.UI_JXK3_2SAME_MIX) {
                pop.setSelect(4);
                k3Fragment2SameMix.setFromBackList((ArrayList<String>) serializable.getMap().get("tuoList"));
                screenFragment(4);

            } else if (playType == UiPlayType.UI_JXK3_3SAME) {
                pop.setSelect(5);
                k3Fragment3Same.setFromBackList((ArrayList<String>) serializable.getMap().get("tuoList"));
                screenFragment(5);

            } else if (playType == UiPlayType.UI_JXK3_3DIF_DAN) {
                k3Fragment3DifDan.setFromBackList((ArrayList<String>) serializable.getMap().get("danList"), (ArrayList<String>) serializable.getMap().get("tuoList"));
                screenFragment(6);
                pop.setSelectDan(0);

            }else if (playType == UiPlayType.UI_JXK3_2DIF_DAN){
                k3Fragment2DifDan.setFromBackList((ArrayList<String>) serializable.getMap().get("danList"), (ArrayList<String>) serializable.getMap().get("tuoList"));
                screenFragment(7);
                pop.setSelectDan(1);
            }

        }

        // The progress dialog is closed in onResult when the history query answers.
        showProgressDialogCus();
        requestIssueData();

    }

    @Override
    public void initListener() {
        // Registers this activity as the bet-count listener of all eight fragments, so calculate
        // runs whatever page is active.
        pop.setOnDismissListener(this);
        k3FragmentAll.setCulateListener(this);
        k3Fragment2Dif.setCulateListener(this);
        k3Fragment3Dif.setCulateListener(this);
        k3Fragment2SameSingle.setCulateListener(this);
        k3Fragment2SameMix.setCulateListener(this);
        k3Fragment3Same.setCulateListener(this);
        k3Fragment2DifDan.setCulateListener(this);
        k3Fragment3DifDan.setCulateListener(this);
        setRadomShakeListener(this);
    }

    /**
     * Builds six rows whose labels are the loop index followed by "3期", giving "03期" through
     * "53期".
     */
    private List<K3OldNumModel> getData(){
        List<K3OldNumModel> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add(new K3OldNumModel(i+"3期"));
        }
        return list;
    }


    /*清空Fragment数据*/
    private void clearAllDataWithFragment(int viewPagerSelected) {
        switch (viewPagerSelected) {
            case 0:
                k3FragmentAll.resetAll();
                break;
            case 1:
                k3Fragment2Dif.resetAll();
                break;
            case 2:
                k3Fragment3Dif.resetAll();
                break;
            case 3:
                k3Fragment2SameSingle.resetAll();
                break;
            case 4:
                k3Fragment2SameMix.resetAll();
                break;
            case 5:
                k3Fragment3Same.resetAll();
                break;
            case 6:
                k3Fragment3DifDan.resetAll();
                break;
            case 7:
                k3Fragment2DifDan.resetAll();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the machine button back into random-pick mode and shows a zero footer. It does not
     * change zhu.
     */
    private void initBottom() {
        iBtnMChoice.setBackgroundResource(R.drawable.icon_machine_choose_gray);
        isJixuan = true;
        tvZhu.setText("0 注 0 元 ");
    }

    /**
     * 根据选中的位置切换Fragment，并设置相应的玩法、标题与高度
     *
     * @param position position
     */
    private void screenFragment(int position) {
        // Switches to a page without animation and sets its play type, title, tips and pager
        // height. The height depends on how much each page needs, from 164dp up to 570dp.
        pop.resetBottom();
        initBottom();
        viewPager.setCurrentItem(position, false);
        switch (position) {
            case 0:
                playType = UiPlayType.UI_JXK3_ALL;
                mTitleTxt.setText(getResources().getString(R.string.k3_title_all));
                tvTips.setText(getResources().getString(R.string.tips_all));
                LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 390));
                viewPager.setLayoutParams(layoutParams0);
                // Only the "all" page has its selections cleared on switching. The other pages
                // keep theirs.
                k3FragmentAll.resetAll();
                break;
            case 1:
                playType = UiPlayType.UI_JXK3_2DIF;
                mTitleTxt.setText(getResources().getString(R.string.k3_title_2dif));
                tvTips.setText(getResources().getString(R.string.tips_2dif));
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 164));
                viewPager.setLayoutParams(layoutParams1);
                break;
            case 2:
                playType = UiPlayType.UI_JXK3_3DIF;
                mTitleTxt.setText(getResources().getString(R.string.k3_title_3dif));
                tvTips.setText(getResources().getString(R.string.tips_3dif));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 530));
                viewPager.setLayoutParams(layoutParams2);
                break;
            case 3:
                playType = UiPlayType.UI_JXK3_2SAME_SINGLE;
                mTitleTxt.setText(getResources().getString(R.string.k3_title_2same_single));
                tvTips.setText(getResources().getString(R.string.tips_2same_single));
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 570));
                viewPager.setLayoutParams(layoutParams3);
                break;
            case 4:
                playType = UiPlayType.UI_JXK3_2SAME_MIX;
                mTitleTxt.setText(getResources().getString(R.string.k3_title_2same_mix));
                tvTips.setText(getResources().getString(R.string.tips_2same_mix));
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 164));
                viewPager.setLayoutParams(layoutParams4);
                break;
            case 5:
                playType = UiPlayType.UI_JXK3_3SAME;
                mTitleTxt.setText(getResources().getString(R.string.k3_title_3same));
                tvTips.setText(getResources().getString(R.string.tips_3same));
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 284));
                viewPager.setLayoutParams(layoutParams5);
                break;

            case 6:
                playType = UiPlayType.UI_JXK3_3DIF_DAN;
                mTitleTxt.setText(getResources().getString(R.string.k3_title_3dif_dan));
                tvTips.setText(getResources().getString(R.string.tips_3dif_dan));
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 340));
                viewPager.setLayoutParams(layoutParams6);
                break;
            case 7:
                playType = UiPlayType.UI_JXK3_2DIF_DAN;
                mTitleTxt.setText(getResources().getString(R.string.k3_title_2dif_dan));
                tvTips.setText(getResources().getString(R.string.tips_2dif_dan));
                LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 340));
                viewPager.setLayoutParams(layoutParams7);
                break;
            default:
                break;
        }

        // The scroll reset waits 100 ms, after the page switch and height change have been posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);
            }
        },100);

    }


    /**
     * 请求开奖数据
     */
    private void requestIssueData() {
        // With no network, the query is skipped without a message, since checkNet is passed false.
        if (!checkNet(false)) {
            return;
        }

        // Asks for the first page of six past draws for this game type. This count matches the six
        // rows from getData.
        AwardQueryListMessage queryMsg = new AwardQueryListMessage();
        queryMsg.setGameType(mGameType);
        queryMsg.setPageIndex(1);
        queryMsg.setCount(6);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("awardQueryListMessage", queryMsg);

          /*调用发送请求的方法*/
        new AwardsManager().send(this, null, AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST, params);

    }


    @Override
    public boolean onResult(int logicId, HashMap<String, Object> arguments,
                            Object result) {
        // The dialog is dismissed before the base class check, so it closes even when that check
        // rejects the result.
        dismissDialog();
        if (!super.onResult(logicId, arguments, result)) {
            return false;
        }
        if (logicId == AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST) { //查询开奖表

            AwardQueryListResponse res = (AwardQueryListResponse) result;
            Log.d(TAG, "response: " + res);
            JsonUtil.entityToJson(res);

            // A null response, or a code that does not match SuccessCode ignoring case, is only
            // logged. Success is also only logged, and the list keeps its getData rows.
            if (res == null || !StringUtil.equalsIgnoreCase(res.getCode(), TransMessage.SuccessCode)) {
                Log.d(TAG, "查询奖期失败...");
                return true;
            }

            Log.d(TAG, "查询奖期成功...");

        }

        return true;
    }

    @Override
    public void onDismiss() {
        mTitlePointerImg.setImageResource(R.drawable.lottery_k3_title_point_down);
        openChildPlayType = false;
    }

    @Override
    public void calculate(int num, int isDisplay) {
        if (num == -1) {
            num = 0;
        }
        if (num != -2) {
            zhu = num;
            tvZhu.setText(num + " 注 " + num * 2 + " 元 ");
        }

        // A nonzero isDisplay turns the machine button into clear-all, which changes how the next
        // machine-button click in onClick behaves.
        if (isDisplay != 0) {
            iBtnMChoice.setBackgroundResource(R.drawable.icon_clear_all_selct);
            isJixuan = false;
        } else {
            iBtnMChoice.setBackgroundResource(R.drawable.icon_machine_choose_gray);
            isJixuan = true;
        }
        // On the dan pages, every count change also triggers that fragment's JudgeRepeat.
        if (viewPager.getCurrentItem() == 6) {
            k3Fragment3DifDan.JudgeRepeat();
        } else if (viewPager.getCurrentItem() == 7){
            k3Fragment2DifDan.JudgeRepeat();
        }
    }

    @Override
    public void radomShake() {  /*摇一摇*/
        // After a 300 ms delay the inherited mIsShaking flag is cleared, so another shake can be
        // handled, and one random bet is drawn on the current page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsShaking = false;
                radomNumber(1);
            }
        },300);
    }

    /**
     * Pages 1, 4 and 5 take no count and draw a single pick whatever number is. Dan pages 6 and 7
     * have no random pick and fall to default.
     */
    private void radomNumber(int number){
        switch (viewPager.getCurrentItem()) {
            case 0:
                k3FragmentAll.radomNumber(number);
                break;
            case 1:
                k3Fragment2Dif.radomNumber();
                break;
            case 2:
                k3Fragment3Dif.radomNumber(number);
                break;
            case 3:
                k3Fragment2SameSingle.radomNumber(number);
                break;
            case 4:
                k3Fragment2SameMix.radomNumber();
                break;
            case 5:
                k3Fragment3Same.radomNumber();
                break;
            default:

                break;
        }
    }

}

/*
 * Shows the basketball selections received as intent extras, lets the user pick pass types and a
 * multiple, and turns the result into either a direct purchase or a group-buy plan. Any change to
 * the matches, pass types or multiple posts WHAT_CACULATE_CHANG_SHU and then WHAT_CACULATE_ORDER
 * to MyHandler. The first message counts the matches that have a selection and refills the two
 * pass-type adapters. The second prices the bet from the selected odds. The results are kept in
 * mTotalCount, mTotalChangCount and mTotalMoney, which the buy and group-buy click paths read, and
 * getAnteCode serialises the selections for both paths.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.adapter.SportBasketballResultAdapter;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.message.JcUnitBuyOrderMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryType;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ChuanTypeEnum;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.my.LoginActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountEditText;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.HmSponsorActivityNew;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 竞彩篮球  结果页
 */
public class SportbasketballResultActivity extends BasicActivity implements
        View.OnClickListener, SportFootballCaculateListener {
    private static final String TAG = "SportbasketballResultActivity";
    private TextView balance;
    /**
     * Intent extra key for the plan title. The value read in initData becomes both the title and
     * the note of a group-buy message.
     */
    public static final String EXTRA_TITLE = "planTitle";
    private TextView tvAdd, tvSub;
    /** 每注金额 */
    public static final int MONEY_PER = 2;
    /**
     * Message codes handled by MyHandler. Every caller that changes matches or the multiple sends
     * CHANG_SHU before ORDER, so the pass-type lists are refreshed and pruned before calculate
     * reads their selections.
     */
    private static final int WHAT_CACULATE_ORDER = 0x1;
    private static final int WHAT_CACULATE_CHANG_SHU = 0x2;
    /**
     * Request code for the choice screen. onActivityResult only reloads the data when this code
     * comes back with RESULT_OK and a non-null intent.
     */
    private static final int REQUEST_CODE_CHOICE = 100;
    /** 选号页传递的  数据*/
    private String mPlanTitle;
    /** 选号页 的类型 */
    private int mCurrentPlayType = 700;
    /**
     * Static, so every instance of this screen shares one value. A "startType" extra of 1 hides
     * the pass-type bar and the confirm bar and switches to the group-buy title.
     */
    private static int CUR_START_TYPE;
    /**
     * mTotalCount is the bet count produced by calculate. mTotalChangCount is the number of
     * matches with at least one selection for the current play type, set by calculateChangShu; the
     * purchase path refuses fewer than two.
     */
    private int mTotalCount, mTotalChangCount;
    private ListView mListView;
    /** 选号条目 适配器 */
    private SportBasketballResultAdapter mAdapter;
    /**
     * Outer overlay of the pass-type panel. Closing hides the inner data layout at once, but this
     * layout only after the close animation ends.
     */
    private View mChoiceTypeLayout;
    private View mChoideTypeDataLayout;
    private TextView mChoiceTypeTxt;

    /** 单列 */
    private MyGridView mChoiceTypeGrideView1;
    /** 多列 */
    private MyGridView mChoiceTypeGrideView2;
    /**
     * The first adapter allows any number of single pass types, and the second holds at most one
     * entry. A click in either adapter clears the other's selection, yet calculate sums over both
     * lists.
     */
    private ChoiceTypeAdapter mChoiceTypeAdapter;
    private ChoiceTypeMoreAdapter mChoiceTypeMoreAdapter;

    /**
     * Multiple entry box. calculate and both submit paths read the multiple from here and not from
     * beiCount.
     */
    private CountEditText mChoiceTypeInputBeiEdt;
    private TextView mBottomCountTxt, mBottomTipsTwoTxt;
    private Button mConfirmTxt, mHmBtn;
    /**
     * Price in yuan, equal to mTotalCount × multiple × MONEY_PER. The purchase path multiplies it
     * by 100 when comparing with the balance and when setting the bet money.
     */
    private double mTotalMoney;
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity, and every calculation runs there one message at a time.
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * Formats money with no decimal digits; for example, 36.0 is shown as "36".
     */
    private DecimalFormat mNumberDf = new DecimalFormat("0");
    /**
     * While true, the next calculateChangShu preselects the last single pass type offered and then
     * clears this flag, so the default is applied once per initData.
     */
    private boolean mIsFirstInit = true;
    /**
     * Multiple used by the +/- buttons, kept between 1 and 99 in onClick.
     * MyOnCountEditChangeListener overwrites it with typed values, so the buttons continue from
     * what was entered.
     */
    private int beiCount=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so any view lookup made during that
        // call finds the inflated views.
        setContentView(R.layout.sport_basketball_result);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the choice screen opened with REQUEST_CODE_CHOICE are handled. Other
        // request codes go straight to the base class.
        if (REQUEST_CODE_CHOICE == requestCode) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                // Falls back to 600 when the extra is missing, while initData falls back to 700.
                mCurrentPlayType = data.getIntExtra("playType", 600);
                ArrayList<SportBasketballInfo> data1 = (ArrayList<SportBasketballInfo>) data.getSerializableExtra("dateList");
                // Replaces the list with the edited selections under the returned play type. Later
                // calculations branch on this new play type.
                mAdapter.setData(mCurrentPlayType, data1);

                // Drops the multi-match pass selection. The single pass selections are kept, and
                // calculateChangShu prunes them to those still offered for the new match count.
                mChoiceTypeMoreAdapter.clearAllSelected();
                mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 重写键盘 监听 onKeyDown
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go through comfirmExit, which asks for confirmation when the list still
        // holds matches instead of closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            comfirmExit();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化竞彩篮球 界面
     */
    @Override
    protected void initView() {
        initTitle();
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);
        mTitleTxt.setText(getString(R.string.lottery_result_title, getString(R.string.jclq_title)));
        findViewById(R.id.sport_football_result_add_code_btn).setOnClickListener(this);
        // The footer below reuses this id for its own clear button, so both clear buttons reach
        // the same onClick case.
        findViewById(R.id.sport_football_result_add_random_btn).setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.sport_football_result_listview);
        // Inflated without a parent and attached as a list footer, so the license link and clear
        // controls scroll after the last match.
        LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.sport_football_result_list_bottom, null);
        linearLayout.findViewById(R.id.sport_football_result_read_license_txt).setOnClickListener(this);

        linearLayout.findViewById(R.id.sport_football_result_add_random_btn).setOnClickListener(this);
        linearLayout.findViewById(R.id.sport_football_result_add_random_tv).setOnClickListener(this);
        mListView.addFooterView(linearLayout);
        mAdapter = new SportBasketballResultAdapter(this, this);
        mListView.setAdapter(mAdapter);

        findViewById(R.id.sport_football_result_choice_type_layout).setOnClickListener(this);
        mChoiceTypeTxt = (TextView) findViewById(R.id.sport_football_result_choice_type_txt);
        // The same hint is restored by setChoiceTypeText whenever no pass type is selected.
        mChoiceTypeTxt.setText(Html.fromHtml(getString(R.string.jczq_result_tips)));

        mBottomCountTxt = (TextView) findViewById(R.id.basketball_lottery_bottom_txt);
        mBottomTipsTwoTxt = (TextView) findViewById(R.id.basketball_lottery_bottom_txt_desc);
        mBottomTipsTwoTxt.setVisibility(View.VISIBLE);
        mConfirmTxt = (Button)findViewById(R.id.basketball_lottery_bottom_confirm);
        mConfirmTxt.setOnClickListener(this);
        mConfirmTxt.setText(R.string.buy_agency);
        // 投注界面的 view 初始化
        mChoiceTypeLayout = findViewById(R.id.sf_top_layout);
        mChoiceTypeLayout.setOnClickListener(this);
        mChoideTypeDataLayout = findViewById(R.id.sf_top_layout_data);

        findViewById(R.id.sf_top_layout_shou_qi).setOnClickListener(this);
        // 初始化投注界面 的 注码加减
        mChoiceTypeInputBeiEdt = (CountEditText) findViewById(R.id.sf_top_input_bei);
        // Typed changes to the multiple reach MyOnCountEditChangeListener, which syncs beiCount
        // and posts both recalculation messages.
        mChoiceTypeInputBeiEdt.setOnChangeListener(new MyOnCountEditChangeListener());
        // 两个 grivieView  和一个其对应的 适配器
        mChoiceTypeGrideView1 = (MyGridView) findViewById(R.id.sf_top_grid_view_one);
        mChoiceTypeGrideView2 = (MyGridView) findViewById(R.id.sf_top_grid_view_two);
        // Both grids use the same item layout and ViewHolder. They differ only in selection rules:
        // multi-select for the first, single-select for the second.
        mChoiceTypeAdapter = new ChoiceTypeAdapter(this);
        mChoiceTypeMoreAdapter = new ChoiceTypeMoreAdapter(this);
        mChoiceTypeGrideView1.setAdapter(mChoiceTypeAdapter);
        mChoiceTypeGrideView2.setAdapter(mChoiceTypeMoreAdapter);

        findViewById(R.id.lottery_bottom_hm_tv).setOnClickListener(this);

        // Filled in initData from the passport balance, or with a zero balance when nobody is
        // logged in.
        balance = (TextView) findViewById(R.id.sport_basketball_banalce);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvSub = (TextView) findViewById(R.id.tv_sub);
        tvAdd.setOnClickListener(this);
        tvSub.setOnClickListener(this);
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // A start type of 1 turns the screen into group-buy only: the pass-type bar and the
        // purchase bar are hidden, and the title changes.
        CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
        if (CUR_START_TYPE == 1) {
            findViewById(R.id.sport_football_result_choice_type_view).setVisibility(View.GONE);
            findViewById(R.id.lottery_bottom_confirm).setVisibility(View.GONE);
            mTitleTxt.setText(getString(R.string.lottery_result_hm_title, getString(R.string.jclq_title)));
        }
        // Reset so that the first calculateChangShu after loading preselects a default pass type.
        mIsFirstInit = true;
        mPlanTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // The play type decides which selection and odds lists of each match the calculations and
        // getAnteCode read: 700 and 701 use win-lose, 702 gap, 703 size, and 704 all four.
        mCurrentPlayType = getIntent().getIntExtra("playType", 700);
        ArrayList<SportBasketballInfo> data = (ArrayList<SportBasketballInfo>) getIntent().getSerializableExtra("dateList");
        // Loads the matches, then queues the match count before the price, so the pass-type lists
        // exist before calculate sums over their selections.
        mAdapter.setData(mCurrentPlayType, data);
        mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
        mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
        Passport passport = IxnobexApp.getPassport();

        if (passport != null) {
            // The balance is held in hundredths of a yuan, as the purchase check compares it with
            // mTotalMoney × 100. Integer division drops the remainder, so 12345 shows as 123.
            balance.setText("余额："+passport.getBalanceMoney().intValue()/100+"元");
        }else{
            balance.setText("余额：0元");
        }
    }

    /**
     * 监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                comfirmExit();
                break;
            case R.id.tv_add: {
                // Upper bound of 99: at 99 a further press stays at 99.
                beiCount = beiCount+1;
                if (beiCount > 99) {
                    beiCount = 99;
                }
                // The edit box is updated before recalculating, because calculate reads the
                // multiple from the edit box and not from beiCount.
                mChoiceTypeInputBeiEdt.setCount(beiCount);
                mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
                break;
            }
            case R.id.tv_sub: {
                // Lower bound of 1: pressing minus at 1 gives 0, which is reset to 1.
                beiCount = beiCount-1;
                if (beiCount <= 0) {
                    beiCount = 1;
                }
                mChoiceTypeInputBeiEdt.setCount(beiCount);
                mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
                break;
            }
            case R.id.sport_football_result_add_random_btn:// 清空
                // The confirmation is only shown when the list holds matches. Confirming clears
                // all matches and recalculates, which empties the pass-type lists and shows zero
                // bets.
                if (mAdapter.getCount() > 0) {
                    showConfirmDialog(R.string.lottery_result_clear_tips_msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            mAdapter.clearAllData();
                            mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                            mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
                        }
                    });
                }
                break;
            case R.id.sport_football_result_add_random_tv:// 清空
                // Same confirm-and-clear flow as the other clear button, for the view with the
                // footer's text id.
                if (mAdapter.getCount() > 0) {
                    showConfirmDialog(R.string.lottery_result_clear_tips_msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            mAdapter.clearAllData();
                            mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                            mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
                        }
                    });
                }
                break;
            case R.id.sport_football_result_add_code_btn:
            case R.id.sport_football_result_item_total_goal_txt_more: {
                // Sends the current matches and play type to the choice screen. The edited list
                // returns through onActivityResult under REQUEST_CODE_CHOICE.
                Intent pintent = new Intent(this, SportBasketballChoiceActivity.class);
                pintent.putExtra("dateList", mAdapter.getData());
                pintent.putExtra("playType", mCurrentPlayType);
                pintent.putExtra("isFromResult", true);
                startActivityForResult(pintent, REQUEST_CODE_CHOICE);
            }
            break;
            case R.id.sport_football_result_read_license_txt: {
                Intent intent = new Intent(this, ShowHtmlActivity.class);
                intent.putExtra("titleName", getString(R.string.lottery_result_read_title));
                // Shows the purchase rules from a bundled asset page, with a fixed title.
                intent.putExtra("localUri", "file:///android_asset/buy_rules.html");
                startActivity(intent);
                break;
            }
            case R.id.sport_football_result_choice_type_layout:
                // Only opens the panel. The summary text is refreshed when the panel is closed.
                openChoiceType();
                break;
            case R.id.sf_top_layout:
            case R.id.sf_top_layout_shou_qi:
                // 收起
                colseChoiceType();
                break;

            case R.id.lottery_bottom_hm_tv: // 发单
                LogUtil.d(TAG, "提交定单....");

                // The group-buy path checks, in order, network, non-empty list, login, real name
                // and at least one pass type. Unlike the purchase path, it does not check the
                // match count or the balance.
                if (!checkNet(false)) {
                    LogUtil.d(TAG, "当前无网络...");
                    return;
                }
                SystemUtil.hideInputWindow(mTitleBackBtn);
                if (mAdapter.getCount() <= 0) {
                    showToast(R.string.jczq_choice_min_tips);
                    return;
                }
                Passport passport=IxnobexApp.getPassport();
                if (passport==null){
                    showToast(R.string.not_login);
                    Intent lintent=new Intent(this, LoginActivity.class);
                    startActivity(lintent);
                    return;
                }
                // Without a real name the dialog offers the verification screen, and the plan is
                // not built.
                if (StringUtil.isNullOrEmpty(passport.getRealName())) {
                    showConfirmDialog(getString(R.string.lottery_result_fail_realname),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent intent = new Intent(SportbasketballResultActivity.this, RealNameAuthActivity.class);
                                    startActivity(intent);
                                }
                            }, R.string.lottery_result_fail_realname_go, R.string.cancel);
                    return;
                }
                // Both adapters are checked, because the selection may sit in either the single or
                // the multi-match list.
                if (mChoiceTypeAdapter.getSelected().size() <= 0
                        && mChoiceTypeMoreAdapter.getSelected().size() <= 0) {
                    showToast(R.string.jczq_result_type_null);
                    return;
                }
                // Values below 1 from the edit box are treated as 1 for the message.
                int beiMulti = mChoiceTypeInputBeiEdt.getCount();
                if (beiMulti < 1) {
                    beiMulti = 1;
                }
                // Group-buy plans must total between 8 and 20000 yuan; for example, 3 bets × 1 × 2
                // = 6 yuan is rejected here.
                if (mTotalMoney < 8) {
                    showToast(R.string.hm_sponsor_toast);
                    return;
                }
                if (mTotalMoney > 20000) {
                    showToast(R.string.max_bet_money);
                    return;
                }

                // getAnteCode returns an empty string when no match has a selection, and in that
                // case the click does nothing further.
                String hmCode = getAnteCode();
                if (!StringUtil.isNullOrEmpty(hmCode)) {
                    // 合買 方案 消息填充
                    JcUnitBuyOrderMessage message = new JcUnitBuyOrderMessage();
                    message.setAnteCode(hmCode);

                    // 設置總金額
                    message.setTotalmoney((int) mTotalMoney);
                    // 投注注數
                    message.setBetNum(mTotalCount);
                    // 彩種
                    message.setPlanType(LotteryType.GUOGUANG);

                    // 投注倍數
                    message.setPlayTimes(beiMulti);
                    // 玩法
                    message.setSgtypename(mChoiceTypeTxt.getText().toString());
                    // The earliest end time among the current matches and 3 are passed to
                    // aheadOfTimeForMinute before being formatted.
                    Date endTime = null;
                    for (SportBasketballInfo info : mAdapter.getData()) {
                        if (endTime == null || info.getEndTime().before(endTime)) {
                            endTime = info.getEndTime();
                        }
                    }
                    // The 3-minute offset is applied to the earliest end time before formatting it
                    // as year-month-day hours:minutes:seconds.
                    message.setEndTime(StringUtil.formatDate("yyyy-MM-dd HH:mm:ss",
                            StringUtil.aheadOfTimeForMinute(endTime, 3)));
                    // The plan title from the intent is used as both title and note, and may be
                    // null if the extra was absent.
                    message.setTitle(mPlanTitle);
                    message.setNote(mPlanTitle);

                    message.setUserCount("0");

                    // 普通合買 默认设置
                    message.setTotalShareCount("" + (int) mTotalMoney);

                    message.setRecruitNickName("");
                    message.setPlanType(null);
                    message.setGameGroup("0");

                    // The game type comes from the play type through the same GameType mapping
                    // that the purchase path uses.
                    message.setGameType(GameType.getGameTypeForSport(mCurrentPlayType));

                    // 跳转到 合买页
                    Intent intent = new Intent(this, HmSponsorActivityNew.class);
                    // The finished message travels as an extra, and HmSponsorActivityNew continues
                    // the group-buy flow from it.
                    intent.putExtra("JcUnitBuyOrderMessage", message);
                    startActivity(intent);
                }

                break;
            case R.id.basketball_lottery_bottom_confirm:// 购买
                LogUtil.d(TAG, "提交定单....");

                // The purchase path checks network, list contents, match count, pass type, login
                // and real name before looking at money.
                if (!checkNet(false)) {
                    LogUtil.d(TAG, "当前无网络...");
                    return;
                }
                SystemUtil.hideInputWindow(mTitleBackBtn);
                // Purchase needs at least one match in the list and, checked next, at least two
                // matches with a selection according to mTotalChangCount.
                if (mAdapter.getCount() <= 0) {
                    showToast(R.string.jczq_choice_min_tips);
                    return;
                }
                // 检测场数
                if (mTotalChangCount < 2) {
                    showToast(R.string.jczq_choice_min_tips);
                    return;
                }
                // At least one pass type, single or multi-match, must be chosen before anything is
                // sent.
                if (mChoiceTypeAdapter.getSelected().size() <= 0
                        && mChoiceTypeMoreAdapter.getSelected().size() <= 0) {
                    showToast(R.string.jczq_result_type_null);
                    return;
                }
                Passport passport1 = IxnobexApp.getPassport();
                if (passport1 == null) {
                    showToast(R.string.not_login);
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // 检测实名
                if (StringUtil.isNullOrEmpty(passport1.getRealName())) {
                    showConfirmDialog(getString(R.string.lottery_result_fail_realname),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent intent = new Intent(SportbasketballResultActivity.this, RealNameAuthActivity.class);
                                    startActivity(intent);
                                }
                            }, R.string.lottery_result_fail_realname_go, R.string.cancel);
                    return;
                }

                // Values below 1 from the edit box are sent as 1.
                int beiMulti1 = mChoiceTypeInputBeiEdt.getCount();
                if (beiMulti1 < 1) {
                    beiMulti1 = 1;
                }
                // Only the 20000-yuan upper limit applies here. There is no 8-yuan minimum on
                // direct purchase.
                if (mTotalMoney > 20000) {
                    showToast(R.string.max_bet_money);
                    return;
                }

                // Both sides are in hundredths of a yuan. A 36-yuan bet needs 3600, so a balance
                // of 3500 opens the recharge dialog instead of buying.
                if (IxnobexApp.getPassport().getBalanceMoney().intValue() < mTotalMoney * 100) {

                    showConfirmDialog(getString(R.string.lottery_result_fail_balance_less),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent intent = new Intent(SportbasketballResultActivity.this, PaymentActivityNew.class);
                                    startActivity(intent);
                                }
                            }, R.string.my_money_manager_pay, R.string.cancel);
                    return;
                }
                // Built after all checks pass. An empty result means no match has a selection and
                // ends in a toast.
                String anteCode1 = getAnteCode();
                if (!StringUtil.isNullOrEmpty(anteCode1)) {
                    // 购彩 消息填充
                    JCBuyRequest model = new JCBuyRequest();
                    model.setAnteCode(anteCode1);
                    // Bet money is sent in hundredths of a yuan: 36 yuan becomes 3600.
                    model.setBetMoney((int) (mTotalMoney * 100));
                    model.setGameType(GameType.getGameTypeForSport(mCurrentPlayType));
                    model.setBetNum(mTotalCount);
                    model.setPlanType(LotteryType.GUOGUANG);
                    // 投注倍数
                    model.setPlayTimes(beiMulti1);

                    // 玩法
                    StringBuilder chuanTypeSb = new StringBuilder();
                    // Pass type names from both adapters are joined with commas, single pass types
                    // first. The trailing comma is removed below, so one selection gives just its
                    // name.
                    List<ChuanTypeEnum> chuanTypeEnumList = mChoiceTypeAdapter.getSelected();
                    if (chuanTypeEnumList != null && chuanTypeEnumList.size() > 0) {
                        for (ChuanTypeEnum chuanTypeEnum : chuanTypeEnumList) {
                            chuanTypeSb.append(chuanTypeEnum.getName());
                            chuanTypeSb.append(",");

                        }
                    }
                    List<ChuanTypeEnum> chuanTypeEnumList1 = mChoiceTypeMoreAdapter.getSelected();
                    if (chuanTypeEnumList1 != null && chuanTypeEnumList1.size() > 0) {
                        for (ChuanTypeEnum chuanTypeEnum : chuanTypeEnumList1) {
                            chuanTypeSb.append(chuanTypeEnum.getName());
                            chuanTypeSb.append(",");

                        }
                    }
                    if (chuanTypeSb.length() > 0) {
                        chuanTypeSb.deleteCharAt(chuanTypeSb.length() - 1);
                    }
                    model.setSgtypename(chuanTypeSb.toString());
                    model.setGameGroup("0");
                    model.setPassport(IxnobexApp.getPassport());
                    // The request goes under the key "JCBuyRequest". Its answer returns through
                    // onResult with the request code AC_BUY_FOOTBALL_MATCH.
                    HashMap<String, Object> parameter = new HashMap<String, Object>();
                    parameter.put("JCBuyRequest", model);
                    LotteryManager manager = new LotteryManager();
                    manager.send(this, this, LotteryManager.AC_BUY_FOOTBALL_MATCH, parameter);
                } else {
                    showToast(R.string.lottery_choice_fail_order_is_empty);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 獲取購彩需要的串码
     */
    private String getAnteCode() {
        // Serialises every match with a selection as "id|league|codes#odds|dan flag|0", joining
        // matches with '/'. Codes and odds come from the lists chosen by mCurrentPlayType.
        List<SportBasketballInfo> data = mAdapter.getData();
        String anteCode = null;
        // Returns null for an empty list, and an empty string when the list has matches but none
        // has a selection; both callers test with isNullOrEmpty.
        if (data.size() > 0) {
            StringBuilder codeSb = new StringBuilder();
            // 投注号码 ： 场次编号|联赛|选项#赔率|单关标识|0
            for (SportBasketballInfo info : data) {
                //至少要有一个投注
                if (info.getWlSelectedList().size() == 0 &&
                    info.getRqWlSelectedList().size() == 0 &&
                    info.getGapSelectedList().size() == 0 &&
                    info.getSizeSelectedList().size() == 0 ){
                    // Matches with nothing selected in any of the four lists are left out
                    // entirely, not written as empty entries.
                    continue;
                }
                codeSb.append(info.getId());

                codeSb.append("|");
                // 联赛
                codeSb.append(info.getLeague());
                codeSb.append("|");
                // For single-play types, codes and odds are comma lists joined by '#'; for
                // example, codes a,b with odds x,y give "a,b#x,y".
                if (mCurrentPlayType == 700 || mCurrentPlayType == 701) {
                    List<WinLoseEnum> sfList = info.getWlSelectedList();
                    if (sfList != null && sfList.size() > 0) {
                        String[] sfTimes = info.getWlTimes();
                        StringBuilder timeSb = new StringBuilder();
                        for (WinLoseEnum wl : sfList) {
                            codeSb.append(wl.getCode());
                            codeSb.append(",");
                            // Each enum's getIndex selects its odds from the match's parallel odds
                            // array, so that array must have an entry at every index the enum can
                            // report.
                            timeSb.append(sfTimes[wl.getIndex()]);
                            timeSb.append(",");
                        }
                        // The trailing commas are stripped before '#' is appended, keeping the
                        // code and odds lists the same length.
                        StringUtil.deleteEndStringForStringBuilder(codeSb, ",");
                        StringUtil.deleteEndStringForStringBuilder(timeSb, ",");
                        codeSb.append("#");
                        codeSb.append(timeSb.toString());
                    }
                }  else if (mCurrentPlayType == 702) {
                    List<GapEnum> sfList = info.getGapSelectedList();
                    if (sfList != null && sfList.size() > 0) {
                        String[] sfTimes = info.getGapTimes();
                        StringBuilder timeSb = new StringBuilder();
                        for (GapEnum wl : sfList) {
                            codeSb.append(wl.getCode());
                            codeSb.append(",");
                            timeSb.append(sfTimes[wl.getIndex()]);
                            timeSb.append(",");
                        }
                        StringUtil.deleteEndStringForStringBuilder(codeSb, ",");
                        StringUtil.deleteEndStringForStringBuilder(timeSb, ",");
                        codeSb.append("#");
                        codeSb.append(timeSb.toString());
                    }
                } else if (mCurrentPlayType == 703) {
                    List<SizeEnum> sfList = info.getSizeSelectedList();
                    if (sfList != null && sfList.size() > 0) {
                        String[] sfTimes = info.getSizeTimes();
                        StringBuilder timeSb = new StringBuilder();
                        for (SizeEnum wl : sfList) {
                            codeSb.append(wl.getCode());
                            codeSb.append(",");
                            timeSb.append(sfTimes[wl.getIndex()]);
                            timeSb.append(",");
                        }
                        StringUtil.deleteEndStringForStringBuilder(codeSb, ",");
                        StringUtil.deleteEndStringForStringBuilder(timeSb, ",");
                        codeSb.append("#");
                        codeSb.append(timeSb.toString());
                    }
                }else if (mCurrentPlayType == 704) { //混投

                    // In the mixed type each code carries a tag for the list it came from: BSK001
                    // for win-lose, BSK002 for handicap win-lose, BSK003 for gap and BSK004 for
                    // size. All odds for the match follow a single '#', for example
                    // "BSK001*a,BSK004*b#x,y".
                    StringBuilder timeSb = new StringBuilder();
                    //胜负
                    List<WinLoseEnum> sfList = info.getWlSelectedList();
                    if (sfList != null && sfList.size() > 0) {
                        String[] sfTimes = info.getWlTimes();
                        for (WinLoseEnum wl : sfList) {
                            codeSb.append("BSK001*");
                            codeSb.append(wl.getCode());
                            codeSb.append(",");
                            timeSb.append(sfTimes[wl.getIndex()]);
                            timeSb.append(",");
                        }
                    }
                    //让胜负
                    List<WinLoseEnum> rfList = info.getRqWlSelectedList();
                    if (rfList != null && rfList.size() > 0) {
                        String[] sfTimes = info.getRqWlTimes();
                        for (WinLoseEnum wl : rfList) {
                            codeSb.append("BSK002*");
                            codeSb.append(wl.getCode());
                            codeSb.append(",");
                            timeSb.append(sfTimes[wl.getIndex()]);
                            timeSb.append(",");
                        }
                    }
                    //胜分差
                    List<GapEnum> sf_cList = info.getGapSelectedList();
                    if (sf_cList != null && sf_cList.size() > 0) {
                        String[] sfTimes = info.getGapTimes();
                        for (GapEnum wl : sf_cList) {
                            codeSb.append("BSK003*");
                            codeSb.append(wl.getCode());
                            codeSb.append(",");
                            timeSb.append(sfTimes[wl.getIndex()]);
                            timeSb.append(",");
                        }
                    }
                    //猜总分
                    List<SizeEnum> size_cList = info.getSizeSelectedList();
                    if (size_cList != null && size_cList.size() > 0) {
                        String[] sfTimes = info.getSizeTimes();
                        for (SizeEnum wl : size_cList) {
                            codeSb.append("BSK004*");
                            codeSb.append(wl.getCode());
                            codeSb.append(",");
                            timeSb.append(sfTimes[wl.getIndex()]);
                            timeSb.append(",");
                        }
                    }

                    // One strip per builder after all four lists, because the lists share the same
                    // code and odds builders.
                    StringUtil.deleteEndStringForStringBuilder(codeSb,",");
                    StringUtil.deleteEndStringForStringBuilder(timeSb,",");
                    codeSb.append("#");
                    codeSb.append(timeSb.toString());

                }

                // Flag field: "1" when isDanDuo holds for the match, otherwise "0", followed by a
                // fixed "0" field.
                codeSb.append("|");
                //單加加管標識
                if (info.isDanDuo()) {
                    codeSb.append("1");
                } else {
                    codeSb.append("0");
                }
                codeSb.append("|");
                codeSb.append("0");
                // Every match ends with '/', and the last one is removed after the loop, so one
                // match gives "id|league|codes#odds|0|0".
                codeSb.append("/");
            }
            if (codeSb.length() > 0) {
                codeSb.deleteCharAt(codeSb.length() - 1);
            }
            anteCode = codeSb.toString();
            LogUtil.d(TAG, "anteCode: " + anteCode);
        }
        return anteCode;
    }



    /**
     * 对话框 实现退出界面
     */
    private void comfirmExit() {
        // Asks before leaving only when matches are in the list, and hides the soft keyboard in
        // both branches before finishing.
        if (mAdapter.getCount() > 0) {
            showConfirmDialog(R.string.lottery_result_exit_tips_msg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface screenshotDialog, int which) {
                            SystemUtil.hideInputWindow(mTitleBackBtn);
                            finish();
                        }
                    });
        } else {
            SystemUtil.hideInputWindow(mTitleBackBtn);
            finish();
        }
    }

    @Override
    public void onCalculateChanged(int code, int type) {
        // Only recalculates when the reported code equals the current play type; notifications for
        // any other code are ignored.
        if (code == mCurrentPlayType) {
            mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
            mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
        }
    }
    /**
     * 遊戲選號方式(显示、隐藏)
     */

    private void colseChoiceType() {
        /** 加载 矩形框动画*/
        Animation closeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.sport_football_result_bottom_out);
        // The outer overlay is hidden only when the animation ends, so it stays visible while the
        // inner panel slides out.
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mChoiceTypeLayout.setVisibility(View.GONE);
            }
        });
        // The inner layout is set to GONE right after the animation starts.
        mChoideTypeDataLayout.startAnimation(closeAnimation);
        mChoideTypeDataLayout.setVisibility(View.GONE);
        setChoiceTypeText();
    }
    private void setChoiceTypeText() {
        // Rebuilds the summary from both adapters, single pass types first, with names separated
        // by commas.
        StringBuffer chuanTypeNameSb = new StringBuffer();
        List<ChuanTypeEnum> chuanTypeEnumList = mChoiceTypeAdapter.getSelected();
        for (ChuanTypeEnum cte : chuanTypeEnumList) {
            chuanTypeNameSb.append(cte.getName());
            chuanTypeNameSb.append(",");
        }
        List<ChuanTypeEnum> chuanTypeEnumListMore = mChoiceTypeMoreAdapter.getSelected();
        for (ChuanTypeEnum cte : chuanTypeEnumListMore) {
            chuanTypeNameSb.append(cte.getName());
            chuanTypeNameSb.append(",");
        }
        // When nothing is selected, the HTML hint shown at start-up comes back instead of an empty
        // label.
        if (chuanTypeNameSb.length() > 0) {
            chuanTypeNameSb.deleteCharAt(chuanTypeNameSb.length() - 1);
            mChoiceTypeTxt.setText(chuanTypeNameSb.toString());
        } else {
            mChoiceTypeTxt.setText(Html.fromHtml(getString(R.string.jczq_result_tips)));
        }
    }

    private void openChoiceType() {
        // Plays the enter animation on the inner panel and makes both the panel and its overlay
        // visible.
        Animation closeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.sport_football_result_bottom_in);
        mChoideTypeDataLayout.startAnimation(closeAnimation);
        mChoideTypeDataLayout.setVisibility(View.VISIBLE);
        mChoiceTypeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 投注监听
     */
    @Override
    public boolean onResult(int requestCode, HashMap<String, Object> filter, Object result) {
        // When the base class does not accept the result, false is returned and nothing here runs.
        if (!super.onResult(requestCode, filter, result)) {
            return false;
        }
        // 购彩返回
        if (requestCode == LotteryManager.AC_BUY_FOOTBALL_MATCH) {
            // For the purchase request the result is treated as a TransMessage, and success is a
            // case-insensitive match of its code with TransMessage.SuccessCode.
            TransMessage response = (TransMessage) result;
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
                showToast(R.string.lottery_result_success);
                // 通知个人中心刷新
                Intent intent = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
                // On success, an EventBus message asks for a user-info refresh, a broadcast with
                // action 1 goes to the personal centre, and the screen closes.
                EventBus.getDefault().post(new EventMessage("refresh_user_info", -1));
                intent.putExtra("action", 1);
                sendBroadcast(intent);
                finish();
            } else {
                // On failure the server message is shown, or an empty string when there was no
                // response at all.
                showPromptDialog(getResources().getString(R.string.lottery_result_fail_params, response != null ? response.getMessage() : ""));
            }
        }
        return true;
    }

    /**
     * 计算场数和注数的 Handler
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CACULATE_ORDER:
                    // Removes the ORDER messages still queued, so a burst of changes triggers a
                    // single price calculation.
                    mHandler.removeMessages(WHAT_CACULATE_ORDER);
                    calculate();
                    break;
                case WHAT_CACULATE_CHANG_SHU:
                    // CHANG_SHU messages are not deduplicated: each one recounts the matches and
                    // resets both pass-type adapters.
                    calculateChangShu();
                    break;
                default:
                    super.handleMessage(msg);
                    break;

            }
        }

        private void calculateChangShu() {
            // Counts the matches with a selection for the current play type, derives the longest
            // pass length allowed, and offers the matching pass types in both grids.
            List<SportBasketballInfo> data = mAdapter.getData();
            int changShu = 0;

            boolean isGapType = false; //胜分差
            boolean isOtherType = false;
            for (SportBasketballInfo info : data) {
                if (info == null) {
                    continue;
                }
                // Win-lose selections set isOtherType. For 702 a selection sets isGapType, while
                // for 703 only the count changes.
                if (mCurrentPlayType == 700 || mCurrentPlayType == 701) {
                    if (info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0) {
                        changShu++;
                        isOtherType = true;
                    }
                }  else if (mCurrentPlayType == 702) {
                    if (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0) {
                        changShu++;
                        isGapType = true;
                    }
                } else if (mCurrentPlayType == 703) {
                    if (info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0) {
                        changShu++;
                    }
                }else if (mCurrentPlayType == 704) { //混投
                    // In the mixed type, a match counts once no matter how many of its four lists
                    // hold selections.
                    if((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0) ||
                            (info.getRqWlSelectedList() != null && info.getRqWlSelectedList().size() > 0) ||
                            (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0) ||
                            (info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0)   ){
                        changShu++;
                    }

                    // A mixed match with gap picks marks isGapType only when it has no other
                    // picks. A match with gap plus other picks marks isOtherType.
                    if((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0) ||
                            (info.getRqWlSelectedList() != null && info.getRqWlSelectedList().size() > 0) ||
                            (info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0) )
                    {
                        isOtherType = true;
                    }else if (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0)
                    {
                        isGapType = true;
                    }
                }

            }
            // Read by the purchase path, which requires at least two matches.
            mTotalChangCount = changShu;
            int chuanLen = 0;
            // The gap flag is tested first, so a single gap-only match caps the length at 4. For
            // example, 6 matches with one gap-only match give 4; 6 win-lose matches give 6; 10
            // win-lose matches give 8.
            if (isGapType) {
                //只有胜分差玩法
                chuanLen = mTotalChangCount<= 4 ? mTotalChangCount : 4;
            } else if (isOtherType) {
                //有混投、让分玩法
                chuanLen = mTotalChangCount<= 8 ? mTotalChangCount : 8;
            } else {
                chuanLen = mTotalChangCount<= 8 ? mTotalChangCount : 8;
            }

            // ChuanTypeEnum.getEnum supplies the single pass types for this length, and
            // getEnumMore below supplies the multi-match ones.
            List<ChuanTypeEnum> chuanList = ChuanTypeEnum.getEnum(chuanLen);
            if (mIsFirstInit) {
                LogUtil.d(TAG, "mIsFirstInit: " + mIsFirstInit);
                // On first load the last entry offered is preselected, so a price can be shown
                // before the user picks anything.
                mChoiceTypeAdapter.addSelectedData(chuanList.get(chuanList.size() - 1));
                mIsFirstInit = false;
            }
            // setData drops selected pass types that the new list no longer offers, for example a
            // 5-match pass after the count falls to 4.
            mChoiceTypeAdapter.setData(chuanList);
            mChoiceTypeMoreAdapter.setData(ChuanTypeEnum.getEnumMore(chuanLen));
            // Keeps the summary label in step with any selection that was pruned.
            setChoiceTypeText();
        }

        /*
         * 计算 注数
         */
        private void calculate() {
            LogUtil.d(TAG, "calculate()...");
            // A new list is built, so the adapters' own selection lists are not changed while
            // pricing.
            List<ChuanTypeEnum> chuanTypeEnumList = new ArrayList<ChuanTypeEnum>();
            chuanTypeEnumList.addAll(mChoiceTypeAdapter.getSelected());
            chuanTypeEnumList.addAll(mChoiceTypeMoreAdapter.getSelected());
            ArrayList<SportBasketballInfo> data = mAdapter.getData();
            // With no pass type or no matches, the else branch resets count and money to zero.
            if (chuanTypeEnumList.size() != 0 && data != null && data.size() > 0) {
                StringBuilder codeSb = new StringBuilder();
                // Odds within a match are joined with codeSplit, and matches with codePartSplit;
                // this odds string is what LotteryUtil prices.
                String codeSplit = LotteryUtil.SPORT_FOOTBALL_CODE_SPLIT;
                String codePartSplit = LotteryUtil.SPORT_FOOTBALL_PART_SPLIT;

                // Matches without a selection for this play type add nothing, so only selected
                // matches appear in the odds string.
                if (mCurrentPlayType == 700 || mCurrentPlayType == 701) {
                    for (SportBasketballInfo info : data) {
                        String[] sfTimes = info.getWlTimes();
                        List<WinLoseEnum> sfList = info.getWlSelectedList();
                        if (sfList != null && sfList.size() > 0) {
                            int size = sfList.size();
                            for (int i = 0; i < size; i++) {
                                // The odds for each selection come from the array position given
                                // by its enum index.
                                codeSb.append(sfTimes[sfList.get(i).getIndex()]);
                                codeSb.append(codeSplit);
                            }
                            // The trailing in-match separator is removed, then a match separator
                            // is added.
                            StringUtil.deleteEndStringForStringBuilder(codeSb, codeSplit);
                            codeSb.append(codePartSplit);
                        }
                    }
                }  else if (mCurrentPlayType == 702) {
                    for (SportBasketballInfo info : data) {
                        String[] times = info.getGapTimes();
                        List<GapEnum> sfList = info.getGapSelectedList();
                        if (sfList != null && sfList.size() > 0) {
                            int size = sfList.size();
                            for (int i = 0; i < size; i++) {
                                codeSb.append(times[sfList.get(i).getIndex()]);
                                codeSb.append(codeSplit);
                            }
                            StringUtil.deleteEndStringForStringBuilder(codeSb, codeSplit);
                            codeSb.append(codePartSplit);
                        }
                    }
                } else if (mCurrentPlayType == 703) {
                    for (SportBasketballInfo info : data) {
                        String[] times = info.getSizeTimes();
                        List<SizeEnum> sfList = info.getSizeSelectedList();
                        if (sfList != null && sfList.size() > 0) {
                            int size = sfList.size();
                            for (int i = 0; i < size; i++) {
                                codeSb.append(times[sfList.get(i).getIndex()]);
                                codeSb.append(codeSplit);
                            }
                            StringUtil.deleteEndStringForStringBuilder(codeSb, codeSplit);
                            codeSb.append(codePartSplit);
                        }
                    }
                }else if (mCurrentPlayType == 704) { //混投
                    // All four lists of one match go into the same group, so a mixed match with
                    // two win-lose picks and one size pick contributes three odds to one group.
                    StringBuilder codeSb1 = new StringBuilder();

                    for (SportBasketballInfo info : data) {
                        boolean selected = false;
                        //1
                        String[] sfTimes = info.getWlTimes();
                        List<WinLoseEnum> sfList = info.getWlSelectedList();
                        if (sfList != null && sfList.size() > 0) {
                            selected = true;
                            int size = sfList.size();
                            for (int i = 0; i < size; i++) {
                                codeSb1.append(sfTimes[sfList.get(i).getIndex()]);
                                codeSb1.append(codeSplit);
                            }
                        }
                        //2
                        String[] rfTimes = info.getRqWlTimes();
                        List<WinLoseEnum> rfList = info.getRqWlSelectedList();

                        if (rfList != null && rfList.size() > 0) {

                            selected = true;
                            int size = rfList.size();
                            for (int i = 0; i < size; i++) {
                                codeSb1.append(rfTimes[rfList.get(i).getIndex()]);
                                codeSb1.append(codeSplit);
                            }
                        }
                        //3
                        String[] times_c = info.getGapTimes();
                        List<GapEnum> sfList_c = info.getGapSelectedList();

                        if (sfList_c != null && sfList_c.size() > 0) {
                            selected = true;
                            int size = sfList_c.size();
                            for (int i = 0; i < size; i++) {
                                codeSb1.append(times_c[sfList_c.get(i).getIndex()]);
                                codeSb1.append(codeSplit);
                            }
                        }
                        //4
                        String[] times_d = info.getSizeTimes();
                        List<SizeEnum> sfList_d = info.getSizeSelectedList();
                        if (sfList_d != null && sfList_d.size() > 0) {
                            selected = true;
                            int size = sfList_d.size();
                            for (int i = 0; i < size; i++) {
                                codeSb1.append(times_d[sfList_d.get(i).getIndex()]);
                                codeSb1.append(codeSplit);
                            }
                        }

                        // A match separator is added only for matches where at least one list had
                        // a selection.
                        if(selected) {
                            StringUtil.deleteEndStringForStringBuilder(codeSb1, codeSplit);
                            codeSb1.append(codePartSplit);
                        }

                    }

                    codeSb.append(codeSb1.toString());
                }

                // Removes the separator after the last match, leaving the groups only.
                StringUtil.deleteEndStringForStringBuilder(codeSb, codePartSplit);
                LogUtil.d(TAG, "codeSb: " + codeSb.toString());
                // If no match contributes odds, the display shows 0 bets and 0 yuan, and
                // mTotalCount and mTotalMoney are reset to 0.
                if (codeSb.length() <= 0) {
                    mTotalCount = 0;
                    mTotalMoney = 0;
                    mBottomCountTxt.setText(Html.fromHtml(getString(
                            R.string.jczq_result_total_drawinfo,
                            0,
                            mChoiceTypeInputBeiEdt.getCount(),
                            "0")));
                    mBottomTipsTwoTxt.setText("");
                    return;
                }
                // Per pass type, LotteryUtil returns an array whose entry 0 is added to the bet
                // count, entry 1 feeds the minimum and entry 2 is added to the maximum.
                double totalCount = 0;
                double minCost=0;
                double maxCost = 0;
                for (ChuanTypeEnum cte : chuanTypeEnumList) {
                    double[] counts = LotteryUtil.getSportFootballCout(
                            mCurrentPlayType, cte, codeSb.toString(),
                        LotteryUtil.SPORT_FOOTBALL_CODE_SPLIT,
                        LotteryUtil.SPORT_FOOTBALL_PART_SPLIT);
                    totalCount += counts[0];
                    // Entry 1 is kept as the smallest value over all pass types, with zero meaning
                    // not yet set, so a first result of 0 is replaced by the next one.
                    if (minCost ==0 ||
                            counts[1] <minCost){
                        minCost=counts[1];
                    }
                    // Entry 2 is summed over all selected pass types.
                    maxCost = maxCost + counts[2];


                }

                LogUtil.d(TAG, "totalCount: " + totalCount);

                // The summed count is truncated to an int before money is derived from it.
                mTotalCount = (int) totalCount;
                int mulit = mChoiceTypeInputBeiEdt.getCount();
                // For example, 6 bets at multiple 3 cost 6 × 3 × 2 = 36 yuan.
                mTotalMoney = mTotalCount * mulit * MONEY_PER;
                mBottomCountTxt.setText(Html.fromHtml(getString(
                        R.string.jczq_result_total_drawinfo,
                        mTotalCount,
                        mulit,
                        mNumberDf.format( mTotalMoney))));
                // The min and max values are scaled by 2 and by the multiple and shown with two
                // decimals; a min of 1.5 at multiple 3 shows as 9.00.
                mBottomTipsTwoTxt.setText(getString(R.string.jczq_result_min_max,
                        StringUtil.formatDouble("#0.00", 2*minCost*mulit),
                        StringUtil.formatDouble("#0.00", 2*maxCost*mulit)));
            } else {
                // No pass type or no match: count and money are reset, so both submit paths see
                // zero.
                mTotalCount = 0;
                mTotalMoney = 0;
                mBottomCountTxt.setText(Html.fromHtml(getString(
                        R.string.jczq_result_total_drawinfo,
                        0,
                        mChoiceTypeInputBeiEdt.getCount(),
                        "0")));
                mBottomTipsTwoTxt.setText("");

            }
        }
    }

    /**
     * Caches the toggle button of a recycled grid cell, so rebinding skips findViewById.
     */
    private class ChoiceTypeViewHolder {
        private ToggleButton tb;
    }

    /**
     * 串关方式适配器（可多选）
     */
    private class ChoiceTypeAdapter extends BaseAdapter {
        private Context mContext;

        /**
         * Selected pass types; an entry stays only while setData keeps offering it.
         */
        private List<ChuanTypeEnum> mSelectedData = new ArrayList<ChuanTypeEnum>();

        /**
         * Used only for the first-load default from calculateChangShu. It does not refresh the
         * grid itself, which setData does right after.
         */
        public void addSelectedData(ChuanTypeEnum chuan) {
            this.mSelectedData.add(chuan);
        }

        private List<ChuanTypeEnum> mData;

        public ChoiceTypeAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * A non-empty list replaces the offered types and drops selections no longer in it. A null
         * or empty list clears both the offered types and the selections, but only if a list was
         * set before.
         */
        public void setData(List<ChuanTypeEnum> data) {
            if (data != null && data.size() > 0) {
                this.mData = data;
                boolean isContain = true;
                if (mSelectedData.size() == 0) {
                    isContain = false;
                }
                if (isContain) {
                    // 判断已经选择的类型，在现在是否包含
                    List<ChuanTypeEnum> removeList = new ArrayList<ChuanTypeEnum>();
                    for (ChuanTypeEnum cte : mSelectedData) {
                        if (!mData.contains(cte)) {
                            removeList.add(cte);
                        }
                    }
                    if (removeList.size() > 0) {
                        mSelectedData.removeAll(removeList);
                    }
                }
                notifyDataSetChanged();
            } else {
                if (mData != null) {
                    mData.clear();
                    if (mSelectedData != null) {
                        mSelectedData.clear();
                    }
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Notifies the grid only when something was actually selected.
         */
        public void clearAllSelected() {
            if (mSelectedData.size() > 0) {
                mSelectedData.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Returns the live selection list, not a copy, so callers that add or remove entries
         * change this adapter's state.
         */
        public List<ChuanTypeEnum> getSelected() {
            return mSelectedData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused through ChoiceTypeViewHolder, and the click listener is replaced on
            // each bind so it toggles the type at the current position.
            ChoiceTypeViewHolder holder = null;
            if (convertView == null) {
                holder = new ChoiceTypeViewHolder();
                convertView = View.inflate(mContext,
                        R.layout.choice_type_popup_item, null);
                holder.tb = (ToggleButton) convertView
                        .findViewById(R.id.choice_k3_type_item_tb);
                convertView.setTag(holder);
            } else {
                holder = (ChoiceTypeViewHolder) convertView.getTag();
            }
            if (mData != null) {
                final ChuanTypeEnum choiceType = mData.get(position);
                holder.tb.setText(choiceType.getName());
                holder.tb.setTextOn(choiceType.getName());
                holder.tb.setTextOff(choiceType.getName());
                if (mSelectedData.contains(choiceType)) {
                    holder.tb.setChecked(true);
                } else {
                    holder.tb.setChecked(false);
                }
                // Toggles the type in the multi-select list and clears the other adapter's single
                // selection, so both kinds are never picked through one click.
                holder.tb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleButton cbTemp = (ToggleButton) v;
                        if (mSelectedData.contains(choiceType)) {
                            mSelectedData.remove(choiceType);
                            cbTemp.setChecked(false);
                        } else {
                            mSelectedData.add(choiceType);
                            cbTemp.setChecked(true);
                        }
                        mChoiceTypeMoreAdapter.clearAllSelected();
                        notifyDataSetChanged();
                        // Only ORDER is sent: the match count is unchanged, so only the price
                        // needs recomputing.
                        mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
                    }
                });
            }
            return convertView;
        }

        @Override
        public int getCount() {
            if (mData != null) {
                return mData.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (mData != null) {
                return mData.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            if (mData != null) {
                return position;
            } else {
                return 0;
            }
        }
    }

    /**
     * Grid of multi-match pass types, with the same data and pruning rules as ChoiceTypeAdapter
     * but with at most one selection.
     */
    private class ChoiceTypeMoreAdapter extends BaseAdapter {
        private Context mContext;
        private List<ChuanTypeEnum> mSelectedData = new ArrayList<ChuanTypeEnum>();
        private List<ChuanTypeEnum> mData;

        public ChoiceTypeMoreAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Same rules as ChoiceTypeAdapter.setData: selections not in the new list are dropped, and
         * an empty list clears everything.
         */
        public void setData(List<ChuanTypeEnum> data) {
            if (data != null && data.size() > 0) {
                this.mData = data;
                boolean isContain = true;
                if (mSelectedData.size() == 0) {
                    isContain = false;
                }
                if (isContain) {
                    // 判断已经选择的类型，在现在是否包含
                    List<ChuanTypeEnum> removeList = new ArrayList<ChuanTypeEnum>();
                    for (ChuanTypeEnum cte : mSelectedData) {
                        if (!mData.contains(cte)) {
                            removeList.add(cte);
                        }
                    }
                    if (removeList.size() > 0) {
                        mSelectedData.removeAll(removeList);
                    }
                }
                notifyDataSetChanged();
            } else {
                if (mData != null) {
                    mData.clear();
                    if (mSelectedData != null) {
                        mSelectedData.clear();
                    }
                    notifyDataSetChanged();
                }
            }
        }

        public void clearAllSelected() {
            if (mSelectedData.size() > 0) {
                mSelectedData.clear();
                notifyDataSetChanged();
            }
        }

        public List<ChuanTypeEnum> getSelected() {
            return mSelectedData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChoiceTypeViewHolder holder = null;
            if (convertView == null) {
                holder = new ChoiceTypeViewHolder();
                convertView = View.inflate(mContext, R.layout.choice_type_popup_item, null);
                holder.tb = (ToggleButton) convertView.findViewById(R.id.choice_k3_type_item_tb);
                convertView.setTag(holder);
            } else {
                holder = (ChoiceTypeViewHolder) convertView.getTag();
            }
            if (mData != null) {
                final ChuanTypeEnum choiceType = mData.get(position);
                holder.tb.setText(choiceType.getName());
                holder.tb.setTextOn(choiceType.getName());
                holder.tb.setTextOff(choiceType.getName());
                if (mSelectedData.contains(choiceType)) {
                    holder.tb.setChecked(true);
                } else {
                    holder.tb.setChecked(false);
                }
                holder.tb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleButton cbTemp = (ToggleButton) v;
                        //只能单选
                        mChoiceTypeAdapter.clearAllSelected();
                        // Single-select: the list is cleared before the clicked type is added, so
                        // clicking the selected type again keeps it selected.
                        mSelectedData.clear();
                        mSelectedData.add(choiceType);
                        cbTemp.setChecked(true);
                        notifyDataSetChanged();
                        mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
                    }
                });
            }
            return convertView;
        }

        @Override
        public int getCount() {
            if (mData != null) {
                return mData.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (mData != null) {
                return mData.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            if (mData != null) {
                return position;
            } else {
                return 0;
            }
        }
    }

    /**
     * Connects the typed multiple to the recalculation, and tells the user when the box refuses a
     * value above its maximum.
     */
    private class MyOnCountEditChangeListener implements CountEditText.OnCountEditChangeListener {

        @Override
        public void onChange(CountEditText countEditText) {
            int count = countEditText.getCount();
            // Stores the typed value, so the +/- buttons continue from it instead of from their
            // last value.
            beiCount=count;
            if (countEditText == mChoiceTypeInputBeiEdt) {
                mChoiceTypeInputBeiEdt.setCount(count);
            } else if (countEditText == mChoiceTypeInputBeiEdt) {
                mChoiceTypeInputBeiEdt.setCount(count);
            }
            // Both messages are queued, so the pass-type lists are refreshed before the price is
            // recomputed with the new multiple.
            mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
            mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
        }

        @Override
        public void onMax(CountEditText countEditText) {
            // Reports the box's own maximum in the toast, which may differ from the 99 used by the
            // +/- buttons.
            showToast(getString(R.string.input_max, countEditText.getMax()));
        }
    }



}

/*
 * Shows the football matches and picks carried over from the choice screen, lets the user pick
 * pass types and a multiple, works out the bet count, money and prize range, and then either
 * submits a direct purchase or hands a group-buy plan to the sponsor screen. The match list
 * arrives as a serializable list, either from the launching intent or from the choice screen's
 * result, and is held by SportFootballResultAdapter. Every change (an adapter callback, a multiple
 * edit, a pass-type toggle or returned picks) posts messages to MyHandler. The handler first
 * rebuilds the pass-type grids from the number of matches with picks and then recomputes the
 * totals. The two grid adapters hold the selected pass types that calculate, setChoiceTypeText and
 * the submit code all read, and the totals mTotalCount, mTotalMoney and mTotalChangCount feed the
 * submit checks. getAnteCode turns the picks into the order string used by both purchase paths,
 * and onResult handles the server's reply to a direct purchase.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.annotation.SuppressLint;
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
import com.ixnobex.kunleencaipiao.adapter.SportFootballResultAdapter;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.message.JcUnitBuyOrderMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryType;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.football.ChuanTypeEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.my.LoginActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountEditText;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.HmSponsorActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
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
 * Implements OnClickListener for every clickable view it wires up, and
 * SportFootballCaculateListener so the list adapter can ask for a recount when picks change inside
 * a row.
 */
public class SportFootballResultActivity extends BasicActivity implements View.OnClickListener, SportFootballCaculateListener {
    private static final String TAG = "SportFootballResultActivity";
    public static final String EXTRA_TITLE = "planTitle";
    /**
     * Money per single bet. calculate multiplies it by the bet count and the multiple, and it also
     * scales the min and max prize figures shown under the totals.
     */
    public static final int MONEY_PER = 2;
    /**
     * Handler message that recomputes bet count, money and prize range. It is always posted after
     * WHAT_CACULATE_CHANG_SHU so the totals see pass-type selections already trimmed to the new
     * match count.
     */
    private static final int WHAT_CACULATE_ORDER = 1;
    /**
     * Handler message that recounts the matches with picks and rebuilds the two pass-type grids
     * from that count.
     */
    private static final int WHAT_CACULATE_CHANG_SHU = 2;

    /**
     * Static, so every instance of this activity shares one value; initData overwrites it from the
     * "startType" extra each time, defaulting to 0.
     */
    private static int CUR_START_TYPE;//如果是0则表示普通投注，如果是1则表示发起合买

    /**
     * Request code for the choice screen opened from the add-code button; onActivityResult only
     * accepts results that carry this code.
     */
    private static final int REQUEST_CODE_CHOICE = 100;

    /**
     * Play-type code that picks which selection lists are read, both here and in getAnteCode and
     * MyHandler. 600 is the default and also the fallback whenever an intent lacks "playType".
     */
    private int mCurrentPlayType = 600;
    private SportFootballResultAdapter mAdapter;

    private String mPlanTitle;
    private View mChoiceTypeLayout;
    private MyGridView mChoiceTypeGrideView1;
    private MyGridView mChoiceTypeGrideView2;
    private ChoiceTypeAdapter mChoiceTypeAdapter;
    private ChoiceTypeMoreAdapter mChoiceTypeMoreAdapter;
    private CountEditText mInputBeiEdt;
    private CountEditText mChoiceTypeInputBeiEdt;
    private Button mConfirmTxt;
    private Button mHmBtn; //发起合买
    private TextView mChoiceTypeTxt;
    private ListView mListView;
    private TextView mBottomCountTxt;
    private TextView mBottomTipsTwoTxt;//奖金范围
    private View mChoideTypeDataLayout;
    /**
     * Created during field initialisation, so it is bound to the thread that builds the activity,
     * and its messages run on that thread in the order they were posted.
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * Bet count from the last calculate run. It is sent as betNum, and it is reset to 0 when
     * nothing is selected.
     */
    private int mTotalCount;
    /**
     * Last computed money: mTotalCount × multiple × MONEY_PER. The submit branches compare it with
     * the limits of 8 and 20000 and scale it by 100 against the balance.
     */
    private double mTotalMoney;
    /**
     * Number of matches that carry at least one pick for the current play type, as counted by
     * calculateChangShu. It caps the pass-type choices and gates direct submission.
     */
    private int mTotalChangCount;
    /**
     * Pattern "0" prints the money with no decimal places in the bottom total text.
     */
    private DecimalFormat mNumberDf = new DecimalFormat("0");
    /**
     * True until calculateChangShu has preselected a default pass type once. initData sets it
     * again, but returning from the choice screen does not, so later rebuilds keep whatever the
     * user chose.
     */
    private boolean mIsFirstInit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate so it is already in place for the
        // findViewById lookups in initView.
        setContentView(R.layout.sport_football_result);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the choice screen is handled; a cancelled return leaves
        // the current list and totals untouched.
        if (requestCode == REQUEST_CODE_CHOICE && resultCode == RESULT_OK) {
            if (data != null) {
                // The returned play type may differ from the current one, so it is stored before
                // the adapter and the recount read it.
                mCurrentPlayType = data.getIntExtra("playType", 600);

                @SuppressWarnings("unchecked")
                ArrayList<SportFootballInfo> results = (ArrayList<SportFootballInfo>)data.getSerializableExtra("dateList");
                // Replaces the adapter's whole match list with the one edited on the choice
                // screen, rather than merging it.
                mAdapter.setData(mCurrentPlayType, results);
                // Clears only the multi-pass grid's choice. The single-pass grid keeps its
                // selection, and the next setData drops any entry missing from the new list.
                mChoiceTypeMoreAdapter.clearAllSelected();
                // Recount first so the pass-type grids match the new match count, then recompute
                // the totals from those grids.
                mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is answered on key-down and consumed, so the system never finishes the activity
        // directly; comfirmExit decides whether to ask first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            comfirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        initTitle();
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);

        // The title string is formatted with the product title as its argument; initData swaps in
        // the group-buy title when startType is 1.
        mTitleTxt.setText(getString(R.string.lottery_result_title, getString(R.string.jczq_title)));

        findViewById(R.id.sport_football_result_add_code_btn).setOnClickListener(this);
        findViewById(R.id.sport_football_result_add_random_btn).setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.sport_football_result_listview);
        // The footer holds the rules link and is added as a list footer, so it scrolls with the
        // matches instead of staying fixed.
        LinearLayout footer = (LinearLayout) View.inflate(this, R.layout.sport_football_result_list_bottom, null);
        footer.findViewById(R.id.sport_football_result_read_license_txt).setOnClickListener(this);
        mListView.addFooterView(footer);
        // The activity is passed twice: once as the context and once as the
        // SportFootballCaculateListener whose onCalculateChanged triggers recounts.
        mAdapter = new SportFootballResultAdapter(this, this,0);
        mListView.setAdapter(mAdapter);

        // type
        findViewById(R.id.sport_football_result_choice_type_layout).setOnClickListener(this);
        mChoiceTypeTxt = (TextView) findViewById(R.id.sport_football_result_choice_type_txt);
        mChoiceTypeTxt.setText(Html.fromHtml(getString(R.string.jczq_result_tips)));
        mInputBeiEdt = (CountEditText) findViewById(R.id.sport_football_result_input_bei);
        // Each of the two multiple fields gets its own listener instance; both mirror their value
        // into the other field and trigger a recount.
        mInputBeiEdt.setOnChangeListener(new MyOnCountEditChangeListener());

        // Hides the bottom bar's left element and shows the second tip line, which calculate fills
        // with the prize range.
        findViewById(R.id.lottery_bottom_left).setVisibility(View.GONE);
        mBottomCountTxt = (TextView) findViewById(R.id.lottery_bottom_txt);
        mBottomTipsTwoTxt = (TextView) findViewById(R.id.lottery_bottom_txt_desc);
        mBottomTipsTwoTxt.setVisibility(View.VISIBLE);
        //发起合买按钮
        mHmBtn = (Button)findViewById(R.id.lottery_bottom_hm);
        mHmBtn.setOnClickListener(this);
        mHmBtn.setVisibility(View.VISIBLE);
        //提交订单
        mConfirmTxt = (Button) findViewById(R.id.lottery_bottom_confirm);
        mConfirmTxt.setOnClickListener(this);
        // Relabels the shared bottom confirm button for a direct purchase on this screen.
        mConfirmTxt.setText(R.string.buy_agency);

        // type data
        mChoiceTypeLayout = findViewById(R.id.sf_top_layout);
        // The dimmed area around the pass-type panel closes the panel when tapped, just like the
        // collapse button.
        mChoiceTypeLayout.setOnClickListener(this);
        mChoideTypeDataLayout = findViewById(R.id.sf_top_layout_data);
        findViewById(R.id.sf_top_layout_shou_qi).setOnClickListener(this);
        mChoiceTypeInputBeiEdt = (CountEditText) findViewById(R.id.sf_top_input_bei);
        // The panel's multiple field mirrors mInputBeiEdt. Only mInputBeiEdt is read for totals
        // and submission, so the mirroring keeps the two in step.
        mChoiceTypeInputBeiEdt.setOnChangeListener(new MyOnCountEditChangeListener());
        mChoiceTypeGrideView1 = (MyGridView) findViewById(R.id.sf_top_grid_view_one);
        mChoiceTypeGrideView2 = (MyGridView) findViewById(R.id.sf_top_grid_view_two);
        // The first grid lets several pass types be selected at once; the second allows only one.
        // Selecting in either grid clears the other.
        mChoiceTypeAdapter = new ChoiceTypeAdapter(this);
        mChoiceTypeMoreAdapter = new ChoiceTypeMoreAdapter(this);
        mChoiceTypeGrideView1.setAdapter(mChoiceTypeAdapter);
        mChoiceTypeGrideView2.setAdapter(mChoiceTypeMoreAdapter);
    }

    @Override
    protected void initData() {
        // Resetting this lets the first recount preselect a default pass type for the newly loaded
        // data.
        mIsFirstInit = true;
        CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
        //判断是否发起合买
        if (CUR_START_TYPE == 1) {
            // In group-buy mode (startType 1) the pass-type row and the direct purchase button are
            // hidden, leaving only the group-buy button at the bottom.
            findViewById(R.id.sport_football_result_choice_type_view).setVisibility(View.GONE);
            findViewById(R.id.lottery_bottom_confirm).setVisibility(View.GONE);
            mTitleTxt.setText(getString(R.string.lottery_result_hm_title, getString(R.string.jczq_title)));
        }

        mPlanTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // The play type must be set before the adapter receives the data, because setData is given
        // this value.
        mCurrentPlayType = getIntent().getIntExtra("playType", 600);
        @SuppressWarnings("unchecked")
        ArrayList<SportFootballInfo> results = (ArrayList<SportFootballInfo>) getIntent().getSerializableExtra("dateList");

        // A missing "dateList" extra hands null to the adapter; what it does with that depends on
        // the adapter.
        mAdapter.setData(mCurrentPlayType, results);
        // The initial recount builds the pass-type grids and preselects the default; the totals
        // follow once that selection exists.
        mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
        mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
    }

    /**
     * Handles every click wired up in initView. The purchase branches run their checks in order
     * and return at the first failure, showing a toast or dialog.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back: //返回
                comfirmExit();
                break;
            case R.id.sport_football_result_choice_type_layout: //打开选择投注方式
                openChoiceType();
                break;
            case R.id.sport_football_result_add_code_btn: //继续选择投注
                // 根据玩法运行投注页面
                Intent intent = new Intent(SportFootballResultActivity.this, SportFootballChoiceActivityNew.class);
                // Sends the current list back to the choice screen, so picks made there start from
                // what is shown here; the result returns through onActivityResult.
                intent.putExtra("dateList", mAdapter.getData());
                intent.putExtra("playType", mCurrentPlayType);
                // Lets the choice screen know it was opened from this result screen.
                intent.putExtra("isFromResult", true);
                startActivityForResult(intent, REQUEST_CODE_CHOICE);
                break;
            case R.id.sport_football_result_add_random_btn://清空投注
                // With an empty list nothing is cleared and no dialog is shown.
                if (mAdapter.getCount() > 0) {
                    showConfirmDialog(R.string.lottery_result_clear_tips_msg, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Empties the match list and recounts; with no matches calculate takes
                            // its empty path and zeroes the totals.
                            mAdapter.clearAllData();
                            mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                            mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
                        }
                    });
                }
                break;
            case R.id.sport_football_result_read_license_txt: //查看竞彩足球规则
                Intent license = new Intent(this, ShowHtmlActivity.class);
                license.putExtra("titleName", getString(R.string.lottery_result_read_title));
                license.putExtra("localUri", "file:///android_asset/buy_rules.html");
                startActivity(license);
                break;
            case R.id.lottery_bottom_confirm: //提交定单
                LogUtil.d(TAG, "提交定单....");
                // Returns before any further check when there is no network.
                if (!checkNet(false)) {
                    LogUtil.d(TAG, "当前无网络...");
                    return;
                }
                SystemUtil.hideInputWindow(mTitleBackBtn);
                // An empty list fails here before the per-match count check below.
                if (mAdapter.getCount() <= 0) {
                    showToast(R.string.jczq_choice_min_tips);//您至少需要标注两场赛事哦
                    return;
                }
                // Submitting needs at least two matches with picks, or one in single mode.
                if (mTotalChangCount < (mCurrentPlayType == 609 ? 1 : 2)) {
                    showToast(R.string.jczq_choice_min_tips);//您至少需要标注两场赛事哦
                    return;
                }
                // At least one pass type must be selected in either grid; the two grids never hold
                // selections at the same time.
                if (mChoiceTypeAdapter.getSelected().size() <= 0 && mChoiceTypeMoreAdapter.getSelected().size() <= 0) {
                    showToast(R.string.jczq_result_type_null);//您还没有选择过关方式哦
                    return;
                }
                // Without a passport the user is sent to login and the purchase stops; nothing is
                // queued to resume afterwards.
                Passport passport = IxnobexApp.getPassport();
                if (passport == null) {
                    showToast(R.string.not_login);
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // A passport without a real name opens a dialog whose confirm button goes to the
                // verification screen; the purchase is not retried.
                if (StringUtil.isNullOrEmpty(passport.getRealName())) {
                    showConfirmDialog(getString(R.string.lottery_result_fail_realname), new DialogInterface.OnClickListener() {//您尚未实名认证
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(SportFootballResultActivity.this, RealNameAuthActivity.class);
                            startActivity(intent);
                        }
                    }, R.string.lottery_result_fail_realname_go, R.string.cancel);//立即认证|取消
                    return;
                }

                // The multiple sent with the order is clamped to at least 1, while mTotalMoney was
                // computed from the raw field value in calculate.
                int count = mInputBeiEdt.getCount();
                if (count < 1) {
                    count = 1;//倍数
                }
                // Orders over 20000 are refused before the balance check, so an oversized order
                // never reaches the recharge prompt.
                if (mTotalMoney > 20000) {
                    showToast(R.string.max_bet_money);//您的投注总额已经超过单注限额最大2W
                    return;
                }
                // The balance is compared against money × 100; for example, money 12 needs an
                // intValue balance of at least 1200.
                if (IxnobexApp.getPassport().getBalanceMoney().intValue() < mTotalMoney * 100) {
                    showConfirmDialog(getString(R.string.lottery_result_fail_balance_less), new DialogInterface.OnClickListener() {//余额不足，请您先充值
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(SportFootballResultActivity.this, PaymentActivityNew.class);
                            startActivity(intent);
                        }
                    }, R.string.my_money_manager_pay, R.string.cancel);//立即充值|取消
                    return;
                }

                // 获得正确的串关格式

                String anteCode = getAnteCode();
                // getAnteCode returns null for an empty list and an empty string when every match
                // was skipped; in either case the empty-order toast is shown.
                if (!StringUtil.isNullOrEmpty(anteCode)) {
                    JCBuyRequest request = new JCBuyRequest();
                    request.setAnteCode(anteCode);
                    // Bet money is sent scaled by 100 and truncated to int, the same scale used in
                    // the balance check above.
                    request.setBetMoney((int) (mTotalMoney * 100));
                    GameType gameType;
                    // 609 is sent as game type JCZQDG with the DANGUANG plan type; every other
                    // play type maps through getGameTypeForSport with GUOGUANG.
                    if (mCurrentPlayType == 609) {
                        gameType = GameType.JCZQDG;
                        request.setPlanType(LotteryType.DANGUANG);
                    }
                    else {
                        gameType = GameType.getGameTypeForSport(mCurrentPlayType);
                        request.setPlanType(LotteryType.GUOGUANG);
                    }
                    request.setGameType(gameType);
                    // The bet count and multiple go separately; the request does not carry the
                    // money divided by anything.
                    request.setBetNum(mTotalCount);
                    request.setPlayTimes(count);

                    // Joins the selected pass-type names from the first grid, then the second,
                    // with commas; for example, two selected names A and B give "A,B".
                    StringBuilder typeSb = new StringBuilder();
                    List<ChuanTypeEnum> choiceList = mChoiceTypeAdapter.getSelected();
                    if (choiceList != null && choiceList.size() > 0) {
                        for (ChuanTypeEnum item : choiceList) {
                            typeSb.append(item.getName());
                            typeSb.append(",");
                        }
                    }
                    List<ChuanTypeEnum> choiceListMore = mChoiceTypeMoreAdapter.getSelected();
                    if (choiceListMore != null && choiceListMore.size() > 0) {
                        for (ChuanTypeEnum item : choiceListMore) {
                            typeSb.append(item.getName());
                            typeSb.append(",");
                        }
                    }
                    // Removes the trailing comma left by the loops; an empty builder is left
                    // unchanged.
                    if (typeSb.length() > 0) {
                        typeSb.deleteCharAt(typeSb.length() - 1);
                    }
                    request.setSgtypename(typeSb.toString());
                    request.setGameGroup("1");
                    request.setPassport(IxnobexApp.getPassport());

                    // The request is sent under the key "JCBuyRequest"; the reply comes back
                    // through onResult with AC_BUY_FOOTBALL_MATCH.
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("JCBuyRequest", request);
                    // This activity is both the context and the result callback, so onResult
                    // receives the server reply.
                    new LotteryManager().send(this, this, LotteryManager.AC_BUY_FOOTBALL_MATCH, data);
                }
                else {
                    showToast(R.string.lottery_choice_fail_order_is_empty);//您还没有选择比赛信息哦！如果您不知道如何选择，请参考【购买规则】
                }
                break;
            case R.id.lottery_bottom_hm:
                LogUtil.d(TAG, "提交定单....");
                if (!checkNet(false)) {
                    LogUtil.d(TAG, "当前无网络...");
                    return;
                }
                SystemUtil.hideInputWindow(mTitleBackBtn);
                // The group-buy path checks network, an empty list, login, real name and pass
                // type, then the money range; it does not check the per-match count or the
                // balance.
                if (mAdapter.getCount() <= 0) {
                    showToast(R.string.jczq_choice_min_tips);//您至少需要标注两场赛事哦
                    return;
                }
                Passport passports = IxnobexApp.getPassport();
                if (passports == null) {
                    showToast(R.string.not_login);
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (StringUtil.isNullOrEmpty(passports.getRealName())) {
                    showConfirmDialog(getString(R.string.lottery_result_fail_realname), new DialogInterface.OnClickListener() {//您尚未实名认证
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(SportFootballResultActivity.this, RealNameAuthActivity.class);
                            startActivity(intent);
                        }
                    }, R.string.lottery_result_fail_realname_go, R.string.cancel);//立即认证|取消
                    return;
                }

                if (mChoiceTypeAdapter.getSelected().size() <= 0 && mChoiceTypeMoreAdapter.getSelected().size() <= 0) {
                    showToast(R.string.jczq_result_type_null);//您还没有选择过关方式哦
                    return;
                }
                int count1 = mInputBeiEdt.getCount();
                if (count1 < 1) {
                    count1 = 1;//倍数
                }
                // A group-buy plan must total at least 8 and at most 20000.
                if (mTotalMoney < 8) {
                    showToast(R.string.hm_sponsor_toast);//合买最低金额不能小于8元
                    return;
                }
                if (mTotalMoney > 20000) {
                    showToast(R.string.max_bet_money);//您的投注总额已经超过单注限额最大2W
                    return;
                }

                // 获得正确的串关格式, 其中包括串关信息，赛事编号，赛事奖果
                String anteCode12 = getAnteCode();
                // The plan message is only built and passed to the sponsor screen; nothing is sent
                // to the server from here.
                if (!StringUtil.isNullOrEmpty(anteCode12)) {
                    JcUnitBuyOrderMessage message = new JcUnitBuyOrderMessage();
                    message.setAnteCode(anteCode12);
                    // Total money and the total share count both use the money truncated to int,
                    // so one share per unit of money.
                    message.setTotalmoney((int) mTotalMoney);
                    message.setBetNum(mTotalCount);
                    message.setPlanType(LotteryType.GUOGUANG);
                    message.setPlayTimes(count1);
                    // The pass-type label is taken from the text view's current content, which
                    // setChoiceTypeText fills with the comma-joined selected names.
                    message.setSgtypename(mChoiceTypeTxt.getText().toString());
                    // The plan end time is the earliest deadline of the matches now listed,
                    // passed to aheadOfTimeForMinute with 3 and formatted as "yyyy-MM-dd
                    // HH:mm:ss".
                    Date endTime = null;
                    // All listed matches count toward the earliest deadline, including those
                    // without picks.
                    for (SportFootballInfo item : mAdapter.getData()) {
                        if (endTime == null || item.getEndTime().compareTo(endTime) < 0) {
                            endTime = item.getEndTime();
                        }
                    }
                    message.setEndTime(StringUtil.formatDate("yyyy-MM-dd HH:mm:ss", StringUtil.aheadOfTimeForMinute(endTime, 3)));
                    message.setTitle(mPlanTitle);
                    message.setNote(mPlanTitle);
                    message.setUserCount("0");
                    message.setTotalShareCount(String.valueOf((int)mTotalMoney));
                    message.setRecruitNickName("");
                    message.setPlanType(null);
                    message.setGameGroup("1");
                    message.setGameType(GameType.getGameTypeForSport(mCurrentPlayType));
                    // Reuses the intent variable declared in the add-code case; Java scopes it to
                    // the whole switch block, and it is assigned here before use.
                    intent = new Intent(this, HmSponsorActivityNew.class);
                    intent.putExtra("JcUnitBuyOrderMessage", message);
                    startActivity(intent);

                }

                break;
            case R.id.sf_top_layout: //点空白区域
            case R.id.sf_top_layout_shou_qi:
                colseChoiceType();
                break;
        }
    }

    /**
     * Builds the order string. Each match contributes "<id>|<league>|<codes>#<odds>|<dan flag>|0",
     * and matches are joined with "/". Codes and odds are comma lists at the same positions, and
     * the odds come from the match's odds array indexed by each pick's getIndex.
     */
    private String getAnteCode() {

        List<SportFootballInfo> results = mAdapter.getData();
        String anteCode12 = null;
        // An empty adapter list skips everything and returns null rather than an empty string.
        if (results.size() > 0) {
            StringBuilder anteCode1 = new StringBuilder();
            for (SportFootballInfo item : results) {
                List<WinFlatLoseEnum> wfl_list = item.getWflSelectedList();
                List<WinFlatLoseEnum> rqw_list = item.getRqWflSelectedList();
                List<TotalGoalEnum> tot_list = item.getTotalGoalSelectedList();
                List<ScoreEnum> sco_list = item.getScoreSelectedList();
                List<HalfFullWinEnum> half_list = item.getHalfFullSelectedList();
                // A match is skipped only when all five selection lists are empty; the branch
                // below then reads only the list for the current play type.
                if (wfl_list.size() == 0 && rqw_list.size() == 0 && tot_list.size() == 0 && sco_list.size() == 0 && half_list.size() == 0)
                    continue;
                //1.赛事id
                anteCode1.append(item.getId());
                // The id and league fields go first for every included match, before the play-type
                // section.
                anteCode1.append("|");
                //2.联赛
                anteCode1.append(item.getLeague());
                anteCode1.append("|");
                //3. 赛事奖果
                int playType = mCurrentPlayType;
                // Single-pass orders are encoded exactly like mixed ones, with a market prefix on
                // every code.
                if (playType == 609) //单关按混投格式提交
                    playType = 602;

                // For 600 and 601 only the non-handicap win-draw-lose picks are written, as
                // "codes#odds"; for example, two picks give "c1,c2#o1,o2".
                if (playType == 600
                        || playType == 601) {
                    List<WinFlatLoseEnum> selected = item.getWflSelectedList();
                    if (selected != null && selected.size() > 0) {
                        // The odds array must line up with the enum indexes; an index beyond its
                        // length throws ArrayIndexOutOfBoundsException.
                        String[] times = item.getWflTimes();
                        StringBuilder codeSb1 = new StringBuilder();
                        StringBuilder codeSb2 = new StringBuilder();
                        for (WinFlatLoseEnum curItem : selected) {
                            codeSb1.append(curItem.getCode());
                            codeSb1.append(",");
                            codeSb2.append(times[curItem.getIndex()]);
                            codeSb2.append(",");
                        }
                        // Strips the trailing separator from both lists so the codes and odds stay
                        // pairwise aligned.
                        StringUtil.deleteEndStringForStringBuilder(codeSb1, ",");
                        StringUtil.deleteEndStringForStringBuilder(codeSb2, ",");

                        anteCode1.append(codeSb1.toString());
                        anteCode1.append("#");
                        anteCode1.append(codeSb2.toString());
                    }
                } else if (playType == 604) {
                    List<ScoreEnum> selected = item.getScoreSelectedList();
                    if (selected != null && selected.size() > 0) {
                        String[] times = item.getScoreTimes();
                        StringBuilder codeSb1 = new StringBuilder();
                        StringBuilder codeSb2 = new StringBuilder();
                        for (ScoreEnum curItem : selected) {
                            codeSb1.append(curItem.getCode());
                            codeSb1.append(",");
                            codeSb2.append(times[curItem.getIndex()]);
                            codeSb2.append(",");
                        }
                        StringUtil.deleteEndStringForStringBuilder(codeSb1, ",");
                        StringUtil.deleteEndStringForStringBuilder(codeSb2, ",");
                        anteCode1.append(codeSb1.toString());
                        anteCode1.append("#");
                        anteCode1.append(codeSb2.toString());
                    }
                } else if (playType == 603) {
                    List<TotalGoalEnum> selected = item.getTotalGoalSelectedList();
                    if (selected != null && selected.size() > 0) {
                        String[] times = item.getTotalGoalTimes();
                        StringBuilder codeSb1 = new StringBuilder();
                        StringBuilder codeSb2 = new StringBuilder();
                        for (TotalGoalEnum curItem : selected) {
                            codeSb1.append(curItem.getCode());
                            codeSb1.append(",");
                            codeSb2.append(times[curItem.getIndex()]);
                            codeSb2.append(",");
                        }
                        StringUtil.deleteEndStringForStringBuilder(codeSb1, ",");
                        StringUtil.deleteEndStringForStringBuilder(codeSb2, ",");
                        anteCode1.append(codeSb1.toString());
                        anteCode1.append("#");
                        anteCode1.append(codeSb2.toString());
                    }
                } else if (playType == 605) {
                    List<HalfFullWinEnum> selected = item.getHalfFullSelectedList();
                    if (selected != null && selected.size() > 0) {
                        String[] times = item.getHalfFullTimes();
                        StringBuilder codeSb1 = new StringBuilder();
                        StringBuilder codeSb2 = new StringBuilder();
                        for (HalfFullWinEnum curItem : selected) {
                            codeSb1.append(curItem.getCode());
                            codeSb1.append(",");
                            codeSb2.append(times[curItem.getIndex()]);
                            codeSb2.append(",");
                        }
                        StringUtil.deleteEndStringForStringBuilder(codeSb1, ",");
                        StringUtil.deleteEndStringForStringBuilder(codeSb2, ",");
                        anteCode1.append(codeSb1.toString());
                        anteCode1.append("#");
                        anteCode1.append(codeSb2.toString());
                    }
                } else if (playType == 602) { //混投
                    // In mixed mode every pick, across all five markets, is written into one
                    // shared pair of builders, so each match has a single "#" between its codes
                    // and its odds.
                    StringBuilder codeSb1 = new StringBuilder();
                    StringBuilder codeSb2 = new StringBuilder();

                    List<WinFlatLoseEnum> selected1 = item.getWflSelectedList();
                    if (selected1 != null && selected1.size() > 0) {
                        String[] times = item.getWflTimes();
                        for (WinFlatLoseEnum curItem : selected1) {
                            // Each code gets the market tag and "*" in front, for example
                            // "FT001*<code>", so the server can tell which market a pick belongs
                            // to.
                            codeSb1.append("FT001");//非让球胜平负
                            codeSb1.append("*");
                            codeSb1.append(curItem.getCode());
                            codeSb1.append(",");
                            codeSb2.append(times[curItem.getIndex()]);
                            codeSb2.append(",");
                        }
                    }
                    List<WinFlatLoseEnum> selected2 = item.getRqWflSelectedList();
                    if (selected2 != null && selected2.size() > 0) {
                        String[] times = item.getRqWflTimes();
                        for (WinFlatLoseEnum curItem : selected2) {
                            codeSb1.append("FT006");//让球胜平负
                            codeSb1.append("*");
                            codeSb1.append(curItem.getCode());
                            codeSb1.append(",");
                            codeSb2.append(times[curItem.getIndex()]);
                            codeSb2.append(",");
                        }
                    }
                    List<ScoreEnum> selected3 = item.getScoreSelectedList();
                    if (selected3 != null && selected3.size() > 0) {
                        String[] times = item.getScoreTimes();
                        for (ScoreEnum curItem : selected3) {
                            codeSb1.append("FT002");//比分
                            codeSb1.append("*");
                            codeSb1.append(curItem.getCode());
                            codeSb1.append(",");
                            codeSb2.append(times[curItem.getIndex()]);
                            codeSb2.append(",");
                        }
                    }
                    List<TotalGoalEnum> selected4 = item.getTotalGoalSelectedList();
                    if (selected4 != null && selected4.size() > 0) {
                        String[] times = item.getTotalGoalTimes();
                        for (TotalGoalEnum curItem : selected4) {
                            codeSb1.append("FT003");//总进球
                            codeSb1.append("*");
                            codeSb1.append(curItem.getCode());
                            codeSb1.append(",");
                            codeSb2.append(times[curItem.getIndex()]);
                            codeSb2.append(",");
                        }
                    }
                    List<HalfFullWinEnum> selected5 = item.getHalfFullSelectedList();
                    if (selected5 != null && selected5.size() > 0) {
                        String[] times = item.getHalfFullTimes();
                        for (HalfFullWinEnum curItem : selected5) {
                            codeSb1.append("FT004"); //半全场
                            codeSb1.append("*");
                            codeSb1.append(curItem.getCode());
                            codeSb1.append(",");
                            codeSb2.append(times[curItem.getIndex()]);
                            codeSb2.append(",");
                        }
                    }

                    // The trailing comma is removed once, after all five markets, not per market.
                    StringUtil.deleteEndStringForStringBuilder(codeSb1, ",");
                    StringUtil.deleteEndStringForStringBuilder(codeSb2, ",");
                    anteCode1.append(codeSb1.toString());
                    anteCode1.append("#");
                    anteCode1.append(codeSb2.toString());
                }

                //4. 胆拖标记
                anteCode1.append("|");
                // The dan flag is "1" or "0", taken from the match's isDanDuo.
                if (item.isDanDuo()) {
                    anteCode1.append("1");
                } else {
                    anteCode1.append("0");
                }
                //5. 让球方向，固定为0
                anteCode1.append("|");
                // The last field is always the literal "0".
                anteCode1.append("0");

                // Every match ends with "/", and the last one is removed after the loop.
                anteCode1.append("/");
            }
            // Only the final "/" is removed; with every match skipped the builder stays empty and
            // the method returns "".
            if (anteCode1.length() > 0) {
                anteCode1.deleteCharAt(anteCode1.length() - 1);
            }
            // Logged in full at debug level before being returned.
            anteCode12 = anteCode1.toString();

            LogUtil.d(TAG, "anteCode: " + anteCode12);

        }
        return anteCode12;
    }

    /**
     * With matches listed, leaving needs confirmation; with an empty list the activity closes at
     * once. Either way the soft keyboard is hidden first.
     */
    private void comfirmExit() {
        if (mAdapter.getCount() > 0) {
            showConfirmDialog(R.string.lottery_result_exit_tips_msg, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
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
    public void onCalculateChanged(int resultMode, int changCount) {
        // Callbacks for a play type other than the current one are ignored, so stale adapter
        // events do not trigger a recount.
        if (resultMode == mCurrentPlayType) {
            mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
            mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
        }
    }

    private class MyOnCountEditChangeListener implements CountEditText.OnCountEditChangeListener {

        /**
         * Called for changes in either multiple field; it copies the value to the other field and
         * recounts.
         */
        public void onChange(CountEditText view) {
            int count = view.getCount();
            if (view == mInputBeiEdt) {
                // Compared by reference to find which field fired, so the value is pushed only to
                // the other one.
                mChoiceTypeInputBeiEdt.setCount(count);
            } else if (view == mChoiceTypeInputBeiEdt) {
                mInputBeiEdt.setCount(count);
            }
            mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
            mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
        }

        public void onMax(CountEditText view) {
            showToast(getString(R.string.input_max, view.getMax()));
        }
    }

    /**
     * Grid adapter for the multi-pass choices. At most one entry is selected at a time, and
     * choosing one clears the single-pass grid.
     */
    private class ChoiceTypeMoreAdapter extends BaseAdapter {
        private Context mContext;
        private List<ChuanTypeEnum> mData;
        private List<ChuanTypeEnum> mSelectedData = new ArrayList<ChuanTypeEnum>();

        public ChoiceTypeMoreAdapter(Context context) {
            mContext = context;
        }

        /**
         * A non-empty list replaces the choices and drops any selection missing from it; an empty
         * or null list clears both the current choices and the selection.
         */
        public void setData(List<ChuanTypeEnum> data) {
            if (data != null && data.size() > 0) {
                this.mData = data;
                // Selections are filtered with contains, so this relies on the ChuanTypeEnum
                // values matching by equality.
                boolean isEmpty = mSelectedData.size() == 0;
                if (!isEmpty) {
                    List<ChuanTypeEnum> remove = new ArrayList<ChuanTypeEnum>();
                    for (ChuanTypeEnum item : mSelectedData) {
                        if (!mData.contains(item)) {
                            remove.add(item);
                        }
                    }
                    if (remove.size() > 0) {
                        mSelectedData.removeAll(remove);
                    }
                }
                notifyDataSetChanged();
            } else if (mData != null) {
                mData.clear();
                if (mSelectedData != null) {
                    mSelectedData.clear();
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Skips the redraw when nothing was selected.
         */
        public void clearAllSelected() {
            if (mSelectedData.size() > 0) {
                mSelectedData.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Returns the live selection list itself; calculate, setChoiceTypeText and the submit code
         * read it directly.
         */
        public List<ChuanTypeEnum> getSelected() {
            return mSelectedData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view holder reuse: a new row is inflated only when no recycled view is
            // given.
            ChoiceTypeViewHolder holder = null;
            View view;
            if (convertView == null) {
                holder = new ChoiceTypeViewHolder();
                view = View.inflate(mContext, R.layout.choice_type_popup_item, null);
                holder.tb = (ToggleButton) view.findViewById(R.id.choice_k3_type_item_tb);
                view.setTag(holder);
            } else {
                holder = (ChoiceTypeViewHolder) convertView.getTag();
                view = convertView;
            }
            // With no data the row is returned unbound, though getCount is then 0 so the grid asks
            // for none.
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

                // A new listener is set on every bind, so the captured choiceType always matches
                // the row's current position.
                holder.tb.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ToggleButton tb = (ToggleButton) v;
                        // Clicking any entry, even the one already selected, clears the other grid
                        // and leaves this entry as the only selection.
                        mChoiceTypeAdapter.clearAllSelected();
                        mSelectedData.clear();
                        mSelectedData.add(choiceType);
                        tb.setChecked(true);
                        notifyDataSetChanged();
                        // Only the totals are recomputed; the pass-type label is refreshed later,
                        // when the panel closes or the grids are rebuilt.
                        mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
                    }

                });

            }
            return view;
        }

        @Override
        public int getCount() {
            if (mData != null) {
                return mData.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mData != null) {
                return mData.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (mData != null) {
                return position;
            }
            return 0;
        }
    }

    /**
     * Grid adapter for the single-pass choices. Entries toggle on and off independently, and any
     * click clears the multi-pass grid.
     */
    private class ChoiceTypeAdapter extends BaseAdapter {
        private Context mContext;
        private List<ChuanTypeEnum> mData;
        private List<ChuanTypeEnum> mSelectedData = new ArrayList<ChuanTypeEnum>();

        public ChoiceTypeAdapter(Context context) {
            mContext = context;
        }
        /**
         * Adds without checking whether the value is already present; calculateChangShu calls it
         * once before setData so the default survives the trimming.
         */
        public void addSelectedData(ChuanTypeEnum data) {
            mSelectedData.add(data);
        }
        public void setData(List<ChuanTypeEnum> data) {
            if (data != null && data.size() > 0) {
                this.mData = data;
                boolean isEmpty = mSelectedData.size() == 0;
                if (!isEmpty) {
                    List<ChuanTypeEnum> remove = new ArrayList<ChuanTypeEnum>();
                    for (ChuanTypeEnum item : mSelectedData) {
                        if (!mData.contains(item)) {
                            remove.add(item);
                        }
                    }
                    if (remove.size() > 0) {
                        mSelectedData.removeAll(remove);
                    }
                }
                notifyDataSetChanged();
            } else if (mData != null) {
                mData.clear();
                if (mSelectedData != null) {
                    mSelectedData.clear();
                }
                notifyDataSetChanged();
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
            View view;
            if (convertView == null) {
                holder = new ChoiceTypeViewHolder();
                view = View.inflate(mContext, R.layout.choice_type_popup_item, null);
                holder.tb = (ToggleButton) view.findViewById(R.id.choice_k3_type_item_tb);
                view.setTag(holder);
            } else {
                holder = (ChoiceTypeViewHolder) convertView.getTag();
                view = convertView;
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
                        ToggleButton tb = (ToggleButton) v;
                        // A click toggles membership: selected entries are removed and unselected
                        // ones added, and the button state is set to match.
                        if (mSelectedData.contains(choiceType)) {
                            mSelectedData.remove(choiceType);
                            tb.setChecked(false);


                        } else {
                            mSelectedData.add(choiceType);
                            tb.setChecked(true);
                        }
                        // Runs on every click, so the two grids never both hold a selection.
                        mChoiceTypeMoreAdapter.clearAllSelected();//清空勾选的 另一个选择框数据
                        notifyDataSetChanged();//更新界面
                        //发送信息 进行计算
                        mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
                    }

                });

            }
            return view;
        }


        @Override
        public int getCount() {
            if (mData != null) {
                return mData.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mData != null) {
                return mData.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (mData != null) {
                return position;
            }
            return 0;
        }
    }

    /**
     * Holds the one ToggleButton of a grid row, stored as the row view's tag.
     */
    private class ChoiceTypeViewHolder {
        private ToggleButton tb;
    }

    /**
     * Serialises the recount and total work on the activity's thread. The inner class can read the
     * activity's fields and adapters directly.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages carry no data; each case reads the current adapter and grid state when it
            // runs.
            switch (msg.what) {
                case WHAT_CACULATE_ORDER:
                    // Drops any further pending total requests, since one run already reflects the
                    // current state.
                    removeMessages(WHAT_CACULATE_ORDER);
                    calculate();
                    break;
                case WHAT_CACULATE_CHANG_SHU: //计算场次
                    // Not deduplicated, so each posted recount runs.
                    calculateChangShu();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        /**
         * Counts the matches with picks for the current play type and records whether score,
         * half/full or total-goal picks are present. It then caps the count and rebuilds both
         * pass-type grids. For example, six matches with score picks give count 6, capped to 4.
         */
        private void calculateChangShu() {
            // Null entries in the list are skipped, not counted.
            List<SportFootballInfo> list = mAdapter.getData();
            // Set when any score or half/full pick exists; it imposes the tightest cap of 4.
            int halfAndScore = 0;//半全场或者比分
            int totoalGoal = 0;//总进球
            int changShu = 0;//场数
            for (SportFootballInfo item : list) {
                if (item == null) {
                    continue;
                }
                // Each non-mixed play type counts a match only if that play type's own list is
                // non-empty.
                if (mCurrentPlayType == 600
                        || mCurrentPlayType == 601) {
                    List<WinFlatLoseEnum> selected = item.getWflSelectedList();
                    if (selected != null && selected.size() > 0) {
                        changShu ++;
                    }
                } else if (mCurrentPlayType == 604) {
                    List<ScoreEnum> selected = item.getScoreSelectedList();
                    if (selected != null && selected.size() > 0) {
                        changShu ++;
                        halfAndScore = 1;
                    }
                } else if (mCurrentPlayType == 603) {
                    List<TotalGoalEnum> selected = item.getTotalGoalSelectedList();
                    if (selected != null && selected.size() > 0) {
                        changShu ++;
                        totoalGoal = 1;
                    }
                } else if (mCurrentPlayType == 605) {
                    List<HalfFullWinEnum> selected = item.getHalfFullSelectedList();
                    if (selected != null && selected.size() > 0) {
                        changShu ++;
                        halfAndScore = 1;
                    }
                } else if (mCurrentPlayType == 602) {//混投
                    // In mixed mode a match counts once, however many markets it has picks in, but
                    // every market still sets its cap flag.
                    boolean isHave = false;
                    List<WinFlatLoseEnum> selected1 = item.getWflSelectedList();
                    if (selected1 != null && selected1.size() > 0) {
                        isHave = true;
                    }
                    List<WinFlatLoseEnum> selected2 = item.getRqWflSelectedList();
                    if (selected2 != null && selected2.size() > 0) {
                        isHave = true;
                    }
                    List<ScoreEnum> selected3 = item.getScoreSelectedList();
                    if (selected3 != null && selected3.size() > 0) {
                        isHave = true;
                        halfAndScore = 1;
                    }
                    List<TotalGoalEnum> selected4 = item.getTotalGoalSelectedList();
                    if (selected4 != null && selected4.size() > 0) {
                        isHave = true;
                        totoalGoal = 1;
                    }
                    List<HalfFullWinEnum> selected5 = item.getHalfFullSelectedList();
                    if (selected5 != null && selected5.size() > 0) {
                        isHave = true;
                        halfAndScore = 1;
                    }
                    if (isHave)
                        changShu ++;
                } else if (mCurrentPlayType == 609) { //单关
                    // Single-pass mode counts matches with picks in any market and sets no cap
                    // flags, since it uses only the single pass type.
                    boolean isHave = false;
                    List<WinFlatLoseEnum> selected1 = item.getWflSelectedList();
                    if (selected1 != null && selected1.size() > 0) {
                        isHave = true;
                    }
                    List<WinFlatLoseEnum> selected2 = item.getRqWflSelectedList();
                    if (selected2 != null && selected2.size() > 0) {
                        isHave = true;
                    }
                    List<ScoreEnum> selected3 = item.getScoreSelectedList();
                    if (selected3 != null && selected3.size() > 0) {
                        isHave = true;
                    }
                    List<TotalGoalEnum> selected4 = item.getTotalGoalSelectedList();
                    if (selected4 != null && selected4.size() > 0) {
                        isHave = true;
                    }
                    List<HalfFullWinEnum> selected5 = item.getHalfFullSelectedList();
                    if (selected5 != null && selected5.size() > 0) {
                        isHave = true;
                    }
                    if (isHave)
                        changShu ++;
                }
            }
            // Read by the submit check that requires at least two matches, or one in single mode (609).
            mTotalChangCount = changShu;

            // In single-pass mode the first grid offers exactly one entry, TYPE_SINGLE, and the
            // second grid is emptied.
            if (mCurrentPlayType == 609) {//单关
                List<ChuanTypeEnum> data = new ArrayList<ChuanTypeEnum>();
                data.add(ChuanTypeEnum.TYPE_SINGLE);//单关
                // TYPE_SINGLE is preselected on the first rebuild only, so a later deselection by
                // the user is kept.
                if (mIsFirstInit) {//第一次初始化
                    LogUtil.d(TAG, "mIsFirstInit: " + mIsFirstInit);
                    // The default is added before setData, so setData's trimming keeps it because
                    // it is present in the new list.
                    mChoiceTypeAdapter.addSelectedData(data.get(data.size() - 1));//默认选定单关
                    mIsFirstInit = false;//关闭第一次初始化
                }
                // A fresh list is built on each call, so clearing it inside setData never touches
                // shared data.
                mChoiceTypeAdapter.setData(data);//设置单一过关方式
                mChoiceTypeMoreAdapter.setData(new ArrayList<ChuanTypeEnum>());//设置串关过关方式
            } else {
                // The cap applies only to the count used for the pass-type lists; mTotalChangCount
                // keeps the real number.
                int count = mTotalChangCount;

                // Score or half/full picks win over total-goal picks: with both present the cap is
                // 4, not 6.
                if (halfAndScore != 0) {
                    if (count > 4) {
                        count = 4;//比分或者半全场最大4串1
                    }
                } else if (totoalGoal != 0) {
                    if (count > 6) {
                        count = 6;//总进球最大6串1
                    }
                } else {
                    if (count > 8) {
                        count = 8;//其他最大8串1
                    }
                }

                // The offered pass types depend only on the capped count; for example, 10 plain
                // win-draw-lose matches are capped to 8 before getEnum is called.
                List<ChuanTypeEnum> data = ChuanTypeEnum.getEnum(count);
                // On the first rebuild the last entry of getEnum's list is preselected in the
                // single-pass grid.
                if (mIsFirstInit) {
                    LogUtil.d(TAG, "mIsFirstInit: " + mIsFirstInit);
                    mChoiceTypeAdapter.addSelectedData(data.get(data.size() - 1));//默认选定最大串关
                    mIsFirstInit = false;
                }
                // setData also drops selections that the new, possibly smaller, list no longer
                // offers, for example after matches are removed.
                mChoiceTypeAdapter.setData(data);//设置单一过关方式
                mChoiceTypeMoreAdapter.setData(ChuanTypeEnum.getEnumMore(count));//设置串关过关方式
            }

            // The label is refreshed after both grids are rebuilt, so it reflects any selections
            // dropped by the trimming.
            setChoiceTypeText(); //设置选中的投注方式
        }

         /**
          * Builds a string of the odds of all picks, joined by codeSplit within a match and
          * partSplit between matches, and asks LotteryUtil for bet count, minimum and maximum
          * prize once per selected pass type. It then sets the totals and both bottom texts.
          */
         private void calculate() {
            LogUtil.d(TAG, "calculate()...");
            // Both grids' selections are merged, though at most one grid holds any at a time.
            List<ChuanTypeEnum> choiceList = new ArrayList<ChuanTypeEnum>();
            choiceList.addAll(mChoiceTypeAdapter.getSelected());
            choiceList.addAll(mChoiceTypeMoreAdapter.getSelected());
            List<SportFootballInfo> data = mAdapter.getData();
            // With no pass type or no matches, the totals are zeroed and the bottom text shows 0
            // bets and 0 money with the current multiple.
            if (choiceList.size() == 0 || data == null || data.size() <= 0) { //没选投注方式或者没投注
                mTotalCount = 0;
                mTotalMoney = 0;
                mBottomCountTxt.setText(Html.fromHtml(getString(
                        R.string.jczq_result_total_drawinfo, 0, mInputBeiEdt.getCount(), "0")));
                mBottomTipsTwoTxt.setText("");
                return;
            }

            // Only odds go into this string, not pick codes; LotteryUtil derives the count and
            // prize range from the odds alone.
            StringBuilder codeSb = new StringBuilder();
            // The two separators come from LotteryUtil so the string is built with the same
            // delimiters getSportFootballCout splits on.
            String codeSplit = LotteryUtil.SPORT_FOOTBALL_CODE_SPLIT;
            String partSplit = LotteryUtil.SPORT_FOOTBALL_PART_SPLIT;
             String[] times;
             List<?> selected;

            // Each single-market branch reads only that market's list and odds, so matches without
            // picks there add nothing.
            if (mCurrentPlayType == 600
                    || mCurrentPlayType == 601) { //胜平负
                for (SportFootballInfo item : data) {
                    times = item.getWflTimes();
                    selected = item.getWflSelectedList();
                    if (selected != null && selected.size() > 0) {
                        int size = selected.size();
                        for (int i = 0; i < size; i++) {
                            WinFlatLoseEnum curItem = (WinFlatLoseEnum) selected.get(i);
                            // The odds array is indexed by the pick's enum index, as in
                            // getAnteCode.
                            codeSb.append(times[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        // Strips the last codeSplit of this match before partSplit closes it; for
                        // two picks the match adds "o1<codeSplit>o2<partSplit>".
                        StringUtil.deleteEndStringForStringBuilder(codeSb, codeSplit);
                        codeSb.append(partSplit);
                    }
                }
            } else if (mCurrentPlayType == 604) { //比分
                for (SportFootballInfo item : data) {
                    times = item.getScoreTimes();
                    selected = item.getScoreSelectedList();
                    if (selected != null && selected.size() > 0) {
                        int size = selected.size();
                        for (int i = 0; i < size; i++) {
                            ScoreEnum curItem = (ScoreEnum) selected.get(i);
                            codeSb.append(times[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        StringUtil.deleteEndStringForStringBuilder(codeSb, codeSplit);
                        codeSb.append(partSplit);
                    }
                }
            } else if (mCurrentPlayType == 603) { //总进球
                for (SportFootballInfo item : data) {
                    times = item.getTotalGoalTimes();
                    selected = item.getTotalGoalSelectedList();
                    if (selected != null && selected.size() > 0) {
                        int size = selected.size();
                        for (int i = 0; i < size; i++) {
                            TotalGoalEnum curItem = (TotalGoalEnum) selected.get(i);
                            codeSb.append(times[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        StringUtil.deleteEndStringForStringBuilder(codeSb, codeSplit);
                        codeSb.append(partSplit);
                    }
                }
            } else if (mCurrentPlayType == 605) { //半全场
                for (SportFootballInfo item : data) {
                    times = item.getHalfFullTimes();
                    selected = item.getHalfFullSelectedList();
                    if (selected != null && selected.size() > 0) {
                        int size = selected.size();
                        for (int i = 0; i < size; i++) {
                            HalfFullWinEnum curItem = (HalfFullWinEnum) selected.get(i);
                            codeSb.append(times[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        StringUtil.deleteEndStringForStringBuilder(codeSb, codeSplit);
                        codeSb.append(partSplit);
                    }
                }
            } else if (mCurrentPlayType == 602) { //混投
                // Mixed mode puts the odds of all five markets of one match into one part, so
                // getSportFootballCout sees them as one match.
                for (SportFootballInfo item : data) {
                    boolean isHave = false;
                    List<WinFlatLoseEnum> selected1;
                    String[] times1;
                    selected1 = item.getWflSelectedList();
                    if (selected1 != null && selected1.size() > 0) {
                        times1 = item.getWflTimes();
                        int size = selected1.size();
                        for (int i = 0; i < size; i++) {
                            WinFlatLoseEnum curItem = selected1.get(i);
                            codeSb.append(times1[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        // isHave makes sure a match with no picks in any market adds no empty
                        // part.
                        isHave = true;
                    }
                    List<WinFlatLoseEnum> selected2;
                    String[] times2;
                    selected2 = item.getRqWflSelectedList();
                    if (selected2 != null && selected2.size() > 0) {
                        times2 = item.getRqWflTimes();
                        int size = selected2.size();
                        for (int i = 0; i < size; i++) {
                            WinFlatLoseEnum curItem = selected2.get(i);
                            codeSb.append(times2[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        isHave = true;
                    }
                    List<ScoreEnum> selected3;
                    String[] times3;
                    selected3 = item.getScoreSelectedList();
                    if (selected3 != null && selected3.size() > 0) {
                        times3 = item.getScoreTimes();
                        int size = selected3.size();
                        for (int i = 0; i < size; i++) {
                            ScoreEnum curItem = selected3.get(i);
                            codeSb.append(times3[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        isHave = true;
                    }
                    List<TotalGoalEnum> selected4;
                    String[] times4;
                    selected4 = item.getTotalGoalSelectedList();
                    if (selected4 != null && selected4.size() > 0) {
                        times4 = item.getTotalGoalTimes();
                        int size = selected4.size();
                        for (int i = 0; i < size; i++) {
                            TotalGoalEnum curItem = selected4.get(i);
                            codeSb.append(times4[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        isHave = true;
                    }
                    List<HalfFullWinEnum> selected5;
                    String[] times5;
                    selected5 = item.getHalfFullSelectedList();
                    if (selected5 != null && selected5.size() > 0) {
                        times5 = item.getHalfFullTimes();
                        int size = selected5.size();
                        for (int i = 0; i < size; i++) {
                            HalfFullWinEnum curItem = selected5.get(i);
                            codeSb.append(times5[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        isHave = true;
                    }
                    // The trailing codeSplit is stripped once per match, after all its markets.
                    if (isHave) {
                        // 删除结尾 codeSplit
                        StringUtil.deleteEndStringForStringBuilder(codeSb, codeSplit);
                        codeSb.append(partSplit);
                    }
                }
            } else if (mCurrentPlayType == 609) { //单关
                for (SportFootballInfo item : data) {
                    boolean isHave = false;
                    List<WinFlatLoseEnum> selected1;
                    String[] times1;
                    selected1 = item.getWflSelectedList();
                    if (selected1 != null && selected1.size() > 0) {
                        times1 = item.getWflTimes();
                        int size = selected1.size();
                        for (int i = 0; i < size; i++) {
                            WinFlatLoseEnum curItem = selected1.get(i);
                            codeSb.append(times1[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        isHave = true;
                    }

                    List<WinFlatLoseEnum> selected2;
                    String[] times2;
                    selected2 = item.getRqWflSelectedList();
                    if (selected2 != null && selected2.size() > 0) {
                        times2 = item.getRqWflTimes();
                        int size = selected2.size();
                        for (int i = 0; i < size; i++) {
                            WinFlatLoseEnum curItem = selected2.get(i);
                            codeSb.append(times2[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        isHave = true;
                    }

                    List<ScoreEnum> selected3;
                    String[] times3;
                    selected3 = item.getScoreSelectedList();
                    if (selected3 != null && selected3.size() > 0) {
                        times3 = item.getScoreTimes();
                        int size = selected3.size();
                        for (int i = 0; i < size; i++) {
                            ScoreEnum curItem = selected3.get(i);
                            codeSb.append(times3[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        isHave = true;
                    }
                    List<TotalGoalEnum> selected4;
                    String[] times4;
                    selected4 = item.getTotalGoalSelectedList();
                    if (selected4 != null && selected4.size() > 0) {
                        times4 = item.getTotalGoalTimes();
                        int size = selected4.size();
                        for (int i = 0; i < size; i++) {
                            TotalGoalEnum curItem = selected4.get(i);
                            codeSb.append(times4[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        isHave = true;
                    }
                    List<HalfFullWinEnum> selected5;
                    String[] times5;
                    selected5 = item.getHalfFullSelectedList();
                    if (selected5 != null && selected5.size() > 0) {
                        times5 = item.getHalfFullTimes();
                        int size = selected5.size();
                        for (int i = 0; i < size; i++) {
                            HalfFullWinEnum curItem = selected5.get(i);
                            codeSb.append(times5[curItem.getIndex()]);
                            codeSb.append(codeSplit);
                        }
                        isHave = true;
                    }
                    if (isHave) {
                        StringUtil.deleteEndStringForStringBuilder(codeSb, codeSplit);
                        codeSb.append(partSplit);
                    }
                }
            }

            // Removes the final partSplit so the string ends with the last match's odds.
            StringUtil.deleteEndStringForStringBuilder(codeSb, partSplit);

            LogUtil.d(TAG, "codeSb: " + codeSb.toString());

            // An empty odds string, for example when no listed match has picks for the current
            // play type, zeroes the totals just like the early return.
            if (codeSb.length() <= 0) {
                mTotalCount = 0;
                mTotalMoney = 0;
                mBottomCountTxt.setText(Html.fromHtml(getString(
                        R.string.jczq_result_total_drawinfo, 0, mInputBeiEdt.getCount(), "0")));
                mBottomTipsTwoTxt.setText("");
                return;
            }

            // Zero stands for "not yet set" in minWin, which is initialised on the first pass
            // type.
            double minWin = 0;
            double maxWin = 0;
            double totalCount = 0;
            for (ChuanTypeEnum item : choiceList) {
                // Each selected pass type is evaluated separately on the same odds string. The
                // result holds the bet count at index 0, the minimum prize at 1 and the maximum at
                // 2.
                double[] result = LotteryUtil.getSportFootballCout(mCurrentPlayType,
                        item, codeSb.toString(), codeSplit, partSplit);
                // Bet counts add up across pass types; for example, 3 bets from one type and 1
                // from another give 4.
                totalCount += result[0];
                // The minimum is the smallest result across types, but because zero means unset, a
                // zero from one type is replaced by the next type's value.
                if (minWin == 0 || result[1] < minWin) { //初始化minWin
                    minWin = result[1];
                }
                // The maximum prize adds up across pass types instead of taking the largest.
                maxWin += result[2];
            }

            LogUtil.d(TAG, "totalCount: " + totalCount);

            // The double total is truncated to int before it is used for money and stored as the
            // bet count.
            mTotalCount = (int) totalCount;
            int beiCount = mInputBeiEdt.getCount();
            // For example, 4 bets with multiple 3 give 4 × 3 × 2 = 24.
            mTotalMoney = mTotalCount * beiCount * MONEY_PER;
            mBottomCountTxt.setText(Html.fromHtml(getString(R.string.jczq_result_total_drawinfo,
                    mTotalCount, beiCount, mNumberDf.format(mTotalMoney))));

            // The prize range is scaled by the same MONEY_PER × multiple as the money and printed
            // with two decimals; a minimum of 1.5 with multiple 2 shows as "6.00".
            mBottomTipsTwoTxt.setText(getString(R.string.jczq_result_min_max,
                    StringUtil.formatDouble("#0.00", minWin * MONEY_PER * beiCount),
                    StringUtil.formatDouble("#0.00", maxWin * MONEY_PER * beiCount)));
        }
    }

    /**
     * 设置选中的串关方式
     */
    private void setChoiceTypeText() {
        // Names from the single-pass grid come first, then the multi-pass grid, joined with
        // commas.
        StringBuffer choiceTypeSb = new StringBuffer();
        List<ChuanTypeEnum> choice1Data = mChoiceTypeAdapter.getSelected();
        for (ChuanTypeEnum item : choice1Data) {
            choiceTypeSb.append(item.getName());
            choiceTypeSb.append(",");
        }
        List<ChuanTypeEnum> choice2Data = mChoiceTypeMoreAdapter.getSelected();
        for (ChuanTypeEnum item : choice2Data) {
            choiceTypeSb.append(item.getName());
            choiceTypeSb.append(",");
        }
        // Only a non-empty list replaces the label, after the trailing comma is removed.
        if (choiceTypeSb.length() > 0) {
            choiceTypeSb.deleteCharAt(choiceTypeSb.length() - 1);
            mChoiceTypeTxt.setText(choiceTypeSb.toString());
        } else {
            // With nothing selected the label falls back to the HTML tip set in initView.
            mChoiceTypeTxt.setText(Html.fromHtml(getString(R.string.jczq_result_tips)));
        }
    }

    /**
     * 打开选择投注方式布局
     */
    private void openChoiceType() {
        // The panel slides in while the outer dimmed layout becomes visible at once, so taps
        // around the panel reach its close handler.
        Animation inAnim = AnimationUtils.loadAnimation(SportFootballResultActivity.this,
                R.anim.sport_football_result_bottom_in);
        mChoideTypeDataLayout.startAnimation(inAnim);
        // The panel is made visible as the animation starts, so the animation is shown on a
        // visible view.
        mChoideTypeDataLayout.setVisibility(View.VISIBLE);
        mChoiceTypeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭选择投注方式布局
     */
    private void colseChoiceType() {
        // Closing animates the panel out and hides the outer layout only when the animation ends,
        // so the dimmed area stays until the slide finishes.
        Animation outAnim = AnimationUtils.loadAnimation(SportFootballResultActivity.this,
                R.anim.sport_football_result_bottom_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding here, instead of right away, keeps the outer layout up for the whole
                // animation.
                mChoiceTypeLayout.setVisibility(View.GONE);
            }
        });
        // The animation starts before the panel is set to GONE; the running animation still draws
        // the slide.
        mChoideTypeDataLayout.startAnimation(outAnim);
        // The panel is hidden at once, so a tap during the animation does not reach its grids.
        mChoideTypeDataLayout.setVisibility(View.GONE);
        // The label is refreshed on close because grid clicks only recompute totals and do not
        // update it.
        setChoiceTypeText();
    }

    @Override
    public boolean onResult(int requestCode, HashMap<String, Object> data, Object resultObj) {
        // When the base class rejects the result, false is returned and no purchase handling runs.
        if (!super.onResult(requestCode, data, resultObj))
            return false;
        if (requestCode == LotteryManager.AC_BUY_FOOTBALL_MATCH) {
            TransMessage message = (TransMessage) resultObj;
            // Success requires a non-null reply whose code equals SuccessCode, ignoring case.
            if (message != null && StringUtil.equalsIgnoreCase(message.getCode(), TransMessage.SuccessCode)) {
                showToast(R.string.lottery_result_success);//您已成功投注!
                // After a successful purchase, an EventBus event and a broadcast with action 1 are
                // both sent, asking other screens to refresh user data, and then this screen
                // closes.
                Intent updateBalance = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
                EventBus.getDefault().post(new EventMessage("refresh_user_info", -1));
                updateBalance.putExtra("action", 1);
                sendBroadcast(updateBalance);
                // The screen closes only on success; on failure it stays open so the order can be
                // retried.
                finish();
            } else {
                // The server's message is put into the failure text, or an empty string when there
                // was no reply object.
                showPromptDialog(getResources().getString(R.string.lottery_result_fail_params,
                        message != null ? message.getMessage() : ""));//投注失败
            }
        }
        return true;
    }
}

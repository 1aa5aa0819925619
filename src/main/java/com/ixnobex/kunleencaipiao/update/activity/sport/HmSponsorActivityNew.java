/*
 * Screen where a user sponsors a group purchase for a ticket passed in through the intent, either
 * a numeric-lottery UniteLotteryMessage or a sports JcUnitBuyOrderMessage. initDatas reads
 * whichever extra is present and fills the title and the bet amount. processLogic hooks up the
 * seek bar, the buy-count watcher and the open-level buttons, and shows the balance. On confirm,
 * doClick checks the buy and protection amounts against the balance and the plan total, copies the
 * open level, commission rate and amounts into the message, and sends it through HmManager.
 * onResult handles the reply.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.HmManager;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.JcUnitBuyOrderMessage;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class HmSponsorActivityNew  extends BaseActivityForApp implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = HmSponsorActivityNew.class.getName();

    public static final String EXTRA_SHUCAI_RESULT = "UniteLotteryMessage";

    public static final String EXTRA_JC_RESULT = "JcUnitBuyOrderMessage";

    /**
     * Open-level codes 0 to 2 are stored in openLevel and sent as the plan's open level.
     * setPlanOpenLvBg maps each code to one of the three buttons.
     */
    private static final int SPONSOR_LV_OPEN = 0;

    private static final int SPONSOR_LV_JOIN = 1;

    private static final int SPONSOR_LV_PV = 2;

    @Bind(R.id.hm_sponsor_plan_betmoney_tv)
    TextView mPlanBetMoneyTV;

    @Bind(R.id.hm_sponsor_openlv_open_btn)
    TextView mPlanLvOpenBtn;

    @Bind(R.id.hm_sponsor_openlv_join_btn)
    TextView mPlanLvjoinBtn;

    @Bind(R.id.hm_sponsor_openlv_private_btn)
    TextView mPlanLvPv;

    @Bind(R.id.hm_sponsor_buycout_edit)
    EditText mBuyCountEdit;

    @Bind(R.id.hm_sponsor_protectedCount_edit)
    EditText mProtectedCountEdit;

    @Bind(R.id.hm_sponsor_scheme_desc_edit)
    EditText mPlanDescEdit;

    @Bind(R.id.seekBar)
    SeekBar seekBar;

    @Bind(R.id.tv_tc)
    TextView tvTc;

    @Bind(R.id.tv_left_value)
    TextView tvLeftValue;

    @Bind(R.id.tv_all_value)
    TextView tvAllValue;


    private int openLevel = SPONSOR_LV_OPEN;

    /**
     * Percentage taken from the seek bar, updated only when a drag ends. It stays 0 if the slider
     * is never touched.
     */
    private int commissionRate = 0;

    /**
     * Only one of uMsg and uJcMsg drives the screen. initDatas finishes the activity when both are
     * null, and doClick takes the uMsg path whenever uMsg is non-null.
     */
    private UniteLotteryMessage uMsg = null;

    private JcUnitBuyOrderMessage uJcMsg = null;

    private int totalFenCount = 0;

    @Override
    public void initApp() {
        setContentView(R.layout.hm_sponsor_new);
    }

    @OnClick({R.id.hm_sponsor_openlv_join_btn, R.id.hm_sponsor_openlv_private_btn, R.id.hm_sponsor_openlv_open_btn, R.id.hm_sponsor_btm_btn_confirm})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.hm_sponsor_btm_btn_confirm:

                //费用
                int buyMoney = StringUtil.strToInt(mBuyCountEdit.getText().toString());

                // The toast is formatted with 1, the smallest amount accepted.
                if (buyMoney < 1) {
                    showToast(getString(R.string.hm_sponsor_buy_toast, 1));
                    return;
                }

                int protectCount = StringUtil.strToInt(mProtectedCountEdit.getText().toString());

                int totalFen = buyMoney + protectCount;
                Passport passport = IxnobexApp.getPassport();
                // Without a passport the click does nothing; no toast is shown.
                if (passport == null) {
                    return;
                }
                int remain = passport.getBalanceMoney().intValue();
                // The entered amounts are whole yuan, while the balance is kept in hundredths, as
                // the division by 100.0 in processLogic shows. Example: buy 10 and protect 5 give
                // totalFen 15, which needs a balance of at least 1500; with 1499 the user is sent
                // to PaymentActivityNew.
                if (remain < totalFen * 100) {
                    showToast(getString(R.string.lottery_result_fail_balance_less));
                    startActivity(new Intent(HmSponsorActivityNew.this, PaymentActivityNew.class));
                    return;
                }

                /**
                 * 判断合买方案投注金额是否超过本合买方案待合买的金额
                 */
                if (uMsg != null) {
                    // Example with a bet money of 20: a buy of 21 is rejected here. With a buy of
                    // 12, protection can be at most 8, so 9 is rejected by the next check.
                    if (buyMoney > uMsg.getBetMoney()) {
                        showToast(R.string.hm_sponsor_buy_overflow_toast);
                        return;
                    }

                    /**
                     * 判断保护金额和投注金额的总额是否在方案总额内
                     */
                    if (protectCount > (uMsg.getBetMoney() - buyMoney)) {
                        showToast(R.string.hm_sponsor_buy_protectedCount_toast);
                        return;
                    }
                    // The values are copied into the message only after every check has passed.
                    // The protection count and pay are read again from the edit box, so they equal
                    // protectCount.
                    uMsg.setOpenLevel(openLevel);
                    uMsg.setCommissionRate(commissionRate);
                    uMsg.setBuyCount(buyMoney);
                    uMsg.setProtectedCount(StringUtil.strToInt(mProtectedCountEdit.getText().toString()));
                    uMsg.setProtectPay(0.0 + StringUtil.strToInt(mProtectedCountEdit.getText().toString()));
                    uMsg.setLotPay(0.0 + uMsg.getBuyCount().intValue());
                    uMsg.setPassport(IxnobexApp.getPassport());

                    uMsg.setRemark(uMsg.getTitle());
                    uMsg.setRemark(mPlanDescEdit.getText().toString());

                    // The reply to this request comes back through onResult with AC_CREATE_HM.
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("uniteLotteryMessage", uMsg);
                    // 数字彩合买请求
                    new HmManager().send(this, null,
                            HmManager.AC_CREATE_HM,
                            data);
                } else {
                    // This branch relies on initDatas having made sure uJcMsg is non-null when
                    // uMsg is null. The total is compared as an int, so any fractional part is
                    // dropped.
                    if (buyMoney > uJcMsg.getTotalmoney().intValue()) {
                        showToast(R.string.hm_sponsor_buy_overflow_toast);
                        return;
                    }

                    /**
                     * 判断保护金额和投注金额的总额是否在方案总额内
                     */
                    if (protectCount > (uJcMsg.getTotalmoney().intValue() - buyMoney)) {
                        showToast(R.string.hm_sponsor_buy_protectedCount_toast);
                        return;
                    }


                    // The sports message holds these values as strings, so the numbers are joined
                    // with "".
                    uJcMsg.setOpenLevel("" + openLevel);
                    uJcMsg.setCommissionRate("" + commissionRate);
                    //投钱金额
                    uJcMsg.setSellShareCount("" + buyMoney);

                    // The share count is stored as the raw text, while the protect pay is the
                    // parsed number.
                    uJcMsg.setProtectShareCount(mProtectedCountEdit.getText().toString());
                    uJcMsg.setProtectPay(0.0 + StringUtil.strToInt(mProtectedCountEdit.getText().toString()));

                    // The lot pay is parsed back from the string just set, so it equals buyMoney.
                    uJcMsg.setLotPay(0.0 + StringUtil.strToInt(uJcMsg.getSellShareCount()));
                    uJcMsg.setPassport(IxnobexApp.getPassport());
                    uJcMsg.setNote(mPlanDescEdit.getText().toString());
                    // The reply to this request comes back through onResult with
                    // AC_CREATE_HM_SPORT_FOOTBALL.
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("JcUnitBuyOrderMessage", uJcMsg);
                    // 竞彩合买请求
                    new HmManager().send(this, null,
                            HmManager.AC_CREATE_HM_SPORT_FOOTBALL,
                            data);
                }
                break;

            case R.id.hm_sponsor_openlv_open_btn:

                // The level buttons only change which button is selected and the value of
                // openLevel. Nothing is sent until confirm.
                setPlanOpenLvBg(SPONSOR_LV_OPEN);

                break;
            case R.id.hm_sponsor_openlv_join_btn:
                setPlanOpenLvBg(SPONSOR_LV_JOIN);
                break;
            case R.id.hm_sponsor_openlv_private_btn:
                setPlanOpenLvBg(SPONSOR_LV_PV);
                break;
            default:
                break;
        }
    }

    @Override
    public void processLogic() {
        titleBar.setOnBarViewClickListener(this);

        seekBar.setOnSeekBarChangeListener(this);

        // Only the buy count is watched, so editing the protection amount does not change the
        // total text.
        mBuyCountEdit.addTextChangedListener(textWatcher);
        // Selects the public level at start, so exactly one level button is highlighted.
        setPlanOpenLvBg(SPONSOR_LV_OPEN);

        Passport passport = IxnobexApp.getPassport();

        if (passport != null) {
            // Example: a balance of 1234 is shown as "余额：12.34元". intValue drops any fraction
            // before the division.
            tvLeftValue.setText("余额：" + StringUtil.formatDouble("#0.00", passport.getBalanceMoney().intValue() / 100.0) + "元");
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty input shows 1 yuan, matching the minimum buy. Otherwise the raw text is
            // echoed, so "25" becomes "共 25 元".
            if (TextUtils.isEmpty(charSequence)) {
                tvAllValue.setText("共 1 元");
            } else {
                tvAllValue.setText("共 " + charSequence.toString() + " 元");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void initDatas() {
        // Sizes the padding view to the status bar height so the content starts below the status
        // bar.
        paddingView.getLayoutParams().height = getStatusBarHeight();

        uMsg = (UniteLotteryMessage) getIntent().getSerializableExtra(EXTRA_SHUCAI_RESULT);
        uJcMsg = (JcUnitBuyOrderMessage) getIntent().getSerializableExtra(EXTRA_JC_RESULT);

        // The return is needed because finish() does not stop this method, and the code below
        // would otherwise dereference a null message.
        if (uMsg == null && uJcMsg == null) {
            finish();
            LogUtil.e(TAG, "uMsg 数据异常!");
            return;
        }
        GameInfoConfig gameConfig;

        // 顶部title初始化
        if (uMsg != null) {
            // When both extras are present, the numeric-lottery message wins.
            gameConfig = GameInfoConfig.valueOf(uMsg.getGameId());

            titleBar.setCenterText(gameConfig.getGameType().getShowName() + "合买");
            //投注金额
            mPlanBetMoneyTV.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", uMsg.getBetMoney())));
            // 分母基数总金额
            totalFenCount = StringUtil.doubleToInt(uMsg.getBetMoney());
        } else {
            gameConfig = GameInfoConfig.valueOf(uJcMsg.getGameType().getNumber());
            //投注金额
            mPlanBetMoneyTV.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", uJcMsg.getTotalmoney().intValue())));

            titleBar.setCenterText(gameConfig.getGameType().getShowName() + uJcMsg.getTitle() + "合买");
            // 分母基数总金额
            totalFenCount = Integer.valueOf(uJcMsg.getTotalShareCount());
        }

    }

    private void setPlanOpenLvBg(int level) {
        // A level outside 0 to 2 changes no views but is still stored in openLevel.
        switch (level) {

            case SPONSOR_LV_OPEN:
                mPlanLvOpenBtn.setSelected(true);
                mPlanLvjoinBtn.setSelected(false);
                mPlanLvPv.setSelected(false);

                mPlanLvOpenBtn.setTextColor(getResources().getColor(R.color.white));
                mPlanLvjoinBtn.setTextColor(getResources().getColor(R.color.font_black_153));
                mPlanLvPv.setTextColor(getResources().getColor(R.color.font_black_153));

                break;
            case SPONSOR_LV_JOIN:
                mPlanLvOpenBtn.setSelected(false);
                mPlanLvjoinBtn.setSelected(true);
                mPlanLvPv.setSelected(false);
                mPlanLvjoinBtn.setTextColor(getResources().getColor(R.color.white));
                mPlanLvOpenBtn.setTextColor(getResources().getColor(R.color.font_black_153));
                mPlanLvPv.setTextColor(getResources().getColor(R.color.font_black_153));

                break;
            case SPONSOR_LV_PV:
                mPlanLvOpenBtn.setSelected(false);
                mPlanLvjoinBtn.setSelected(false);
                mPlanLvPv.setSelected(true);
                mPlanLvPv.setTextColor(getResources().getColor(R.color.white));
                mPlanLvjoinBtn.setTextColor(getResources().getColor(R.color.font_black_153));
                mPlanLvOpenBtn.setTextColor(getResources().getColor(R.color.font_black_153));
                break;
        }

        // openLevel is set after the views, so for the three known codes it always matches the
        // highlighted button.
        openLevel = level;
    }

    @Override
    public boolean onResult(int msgId, HashMap<String, Object> reqData, Object result) {
        // 基类的处理
        if (!super.onResult(msgId, reqData, result)) {
            return false;
        }
        PrivateMessage pgMsg;
        Intent intent;
        if (msgId == HmManager.AC_CREATE_HM) {
            pgMsg = (PrivateMessage) result;
            // The code is compared without regard to case. A null result takes the failure branch
            // with an empty message.
            if (pgMsg != null && StringUtil.equalsIgnoreCase(pgMsg.getCode(), TransMessage.SuccessCode)) {
                intent = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");

                //更新个人资料
                EventBus.getDefault().post(new EventMessage("refresh_user_info", -1));

                intent.putExtra("action", 1);
                sendBroadcast(intent);
                showToast(R.string.hm_sponsor_success);
                // On success, MainTabActivity is started. This activity is not finished here.
                startActivity(new Intent(HmSponsorActivityNew.this, MainTabActivity.class));
            } else {
                showToast(getString(R.string.hm_sponsor_fail, pgMsg != null ? pgMsg.getMessage() : ""));
            }
        } else if (msgId == HmManager.AC_CREATE_HM_SPORT_FOOTBALL) {
            // The sports reply is handled exactly like the numeric one.
            pgMsg = (PrivateMessage) result;
            if (pgMsg != null && StringUtil.equalsIgnoreCase(pgMsg.getCode(), TransMessage.SuccessCode)) {
                intent = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");

                //更新个人资料
                EventBus.getDefault().post(new EventMessage("refresh_user_info", -1));

                intent.putExtra("action", 1);
                sendBroadcast(intent);
                showToast(R.string.hm_sponsor_success);
                startActivity(new Intent(HmSponsorActivityNew.this, MainTabActivity.class));
            } else {
                showToast(getString(R.string.hm_sponsor_fail, pgMsg != null ? pgMsg.getMessage() : ""));
            }
        }

        // Returns true after handling, whether the reply was a success or a failure.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Example: releasing the slider at 15 sets commissionRate to 15 and shows "15%".
        commissionRate = seekBar.getProgress();

        tvTc.setText(seekBar.getProgress() + "%");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the soft keyboard after the base teardown.
        hideInput();
    }
}

/*
 * Lets a user turn a prepared bet into a group-buy plan, working from either a number-lottery
 * message or a sports-lottery order passed in the launching intent. initView binds the views, and
 * initData fills them from the intent extras, finishing the screen if neither extra is present.
 * The click and switch handlers keep openLevel and commissionRate in step with the highlighted
 * buttons. On confirm, doClick checks the counts and the balance, writes the choices into
 * whichever message arrived and sends it through HmManager; onResult then handles the matching
 * create action.
 */
package com.ixnobex.kunleencaipiao.ui.hm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.HmManager;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.JcUnitBuyOrderMessage;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.view.SwitchView;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 合买 发起合买界面
 */
public class HmSponsorActivity extends BasicActivity implements View.OnClickListener, SwitchView.OnSwitchChangeListener {
    private final static String TAG = HmSponsorActivity.class.getName();
	/**
	 * Intent extra keys for the two accepted inputs; a launcher must supply at least one of them
	 * or initData closes the screen.
	 */
	public final static String EXTRA_SHUCAI_RESULT = "UniteLotteryMessage";
	public final static String EXTRA_JC_RESULT = "JcUnitBuyOrderMessage";
	private ImageView mPlanIcon;
	private TextView mPlanTitleTv;
	private TextView mPlanTgTv;// 团购方案描述
	// 金额
	private TextView mPlanBetMoneyTV;
	// 总共份数
	private TextView mPlanCopiesTv;
	// 公开级别
	private TextView mPlanLvOpenBtn;
	private TextView mPlanLvjoinBtn;
	private TextView mPlanLvPv;
	private EditText mBuyCountEdit;
	private EditText mProtectedCountEdit;
	private EditText mPlanNameEdit;
	private EditText mPlanDescEdit;

	private LinearLayout mConmmissionRateLayout;
	private LinearLayout mProtectedcountLayout;
	
	// 提成比例
	private Button mCr1Btn;
	private Button mCr2Btn;
	private Button mCr3Btn;
	private Button mCr4Btn;
	private Button mCr5Btn;
	private Button mCr6Btn;
	private Button mCr7Btn;
	private Button mCr8Btn;
	/**
	 * Same order as the rate values 1 to 8, because setPlanCrBg selects the button at index cr -
	 * 1.
	 */
	private Button[] mCrArray;
	
	private SwitchView mCommissionRateSv;
	private SwitchView mProtectedCountSv;
	
	/**
	 * Holds SPONSOR_LV_OPEN, SPONSOR_LV_JOIN or SPONSOR_LV_PV as set by setPlanOpenLvBg; it starts
	 * at the open level, which onCreate also highlights.
	 */
	private int openLevel = 0;
	/**
	 * 0 means no commission is chosen; values 1 to 8 come from the rate buttons.
	 */
	private int commissionRate = 0;
	//传过来的合买方案详情信息
	private UniteLotteryMessage uMsg = null;
	private JcUnitBuyOrderMessage uJcMsg = null;
	/**
	 * Upper bound for the sponsor's own count plus the protected count, and the basis of the 1%
	 * minimum on confirm.
	 */
	private int totalFenCount = 0; //合买方案总共份数
	
	// 公开级别
	private final static int SPONSOR_LV_OPEN = 0;
	private final static int SPONSOR_LV_JOIN = 1;
	private final static int SPONSOR_LV_PV = 2;

	// 提成比例
	private final static int SPONSOR_CR_1 = 1;
	private final static int SPONSOR_CR_2 = 2;
	private final static int SPONSOR_CR_3 = 3;
	private final static int SPONSOR_CR_4 = 4;
	private final static int SPONSOR_CR_5 = 5;
	private final static int SPONSOR_CR_6 = 6;
	private final static int SPONSOR_CR_7 = 7;
	private final static int SPONSOR_CR_8 = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.hm_sponsor);
        super.onCreate(savedInstanceState);
        //默认公开
        setPlanOpenLvBg(SPONSOR_LV_OPEN);
    }

    @Override
    protected void initView() {
        //顶部操作栏
        initTitle();
        mTitleTxt.setText(R.string.hm_create);
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);

        mPlanIcon = (ImageView) findViewById(R.id.hm_sponsor_icon);
        mPlanTitleTv = (TextView) findViewById(R.id.hm_sponsor_title);
        mPlanTgTv = (TextView) findViewById(R.id.hm_sponsor_title_tg);
        mPlanBetMoneyTV = (TextView) findViewById(R.id.hm_sponsor_plan_betmoney_tv);
        mPlanCopiesTv = (TextView) findViewById(R.id.hm_sponsor_plan_copies_tv);
        mPlanLvOpenBtn = (TextView) findViewById(R.id.hm_sponsor_openlv_open_btn);
        mPlanLvjoinBtn = (TextView) findViewById(R.id.hm_sponsor_openlv_join_btn);
        mPlanLvPv = (TextView) findViewById(R.id.hm_sponsor_openlv_private_btn);
        mBuyCountEdit = (EditText) findViewById(R.id.hm_sponsor_buycout_edit);
        mProtectedCountEdit = (EditText) findViewById(R.id.hm_sponsor_protectedCount_edit);
        mPlanNameEdit = (EditText) findViewById(R.id.hm_sponsor_scheme_name_edit);
        mPlanDescEdit = (EditText) findViewById(R.id.hm_sponsor_scheme_desc_edit);
        mCommissionRateSv = (SwitchView) findViewById(R.id.hm_sponsor_commissionRate_switch);
        mProtectedCountSv = (SwitchView) findViewById(R.id.hm_sponsor_protectedCount_switch);
        mCommissionRateSv.setOnSwitchChangeListener(this);
        mProtectedCountSv.setOnSwitchChangeListener(this);

        mConmmissionRateLayout = (LinearLayout) findViewById(R.id.hm_sponsor_percent_layout);
        mProtectedcountLayout = (LinearLayout) findViewById(R.id.hm_sponsor_protectedcount_layout);

        mCr1Btn = (Button) findViewById(R.id.hm_sponsor_percent_1_btn);
        mCr2Btn = (Button) findViewById(R.id.hm_sponsor_percent_2_btn);
        mCr3Btn = (Button) findViewById(R.id.hm_sponsor_percent_3_btn);
        mCr4Btn = (Button) findViewById(R.id.hm_sponsor_percent_4_btn);
        mCr5Btn = (Button) findViewById(R.id.hm_sponsor_percent_5_btn);
        mCr6Btn = (Button) findViewById(R.id.hm_sponsor_percent_6_btn);
        mCr7Btn = (Button) findViewById(R.id.hm_sponsor_percent_7_btn);
        mCr8Btn = (Button) findViewById(R.id.hm_sponsor_percent_8_btn);
        mCrArray = new Button[] { mCr1Btn, mCr2Btn, mCr3Btn, mCr4Btn, mCr5Btn, mCr6Btn, mCr7Btn, mCr8Btn };
    }

    @Override
    protected void initData() {
        uMsg = (UniteLotteryMessage) getIntent().getSerializableExtra(EXTRA_SHUCAI_RESULT);
        uJcMsg = (JcUnitBuyOrderMessage) getIntent().getSerializableExtra(EXTRA_JC_RESULT);
        // Without either message there is nothing to show or submit, so the screen closes before
        // any view is filled.
        if(uMsg==null&&uJcMsg==null){
            finish();
            LogUtil.e(TAG,"uMsg 数据异常!");
            return;
        }
        // When both extras are present, the number-lottery message wins, and the sports order is
        // ignored here and on confirm.
        if(uMsg!=null) {
            GameInfoConfig gameConfig = GameInfoConfig.valueOf(uMsg.getGameId());
            mPlanIcon.setImageResource(gameConfig.getGameIconSmall());
            mPlanTitleTv.setText(uMsg.getTitle());
            mPlanBetMoneyTV.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", uMsg.getBetMoney())));
            // The share count is the bet money converted by StringUtil.doubleToInt, so a bet of
            // 12.0 is shown and stored as 12 shares.
            mPlanCopiesTv.setText("份数:" + StringUtil.doubleToInt(uMsg.getBetMoney()) + "份");
            totalFenCount = StringUtil.doubleToInt(uMsg.getBetMoney());
        }else{//竞彩
            GameInfoConfig gameConfig = GameInfoConfig.valueOf(uJcMsg.getGameType().getNumber());
            mPlanIcon.setImageResource(gameConfig.getGameIconSmall());
            mPlanTitleTv.setText(gameConfig.getGameType().getShowName());
            mPlanTgTv.setText(uJcMsg.getTitle());
            mPlanBetMoneyTV.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", uJcMsg.getTotalmoney())));
            mPlanCopiesTv.setText("份数:" + uJcMsg.getTotalShareCount() + "份");
            // The share count arrives as a string, and Integer.valueOf throws
            // NumberFormatException if it is not a plain integer.
            totalFenCount = Integer.valueOf(uJcMsg.getTotalShareCount());
        }
    }

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.title_back:
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		default:
			break;
		}
	}

	// 界面点击事件处理
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.hm_sponsor_openlv_open_btn:
			setPlanOpenLvBg(SPONSOR_LV_OPEN);
			break;
		case R.id.hm_sponsor_openlv_join_btn:
			setPlanOpenLvBg(SPONSOR_LV_JOIN);
			break;
		case R.id.hm_sponsor_openlv_private_btn:
			setPlanOpenLvBg(SPONSOR_LV_PV);
			break;
		case R.id.hm_sponsor_btm_btn_confirm:
			int buyCount = StringUtil.strToInt(mBuyCountEdit.getText().toString());
			// Plans of 200 shares or more require the sponsor to take at least 1% of them, rounded
			// by StringUtil.roundToInt; 300 shares gives 3.0, so 3 is the minimum. Below 200
			// shares, 1% is under 2, so only the at-least-one check below applies.
			if(totalFenCount>=200){
				int miniCount = StringUtil.roundToInt(totalFenCount * 0.01);
				if (buyCount < miniCount) {
					showToast(getString(R.string.hm_sponsor_buy_toast, miniCount));
					return;
				}	
			}
			if (buyCount < 1) {
				showToast(getString(R.string.hm_sponsor_buy_toast, 1));
				return;
			}
			int costCount = 0;
			// The cost counts both the shares bought now and the protected shares the sponsor
			// commits to.
			costCount = buyCount + StringUtil.strToInt(mProtectedCountEdit.getText().toString());
			// The share total is multiplied by 100 before it is compared with the balance; buying
			// 10 and protecting 5 compares against 1500. A shortfall offers the payment screen and
			// always stops the submission.
			if (IxnobexApp.getPassport().getBalanceMoney() < costCount * 100) {
				DialogInterface.OnClickListener listenner = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(HmSponsorActivity.this, PaymentActivityNew.class);
						startActivity(intent);
					}
				};
				this.showConfirmDialog(getString(R.string.lottery_result_fail_balance_less), listenner, R.string.my_money_manager_pay, R.string.cancel);
				return;
			}
			if(uMsg!=null){
				// These count checks run only after the balance check passes, so a user short of
				// money sees the top-up dialog even when the counts are also invalid.
				if (buyCount > uMsg.getBetMoney()) {
					showToast(R.string.hm_sponsor_buy_overflow_toast);
					return;
				} else if (StringUtil.strToInt(mProtectedCountEdit.getText().toString()) > uMsg.getBetMoney() - buyCount) {
					showToast(R.string.hm_sponsor_buy_protectedCount_toast);
					return;
				}

				uMsg.setOpenLevel(openLevel);
				uMsg.setCommissionRate(commissionRate);
				uMsg.setBuyCount(buyCount);
				uMsg.setProtectedCount(StringUtil.strToInt(mProtectedCountEdit.getText().toString()));
				// Adding 0.0 turns the integer counts into the double amounts the message setters
				// take.
				uMsg.setProtectPay(0.0 + StringUtil.strToInt(mProtectedCountEdit.getText().toString()));
				uMsg.setLotPay(0.0 + uMsg.getBuyCount());
				uMsg.setPassport(IxnobexApp.getPassport());
				uMsg.setRemark(uMsg.getTitle());
				uMsg.setTitle(mPlanNameEdit.getText().toString());
				uMsg.setRemark(mPlanDescEdit.getText().toString());
				HashMap<String, Object> params = new HashMap<String, Object>();
		        params.put("uniteLotteryMessage", uMsg);
		        // The answer returns through onResult under AC_CREATE_HM, with the message stored
		        // under the key "uniteLotteryMessage".
		        new HmManager().send(this, this, HmManager.AC_CREATE_HM, params);
			}else{
				if (buyCount > totalFenCount) {
					showToast(R.string.hm_sponsor_buy_overflow_toast);
					return;
				} else if (StringUtil.strToInt(mProtectedCountEdit.getText().toString()) > totalFenCount - buyCount) {
					showToast(R.string.hm_sponsor_buy_protectedCount_toast);
					return;
				}

				// The sports order keeps these values as strings, so the ints are turned into text
				// with + "".
				uJcMsg.setOpenLevel(openLevel+"");
				uJcMsg.setCommissionRate(commissionRate+"");
				uJcMsg.setSellShareCount(buyCount+"");
				uJcMsg.setProtectShareCount(mProtectedCountEdit.getText().toString());
				uJcMsg.setProtectPay(0.0 + StringUtil.strToInt(mProtectedCountEdit.getText().toString()));
				uJcMsg.setLotPay(0.0 + StringUtil.strToInt(uJcMsg.getSellShareCount()));
				uJcMsg.setPassport(IxnobexApp.getPassport());
				uJcMsg.setTitle(mPlanNameEdit.getText().toString());
				uJcMsg.setNote(mPlanDescEdit.getText().toString());
				HashMap<String, Object> params = new HashMap<String, Object>();
		        params.put("JcUnitBuyOrderMessage", uJcMsg);
		        // Uses a separate action code and map key, so onResult can tell which kind of plan
		        // was created.
		        new HmManager().send(this, this, HmManager.AC_CREATE_HM_SPORT_FOOTBALL, params);
			}
			break;
		case R.id.hm_sponsor_percent_1_btn:
			setPlanCrBg(SPONSOR_CR_1);
			break;
		case R.id.hm_sponsor_percent_2_btn:
			setPlanCrBg(SPONSOR_CR_2);
			break;
		case R.id.hm_sponsor_percent_3_btn:
			setPlanCrBg(SPONSOR_CR_3);
			break;
		case R.id.hm_sponsor_percent_4_btn:
			setPlanCrBg(SPONSOR_CR_4);
			break;
		case R.id.hm_sponsor_percent_5_btn:
			setPlanCrBg(SPONSOR_CR_5);
			break;
		case R.id.hm_sponsor_percent_6_btn:
			setPlanCrBg(SPONSOR_CR_6);
			break;
		case R.id.hm_sponsor_percent_7_btn:
			setPlanCrBg(SPONSOR_CR_7);
			break;
		case R.id.hm_sponsor_percent_8_btn:
			setPlanCrBg(SPONSOR_CR_8);
			break;
		default:
			break;
		}
	}

    @Override
    public void onSwitchChanged(boolean isChecked, View view) {
        // Turning a switch off clears commissionRate or the protected count field, so a hidden
        // value is not read on confirm.
        switch (view.getId()){
            case R.id.hm_sponsor_commissionRate_switch:
                if(isChecked){
                    mConmmissionRateLayout.setVisibility(View.VISIBLE);
                }else{
                    mConmmissionRateLayout.setVisibility(View.GONE);
                    // Passing 0 deselects every rate button, because no index equals -1, and it
                    // resets commissionRate to 0.
                    setPlanCrBg(0);
                }
                break;
            case R.id.hm_sponsor_protectedCount_switch:
                if(isChecked){
                    mProtectedcountLayout.setVisibility(View.VISIBLE);
                }else{
                    mProtectedcountLayout.setVisibility(View.GONE);
                    // Clearing the field makes the protected count parse as whatever
                    // StringUtil.strToInt returns for empty text when confirm runs.
                    mProtectedCountEdit.setText("");
                }
                break;
        }
    }

    /**
     * Highlights exactly one of the three level views and stores lv. An unknown value still lands
     * in openLevel but leaves the highlighting as it was.
     */
    private void setPlanOpenLvBg(int lv) {
		switch (lv) {
		case SPONSOR_LV_OPEN:
			mPlanLvOpenBtn.setSelected(true);
			mPlanLvjoinBtn.setSelected(false);
			mPlanLvPv.setSelected(false);
			break;
		case SPONSOR_LV_JOIN:
			mPlanLvOpenBtn.setSelected(false);
			mPlanLvjoinBtn.setSelected(true);
			mPlanLvPv.setSelected(false);
			break;
		case SPONSOR_LV_PV:
			mPlanLvOpenBtn.setSelected(false);
			mPlanLvjoinBtn.setSelected(false);
			mPlanLvPv.setSelected(true);
			break;

		default:
			break;
		}
		openLevel = lv;
	}

	/**
	 * Selects the button at index cr - 1 and clears the others; cr 3 selects mCrArray[2]. A value
	 * outside 1 to 8 clears every button, yet it is still stored as commissionRate.
	 */
	private void setPlanCrBg(int cr) {
		for (int i = 0; i < mCrArray.length; i++) {
			if (i == cr - 1) {
				mCrArray[i].setSelected(true);
			} else {
				mCrArray[i].setSelected(false);
			}
		}
		commissionRate = cr;
	}
	@Override
    public boolean onResult(int evtID, HashMap<String, Object> params, Object result) {
        // If the base class rejects the event, this screen does no further handling.
        if (!super.onResult(evtID, params, result)) {
            return false;
        }
        if (evtID == HmManager.AC_CREATE_HM) {//数彩发起合买结果
        	PrivateMessage returnString = (PrivateMessage) result;
    		SystemUtil.hideInputWindow(mTitleBackBtn);
			// Success requires a non-null reply whose code matches TransMessage.SuccessCode,
			// ignoring case. The broadcast with action 1 asks the personal centre to refresh, and
			// the main tab screen is then started without finishing this one.
			if (returnString != null && StringUtil.equalsIgnoreCase(returnString.getCode(), TransMessage.SuccessCode)) {
				//通知个人中心刷新
                Intent intent = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
                intent.putExtra("action", 1);
                sendBroadcast(intent);
				showToast(R.string.hm_sponsor_success);
				Intent mIntent = new Intent(HmSponsorActivity.this, MainTabActivity.class);
				startActivity(mIntent);
			} else {
				// A missing reply falls into this branch and is shown with an empty message
				// instead of being dereferenced.
				showPromptDialog(getString(R.string.hm_sponsor_fail, returnString!=null?returnString.getMessage():""));
			}
        }else if (evtID == HmManager.AC_CREATE_HM_SPORT_FOOTBALL) {//竞彩发起合买结果
        	PrivateMessage returnJcMessage = (PrivateMessage) result;
    		SystemUtil.hideInputWindow(mTitleBackBtn);
			if (returnJcMessage != null && StringUtil.equalsIgnoreCase(returnJcMessage.getCode(), TransMessage.SuccessCode)) {
				//通知个人中心刷新
                Intent intent = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
                intent.putExtra("action", 1);
                sendBroadcast(intent);
				showToast(R.string.hm_sponsor_success);
				Intent mIntent = new Intent(HmSponsorActivity.this, MainTabActivity.class);
				startActivity(mIntent);
			} else {
				showPromptDialog(getString(R.string.hm_sponsor_fail, returnJcMessage!=null?returnJcMessage.getMessage():""));
			}
        }
        // Returns true for every event that gets past the base check, including event ids this
        // screen does not handle.
        return true;
    }
}

/*
 * Collects the bank, the bank's province and city, the branch, the card number and the real name,
 * then sends them to the server through UserManager as a bind-bank request. The bank and the
 * address are picked in child activities started for result. onActivityResult stores the returned
 * codes in mBankCode, mProvinceCode and mCityCode and shows the chosen names in red. The confirm
 * click checks those codes and the three text fields in a fixed order, needs a Passport from
 * IxnobexApp and a BankType matching the bank code, and then builds the request map. onResult
 * handles the server reply.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.BindAccoutMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.BankType;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 绑定银行卡
 */
public class BindBankActivity extends BaseActivityForApp implements View.OnClickListener {

    private static final String TAG = "BindBankActivity";

    /**
     * Tells onActivityResult which child screen returned; the two values only need to differ from
     * each other.
     */
    private static final int REQUEST_CODE_CHOICE_BANK = 1;
    private static final int REQUEST_CODE_CHOICE_ADDRESS = 2;

    private TextView mChoiceBankTxt;
    private TextView mChoiceAddressTxt;
    private EditText mBranchEdt;
    private EditText mBankCardEdt;
    private EditText mRealNameEdt;
    private TextView mTipsTxt;

    /**
     * These codes are set only in onActivityResult and stay null until the user picks something.
     * The confirm check treats null or empty as "not chosen".
     */
    private String mBankCode;
    private String mProvinceCode;
    private String mCityCode;

    private TextView tvXieyi;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address result carries four extras under ChoiceAddressActivity's keys. Province and
        // city names are joined with one space for the label, and onClick later splits that label
        // on spaces to pre-fill the picker. For example, "A B" becomes ["A", "B"].
        if (requestCode == REQUEST_CODE_CHOICE_ADDRESS && resultCode == RESULT_OK) {

            if (data != null) {
                String getProvinceName = data.getStringExtra(ChoiceAddressActivity.EXTRA_RESULT_NAME_PROVINCE);
                mProvinceCode = data.getStringExtra(ChoiceAddressActivity.EXTRA_RESULT_CODE_PROVINCE);
                String mCityName = data.getStringExtra(ChoiceAddressActivity.EXTRA_RESULT_NAME_CITY);
                mCityCode = data.getStringExtra(ChoiceAddressActivity.EXTRA_RESULT_CODE_CITY);

                mChoiceAddressTxt.setText(getProvinceName + " " + mCityName);
                mChoiceAddressTxt.setTextColor(getResources().getColor(R.color.red_my_username));
            }
        } else if (requestCode == REQUEST_CODE_CHOICE_BANK && resultCode == RESULT_OK) {

            // The bank picker answers with the literal keys "resultName" and "resultCode". A
            // cancelled pick has a result code other than RESULT_OK, so it keeps the earlier bank.
            if (data != null) {
                String resultName = data.getStringExtra("resultName");
                mBankCode = data.getStringExtra("resultCode");

                mChoiceBankTxt.setText(resultName);
                mChoiceBankTxt.setTextColor(getResources().getColor(R.color.red_my_username));

            }
        }

        // The base handler runs only after this screen's own request codes have been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initApp() {
        setContentView(R.layout.my_bind_bank);
    }

    @Override
    public void initDatas() {
        // paddingView and titleBar are inherited from the base activity; the padding view gets the
        // status bar's height.
        paddingView.getLayoutParams().height = getStatusBarHeight();

        titleBar.setCenterText(R.string.my_account_manager_bank_binding);

        mChoiceBankTxt = (TextView) findViewById(R.id.bind_bank_choice_bank);
        mChoiceBankTxt.setOnClickListener(this);

        mChoiceAddressTxt = (TextView) findViewById(R.id.bind_bank_choice_address);
        mChoiceAddressTxt.setOnClickListener(this);

        mBranchEdt = (EditText) findViewById(R.id.bind_bank_branch);
        findViewById(R.id.bind_bank_branch_clear).setOnClickListener(this);

        mBankCardEdt = (EditText) findViewById(R.id.bind_bank_card);
        findViewById(R.id.bind_bank_card_clear).setOnClickListener(this);

        mRealNameEdt = (EditText) findViewById(R.id.bind_bank_realname);
        findViewById(R.id.bind_bank_realname_clear).setOnClickListener(this);

        findViewById(R.id.bind_bank_confirm).setOnClickListener(this);

        mTipsTxt = (TextView) findViewById(R.id.bind_bank_tips);
        // Fills the tips string's format placeholder with a fixed number string.
        mTipsTxt.setText(getString(R.string.bind_bank_tips, "4000000000"));

        tvXieyi = (TextView) findViewById(R.id.xieyi);
        tvXieyi.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Title bar clicks also come to onClick, where the title_back case closes the screen.
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.bind_bank_choice_bank:
                LogUtil.d(TAG, "==> 选择银行");
                Intent i = new Intent(this, ChoiceBankListActivity.class);

                startActivityForResult(i, REQUEST_CODE_CHOICE_BANK);
                break;
            case R.id.bind_bank_choice_address:
                LogUtil.d(TAG, "==> 选择银行所在地");
                Intent addressIntent = new Intent(this, ChoiceAddressActivity.class);

                // The picker is pre-filled only after a city was chosen. If the label splits into
                // fewer than two parts, the picker opens with no current selection.
                if (!StringUtil.isNullOrEmpty(mCityCode)) {
                    String[] addressArr = mChoiceAddressTxt.getText().toString().split(" ");
                    if (addressArr.length >= 2) {
                        addressIntent.putExtra(ChoiceAddressActivity.EXTRA_RESULT_NAME_PROVINCE,
                                addressArr[0]); // 当前所选省份name
                        addressIntent.putExtra(ChoiceAddressActivity.EXTRA_RESULT_CODE_PROVINCE,
                                mProvinceCode);// 当前所选省份code
                        addressIntent
                                .putExtra(ChoiceAddressActivity.EXTRA_RESULT_NAME_CITY, addressArr[1]); // 当前所选城市name
                        addressIntent.putExtra(ChoiceAddressActivity.EXTRA_RESULT_CODE_CITY,
                                mCityCode);// 当前所选城市code
                    }
                }

                startActivityForResult(addressIntent, REQUEST_CODE_CHOICE_ADDRESS);

                break;
            case R.id.bind_bank_branch_clear:
                mBranchEdt.setText("");
                mBranchEdt.requestFocus();
                break;
            case R.id.bind_bank_card_clear:
                mBankCardEdt.setText("");
                mBankCardEdt.requestFocus();
                break;
            case R.id.bind_bank_realname_clear:
                mRealNameEdt.setText("");
                mRealNameEdt.requestFocus();
                break;
            // Checks run in this order: bank, address, branch, card, name present, name passes
            // isChinese. The first failure shows a toast and returns, and for text fields it also
            // moves focus there, so at most one message shows per tap.
            case R.id.bind_bank_confirm:
                if (StringUtil.isNullOrEmpty(mBankCode)) {
                    showToast(R.string.bind_bank_fail_bank_name_null);
                    return;
                } else if (StringUtil.isNullOrEmpty(mProvinceCode)
                        || StringUtil.isNullOrEmpty(mCityCode)) {
                    // 银行所属省、城市
                    showToast(R.string.bind_bank_fail_address_null);
                    return;
                }

                String branchName = mBranchEdt.getText().toString(); // 开户支行
                String bankCard = mBankCardEdt.getText().toString(); // 银行卡
                String realName = mRealNameEdt.getText().toString(); // 真实姓名

                if (StringUtil.isNullOrEmpty(branchName)) {
                    showToast(R.string.bind_bank_fail_branch_null);
                    mBranchEdt.requestFocus();
                    return;
                } else if (StringUtil.isNullOrEmpty(bankCard)) {
                    showToast("请输入银行卡号");
                    mBankCardEdt.requestFocus();
                    return;
                } else if (StringUtil.isNullOrEmpty(realName)) {
                    showToast(R.string.bind_bank_fail_realname_null);
                    mRealNameEdt.requestFocus();
                    return;
                } else if (!StringUtil.isChinese(realName)) {
                    showToast(R.string.realname_auth_fail_realname_pingyin);
                    mRealNameEdt.requestFocus();
                    return;
                }

                // With no stored passport the session cannot be used, so the screen closes after
                // the toast.
                Passport serverProfile = IxnobexApp.getPassport();
                if (null == serverProfile) {
                    showToast(R.string.error_session_invalidated);
                    finish();
                    return;
                }

                // The chosen code must map to a BankType through getBankTypeWithValue; null stops
                // the request with a parameter error.
                BankType bankType = BankType.getBankTypeWithValue(mBankCode);
                if (bankType == null) {
                    showToast(R.string.error_parames);
                    return;
                }

                // When checkNet(false) returns false, no request is built and nothing is sent.
                if (checkNet(false)) {
                    HashMap<String, Object> requestData = new HashMap<String, Object>();
                    requestData.put("passPort", serverProfile);
                    requestData.put("bankType", bankType);// 银行类型
                    // provinceId is sent as a Long and cityId as a String. Long.valueOf throws
                    // NumberFormatException if the code is not a decimal number.
                    requestData.put("provinceId", Long.valueOf(mProvinceCode));// 银行所属省 ID,上传参数类型为Long型
                    requestData.put("cityId", mCityCode);// 银行所属市 ID
                    requestData.put("branchName", branchName);// 开户支行
                    requestData.put("bankCard", bankCard);// 银行卡号
                    requestData.put("realName", realName);// 真实姓名

                    UserManager logic = new UserManager();
                    // The reply comes back later through onResult with action AC_BIND_BANK.
                    logic.send(this, null, UserManager.AC_BIND_BANK, requestData);

                    // Hides the soft keyboard, passing the title bar as the view.
                    SystemUtil.hideInputWindow(titleBar);
                }
                break;
            case R.id.xieyi:
                // Opens the bundled user_rule.html asset in ShowHtmlActivity under the notice
                // title.
                Intent intent = new Intent(this, ShowHtmlActivity.class);
                intent.putExtra("titleName", getString(R.string.read_user_notice));
                intent.putExtra("localUri", "file:///android_asset/user_rule.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> requestData, Object resultData) {
        // If the base onResult returns false, this method returns false without looking at the
        // reply.
        if (!super.onResult(action, requestData, resultData)) {
            return false;
        }

        if (action == UserManager.AC_BIND_BANK) {
            BindAccoutMessage m = (BindAccoutMessage) resultData;
            // Success needs a non-null message whose code equals TransMessage.SuccessCode,
            // ignoring case. The passport from the reply then replaces the stored one before the
            // screen closes.
            if (m != null && StringUtil.equalsIgnoreCase(m.getCode(), TransMessage.SuccessCode)) {
                showToast(R.string.bind_bank_success);

                IxnobexApp.setPassport(m.getPassport());

                finish();

            } else {
                // On failure the server message fills the fail text. When the result is null, only
                // the generic text shows.
                showToast(getResources().getString(R.string.operator_fail_param,
                        m != null ? m.getMessage() : ""));
            }
        }
        // Returns true for any action once the base has accepted the result, including actions
        // other than AC_BIND_BANK.
        return true;
    }
}

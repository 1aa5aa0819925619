/*
 * A small screen for picking a province and then a city from address data loaded by
 * FileUtil.getAddress, which returns their codes and names to the caller. Each pick opens
 * ChoiceAddressListActivity with a list and reads the chosen entry from its result. Choosing a new
 * province clears the city. Loading and opening the lists go through mHandler messages. initView
 * posts the load message, so mAddressList fills on a later message-loop turn, and province or city
 * taps before that do nothing. Confirm returns all four extras only when both codes are set.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.address.AddressCityInfo;
import com.ixnobex.kunleencaipiao.model.address.AddressProvinceInfo;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.FileUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;

/**
 * The HandlerLeak lint warning is suppressed for the anonymous mHandler below.
 */
@SuppressLint("HandlerLeak")
public class ChoiceAddressActivity extends BasicActivity implements View.OnClickListener {

    /** 所选省份name */
    public static String EXTRA_RESULT_NAME_PROVINCE = "provinceName";
    /** 所选省份code */
    public static String EXTRA_RESULT_CODE_PROVINCE = "provinceCode";
    /** 所选城市name */
    public static String EXTRA_RESULT_NAME_CITY = "cityName";
    /** 所选城市code */
    public static String EXTRA_RESULT_CODE_CITY = "cityCode";

    /**
     * Keys under which ChoiceAddressListActivity returns the single tapped entry.
     */
    public static String EXTRA_RESULT_NAME = "name";
    public static String EXTRA_RESULT_CODE = "code";

    private static final int WHAT_LOAD_ADDRESS = 1;
    private static final int WHAT_LOAD_PROVINCE = 2;
    private static final int WHAT_LOAD_CITY = 3;

    /**
     * Tell onActivityResult whether the province list or the city list returned.
     */
    private static final int REQUEST_CODE_CHOICE_PROINCE = 1;
    private static final int REQUEST_CODE_CHOICE_CITY = 2;

    private Button mProvinceBtn;
    private Button mCityBtn;

    private ArrayList<AddressProvinceInfo> mAddressList; // 已加载地址列表
    private String mProvinceName;
    private String mProvinceCode;
    private String mCityName;
    private String mCityCode;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.choice_address);
        super.onCreate(savedInstanceState);
        // setFinishOnTouchOutside exists from API level 11. Passing false keeps this screen open
        // when the user touches outside its window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list screen returns RESULT_OK only together with an intent holding both extras, so
        // data is read here without a null check.
        super.onActivityResult(requestCode, resultCode, data);

        // A new province clears the city, because the old city code belongs to the earlier
        // province's list.
        if (requestCode == REQUEST_CODE_CHOICE_PROINCE && resultCode == RESULT_OK) {
            mProvinceName = data.getStringExtra(EXTRA_RESULT_NAME);
            mProvinceCode = data.getStringExtra(EXTRA_RESULT_CODE);

            mProvinceBtn.setText(mProvinceName);
            mCityName = null;
            mCityCode = null;
            mCityBtn.setText("");
        } else if (requestCode == REQUEST_CODE_CHOICE_CITY && resultCode == RESULT_OK) {
            mCityName = data.getStringExtra(EXTRA_RESULT_NAME);
            mCityCode = data.getStringExtra(EXTRA_RESULT_CODE);

            mCityBtn.setText(mCityName);
        }
    }

    @Override
    protected void initView() {
        mProvinceBtn = (Button) findViewById(R.id.choice_address_province);
        mProvinceBtn.setOnClickListener(this);
        mCityBtn = (Button) findViewById(R.id.choice_address_city);
        mCityBtn.setOnClickListener(this);
        findViewById(R.id.choice_address_confirm).setOnClickListener(this);
        findViewById(R.id.choice_address_cancle).setOnClickListener(this);

        // 加载地址数据
        mHandler.sendEmptyMessage(WHAT_LOAD_ADDRESS);
    }

    @Override
    protected void initData() {
        // Pre-fills from the caller's extras. Missing extras give null, and a null text leaves the
        // buttons blank.
        mProvinceName = getIntent().getStringExtra(EXTRA_RESULT_NAME_PROVINCE);
        mProvinceCode = getIntent().getStringExtra(EXTRA_RESULT_CODE_PROVINCE);
        mProvinceBtn.setText(mProvinceName);

        mCityName = getIntent().getStringExtra(EXTRA_RESULT_NAME_CITY);
        mCityCode = getIntent().getStringExtra(EXTRA_RESULT_CODE_CITY);
        mCityBtn.setText(mCityName);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.choice_address_province:
                // Ignored until the address list has loaded.
                if (mAddressList != null) {
                    mHandler.sendEmptyMessage(WHAT_LOAD_PROVINCE);
                }
                break;
            case R.id.choice_address_city:
                if (mAddressList != null) {
                    mHandler.sendEmptyMessage(WHAT_LOAD_CITY);
                }
                break;
            case R.id.choice_address_confirm:
                intent = new Intent();
                // If either code is missing, confirm does nothing and the screen stays open.
                if (StringUtil.isNullOrEmpty(mProvinceCode) || StringUtil.isNullOrEmpty(mCityCode)) {
                    return;
                }

                intent.putExtra(EXTRA_RESULT_CODE_PROVINCE, mProvinceCode);
                intent.putExtra(EXTRA_RESULT_NAME_PROVINCE, mProvinceName);
                intent.putExtra(EXTRA_RESULT_CODE_CITY, mCityCode);
                intent.putExtra(EXTRA_RESULT_NAME_CITY, mCityName);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.choice_address_cancle:
                // BindBankActivity acts only on RESULT_OK, so cancelling keeps its earlier
                // address.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case WHAT_LOAD_ADDRESS:// 加载地址列表数据
                    // The load runs on the thread that owns mHandler, the main thread here,
                    // because the Handler is created with the no-argument constructor.
                    mAddressList = FileUtil.getAddress();

                    break;
                case WHAT_LOAD_PROVINCE:// 加载省份
                    intent = new Intent(ChoiceAddressActivity.this,
                            ChoiceAddressListActivity.class);
                    intent.putExtra(ChoiceAddressListActivity.EXTRA_TYPE,
                            ChoiceAddressListActivity.TYPE_PROVINCE);
                    // Each province is copied with only its code and name, so the city lists are
                    // not put into the intent extra.
                    ArrayList<AddressProvinceInfo> addressList2 = new ArrayList<AddressProvinceInfo>();
                    for (AddressProvinceInfo info : mAddressList) {
                        addressList2.add(new AddressProvinceInfo(info.getCode(), info.getName()));
                    }
                    intent.putExtra(ChoiceAddressListActivity.EXTRA_DATA, addressList2);
                    startActivityForResult(intent, REQUEST_CODE_CHOICE_PROINCE);
                    break;
                case WHAT_LOAD_CITY:
                    intent = new Intent(ChoiceAddressActivity.this,
                            ChoiceAddressListActivity.class);
                    intent.putExtra(ChoiceAddressListActivity.EXTRA_TYPE,
                            ChoiceAddressListActivity.TYPE_CITY);

                    ArrayList<AddressCityInfo> cityList = null;
                    if (mAddressList != null && !StringUtil.isNullOrEmpty(mProvinceCode)) {
                        for (AddressProvinceInfo info : mAddressList) {
                            // Takes the first province, in list order, whose code ends with
                            // mProvinceCode, and stops searching there.
                            if (StringUtil.endsWith(info.getCode(), mProvinceCode)) {
                                cityList = (ArrayList<AddressCityInfo>) info.getCityList();
                                break;
                            }
                        }
                    }
                    // With no chosen province or no matching entry, cityList stays null and no
                    // list screen opens.
                    if (cityList != null) {
                        intent.putExtra(ChoiceAddressListActivity.EXTRA_DATA, cityList);
                        startActivityForResult(intent, REQUEST_CODE_CHOICE_CITY);
                    }

                    break;
            }
        }

    };
}

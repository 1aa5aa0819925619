/*
 * Dialog-style screen for three chart settings: the issue count (30, 50 or 100), whether to show
 * omission values, and whether to show the count footer. initData loads the stored preferences and
 * marks the matching layouts selected. doClick changes only the fields and the selection until OK
 * writes all three preferences and returns RESULT_OK. Cancel finishes without writing and without
 * setting a result, so the caller gets RESULT_CANCELED and keeps its charts as they are.
 */
package com.ixnobex.kunleencaipiao.ui.chart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

public class ChartSettingDialogActivity extends Activity {
    /**
     * Preference keys shared with the chart pages; their switchCountView reads
     * PREFERENCE_KEY_COUNT.
     */
    public static final String PREFERENCE_KEY_QISHU = "pref_qishu";
    public static final String PREFERENCE_KEY_OMIT = "pref_omit";
    public static final String PREFERENCE_KEY_COUNT = "pref_count";

    /**
     * The three issue counts offered; VALUE_QISHU_1 is also the default when nothing is stored.
     */
    public static final int VALUE_QISHU_1 = 30;
    public static final int VALUE_QISHU_2 = 50;
    public static final int VALUE_QISHU_3 = 100;

    /**
     * Pending choices, held here until OK writes them to preferences.
     */
    private int cur_qishu = 30;
    private boolean omitFlag = true;
    private boolean countFlag = true;

    private LinearLayout qishuLayout1;
    private LinearLayout qishuLayout2;
    private LinearLayout qishuLayout3;

    private LinearLayout showOmitLayout;
    private LinearLayout hideOmitLayout;

    private LinearLayout showCountLayout;
    private LinearLayout hideCountLayout;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chartsettingdialog);

        SystemUtil.setDialogActiviWidthPercent(this);
        // setFinishOnTouchOutside exists from API 11 on; false keeps a touch outside the window
        // from closing the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }

        initView();
        initData();
    }

    private void initView() {
        qishuLayout1 = (LinearLayout) findViewById(R.id.qishu1);
        qishuLayout2 = (LinearLayout) findViewById(R.id.qishu2);
        qishuLayout3 = (LinearLayout) findViewById(R.id.qishu3);

        showOmitLayout = (LinearLayout) findViewById(R.id.omit_show_layout);
        hideOmitLayout = (LinearLayout) findViewById(R.id.omit_hide_layout);

        showCountLayout = (LinearLayout) findViewById(R.id.show_count_layout);
        hideCountLayout = (LinearLayout) findViewById(R.id.hide_count_layout);
    }

    private void initData() {
        cur_qishu = PreferenceUtils.getPrefInt(this, PREFERENCE_KEY_QISHU, VALUE_QISHU_1);
        omitFlag = PreferenceUtils.getPrefBoolean(this, PREFERENCE_KEY_OMIT, true);
        countFlag = PreferenceUtils.getPrefBoolean(this, PREFERENCE_KEY_COUNT, true);

        // Any stored value other than 30 or 50 selects the third option, so both 100 and an
        // unexpected number such as 40 mark qishuLayout3.
        if (cur_qishu == VALUE_QISHU_1) {
            qishuLayout1.setSelected(true);
        } else if (cur_qishu == VALUE_QISHU_2) {
            qishuLayout2.setSelected(true);
        } else {
            qishuLayout3.setSelected(true);
        }

        if (omitFlag) {
            showOmitLayout.setSelected(true);
            hideOmitLayout.setSelected(false);
        } else {
            showOmitLayout.setSelected(false);
            hideOmitLayout.setSelected(true);
        }

        if (countFlag) {
            showCountLayout.setSelected(true);
            hideCountLayout.setSelected(false);
        } else {
            showCountLayout.setSelected(false);
            hideCountLayout.setSelected(true);
        }
    }

    /**
     * Dispatches on view id. Each show/hide pair stays mutually exclusive because every case
     * selects one layout and clears its partner.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.qishu1:
                qishuLayout1.setSelected(true);
                qishuLayout2.setSelected(false);
                qishuLayout3.setSelected(false);
                cur_qishu = VALUE_QISHU_1;
                break;
            case R.id.qishu2:
                qishuLayout1.setSelected(false);
                qishuLayout2.setSelected(true);
                qishuLayout3.setSelected(false);
                cur_qishu = VALUE_QISHU_2;
                break;

            case R.id.qishu3:
                qishuLayout1.setSelected(false);
                qishuLayout2.setSelected(false);
                qishuLayout3.setSelected(true);
                cur_qishu = VALUE_QISHU_3;
                break;
            case R.id.omit_show_layout:
                showOmitLayout.setSelected(true);
                hideOmitLayout.setSelected(false);
                omitFlag = true;
                break;
            case R.id.omit_hide_layout:
                showOmitLayout.setSelected(false);
                hideOmitLayout.setSelected(true);
                omitFlag = false;
                break;
            case R.id.show_count_layout:
                showCountLayout.setSelected(true);
                hideCountLayout.setSelected(false);
                countFlag = true;
                break;
            case R.id.hide_count_layout:
                showCountLayout.setSelected(false);
                hideCountLayout.setSelected(true);
                countFlag = false;
                break;
            case R.id.ok:
                PreferenceUtils.setPrefInt(this, PREFERENCE_KEY_QISHU, cur_qishu);
                PreferenceUtils.setPrefBoolean(this, PREFERENCE_KEY_OMIT, omitFlag);
                PreferenceUtils.setPrefBoolean(this, PREFERENCE_KEY_COUNT, countFlag);

                // The empty Intent carries no data; the caller reads the new settings back from
                // preferences.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.cancel:
                finish();
                break;

            default:
                break;
        }
    }
}

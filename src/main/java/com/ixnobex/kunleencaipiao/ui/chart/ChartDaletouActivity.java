/*
 * Shows the trend chart for one game in a ViewPager of DaletouFragment pages, with front-area and
 * back-area buttons. initDatas finds the views, builds the pages, reads the game from the
 * "gameShortName" extra and calls load, which queries the latest 20 issues through LotteryManager.
 * onResult splits the returned omission rows into a front-area and a back-area ChartInfo, hands
 * them to each page and starts the issue countdown. When the countdown ends, onTimeFinished calls
 * load again, so the chart reloads each time it runs out. The settings button opens
 * ChartSettingDialogActivity, and an OK result refreshes every page's adapters and count footer.
 */
package com.ixnobex.kunleencaipiao.ui.chart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kingbo.framework.net.http.HttpDataListener;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.ChartDaletouHouQuAdapter;
import com.ixnobex.kunleencaipiao.adapter.ChartDaletouQianQuAdapter;
import com.ixnobex.kunleencaipiao.adapter.ChartQishuAdapter;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.TrendChartMessage;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChartDaletouActivity extends BaseActivityForApp implements View.OnClickListener, HttpDataListener, CountDownTimerTextView.CountDownTimerListener {

    private static final String TAG = "Chart11xuan5Activity";
    /**
     * Matches the settings dialog's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOICE_QISHU = 100;

    protected boolean progressIsLoading;
    protected boolean isPaused;
    private AlertDialog mShowPromptDialog;
    private ViewPager pager;
    private List<Fragment> mFragments;// 主视图数据源
    private MyPagerAdapter adapter;
    private Button settingsBtn;
    private Button compleBtn;

    private Button qianQuBtn;
    private Button houQuBtn;
    private TextView timeTv;
    private CountDownTimerTextView endTimeTv;
    private GameType mGameType;
    private boolean isCanceled = false;//是否取消progressDialog

    protected boolean isFinished = false;// 是否是退出本界面,防止主动关闭界面，倒计时自动回调onTimeFinished()

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDatas builds the pages anew; restored ones would never get data
        super.onCreate(null);
    }

    @Override
    public void initApp() {
        setContentView(R.layout.chart_daletou_activity);
    }

    @Override
    public void initDatas() {
        // initUI must run first: initData ends in load, and the result handler uses the buttons
        // and time views found here.
        initUI();
        initData();

        qianQuBtn.setSelected(true);// 设置前区为选中状态
    }

    private void initUI() {
        pager = (ViewPager) findViewById(R.id.pager);

        settingsBtn = (Button) findViewById(R.id.settings);
        settingsBtn.setOnClickListener(this);
        compleBtn = (Button) findViewById(R.id.complete);
        compleBtn.setOnClickListener(this);

        qianQuBtn = (Button) findViewById(R.id.qianqu);
        qianQuBtn.setOnClickListener(this);
        houQuBtn = (Button) findViewById(R.id.houqu);
        houQuBtn.setOnClickListener(this);

        timeTv = (TextView) findViewById(R.id.chart_title_time);
        endTimeTv = (CountDownTimerTextView) findViewById(R.id.chart_title_end_time);
        endTimeTv.setListener(this);

        // The placeholder issue stays in the title until the first result arrives. stop keeps the
        // countdown idle until onResult calls startTime.
        timeTv.setText(getString(R.string.chart_title_time, "xxx"));
        endTimeTv.stop();
    }

    private void initData() {
        paddingView.getLayoutParams().height = getStatusBarHeight();
        titleBar.setRightImageScouce(R.drawable.icon_my_setting);

        mFragments = new ArrayList<Fragment>();

        // onClick casts mFragments.get(0), so at least one DaletouFragment must be created here.
        int count = 1;
        for (int i = 0; i < count; i++) {
            DaletouFragment fragment = new DaletouFragment();
            // The front-area list reports its last row to this listener; the dialog is closed here.
            fragment.setOnAddDataListener(new ChartDaletouQianQuAdapter.onAddDataListener() {
                @Override
                public void onFinsh() {
                    dismissDialog();
                }
            });
            mFragments.add(fragment);
        }

        // MyPagerAdapter reads mFragments, so the list is filled before setAdapter.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

       // mGameType must be set before load, which sends its number as gameId.
       mGameType = GameType.valueOfShortName(getIntent().getStringExtra("gameShortName"));

        load();
    }

    @Override
    public void onBarViewClick(View v, int id) {
        super.onBarViewClick(v, id);

        if (id == 200) {// 设置
            // The dialog's answer comes back through onActivityResult under
            // REQUEST_CODE_CHOICE_QISHU.
            startActivityForResult(new Intent(ChartDaletouActivity.this, ChartSettingDialogActivity.class),
                    REQUEST_CODE_CHOICE_QISHU);
        }
    }

    private void load() {
        // The progress dialog opens before sending and is closed by dismissDialog, either in
        // onResult or in a page's onFinsh callback. This activity is passed as the listener, so
        // the reply arrives in onResult with t equal to AC_QUERY_CHART.
        showProgressDialogCus();
        HashMap<String, Object> parames = new HashMap<String, Object>();
        parames.put("gameId", mGameType.getNumber());
        parames.put("count", 20);// 默认显示最近20期
        LotteryManager man = new LotteryManager();
        man.send(this, null, LotteryManager.AC_QUERY_CHART,parames);
    }

    /**
     * While the activity is paused the dialog is skipped entirely, and progressIsLoading and
     * isCanceled keep their old values.
     */
    protected void showProgressDialog(ProgressDialog progressDialog) {
        if (!isPaused) {
            progressIsLoading = true;
            progressDialog.show();
            isCanceled = false;
        }
    }

    /**
     * Does nothing when no prompt dialog is open; clearing the field lets a later call skip the
     * dismiss.
     */
    protected void closePromptDialog() {
        if (mShowPromptDialog != null) {
            mShowPromptDialog.dismiss();
            mShowPromptDialog = null;
        }
    }

    /**
     * Page count is the size of mFragments, and each position returns the same fragment object
     * that initData put in the list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK from the settings dialog triggers a refresh; cancelling leaves the charts
        // unchanged.
        if (requestCode == REQUEST_CODE_CHOICE_QISHU && resultCode == RESULT_OK) {
            for (Fragment f : mFragments) {
                if (f instanceof DaletouFragment) {
                    DaletouFragment fragment = (DaletouFragment) f;
                    ChartDaletouQianQuAdapter mQianQuAdapter = fragment.mQianQuAdapter;
                    ChartQishuAdapter mQishuAdapter = fragment.mQishuAdapter;
                    ChartDaletouHouQuAdapter mHouQuAdapter = fragment.mHouQuAdapter;
                    // The adapters are refreshed only once a result has created all three, but
                    // fitUI and switchCountView still run for each page.
                    if (mQianQuAdapter != null && mQishuAdapter != null && mHouQuAdapter != null) {
                        mQianQuAdapter.updateDataSetChanged();
                        mQishuAdapter.updateDataSetChanged();
                        mHouQuAdapter.updateDataSetChanged();
                    }

                    fragment.fitUI();// 适配声明的变量
                    fragment.switchCountView();// 底部的数据统计[0,1,2,3....8,9]
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete:// 返回按钮
                finish();
                break;
            case R.id.qianqu:// 切换到前区
                qianQuBtn.setSelected(true);
                houQuBtn.setSelected(false);
                ((DaletouFragment)mFragments.get(0)).switchAdapter(0);
                break;
            case R.id.houqu:// 切换到后区
                qianQuBtn.setSelected(false);
                houQuBtn.setSelected(true);
                ((DaletouFragment)mFragments.get(0)).switchAdapter(1);
                break;
        }
    }

    @Override
    public void onTimeFinished() {
        // Called when the issue countdown reaches zero.
        load();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isFinished is set before the back key is handled, so a result that arrives while the
            // screen is closing is not applied to the pages.
            isFinished = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onResult(int t, HashMap<String, Object> requestParames, Object result) {
        if (t==LotteryManager.AC_QUERY_CHART) {
            LogUtil.d(TAG, "onResult()...走势图");
            TrendChartMessage response = (TrendChartMessage) result;
            LogUtil.d(TAG, "response: " + response);

            // Every chart result resets the button selection to the front area.
            qianQuBtn.setSelected(true);
            houQuBtn.setSelected(false);

            // A null response, or one without an omission array, skips filling the pages, but the
            // dialog below is still closed.
            if (response != null && response.getGameOmit() != null) {
                if (!isFinished) {// 判断是主动退出界面,还是倒计时自动退出界面
                    for (Fragment f : mFragments) {
                        DaletouFragment fragment = (DaletouFragment) f;
                        if (fragment != null) {
                            ChartInfo qianqu = new ChartInfo();
                            ChartInfo houqu = new ChartInfo();

                            // Each area's array holds half of the rows, so the rows are expected
                            // to divide evenly. For example, 24 rows give each area 12 slots.
                            String[] qianQuOmitVal = new String[response.getGameOmit().length / 2];
                            String[] houQuOmitVal = new String[response.getGameOmit().length / 2];

                            qianqu.issueEndDownTime = response.getIssueEndDownTime();
                            qianqu.issueName = response.getIssueName();

                            // Each page's pass restarts the countdown from the issue's remaining
                            // time; when it ends, onTimeFinished reloads the chart.
                            endTimeTv.startTime(qianqu.issueEndDownTime, 1000);
                            timeTv.setText(getString(R.string.chart_title_time,
                                    qianqu.issueName.substring(4, qianqu.issueName.length())));

                            int qianQuIndex = 0;
                            int houQuIndex = 0;
                            for (int i = 0; i < response.getGameOmit().length; i++) {
                                // Field 1 of each comma-separated row chooses the area: 1 sends
                                // the row to the front area, and any other number sends it to the
                                // back area. The row is rejoined without that field, so "05,1,3,0"
                                // becomes "05,3,0" in the front-area array. A non-numeric field 1
                                // throws NumberFormatException.
                                String[] omitItem = response.getGameOmit()[i].split(",");
                                if (Integer.valueOf(omitItem[1]) == 1) {
                                    String gameOmit = "";
                                    for (int j = 0; j < omitItem.length; j++) {
                                        if (j != 1) {
                                            gameOmit += omitItem[j];
                                            if (j != omitItem.length - 1) {
                                                gameOmit += ",";
                                            }
                                        }
                                    }
                                    qianQuOmitVal[qianQuIndex] = gameOmit;
                                    qianQuIndex++;
                                } else {
                                    String gameOmit = "";
                                    for (int k = 0; k < omitItem.length; k++) {
                                        if (k != 1) {
                                            gameOmit += omitItem[k];
                                            if (k != omitItem.length - 1) {
                                                gameOmit += ",";
                                            }
                                        }
                                    }
                                    houQuOmitVal[houQuIndex] = gameOmit;
                                    houQuIndex++;
                                }
                            }

                            qianqu.omitVal = qianQuOmitVal;
                            houqu.omitVal = houQuOmitVal;

                            // The front-area ChartInfo is passed as both the first and the third
                            // argument, with flag 0.
                            fragment.setDate(qianqu, houqu, qianqu, 0);
                        }
                    }

                }
            }
        }

            // Runs for any result type and for empty responses, so every reply that reaches here
            // closes the progress dialog.
            dismissDialog();

        return true;
    }



    @Override
    protected void onDestroy() {
        // The listener is detached before stopping, so the countdown cannot call onTimeFinished,
        // and with it load, after the activity is gone.
        endTimeTv.setListener(null);
        endTimeTv.stop();
        super.onDestroy();
    }

}

/*
 * Shows the trend chart screen for GameType.SSQ: one SSQFragment in a ViewPager, a row of red/blue
 * trend and cold-hot tabs, and a countdown to the close of the issue. processLogic sets up the
 * fragment list and pager and calls load, which asks LotteryManager for 20 issues of chart data.
 * The reply arrives in onResult, which splits the omission rows into front and back area arrays,
 * passes them to the fragment and restarts the countdown. Tab clicks go through MyHandler, which
 * restyles the tabs and switches the fragment's adapter. When the countdown ends, onTimeFinished
 * loads again, and an OK return from the settings screen refreshes the fragment.
 */
package com.ixnobex.kunleencaipiao.update.activity.chart;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.TrendChartMessage;
import com.ixnobex.kunleencaipiao.ui.chart.ChartSettingDialogActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.update.activity.chart.adapter.ChartSqqHouQuAdapter;
import com.ixnobex.kunleencaipiao.update.activity.chart.adapter.ChartSqqQianQuAdapter;
import com.ixnobex.kunleencaipiao.update.activity.chart.adapter.ChartSqqQishuAdapter;
import com.ixnobex.kunleencaipiao.update.activity.chart.fragment.SSQFragment;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChartSSQActivity extends BaseActivityForApp implements CountDownTimerTextView.CountDownTimerListener {
    private static final String TAG = "ChartSSQActivity";
    /**
     * Request code passed to startActivityForResult for the settings screen and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOICE_QISHU = 100;

    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;
    @Bind(R.id.chart_ssq_line_1)
    View line_1;
    @Bind(R.id.chart_ssq_line_2)
    View line_2;
    @Bind(R.id.chart_ssq_line_3)
    View line_3;
    @Bind(R.id.chart_ssq_line_4)
    View line_4;
    @Bind(R.id.ssq_qianqu)
    Button qianqu;
    @Bind(R.id.ssq_houqu)
    Button houqu;
    @Bind(R.id.chart_ssq_red)
    Button red_coldHot;
    @Bind(R.id.chart_ssq_blue)
    Button blue_coldHot;
    @Bind(R.id.chart_ssq_pager)
    ViewPager pager;
    @Bind(R.id.chart_ssq_complete)
    Button complete;
    @Bind(R.id.chart_title_time)
    TextView time;
    @Bind(R.id.chart_title_end_time)
    CountDownTimerTextView endTime;

    /**
     * Backs MyPagerAdapter and is walked by onResult and onActivityResult. It only ever holds
     * SSQFragment instances, which the unchecked cast in onResult relies on.
     */
    private List<Fragment> mList;

    /**
     * Message codes posted by chartSSQClick and dispatched by MyHandler, so each value must stay
     * distinct.
     */
    private static final int TASK_RED_ZOUSHI = 1;// 红球走势
    private static final int TASK_BLUE_ZOUSHI = 2;// 蓝球走势
    private static final int TASK_RED_CLOD_HOT = 3;// 红球冷热
    private static final int TASK_BLUE_CLOD_HOT = 4;// 蓝球冷热

    private MyPagerAdapter adapter;
    private MyHandler handler = new MyHandler();
    /**
     * Both colors are read from resources in processLogic. MyHandler paints the chosen tab
     * colorRed and the other three colorBlack.
     */
    private int colorRed = -1;
    private int colorBlack = -1;

    /**
     * The same instance as mList's only entry, kept so MyHandler can call switchAdapter without
     * looking it up and casting it.
     */
    private SSQFragment ssq = null;

    @OnClick({R.id.ssq_qianqu, R.id.ssq_houqu, R.id.chart_ssq_red, R.id.chart_ssq_blue, R.id.chart_ssq_complete})
    public void chartSSQClick(View v) {
        // Clicks do not change the UI directly. They post a message that MyHandler handles on the
        // looper of the thread that created it, which is the thread that built the activity.
        switch (v.getId()) {
            case R.id.ssq_qianqu:
                handler.sendEmptyMessage(TASK_RED_ZOUSHI);
                break;
            case R.id.ssq_houqu:
                handler.sendEmptyMessage(TASK_BLUE_ZOUSHI);
                break;
            case R.id.chart_ssq_red:
                handler.sendEmptyMessage(TASK_RED_CLOD_HOT);
                break;
            case R.id.chart_ssq_blue:
                handler.sendEmptyMessage(TASK_BLUE_CLOD_HOT);
                break;
            case R.id.chart_ssq_complete:
                // The complete button simply closes the screen.
                this.finish();
                break;
        }
    }

    @Override
    public void initApp() {
        setContentView(R.layout.activity_chart_ssq);
        ButterKnife.bind(this);
        // paddingView comes from the base class. It is sized to the status bar height so the
        // content sits below the status bar.
        paddingView.getLayoutParams().height = getStatusBarHeight();

    }

    @Override
    public void processLogic() {
        super.processLogic();
        colorRed = this.getResources().getColor(R.color.zhuse);
        colorBlack = this.getResources().getColor(R.color.font6);
        initTitles();
        mList = new ArrayList<>();
        mList.add(new SSQFragment());

        // Kept in ssq for the tab handler.
        ssq = (SSQFragment) mList.get(0);


        adapter = new MyPagerAdapter(this.getSupportFragmentManager());
        // The adapter is attached only after mList is filled, because getCount and getItem read
        // that list.
        pager.setAdapter(adapter);
        // load shows a progress dialog, and onResult dismisses it when the reply comes back.
        load();

        // 初始化倒计时
        endTime.setListener(this);
        // Until onResult supplies the real issue name and remaining time, the title shows fixed
        // text and the countdown stays stopped.
        time.setText(getString(R.string.chart_title_time, "xxx"));
        endTime.stop();
    }

    /**
     * 初始化标题栏
     */
    private void initTitles() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.title_bg));
        titleBar.setCenterText(getString(R.string.ssq));
        titleBar.setLeftImageScouce(R.drawable.icon_white_back);
        titleBar.setRightImageScouce(R.drawable.icon_my_setting);
    }

    @Override
    public void initListener() {
        // Title bar clicks come back to onBarViewClick.
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void onBarViewClick(View v, int viewId) {
        super.onBarViewClick(v, viewId);

        switch (viewId) {
            // 200 is the id the title bar passes for its right image. It opens the settings
            // screen, whose result is handled in onActivityResult.
            case 200:// 标题栏右侧图片
                // 跳转到设置界面
                startActivityForResult(new Intent(this, ChartSettingDialogActivity.class), REQUEST_CODE_CHOICE_QISHU);
                break;// 选择遗漏期数
        }
    }


    private void load() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests SSQ chart data for the last 20 issues. The reply is delivered to onResult with
        // type AC_QUERY_CHART.
        params.put("gameId", GameType.SSQ.getNumber());
        params.put("count", 20);
        new LotteryManager().send(this, null, LotteryManager.AC_QUERY_CHART, params);
        showProgressDialog(getResources().getString(R.string.is_loading));

    }

    /**
     * Description : 处理从设置返回的事件
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHOICE_QISHU:
                // Only an OK result refreshes the chart, so backing out of settings leaves it as
                // it was. Each SSQFragment redraws its three adapters when the front and back
                // adapters exist, and then refits its layout and count view.
                if (resultCode == RESULT_OK) {
                    for (Fragment fragment : mList) {
                        if (fragment instanceof SSQFragment) {
                            SSQFragment ssqFrag = (SSQFragment) fragment;
                            ChartSqqQianQuAdapter qianQuAdapter = ssqFrag.mQianQuAdapter;
                            ChartSqqQishuAdapter qishuAdapter = ssqFrag.mQishuAdapter;
                            ChartSqqHouQuAdapter houQuAdapter = ssqFrag.mHouQuAdapter;
                            if (qianQuAdapter != null && houQuAdapter != null) {
                                qianQuAdapter.updateDataSetChanged();
                                qishuAdapter.updateDataSetChanged();
                                houQuAdapter.updateDataSetChanged();
                            }
                            ssqFrag.fitUI();
                            ssqFrag.switchCountView();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onResult(int type, HashMap<String, Object> params, Object response) {
        switch (type) {
            case LotteryManager.AC_QUERY_CHART:

                // The response is cast to TrendChartMessage. The front tab is marked selected to
                // match the adapter the fragment starts on.
                TrendChartMessage message = (TrendChartMessage) response;
                Log.d(TAG, "response" + message.getCode());
                qianqu.setSelected(true);
                houqu.setSelected(false);
                JsonUtil.entityToJson(message);
                // The update is skipped when there is no message or no omission data, or when the
                // activity is finishing. The dialog is still dismissed below.
                if (message != null && message.getGameOmit() != null && !isFinished) {
                    for (Fragment fragment : mList) {
                        SSQFragment frag = (SSQFragment) fragment;
                        if (frag != null) {
                            ChartInfo qianQuInfo = new ChartInfo();
                            ChartInfo houQuInfo = new ChartInfo();
                            // Each row goes into one of two arrays, and each array is sized to
                            // half the row count. For example, 10 rows give 5 slots in each, so
                            // the rows are meant to split evenly between the areas.
                            String[] qianQu = new String[message.getGameOmit().length / 2];
                            String[] houQu = new String[message.getGameOmit().length / 2];
                            qianQuInfo.issueEndDownTime = message.getIssueEndDownTime();
                            qianQuInfo.issueName = message.getIssueName();
                            // Restarts the countdown from the issue's remaining time with a 1000
                            // tick. When it runs out, onTimeFinished reloads the data.
                            endTime.startTime(qianQuInfo.issueEndDownTime, 1000);
                            // The issue name is shown without its first four characters. For
                            // example, an eight-character name keeps only its last four.
                            time.setText(this.getString(R.string.chart_title_time, qianQuInfo.issueName.substring(4, qianQuInfo.issueName.length())));
                            int finalResultQian = 0;
                            int finalResultHou = 0;
                            for (int i1 = 0; i1 < message.getGameOmit().length; i1++) {
                                // Rows are comma-separated, and the second field is the area flag.
                                // For example, "5,1,3,7" has flag 1, so it becomes the front area
                                // string "5,3,7".
                                String gameOmitArray[] = message.getGameOmit()[i1].split(",");
                                // 第二项为 1 表示前区（红球）
                                if (Integer.valueOf(gameOmitArray[1]) == 1) {
                                    String strQianQu = "";
                                    for (int i = 0; i < gameOmitArray.length; i++) {
                                        Log.d(TAG, "onResult: gameOmitArray" + gameOmitArray[i]);
                                        // Field 1 (the flag) is dropped. Every kept field except
                                        // the last one is followed by a comma.
                                        if (i != 1) {
                                            strQianQu += gameOmitArray[i];
                                            if (i == gameOmitArray.length - 1)
                                                continue;
                                            strQianQu += ",";
                                        }
                                    }
                                    qianQu[finalResultQian] = strQianQu;
                                    finalResultQian++;
                                } else {
                                    String strHouQu = "";
                                    for (int i = 0; i < gameOmitArray.length; i++) {

                                        if (i != 1) {
                                            strHouQu += gameOmitArray[i];

                                            if (i == gameOmitArray.length - 1)
                                                continue;
                                            strHouQu += ",";
                                        }
                                    }
                                    houQu[finalResultHou] = strHouQu;
                                    finalResultHou++;
                                }
                            }
                            qianQuInfo.omitVal = qianQu;
                            houQuInfo.omitVal = houQu;
                            // houQuInfo carries only omitVal. The issue name and remaining time
                            // travel on qianQuInfo.
                            frag.setDate(qianQuInfo, houQuInfo, qianQuInfo, 0);

                        }
                    }
                }
                break;
        }


        // The progress dialog is dismissed for every result type, including a reply whose update
        // was skipped.
        dismissDialog();
        return true;
    }


    /**
     * The page count and the pages come straight from mList, so the list must be filled before the
     * adapter is set on the pager.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }
    }

    /**
     * Each case shows one of the four underline views, hides the other three and paints its own
     * tab red. Only the two trend cases change the selected state and call switchAdapter, with 0
     * for the front area and 1 for the back area. The cold-hot cases only restyle the tabs.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                switch (msg.what) {
                    case TASK_RED_ZOUSHI:// 红球走势
                        line_1.setVisibility(View.VISIBLE);
                        line_2.setVisibility(View.GONE);
                        line_3.setVisibility(View.GONE);
                        line_4.setVisibility(View.GONE);
                        qianqu.setTextColor(colorRed);
                        houqu.setTextColor(colorBlack);
                        red_coldHot.setTextColor(colorBlack);
                        blue_coldHot.setTextColor(colorBlack);

                        qianqu.setSelected(true);
                        houqu.setSelected(false);
                        ssq.switchAdapter(0);
                        break;


                    case TASK_BLUE_ZOUSHI:// 蓝球走势
                        line_1.setVisibility(View.GONE);
                        line_2.setVisibility(View.VISIBLE);
                        line_3.setVisibility(View.GONE);
                        line_4.setVisibility(View.GONE);
                        qianqu.setTextColor(colorBlack);
                        houqu.setTextColor(colorRed);
                        red_coldHot.setTextColor(colorBlack);
                        blue_coldHot.setTextColor(colorBlack);

                        qianqu.setSelected(false);
                        houqu.setSelected(true);
                        ssq.switchAdapter(1);
                        break;
                    case TASK_RED_CLOD_HOT:// 红球冷热
                        line_1.setVisibility(View.GONE);
                        line_2.setVisibility(View.GONE);
                        line_3.setVisibility(View.VISIBLE);
                        line_4.setVisibility(View.GONE);
                        qianqu.setTextColor(colorBlack);
                        houqu.setTextColor(colorBlack);
                        red_coldHot.setTextColor(colorRed);
                        blue_coldHot.setTextColor(colorBlack);
                        break;
                    case TASK_BLUE_CLOD_HOT:// 蓝球冷热
                        line_1.setVisibility(View.GONE);
                        line_2.setVisibility(View.GONE);
                        line_3.setVisibility(View.GONE);
                        line_4.setVisibility(View.VISIBLE);
                        qianqu.setTextColor(colorBlack);
                        houqu.setTextColor(colorBlack);
                        red_coldHot.setTextColor(colorBlack);
                        blue_coldHot.setTextColor(colorRed);
                        break;
                }
            }
        }
    }


    @Override
    public void onTimeFinished() {
        // Reloads when the countdown ends. onResult then restarts the timer for the new issue, so
        // the chart refreshes each time an issue closes.
        load();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's teardown and clears the bound view fields through
        // ButterKnife.
        ButterKnife.unbind(this);
    }
}

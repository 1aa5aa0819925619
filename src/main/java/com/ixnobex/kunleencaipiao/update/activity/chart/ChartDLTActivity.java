/*
 * Shows a trend chart screen for one lottery game. processLogic builds a ViewPager holding a
 * single DaletouFragment, shows a progress dialog and calls load, which sends LotteryManager a
 * chart query with a count of 20. onResult receives the reply, splits each omission string into a
 * red or a blue list and hands both to the fragment, whose finish listener dismisses the dialog.
 * Tab buttons post messages to MyHandler, which switches the fragment's adapter and moves the
 * underline and the red text colour. An OK result from the settings screen makes the fragment
 * refresh its adapters and layout.
 */
package com.ixnobex.kunleencaipiao.update.activity.chart;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.ChartDaletouHouQuAdapter;
import com.ixnobex.kunleencaipiao.adapter.ChartDaletouQianQuAdapter;
import com.ixnobex.kunleencaipiao.adapter.ChartQishuAdapter;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.TrendChartMessage;
import com.ixnobex.kunleencaipiao.ui.chart.ChartSettingDialogActivity;
import com.ixnobex.kunleencaipiao.ui.chart.DaletouFragment;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChartDLTActivity extends BaseActivityForApp {
    /**
     * Message codes sent by chartDLTClick and handled by MyHandler. Each code makes a different
     * one of the four underline views visible.
     */
    private static final int TASK_RED_ZOUSHI = 1;
    private static final int TASK_BLUE_ZOUSHI = 2;
    private static final int TASK_RED_CLOD_HOT = 3;
    private static final int TASK_BLUE_CLOD_HOT = 4;

    @Bind(R.id.chart_dlt_line_1)
    View line_1;
    @Bind(R.id.chart_dlt_line_2)
    View line_2;
    @Bind(R.id.chart_dlt_line_3)
    View line_3;
    @Bind(R.id.chart_dlt_line_4)
    View line_4;
    @Bind(R.id.qianqu)
    Button qianqu;
    @Bind(R.id.houqu)
    Button houqu;
    @Bind(R.id.chart_dlt_red)
    Button red_coldHot;
    @Bind(R.id.chart_dlt_blue)
    Button blue_coldHot;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.chart_title_time)
    TextView timeTv;
    @Bind(R.id.chart_title_end_time)
    CountDownTimerTextView endTimeTv;

    /**
     * mList backs the pager and is also where onResult and onActivityResult look for fragments, so
     * it must be filled before the adapter is set.
     */
    private MyPagerAdapter adapter;
    private List<Fragment> mList;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * messages run on that thread's looper after the current click callback returns.
     */
    private MyHandler handler = new MyHandler();

    /**
     * Marks the settings screen's result so onActivityResult can recognise it.
     */
    private static final int REQUEST_CODE_CHOICE_QISHU = 100;

    @OnClick({R.id.qianqu, R.id.houqu, R.id.chart_dlt_red, R.id.chart_dlt_blue, R.id.complete})
    public void chartDLTClick(View v) {
        switch (v.getId()) {
            case R.id.qianqu:
                handler.sendEmptyMessage(TASK_RED_ZOUSHI);
                break;
            case R.id.houqu:
                handler.sendEmptyMessage(TASK_BLUE_ZOUSHI);
                break;
            case R.id.chart_dlt_red:
                handler.sendEmptyMessage(TASK_RED_CLOD_HOT);
                break;
            case R.id.chart_dlt_blue:
                handler.sendEmptyMessage(TASK_BLUE_CLOD_HOT);
                break;
            case R.id.complete:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initApp() {
        // ButterKnife.bind must follow setContentView because it looks the ids up in the inflated
        // layout. paddingView is sized to the status bar height so the content starts below the
        // bar.
        setContentView(R.layout.activity_chart_dlt);
        ButterKnife.bind(this);

        paddingView.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The dialog stays up until the fragment calls the onFinsh listener registered below.
        showProgressDialogCus();

        // Cached once here because MyHandler recolours all four buttons on every tab change. Both
        // values stay -1 until this line runs.
        colorRed = getResources().getColor(R.color.zhuse);
        colorBlack = getResources().getColor(R.color.font6);

        initTitles();

        // Only one fragment is added, so the pager has a single page and MyHandler's mList.get(0)
        // finds it.
        mList = new ArrayList<Fragment>();
        DaletouFragment frag1 = new DaletouFragment();
        mList.add(frag1);
        frag1.setOnAddDataListener(new ChartDaletouQianQuAdapter.onAddDataListener() {
            @Override
            public void onFinsh() {
                dismissDialog();
            }
        });
        // The adapter reads mList on every call, so the list is filled before setAdapter makes the
        // pager ask for its count.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        // load runs last, after the fragment and pager exist, because onResult writes into them.
        load();
    }

    private void initTitles() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.title_bg));
        titleBar.setCenterText(getString(R.string.dlt));
        titleBar.setLeftImageScouce(R.drawable.icon_white_back);
        titleBar.setRightImageScouce(R.drawable.icon_my_setting);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Registers this activity so that title bar clicks reach onBarViewClick.
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void onBarViewClick(View v, int viewId) {
        super.onBarViewClick(v, viewId);
        // 200: right image button of the title bar
        if (viewId == 200) {
            // Started for a result so that onActivityResult can refresh the chart when this screen
            // returns RESULT_OK.
            Intent settingIntent = new Intent(ChartDLTActivity.this, ChartSettingDialogActivity.class);
            startActivityForResult(settingIntent, REQUEST_CODE_CHOICE_QISHU);
        }
    }

    private void load() {
        // gameId and count are the query parameters. onResult handles the reply under
        // AC_QUERY_CHART.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gameId", GameType.SPORT_C355C122.getNumber());
        params.put("count", 20);
        LotteryManager manager = new LotteryManager();
        manager.send(this, null, LotteryManager.AC_QUERY_CHART, params);
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                int what = msg.what;
                getResources();
                // The two front/back cases mark their own button selected and tell the fragment
                // which adapter to show: 0 for qianqu, 1 for houqu. The two cold-hot cases change
                // only the lines and colours, leaving the selection and the fragment's adapter as
                // they were. Every case sets all four lines and all four colours, so no earlier
                // state is left behind.
                switch (what) {
                    case TASK_RED_ZOUSHI:
                        qianqu.setSelected(true);
                        houqu.setSelected(false);
                        DaletouFragment frag1 = (DaletouFragment) mList.get(0);
                        frag1.switchAdapter(0);
                        line_1.setVisibility(View.VISIBLE);
                        line_2.setVisibility(View.GONE);
                        line_3.setVisibility(View.GONE);
                        line_4.setVisibility(View.GONE);
                        qianqu.setTextColor(colorRed);
                        houqu.setTextColor(colorBlack);
                        red_coldHot.setTextColor(colorBlack);
                        blue_coldHot.setTextColor(colorBlack);
                        break;
                    case TASK_BLUE_ZOUSHI:
                        qianqu.setSelected(false);
                        houqu.setSelected(true);
                        DaletouFragment frag2 = (DaletouFragment) mList.get(0);
                        frag2.switchAdapter(1);
                        line_1.setVisibility(View.GONE);
                        line_2.setVisibility(View.VISIBLE);
                        line_3.setVisibility(View.GONE);
                        line_4.setVisibility(View.GONE);
                        qianqu.setTextColor(colorBlack);
                        houqu.setTextColor(colorRed);
                        red_coldHot.setTextColor(colorBlack);
                        blue_coldHot.setTextColor(colorBlack);
                        break;
                    case TASK_RED_CLOD_HOT:
                        line_1.setVisibility(View.GONE);
                        line_2.setVisibility(View.GONE);
                        line_3.setVisibility(View.VISIBLE);
                        line_4.setVisibility(View.GONE);
                        qianqu.setTextColor(colorBlack);
                        houqu.setTextColor(colorBlack);
                        red_coldHot.setTextColor(colorRed);
                        blue_coldHot.setTextColor(colorBlack);
                        break;
                    case TASK_BLUE_CLOD_HOT:
                        line_1.setVisibility(View.GONE);
                        line_2.setVisibility(View.GONE);
                        line_3.setVisibility(View.GONE);
                        line_4.setVisibility(View.VISIBLE);
                        qianqu.setTextColor(colorBlack);
                        houqu.setTextColor(colorBlack);
                        red_coldHot.setTextColor(colorBlack);
                        blue_coldHot.setTextColor(colorRed);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private int colorRed = -1;
    private int colorBlack = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings result with RESULT_OK triggers a refresh; any other result leaves the
        // chart unchanged.
        if (requestCode == REQUEST_CODE_CHOICE_QISHU && resultCode == RESULT_OK) {
            for (Fragment fragment : mList) {
                if (fragment instanceof DaletouFragment) {
                    DaletouFragment temp = (DaletouFragment) fragment;
                    ChartDaletouQianQuAdapter mQianQuAdapter = temp.mQianQuAdapter;
                    ChartQishuAdapter mQishuAdapter = temp.mQishuAdapter;
                    ChartDaletouHouQuAdapter mHouQuAdapter = temp.mHouQuAdapter;
                    // The three adapters are refreshed only when all of them exist, but fitUI and
                    // switchCountView run either way.
                    if (mQianQuAdapter != null && mQishuAdapter != null && mHouQuAdapter != null) {
                        mQianQuAdapter.updateDataSetChanged();
                        mQishuAdapter.updateDataSetChanged();
                        mHouQuAdapter.updateDataSetChanged();
                    }
                    temp.fitUI();
                    temp.switchCountView();
                }
            }
        }
    }

    @Override
    public boolean onResult(int which, HashMap<String, Object> result, Object attach) {
        switch (which) {
            case LotteryManager.AC_QUERY_CHART:
                TrendChartMessage message = (TrendChartMessage) attach;
                // 初始化页面效果
                qianqu.setSelected(true);
                houqu.setSelected(false);
                // qianqu is marked selected before these checks. It therefore stays selected even
                // when the message or its omission data is missing, or the activity has already
                // finished.
                if (message == null)
                    break;
                if (message.getGameOmit() == null)
                    break;
                if (isFinished) {
                    break;
                }
                // Every entry of mList is cast to DaletouFragment, and processLogic only ever adds
                // that type.
                for (Fragment fragment : mList) {
                    DaletouFragment temp = (DaletouFragment) fragment;
                    if (temp != null) {
                        ChartInfo redInfo = new ChartInfo();
                        ChartInfo blueInfo = new ChartInfo();

                        // Each colour gets room for every entry; red_index and blue_index fill them
                        // in order, and each array is cut to its filled length afterwards.
                        String[] redVal = new String[message.getGameOmit().length];
                        String[] blueVal = new String[message.getGameOmit().length];

                        // Only redInfo carries the issue name and end time; blueInfo receives
                        // nothing but its omission values.
                        redInfo.issueEndDownTime = message.getIssueEndDownTime();
                        redInfo.issueName = message.getIssueName();

                        // The countdown and the title time are set inside the loop, once per
                        // fragment. The title shows the issue name from its fifth character on, so
                        // an issueName of "ABCD123" is shown as "123".
                        endTimeTv.startTime(redInfo.issueEndDownTime, 1000L);
                        timeTv.setText(getString(R.string.chart_title_time, redInfo.issueName.substring(4,
                                redInfo.issueName.length())));

                        int red_index = 0;
                        int blue_index = 0;
                        // Field 1 of each comma-separated entry picks the colour: 1 means red and
                        // anything else means blue. That field is dropped and the rest are
                        // rejoined with commas, so "03,1,5,7" becomes the red entry "03,5,7". A
                        // comma follows every kept field except the last one, so "03,1" becomes
                        // "03,".
                        for (int i = 0; i < message.getGameOmit().length; i++) {
                            String[] temArrays = message.getGameOmit()[i].split(",");
                            // An entry with no comma has no field 1 and throws here. A field that
                            // is not a number makes Integer.valueOf throw NumberFormatException.
                            if (Integer.valueOf(temArrays[1]) == 1) {
                                // 红
                                String redstr = "";
                                for (int index = 0; index < temArrays.length; index++) {
                                    if (index != 1) {
                                        redstr = redstr + temArrays[index];
                                        if (index != temArrays.length - 1) {
                                            redstr = redstr + ",";
                                        }
                                    }
                                }
                                redVal[red_index] = redstr;
                                red_index++;
                            } else {
                                // 蓝
                                String bluestr = "";
                                for (int index = 0; index < temArrays.length; index++) {
                                    if (index != 1) {
                                        bluestr = bluestr + temArrays[index];
                                        if (index != temArrays.length - 1) {
                                            bluestr = bluestr + ",";
                                        }
                                    }
                                }
                                blueVal[blue_index] = bluestr;
                                blue_index++;
                            }
                        }

                        // Trimming to red_index and blue_index drops the unused null slots. For
                        // example, 7 entries with 5 red and 2 blue give arrays of length 5 and 2.
                        redInfo.omitVal = Arrays.copyOf(redVal, red_index);
                        blueInfo.omitVal = Arrays.copyOf(blueVal, blue_index);

                        temp.setDate(redInfo, blueInfo, redInfo, 0);
                    }
                }
                break;
            default:
                break;
        }
        // Returns true for every action, including the ones this switch ignores.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class's own teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Serves pages straight from mList, so the page count follows whatever the list holds when the
     * pager asks.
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
}

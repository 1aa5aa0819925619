/*
 * Shows a trend list under a fixed header row, with a line drawn through each row's zero columns.
 * setDate builds a ChartOto9Adapter from the given ChartInfo using this page's type and game type,
 * and replaces the CountView footer according to the count preference. For flag 0 it also picks a
 * line color and hands LineListView the line positions from updateLineList. switchCountView
 * re-applies the preference after the settings dialog and recomputes the line; it needs setDate to
 * have run first, because updateLineList reads mAdapter.
 */
package com.ixnobex.kunleencaipiao.ui.chart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.ChartOto9Adapter;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.view.LineListView;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * type and mGameType are set through the two-argument constructor; the no-arg constructor keeps the defaults.
 */
@SuppressLint("ValidFragment")
public class ChartOto9Fragment extends Fragment {

    private LineListView mListView;

    private LinearLayout topLayout;

    public ChartOto9Adapter mAdapter;
    /**
     * Passed to the adapter and used to pick the line color; it stays at 1 unless the two-argument
     * constructor sets it.
     */
    public int type = 1;
    private CountView cv;
    private boolean cvFlag = false;

    private GameType mGameType;//显示走势图时，判断是 pick3走势图还是pick5走势图

    /**
     * Leaves mGameType null, so setDate keeps the default red line.
     */
    public ChartOto9Fragment() {
    }

    public ChartOto9Fragment(int type, GameType gameType) {
        this.type = type;
        this.mGameType = gameType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.chart_fragment, null);

        mListView = (LineListView) view.findViewById(R.id.listview);
        topLayout = (LinearLayout) view.findViewById(R.id.top);

        View headView = inflater.inflate(R.layout.chart_item_0to9_head, null);
        headView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        topLayout.addView(headView);

        initData();
        return view;
    }

    private void initData() {

    }

    /**
     * Replaces the count footer, shown while the preference is on. Only flag 0 sets
     * the line color and the line positions; other flags leave the line drawing as it was.
     */
    public void setDate(ChartInfo chartInfo, int flag) {
        mAdapter = new ChartOto9Adapter(chartInfo, getActivity(), type, mGameType);

        // 加载底部数据统计
        if (cv != null) {
            mListView.removeFooterView(cv);
            cvFlag = false;
        }
        // The footer is built with SPORT_PICK3 and the chart_item_0to9 layout whatever mGameType
        // is; switchCountView rebuilds it the same way.
        cv = new CountView(getActivity(), mAdapter.limitArray,GameType.SPORT_PICK3,
                R.layout.chart_item_0to9);
        if (PreferenceUtils.getPrefBoolean(getActivity(), ChartSettingDialogActivity.PREFERENCE_KEY_COUNT, true)) {
            mListView.addFooterView(cv);
            cvFlag = true;
        }
        mListView.setAdapter(mAdapter);

        // 设置折线的颜色
        if (flag == 0) {

            // Example: SPORT_PICK5 with type 4 gives chart_bull_shallow_red. A type outside the
            // listed cases, or any other game, keeps red.
            int chartColorId = R.color.chart_bull_red;//默认为红色

            //不同类型的走势图，设置不同的颜色
            if(mGameType==GameType.SPORT_PICK3){
                switch (type){
                    case 1:
                        chartColorId = R.color.chart_bull_green;
                        break;
                    case 2:
                        chartColorId = R.color.chart_bull_shallow_red;
                        break;
                    case 3:
                        chartColorId = R.color.chart_bull_orange;
                        break;
                    default:
                        break;
                }

            }else if(mGameType==GameType.SPORT_PICK5){
                switch (type){
                    case 1:
                        chartColorId = R.color.chart_bull_purple;
                        break;
                    case 2:
                        chartColorId = R.color.chart_bull_blue;
                        break;
                    case 3:
                        chartColorId = R.color.chart_bull_green;
                        break;
                    case 4:
                        chartColorId = R.color.chart_bull_shallow_red;
                        break;
                    case 5:
                        chartColorId = R.color.chart_bull_orange;
                        break;
                    default:
                        break;
                }
            }

            mListView.setDrawColorRId(chartColorId);
            updateLineList();
        }
    }

    public void switchCountView() {
        if (cv != null) {
            if (PreferenceUtils.getPrefBoolean(getActivity(), ChartSettingDialogActivity.PREFERENCE_KEY_COUNT, true)) {
                if (!cvFlag) {
                    mListView.removeFooterView(cv);
                    cv = new CountView(getActivity(), mAdapter.limitArray,GameType.SPORT_PICK3, R.layout.chart_item_0to9);
                    mListView.addFooterView(cv);
                    mListView.setAdapter(mAdapter);
                    cvFlag = true;
                } else {
                    mListView.removeFooterView(cv);
                    cv = new CountView(getActivity(), mAdapter.limitArray,GameType.SPORT_PICK3, R.layout.chart_item_0to9);

                    mListView.addFooterView(cv);
                    mListView.setAdapter(mAdapter);
                }
            } else {
                if (cvFlag) {
                    mListView.removeFooterView(cv);
                    mListView.setAdapter(mAdapter);
                    cvFlag = false;
                }
            }
            mListView.invalidate();
        }
        // Runs even when cv is null, so the line positions are recomputed on every call.
        updateLineList();
    }

    /**
     * Collects, row by row, the zero-based column of every "0" field after field 0 of each
     * limitArray entry, so "12,3,0,5" adds 1. A row with no "0" adds nothing and a row with two
     * adds two, so the list need not hold one entry per row.
     */
    private void updateLineList() {
        List<Integer> linePosList = new ArrayList<Integer>();

        for (int i = 0; i < mAdapter.limitArray.length; i++) {
            String[] item = mAdapter.limitArray[i].split(",");
            for (int j = 0; j < item.length; j++) {
                if (j != 0) {
                    // 如果是0 就设置折线坐标
                    if ("0".equals(item[j])) {
                        linePosList.add(j - 1);
                    }
                }
            }
        }

        mListView.setLinePosList(linePosList);
        mListView.setShowDraw(true);// 是否绘制折线图
    }
}

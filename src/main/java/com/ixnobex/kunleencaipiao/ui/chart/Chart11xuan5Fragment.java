/*
 * Shows a trend list under a fixed header row, with an optional statistics footer. onCreateView
 * inflates the shared chart layout and adds the header above the list. setDate later builds a
 * Chart11xuan5Adapter from a ChartInfo and attaches it, and adds a CountView footer built from the
 * adapter's limitArray only while the count preference (default true) is on. cvFlag records
 * whether that footer is attached, and switchCountView re-reads the preference to add, rebuild or
 * remove it, which has no effect until setDate has created cv.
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
import com.ixnobex.kunleencaipiao.adapter.Chart11xuan5Adapter;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.view.LineListView;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

@SuppressLint("ValidFragment")
public class Chart11xuan5Fragment extends Fragment {

    private LineListView mListView;
    private LinearLayout topLayout;
    public Chart11xuan5Adapter mAdapter;
    private CountView cv;
    private boolean cvFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.chart_fragment, null);

        mListView = (LineListView) view.findViewById(R.id.listview);
        topLayout = (LinearLayout) view.findViewById(R.id.top);
        View headView = inflater.inflate(R.layout.chart_item_11xuan5_head, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width at its
        // own height.
        headView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        topLayout.addView(headView);

        initData();
        return view;
    }

    private void initData() {

    }

    /**
     * Each call replaces the adapter and the footer. The old footer is removed first so that only
     * one CountView hangs off the list. The new one is added only when the list then has no
     * footers, and before setAdapter.
     */
    public void setDate(ChartInfo chartInfo, int flag) {
        mAdapter = new Chart11xuan5Adapter(chartInfo, getActivity(),
                0);

        // 加载底部数据统计
        if (cv != null) {
            mListView.removeFooterView(cv);
            cvFlag = false;
        }
        cv = new CountView(getActivity(), mAdapter.limitArray,GameType.SPORT_ZJD11, R.layout.chart_item_11xuan5);
        if (PreferenceUtils.getPrefBoolean(getActivity(), ChartSettingDialogActivity.PREFERENCE_KEY_COUNT, true)) {
            if (mListView.getFooterViewsCount() == 0){
                mListView.addFooterView(cv);
                cvFlag = true;
            }
        }

        mListView.setAdapter(mAdapter);
    }

    /**
     * When the preference is on, the footer is rebuilt from the current adapter's limitArray
     * whether or not it was showing. When it is off, the footer is removed only if cvFlag says it
     * is attached. setAdapter runs again after each footer change so the list rebuilds with the
     * new footer set.
     */
    public void switchCountView() {
        if (cv != null) {
            if (PreferenceUtils.getPrefBoolean(getActivity(), ChartSettingDialogActivity.PREFERENCE_KEY_COUNT, true)) {
                if (!cvFlag) {
                    mListView.removeFooterView(cv);
                    cv = new CountView(getActivity(), mAdapter.limitArray,GameType.SPORT_ZJD11, R.layout.chart_item_11xuan5);
                    mListView.addFooterView(cv);
                    mListView.setAdapter(mAdapter);
                    cvFlag = true;
                } else {
                    mListView.removeFooterView(cv);
                    cv = new CountView(getActivity(), mAdapter.limitArray,GameType.SPORT_ZJD11, R.layout.chart_item_11xuan5);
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
    }
}

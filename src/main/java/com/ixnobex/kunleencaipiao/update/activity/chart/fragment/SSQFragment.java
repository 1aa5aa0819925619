/*
 * Shows a trend chart as a grid list inside the two-way scrolling mHvScrollView, with a list of
 * row labels on the left and a header strip on top. The left list and the header ignore touches
 * and move only when the grid reports a scroll through onchange: the left list is moved by
 * reflection and the header by scrollBy. setDate builds the three adapters, adds or rebuilds the
 * CountView footers according to the "pref_count" preference, then sizes the grid with fitUI and
 * shows one area with switchAdapter. Every method except the constructor expects onCreateView to
 * have run, because the views are looked up there.
 */
package com.ixnobex.kunleencaipiao.update.activity.chart.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.chart.CountView;
import com.ixnobex.kunleencaipiao.ui.view.HvScrollView;
import com.ixnobex.kunleencaipiao.update.activity.chart.adapter.ChartSqqHouQuAdapter;
import com.ixnobex.kunleencaipiao.update.activity.chart.adapter.ChartSqqQianQuAdapter;
import com.ixnobex.kunleencaipiao.update.activity.chart.adapter.ChartSqqQishuAdapter;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SSQFragment extends Fragment implements HvScrollView.IHvScorllViewListener{
    private static final String TAG = "SSQFragment";
    private HvScrollView mHvScrollView;
    private ListView mListView;
    private ListView mLeftListView;
    private CountView cv;
    private boolean cvFlag = false;
    public ChartSqqQishuAdapter mQishuAdapter;
    public ChartSqqQianQuAdapter mQianQuAdapter;
    public ChartSqqHouQuAdapter mHouQuAdapter;
    private LinearLayout qishu_cv;
    private HorizontalScrollView hScrollView;
    private View includeQianQuView;
    private View includeHouQuView;

    public SSQFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chart_ssq_fragment, null);
        // Each time the view is created, the stored "pref_qishu" value is reset to 30.
        PreferenceUtils.setPrefInt(getActivity(), "pref_qishu", 30);
        mHvScrollView = (HvScrollView) view.findViewById(R.id.my_hv_scrollview);
        mListView = (ListView) view.findViewById(R.id.listview);
        mLeftListView = (ListView) view.findViewById(R.id.left_listView);
        qishu_cv = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.chart_item_daletou_qishu_count, null);
        hScrollView = (HorizontalScrollView) view.findViewById(R.id.top_scrollview);
        includeHouQuView = view.findViewById(R.id.chart_item_houqu_ssq_include);
        includeQianQuView = view.findViewById(R.id.chart_item_qianqu_ssq_include);
        mHvScrollView.setHvScorllViewListener(this);
        // Returning true consumes every touch, so the header cannot be dragged by itself and only
        // follows the grid.
        hScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The left list also consumes its touches, which keeps its rows lined up with the grid
        // rows that drive it.
        mLeftListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }


    /**
     * info feeds mQianQuAdapter, info2 feeds mHouQuAdapter and info3 feeds the left-column
     * mQishuAdapter. cvFlag records whether both footers are attached. On a repeat call the old
     * footers are removed and a new CountView is built from the new limitArray, so the footer
     * counts match the new data.
     */
    public void setDate(ChartInfo info, ChartInfo info2, ChartInfo info3, int type) {
        mQianQuAdapter = new ChartSqqQianQuAdapter(info, getActivity());
        mQishuAdapter = new ChartSqqQishuAdapter(info3, getActivity());
        mHouQuAdapter = new ChartSqqHouQuAdapter(info2, getActivity());
        if (PreferenceUtils.getPrefBoolean(getActivity(), "pref_count", true)) {
            if (!cvFlag) {
                cv = new CountView(getActivity(), mQianQuAdapter.limitArray, GameType.SSQ, R.layout.chart_item_qianqu_ssq);
                mListView.addFooterView(cv);
                mLeftListView.addFooterView(qishu_cv);
                cvFlag = true;
            } else {
                mListView.removeFooterView(cv);
                mLeftListView.removeFooterView(qishu_cv);
                cv = new CountView(getActivity(), mQianQuAdapter.limitArray, GameType.SSQ, R.layout.chart_item_qianqu_ssq);
                mListView.addFooterView(cv);
                mLeftListView.addFooterView(qishu_cv);
            }
        }
        // fitUI reads mQianQuAdapter, so it has to run after the adapters are built above.
        fitUI();
        switchAdapter(type);
        // When the preference is off, any footers that are still attached are removed and cvFlag
        // is cleared, so a later call starts from the add branch.
        if (!PreferenceUtils.getPrefBoolean(getActivity(), "pref_count", true) && cvFlag) {
            mLeftListView.removeFooterView(qishu_cv);
            mListView.removeFooterView(cv);
            cvFlag = false;
        }
    }

    /**
     * l and t are used as scroll deltas. t moves the left list vertically and l moves the header
     * horizontally.
     */
    @Override
    public void onchange(int l, int t) {
        this.scrollVertical(mLeftListView, getActivity(), t);
        hScrollView.scrollBy(l, 0);
    }

    /**
     * The call is posted to the UI thread and drives the hidden ListView method trackMotionScroll
     * with -dy for both arguments. For example, dy = 20 becomes trackMotionScroll(-20, -20), which
     * moves the content by the same 20 px the grid moved.
     */
    public void scrollVertical(final ListView mListView, Activity mActivity, final int dy) {
        if (mListView == null) return;
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                invokeMethod(mListView, "trackMotionScroll", new Object[]{-dy, -dy}, new Class[]{int.class, int.class});
            }
        });
    }

    /**
     * Searches for a declared method with exactly these parameter types, starting at obj's class
     * and moving up through its superclasses but stopping before Object. The first match is made
     * accessible and invoked. Returns null if obj is null, if no method is found, or if the call
     * throws, and in that last case prints the stack trace.
     */
    public Object invokeMethod(Object obj, String methodName, Object[] params, Class[] classes) {
        if (obj == null) return null;
        Class<?> c = obj.getClass();
        Method m = null;
        for (; c != Object.class; c = c.getSuperclass())// 沿父类向上查找该方法
        {
            try {
                m = c.getDeclaredMethod(methodName, classes);
                break;
            } catch (NoSuchMethodException e) {
                continue;
            } catch (SecurityException e) {
                continue;
            }
        }
        if (m != null) {
            m.setAccessible(true);
            try {
                return m.invoke(obj, params);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Does nothing until setDate has built the adapters. Both scroll views go back to the origin
     * so the new content starts at the top left. type 1 shows mHouQuAdapter with its header
     * include, and any other value shows mQianQuAdapter. The left column keeps mQishuAdapter in
     * both cases.
     */
    public void switchAdapter(int type) {
        if (mQianQuAdapter == null) {
            return;
        }
        mHvScrollView.scrollTo(0, 0);
        hScrollView.scrollTo(0, 0);
        if (type == 1) {
            // 后区
            mListView.setAdapter(mHouQuAdapter);
            includeHouQuView.setVisibility(View.VISIBLE);
            includeQianQuView.setVisibility(View.GONE);
            mLeftListView.setAdapter(mQishuAdapter);
        } else {
            // 前区
            mListView.setAdapter(mQianQuAdapter);
            includeHouQuView.setVisibility(View.GONE);
            includeQianQuView.setVisibility(View.VISIBLE);
            mLeftListView.setAdapter(mQishuAdapter);
        }
    }


    /**
     * Gives the grid a fixed height equal to its row count times the item height, using
     * mQianQuAdapter's count for either area. When the count preference is on, four more item
     * heights plus 2 dp are added for the footer. For example, 30 rows at 40 px with density 2
     * gives 1200 + 160 + 4 = 1364 px. The += on the int truncates the float sum.
     */
    public void fitUI() {
        int i = (int) (mQianQuAdapter.getCount() * getResources().getDimension(R.dimen.chart_item_height));
        if (PreferenceUtils.getPrefBoolean(getActivity(), "pref_count", true)) {
            i += getResources().getDimension(R.dimen.chart_item_height) * 4 + SystemUtil.dip2px(getActivity(), 2);
        } else if (cvFlag) {
            mLeftListView.removeFooterView(qishu_cv);
            mListView.removeFooterView(cv);
            cvFlag = false;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, i);
        mListView.setLayoutParams(params);

    }

    /**
     * Does nothing before the first CountView exists. When the preference is on, it attaches the
     * footers or rebuilds them as setDate does. It never removes footers when the preference is
     * off.
     */
    public void switchCountView() {
        if (cv == null) {
            return;
        }
        if (PreferenceUtils.getPrefBoolean(getActivity(), "pref_count", true)) {
            if (!cvFlag) {
                cv = new CountView(getActivity(), mQianQuAdapter.limitArray, GameType.SSQ, R.layout.chart_item_qianqu_ssq);
                mListView.addFooterView(cv);
                mLeftListView.addFooterView(qishu_cv);
                cvFlag = true;
            } else {
                mListView.removeFooterView(cv);
                mLeftListView.removeFooterView(qishu_cv);
                cv = new CountView(getActivity(), mQianQuAdapter.limitArray, GameType.SSQ, R.layout.chart_item_qianqu_ssq);
                mListView.addFooterView(cv);
                mLeftListView.addFooterView(qishu_cv);
            }
        }
        mListView.invalidate();
    }
}

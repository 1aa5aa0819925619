/*
 * Shows a 300 dp wide popup holding a list of date strings. initId fills the list from getData. A
 * tap passes the tapped string to the listener set through setOnScoreDateItemClick and then
 * dismisses the popup.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BasePopUpWindow;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 比分选择日期
 */
public class ScoreDatePop extends BasePopUpWindow {

    private Context context;
    private int width;
    private int height;
    private View v;
    private ListView lv;
    private onScoreDateItemClickListener mListener;

    public ScoreDatePop(Context context) {
        this.context = context;
        width = DensityUtils.dp2px(context, 300);
        setAnimation(R.style.mypopwindow_anim_style_cus);
        setCanTouchOutSide(false);
        // Only the width is fixed; the height wraps the list content.
        setLayout(context, R.layout.score_lv, 0.0f, width, ViewGroup.LayoutParams.WRAP_CONTENT, 4);
    }

    /**
     * 测试数据
     */
    private List<String> getData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("2017060" + i);
        }
        return list;
    }

    @Override
    public void initId() {
        lv = (ListView) mConvertView.findViewById(R.id.pop_score_lv);
        MyAdapter adapter = new MyAdapter(context, getData());
        lv.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getData is called again instead of reading from the adapter. This works because
                // it always yields the same ten strings in the same order, so index i matches the
                // tapped row.
                String str = getData().get(i);
                if (!TextUtils.isEmpty(str)) {
                    // The listener must be set before any tap, since it is called without a null
                    // check.
                    mListener.onScoreDateItemClick(str);
                    dismiss();
                }
            }
        });
    }

    /**
     * Shows each string in its own score_item row, inflating a fresh view on every call.
     */
    private class MyAdapter extends BaseAdapter {

        private Context ct;
        private List<String> list;

        public MyAdapter(Context ct, List<String> list) {
            this.ct = ct;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View v = LayoutInflater.from(context).inflate(R.layout.score_item, null);
            TextView tv = (TextView) v.findViewById(R.id.score_item_tv);
            tv.setText(list.get(i));
            return v;
        }
    }

    /**
     * Receives the tapped date string.
     */
    public interface onScoreDateItemClickListener {
        void onScoreDateItemClick(String date);
    }

    public void setOnScoreDateItemClick(onScoreDateItemClickListener mListener) {
        this.mListener = mListener;

    }
}

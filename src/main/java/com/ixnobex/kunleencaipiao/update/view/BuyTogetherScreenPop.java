/*
 * Shows the given strings in a ListView inside a popup panel. Tapping an item records it as
 * selected so that it is drawn red, closes the panel, then reports both the item's text and its
 * position to the listener. A tap on the outside area closes the panel only when canTouchOutSide
 * is true, and the same flag is also passed to setCanTouchOutSide. initId must run before
 * initEvent and setTitle, because both use the views it looks up.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BasePopUpWindow;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

import java.util.List;

/**
 * 从右侧滑出的筛选框：列出传入的文字，点击一项后关闭，并把该项的文字和位置回调给监听者。
 */
public class BuyTogetherScreenPop extends BasePopUpWindow {

    private Context context;
    private List<String> list;
    // 当前选中的位置，-1为未选
    private int selectedPosition = -1;
    private TextView tvTitle;
    private ListView lv;
    private OnScreenItemClickListener listener;
    // 点击面板外部（左侧半透明区域）是否关闭
    private boolean canTouchOutSide;

    /**
     * @param list              筛选项
     * @param canTouchOutSide   点击面板外部是否关闭
     */
    public BuyTogetherScreenPop(Context context, List<String> list, boolean canTouchOutSide) {
        this.context = context;
        this.list = list;
        this.canTouchOutSide = canTouchOutSide;
        setAnimation(R.style.mypopwindow_anim_style_hor_from_right);
        setLayout(context, R.layout.pop_buy_together_screen, 0.0f,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        setCanTouchOutSide(canTouchOutSide);
    }

    @Override
    public void initId() {
        tvTitle = (TextView) mConvertView.findViewById(R.id.pop_bt_screen_title);
        lv = (ListView) mConvertView.findViewById(R.id.pop_bt_screen_lv);
        lv.setAdapter(new ScreenAdapter());
    }

    @Override
    public void initEvent() {
        mConvertView.findViewById(R.id.pop_bt_screen_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outside view always receives the click; the flag decides whether the click
                // does anything.
                if (canTouchOutSide) {
                    dismiss();
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                ((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
                dismiss();
                if (listener != null) {
                    // Called after dismiss, first with the text and then with the position of the
                    // same item.
                    listener.onClick(list.get(position));
                    listener.item(position);
                }
            }
        });
    }

    /** 标题，默认“筛选” */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnScreenItemClick(OnScreenItemClickListener listener) {
        this.listener = listener;
    }

    private class ScreenAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows an empty panel instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are always TextViews created below, so this cast holds.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(context);
                tv.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(context, 48)));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            tv.setText(list.get(position));
            // 选中项红色
            tv.setTextColor(position == selectedPosition ? Color.parseColor("#E53935") : Color.parseColor("#333333"));
            return tv;
        }
    }

    /** 点击筛选项的回调：onClick为该项文字，item为位置 */
    public interface OnScreenItemClickListener {
        void onClick(String text);

        void item(int position);
    }
}

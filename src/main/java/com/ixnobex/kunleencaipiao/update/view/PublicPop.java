/*
 * Shows a full-screen list of ChoiceType options in an inner PopupWindow, with a title, a close
 * button and optional left and right bottom buttons. Taps edit the caller's list in place, while
 * listOrigin keeps a copy of the last confirmed state. The sure flag decides which of the two the
 * adapter draws, and every row bind rebuilds selectStringList from that list. Closing in
 * multi-select mode copies listOrigin back into list. The right button passes the selected strings
 * out and then takes a new snapshot, and the left button resets to the first entry alone.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.update.utils.NavigationBarSize;

import java.util.ArrayList;
import java.util.List;

/**
 * 功用：公共的左右选择pop，传入调试的字符串
 */
public class PublicPop extends PopupWindow implements View.OnClickListener {
    /**
     * All showing and dismissing goes through this inner window.
     */
    private PopupWindow window;
    private View v;
    private List<ChoiceType> list;
    /**
     * Snapshot of the confirmed choices, held as separate ChoiceType copies so that edits to list
     * do not reach it.
     */
    private List<ChoiceType> listOrigin = new ArrayList<ChoiceType>();
    private ArrayList<String> selectStringList = new ArrayList<String>();
    private Context context;
    private boolean isMulSelect = false;
    /**
     * When true the adapter draws list; when false it draws listOrigin.
     */
    private boolean sure = false;
    private String title;
    private boolean isBottomShow;

    private MyPublicPopAdapter adapter;

    public PublicPop(Context context, List<ChoiceType> list, String title, boolean isBottomShow) {
        this.context = context;
        this.list = list;
        // Copies each entry so that listOrigin starts as its own snapshot of the initial choices.
        for (ChoiceType one : list) {
            ChoiceType choice = new ChoiceType(one.getPosition(), one.getShowString(), one.isChecked());
            listOrigin.add(choice);
        }

        // The list must not be empty, because setSelectList reads its first entry.
        setSelectList(list);
        this.title = title;
        this.isBottomShow = isBottomShow;
        window = new PopupWindow(context);
// 设置弹出窗体的宽
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
// 设置弹出窗体的高
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style_hor_from_right);

        // Translucent black backdrop behind the content.
        window.setBackgroundDrawable(new ColorDrawable(0xC0000000));
        v = LayoutInflater.from(context).inflate(R.layout.pop_screen, null);
        window.setContentView(v);
        initChildPopView();
    }

    /**
     * 是否支持多选
     */
    public void setIsMulSelect(boolean is) {
        isMulSelect = is;
    }

    public void show(View view) {

        // Shifted up by the y value that NavigationBarSize returns for this context.
        window.showAsDropDown(view, 0, -NavigationBarSize.getNavigationBarSize(context).y);

    }

    public void dismissPop() {

        window.dismiss();

    }

    private void initChildPopView() {
        TextView tvTitle = (TextView) v.findViewById(R.id.public_pop_title);
        tvTitle.setText(title);
        ListView lv = (ListView) v.findViewById(R.id.pop_screen_lv);
        adapter = new MyPublicPopAdapter();
        lv.setAdapter(adapter);
        // 取消按钮
        v.findViewById(R.id.pop_screen_close).setOnClickListener(this);

        if (isBottomShow) {
            v.findViewById(R.id.pop_bottom_layout).setVisibility(View.VISIBLE);
            ((Button) v.findViewById(R.id.pop_left_btn)).setOnClickListener(this);
            ((Button) v.findViewById(R.id.pop_right_btn)).setOnClickListener(this);
        } else {
            v.findViewById(R.id.pop_bottom_layout).setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_screen_close:
// 取消窗口
//            清空
                window.dismiss();
                // In multi-select, taps have already changed list, so it is refilled with copies
                // of the snapshot. sure is then cleared so rows draw from listOrigin.
                // Single-select keeps drawing list.
                if (isMulSelect) {
                    list.clear();
                    for (ChoiceType one : listOrigin) {
                        ChoiceType choice = new ChoiceType(one.getPosition(), one.getShowString(), one.isChecked());
                        list.add(choice);
                    }
                    sure = false;
                } else {
                    sure = true;
                }


                break;
            case R.id.pop_right_btn:
                // The bottom listener must be set before a bottom button is tapped. It receives
                // the strings built at the last row bind, and only after that is the snapshot
                // refreshed.
                listener.rightClickListener(selectStringList);
                sureSelect();
                window.dismiss();
                break;
            case R.id.pop_left_btn:
                listener.leftClickListener();
                reset();
                break;
        }
    }

    /**
     * Leaves only entry 0 checked, the same state a tap on entry 0 gives in multi-select, and
     * redraws from list. An empty list fails at get(0).
     */
    public void reset() {
        for (int i = 1; i < list.size(); i++) {
            list.get(i).setChecked(false);
        }
        list.get(0).setChecked(true);
        adapter.notifyDataSetChanged();
        sure = true;
    }

    /**
     * 设置已选择的字符串
     */
    private void setSelectList(List<ChoiceType> list) {
        selectStringList.clear();
        // When entry 0 is checked and its text contains 全部, the text of every entry is added,
        // entry 0 included; otherwise only checked entries count. For 全部, A, B with 全部 checked,
        // the result is all three strings.
        if (list.get(0).isChecked() && list.get(0).getShowString().contains("全部")) {
            for (ChoiceType one : list) {
                selectStringList.add(one.getShowString());
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    selectStringList.add(list.get(i).getShowString());
                }
            }
        }
    }

    public void sureSelect() {
        // Replaces the snapshot with copies of the current list, so a later close restores these
        // choices.
        listOrigin.clear();
        for (ChoiceType one : list) {
            ChoiceType choice = new ChoiceType(one.getPosition(), one.getShowString(), one.isChecked());
            listOrigin.add(choice);
        }
        sure = true;
    }

    private class MyPublicPopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
            // A new row view is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
            TextView tv = (TextView) view.findViewById(android.R.id.text1);

            ChoiceType choice;
            // On every bind, selectStringList is rebuilt from the same list the row draws from, so
            // it follows what is on screen.
            if (sure) {
                choice = list.get(position);
                setSelectList(list);
            } else {
                choice = listOrigin.get(position);
                setSelectList(listOrigin);
            }
            tv.setText(choice.getShowString());
            if (choice.isChecked()) {
                tv.setTextSize(15);
                tv.setBackgroundResource(R.drawable.shape_click_zhuse);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tv.setTextSize(15);
                tv.setBackgroundResource(R.drawable.shape_white);
            }
            initListener(position, tv);
            return view;
        }

        private void initListener(final int position, TextView tv) {
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Nothing happens unless an item listener is set. The callback runs before the
                    // checked states change.
                    if (onPopItemClickListener != null) {
                        onPopItemClickListener.onItemClick(position);
                        sure = true;
                        // Single-select checks only the tapped entry and closes the popup. In
                        // multi-select, entry 0 clears all the others, and a tap on any other
                        // entry checks it and unchecks entry 0 without toggling, so tapping B
                        // twice leaves B checked.
                        if (!isMulSelect) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setChecked(false);
                            }
                            list.get(position).setChecked(true);
                        } else {
                            if (position == 0) {
                                for (int i = 1; i < list.size(); i++) {
                                    list.get(i).setChecked(false);
                                }
                                list.get(0).setChecked(true);
                            } else {
                                list.get(position).setChecked(true);
                                list.get(0).setChecked(false);
                            }
                        }
                        notifyDataSetChanged();
                        if (!isMulSelect) {
                            window.dismiss();
                        }
                    }
                }
            });
        }

    }


    private onPopBottomBtnListener listener;

    public void setOnPopBottomListener(onPopBottomBtnListener listener) {
        this.listener = listener;

    }

    /**
     * The right callback gets the selected strings; the left callback fires before reset.
     */
    public interface onPopBottomBtnListener {
        void rightClickListener(ArrayList<String> selectStringList);

        void leftClickListener();
    }

    private OnPopItemClickListener onPopItemClickListener;

    public void setOnPopItemClickListener(OnPopItemClickListener onPopItemClickListener) {
        this.onPopItemClickListener = onPopItemClickListener;
    }

    public interface OnPopItemClickListener {
        void onItemClick(int position);
    }

}

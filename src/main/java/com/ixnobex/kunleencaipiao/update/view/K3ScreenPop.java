/*
 * Builds a drop-down filter panel for a dice-style lottery: a grid of six play types, each with a
 * prize line and sample dice, plus two separate option buttons under the grid. initId fills the
 * grid adapter and finds the two bottom TextViews, and initEvent hands their clicks to the hosting
 * Context. setSelect and setSelectDan keep one highlight at a time, either one grid cell or one
 * bottom button, by clearing everything first and then marking the chosen item.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.adapter.K3ScreenAdapter;
import com.ixnobex.kunleencaipiao.update.base.BasePopUpWindow;
import com.ixnobex.kunleencaipiao.update.moudle.K3ScreenModel;

import java.util.ArrayList;
import java.util.List;

public class K3ScreenPop extends BasePopUpWindow {
    private Context context;
    private K3ScreenAdapter adapter;
    private TextView tv3DifDan;
    private TextView tv2DifDan;

    public K3ScreenPop(Context context) {
        this.context = context;
        // The layout, sizing values and animation style are handed to BasePopUpWindow, which owns
        // mConvertView; the lookups below read from that view.
        this.setLayout(context, R.layout.pop_k3_screen, 0.0f, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                4);
        this.setAnimation(R.style.mypopwindow_anim_style_ver_from_top);
        ButterKnife.bind(mConvertView);
    }

    @Override
    public void initId() {
        // The adapter starts with no data and is filled from getData a few lines down. setSelect
        // and setSelectDan read this adapter and the two TextViews, so they need initId to have
        // run first.
        adapter = new K3ScreenAdapter(context, null, R.layout.include_k3_screen_item);
        GridView gv = (GridView) mConvertView.findViewById(R.id.gv);
        tv3DifDan = (TextView) mConvertView.findViewById(R.id.three_dif_dan);
        tv2DifDan = (TextView) mConvertView.findViewById(R.id.two_dif_dan);
        gv.setAdapter(adapter);
        adapter.addAll(getData());
    }

    /**
     * Builds the six fixed grid entries. Each holds a name, a prize text, sample dice values and
     * two separator strings, followed by the select flag. Only the first entry starts selected.
     */
    private List<K3ScreenModel> getData() {
        List<K3ScreenModel> list = new ArrayList<>();
        list.add(new K3ScreenModel("和值", "奖金9-240元", new int[]{1, 4, 6}, " + ", " + ", true));
        list.add(new K3ScreenModel("二不同号", "奖金8元", new int[]{1, 4}, "", "", false));
        list.add(new K3ScreenModel("三不同号", "奖金40元", new int[]{1, 4, 6}, "    ", "    ", false));
        list.add(new K3ScreenModel("二同号单选", "奖金80元", new int[]{1, 1, 6}, "    ", "    ", false));
        list.add(new K3ScreenModel("二同号复选", "奖金15元", new int[]{4, 4}, "", "", false));
        list.add(new K3ScreenModel("三同号", "奖金240元", new int[]{6, 6, 6}, "    ", "    ", false));
        return list;
    }

    @Override
    public void initEvent() {
        // The Context passed to the constructor must implement View.OnClickListener, or this cast
        // throws ClassCastException. Both bottom buttons report their clicks to that Context.
        tv3DifDan.setOnClickListener((View.OnClickListener) context);
        tv2DifDan.setOnClickListener((View.OnClickListener) context);
    }

    /**
     * 切换选中颜色
     */
    public void setSelect(int position) {
        // Every item's flag is cleared before the one at position is set, so exactly one grid cell
        // stays selected. resetBottom then clears the bottom buttons, since a grid choice and a
        // bottom choice are not shown together.
        for (int i = 0; i < adapter.getCount(); i++) {
            ((K3ScreenModel) adapter.getItem(i)).select = false;
        }
        ((K3ScreenModel) adapter.getItem(position)).select = true;
        adapter.notifyDataSetChanged();
        resetBottom();
    }

    /**
     * 设置胆拖的选中和未选中颜色
     *
     * @param checked 0 为选中三不同号，其他为选中二不同号
     */
    public void setSelectDan(int checked) {
        // Clears every grid selection so the bottom button becomes the only highlighted choice.
        for (int i = 0; i < adapter.getCount(); i++) {
            ((K3ScreenModel) adapter.getItem(i)).select = false;
        }
        adapter.notifyDataSetChanged();
        resetBottom();
        // Any value other than 0 highlights the two-number button. For example, 1 or -1 both pick
        // tv2DifDan.
        if (checked == 0) {
            tv3DifDan.setBackgroundResource(R.drawable.k3_screen_select);
            tv3DifDan.setTextColor(context.getResources().getColor(R.color.ball_red));
        } else {
            tv2DifDan.setBackgroundResource(R.drawable.k3_screen_select);
            tv2DifDan.setTextColor(context.getResources().getColor(R.color.ball_red));
        }
    }

    /**
     * Puts both bottom buttons back to the unselected background and the grey text colour. It runs
     * before each new highlight is applied.
     */
    public void resetBottom() {
        tv2DifDan.setBackgroundResource(R.drawable.k3_screen_unselect);
        tv3DifDan.setBackgroundResource(R.drawable.k3_screen_unselect);
        tv3DifDan.setTextColor(context.getResources().getColor(R.color.font_black_102));
        tv2DifDan.setTextColor(context.getResources().getColor(R.color.font_black_102));
    }
}

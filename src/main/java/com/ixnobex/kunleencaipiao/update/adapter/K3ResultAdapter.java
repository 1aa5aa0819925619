/*
 * List adapter for chosen bets. Each K3ResultModel row shows its play-type name, its bet count and
 * amount, and number chips built from its dan and tuo lists. The hosting Context must implement
 * View.OnClickListener, because the delete view, the iv_tiaoxinma view and the whole row all use
 * it as their click handler. Each of those views carries the row position in its tag, so the
 * handler can tell which row was tapped. addNum rebuilds the chip strip on every bind.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.moudle.K3ResultModel;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class K3ResultAdapter extends CommonAdapter<K3ResultModel> {
    private Context context;
    private int numWidth;
    public K3ResultAdapter(Context context, List<K3ResultModel> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        // Chip size is converted from 32 dp once, in the constructor, and reused for every chip.
        numWidth = DensityUtils.dp2px(context, 32);
    }

    @Override
    public void convert(ViewHolder holder, K3ResultModel model, int position) {
        LinearLayout layout_num = holder.getView(R.id.layout_num);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        View iv_tiaoxinma = holder.getView(R.id.iv_tiaoxinma);
        // The amount is the bet count times 2, so zhu 3 shows 6, followed by literal unit
        // characters.
        tv_desc.setText(model.playType.getName()+"   "+model.zhu+"注  "+model.zhu*2+"元");
        // The cast throws ClassCastException if the Context does not implement
        // View.OnClickListener.
        iv_delete.setOnClickListener((View.OnClickListener) context);
        iv_tiaoxinma.setOnClickListener((View.OnClickListener) context);
        // Tags are rewritten on every bind, so a recycled view reports its current position rather
        // than an old one.
        iv_delete.setTag(position);
        iv_tiaoxinma.setTag(position);
        LinearLayout layout_item = holder.getView(R.id.layout_item);
        layout_item.setOnClickListener((View.OnClickListener) context);
        layout_item.setTag(position);
        addNum(model,layout_num);
    }
    /**
     * Dan chips come first in green, then tuo chips in red. Each chip has an 8 dp right margin,
     * and the strip is cleared first because rows are recycled.
     */
    private void addNum(K3ResultModel model, LinearLayout layout_num) {
        ArrayList<String> danList = model.danList;
        ArrayList<String> tuoList = model.tuoList;
        layout_num.removeAllViews();
        // danList may be null or empty; in either case the row shows only tuo chips.
        if (danList != null && danList.size() != 0) {
            for (int i = 0; i < danList.size(); i++) {
                TextView iv = new TextView(context);
                iv.setText(danList.get(i));
                iv.setTextColor(context.getResources().getColor(R.color.white));
                iv.setBackgroundResource(R.drawable.bg_green_with_4_radius);
                iv.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(numWidth, numWidth);
                params.rightMargin = DensityUtils.dp2px(context, 8);
                iv.setLayoutParams(params);
                layout_num.addView(iv);
            }
        }
        // tuoList is read without a null check, so every model must supply a non-null list.
        if (tuoList.size() != 0) {
            for (int i = 0; i < tuoList.size(); i++) {
                TextView iv = new TextView(context);
                iv.setText(tuoList.get(i));
                iv.setTextColor(context.getResources().getColor(R.color.white));
                iv.setBackgroundResource(R.drawable.bg_red_with_4_radius);
                iv.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params;
                // long entries wrap their content instead of using the square size
                if (tuoList.get(i).length() > 3) {
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, numWidth);
                    iv.setPadding(10, 0, 10, 0);
                } else {
                    params = new LinearLayout.LayoutParams(numWidth, numWidth);
                }
                params.rightMargin = DensityUtils.dp2px(context, 8);
                iv.setLayoutParams(params);
                layout_num.addView(iv);
            }
        }

    }
}

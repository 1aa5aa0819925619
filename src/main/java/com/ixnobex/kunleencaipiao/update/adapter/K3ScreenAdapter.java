/*
 * Binds one option per row: name, price, two or three dice faces from the model's size array, and
 * a selected or unselected look. CommonAdapter supplies the ViewHolder and calls convert for each
 * position. Clicks on a row go to the hosting Context, which tells rows apart by the position
 * stored as the layout's tag.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.moudle.K3ScreenModel;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;
import com.ixnobex.kunleencaipiao.update.widget.Shaizi;

import java.util.List;

public class K3ScreenAdapter extends CommonAdapter<K3ScreenModel>{

    /**
     * Used to read colours and also as the click listener for every row, so the Context passed in
     * must implement View.OnClickListener.
     */
    private Context context;

    public K3ScreenAdapter(Context context, List<K3ScreenModel> datas, int resId) {
        super(context, datas, resId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, K3ScreenModel box, int position) {

        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        tv_name.setText(box.name);
        tv_price.setText(box.price);
        Shaizi sz01 = (Shaizi) holder.getView(R.id.shaizi_01);
        Shaizi sz02 = (Shaizi) holder.getView(R.id.shaizi_02);
        Shaizi sz03 = (Shaizi) holder.getView(R.id.shaizi_03);
        TextView tv_add01 = (TextView) holder.getView(R.id.tv_add01);
        TextView tv_add02 = (TextView) holder.getView(R.id.tv_add02);
        // With more than two entries, all three dice are drawn and both extra texts are shown.
        // Otherwise only the first two entries are drawn, so size needs at least two entries.
        // Example: size {1,2,3} fills all three dice, while size {4,5} hides the third.
        if (box.size.length > 2){
            sz01.setSize(box.size[0]);
            sz02.setSize(box.size[1]);
            sz03.setSize(box.size[2]);
            sz03.setVisibility(View.VISIBLE);
            tv_add01.setVisibility(View.VISIBLE);
            tv_add02.setVisibility(View.VISIBLE);
            tv_add01.setText(box.addText01);
            tv_add02.setText(box.addText02);
        } else {
            sz01.setSize(box.size[0]);
            sz02.setSize(box.size[1]);
            sz03.setVisibility(View.GONE);
            tv_add01.setText("    ");
            tv_add02.setVisibility(View.GONE);
        }

        LinearLayout layout = (LinearLayout) holder.getView(R.id.root_view);
        // Both branches set the text colours and the background, so a reused row never keeps the
        // previous item's selection look.
        if (box.select){
            tv_name.setTextColor(context.getResources().getColor(R.color.ball_red));
            tv_price.setTextColor(context.getResources().getColor(R.color.ball_red));
            layout.setBackgroundResource(R.drawable.k3_screen_select);
        } else {
            layout.setBackgroundResource(R.drawable.k3_screen_unselect);
            tv_name.setTextColor(context.getResources().getColor(R.color.font_black_102));
            tv_price.setTextColor(context.getResources().getColor(R.color.font_black_102));
        }
        // The cast throws ClassCastException if the Context is not an OnClickListener. The
        // position tag lets the one shared listener find which row was tapped.
        layout.setOnClickListener((View.OnClickListener) context);
        layout.setTag(position);

    }

}

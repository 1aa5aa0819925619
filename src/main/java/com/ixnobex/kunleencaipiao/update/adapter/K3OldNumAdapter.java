/*
 * List adapter for past issues: it shows each K3OldNumModel's issumeName and alternates row
 * backgrounds by position.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.moudle.K3OldNumModel;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;

import java.util.List;

public class K3OldNumAdapter extends CommonAdapter<K3OldNumModel> {
    private Context context;
    public K3OldNumAdapter(Context context, List<K3OldNumModel> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, K3OldNumModel model, int position) {
        holder.setText(R.id.tv_issue_value,model.issumeName);
        LinearLayout root_view = holder.getView(R.id.root_view);
        // Even positions get white and odd positions get point_color, so rows 0, 2 and 4 are white
        // and rows 1 and 3 are coloured. The position == 0 test adds no case, since 0 % 2 == 0.
        if (position % 2 == 0 || position == 0) {
            root_view.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            root_view.setBackgroundColor(context.getResources().getColor(R.color.point_color));
        }
    }
}

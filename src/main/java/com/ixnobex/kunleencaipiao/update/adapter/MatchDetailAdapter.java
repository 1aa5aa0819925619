/*
 * Shows one match event per row, on either the host or the guest side as chosen by isHostBall,
 * with the event's name and a status icon. convert picks the side and passes that side's ImageView
 * to statusConfig, which turns the numeric status into a drawable.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.moudle.MatchDetailModule;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;

import java.util.List;

public class MatchDetailAdapter extends CommonAdapter<MatchDetailModule> {


    public MatchDetailAdapter(Context context, List<MatchDetailModule> datas, int resId) {
        super(context, datas, resId);
    }

    @Override
    public void convert(ViewHolder holder, MatchDetailModule module, int position) {

        LinearLayout layout_host = (LinearLayout) holder.getView(R.id.layout_host);
        LinearLayout layout_guest = (LinearLayout) holder.getView(R.id.layout_guest);
        TextView tv_host_name = (TextView) holder.getView(R.id.tv_host_name);
        TextView tv_guest_name = (TextView) holder.getView(R.id.tv_guest_name);
        ImageView iv_host_status = (ImageView) holder.getView(R.id.iv_host_status);
        ImageView iv_guest_status = (ImageView) holder.getView(R.id.iv_guest_status);
        // The unused side is made INVISIBLE rather than GONE, so it still takes up its space and
        // the shown side stays in its own column. Both branches set both layouts, so a reused row
        // does not keep the previous item's side.
        if (module.isHostBall()){
            layout_guest.setVisibility(View.INVISIBLE);
            layout_host.setVisibility(View.VISIBLE);
            tv_host_name.setText(module.getName());
            statusConfig(module.getStatus(),iv_host_status);
        } else {
            layout_guest.setVisibility(View.VISIBLE);
            layout_host.setVisibility(View.INVISIBLE);
            tv_guest_name.setText(module.getName());
            statusConfig(module.getStatus(),iv_guest_status);

        }

    }

    /**
     * 按状态显示比赛事件图标
     */
    private void statusConfig(int status,ImageView iv){
        // Values 1 to 7 each map to one drawable. Any other status sets nothing, so the ImageView
        // keeps whatever image it already had; on a reused row, that is the earlier item's icon.
        switch (status){
            case 1:
                iv.setImageResource(R.drawable.icon_rq);
                break;
            case 2:
                iv.setImageResource(R.drawable.icon_dq);
                break;
            case 3:
                iv.setImageResource(R.drawable.icon_ssdq);
                break;
            case 4:
                iv.setImageResource(R.drawable.icon_wl);
                break;
            case 5:
                iv.setImageResource(R.drawable.icon_hop);
                break;
            case 6:
                iv.setImageResource(R.drawable.icon_hp);
                break;
            case 7:
                iv.setImageResource(R.drawable.icon_hr);
                break;
        }
    }

}

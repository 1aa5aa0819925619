/*
 * Lists games with an icon, a display name and a time line prefixed with 截至, reusing row views
 * through a private ViewHolder stored as each view's tag. Icons are loaded by Glide from a remote
 * path built from the game number. A missing game type falls back to the default ticket drawable
 * and the name 未知.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;
import com.ixnobex.kunleencaipiao.util.DateUtil;

import java.util.List;

public class MyCompetitiveListViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<HighListViewMoudle> list;

    public MyCompetitiveListViewAdapter(Context context, List<HighListViewMoudle> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        DateUtil.getWeekDay();
        // A new row is inflated and its child views are looked up once. Later calls with a
        // recycled convertView get them back from the tag, so findViewById does not run on each
        // bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_competitive_listview, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.item_competitive_img);
            viewHolder.type = (TextView) convertView.findViewById(R.id.item_competitive_type);
            viewHolder.times = (TextView) convertView.findViewById(R.id.item_competitive_times);
            viewHolder.alert = (Button) convertView.findViewById(R.id.item_competitive_alert);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HighListViewMoudle moudle = list.get(position);
        // A null list entry is treated like an entry with no game type, so the image and name take
        // their fallbacks.
        GameType gameType = (moudle == null) ? null : moudle.getGameType();
        if (gameType != null){
            // A game number of -1 skips the load, leaving whatever the reused ImageView already
            // showed. Any other number becomes the file name, so number 5 loads 5.png, with the
            // default ticket shown while it loads.
            if(gameType.getNumber() != -1){
            Glide.with(context).
                    load("http://lottery-cdn.example:9020/images/android/icon/" + gameType.getNumber() + ".png").
                    placeholder(R.drawable.icon_def_ticket).
                    crossFade().into(viewHolder.img);}
        } else {
            // Cancels any pending Glide request on this reused view so a late load cannot replace
            // the fallback. It then clears the foreground image so the default drawable, set as
            // the background, shows through.
            Glide.clear(viewHolder.img);
            viewHolder.img.setImageDrawable(null);
            viewHolder.img.setBackgroundResource(R.drawable.icon_def_ticket);
        }

        if (gameType != null){
            viewHolder.type.setText(gameType.getShowName());
        } else {
            viewHolder.type.setText("未知");
        }
        viewHolder.times.setText("截至" + moudle.getTimes());
        return convertView;
    }


    /**
     * Child views of one row, kept in the row's tag.
     */
    private class ViewHolder{
        Button alert;
        ImageView img;
        TextView type;
        TextView times;
    }

}

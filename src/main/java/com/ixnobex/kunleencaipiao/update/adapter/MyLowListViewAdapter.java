/*
 * Lists games with an icon, a name, a times text and an alert label whose visibility depends on
 * the game type and a day value read once at construction. Rows are reused through a private
 * ViewHolder in each view's tag. Every branch sets the image, name, times and alert state, so a
 * recycled row does not keep an earlier item's content.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;
import com.ixnobex.kunleencaipiao.util.DateUtil;

import java.util.List;

public class MyLowListViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the result of DateUtil.getWeekDay() minus one, taken in the constructor. It is not
     * refreshed while the adapter lives.
     */
    private int weekDay = -1;

    private List<HighListViewMoudle> list;

    public MyLowListViewAdapter(Context context, List<HighListViewMoudle> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        weekDay = DateUtil.getWeekDay();
        weekDay --;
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_low_listview, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.item_low_img);
            viewHolder.type = (TextView) convertView.findViewById(R.id.item_low_type);
            viewHolder.times = (TextView) convertView.findViewById(R.id.item_low_times);
            viewHolder.alert = (TextView) convertView.findViewById(R.id.item_low_alert);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HighListViewMoudle moudle = list.get(position);
        GameType gameType = (moudle == null) ? null : moudle.getGameType();
        if (gameType != null){
            // A number of -1 cancels any pending load and clears the image, leaving it blank. Any
            // other number becomes the icon file name.
            if(gameType.getNumber() != -1){
                Glide.with(context).
                        load("http://lottery-cdn.example:9020/images/android/icon/" + gameType.getNumber() + ".png").
                        placeholder(R.drawable.icon_def_ticket).
                        crossFade().into(viewHolder.img);
            } else {
                Glide.clear(viewHolder.img);
                viewHolder.img.setImageDrawable(null);
            }
        } else {
            // With no game type or a null entry, any pending load is cancelled and the default
            // ticket is set as the image itself.
            Glide.clear(viewHolder.img);
            viewHolder.img.setImageResource(R.drawable.icon_def_ticket);
        }
        if (gameType != null){
            viewHolder.type.setText(gameType.getShowName());
        } else {
            viewHolder.type.setText("未知");
        }

        // A null entry shows empty times instead of reading from it.
        if (moudle != null) {
            viewHolder.times.setText(moudle.getTimes());
        } else {
            viewHolder.times.setText("");
        }



        // Stops any animation left on a reused alert view before its visibility is set.
        viewHolder.alert.clearAnimation();
        // 按星期决定各彩种提醒的显示
            if (gameType == GameType.SSQ){
                if (weekDay == 2||weekDay == 4||weekDay == 6){
                    viewHolder.alert.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.alert.setVisibility(View.GONE);
                }
            }else if (gameType == GameType.SPORT_C355C122){
                if (weekDay == 1||weekDay == 3||weekDay == 5){
                    viewHolder.alert.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.alert.setVisibility(View.GONE);
                }
            }else if (gameType == GameType.C730){
                if (weekDay == 1||weekDay == 3||weekDay == 5){
                    viewHolder.alert.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.alert.setVisibility(View.GONE);
                }
            }else if (gameType == GameType.SPORT_PICK3 || gameType == GameType.SPORT_PICK5){
                viewHolder.alert.setVisibility(View.VISIBLE);
            } else {
                viewHolder.alert.setVisibility(View.GONE);
            }
        return convertView;
    }


    private class ViewHolder{
        TextView alert;
        ImageView img;
        TextView type;
        TextView times;
    }

}

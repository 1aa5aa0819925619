/*
 * Fills a grid of game tiles, each with a Glide-loaded icon and the game's display name. getView
 * inflates a new tile on every call and ignores convertView, so no state carries over from an
 * earlier position.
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

import java.util.List;

public class MyHotGridViewAdapter extends BaseAdapter {

    private List<HighListViewMoudle> list;
    private LayoutInflater inflater;
    private Context context;

    public MyHotGridViewAdapter(Context context, List<HighListViewMoudle> list) {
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        convertView = inflater.inflate(R.layout.item_hot_gridview,null);
        ImageView img = (ImageView) convertView.findViewById(R.id.item_hot_img);
        TextView name = (TextView) convertView.findViewById(R.id.item_hot_tv);
        HighListViewMoudle moudle = list.get(i);
        // Unlike the list adapters, there is no null check on the entry here, so each entry must
        // be non-null.
        GameType gameType = moudle.getGameType();
        if (gameType != null){
            // A number of -1 skips the load but still sets the name. Any other number becomes the
            // icon file name, with the default ticket shown both while loading and if the load
            // fails.
            if(gameType.getNumber() != -1){
            Glide.with(context).
                    load("http://lottery-cdn.example:9020/images/android/icon/" + gameType.getNumber() + ".png").
                    placeholder(R.drawable.icon_def_ticket).
                    error(R.drawable.icon_def_ticket).
                    crossFade().into(img);}
            name.setText(moudle.getGameType().getShowName());
        } else {
            // Without a game type, only the background is set and the name keeps the text from the
            // inflated layout.
            img.setBackgroundResource(R.drawable.icon_def_ticket);
        }

        return convertView;
    }
}

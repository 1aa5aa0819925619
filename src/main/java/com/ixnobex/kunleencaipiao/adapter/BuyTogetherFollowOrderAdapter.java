/*
 * Lists the members who followed a joint-purchase order, one grid row each with a masked user
 * name, buy count, buy times and bonus value. The member list is held by reference, and addItem
 * appends to it without notifying the view.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.moudle.FollowOrderMember;

import java.util.List;

public class BuyTogetherFollowOrderAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<FollowOrderMember> fomList;
    private Context context;

    public BuyTogetherFollowOrderAdapter(Context activity,List<FollowOrderMember> fomList) {
        this.context = activity;
        this.fomList = fomList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only appends to the list; the caller must call notifyDataSetChanged before the new row
     * shows.
     */
    public void addItem(FollowOrderMember fd){
        fomList.add(fd);
    }
    @Override
    public int getCount() {
        return fomList.size();
    }

    @Override
    public Object getItem(int position) {
        return fomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflates a row and caches its four TextViews only when no view is recycled; otherwise it
        // reuses the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.buy_together_grid, null);
            holder.user = (TextView) convertView.findViewById(R.id.grid_tv1);
            holder.buyCount = (TextView) convertView.findViewById(R.id.grid_tv2);
            holder.buyTimes = (TextView) convertView.findViewById(R.id.grid_tv3);
            holder.bonusFP = (TextView) convertView.findViewById(R.id.grid_tv4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FollowOrderMember fom = fomList.get(position);
        String user = fom.getUserName();
        // Keeps all but the last 8 characters, then "****", then the last 4. For example,
        // "12345678901" becomes "123****8901". A name shorter than 8 characters shows only
        // "****".
        user = user.length() >= 8 ? user.substring(0,user.length() - 8) + "****" + user.substring(user.length() - 4) : "****";
        holder.user.setText(user);
        // Each count field is passed straight from the member's getter to setText.
        holder.buyCount.setText(fom.getBuyCount());
        holder.buyTimes.setText(fom.getBuyTimes());
        holder.bonusFP.setText(fom.getBonusFP());
        return convertView;
    }

    private class ViewHolder {
        TextView user;
        TextView buyCount;
        TextView buyTimes;
        TextView bonusFP;
    }

}

/*
 * Shows push messages on the message screen, one PushInfo per row with its title, content and
 * time. The rows come from a list given at construction and alternate between white and grey
 * backgrounds.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.PushInfo;

import java.util.List;

/**
 * 
 * 消息界面的信息显示adpater
 * 
 */
public class PushLvAdapter extends BaseAdapter{

	private Context context;
	private List<PushInfo> list;
	
	public PushLvAdapter(Context context, List<PushInfo> list ) {
		this.context = context;
		this.list = list;
	}
	
	
	@Override
	public int getCount() {
		// The list is held by reference, so the caller's changes show up once the view is
		// refreshed.
		return list.size();
	}

	@Override
	public PushInfo getItem(int position) {
		return list.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.push_item_layout, null);
			holder.ic = (ImageView) convertView.findViewById(R.id.push_item_ic);
			holder.titleTv = (TextView) convertView.findViewById(R.id.push_item_title_tv);
			holder.contentTv = (TextView) convertView.findViewById(R.id.push_item_cotent_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.push_item_time_tv);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Set on every bind so that a recycled row takes the stripe of its new position.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.push_white_bg_color);
		}else {
			convertView.setBackgroundResource(R.drawable.push_grey_bg_color);
		}
		
		// The title, content and time fields are read directly from the PushInfo.
		holder.titleTv.setText(getItem(position).title);
		holder.contentTv.setText(getItem(position).content);
		holder.timeTv.setText(getItem(position).time);
		return convertView;
	}
	

	
	class ViewHolder {
		ImageView ic;
		TextView titleTv;
		TextView contentTv;
		TextView timeTv;
		
	}
	
}

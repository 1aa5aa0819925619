/*
 * Shows a list of number strings, one per row, each split into a red part and an optional blue
 * part and rendered as formatted text. Callers replace the list with setData, append with addItems
 * or empty it with clearAllData. Each of these refreshes the list view only when its boolean flag
 * is true. getView reads the stored list directly, so the adapter and the caller that passed it
 * share one object.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 号码详情adapter
 * 
 */
public class HmDetailAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so clearing or appending here also changes a list the caller
	 * passed to setData.
	 */
	private List<String> mData;
	private Context mContext;
	
	public HmDetailAdapter(Context cxt) {
		mContext = cxt;
	}
	
	
	/**
	 * Does nothing, not even a refresh, when the list is null or already empty.
	 */
	public void clearAllData(boolean isRefresh) {
		if(mData != null && mData.size() > 0) {
			mData.clear();
			if(isRefresh) {
				notifyDataSetChanged();
			}
		}
	}
	
	public List<String> getData() {
		return mData;
	}
	
	public void setData(List<String> data, boolean isRefresh) {
		mData = data;
		if(isRefresh) {
			notifyDataSetChanged();
		}
	}
	
	public void addItems(List<String> data, boolean isRefresh) {
		if(mData == null) {
			// Created on first use so items can be added before any setData call.
			mData = new ArrayList<String>();
		}
		mData.addAll(data);
		if(isRefresh) {
			notifyDataSetChanged();
		}
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row inflates the layout and keeps its text view in the tag, so a recycled row
		// skips findViewById.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.hm_detail_item, null);
			holder.txt = (TextView) convertView.findViewById(R.id.hm_detail_item_txt);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Commas become spaces and "#" separates the red part from the blue part, so "01,02,03#04"
		// gives red "01 02 03" and blue "04".
		String newStr = mData.get(position).replaceAll(",", " ");
		String [] strArr;
		String redStr = "";
		String blueStr = "";
		StringBuffer sb = new StringBuffer();
		strArr = newStr.split("#");
		if(strArr.length > 1) {
			redStr = strArr[0];
			blueStr = strArr[1];
			// Text before a "$" is put in brackets and the "$" part is kept, so "01 02$03" becomes
			// "(01 02) $03". A "$" at index 0 leaves the text unchanged.
			if (redStr.indexOf("$") > 0) {
				redStr = "(" + redStr.substring(0, redStr.indexOf("$")) + ") " + redStr.substring(redStr.indexOf("$"));
			}
			if (blueStr.indexOf("$") > 0) {
				blueStr = "(" + blueStr.substring(0, blueStr.indexOf("$")) + ") " + blueStr.substring(blueStr.indexOf("$"));
			}
		}else {
			redStr = strArr[0];
			if (redStr.indexOf("$") > 0) {
				redStr = "(" + redStr.substring(0, redStr.indexOf("$")) + ") " + redStr.substring(redStr.indexOf("$"));
			}
		}
		if(!StringUtil.isNullOrEmpty(redStr)) {
			sb.append(mContext.getString(R.string.ball_red_string, redStr));
		}
		// Blue stays empty when the string had no "#", so only the red part is shown.
		if(!StringUtil.isNullOrEmpty(blueStr)) {
			sb.append(" ");
			sb.append(mContext.getString(R.string.ball_blue_string, blueStr));
		}
		// Parsed as HTML so that markup in the ball string resources takes effect.
		holder.txt.setText(Html.fromHtml(sb.toString()));
		return convertView;
	}
	
	
	@Override
	public int getCount() {
		return (mData != null ? mData.size() : 0);
	}
	
	@Override
	public Object getItem(int position) {
		return (mData != null ? mData.get(position) : null);
	}
	
	@Override
	public long getItemId(int position) {
		return (mData != null ? position : 0);
	}
	
	
	private class ViewHolder {
		private TextView txt;
	}

	
	
	
	
}

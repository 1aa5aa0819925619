/*
 * Draws rows of an 11-pick-5 trend chart from ChartInfo.omitVal. Each string is one
 * comma-separated row: field 0 is the issue, and fields 1–11 are omit counts per number, where "0"
 * means that number was drawn. changeCountArray copies the most recent N rows, N being the
 * pref_qishu setting, into limitArray, which getView reads by position; the value 100 means the
 * whole array. pref_omit decides whether nonzero counts are shown. updateDataSetChanged re-reads
 * both settings, and setDate swaps the data; both refresh the view.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.ui.chart.ChartViewHolder;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

public class Chart11xuan5Adapter extends BaseAdapter{
	
	private ChartInfo info;
	private Context context;
	/**
	 * Rows actually drawn, index-aligned with getView positions.
	 */
	public String[] limitArray;

	/**
	 * Default only; changeCountArray overwrites it from pref_qishu before the first count is
	 * taken.
	 */
	private int limit_Qishu = 30;
	private boolean omitFlag = true;
	
	public Chart11xuan5Adapter(ChartInfo info, Context context, int area) {
		this.info = info;
		this.context = context;
		limitArray = info.omitVal;
		// Read before changeCountArray because changeCountArray itself does not touch omitFlag in
		// this class.
		omitFlag = PreferenceUtils.getPrefBoolean(context, "pref_omit", true);
		changeCountArray();
	}
	
	@Override
	public int getCount() {
		// Equals min(limit, rows). For example, 50 rows with limit 30 give 30, and 20 rows give
		// 20. With the 100 setting and more than 100 rows, only the first 100 of the full array
		// are shown.
		if(info == null){
			return 0;
		}else if(info.omitVal.length >= limit_Qishu){
			return  limit_Qishu;
		}else{
			return info.omitVal.length;
		}
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ChartViewHolder holder = null;
		View view = convertView;
		
		// Builds the 12-cell holder once per inflated row: index 0 is the issue cell and 1–11 are
		// numbers 01–11.
		if(view ==null){
			holder = new ChartViewHolder();
			
			view = LayoutInflater.from(context).inflate(R.layout.chart_item_11xuan5, null);
			holder.issueTv = (TextView) view.findViewById(R.id.issue);
			holder.tvArray = new TextView[12];
			holder.tvArray[0] = holder.issueTv;
			holder.tvArray[1] = (TextView) view.findViewById(R.id.tv1);
			holder.tvArray[2] = (TextView) view.findViewById(R.id.tv2);
			holder.tvArray[3] = (TextView) view.findViewById(R.id.tv3);
			holder.tvArray[4] = (TextView) view.findViewById(R.id.tv4);
			holder.tvArray[5] = (TextView) view.findViewById(R.id.tv5);
			holder.tvArray[6] = (TextView) view.findViewById(R.id.tv6);
			holder.tvArray[7] = (TextView) view.findViewById(R.id.tv7);
			holder.tvArray[8] = (TextView) view.findViewById(R.id.tv8);
			holder.tvArray[9] = (TextView) view.findViewById(R.id.tv9);
			holder.tvArray[10] = (TextView) view.findViewById(R.id.tv10);
			holder.tvArray[11] = (TextView) view.findViewById(R.id.tv11);
			view.setTag(holder);
		}else{
			holder = (ChartViewHolder) view.getTag();
		}
		
		
		String val = limitArray[position];
		
		String[] list = val.split(",");

		
		for (int i = 0; i < list.length; i++) {
			// A drawn number shows as a red ball with its two-digit index, so field 3 shows "03".
			if("0".equals(list[i])){
				holder.tvArray[i].setBackgroundResource
					(R.drawable.pailie_red);
				if(i<10){
					holder.tvArray[i].setText("0"+i);
				}else{
					holder.tvArray[i].setText(i+"");
				}
				holder.tvArray[i].setTextColor(context.getResources()
						.getColor(R.color.white));
			}else{
				if(omitFlag){
					holder.tvArray[i].setText(list[i]);
				}else{
					holder.tvArray[i].setText("");
				}
				// The issue cell drops the first 6 characters and adds 期, so "123456078" becomes
				// "078期". This overrides the blank set when omit counts are hidden.
				if(i==0){
					holder.tvArray[i].setText(list[i].substring(6, list[i].length())+"期");
				}
				// Clears any red ball left on a recycled view.
				holder.tvArray[i].setBackgroundResource(0);
				holder.tvArray[i].setTextColor(context.getResources()
						.getColor(R.color.chart_bull_gray));
			}
		}
		// Alternates row stripes, and the issue cell gets its own stripe color.
		if(position%2==0){
			view.setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_bg_one));
			holder.tvArray[0].setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_qihao_bg_one));
		}else{
			view.setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_bg_two));
			holder.tvArray[0].setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_qihao_bg_two));
		}
		return view;
	}

	public boolean isOmitFlag() {
		return omitFlag;
	}

	public void setOmitFlag(boolean omitFlag) {
		this.omitFlag = omitFlag;
	}
	
	/**
	 * Re-reads both settings so preference changes apply without new data.
	 */
	public void updateDataSetChanged(){
		omitFlag = PreferenceUtils.getPrefBoolean(context, "pref_omit", true);
		changeCountArray();
		notifyDataSetChanged();
	}
	
	public void setDate(ChartInfo info){
		this.info = info;
		changeCountArray();
		notifyDataSetChanged();
	}
	
	/**
	 * Sets limit_Qishu first because getCount depends on it to size limitArray. With 50 rows and
	 * limit 30 the offset is 20, so rows 20–49 land in slots 0–29. With 20 rows every row is
	 * copied into a 20-slot array.
	 */
	private void changeCountArray(){
		limit_Qishu = PreferenceUtils.getPrefInt(context, "pref_qishu", 30);
		if(limit_Qishu != 100){
			limitArray = new String[getCount()];
			for(int i = 0;i<limitArray.length;i++){
				limitArray[i] = "";
			}
			if(info.omitVal.length - limit_Qishu > 0){
				for(int i = 0;i< info.omitVal.length;i++){
					if(i>info.omitVal.length - limit_Qishu - 1){
						limitArray[i - (info.omitVal.length - limit_Qishu)] = info.omitVal[i];
					}
				}
			}else{
				for(int i = 0;i< info.omitVal.length;i++){
					if(limitArray.length<=i){
						break;
					}
					limitArray[i] = info.omitVal[i];
				}
			}
		}else{
			limitArray = info.omitVal;
		}

	}

}

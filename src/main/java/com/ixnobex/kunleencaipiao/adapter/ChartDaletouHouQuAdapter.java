/*
 * Draws the rear-zone rows of a Daletou trend chart from ChartInfo.omitVal. Each row is a
 * comma-separated string: field 0 is the issue and fields 1–12 are omit counts, where "0" marks a
 * drawn number. changeCountArray reads pref_qishu and pref_omit, then trims the data to the most
 * recent N rows in limitArray, with 100 meaning all rows. getView inflates a fresh row on every
 * call and ignores convertView.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

public class ChartDaletouHouQuAdapter extends BaseAdapter{
	
	private ChartInfo info;
	private Context context;
	public String[] limitArray;

	private int limit_Qishu = 30;
	private boolean omitFlag = true;
	
	/**
	 * limitArray is replaced inside changeCountArray, which also loads the omit setting.
	 */
	public ChartDaletouHouQuAdapter(ChartInfo info, Context context) {
		this.info = info;
		this.context = context;
		limitArray = info.omitVal;
		changeCountArray();
	}
	
	@Override
	public int getCount() {
		// Equals min(limit, rows); with the 100 setting and more than 100 rows, only the first 100
		// of the full array are shown.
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
		
		// A new row is inflated on every call; convertView is never reused.
		View view =  LayoutInflater.from(context).inflate
				(R.layout.chart_item_houqu_daletou, null);
		
		view.setVisibility(View.VISIBLE);
		TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12;
		
		tv1 = (TextView) view.findViewById(R.id.daletou_tv_1);
		tv2 = (TextView) view.findViewById(R.id.daletou_tv_2);
		tv3 = (TextView) view.findViewById(R.id.daletou_tv_3);
		tv4 = (TextView) view.findViewById(R.id.daletou_tv_4);
		tv5 = (TextView) view.findViewById(R.id.daletou_tv_5);
		tv6 = (TextView) view.findViewById(R.id.daletou_tv_6);
		tv7 = (TextView) view.findViewById(R.id.daletou_tv_7);
		tv8 = (TextView) view.findViewById(R.id.daletou_tv_8);
		tv9 = (TextView) view.findViewById(R.id.daletou_tv_9);
		tv10 = (TextView) view.findViewById(R.id.daletou_tv_10);
		tv11 = (TextView) view.findViewById(R.id.daletou_tv_11);
		tv12 = (TextView) view.findViewById(R.id.daletou_tv_12);

		// Field i maps to views[i-1], so field 1 fills the first cell and field 12 fills the last.
		// The issue field has no cell.
		TextView[] views={tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12};
		String val = limitArray[position];
		
		String[] list = val.split(",");

		
		for (int i = 0; i < list.length; i++) {
			// A drawn number becomes a blue ball with its two-digit number, so field 7 shows "07".
			if("0".equals(list[i])){
				views[i-1].setBackgroundResource
					(R.drawable.bg_ball_blue);
				if(i<10){
					views[i-1].setText("0"+i);
				}else{
					views[i-1].setText(i+"");
				}
				views[i-1].setTextColor(context.getResources()
						.getColor(R.color.white));
			}else{
				// Skips the issue field, which has no cell of its own.
				if(i==0){
					continue;
				}
				if(omitFlag){
					views[i-1].setText(list[i]);
				}else{
					views[i-1].setText("");
				}
				// Clears the ball background, though a freshly inflated row has none.
				views[i-1].setBackgroundResource(0);
				views[i-1].setTextColor(context.getResources()
						.getColor(R.color.chart_bull_gray));
			}
			// Set again on each field; the result depends only on position and stripes the rows
			// grey and white.
			if(position%2==0){
				view.setBackgroundColor(Color.parseColor("#EEEEEE"));
			}else{
				view.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
		}
		return view;
	}
	
	public boolean isOmitFlag() {
		return omitFlag;
	}

	public void setOmitFlag(boolean omitFlag) {
		this.omitFlag = omitFlag;
	}
	
	public int getLimit_Qishu() {
		return limit_Qishu;
	}

	/**
	 * The value is overwritten from pref_qishu on the next changeCountArray and does not rebuild
	 * limitArray by itself.
	 */
	public void setLimit_Qishu(int limit_Qishu) {
		this.limit_Qishu = limit_Qishu;
	}

	/**
	 * Re-reads both settings and redraws, so preference changes apply without new data.
	 */
	public void updateDataSetChanged(){
		changeCountArray();
		notifyDataSetChanged();
	}
	
	public void setDate(ChartInfo info){
		this.info = info;
		changeCountArray();
		notifyDataSetChanged();
	}
	
	/**
	 * Both settings are refreshed here before getCount runs, because getCount sizes limitArray
	 * from the new limit.
	 */
	private void changeCountArray(){
		limit_Qishu = PreferenceUtils.getPrefInt(context, "pref_qishu", 30);
		omitFlag = PreferenceUtils.getPrefBoolean(context, "pref_omit", true);
		
		if(limit_Qishu != 100){
			limitArray = new String[getCount()];
			for(int i = 0;i<limitArray.length;i++){
				limitArray[i] = "";
			}
			// When there are more rows than the limit, the last limit rows are kept. For example,
			// 45 rows with limit 30 give an offset of 15, so rows 15–44 go to slots 0–29.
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
			// The 100 setting uses the whole array without copying it.
			limitArray = info.omitVal;
		}

	}

}

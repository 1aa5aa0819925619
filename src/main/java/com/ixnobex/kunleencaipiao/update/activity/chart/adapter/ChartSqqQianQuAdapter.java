/*
 * Turns each issue row of a ChartInfo into a list row of 33 numbered cells. A cell whose omission
 * value is "0" becomes a red ball showing its two-digit number, and any other cell shows its
 * omission count or "--". changeCountArray reads the "pref_qishu" row limit and the "pref_omit"
 * display flag and copies a window of info.omitVal into limitArray. getView reads that array by
 * position, so the constructor, setDate and updateDataSetChanged each rebuild it before the list
 * redraws. The windowing matches the 16-cell and issue-label adapters, so for one ChartInfo all
 * three yield the same rows.
 */
package com.ixnobex.kunleencaipiao.update.activity.chart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

public class ChartSqqQianQuAdapter extends BaseAdapter {
	private static final String TAG = "ChartSqqQianQuAdapter";
	private ChartInfo info;
	private Context context;
	public String[] limitArray;
	/**
	 * Row cap, default 30; changeCountArray replaces it with the "pref_qishu" preference.
	 */
	private int limit_Qishu = 30;
	private boolean omitFlag = true;

	/**
	 * info must be non-null, because this constructor and changeCountArray both read info.omitVal.
	 */
	public ChartSqqQianQuAdapter(ChartInfo info, Context context) {
		this.info = info;
		this.context = context;
		limitArray = info.omitVal;
		changeCountArray();
	}

	@Override
	public int getCount() {
		// The row count is the smaller of omitVal.length and limit_Qishu: 50 entries with a limit
		// of 30 give 30 rows, and 12 entries give 12.
		if (info == null)
			return 0;
		else {
			if (info.omitVal.length >= limit_Qishu)
				return limit_Qishu;
			else
				return info.omitVal.length;
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and does not reuse convertView.
		View recycle_item = LayoutInflater.from(context).inflate(R.layout.chart_item_qianqu_ssq, null);
		TextView[] t = { (TextView) recycle_item.findViewById(R.id.daletou_tv_1),(TextView) recycle_item.findViewById(R.id.daletou_tv_2),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_3),(TextView) recycle_item.findViewById(R.id.daletou_tv_4),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_5),(TextView) recycle_item.findViewById(R.id.daletou_tv_6),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_7),(TextView) recycle_item.findViewById(R.id.daletou_tv_8),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_9),(TextView) recycle_item.findViewById(R.id.daletou_tv_10),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_11),(TextView) recycle_item.findViewById(R.id.daletou_tv_12),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_13),(TextView) recycle_item.findViewById(R.id.daletou_tv_14),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_15),(TextView) recycle_item.findViewById(R.id.daletou_tv_16),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_17),(TextView) recycle_item.findViewById(R.id.daletou_tv_18),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_19),(TextView) recycle_item.findViewById(R.id.daletou_tv_20),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_21),(TextView) recycle_item.findViewById(R.id.daletou_tv_22),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_23),(TextView) recycle_item.findViewById(R.id.daletou_tv_24),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_25),(TextView) recycle_item.findViewById(R.id.daletou_tv_26),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_27),(TextView) recycle_item.findViewById(R.id.daletou_tv_28),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_29),(TextView) recycle_item.findViewById(R.id.daletou_tv_30),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_31),(TextView) recycle_item.findViewById(R.id.daletou_tv_32),
				(TextView) recycle_item.findViewById(R.id.daletou_tv_33)};

		// entry 0 is the issue number; a "0" omission value marks a drawn ball
		String[] open_code = limitArray[position].split(",");

		// Value i (counting from 1) fills cell t[i-1], so a row may hold at most 33 values after
		// the issue number; for example "N,7,0" shows 7 in cell 1 and a red 02 in cell 2.
		for (int i = 0; i < open_code.length; i++) {
			// Logs every split value at debug level, once per cell per row drawn.
			Log.d(TAG, "getView: "+open_code[i]);
			if ("0".equals(open_code[i])) {
				t[i - 1].setBackgroundResource(R.drawable.bg_ball_red);
				// Pads ball numbers below 10 to two digits, so value 9 shows "09" and value 10
				// shows "10".
				if (i < 10)
					t[i - 1].setText("0" + i);
				else
					t[i - 1].setText(i + "");
				t[i - 1].setTextColor(context.getResources().getColor(
						R.color.white));
			} else if(i!=0){
				// While omission display is off, each undrawn cell shows "--" instead of being
				// left empty.
				if (omitFlag)
					t[i - 1].setText(open_code[i]);
				else
					t[i - 1].setText("--");
				// Holds omission counts to one line so larger values don't grow the cell height.
				t[i - 1].setLines(1);
				t[i - 1].setBackgroundResource(0);
				t[i - 1].setTextColor(context.getResources().getColor(
						R.color.chart_bull_gray));
			}
			// Rows alternate grey and white by position.
			if (position % 2 == 0) {
				recycle_item.setBackgroundColor(Color.parseColor("#EEEEEE"));
			} else {
				recycle_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
		}

		return recycle_item;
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
	 * A value set here lasts only until changeCountArray reloads "pref_qishu".
	 */
	public void setLimit_Qishu(int limit_Qishu) {
		this.limit_Qishu = limit_Qishu;
	}

	public void updateDataSetChanged() {
		changeCountArray();
		notifyDataSetChanged();
	}

	public void setDate(ChartInfo info) {
		this.info = info;
		changeCountArray();
		notifyDataSetChanged();
	}

	/**
	 * Keeps the last limit_Qishu entries of info.omitVal in their order: 50 entries with a limit
	 * of 30 copy entries 20 to 49 into slots 0 to 29, while 12 entries are copied as they are.
	 */
	private void changeCountArray() {
		limit_Qishu = PreferenceUtils.getPrefInt(context, "pref_qishu", 30);
		omitFlag = PreferenceUtils.getPrefBoolean(context, "pref_omit", true);
		if (limit_Qishu != 100) {
			limitArray = new String[getCount()];
			for (int i = 0; i < limitArray.length; i++) {
				limitArray[i] = "";
			}

			if ((info.omitVal.length - limit_Qishu) > 0) {
				for (int i = 0; i < info.omitVal.length; i++) {
					if (i > (info.omitVal.length - limit_Qishu - 1))
						limitArray[i - (info.omitVal.length - limit_Qishu)] = info.omitVal[i];
				}
			} else
				for (int i = 0; i < info.omitVal.length; i++) {
					if (limitArray.length <= i)
						break;
					limitArray[i] = info.omitVal[i];
				}
		} else {
			// A limit of 100 uses the whole source array, and getCount then exposes its first
			// min(length, 100) entries.
			limitArray = info.omitVal;
		}
	}

}

/*
 * Supplies one issue-label row per entry of a ChartInfo, using the same preference-driven window
 * of info.omitVal as the ball-chart adapters so the labels line up with their rows.
 * changeCountArray builds limitArray, and getView shows a shortened issue number taken from each
 * entry's first comma-separated field.
 */
package com.ixnobex.kunleencaipiao.update.activity.chart.adapter;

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

public class ChartSqqQishuAdapter extends BaseAdapter {
	private ChartInfo info;
	private Context context;
	public String[] limitArray;
	private int limit_Qishu = 30;

	public ChartSqqQishuAdapter(ChartInfo info, Context context) {
		this.info = info;
		this.context = context;
		limitArray = info.omitVal;
		changeCountArray();
	}

	@Override
	public int getCount() {
		// The row count is the smaller of omitVal.length and limit_Qishu, e.g. 50 entries with a
		// limit of 30 give 30 rows.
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
		View recycle_item = LayoutInflater.from(context).inflate(
				R.layout.chart_item_qishu, null);
		TextView issue = (TextView) recycle_item.findViewById(R.id.issue);
		String[] open_code = limitArray[position].split(",");
		issue.setText(limitArray[position]);
		if (open_code != null) {
			// Drops the first four characters of the issue number and appends 期, so "00001234"
			// becomes "1234期"; an issue number shorter than four characters makes substring throw.
			issue.setText(open_code[0].substring(4,
					open_code[0].length())+"期");

		}

		// Rows alternate grey and white by position.
		if (position % 2 == 0) {
			recycle_item.setBackgroundColor(Color.parseColor("#EEEEEE"));
		} else {
			recycle_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		return recycle_item;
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
	 * Keeps the last limit_Qishu entries of info.omitVal: 50 entries with a limit of 30 copy
	 * entries 20 to 49 into slots 0 to 29, while fewer entries are copied as they are.
	 */
	private void changeCountArray() {
		limit_Qishu = PreferenceUtils.getPrefInt(context, "pref_qishu", 30);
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
			// A limit of 100 uses the whole source array.
			limitArray = info.omitVal;
		}
	}
}

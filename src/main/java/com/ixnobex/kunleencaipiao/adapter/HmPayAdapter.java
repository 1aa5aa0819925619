/*
 * Shows the play types and numbers of a plan on the payment screen, one row per PlanCodeInfo, with
 * a name cell and a code cell. Background images are chosen by row position, so the rows read as
 * one table with distinct top and bottom corners.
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
import com.ixnobex.kunleencaipiao.model.PlanCodeInfo;

import java.util.List;

/**
 * 获取支付界面号码类型adapter
 * 
 */
public class HmPayAdapter extends BaseAdapter{

	private Context context;
	private List<PlanCodeInfo> mData;
	
	public HmPayAdapter(Context context,List<PlanCodeInfo> data) {
		this.context = context;
		mData = data;
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public PlanCodeInfo getItem(int position) {
		return mData.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.hm_pay_item, null);
			holder.nameTv = (TextView) convertView.findViewById(R.id.hm_pay_item_tag);
			holder.codeTv = (TextView) convertView.findViewById(R.id.hm_pay_item_val);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		//绑定背景
		if(getCount() > 1) {
			if(position == 0) {
				holder.nameTv.setBackgroundResource(R.drawable.hm_tab_upleft_bg);
				holder.codeTv.setBackgroundResource(R.drawable.hm_tab_upright_bg);
			}else if(mData.size() == (position + 1)) {
				holder.nameTv.setBackgroundResource(R.drawable.hm_tab_btmleft_bg);
				holder.codeTv.setBackgroundResource(R.drawable.hm_tab_btmright_bg);
			}else {
				holder.nameTv.setBackgroundResource(R.drawable.hm_tab_red_bg);
				holder.codeTv.setBackgroundResource(R.drawable.hm_tab_white_b_bg);
			}
		}
		//绑定数据
		holder.codeTv.setText(Html.fromHtml(getItem(position).getCodeHmtlStr()));
		holder.nameTv.setText(getItem(position).getPlayTypeName());
		return convertView;

	}
	
	class ViewHolder {
		TextView nameTv;
		TextView codeTv;
	}
	
}

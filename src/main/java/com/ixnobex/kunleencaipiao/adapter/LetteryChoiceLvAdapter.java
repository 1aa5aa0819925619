/*
 * Lists the latest draw result of each lottery on the draw-results page, one AwardMessage per row,
 * from an array fixed at construction. Each row shows the issue name, the winning numbers
 * converted to HTML and striped backgrounds. A play-type label appears for the pick-3 game only.
 * The sixth row also shows a "more" control that calls the registered listener, so
 * setOnMoreClickListener must be called before that row is bound for the control to appear.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

/**
 * 开奖默认页面最新的开奖期号 adapter
 * 
 */
public class LetteryChoiceLvAdapter extends BaseAdapter {

	private AwardMessage[] list;
	private Context context;
	
	public LetteryChoiceLvAdapter(Context context, AwardMessage[] list) {
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Callback fired when the "more" control on the sixth row is tapped.
	 */
	public interface onMoreClickListener {
		void onMoreClick();
	}
	
	onMoreClickListener listener;
	
	public void setOnMoreClickListener(onMoreClickListener l) {
		this.listener = l;
	}
	
	
	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public AwardMessage getItem(int position) {
		return list[position];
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
			convertView = LayoutInflater.from(context).inflate(R.layout.lottery_choice_lv_item, null);
			holder.qiTv = (TextView) convertView.findViewById(R.id.lottery_choice_lv_item_qi_tv);
			holder.haoTv = (TextView) convertView.findViewById(R.id.lottery_choice_lv_item_hao_tv);
			holder.moreTV = (TextView) convertView.findViewById(R.id.lottery_choice_lv_item_more_tv);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.lottery_choice_lv_item_layout);
			holder.playWayTV = (TextView) convertView.findViewById(R.id.lottery_choice_lv_item_playway_tv);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//判断是否排3 如果是排3 则显示玩法名称
		if (getItem(position).getGameType() == GameType.SPORT_PICK3) {
			holder.playWayTV.setVisibility(View.VISIBLE);
			holder.playWayTV.setText(getItem(position).getGameType().getShowName());
		} else {
			holder.playWayTV.setVisibility(View.GONE);
		}
				
		// The issue name gets the "期" suffix, so issue "001" shows as "001期".
		holder.qiTv.setText(getItem(position).getIssueName() + "期");
		// LotteryUtil turns the award code into HTML, which is then parsed for display.
		holder.haoTv.setText(Html.fromHtml(LotteryUtil.getCodeHtmlStr(getItem(position).getAwardCode())));
		// Position 5 is the sixth row, and with no listener set the control stays hidden. A fresh
		// click listener is attached on each bind.
		if(position == 5 && listener != null){ 
			holder.moreTV.setVisibility(View.VISIBLE);
			holder.moreTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onMoreClick();
				}
			});
		} else {
			holder.moreTV.setVisibility(View.GONE);
		}
		// Even rows use the white color resource and odd rows a fixed hex color, so the rows
		// alternate.
		if (position % 2 == 0) {
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else {
			holder.layout.setBackgroundColor(Color.parseColor("#EFF5FD"));
		}
		return convertView;
	}
	
	class ViewHolder {
		TextView qiTv;
		TextView haoTv;
		TextView moreTV;
		TextView playWayTV;
		RelativeLayout layout;
	}
	
}

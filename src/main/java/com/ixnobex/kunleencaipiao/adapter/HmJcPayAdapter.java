/*
 * Lists the matches of a sports-lottery order on the payment screen, one row per fixture, from an
 * array fixed at construction. Each row shows the week and team code, the host and guest names,
 * the chosen option and the odds text. For the handicap win/draw/lose game type, the fixture note
 * is read as a handicap and shown in brackets after the host name. Other game types show the host
 * name alone.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.vo.AnteOrderFixtureBase;
import com.ixnobex.kunleencaipiao.util.StringUtil;

/**
 * 支付界面竞彩号码adapter
 * 
 */
public class HmJcPayAdapter extends BaseAdapter{

	private Context context;
	private AnteOrderFixtureBase[] mData;
	private GameType mGameType;
	
	public HmJcPayAdapter(Context context,GameType mGameType,AnteOrderFixtureBase[] mData) {
		this.context = context;
		this.mGameType = mGameType;
		this.mData = mData;
	}
	
	
	@Override
	public int getCount() {
		return mData.length;
	}

	@Override
	public AnteOrderFixtureBase getItem(int position) {
		return mData[position];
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
			convertView = LayoutInflater.from(context).inflate(R.layout.hm_pay_jc_item, null);
			holder.weekTv = (TextView) convertView.findViewById(R.id.hm_pay_jc_week_tv);
			holder.weekValTv = (TextView) convertView.findViewById(R.id.hm_pay_jc_week_val_tv);
			holder.choiceValTv = (TextView) convertView.findViewById(R.id.hm_pay_jc_choices_val_tv);
			holder.resultTv = (TextView) convertView.findViewById(R.id.hm_pay_jc_choices_result_tv);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String weekStr = "";
		try {
			// Any exception while reaching the match leaves the label empty, and the rest of the
			// row is still bound.
			weekStr = getItem(position).getMatchBase().getMatch().getWeekId() + getItem(position).getMatchBase().getMatch().getTeamId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.weekTv.setText(weekStr);
		//竞彩让球 主让客的格式问题
		StringBuilder homeTeamBuilder = new StringBuilder();
		if(mGameType == GameType.JCZQRQSPF) {
			
			String goal = "";
			try {
				goal = getItem(position).getFixtureNote();
				if(!StringUtil.isNullOrEmpty(goal)) {
					// The note is truncated to a whole number and positive values get a plus sign.
					// For example "1.0" gives "+1", "-1.5" gives "-1" and "0" stays "0".
					int goalNum = (int) Double.valueOf(goal).doubleValue();
					goal = goalNum > 0 ? ("+" + goalNum ) : ("" + goalNum);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
			// An empty note still yields "()" after the host name.
			homeTeamBuilder.append("(");
			homeTeamBuilder.append(goal);
			homeTeamBuilder.append(")");
		}
		holder.weekValTv.setText(context.getString(R.string.hm_details_jc_item_week
				, getItem(position).getMatchBase().getHostName() + homeTeamBuilder.toString() 
				, getItem(position).getMatchBase().getGuestName()));
		holder.choiceValTv.setText(getItem(position).getOptionVal());
		// When the odds text is null or empty, a fixed resource string is shown in its place.
		String sp = getItem(position).getMatchBase().getGameSpJH();
		if(!StringUtil.isNullOrEmpty(sp)) {
			holder.resultTv.setText(sp);
		}else {
			holder.resultTv.setText(R.string.hm_details_plan_content_result_val);
		}
		return convertView;
	}
	
	
	
	class ViewHolder {
		TextView weekTv;
		TextView weekValTv;
		TextView choiceValTv;
		TextView resultTv;
	}
	
}

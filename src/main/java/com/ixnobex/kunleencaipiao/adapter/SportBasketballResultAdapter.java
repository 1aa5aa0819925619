/*
 * Shows the chosen basketball matches as one list row per match and lets the user delete a match,
 * toggle its win or lose picks, or mark it as a fixed leg. The adapter keeps the caller's list by
 * reference, so deletions and clearing change that same list. getView picks a layout and a view
 * holder based on the play type set by setData. Each click handler changes the match data and then
 * calls the listener with the play type and the current fixed-leg count, so the caller can
 * recompute the bet.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are built lazily by getView; the play type must be set by setData before the list renders,
 * or the default of 700 is used.
 */
public class SportBasketballResultAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The caller's list, not a copy, so every removal made here is visible to the code that passed
	 * it in.
	 */
	private ArrayList<SportBasketballInfo> mData;
	/**
	 * Selects the row layout in getView: 700 and 701 use the win/lose layout, 702 and 704 use the
	 * selection-summary layout, and 703 uses the win/lose layout for small and big.
	 */
	private int mPlayType = 700;
	/**
	 * Called after every change a row makes, with the play type and the result of getDanTuoCount.
	 */
	private SportFootballCaculateListener mChangedListener;
	
	public SportBasketballResultAdapter(Context context,SportFootballCaculateListener listener){
		this.mContext = context;
		this.mChangedListener = listener;
	}
	
	/**
	 * The type is stored before the refresh so that the redraw triggered by notifyDataSetChanged
	 * already uses the new layout branch.
	 */
	public void setData(int playType, ArrayList<SportBasketballInfo> datas) {
		this.mPlayType = playType;
		this.mData = datas;
		this.notifyDataSetChanged();
	}
	
	public ArrayList<SportBasketballInfo> getData(){
		return this.mData;
	}

	/**
	 * Empties the shared list in place and leaves the reference unchanged; when no list was ever
	 * set, nothing happens and the view is not refreshed.
	 */
	public void clearAllData() {
		if(null != mData){
			mData.clear();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Walks the whole list on each call, so the count always matches the current isDanDuo flags;
	 * it needs setData to have been called first, because the loop does not check for a null list.
	 */
	public int getDanTuoCount(){
		int danTuoCount = 0;
		for(SportBasketballInfo info : mData){
			if(info.isDanDuo()){
				danTuoCount ++;
			}
		}
		return danTuoCount;
	}
	
	/**
	 * A match counts once when its win/lose selection list holds at least one entry, whether it
	 * holds one or both; picks of the other kinds are not counted.
	 */
	public int getSelectedCount(){
		int selectedCount = 0;
		for(SportBasketballInfo info : mData){
			if(info.getWlSelectedList().size() > 0){
				selectedCount ++ ;
			}
		}
		return selectedCount;
	}

	/**
	 * Returns 0 until a list is set, so the list view shows no rows rather than failing.
	 */
	@Override
	public int getCount() {
		if (mData != null) {
			return mData.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (mData != null) {
			return mData.get(position);
		}
		return null;
	}

	/**
	 * The id is the row position, or 0 when no list is set, so ids are not stable once rows are
	 * removed.
	 */
	@Override
	public long getItemId(int position) {
		if (mData != null) {
			return position;
		}
		return 0;
	}

	/**
	 * For a play type outside 700 to 704, no branch runs and the view passed in is returned
	 * unchanged.
	 */
	@Override
	public View getView(final int position,View view,ViewGroup parent) {
		WinFlatLoseViewHolder holdert = null;
		TotalGoalViewHolder holdertotalGoal = null;
		if (mPlayType == 700 || mPlayType == 701) {
			// A recycled view built by a different branch has no holder under this tag, so the
			// null check below forces a fresh inflate instead of a wrong cast.
			if (view != null)
				holdert = (WinFlatLoseViewHolder) view.getTag(R.id.sf_id_win_flat_lost);
			// 复用
			if (view== null || holdert == null) {
				// Views are found only once per inflate and are cached on the tag, so later binds
				// skip the findViewById lookups.
				holdert = new WinFlatLoseViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.sport_basketball_result_item_wl_r, null);
				holdert.delBtn = (ImageButton) view.findViewById(R.id.sport_football_result_item_del_btn);
				holdert.tiaoxinma = view.findViewById(R.id.basketball_result_img);
				holdert.vs1NameTxt = (TextView) view.findViewById(R.id.sport_football_result_item_vs1_name);
				holdert.rqTxt = (TextView) view.findViewById(R.id.sport_football_result_item_rq);
				holdert.vs2NamteTxt = (TextView) view.findViewById(R.id.sport_football_result_item_vs2_name);
				holdert.winBtn = (Button) view.findViewById(R.id.sport_football_result_item_win);
				holdert.letBtn = (TextView) view.findViewById(R.id.sport_football_result_item_let);
				holdert.loseBtn = (Button) view.findViewById(R.id.sport_football_result_item_lose);
				holdert.danTuoBtn = (Button) view.findViewById(R.id.sport_football_result_item_dantuo);
				holdert.idTxt = (TextView) view.findViewById(R.id.sport_football_result_item_id_txt);
				holdert.line = view.findViewById(R.id.basketball_line);
				view.setTag(R.id.sf_id_win_flat_lost, holdert);
			}
			// A null entry leaves the recycled texts as they were, but the click handlers below
			// are still attached.
			SportBasketballInfo info = mData.get(position);
			if(null != info){
				// Only type 700 changes these two views; type 701 keeps them as the layout defines
				// them.
				if(mPlayType == 700){
					holdert.letBtn.setVisibility(View.GONE);
					holdert.line.setVisibility(View.VISIBLE);
				}
				holdert.vs1NameTxt.setText(info.getVs1Name());
				holdert.vs2NamteTxt.setText(info.getVs2Name());
				// The array must hold at least two entries: index 0 fills the win button and index
				// 1 fills the lose button.
				String[] winLoseInfo = info.getWlTimes();
				holdert.winBtn.setText(mContext.getString(R.string.jczq_result_win, winLoseInfo[0]));
				holdert.loseBtn.setText(mContext.getString(R.string.jczq_result_lose, winLoseInfo[1]));
				double letPoint = info.getLetPoint();
				// Concatenating a double always gives a decimal, so 3.5 becomes "+3.5", -2.5 stays
				// "-2.5" because its sign is built in, and 0 shows as "0.0" without a plus sign.
				String letPointStr = letPoint + "";
				if (letPoint > 0) {
					 letPointStr = "+"+letPointStr;
					holdert.letBtn.setText(Html.fromHtml("<font color=\"white\">让分   </font><font color=\"white\">"+letPointStr+"</font>"));
				}else{
					holdert.letBtn.setText(Html.fromHtml("<font color=\"white\">让分   </font><font color=\"white\">"+letPointStr+"</font>"));
				}
				
				// Each button is coloured from the selection list on every bind, so a recycled row
				// never keeps the highlight left by a different match.
				List<WinLoseEnum> selectList = info.getWlSelectedList();
				boolean isWinSelect = selectList.contains(WinLoseEnum.WIN);
				boolean isLoseSelect = selectList.contains(WinLoseEnum.LOSE);
				if (isWinSelect) {
					holdert.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.zhuse));
					holdert.winBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}else{
					holdert.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					holdert.winBtn.setTextColor(mContext.getResources().getColor(R.color.zhuse));
				}
				
				if (isLoseSelect) {
					holdert.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.zhuse));
					holdert.loseBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}else{
					holdert.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					holdert.loseBtn.setTextColor(mContext.getResources().getColor(R.color.zhuse));
				}
				
				// The green icon marks a match flagged as a fixed leg; the text colour is white in
				// both states.
				if( info.isDanDuo()){
					holdert.danTuoBtn.setBackgroundResource(R.drawable.icon_basketball_dan_green);
					holdert.danTuoBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}else{
					holdert.danTuoBtn.setBackgroundResource(R.drawable.icon_basketball_dan);
					holdert.danTuoBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}
				
				
				if (mPlayType == 600) {
					holdert.rqTxt.setVisibility(View.GONE);
				}
			}
			// Both the image and the delete button remove the row at the position captured at bind
			// time, refresh the list, and report the new fixed-leg count.
			holdert.tiaoxinma.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
					mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
				}
			});

			holdert.delBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
					mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
				}
			});
			
			// Each handler gets the selection list returned at this bind and edits that list
			// directly when clicked.
			holdert.winBtn.setOnClickListener(new WinFlatLoseOnclick(info.getWlSelectedList(), WinLoseEnum.WIN));
			holdert.loseBtn.setOnClickListener(new WinFlatLoseOnclick(info.getWlSelectedList(), WinLoseEnum.LOSE));
			// Replaced on every bind, so a recycled button always acts on the match now shown in
			// the row.
			holdert.danTuoBtn.setOnClickListener(new DanTuoOnclick(info,mData));
		} else if (mPlayType == 702) {
			//总得分
			if (view != null)
				holdertotalGoal = (TotalGoalViewHolder) view.getTag(R.id.sf_id_total_goal);
			// 复用
			if (view== null || holdertotalGoal == null) {
				// Types 702 and 704 inflate the same layout but store the holder under different
				// tag keys, so a row built for one type is inflated again for the other.
				holdertotalGoal = new TotalGoalViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_total_goal, null);
				holdertotalGoal.delBtn = (ImageButton) view.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
				holdertotalGoal.tiaoxinma = view.findViewById(R.id.basketball_result_img);
				holdertotalGoal.vs1NameTxt = (TextView) view.findViewById(R.id.sport_football_result_item_total_goal_vs1_name);
				holdertotalGoal.vs2NamteTxt = (TextView) view.findViewById(R.id.sport_football_result_item_total_goal_vs2_name);
				holdertotalGoal.contentTxt = (TextView) view.findViewById(R.id.sport_football_result_item_total_goal_txt);
				holdertotalGoal.danTuoBtn = (Button) view.findViewById(R.id.sport_football_result_item_total_goal_dantuo);
				holdertotalGoal.layoutAddMore = (TextView) view.findViewById(R.id.sport_football_result_item_total_goal_txt_more);
				view.setTag(R.id.sf_id_total_goal, holdertotalGoal);
			}
			
			SportBasketballInfo info = mData.get(position);
			if(null != info){
				holdertotalGoal.vs1NameTxt.setText(info.getVs1Name());
				holdertotalGoal.vs2NamteTxt.setText(info.getVs2Name());
				// Gap names are joined with a full-width comma; for picks A and B, the loop builds
				// "A，B，" and the trailing comma is then removed.
				StringBuilder builder = new StringBuilder();
				List<GapEnum> gapList = info.getGapSelectedList();
				for(GapEnum gap : gapList){
					builder.append(gap.getName());
					builder.append("，");
				}
				// The guard keeps deleteCharAt from running on an empty builder when nothing is
				// selected, which would otherwise throw.
				if(builder.length() > 0){
					builder.deleteCharAt(builder.length() - 1);
				}
				holdertotalGoal.contentTxt.setText(builder.toString());
				if(info.isDanDuo()){
					holdertotalGoal.danTuoBtn.setBackgroundResource(R.drawable.icon_basketball_dan_green);
					holdertotalGoal.danTuoBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}else{
					holdertotalGoal.danTuoBtn.setBackgroundResource(R.drawable.icon_basketball_dan);
					holdertotalGoal.danTuoBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}
			}
			
			holdertotalGoal.tiaoxinma.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
					mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
				}
			});
			
			holdertotalGoal.delBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
					mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
				}
			});
			// Assumes the hosting context implements View.OnClickListener, because the cast fails
			// at bind time otherwise; the "more" text hands its clicks to that context.
			holdertotalGoal.layoutAddMore.setOnClickListener((View.OnClickListener) mContext);
			holdertotalGoal.danTuoBtn.setOnClickListener(new DanTuoOnclick(info, mData));
			
		} else if (mPlayType == 703) {
			// 大小分
			if (view != null)
				holdert = (WinFlatLoseViewHolder) view.getTag(R.id.sf_id_win_flat_lost);
			// 复用
			if (view== null || holdert == null) {
				// Unlike types 700 and 701, this branch also fills idTxt with the team id when it
				// binds.
				holdert = new WinFlatLoseViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.sport_basketball_result_item_wl_r, null);
				holdert.delBtn = (ImageButton) view.findViewById(R.id.sport_football_result_item_del_btn);
				holdert.tiaoxinma = view.findViewById(R.id.basketball_result_img);
				holdert.idTxt = (TextView) view.findViewById(R.id.sport_football_result_item_id_txt);
				holdert.line = view.findViewById(R.id.basketball_line);
				holdert.vs1NameTxt = (TextView) view.findViewById(R.id.sport_football_result_item_vs1_name);
				holdert.rqTxt = (TextView) view.findViewById(R.id.sport_football_result_item_rq);
				holdert.vs2NamteTxt = (TextView) view.findViewById(R.id.sport_football_result_item_vs2_name);
				holdert.winBtn = (Button) view.findViewById(R.id.sport_football_result_item_win);
				holdert.letBtn = (TextView) view.findViewById(R.id.sport_football_result_item_let);
				holdert.loseBtn = (Button) view.findViewById(R.id.sport_football_result_item_lose);
				holdert.danTuoBtn = (Button) view.findViewById(R.id.sport_football_result_item_dantuo);
				view.setTag(R.id.sf_id_win_flat_lost, holdert);
			}
			SportBasketballInfo info = mData.get(position);
			if(null != info){
				holdert.idTxt.setText(info.getTeamId());
				holdert.vs1NameTxt.setText(info.getVs1Name());
				holdert.vs2NamteTxt.setText(info.getVs2Name());
				// The win button shows the small odds from index 0 and the lose button shows the
				// big odds from index 1, so the array needs both entries.
				String[] winLoseInfo = info.getSizeTimes();
				holdert.winBtn.setText(mContext.getString(R.string.size_small, winLoseInfo[0]));
				holdert.loseBtn.setText(mContext.getString(R.string.size_big, winLoseInfo[1]));
				// Unlike the win/lose branch, the let-point value is shown as given by
				// getConcedeGoals, with no plus sign added.
				holdert.letBtn.setText(Html.fromHtml("<font color=\"black\">让分   </font><font color=\"red\">"+info.getConcedeGoals()+"</font>"));
				// Despite their names, isWinSelect reflects BIG and isLoseSelect reflects SMALL,
				// which matches how the button texts were assigned above.
				List<SizeEnum> selectList = info.getSizeSelectedList();
				boolean isWinSelect = selectList.contains(SizeEnum.BIG);
				boolean isLoseSelect = selectList.contains(SizeEnum.SMALL);
				if (isLoseSelect) {
					holdert.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.zhuse));
					holdert.winBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}else{
					holdert.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					holdert.winBtn.setTextColor(mContext.getResources().getColor(R.color.zhuse));
				}
				
				if (isWinSelect) {
					holdert.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.zhuse));
					holdert.loseBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}else{
					holdert.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					holdert.loseBtn.setTextColor(mContext.getResources().getColor(R.color.zhuse));
				}
				
				if( info.isDanDuo()){
					holdert.danTuoBtn.setBackgroundResource(R.drawable.icon_basketball_dan_green);
					holdert.danTuoBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}else{
					holdert.danTuoBtn.setBackgroundResource(R.drawable.icon_basketball_dan);
					holdert.danTuoBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}
				if (mPlayType == 600) {
					holdert.rqTxt.setVisibility(View.GONE);
				}
			}
			holdert.tiaoxinma.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
					mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
				}
			});
			holdert.delBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
					mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
					
				}
			});
			holdert.danTuoBtn.setOnClickListener(new DanTuoOnclick(info,mData));
		}else if(mPlayType == 704) {
			//混合玩法处理
			if (view != null)
				holdertotalGoal = (TotalGoalViewHolder) view.getTag(R.id.sf_id_mix);
			// 复用
			if (view== null || holdertotalGoal == null) {
				holdertotalGoal = new TotalGoalViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_total_goal, null);
				holdertotalGoal.delBtn = (ImageButton) view.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
				holdertotalGoal.tiaoxinma = view.findViewById(R.id.basketball_result_img);
				holdertotalGoal.vs1NameTxt = (TextView) view.findViewById(R.id.sport_football_result_item_total_goal_vs1_name);
				holdertotalGoal.vs2NamteTxt = (TextView) view.findViewById(R.id.sport_football_result_item_total_goal_vs2_name);
				holdertotalGoal.contentTxt = (TextView) view.findViewById(R.id.sport_football_result_item_total_goal_txt);
				holdertotalGoal.danTuoBtn = (Button) view.findViewById(R.id.sport_football_result_item_total_goal_dantuo);
				holdertotalGoal.layoutAddMore = (TextView) view.findViewById(R.id.sport_football_result_item_total_goal_txt_more);
				view.setTag(R.id.sf_id_mix, holdertotalGoal);
			}
			
			// Mixed-play rows list all four kinds of pick in one line, in this fixed order:
			// win/lose, handicap win/lose, gap, then size.
			SportBasketballInfo info = mData.get(position);
			if(null != info){
				holdertotalGoal.vs1NameTxt.setText(info.getVs1Name());
				holdertotalGoal.vs2NamteTxt.setText(info.getVs2Name());
				StringBuilder builder = new StringBuilder();
				List<WinLoseEnum> wlList = info.getWlSelectedList();
				List<WinLoseEnum> rqWlList = info.getRqWlSelectedList();
				List<GapEnum> gapList = info.getGapSelectedList();
				List<SizeEnum> sizeList = info.getSizeSelectedList();
				
				// Each list is checked for null before it is read, so a match without picks of one
				// kind simply adds nothing for it.
				if( wlList != null && wlList.size() > 0){
					for(WinLoseEnum wl: wlList){
						builder.append(wl.getName());
						builder.append(" ");
					}
				}
				if( rqWlList != null && rqWlList.size() > 0){
					for(WinLoseEnum wl: rqWlList){
						// Handicap picks reuse the WinLoseEnum names with a fixed 让球 prefix, which
						// keeps them apart from the plain win/lose entries.
						builder.append("让球"+wl.getName());
						builder.append(" ");
					}
				}
				
				if( gapList != null && gapList.size() > 0){
					for(GapEnum gap: gapList){
						builder.append(gap.getName());
						builder.append(" ");
					}
				}
				
				if( sizeList != null && sizeList.size() > 0){
					for(SizeEnum size: sizeList){
						builder.append(size.getName());
						builder.append(" ");
					}
				}
				
				// Every entry above ends with one space, and that trailing separator is passed
				// here along with the builder before the text is displayed.
				StringUtil.deleteEndStringForStringBuilder(builder," ");
				holdertotalGoal.contentTxt.setText(builder.toString());
				if(info.isDanDuo()){
					holdertotalGoal.danTuoBtn.setBackgroundResource(R.drawable.icon_basketball_dan_green);
					holdertotalGoal.danTuoBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}else{
					holdertotalGoal.danTuoBtn.setBackgroundResource(R.drawable.icon_basketball_dan);
					holdertotalGoal.danTuoBtn.setTextColor(mContext.getResources().getColor(R.color.white));
				}
			}
			
			holdertotalGoal.tiaoxinma.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
					mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
				}
			});
			
			holdertotalGoal.delBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
					mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
				}
			});
			
			holdertotalGoal.layoutAddMore.setOnClickListener((View.OnClickListener)mContext);
			holdertotalGoal.danTuoBtn.setOnClickListener(new DanTuoOnclick(info, mData));
		}
		// This may be a newly inflated view, which is tagged so that a later bind can reuse it.
		return view;
	}
	
	/**
	 * This holder is shared by 700, 701 and 703. Both idTxt and line are found in every case,
	 * so a recycled holder works for either play type.
	 */
	private class WinFlatLoseViewHolder {
		private ImageButton delBtn;
		private View tiaoxinma;
		private TextView idTxt;
		private TextView vs1NameTxt;
		private TextView vs2NamteTxt;
		private TextView letBtn;
		private TextView rqTxt;
		private Button winBtn;
		private Button loseBtn;
		private Button danTuoBtn;
		private View line;
	}

	/**
	 * Used by the 702 and 704 rows; contentTxt holds the joined picks, and layoutAddMore forwards
	 * its clicks to the context.
	 */
	private class TotalGoalViewHolder{
		private ImageButton delBtn;
		private View tiaoxinma;
		private TextView vs1NameTxt;
		private TextView vs2NamteTxt;
		private TextView contentTxt;
		private Button danTuoBtn;
		private TextView layoutAddMore;
	}
	
	/**
	 * 胜平负事件
	 * 
	 */
	private class WinFlatLoseOnclick implements android.view.View.OnClickListener{
		
		/**
		 * Matches the list from getWlSelectedList at bind time, which is the one the adapter later
		 * reads in getSelectedCount.
		 */
		private List<WinLoseEnum> list;
		private WinLoseEnum mWinLoseEnum; //胜平负类型
		
		public WinFlatLoseOnclick(List<WinLoseEnum> list, WinLoseEnum winLoseEnum) {
			super();
			this.list = list;
			this.mWinLoseEnum = winLoseEnum;
		}

		/**
		 * The view must be a Button because of the cast. Picks are compared by code, so any value
		 * other than WIN or LOSE changes nothing but still notifies the listener.
		 */
		@Override
		public void onClick(View v) {
			Button btn  = (Button )v;
			if(mWinLoseEnum.getCode() ==  WinLoseEnum.WIN.getCode()){
				if(list.contains(WinLoseEnum.WIN)){
					list.remove(WinLoseEnum.WIN);
					setSelect(false, btn);
				}else{
					list.add(WinLoseEnum.WIN);
					setSelect(true, btn);
				}
			}else if(mWinLoseEnum.getCode() ==  WinLoseEnum.LOSE.getCode()){
				if(list.contains(WinLoseEnum.LOSE)){
					list.remove(WinLoseEnum.LOSE);
					setSelect(false, btn);
				}else{
					list.add(WinLoseEnum.LOSE);
					setSelect(true, btn);
				}
			}
			// Reports the fixed-leg count, not the number of selections; the listener gets this
			// after each toggle.
			mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
		}
		
		/**设置选项状态*/
		private void setSelect(boolean isSelect,Button btn) {
			// Uses the same colours as getView, so a button's look stays the same after it is
			// redrawn.
			if(isSelect){
				btn.setBackgroundColor(mContext.getResources().getColor(R.color.zhuse));
				btn.setTextColor(mContext.getResources().getColor(R.color.white));
			}else{
				btn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				btn.setTextColor(mContext.getResources().getColor(R.color.zhuse));
			}
		}
	}
	
	/**
	 * 胆拖点击事件
	 *
	 */
	private class DanTuoOnclick implements android.view.View.OnClickListener{
		private SportBasketballInfo info;
		private ArrayList<SportBasketballInfo> list;
		
		
		public DanTuoOnclick(SportBasketballInfo info, ArrayList<SportBasketballInfo> list) {
			super();
			this.info = info;
			this.list = list;
		}


		/**
		 * The tapped view must be a Button; the count that follows is taken before the flag is
		 * changed.
		 */
		@Override
		public void onClick(View v) {
			Button btn  = (Button )v;
			int danCount = 0;
			for(SportBasketballInfo itemInfo: mData){
				if(itemInfo.isDanDuo()){
					danCount ++;
				}
			}
			// Flipping the flag on the shared info object means the next getView and
			// getDanTuoCount both see the new state.
			if(info.isDanDuo()){
				info.setDanDuo(false);
				btn.setBackgroundResource(R.drawable.icon_basketball_dan);	
				btn.setTextColor(mContext.getResources().getColor(R.color.white));
			}else{
				info.setDanDuo(true);
				btn.setBackgroundResource(R.drawable.icon_basketball_dan_green);
				btn.setTextColor(mContext.getResources().getColor(R.color.white));
			}
			// getDanTuoCount runs after the flip, so turning one match on when none were set
			// reports 1.
			mChangedListener.onCalculateChanged(mPlayType,getDanTuoCount());
		}
		
	}
}

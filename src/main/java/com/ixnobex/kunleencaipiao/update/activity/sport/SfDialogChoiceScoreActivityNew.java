/*
 * Shows a dialog-styled screen where the user picks football score outcomes from three grids,
 * filled from ScoreEnum.getValuesWin, getValuesFlag and getValuesLose. All three adapters and
 * their click listeners read and change the one shared mSelectedList, and isDan picks which
 * highlight drawable a selected cell gets. The caller supplies an id, team names, a multiplier
 * array and any earlier selection through intent extras. Confirm returns the id and the current
 * list, and cancel closes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class SfDialogChoiceScoreActivityNew extends BasicActivity implements View.OnClickListener{
	private static final String TAG = "SfDialogChoiceScoreActivity";

	public static final String EXTRA_ID = "id";

	public static final String EXTRA_VS1_NAME = "vs1Name";
	public static final String EXTRA_VS2_NAME = "vs2Name";
	public static final String EXTRA_TIMES= "times";
	public static final String EXTRA_SELECTED_DATA = "selectedData";
	
	private String mId;
	private String[] mScoreTimes;
	private TextView mVs1NameTxt, mVs2NameTxt;
	private GridView mGridViewWin, mGridViewFlag, mGridViewLose;
	private SfDialogChoiceScoreAdapter mAdapterWin, mAdapterFlag, mAdapterLose;
	//当前是否投注的是胆
	private boolean isDan = false;
	//选中的投注比分项
	private ArrayList<ScoreEnum> mSelectedList = new ArrayList<ScoreEnum>();
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because the findViewById lookups in initView
		// return null until a content view exists.
		setContentView(R.layout.sf_dialog_choice_score_new);
		super.onCreate(savedInstanceState);
		
		//设置当前Activity的样式
		SystemUtil.setDialogActiviWidthPercent(this);
		// setFinishOnTouchOutside exists only from API 11. Turning it off means a touch outside
		// does not dismiss the dialog, so only the two buttons close it.
		if(Build.VERSION.SDK_INT>=11){
        	setFinishOnTouchOutside(false);
        }
	}

	@Override
	protected void initView() {
		mVs1NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_score_vs1_name);
		mVs2NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_score_vs2_name);
		mGridViewWin = (GridView) findViewById(R.id.sp_dialog_choice_score_gridview_win);
		mGridViewFlag = (GridView) findViewById(R.id.sp_dialog_choice_score_gridview_flag);
		mGridViewLose = (GridView) findViewById(R.id.sp_dialog_choice_score_gridview_lose);
		
		// Each grid gets its own item list, but selection state lives only in mSelectedList, so a
		// pick in any grid goes into the same returned list.
		mAdapterWin = new SfDialogChoiceScoreAdapter(this, ScoreEnum.getValuesWin());
		mAdapterFlag = new SfDialogChoiceScoreAdapter(this, ScoreEnum.getValuesFlag());
		mAdapterLose = new SfDialogChoiceScoreAdapter(this, ScoreEnum.getValuesLose());
		
		mGridViewWin.setAdapter(mAdapterWin);
		mGridViewFlag.setAdapter(mAdapterFlag);
		mGridViewLose.setAdapter(mAdapterLose);
		
		findViewById(R.id.sf_dialog_choice_score_btn_cancle).setOnClickListener(this);
		findViewById(R.id.sf_dialog_choice_score_btn_confirm).setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		mId = getIntent().getStringExtra(EXTRA_ID);
		isDan = getIntent().getBooleanExtra("isDan", false);
		String vs1Name = getIntent().getStringExtra(EXTRA_VS1_NAME);
		String vs2Name = getIntent().getStringExtra(EXTRA_VS2_NAME);
		// The array is indexed by ScoreEnum.getIndex, so it needs an entry for every index in the
		// three item lists; if it is null, the multiplier text is left unset.
		mScoreTimes = getIntent().getStringArrayExtra(EXTRA_TIMES);
		ArrayList<ScoreEnum> selectedData = (ArrayList<ScoreEnum>) getIntent().getSerializableExtra(EXTRA_SELECTED_DATA);
		// When there is no earlier selection, the empty list from the field initializer stays.
		// Otherwise the list read from the intent becomes the one that taps add to and remove
		// from.
		if(selectedData != null){
			mSelectedList = selectedData;
		}

		if(vs1Name != null){
			mVs1NameTxt.setText(vs1Name);
		}
		
		if(vs2Name != null){
			mVs2NameTxt.setText(vs2Name);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sf_dialog_choice_score_btn_cancle:
			finish();
			break;
		case R.id.sf_dialog_choice_score_btn_confirm:
			Intent intent = new Intent();
			//把当前拿到的ID再带返回去
			intent.putExtra(EXTRA_ID, mId);
			//把选中的数据再传回去
			intent.putExtra(EXTRA_SELECTED_DATA, mSelectedList);
			
			// -1 is Activity.RESULT_OK, and the selected list goes back under the same key it was
			// read from.
			setResult(-1, intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Caches one grid cell's views in the cell's tag, so reusing a recycled cell skips the
	 * findViewById calls.
	 */
	private class ViewHolder{
		private LinearLayout layout;
		private TextView nameTxt;	//比分名字
		private TextView timesTxt;	//倍数
	}
	
	/**
	 * Draws one grid of score items with name, multiplier and highlight. It is an inner class so
	 * it can read the activity's mSelectedList, mScoreTimes and isDan.
	 */
	public class SfDialogChoiceScoreAdapter extends BaseAdapter{
		private Context mContext;
		private List<ScoreEnum>	mData;	//数据源
		
		public SfDialogChoiceScoreAdapter(Context mContext, List<ScoreEnum> mData) {
			this.mContext = mContext;
			this.mData = mData;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if(convertView == null){
				convertView = View.inflate(mContext, R.layout.sf_dialog_choice_half_full_item, null);
				viewHolder = new ViewHolder();
				viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.sf_dialog_choice_half_full_item_layout);
				viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.sf_dialog_choice_half_full_item_name);
				viewHolder.timesTxt = (TextView) convertView.findViewById(R.id.sf_dialog_choice_half_full_item_times);		
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			ScoreEnum se = mData.get(position);
			viewHolder.nameTxt.setText(se.getName());
			if(mScoreTimes != null){
				// For example, an item whose getIndex is 3 shows mScoreTimes[3].
				viewHolder.timesTxt.setText(mScoreTimes[se.getIndex()]);
			}
			
			Resources r = mContext.getResources();
			// Both branches set the background and both text colors, because a recycled cell still
			// carries the styling of the item it showed before. contains relies on ScoreEnum
			// equality.
			if(mSelectedList.contains(se)){
				//该Item是选中状态
				if(isDan){
					viewHolder.layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
				}else{
					viewHolder.layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
				}
				//这里动态设置字体颜色，这里一定要动态设置，否则全部改变颜色了。
				viewHolder.nameTxt.setTextColor(r.getColor(R.color.white));
				viewHolder.timesTxt.setTextColor(r.getColor(R.color.white));
			}else{
				//该Item是未选中状态
				viewHolder.layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				viewHolder.nameTxt.setTextColor(r.getColor(R.color.font_black_102));
				
				viewHolder.timesTxt.setTextColor(r.getColor(R.color.font_black_153));
			}

			// A new listener is made on every bind so that a recycled cell toggles the item it
			// shows now, not the one it was first made for.
			viewHolder.layout.setOnClickListener(new OnLayoutClick(se, viewHolder.layout, viewHolder.nameTxt, viewHolder.timesTxt));
			return convertView;
		}
		
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, since the item lists have no id of their own.
			return position;
		}
		
		/**
		 * Toggles one item in mSelectedList and repaints only the tapped cell, without
		 * notifyDataSetChanged. Its colors and drawables copy those in getView and must stay in
		 * step with them.
		 */
		private class OnLayoutClick implements View.OnClickListener{
			private ScoreEnum enumInfo;
			private LinearLayout layout;
			private TextView nameTxt, timesTxt;
			
			public OnLayoutClick(ScoreEnum enumInfo, LinearLayout layout, TextView nameTxt, TextView timesTxt) {
				this.enumInfo = enumInfo;
				this.layout = layout;
				this.nameTxt = nameTxt;
				this.timesTxt = timesTxt;
			}

			@Override
			public void onClick(View v) {
				//如果已经包含了，则执行取消选中
				if(mSelectedList.contains(enumInfo)){
					//即取消选上
					mSelectedList.remove(enumInfo);
					//改变该Item的背景颜色
					layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					// These are the same unselected colors getView uses, so a later rebind of the
					// cell does not change how it looks.
					nameTxt.setTextColor(mContext.getResources().getColor(R.color.font_black_102));
					timesTxt.setTextColor(mContext.getResources().getColor(R.color.font_black_153));
				}else{
					//即选中该项
					mSelectedList.add(enumInfo);
					//改变该Item的背景颜色
					if(isDan){
						layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					nameTxt.setTextColor(mContext.getResources().getColor(R.color.white));
					timesTxt.setTextColor(mContext.getResources().getColor(R.color.white));
				}
			}
		}
	}
}

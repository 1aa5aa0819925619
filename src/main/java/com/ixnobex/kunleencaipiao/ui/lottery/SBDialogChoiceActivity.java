/*
 * Dialog-style activity that lets the user pick a subset of the match names passed in its Intent,
 * shows them as toggle tiles in a grid, and returns the chosen list as a result on confirm.
 * initData reads the extras into mMatchList and mSelectedList, and mSelectedList is the single
 * shared selection that the buttons, the adapter's tile clicks and the result all read and write.
 * Each change to the selection goes through mSelectedList and is then repainted, either by
 * notifyDataSetChanged or directly on the tapped tile. The "all" and "five leagues" buttons
 * toggle, and their pressed state lives in two flags.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;

public class SBDialogChoiceActivity extends BasicActivity implements View.OnClickListener {
	private static final String TAG = SBDialogChoiceActivity.class.getSimpleName();
	/**
	 * 类型
	 */
	public static final String EXTRA_GROUP_TYPE = "type";
	/**
	 * 可投入比赛场次数据
	 */
	public static final String EXTRA_MATCH_DATA = "matchData";
	/**
	 * 选定得比赛场次数据
	 */
	public static final String EXTRA_SELECTED_DATA = "selectedData";

	public static final int REQUEST_CODE_CHOICE = 1001;
	/** 所属类型，为1时显示2列并隐藏全选和五大联赛按钮 */
	private int matchType = 0;
	/**
	 * True while the "all" button shows as pressed; setting it clears otherSelect, so at most one
	 * of the two flags is true.
	 */
	private boolean allSelect = false;
	/**
	 * True while the "five leagues" button shows as pressed; tile clicks change the selection
	 * without touching either flag.
	 */
	private boolean otherSelect = false;
	private SfDialogChoiceScoreAdapter mAdapter;
	private GridView mGridView;
	private TextView tvAll, tvFive;
	/** 所有可选的赛事名称 */
	private ArrayList<String> mMatchList = new ArrayList<String>();
	/** 点击选中的比赛场次 */
	private ArrayList<String> mSelectedList = new ArrayList<String>();
	/** 五大联赛名称 */
	private ArrayList<String> mFiveLeagueList = new ArrayList<String>();

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sb_dialog_choice);
		super.onCreate(savedInstanceState);
		SystemUtil.setDialogActiviWidthPercent(this, 0.8f, 1.0f);
		// setFinishOnTouchOutside exists only from API 11; with it false, a touch outside the
		// dialog does not close it, leaving cancel and confirm.
		if (Build.VERSION.SDK_INT >= 11) {
			setFinishOnTouchOutside(false);
		}
	}

	@Override
	protected void initView() {
		tvAll = (TextView)findViewById(R.id.tv_all);
		tvFive = (TextView)findViewById(R.id.tv_five);
		
		tvAll.setOnClickListener(this);
		tvFive.setOnClickListener(this);
		mGridView = (GridView) findViewById(R.id.sp_dialog_choice_score_gridview_win);
		findViewById(R.id.sf_dialog_choice_score_btn_cancle).setOnClickListener(this);
		findViewById(R.id.sf_dialog_choice_score_btn_confirm).setOnClickListener(this);
	}
	
	private void resetAll (){
		tvAll.setTextColor(getResources().getColor(R.color.sp_dialog_score_text_color));
		tvFive.setTextColor(getResources().getColor(R.color.sp_dialog_score_text_color));
		tvAll.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tvFive.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
	}

	@Override
	protected void initData() {
		mFiveLeagueList.add("英超");
		mFiveLeagueList.add("意甲");
		mFiveLeagueList.add("德甲");
		mFiveLeagueList.add("西甲");
		mFiveLeagueList.add("法甲");
		
		matchType = getIntent().getIntExtra(EXTRA_GROUP_TYPE, 0);
		// Type 1 hides the buttons, but the default click still runs on the hidden tvAll, so all
		// matches start selected here too when no selection is passed in.
		if (matchType == 1) {
			mGridView.setNumColumns(2);
			tvAll.setVisibility(View.GONE);
			tvFive.setVisibility(View.GONE);
		}
		// If the extra is absent, mMatchList stays empty and the grid shows no tiles.
		ArrayList<String> matchs = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_MATCH_DATA);
		if (matchs != null) {
			mMatchList = matchs;
		}

		mAdapter = new SfDialogChoiceScoreAdapter(this);
		mGridView.setAdapter(mAdapter);
		ArrayList<String> selectedMatch = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_SELECTED_DATA);
		if (selectedMatch != null) {
			// A passed selection is used as is, so names not in mMatchList stay in it and are
			// returned on confirm unless a button clears the list.
			mSelectedList = selectedMatch;
		}else{
			for(String name : mMatchList)
				mSelectedList.add(name);
		}
		// Without a passed selection the list is emptied before the default click below, so the
		// dialog opens with every match selected.
		if (selectedMatch == null) {
			mSelectedList.clear();
			//默认选中全选
			tvAll.performClick();
		}
	}
	 
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		case R.id.sf_dialog_choice_score_btn_cancle:
			finish();
			break;

		case R.id.sf_dialog_choice_score_btn_confirm:
			Intent resultIntent = new Intent();
			// Only confirm sets a result; cancel just finishes, so the caller gets RESULT_CANCELED
			// and no data.
			resultIntent.putExtra(EXTRA_SELECTED_DATA, mSelectedList);
			setResult(RESULT_OK, resultIntent);
			finish();
			break;
		case R.id.tv_all:
			resetAll();
			if (!allSelect) {
				tvAll.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tvAll.setTextColor(getResources().getColor(R.color.white));
				// allCheck(false) adds every match not yet selected without clearing first, so a
				// partial selection grows to the full list.
				allCheck(false);
				allSelect = true;
				otherSelect = false;
			} else {
				allSelect = false;
				// Pressing "all" a second time clears the whole selection, including names added
				// by tile clicks.
				allCheck(true);
			}

			break;

		case R.id.tv_five:
			resetAll();
			if (!otherSelect) {
				tvFive.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tvFive.setTextColor(getResources().getColor(R.color.white));
				mSelectedList.clear();
				otherSelect = true;
				allSelect = false;
				// Keeps only names exactly equal to one of the five league names, in mMatchList
				// order; for example, [英超, 中超, 德甲] selects [英超, 德甲].
				for (String name : mMatchList) {
					if (mFiveLeagueList.contains(name)) {
						mSelectedList.add(name);
					}
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// A second press empties the whole selection, not just the five leagues.
				mSelectedList.clear();
				otherSelect = false;
				mAdapter.notifyDataSetChanged();
			}

			break;
		}
	}

	/**
	 * 全选或者取消
	 */
	public void allCheck(boolean isCancel) {
		// Adding missing names first and clearing afterwards means the cancel case always ends
		// with an empty list, whatever was there before.
		for (String name : mMatchList) {
			if (!mSelectedList.contains(name)) {
				mSelectedList.add(name);
			}
		}

		if (isCancel) {
			mSelectedList.clear();
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 反选
	 */
	public void reverseCheck() {
		// Flips each listed match in or out of the selection; remove(Object) drops only the first
		// equal entry.
		for (String name : mMatchList) {
			if (mSelectedList.contains(name)) {
				mSelectedList.remove(name);
			} else {
				mSelectedList.add(name);
			}
		}

		mAdapter.notifyDataSetChanged();
	}

	public class SfDialogChoiceScoreAdapter extends BaseAdapter {
		private Context mContext;

		public SfDialogChoiceScoreAdapter(Context mContext) {
			super();
			this.mContext = mContext;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.sb_dialog_choice_item, null);
				holder = new ViewHolder();
				holder.layout = (RelativeLayout) convertView.findViewById(R.id.sb_dialog_choice_layout);
				holder.nameTxt = (TextView) convertView.findViewById(R.id.sb_dialog_choice_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The grid indexes mMatchList directly, matching getCount, so both must read the same
			// list.
			String match = mMatchList.get(position);
			holder.nameTxt.setText(match);
			Resources r = mContext.getResources();
			if (mSelectedList.contains(match)) {
				holder.layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
				holder.nameTxt.setTextColor(r.getColor(R.color.white));
			} else {
				holder.layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				holder.nameTxt.setTextColor(r.getColor(R.color.font_black_102));
			}
			// A fresh listener is bound on each call because a recycled view must toggle the match
			// now shown in it, not the one it showed before.
			holder.layout.setOnClickListener(new OnLayoutClick(match, holder.layout, holder.nameTxt));
			return convertView;
		}

		private class OnLayoutClick implements View.OnClickListener {

			private String match;
			private RelativeLayout layout;
			private TextView nameTxt;

			public OnLayoutClick(String match, RelativeLayout layout, TextView nameTxt) {
				super();
				this.match = match;
				this.layout = layout;
				this.nameTxt = nameTxt;
			}

			@Override
			public void onClick(View v) {

				// The tapped tile is repainted here directly, without notifyDataSetChanged.
				if (mSelectedList.contains(match)) {
					mSelectedList.remove(match);

					layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mContext.getResources().getColor(R.color.font_black_102));
				} else {
					mSelectedList.add(match);
					layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
					nameTxt.setTextColor(mContext.getResources().getColor(R.color.white));
				}
			}
		}

		@Override
		public int getCount() {
			return mMatchList.size();
		}

		@Override
		public String getItem(int position) {
			return mMatchList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id, so ids are not stable if mMatchList changes.
			return position;
		}
	}

	/**
	 * Holds the two looked-up views in the row's tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private RelativeLayout layout;
		private TextView nameTxt;
	}
}

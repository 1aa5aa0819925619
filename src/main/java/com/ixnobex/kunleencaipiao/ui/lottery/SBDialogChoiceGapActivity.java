/*
 * Lets the user pick any number of the twelve win or lose point-margin options for one basketball
 * match in a dialog-styled screen, then hands the picks back to the caller. initData reads the
 * match id, both team names, a "dan" flag, an odds array and any earlier picks from the launching
 * Intent, and paints all twelve option cells. Each tap on a cell goes through onClick to clickGap,
 * which toggles the option in the shared mGapSelectedList, and then to updateView, which restyles
 * that cell. Confirm returns the id and the list with RESULT_OK. Cancel closes without setting a
 * result.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;

/**
 * 竞彩篮球胜负分差选择
 * 
 */
public class SBDialogChoiceGapActivity extends BasicActivity implements
		View.OnClickListener {

	/** 对阵第一队名称 */
	public static final String EXTRA_VS1_NAME = "vs1Name";
	/** 对阵第二队名称 */
	public static final String EXTRA_VS2_NAME = "vs2Name";

	/** 对阵ID */
	public static final String EXTRA_ID = "id";
	
	/** 选择结果 */
	public static final String EXTRA_SELECTED_GAP = "selectedDataGap";
	/** 比赛胜负分差赔率 */
	public static final String EXTRA_TIMES_GAP = "gapTimes";

	private TextView mVs1NameTxt;
	private TextView mVs2NameTxt;

	/**
	 * Clickable container for each margin option. Its background shows whether the option is
	 * selected, and its id picks the GapEnum in onClick.
	 */
	private LinearLayout mGapWinOneLayout;
	private LinearLayout mGapWinSixLayout;
	private LinearLayout mGapWinElevenLayout;
	private LinearLayout mGapWinSixTeenLayout;
	private LinearLayout mGapWinTwentyOneLayout;
	private LinearLayout mGapWinTwentySixLayout;

	private LinearLayout mGapLoseOneLayout;
	private LinearLayout mGapLoseSixLayout;
	private LinearLayout mGapLoseElevenLayout;
	private LinearLayout mGapLoseSixTeenLayout;
	private LinearLayout mGapLoseTwentyOneLayout;
	private LinearLayout mGapLoseTwentySixLayout;

	/**
	 * Label text of each option cell. Only its colour changes with selection.
	 */
	private TextView mGapWinOneTxt;
	private TextView mGapWinSixTxt;
	private TextView mGapWinElevenTxt;
	private TextView mGapWinSixTeenTxt;
	private TextView mGapWinTwentyOneTxt;
	private TextView mGapWinTwentySixTxt;

	private TextView mGapLoseOneTxt;
	private TextView mGapLoseSixTxt;
	private TextView mGapLoseElevenTxt;
	private TextView mGapLoseSixTeenTxt;
	private TextView mGapLoseTwentyOneTxt;
	private TextView mGapLoseTwentySixTxt;

	/**
	 * Odds text of each option cell. It is filled once from mGapTimes in initData and only
	 * recoloured after that.
	 */
	private TextView mGapWinOneTimeTxt;
	private TextView mGapWinSixTimeTxt;
	private TextView mGapWinElevenTimeTxt;
	private TextView mGapWinSixTeenTimeTxt;
	private TextView mGapWinTwentyOneTimeTxt;
	private TextView mGapWinTwentySixTimeTxt;

	private TextView mGapLoseOneTimeTxt;
	private TextView mGapLoseSixTimeTxt;
	private TextView mGapLoseElevenTimeTxt;
	private TextView mGapLoseSixTeenTimeTxt;
	private TextView mGapLoseTwentyOneTimeTxt;
	private TextView mGapLoseTwentySixTimeTxt;
	
	/**
	 * Current picks, seeded from the Intent and changed in place by clickGap. The confirm button
	 * sends this same list object back to the caller.
	 */
	private ArrayList<GapEnum> mGapSelectedList;
	/**
	 * Odds strings by position: indices 0 to 5 are the six win margins from smallest to largest,
	 * and 6 to 11 are the six lose margins in the same order.
	 */
	private String[] mGapTimes;

	/**
	 * Match id taken from the Intent and echoed back unchanged on confirm, so the caller can tell
	 * which match the picks belong to.
	 */
	private String mId;
	
	/**
	 * Decides only which background a selected cell gets in updateView. Unselected cells look the
	 * same either way.
	 */
	private boolean isDan = false; //是否是胆
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before the super call; findViewById returns null until a content view
		// exists.
		setContentView(R.layout.sb_dialog_choice_gap);
		super.onCreate(savedInstanceState);
		
		// Sizes the window as a dialog-style popup, since this activity is shown as a dialog.
		SystemUtil.setDialogActiviWidthPercent(this);
		
		// setFinishOnTouchOutside exists from API level 11, hence the version guard and the NewApi
		// suppression. Passing false keeps a stray tap outside the dialog from closing it and
		// discarding the picks.
		if (Build.VERSION.SDK_INT >= 11) {
			setFinishOnTouchOutside(false);
		}
		
	}

	@Override
	protected void initView() {
		// Looks up every option cell with its label and odds view, and registers this activity as
		// click listener on all twelve cells and both buttons. onClick then tells them apart by
		// view id.
		mVs1NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_vs1_name_txt);
		mVs2NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_vs2_name_txt);

		mGapWinOneLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_win_one_layout);
		mGapWinOneLayout.setOnClickListener(this);
		mGapWinOneTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_one_layout_key);
		mGapWinOneTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_one_layout_value);
		
		mGapWinSixLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_win_six_layout);
		mGapWinSixLayout.setOnClickListener(this);
		mGapWinSixTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_six_layout_key);
		mGapWinSixTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_six_layout_value);
				
		mGapWinElevenLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_win_eleven_layout);
		mGapWinElevenLayout.setOnClickListener(this);
		mGapWinElevenTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_eleven_layout_key);
		mGapWinElevenTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_eleven_layout_value);
				
		// The ids containing "fifteen" are bound to the SixTeen fields, and onClick ties them to
		// GapEnum.WIN_SIXTEEN_TWENTY and LOSE_SIXTEEN_TWENTY.
		mGapWinSixTeenLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_win_fifteen_layout);
		mGapWinSixTeenLayout.setOnClickListener(this);
		mGapWinSixTeenTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_fifteen_layout_key);
		mGapWinSixTeenTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_fifteen_layout_value);
				
		mGapWinTwentyOneLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_win_twenty_one_layout);
		mGapWinTwentyOneLayout.setOnClickListener(this);
		mGapWinTwentyOneTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_twenty_one_layout_key);
		mGapWinTwentyOneTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_twenty_one_layout_value);
				
		mGapWinTwentySixLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_win_twenty_six_layout);
		mGapWinTwentySixLayout.setOnClickListener(this);
		mGapWinTwentySixTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_twenty_six_layout_key);
		mGapWinTwentySixTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_win_twenty_six_layout_value);
		
		mGapLoseOneLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_lose_one_layout);
		mGapLoseOneLayout.setOnClickListener(this);
		mGapLoseOneTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_one_layout_key);
		mGapLoseOneTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_one_layout_value);
		
		mGapLoseSixLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_lose_six_layout);
		mGapLoseSixLayout.setOnClickListener(this);
		mGapLoseSixTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_six_layout_key);
		mGapLoseSixTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_six_layout_value);
				
		mGapLoseElevenLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_lose_eleven_layout);
		mGapLoseElevenLayout.setOnClickListener(this);
		mGapLoseElevenTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_eleven_layout_key);
		mGapLoseElevenTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_eleven_layout_value);
				
		mGapLoseSixTeenLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_lose_fifteen_layout);
		mGapLoseSixTeenLayout.setOnClickListener(this);
		mGapLoseSixTeenTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_fifteen_layout_key);
		mGapLoseSixTeenTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_fifteen_layout_value);
				
		mGapLoseTwentyOneLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_lose_twenty_one_layout);
		mGapLoseTwentyOneLayout.setOnClickListener(this);
		mGapLoseTwentyOneTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_twenty_one_layout_key);
		mGapLoseTwentyOneTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_twenty_one_layout_value);
				
		mGapLoseTwentySixLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_gap_lose_twenty_six_layout);
		mGapLoseTwentySixLayout.setOnClickListener(this);
		mGapLoseTwentySixTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_twenty_six_layout_key);
		mGapLoseTwentySixTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_gap_lose_twenty_six_layout_value);
		
		// Confirm and cancel buttons, both handled in onClick.
		findViewById(R.id.choice_address_confirm).setOnClickListener(this);
		findViewById(R.id.choice_address_cancle).setOnClickListener(this);
	}

	@Override
	protected void initData() {

		// initView must have run first, because the lookups below write into the views it found.
		mId = getIntent().getStringExtra(EXTRA_ID);
		String vs1Name = getIntent().getStringExtra(EXTRA_VS1_NAME);
		String vs2Name = getIntent().getStringExtra(EXTRA_VS2_NAME);
		
		// Read with a literal key rather than a constant of this class, so the caller must use the
		// exact string "isDan". A missing extra means false.
		isDan = getIntent().getBooleanExtra("isDan", false);
		
		mVs1NameTxt.setText(vs1Name);
		mVs2NameTxt.setText(vs2Name);
		
		// The array must be present and hold at least 12 entries. A null array throws a
		// NullPointerException and a shorter one throws ArrayIndexOutOfBoundsException on the
		// first missing index below.
		mGapTimes = getIntent().getStringArrayExtra(EXTRA_TIMES_GAP);
		
		// Unchecked cast of the serialized extra. A missing extra is replaced by an empty list, so
		// every cell then starts unselected.
		mGapSelectedList = (ArrayList<GapEnum>)getIntent().getSerializableExtra(EXTRA_SELECTED_GAP);
		
		if(mGapSelectedList == null) {
			mGapSelectedList = new ArrayList<GapEnum>();
		}
		
		// Each call pairs one GapEnum with its cell views and its odds index. For example, if the
		// incoming list holds LOSE_FIVE_TEN, index 7's cell is drawn selected and its odds text
		// becomes mGapTimes[7].
		updateView(mGapSelectedList.contains(GapEnum.WIN_ONE_FIVE), mGapWinOneLayout, mGapWinOneTxt, mGapWinOneTimeTxt, mGapTimes[0]);
		updateView(mGapSelectedList.contains(GapEnum.WIN_FIVE_TEN), mGapWinSixLayout, mGapWinSixTxt, mGapWinSixTimeTxt, mGapTimes[1]);
		updateView(mGapSelectedList.contains(GapEnum.WIN_ELEVEN_FIFTEEN), mGapWinElevenLayout, mGapWinElevenTxt, mGapWinElevenTimeTxt, mGapTimes[2]);
		updateView(mGapSelectedList.contains(GapEnum.WIN_SIXTEEN_TWENTY), mGapWinSixTeenLayout, mGapWinSixTeenTxt, mGapWinSixTeenTimeTxt, mGapTimes[3]);
		updateView(mGapSelectedList.contains(GapEnum.WIN_TWENTY_ONE_TWENTY_FIVE), mGapWinTwentyOneLayout, mGapWinTwentyOneTxt, mGapWinTwentyOneTimeTxt, mGapTimes[4]);
		updateView(mGapSelectedList.contains(GapEnum.WIN_TWENTY_SIX), mGapWinTwentySixLayout, mGapWinTwentySixTxt, mGapWinTwentySixTimeTxt, mGapTimes[5]);
		
		updateView(mGapSelectedList.contains(GapEnum.LOSE_ONE_FIVE), mGapLoseOneLayout, mGapLoseOneTxt, mGapLoseOneTimeTxt, mGapTimes[6]);
		updateView(mGapSelectedList.contains(GapEnum.LOSE_FIVE_TEN), mGapLoseSixLayout, mGapLoseSixTxt, mGapLoseSixTimeTxt, mGapTimes[7]);
		updateView(mGapSelectedList.contains(GapEnum.LOSE_ELEVEN_FIFTEEN), mGapLoseElevenLayout, mGapLoseElevenTxt, mGapLoseElevenTimeTxt, mGapTimes[8]);
		updateView(mGapSelectedList.contains(GapEnum.LOSE_SIXTEEN_TWENTY), mGapLoseSixTeenLayout, mGapLoseSixTeenTxt, mGapLoseSixTeenTimeTxt, mGapTimes[9]);
		updateView(mGapSelectedList.contains(GapEnum.LOSE_TWENTY_ONE_TWENTY_FIVE), mGapLoseTwentyOneLayout, mGapLoseTwentyOneTxt, mGapLoseTwentyOneTimeTxt, mGapTimes[10]);
		updateView(mGapSelectedList.contains(GapEnum.LOSE_TWENTY_SIX), mGapLoseTwentySixLayout, mGapLoseTwentySixTxt, mGapLoseTwentySixTimeTxt, mGapTimes[11]);
	}

	/**
	 * Styles one option cell as selected or not and optionally replaces its odds text. Passing a
	 * null or empty times keeps the current text, which is how onClick restyles a cell without
	 * touching the odds set in initData.
	 */
	private void updateView(boolean isSelect, LinearLayout gapLayout, TextView keyTxt, TextView valueTxt, String times) {
		if(isSelect) {
			// Selected cells use a separate background when the dan flag is set. Text turns white
			// in both selected cases.
			if(isDan) {
				gapLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
			} else {
				gapLayout.setBackgroundResource(R.drawable.shape_result_pay_all_red);
			}
			keyTxt.setTextColor(getResources().getColor(R.color.white));
			valueTxt.setTextColor(getResources().getColor(R.color.white));
		} else {
			// Unselected cells use a grey label and a differently greyed odds value.
			gapLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
			keyTxt.setTextColor(getResources().getColor(R.color.gray_lottery_end_time));
			valueTxt.setTextColor(getResources().getColor(R.color.gray_mixture));
		}

		if(!StringUtil.isNullOrEmpty(times)) {
			valueTxt.setText(times);
		}
	}
	
	/**
	 * Toggles one option in mGapSelectedList and returns its new state, which is true when the
	 * option is now selected. An option is added only when absent, so clicks never create
	 * duplicates. For example, with [WIN_ONE_FIVE] selected, tapping that cell removes it and
	 * returns false, and the cell turns grey.
	 */
	private boolean clickGap(GapEnum gap) {
		if(mGapSelectedList.contains(gap)) {
			mGapSelectedList.remove(gap);
			return false;
		} else {
			mGapSelectedList.add(gap);
			return true;
		}
	}
	
	@Override
	public void onClick(View v) {

		// Cells are told apart only by view id, so each case must pass the GapEnum and views that
		// belong to the same cell.
		switch (v.getId()) {
		case R.id.choice_address_confirm:
			// Returns the match id and the possibly empty pick list. An empty list is returned as
			// is and not treated as a cancel.
			Intent data = new Intent();
			data.putExtra(EXTRA_ID, mId);
			data.putExtra(EXTRA_SELECTED_GAP, mGapSelectedList);
			setResult(RESULT_OK, data);
			finish();

			break;
		// Finishes without setResult, so the caller gets the default RESULT_CANCELED, no data, and
		// its own list object untouched by this screen.
		case R.id.choice_address_cancle: 
			finish();
			break;
		case R.id.sb_dialog_choice_gap_win_one_layout: 
			// Passing null as times leaves the odds text as initData set it and only restyles the
			// cell.
			updateView(clickGap(GapEnum.WIN_ONE_FIVE), mGapWinOneLayout, mGapWinOneTxt, mGapWinOneTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_win_six_layout: 
			updateView(clickGap(GapEnum.WIN_FIVE_TEN), mGapWinSixLayout, mGapWinSixTxt, mGapWinSixTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_win_eleven_layout: 
			updateView(clickGap(GapEnum.WIN_ELEVEN_FIFTEEN), mGapWinElevenLayout, mGapWinElevenTxt, mGapWinElevenTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_win_fifteen_layout: 
			updateView(clickGap(GapEnum.WIN_SIXTEEN_TWENTY), mGapWinSixTeenLayout, mGapWinSixTeenTxt, mGapWinSixTeenTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_win_twenty_one_layout: 
			updateView(clickGap(GapEnum.WIN_TWENTY_ONE_TWENTY_FIVE), mGapWinTwentyOneLayout, mGapWinTwentyOneTxt, mGapWinTwentyOneTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_win_twenty_six_layout: 
			updateView(clickGap(GapEnum.WIN_TWENTY_SIX), mGapWinTwentySixLayout, mGapWinTwentySixTxt, mGapWinTwentySixTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_lose_one_layout: 
			updateView(clickGap(GapEnum.LOSE_ONE_FIVE), mGapLoseOneLayout, mGapLoseOneTxt, mGapLoseOneTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_lose_six_layout: 
			updateView(clickGap(GapEnum.LOSE_FIVE_TEN), mGapLoseSixLayout, mGapLoseSixTxt, mGapLoseSixTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_lose_eleven_layout: 
			updateView(clickGap(GapEnum.LOSE_ELEVEN_FIFTEEN), mGapLoseElevenLayout, mGapLoseElevenTxt, mGapLoseElevenTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_lose_fifteen_layout: 
			updateView(clickGap(GapEnum.LOSE_SIXTEEN_TWENTY), mGapLoseSixTeenLayout, mGapLoseSixTeenTxt, mGapLoseSixTeenTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_lose_twenty_one_layout: 
			updateView(clickGap(GapEnum.LOSE_TWENTY_ONE_TWENTY_FIVE), mGapLoseTwentyOneLayout, mGapLoseTwentyOneTxt, mGapLoseTwentyOneTimeTxt, null);
			break;
		case R.id.sb_dialog_choice_gap_lose_twenty_six_layout: 
			updateView(clickGap(GapEnum.LOSE_TWENTY_SIX), mGapLoseTwentySixLayout, mGapLoseTwentySixTxt, mGapLoseTwentySixTimeTxt, null);
			break;
		default:
			break;
		}
	}

}

/*
 * Shows a dialog-styled screen where the user toggles options for one match across five play
 * groups: win/flat/lose, its let-point variant, exact score, total goals and half/full result. The
 * caller sends the match id, team names, let point, the options already picked per group as
 * serialized lists, and per-option display strings as string arrays. initData reads them, shows or
 * hides the two sale sections according to the unSupport extra, and paints every button through
 * updateView. Each click flips one enum in its group's list and repaints only that button. Confirm
 * returns the id and all five lists with RESULT_OK, and cancel just finishes.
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
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.update.moudle.UnSupportModel;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener: initView registers it on every option row and on the
 * confirm and cancel buttons, and onClick routes each tap by view id.
 */
public class DialogChoiceMixActivity extends BasicActivity implements View.OnClickListener {

	// 参数

	public static final String EXTRA_ID = "id";
	/**
	 * These are the intent keys shared with the caller. The confirm result reuses EXTRA_ID and the
	 * five EXTRA_SELECTED keys, so a launching screen reads results back under the same names it
	 * used to send them, while the EXTRA_TIMES keys are only read and never returned.
	 */
	public static final String EXTRA_LET_POINT = "letPoint";
	public static final String EXTRA_VS1_NAME = "vs1Name";
	public static final String EXTRA_VS2_NAME = "vs2Name";
	public static final String EXTRA_SELECTED_WFL = "selectedDataWfl";
	public static final String EXTRA_SELECTED_WFL_RQ = "selectedDataWflRq";
	public static final String EXTRA_SELECTED_SCORE = "selectedDataScore";
	public static final String EXTRA_SELECTED_TOAL_GOAL = "selectedDatatotalGoal";
	public static final String EXTRA_SELECTED_HALF_FULL = "selectedDataHalfFull";
	/**
	 * Each EXTRA_TIMES key must hold a String array, because initData indexes it directly: a
	 * missing array throws NullPointerException and a short one throws
	 * ArrayIndexOutOfBoundsException. The minimum lengths are 3 for both win/flat/lose groups, 8
	 * for total goals, 9 for half/full, and for scores one more than the largest
	 * ScoreEnum.getIndex() used.
	 */
	public static final String EXTRA_TIMES_WFL = "wflTimes";
	public static final String EXTRA_TIMES_WFL_RQ = "wflRqTimes";
	public static final String EXTRA_TIMES_SCORE = "scoreTimes";
	public static final String EXTRA_TIMES_TOTAL_GOAL = "totalGoalTimes";
	public static final String EXTRA_TIMES_HALF_FULL = "halfFullTimes";

	// 胜平负
	private LinearLayout mWflWinLayout;
	/**
	 * Each option uses three views: the clickable layout, a key text for its label and a value
	 * text for its display string. updateView always recolors all three together, so any new
	 * option must add the same trio.
	 */
	private TextView mWflWinTxt;
	private TextView mWflWinTimeTxt;
	private LinearLayout mWflFlatLayout;
	private TextView mWflFlatTxt;
	private TextView mWflFlatTimeTxt;
	private LinearLayout mWflLoseLayout;
	private TextView mWflLoseTxt;
	private TextView mWflLoseTimeTxt;
	/**
	 * Options currently picked in the plain win/flat/lose group. The list is taken from the intent
	 * or started empty, changed only by clickWfl, and handed back as it stands on confirm.
	 */
	private ArrayList<WinFlatLoseEnum> mWflSelectedList;
	/**
	 * Display strings for the WIN, FLAT and LOSE buttons, held at indices 0, 1 and 2 in that
	 * order.
	 */
	private String[] mWflTimes;

	// 让球胜平负
	private LinearLayout mRqWflWinLayout;
	private TextView mRqWflWinTxt;
	private TextView mRqWflWinTimeTxt;
	private LinearLayout mRqWflFlatLayout;
	private TextView mRqWflFlatTxt;
	private TextView mRqWflFlatTimeTxt;
	private LinearLayout mRqWflLoseLayout;
	private TextView mRqWflLoseTxt;
	private TextView mRqWflLoseTimeTxt;
	/**
	 * Picked options of the let-point win/flat/lose group. It reuses WinFlatLoseEnum, so it must
	 * stay a separate list from mWflSelectedList for the two groups to keep independent picks.
	 */
	private ArrayList<WinFlatLoseEnum> mRqWflSelectedList;
	/**
	 * Same 0-to-2 layout as mWflTimes, but for the let-point buttons.
	 */
	private String[] mRqWflTimes;

	// 比分
	private LinearLayout mScoreWinOneZeroLayout;
	private TextView mScoreWinOneZeroTxt;
	private TextView mScoreWinOneZeroTimeTxt;
	private LinearLayout mScoreWinTwoZeroLayout;
	private TextView mScoreWinTwoZeroTxt;
	private TextView mScoreWinTwoZeroTimeTxt;
	private LinearLayout mScoreWinTwoOneLayout;
	private TextView mScoreWinTwoOneTxt;
	private TextView mScoreWinTwoOneTimeTxt;
	private LinearLayout mScoreWinThreeZeroLayout;
	private TextView mScoreWinThreeZeroTxt;
	private TextView mScoreWinThreeZeroTimeTxt;
	private LinearLayout mScoreWinThreeOneLayout;
	private TextView mScoreWinThreeOneTxt;
	private TextView mScoreWinThreeOneTimeTxt;
	private LinearLayout mScoreWinThreeTwoLayout;
	private TextView mScoreWinThreeTwoTxt;
	private TextView mScoreWinThreeTwoTimeTxt;

	private LinearLayout mScoreWinFourZeroLayout;
	private TextView mScoreWinFourZeroTxt;
	private TextView mScoreWinFourZeroTimeTxt;
	private LinearLayout mScoreWinFourOneLayout;
	private TextView mScoreWinFourOneTxt;
	private TextView mScoreWinFourOneTimeTxt;
	private LinearLayout mScoreWinFourTwoLayout;
	private TextView mScoreWinFourTwoTxt;
	private TextView mScoreWinFourTwoTimeTxt;
	private LinearLayout mScoreWinFiveZeroLayout;
	private TextView mScoreWinFiveZeroTxt;
	private TextView mScoreWinFiveZeroTimeTxt;
	private LinearLayout mScoreWinFiveOneLayout;
	private TextView mScoreWinFiveOneTxt;
	private TextView mScoreWinFiveOneTimeTxt;
	private LinearLayout mScoreWinFiveTwoLayout;
	private TextView mScoreWinFiveTwoTxt;
	private TextView mScoreWinFiveTwoTimeTxt;
	private LinearLayout mScoreWinOtherLayout;
	private TextView mScoreWinOtherTxt;
	private TextView mScoreWinOtherTimeTxt;
	private LinearLayout mScoreFlatZeroLayout;
	private TextView mScoreFlatZeroTxt;
	private TextView mScoreFlatZeroTimeTxt;
	private LinearLayout mScoreFlatOneLayout;
	private TextView mScoreFlatOneTxt;
	private TextView mScoreFlatOneTimeTxt;
	private LinearLayout mScoreFlatTwoLayout;
	private TextView mScoreFlatTwoTxt;
	private TextView mScoreFlatTwoTimeTxt;
	private LinearLayout mScoreFlatThreeLayout;
	private TextView mScoreFlatThreeTxt;
	private TextView mScoreFlatThreeTimeTxt;
	private LinearLayout mScoreFlatOtherLayout;
	private TextView mScoreFlatOtherTxt;
	private TextView mScoreFlatOtherTimeTxt;
	private LinearLayout mScoreLoseZeroOneLayout;
	private TextView mScoreLoseZeroOneTxt;
	private TextView mScoreLoseZeroOneTimeTxt;
	private LinearLayout mScoreLoseZeroTwoLayout;
	private TextView mScoreLoseZeroTwoTxt;
	private TextView mScoreLoseZeroTwoTimeTxt;
	private LinearLayout mScoreLoseOneTwoLayout;
	private TextView mScoreLoseOneTwoTxt;
	private TextView mScoreLoseOneTwoTimeTxt;
	private LinearLayout mScoreLoseZeroThreeLayout;
	private TextView mScoreLoseZeroThreeTxt;
	private TextView mScoreLoseZeroThreeTimeTxt;
	private LinearLayout mScoreLoseOneThreeLayout;
	private TextView mScoreLoseOneThreeTxt;
	private TextView mScoreLoseOneThreeTimeTxt;
	private LinearLayout mScoreLoseTwoThreeLayout;
	private TextView mScoreLoseTwoThreeTxt;
	private TextView mScoreLoseTwoThreeTimeTxt;
	private LinearLayout mScoreLoseZeroFourLayout;
	private TextView mScoreLoseZeroFourTxt;
	private TextView mScoreLoseZeroFourTimeTxt;
	private LinearLayout mScoreLoseOneFourLayout;
	private TextView mScoreLoseOneFourTxt;
	private TextView mScoreLoseOneFourTimeTxt;
	private LinearLayout mScoreLoseTwoFourLayout;
	private TextView mScoreLoseTwoFourTxt;
	private TextView mScoreLoseTwoFourTimeTxt;
	private LinearLayout mScoreLoseZeroFiveLayout;
	private TextView mScoreLoseZeroFiveTxt;
	private TextView mScoreLoseZeroFiveTimeTxt;
	private LinearLayout mScoreLoseOneFiveLayout;
	private TextView mScoreLoseOneFiveTxt;
	private TextView mScoreLoseOneFiveTimeTxt;
	private LinearLayout mScoreLoseTwoFiveLayout;
	private TextView mScoreLoseTwoFiveTxt;
	private TextView mScoreLoseTwoFiveTimeTxt;
	private LinearLayout mScoreLoseOtherLayout;
	private TextView mScoreLoseOtherTxt;
	private TextView mScoreLoseOtherTimeTxt;

	/**
	 * One list holds the picks from all 31 score buttons: 13 win rows, 5 flat rows and 13 lose
	 * rows. clickScore toggles it, and confirm returns it whole.
	 */
	private ArrayList<ScoreEnum> mScoreSelectedList;
	/**
	 * Indexed by ScoreEnum.getIndex() rather than by row order, so the array layout must follow
	 * the index values the enum assigns.
	 */
	private String[] mScoreTimes;

	// 总进球
	private LinearLayout mTotalGoalZeroLayout;
	private TextView mTotalGoalZeroTxt;
	private TextView mTotalGoalZeroTimeTxt;
	private LinearLayout mTotalGoalOneLayout;
	private TextView mTotalGoalOneTxt;
	private TextView mTotalGoalOneTimeTxt;
	private LinearLayout mTotalGoalTwoLayout;
	private TextView mTotalGoalTwoTxt;
	private TextView mTotalGoalTwoTimeTxt;
	private LinearLayout mTotalGoalThreeLayout;
	private TextView mTotalGoalThreeTxt;
	private TextView mTotalGoalThreeTimeTxt;
	private LinearLayout mTotalGoalFourLayout;
	private TextView mTotalGoalFourTxt;
	private TextView mTotalGoalFourTimeTxt;
	private LinearLayout mTotalGoalFiveLayout;
	private TextView mTotalGoalFiveTxt;
	private TextView mTotalGoalFiveTimeTxt;
	private LinearLayout mTotalGoalSixLayout;
	private TextView mTotalGoalSixTxt;
	private TextView mTotalGoalSixTimeTxt;
	private LinearLayout mTotalGoalSevenLayout;
	private TextView mTotalGoalSevenTxt;
	private TextView mTotalGoalSevenTimeTxt;
	/**
	 * Picks among the eight total-goal buttons, ZERO through SEVEN.
	 */
	private ArrayList<TotalGoalEnum> mTotalGoalSelectedList;
	/**
	 * Index n holds the text for the button of n total goals, from 0 through 7.
	 */
	private String[] mTotalGoalTimes;

	// 半全场
	private LinearLayout mHalfFullWinWinLayout;
	private TextView mHalfFullWinWinTxt;
	private TextView mHalfFullWinWinTimeTxt;
	private LinearLayout mHalfFullWinFlatLayout;
	private TextView mHalfFullWinFlatTxt;
	private TextView mHalfFullWinFlatTimeTxt;
	private LinearLayout mHalfFullWinLoseLayout;
	private TextView mHalfFullWinLoseTxt;
	private TextView mHalfFullWinLoseTimeTxt;
	private LinearLayout mHalfFullFlatWinLayout;
	private TextView mHalfFullFlatWinTxt;
	private TextView mHalfFullFlatWinTimeTxt;
	private LinearLayout mHalfFullFlatFlatLayout;
	private TextView mHalfFullFlatFlatTxt;
	private TextView mHalfFullFlatFlatTimeTxt;
	private LinearLayout mHalfFullFlatLoseLayout;
	private TextView mHalfFullFlatLoseTxt;
	private TextView mHalfFullFlatLoseTimeTxt;
	private LinearLayout mHalfFullLoseWinLayout;
	private TextView mHalfFullLoseWinTxt;
	private TextView mHalfFullLoseWinTimeTxt;
	private LinearLayout mHalfFullLoseFlatLayout;
	private TextView mHalfFullLoseFlatTxt;
	private TextView mHalfFullLoseFlatTimeTxt;
	private LinearLayout mHalfFullLoseLoseLayout;
	private TextView mHalfFullLoseLoseTxt;
	private TextView mHalfFullLoseLoseTimeTxt;
	/**
	 * Picks among the nine half/full buttons.
	 */
	private ArrayList<HalfFullWinEnum> mHalfFullSelectedList;
	/**
	 * Holds nine entries, ordered WIN_WIN, WIN_FLAT, WIN_LOSE, FLAT_WIN, FLAT_FLAT, FLAT_LOSE,
	 * LOSE_WIN, LOSE_FLAT, LOSE_LOSE at indices 0 to 8.
	 */
	private String[] mHalfFullTimes;

	/**
	 * Header views for the two team names and the let-point tip line. They are filled once in
	 * initData and never updated by clicks.
	 */
	private TextView mVs1NameTxt;
	private TextView mVs2NameTxt;
	private TextView mLetPointTxt;
	/**
	 * Match id read from the intent and handed back unchanged in the confirm result alongside the
	 * picks. Nothing else on this screen uses it.
	 */
	private String mId;

	/**
	 * The NewApi suppression covers setFinishOnTouchOutside, which is called only when SDK_INT is
	 * at least 11, the API level that introduced it.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate is called. Every findViewById in initView reads
		// from this layout, so it must be in place before initView runs.
		setContentView(R.layout.sf_dialog_choice_mix_new);
		super.onCreate(savedInstanceState);
		// Sizes the dialog-styled window as a percentage of the screen width through SystemUtil.
		SystemUtil.setDialogActiviWidthPercent(DialogChoiceMixActivity.this);
		if (Build.VERSION.SDK_INT >= 11) {
			// Keeps the window open when the user touches outside it, so a stray touch does not
			// finish the screen and discard the picks made so far.
			this.setFinishOnTouchOutside(false);
		}
	}

	/**
	 * Binds every view and registers this activity as listener on each option layout and on the
	 * two buttons. initData reads layoutSaleFRQ, layoutSaleRQ, the unsale texts and all option
	 * views assigned here, so this must run before it.
	 */
	@Override
	protected void initView() {
		mVs1NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_vs1_name_txt);
		mVs2NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_vs2_name_txt);
		mLetPointTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_let_point_txt);

		// 胜平负
		mWflWinLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_wfl_win_layout);
		// The listener sits on the layout, and onClick switches on the layout's id. The key and
		// value texts below never get listeners; they are only recolored.
		mWflWinLayout.setOnClickListener(this);
		mWflWinTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_wfl_win_key);
		mWflWinTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_wfl_win_value);
		mWflFlatLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_wfl_flat_layout);
		mWflFlatLayout.setOnClickListener(this);
		mWflFlatTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_wfl_flat_key);
		mWflFlatTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_wfl_flat_value);
		mWflLoseLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_wfl_lose_layout);
		mWflLoseLayout.setOnClickListener(this);
		mWflLoseTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_wfl_lose_key);
		mWflLoseTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_wfl_lose_value);

		// 让球胜平负
		mRqWflWinLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_rq_wfl_win_layout);
		// Let-point rows use the same three-view pattern with their own ids, so onClick maps them
		// to clickRqWfl instead of clickWfl.
		mRqWflWinLayout.setOnClickListener(this);
		mRqWflWinTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_rq_wfl_win_key);
		mRqWflWinTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_rq_wfl_win_value);
		mRqWflFlatLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_rq_wfl_flat_layout);
		mRqWflFlatLayout.setOnClickListener(this);
		mRqWflFlatTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_rq_wfl_flat_key);
		mRqWflFlatTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_rq_wfl_flat_value);
		mRqWflLoseLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_rq_wfl_lose_layout);
		mRqWflLoseLayout.setOnClickListener(this);
		mRqWflLoseTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_rq_wfl_lose_key);
		mRqWflLoseTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_rq_wfl_lose_value);

		// 比分-胜
		mScoreWinOneZeroLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_one_zero_layout);
		// Score rows follow the same pattern, and in onClick each layout id maps to exactly one
		// ScoreEnum constant.
		mScoreWinOneZeroLayout.setOnClickListener(this);
		mScoreWinOneZeroTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_one_zero_key);
		mScoreWinOneZeroTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_one_zero_value);
		mScoreWinTwoZeroLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_two_zero_layout);
		mScoreWinTwoZeroLayout.setOnClickListener(this);
		mScoreWinTwoZeroTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_two_zero_key);
		mScoreWinTwoZeroTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_two_zero_value);
		mScoreWinTwoOneLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_two_one_layout);
		mScoreWinTwoOneLayout.setOnClickListener(this);
		mScoreWinTwoOneTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_two_one_key);
		mScoreWinTwoOneTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_two_one_value);
		mScoreWinThreeZeroLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_three_zero_layout);
		mScoreWinThreeZeroLayout.setOnClickListener(this);
		mScoreWinThreeZeroTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_three_zero_key);
		mScoreWinThreeZeroTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_three_zero_value);
		mScoreWinThreeOneLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_three_one_layout);
		mScoreWinThreeOneLayout.setOnClickListener(this);
		mScoreWinThreeOneTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_three_one_key);
		mScoreWinThreeOneTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_three_one_value);
		mScoreWinThreeTwoLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_three_two_layout);
		mScoreWinThreeTwoLayout.setOnClickListener(this);
		mScoreWinThreeTwoTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_three_two_key);
		mScoreWinThreeTwoTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_three_two_value);
		mScoreWinFourZeroLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_four_zero_layout);
		mScoreWinFourZeroLayout.setOnClickListener(this);
		mScoreWinFourZeroTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_four_zero_key);
		mScoreWinFourZeroTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_four_zero_value);
		mScoreWinFourOneLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_four_one_layout);
		mScoreWinFourOneLayout.setOnClickListener(this);
		mScoreWinFourOneTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_four_one_key);
		mScoreWinFourOneTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_four_one_value);
		mScoreWinFourTwoLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_four_two_layout);
		mScoreWinFourTwoLayout.setOnClickListener(this);
		mScoreWinFourTwoTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_four_two_key);
		mScoreWinFourTwoTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_four_two_value);
		mScoreWinFiveZeroLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_five_zero_layout);
		mScoreWinFiveZeroLayout.setOnClickListener(this);
		mScoreWinFiveZeroTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_five_zero_key);
		mScoreWinFiveZeroTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_five_zero_value);
		mScoreWinFiveOneLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_five_one_layout);
		mScoreWinFiveOneLayout.setOnClickListener(this);
		mScoreWinFiveOneTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_five_one_key);
		mScoreWinFiveOneTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_five_one_value);
		mScoreWinFiveTwoLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_five_two_layout);
		mScoreWinFiveTwoLayout.setOnClickListener(this);
		mScoreWinFiveTwoTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_five_two_key);
		mScoreWinFiveTwoTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_five_two_value);
		mScoreWinOtherLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_win_other_layout);
		mScoreWinOtherLayout.setOnClickListener(this);
		mScoreWinOtherTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_other_key);
		mScoreWinOtherTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_win_other_value);

		// 比分-平
		mScoreFlatZeroLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_flat_zero_layout);
		// Flat score layouts map to the ScoreEnum constants FLAG_ZERO through FLAG_OTHERS in both
		// initData and onClick.
		mScoreFlatZeroLayout.setOnClickListener(this);
		mScoreFlatZeroTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_zero_key);
		mScoreFlatZeroTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_zero_value);
		mScoreFlatOneLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_flat_one_layout);
		mScoreFlatOneLayout.setOnClickListener(this);
		mScoreFlatOneTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_one_key);
		mScoreFlatOneTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_one_value);
		mScoreFlatTwoLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_flat_two_layout);
		mScoreFlatTwoLayout.setOnClickListener(this);
		mScoreFlatTwoTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_two_key);
		mScoreFlatTwoTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_two_value);
		mScoreFlatThreeLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_flat_three_layout);
		mScoreFlatThreeLayout.setOnClickListener(this);
		mScoreFlatThreeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_three_key);
		mScoreFlatThreeTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_three_value);
		mScoreFlatOtherLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_flat_other_layout);
		mScoreFlatOtherLayout.setOnClickListener(this);
		mScoreFlatOtherTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_other_key);
		mScoreFlatOtherTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_flat_other_value);

		// 比分-负
		mScoreLoseZeroOneLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_one_layout);
		// Lose score layouts cover the thirteen lose rows, from zero_one through two_five plus one
		// catch-all row.
		mScoreLoseZeroOneLayout.setOnClickListener(this);
		mScoreLoseZeroOneTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_one_key);
		mScoreLoseZeroOneTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_one_value);
		mScoreLoseZeroTwoLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_two_layout);
		mScoreLoseZeroTwoLayout.setOnClickListener(this);
		mScoreLoseZeroTwoTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_two_key);
		mScoreLoseZeroTwoTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_two_value);
		mScoreLoseOneTwoLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_two_layout);
		mScoreLoseOneTwoLayout.setOnClickListener(this);
		mScoreLoseOneTwoTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_two_key);
		mScoreLoseOneTwoTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_two_value);
		mScoreLoseZeroThreeLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_three_layout);
		mScoreLoseZeroThreeLayout.setOnClickListener(this);
		mScoreLoseZeroThreeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_three_key);
		mScoreLoseZeroThreeTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_three_value);
		mScoreLoseOneThreeLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_three_layout);
		mScoreLoseOneThreeLayout.setOnClickListener(this);
		mScoreLoseOneThreeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_three_key);
		mScoreLoseOneThreeTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_three_value);
		mScoreLoseTwoThreeLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_two_three_layout);
		mScoreLoseTwoThreeLayout.setOnClickListener(this);
		mScoreLoseTwoThreeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_two_three_key);
		mScoreLoseTwoThreeTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_two_three_value);
		mScoreLoseZeroFourLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_four_layout);
		mScoreLoseZeroFourLayout.setOnClickListener(this);
		mScoreLoseZeroFourTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_four_key);
		mScoreLoseZeroFourTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_four_value);
		mScoreLoseOneFourLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_four_layout);
		mScoreLoseOneFourLayout.setOnClickListener(this);
		mScoreLoseOneFourTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_four_key);
		mScoreLoseOneFourTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_four_value);
		mScoreLoseTwoFourLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_two_four_layout);
		mScoreLoseTwoFourLayout.setOnClickListener(this);
		mScoreLoseTwoFourTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_two_four_key);
		mScoreLoseTwoFourTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_two_four_value);
		mScoreLoseZeroFiveLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_five_layout);
		mScoreLoseZeroFiveLayout.setOnClickListener(this);
		mScoreLoseZeroFiveTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_five_key);
		mScoreLoseZeroFiveTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_zero_five_value);
		mScoreLoseOneFiveLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_five_layout);
		mScoreLoseOneFiveLayout.setOnClickListener(this);
		mScoreLoseOneFiveTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_five_key);
		mScoreLoseOneFiveTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_one_five_value);
		mScoreLoseTwoFiveLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_two_five_layout);
		mScoreLoseTwoFiveLayout.setOnClickListener(this);
		mScoreLoseTwoFiveTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_two_five_key);
		mScoreLoseTwoFiveTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_two_five_value);
		mScoreLoseOtherLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_score_lose_other_layout);
		mScoreLoseOtherLayout.setOnClickListener(this);
		mScoreLoseOtherTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_other_key);
		mScoreLoseOtherTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_score_lose_other_value);

		// 总进球
		mTotalGoalZeroLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_total_score_zero_layout);
		// Total-goal ids carry the total_score prefix, but they fill the mTotalGoal fields and map
		// to TotalGoalEnum.
		mTotalGoalZeroLayout.setOnClickListener(this);
		mTotalGoalZeroTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_zero_key);
		mTotalGoalZeroTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_zero_value);
		mTotalGoalOneLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_total_score_one_layout);
		mTotalGoalOneLayout.setOnClickListener(this);
		mTotalGoalOneTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_one_key);
		mTotalGoalOneTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_one_value);
		mTotalGoalTwoLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_total_score_two_layout);
		mTotalGoalTwoLayout.setOnClickListener(this);
		mTotalGoalTwoTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_two_key);
		mTotalGoalTwoTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_two_value);
		mTotalGoalThreeLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_total_score_three_layout);
		mTotalGoalThreeLayout.setOnClickListener(this);
		mTotalGoalThreeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_three_key);
		mTotalGoalThreeTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_three_value);
		mTotalGoalFourLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_total_score_four_layout);
		mTotalGoalFourLayout.setOnClickListener(this);
		mTotalGoalFourTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_four_key);
		mTotalGoalFourTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_four_value);
		mTotalGoalFiveLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_total_score_five_layout);
		mTotalGoalFiveLayout.setOnClickListener(this);
		mTotalGoalFiveTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_five_key);
		mTotalGoalFiveTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_five_value);
		mTotalGoalSixLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_total_score_six_layout);
		mTotalGoalSixLayout.setOnClickListener(this);
		mTotalGoalSixTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_six_key);
		mTotalGoalSixTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_six_value);
		mTotalGoalSevenLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_total_score_seven_layout);
		mTotalGoalSevenLayout.setOnClickListener(this);
		mTotalGoalSevenTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_seven_key);
		mTotalGoalSevenTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_total_score_seven_value);

		// 半场全场
		mHalfFullWinWinLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_half_full_win_win_layout);
		// Nine half/full rows, one for each pairing of half and full result, all toggled through
		// clickHalfFull.
		mHalfFullWinWinLayout.setOnClickListener(this);
		mHalfFullWinWinTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_win_win_key);
		mHalfFullWinWinTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_win_win_value);
		mHalfFullWinFlatLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_half_full_win_flat_layout);
		mHalfFullWinFlatLayout.setOnClickListener(this);
		mHalfFullWinFlatTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_win_flat_key);
		mHalfFullWinFlatTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_win_flat_value);
		mHalfFullWinLoseLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_half_full_win_lose_layout);
		mHalfFullWinLoseLayout.setOnClickListener(this);
		mHalfFullWinLoseTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_win_lose_key);
		mHalfFullWinLoseTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_win_lose_value);
		mHalfFullFlatWinLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_half_full_flat_win_layout);
		mHalfFullFlatWinLayout.setOnClickListener(this);
		mHalfFullFlatWinTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_flat_win_key);
		mHalfFullFlatWinTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_flat_win_value);
		mHalfFullFlatFlatLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_half_full_flat_flat_layout);
		mHalfFullFlatFlatLayout.setOnClickListener(this);
		mHalfFullFlatFlatTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_flat_flat_key);
		mHalfFullFlatFlatTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_flat_flat_value);
		mHalfFullFlatLoseLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_half_full_flat_lose_layout);
		mHalfFullFlatLoseLayout.setOnClickListener(this);
		mHalfFullFlatLoseTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_flat_lose_key);
		mHalfFullFlatLoseTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_flat_lose_value);
		mHalfFullLoseWinLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_half_full_lose_win_layout);
		mHalfFullLoseWinLayout.setOnClickListener(this);
		mHalfFullLoseWinTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_lose_win_key);
		mHalfFullLoseWinTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_lose_win_value);
		mHalfFullLoseFlatLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_half_full_lose_flat_layout);
		mHalfFullLoseFlatLayout.setOnClickListener(this);
		mHalfFullLoseFlatTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_lose_flat_key);
		mHalfFullLoseFlatTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_lose_flat_value);
		mHalfFullLoseLoseLayout = (LinearLayout) findViewById(R.id.sf_dialog_choice_mix_half_full_lose_lose_layout);
		mHalfFullLoseLoseLayout.setOnClickListener(this);
		mHalfFullLoseLoseTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_lose_lose_key);
		mHalfFullLoseLoseTimeTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_half_full_lose_lose_value);

		// The confirm and cancel buttons are not kept in fields; onClick tells them apart only by
		// id.
		findViewById(R.id.choice_address_confirm).setOnClickListener(this);
		findViewById(R.id.choice_address_cancle).setOnClickListener(this);

		// The sale layouts and unsale texts come in pairs: the FRQ pair follows playType 91 and
		// the RQ pair follows playType 97. initData changes both members of a pair together, and
		// clicks never touch them.
		tvUnSaleFRQ = (TextView) findViewById(R.id.tv_un_sale_frq);
		tvUnSaleRQ = (TextView) findViewById(R.id.tv_un_sale_rq);
		layoutSaleFRQ = (LinearLayout) findViewById(R.id.layout_sale_frq);
		layoutSaleRQ = (LinearLayout) findViewById(R.id.layout_sale_rq);

	}

	/**
	 * When true, selected buttons use the bg_dan_with_4_radius background instead of
	 * bg_sport_pei_select. It is read once from the "isDan" extra and affects only drawing.
	 */
	private boolean isDan = false;

	/**
	 * Reads all extras, applies the unSupport rules to the two sale sections, fills the header
	 * texts, and paints every button from the incoming picks and display strings. It uses fields
	 * that initView assigns, so it must run after initView.
	 */
	@Override
	protected void initData() {
		mId = getIntent().getStringExtra(EXTRA_ID);
		String vs1Name = getIntent().getStringExtra(EXTRA_VS1_NAME);
		String vs2Name = getIntent().getStringExtra(EXTRA_VS2_NAME);
		String letPoint = getIntent().getStringExtra(EXTRA_LET_POINT);
		// unSupport is a raw string that LotteryUtil.getUnSupportModel turns into entries with a
		// playType and a flag. A null extra skips every visibility change and leaves both sale
		// sections as the layout defines them.
		String unSupport = getIntent().getStringExtra("unSupport");
		// isDanGuan defaults to true when the extra is absent. That selects the branch where flag
		// 0 hides a section, while false selects the branch where flag 1 hides it.
		boolean isDanGuan = getIntent().getBooleanExtra("isDanGuan", true);

		// Defaults to false, so selected buttons use the regular selected background unless the
		// caller asks otherwise.
		isDan = getIntent().getBooleanExtra("isDan", false);

		if (unSupport != null) {
			List<UnSupportModel> datas = LotteryUtil
					.getUnSupportModel(unSupport);
			// With isDanGuan true, an entry with flag 0 is the one that hides its section.
			if (isDanGuan) {
				// When the raw text contains both 91 and 97, this branch only hides: each section
				// keeps its layout default until an entry of its playType with flag 0 hides it,
				// and nothing in this loop shows it again.
				if (unSupport.contains("91") && unSupport.contains("97")) {
					for (int i = 0; i < datas.size(); i++) {
						if ((datas.get(i).playType == 91)
								&& (datas.get(i).flag == 0)) {
							// Each change flips both members of a pair together: the sale layout
							// goes GONE while its unsale text turns VISIBLE, or the reverse.
							layoutSaleFRQ.setVisibility(View.GONE);
							tvUnSaleFRQ.setVisibility(View.VISIBLE);
						} else if ((datas.get(i).playType == 97)
								&& (datas.get(i).flag == 0)) {
							layoutSaleRQ.setVisibility(View.GONE);
							tvUnSaleRQ.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// Each entry in datas sets only the row of its own playType, visible or hidden,
					// so the last entry of that playType decides what is shown. For example, an
					// entry with playType 91 and flag 0 followed by an entry with another playType
					// leaves layoutSaleFRQ hidden.
					for (int i = 0; i < datas.size(); i++) {
						if ((datas.get(i).playType == 91)
								&& (datas.get(i).flag == 0)) {
							layoutSaleFRQ.setVisibility(View.GONE);
							tvUnSaleFRQ.setVisibility(View.VISIBLE);
						} else if (datas.get(i).playType == 91) {
							layoutSaleFRQ.setVisibility(View.VISIBLE);
							tvUnSaleFRQ.setVisibility(View.GONE);
						}

						if ((datas.get(i).playType == 97)
								&& (datas.get(i).flag == 0)) {
							layoutSaleRQ.setVisibility(View.GONE);
							tvUnSaleRQ.setVisibility(View.VISIBLE);
						} else if (datas.get(i).playType == 97) {
							layoutSaleRQ.setVisibility(View.VISIBLE);
							tvUnSaleRQ.setVisibility(View.GONE);
						}
					}
				}
			} else {
				// With isDanGuan false, flag 1 is the hiding value, and when both substrings are
				// present flag1 and flag2 let a hide stick against later entries.
				if (unSupport.contains("91") && unSupport.contains("97")) {
					// flag1 and flag2 record that an entry with flag 1 has already hidden the 91
					// or 97 section during this loop.
					boolean flag1 = false;
					boolean flag2 = false;
					for (int i = 0; i < datas.size(); i++) {
						// 此处需要判断如果不支持的项目中包涵91或者97项目的时候就禁掉否则的话显示
						if ((datas.get(i).playType == 91)
								|| (datas.get(i).playType == 97)) {
							if ((datas.get(i).playType == 91)
									&& (datas.get(i).flag == 1)) {
								layoutSaleFRQ.setVisibility(View.GONE);
								tvUnSaleFRQ.setVisibility(View.VISIBLE);
								flag1 = true;
							} else if ((datas.get(i).playType == 91)
									&& (datas.get(i).flag == 0)) {
								// Example: entries (91, flag 1) then (91, flag 0) leave
								// layoutSaleFRQ hidden, because flag1 is already true when the
								// second entry arrives. In the reverse order, the first entry
								// shows the section and the second hides it.
								if (flag1 == false) {
									layoutSaleFRQ.setVisibility(View.VISIBLE);
									tvUnSaleFRQ.setVisibility(View.GONE);
								}
							} else if ((datas.get(i).playType == 97)
									&& (datas.get(i).flag == 1)) {
								// An entry with playType 97 and flag 1 hides the RQ section and
								// sets flag2.
								layoutSaleRQ.setVisibility(View.GONE);
								tvUnSaleRQ.setVisibility(View.VISIBLE);
								flag2 = true;
							} else if ((datas.get(i).playType == 97)
									&& (datas.get(i).flag == 1)) {
								if (flag2 == false) {
									layoutSaleRQ.setVisibility(View.VISIBLE);
									tvUnSaleRQ.setVisibility(View.GONE);
								}
							}
						}
					}
				} else {
					// As in the single-ticket branch above, each entry overwrites only the row of
					// its own playType, so the last entry of each playType determines the final
					// visibility of layoutSaleFRQ and layoutSaleRQ.
					for (int i = 0; i < datas.size(); i++) {
						if ((datas.get(i).playType == 91)
								&& (datas.get(i).flag == 1)) {
							layoutSaleFRQ.setVisibility(View.GONE);
							tvUnSaleFRQ.setVisibility(View.VISIBLE);
						} else if (datas.get(i).playType == 91) {
							layoutSaleFRQ.setVisibility(View.VISIBLE);
							tvUnSaleFRQ.setVisibility(View.GONE);
						}
						if ((datas.get(i).playType == 97)
								&& (datas.get(i).flag == 1)) {
							layoutSaleRQ.setVisibility(View.GONE);
							tvUnSaleRQ.setVisibility(View.VISIBLE);
						} else if (datas.get(i).playType == 97) {
							layoutSaleRQ.setVisibility(View.VISIBLE);
							tvUnSaleRQ.setVisibility(View.GONE);
						}
					}
				}
			}
		}

		// The team names go straight into the header; only the first name is reused, as an
		// argument to the let-point tip.
		mVs1NameTxt.setText(vs1Name);
		mVs2NameTxt.setText(vs2Name);
		// The tip resource is formatted with the first team name and the let point, in that order,
		// as its two arguments.
		mLetPointTxt.setText(getString(R.string.jczq_choice_mix_rq_tips,
				vs1Name, letPoint));
		// These arrays must be present and long enough for the fixed indices used below. They are
		// only read: nothing changes them and the result does not return them.
		mWflTimes = getIntent().getStringArrayExtra(EXTRA_TIMES_WFL);
		mRqWflTimes = getIntent().getStringArrayExtra(EXTRA_TIMES_WFL_RQ);
		mScoreTimes = getIntent().getStringArrayExtra(EXTRA_TIMES_SCORE);
		mTotalGoalTimes = getIntent()
				.getStringArrayExtra(EXTRA_TIMES_TOTAL_GOAL);
		mHalfFullTimes = getIntent().getStringArrayExtra(EXTRA_TIMES_HALF_FULL);

		// The lists come back as Serializable and are cast without a check. A missing extra yields
		// null, which is replaced with an empty list so the click methods, updateView calls and
		// confirm never see null.
		mWflSelectedList = (ArrayList<WinFlatLoseEnum>) getIntent()
				.getSerializableExtra(EXTRA_SELECTED_WFL);
		if (mWflSelectedList == null) {
			mWflSelectedList = new ArrayList<>();
		}
		mRqWflSelectedList = (ArrayList<WinFlatLoseEnum>) getIntent()
				.getSerializableExtra(EXTRA_SELECTED_WFL_RQ);
		if (mRqWflSelectedList == null) {
			mRqWflSelectedList = new ArrayList<>();
		}
		mScoreSelectedList = (ArrayList<ScoreEnum>) getIntent()
				.getSerializableExtra(EXTRA_SELECTED_SCORE);
		if (mScoreSelectedList == null) {
			mScoreSelectedList = new ArrayList<>();
		}
		mTotalGoalSelectedList = (ArrayList<TotalGoalEnum>) getIntent()
				.getSerializableExtra(EXTRA_SELECTED_TOAL_GOAL);
		if (mTotalGoalSelectedList == null) {
			mTotalGoalSelectedList = new ArrayList<>();
		}
		mHalfFullSelectedList = (ArrayList<HalfFullWinEnum>) getIntent()
				.getSerializableExtra(EXTRA_SELECTED_HALF_FULL);
		if (mHalfFullSelectedList == null) {
			mHalfFullSelectedList = new ArrayList<>();
		}

		// Initial paint: a button is selected when its enum is already in the incoming list, and
		// its value text comes from the times array at the matching index. An empty or null entry
		// there leaves the layout's own text in place.
		updateView(mWflSelectedList.contains(WinFlatLoseEnum.WIN),
				mWflWinLayout, mWflWinTxt, mWflWinTimeTxt, mWflTimes[0]);
		updateView(mWflSelectedList.contains(WinFlatLoseEnum.FLAT),
				mWflFlatLayout, mWflFlatTxt, mWflFlatTimeTxt, mWflTimes[1]);
		updateView(mWflSelectedList.contains(WinFlatLoseEnum.LOSE),
				mWflLoseLayout, mWflLoseTxt, mWflLoseTimeTxt, mWflTimes[2]);

		// Let-point buttons read mRqWflTimes at the same 0, 1 and 2 positions used for the plain
		// group.
		updateView(mRqWflSelectedList.contains(WinFlatLoseEnum.WIN),
				mRqWflWinLayout, mRqWflWinTxt, mRqWflWinTimeTxt, mRqWflTimes[0]);
		updateView(mRqWflSelectedList.contains(WinFlatLoseEnum.FLAT),
				mRqWflFlatLayout, mRqWflFlatTxt, mRqWflFlatTimeTxt,
				mRqWflTimes[1]);
		updateView(mRqWflSelectedList.contains(WinFlatLoseEnum.LOSE),
				mRqWflLoseLayout, mRqWflLoseTxt, mRqWflLoseTimeTxt,
				mRqWflTimes[2]);

		// Score buttons look up their text by ScoreEnum.getIndex(). For example, WIN_ONE_ZERO
		// shows mScoreTimes[WIN_ONE_ZERO.getIndex()], whatever position the enum assigns it.
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_ONE_ZERO),
				mScoreWinOneZeroLayout, mScoreWinOneZeroTxt,
				mScoreWinOneZeroTimeTxt,
				mScoreTimes[ScoreEnum.WIN_ONE_ZERO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_TWO_ZERO),
				mScoreWinTwoZeroLayout, mScoreWinTwoZeroTxt,
				mScoreWinTwoZeroTimeTxt,
				mScoreTimes[ScoreEnum.WIN_TWO_ZERO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_TWO_ONE),
				mScoreWinTwoOneLayout, mScoreWinTwoOneTxt,
				mScoreWinTwoOneTimeTxt,
				mScoreTimes[ScoreEnum.WIN_TWO_ONE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_THREE_ZERO),
				mScoreWinThreeZeroLayout, mScoreWinThreeZeroTxt,
				mScoreWinThreeZeroTimeTxt,
				mScoreTimes[ScoreEnum.WIN_THREE_ZERO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_THREE_ONE),
				mScoreWinThreeOneLayout, mScoreWinThreeOneTxt,
				mScoreWinThreeOneTimeTxt,
				mScoreTimes[ScoreEnum.WIN_THREE_ONE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_THREE_TWO),
				mScoreWinThreeTwoLayout, mScoreWinThreeTwoTxt,
				mScoreWinThreeTwoTimeTxt,
				mScoreTimes[ScoreEnum.WIN_THREE_TWO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_FOUR_ZERO),
				mScoreWinFourZeroLayout, mScoreWinFourZeroTxt,
				mScoreWinFourZeroTimeTxt,
				mScoreTimes[ScoreEnum.WIN_FOUR_ZERO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_FOUR_ONE),
				mScoreWinFourOneLayout, mScoreWinFourOneTxt,
				mScoreWinFourOneTimeTxt,
				mScoreTimes[ScoreEnum.WIN_FOUR_ONE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_FOUR_TWO),
				mScoreWinFourTwoLayout, mScoreWinFourTwoTxt,
				mScoreWinFourTwoTimeTxt,
				mScoreTimes[ScoreEnum.WIN_FOUR_TWO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_FIVE_ZERO),
				mScoreWinFiveZeroLayout, mScoreWinFiveZeroTxt,
				mScoreWinFiveZeroTimeTxt,
				mScoreTimes[ScoreEnum.WIN_FIVE_ZERO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_FIVE_ONE),
				mScoreWinFiveOneLayout, mScoreWinFiveOneTxt,
				mScoreWinFiveOneTimeTxt,
				mScoreTimes[ScoreEnum.WIN_FIVE_ONE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_FIVE_TWO),
				mScoreWinFiveTwoLayout, mScoreWinFiveTwoTxt,
				mScoreWinFiveTwoTimeTxt,
				mScoreTimes[ScoreEnum.WIN_FIVE_TWO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.WIN_OTHERS),
				mScoreWinOtherLayout, mScoreWinOtherTxt, mScoreWinOtherTimeTxt,
				mScoreTimes[ScoreEnum.WIN_OTHERS.getIndex()]);
		// The flat score rows pass FLAG_ZERO through FLAG_OTHERS, the same constants onClick uses
		// for these layouts, so the initial state and later toggles agree.
		updateView(mScoreSelectedList.contains(ScoreEnum.FLAG_ZERO),
				mScoreFlatZeroLayout, mScoreFlatZeroTxt, mScoreFlatZeroTimeTxt,
				mScoreTimes[ScoreEnum.FLAG_ZERO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.FLAG_ONE),
				mScoreFlatOneLayout, mScoreFlatOneTxt, mScoreFlatOneTimeTxt,
				mScoreTimes[ScoreEnum.FLAG_ONE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.FLAG_TWO),
				mScoreFlatTwoLayout, mScoreFlatTwoTxt, mScoreFlatTwoTimeTxt,
				mScoreTimes[ScoreEnum.FLAG_TWO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.FLAG_THREE),
				mScoreFlatThreeLayout, mScoreFlatThreeTxt,
				mScoreFlatThreeTimeTxt,
				mScoreTimes[ScoreEnum.FLAG_THREE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.FLAG_OTHERS),
				mScoreFlatOtherLayout, mScoreFlatOtherTxt,
				mScoreFlatOtherTimeTxt,
				mScoreTimes[ScoreEnum.FLAG_OTHERS.getIndex()]);
		// Lose score rows are painted the same way, each reading the text at its own enum index.
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_ZERO_ONE),
				mScoreLoseZeroOneLayout, mScoreLoseZeroOneTxt,
				mScoreLoseZeroOneTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_ZERO_ONE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_ZERO_TWO),
				mScoreLoseZeroTwoLayout, mScoreLoseZeroTwoTxt,
				mScoreLoseZeroTwoTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_ZERO_TWO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_ONE_TWO),
				mScoreLoseOneTwoLayout, mScoreLoseOneTwoTxt,
				mScoreLoseOneTwoTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_ONE_TWO.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_ZERO_THREE),
				mScoreLoseZeroThreeLayout, mScoreLoseZeroThreeTxt,
				mScoreLoseZeroThreeTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_ZERO_THREE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_ONE_THREE),
				mScoreLoseOneThreeLayout, mScoreLoseOneThreeTxt,
				mScoreLoseOneThreeTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_ONE_THREE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_TWO_THREE),
				mScoreLoseTwoThreeLayout, mScoreLoseTwoThreeTxt,
				mScoreLoseTwoThreeTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_TWO_THREE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_ZERO_FOUR),
				mScoreLoseZeroFourLayout, mScoreLoseZeroFourTxt,
				mScoreLoseZeroFourTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_ZERO_FOUR.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_ONE_FOUR),
				mScoreLoseOneFourLayout, mScoreLoseOneFourTxt,
				mScoreLoseOneFourTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_ONE_FOUR.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_TWO_FOUR),
				mScoreLoseTwoFourLayout, mScoreLoseTwoFourTxt,
				mScoreLoseTwoFourTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_TWO_FOUR.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_ZERO_FIVE),
				mScoreLoseZeroFiveLayout, mScoreLoseZeroFiveTxt,
				mScoreLoseZeroFiveTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_ZERO_FIVE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_ONE_FIVE),
				mScoreLoseOneFiveLayout, mScoreLoseOneFiveTxt,
				mScoreLoseOneFiveTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_ONE_FIVE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_TWO_FIVE),
				mScoreLoseTwoFiveLayout, mScoreLoseTwoFiveTxt,
				mScoreLoseTwoFiveTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_TWO_FIVE.getIndex()]);
		updateView(mScoreSelectedList.contains(ScoreEnum.LOSE_OTHERS),
				mScoreLoseOtherLayout, mScoreLoseOtherTxt,
				mScoreLoseOtherTimeTxt,
				mScoreTimes[ScoreEnum.LOSE_OTHERS.getIndex()]);

		// Total goals use a literal index equal to the goal count: ZERO reads index 0 and SEVEN
		// reads index 7.
		updateView(mTotalGoalSelectedList.contains(TotalGoalEnum.ZERO),
				mTotalGoalZeroLayout, mTotalGoalZeroTxt, mTotalGoalZeroTimeTxt,
				mTotalGoalTimes[0]);
		updateView(mTotalGoalSelectedList.contains(TotalGoalEnum.ONE),
				mTotalGoalOneLayout, mTotalGoalOneTxt, mTotalGoalOneTimeTxt,
				mTotalGoalTimes[1]);
		updateView(mTotalGoalSelectedList.contains(TotalGoalEnum.TWO),
				mTotalGoalTwoLayout, mTotalGoalTwoTxt, mTotalGoalTwoTimeTxt,
				mTotalGoalTimes[2]);
		updateView(mTotalGoalSelectedList.contains(TotalGoalEnum.THREE),
				mTotalGoalThreeLayout, mTotalGoalThreeTxt,
				mTotalGoalThreeTimeTxt, mTotalGoalTimes[3]);
		updateView(mTotalGoalSelectedList.contains(TotalGoalEnum.FOUR),
				mTotalGoalFourLayout, mTotalGoalFourTxt, mTotalGoalFourTimeTxt,
				mTotalGoalTimes[4]);
		updateView(mTotalGoalSelectedList.contains(TotalGoalEnum.FIVE),
				mTotalGoalFiveLayout, mTotalGoalFiveTxt, mTotalGoalFiveTimeTxt,
				mTotalGoalTimes[5]);
		updateView(mTotalGoalSelectedList.contains(TotalGoalEnum.SIX),
				mTotalGoalSixLayout, mTotalGoalSixTxt, mTotalGoalSixTimeTxt,
				mTotalGoalTimes[6]);
		updateView(mTotalGoalSelectedList.contains(TotalGoalEnum.SEVEN),
				mTotalGoalSevenLayout, mTotalGoalSevenTxt,
				mTotalGoalSevenTimeTxt, mTotalGoalTimes[7]);

		// Half/full texts are read in the fixed order 0 to 8, from WIN_WIN to LOSE_LOSE.
		updateView(mHalfFullSelectedList.contains(HalfFullWinEnum.WIN_WIN),
				mHalfFullWinWinLayout, mHalfFullWinWinTxt,
				mHalfFullWinWinTimeTxt, mHalfFullTimes[0]);
		updateView(mHalfFullSelectedList.contains(HalfFullWinEnum.WIN_FLAT),
				mHalfFullWinFlatLayout, mHalfFullWinFlatTxt,
				mHalfFullWinFlatTimeTxt, mHalfFullTimes[1]);
		updateView(mHalfFullSelectedList.contains(HalfFullWinEnum.WIN_LOSE),
				mHalfFullWinLoseLayout, mHalfFullWinLoseTxt,
				mHalfFullWinLoseTimeTxt, mHalfFullTimes[2]);
		updateView(mHalfFullSelectedList.contains(HalfFullWinEnum.FLAT_WIN),
				mHalfFullFlatWinLayout, mHalfFullFlatWinTxt,
				mHalfFullFlatWinTimeTxt, mHalfFullTimes[3]);
		updateView(mHalfFullSelectedList.contains(HalfFullWinEnum.FLAT_FLAT),
				mHalfFullFlatFlatLayout, mHalfFullFlatFlatTxt,
				mHalfFullFlatFlatTimeTxt, mHalfFullTimes[4]);
		updateView(mHalfFullSelectedList.contains(HalfFullWinEnum.FLAT_LOSE),
				mHalfFullFlatLoseLayout, mHalfFullFlatLoseTxt,
				mHalfFullFlatLoseTimeTxt, mHalfFullTimes[5]);
		updateView(mHalfFullSelectedList.contains(HalfFullWinEnum.LOSE_WIN),
				mHalfFullLoseWinLayout, mHalfFullLoseWinTxt,
				mHalfFullLoseWinTimeTxt, mHalfFullTimes[6]);
		updateView(mHalfFullSelectedList.contains(HalfFullWinEnum.LOSE_FLAT),
				mHalfFullLoseFlatLayout, mHalfFullLoseFlatTxt,
				mHalfFullLoseFlatTimeTxt, mHalfFullTimes[7]);
		updateView(mHalfFullSelectedList.contains(HalfFullWinEnum.LOSE_LOSE),
				mHalfFullLoseLoseLayout, mHalfFullLoseLoseTxt,
				mHalfFullLoseLoseTimeTxt, mHalfFullTimes[8]);
	}

	/**
	 * Draws one option button. When selected, the background depends on isDan and both texts turn
	 * white; when unselected, it gets the un_select background with gray label and value colors.
	 * The value text is replaced only when timeText is not null or empty, so onClick passes null
	 * to recolor a button without touching the text set at start.
	 */
	private void updateView(boolean isSelected, LinearLayout layout,
			TextView keyTxt, TextView timeTxt, String timeText) {
		if (isSelected) {
			if (isDan) {
				layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
			} else {
				layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
			}
			keyTxt.setTextColor(getResources().getColor(R.color.white));
			timeTxt.setTextColor(getResources().getColor(R.color.white));
		} else {
			layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
			keyTxt.setTextColor(getResources().getColor(
					R.color.gray_lottery_end_time));
			timeTxt.setTextColor(getResources()
					.getColor(R.color.gray_mixture));
		}
		if (!StringUtil.isNullOrEmpty(timeText)) {
			timeTxt.setText(timeText);
		}
	}

	/**
	 * Toggles one option in the plain win/flat/lose list and returns the new state: true if it was
	 * added, false if it was removed. Because it adds only when the value is absent, clicks put
	 * each value in the list at most once.
	 */
	private boolean clickWfl(WinFlatLoseEnum enums) {
		boolean isSelected;
		if (mWflSelectedList.contains(enums)) {
			mWflSelectedList.remove(enums);
			isSelected = false;
		} else {
			mWflSelectedList.add(enums);
			isSelected = true;
		}
		return isSelected;
	}

	/**
	 * Same toggle as clickWfl but on the let-point list, so picking WIN here leaves WIN in the
	 * plain group unchanged.
	 */
	private boolean clickRqWfl(WinFlatLoseEnum enums) {
		boolean isSelected;
		if (mRqWflSelectedList.contains(enums)) {
			mRqWflSelectedList.remove(enums);
			isSelected = false;
		} else {
			mRqWflSelectedList.add(enums);
			isSelected = true;
		}
		return isSelected;
	}

	/**
	 * Toggle for total goals, with no limit on how many can be picked: clicking ZERO, ONE and
	 * SEVEN leaves all three in the list.
	 */
	private boolean clickTotalGoal(TotalGoalEnum enums) {
		boolean isSelected;
		if (mTotalGoalSelectedList.contains(enums)) {
			mTotalGoalSelectedList.remove(enums);
			isSelected = false;
		} else {
			mTotalGoalSelectedList.add(enums);
			isSelected = true;
		}
		return isSelected;
	}

	/**
	 * Toggle for half/full. A second click on the same button removes the value and returns false,
	 * so updateView draws it unselected.
	 */
	private boolean clickHalfFull(HalfFullWinEnum enums) {
		boolean isSelected;
		if (mHalfFullSelectedList.contains(enums)) {
			mHalfFullSelectedList.remove(enums);
			isSelected = false;
		} else {
			mHalfFullSelectedList.add(enums);
			isSelected = true;
		}
		return isSelected;
	}

	/**
	 * Toggle for all score buttons in one shared list, so win, flat and lose scores can be mixed
	 * freely in a single pick.
	 */
	private boolean clickScore(ScoreEnum enums) {
		boolean isSelected;
		if (mScoreSelectedList.contains(enums)) {
			mScoreSelectedList.remove(enums);
			isSelected = false;
		} else {
			mScoreSelectedList.add(enums);
			isSelected = true;
		}
		return isSelected;
	}

	/**
	 * Sale sections and their unsale texts, bound in initView and shown or hidden only in
	 * initData.
	 */
	private LinearLayout layoutSaleFRQ;
	private LinearLayout layoutSaleRQ;
	private TextView tvUnSaleFRQ;
	private TextView tvUnSaleRQ;

	/**
	 * Routes each tap by view id. An option row toggles its group list, then repaints just that
	 * row with a null text so its value stays. Cancel finishes without setting a result, and
	 * confirm packs the id and the five lists into a result and finishes.
	 */
	@Override
	public void onClick(View v) {
		boolean isSelected;
		switch (v.getId()) {
		// Every option case calls its click method before updateView, because updateView draws the
		// state that call returns.
		case R.id.sf_dialog_choice_mix_wfl_win_layout:
			isSelected = clickWfl(WinFlatLoseEnum.WIN);
			updateView(isSelected, mWflWinLayout, mWflWinTxt, mWflWinTimeTxt,
					null);
			break;
		case R.id.sf_dialog_choice_mix_wfl_flat_layout:
			isSelected = clickWfl(WinFlatLoseEnum.FLAT);
			updateView(isSelected, mWflFlatLayout, mWflFlatTxt, mWflFlatTimeTxt,
					null);
			break;
		case R.id.sf_dialog_choice_mix_wfl_lose_layout:
			isSelected = clickWfl(WinFlatLoseEnum.LOSE);
			updateView(isSelected, mWflLoseLayout, mWflLoseTxt,
					mWflLoseTimeTxt, null);
			break;

		// Let-point cases share WinFlatLoseEnum values with the plain group but go through
		// clickRqWfl, so they change only mRqWflSelectedList.
		case R.id.sf_dialog_choice_mix_rq_wfl_win_layout:
			isSelected = clickRqWfl(WinFlatLoseEnum.WIN);
			updateView(isSelected, mRqWflWinLayout, mRqWflWinTxt,
					mRqWflWinTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_rq_wfl_flat_layout:
			isSelected = clickRqWfl(WinFlatLoseEnum.FLAT);
			updateView(isSelected, mRqWflFlatLayout, mRqWflFlatTxt,
					mRqWflFlatTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_rq_wfl_lose_layout:
			isSelected = clickRqWfl(WinFlatLoseEnum.LOSE);
			updateView(isSelected, mRqWflLoseLayout, mRqWflLoseTxt,
					mRqWflLoseTimeTxt, null);
			break;

		// Total-goal cases toggle mTotalGoalSelectedList one goal count at a time.
		case R.id.sf_dialog_choice_mix_total_score_zero_layout:
			isSelected = clickTotalGoal(TotalGoalEnum.ZERO);
			updateView(isSelected, mTotalGoalZeroLayout, mTotalGoalZeroTxt,
					mTotalGoalZeroTimeTxt, null);
			break;

		case R.id.sf_dialog_choice_mix_total_score_one_layout:
			isSelected = clickTotalGoal(TotalGoalEnum.ONE);
			updateView(isSelected, mTotalGoalOneLayout, mTotalGoalOneTxt,
					mTotalGoalOneTimeTxt, null);
			break;

		case R.id.sf_dialog_choice_mix_total_score_two_layout:
			isSelected = clickTotalGoal(TotalGoalEnum.TWO);
			updateView(isSelected, mTotalGoalTwoLayout, mTotalGoalTwoTxt,
					mTotalGoalTwoTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_total_score_three_layout:
			isSelected = clickTotalGoal(TotalGoalEnum.THREE);
			updateView(isSelected, mTotalGoalThreeLayout, mTotalGoalThreeTxt,
					mTotalGoalThreeTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_total_score_four_layout:
			isSelected = clickTotalGoal(TotalGoalEnum.FOUR);
			updateView(isSelected, mTotalGoalFourLayout, mTotalGoalFourTxt,
					mTotalGoalFourTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_total_score_five_layout:
			isSelected = clickTotalGoal(TotalGoalEnum.FIVE);
			updateView(isSelected, mTotalGoalFiveLayout, mTotalGoalFiveTxt,
					mTotalGoalFiveTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_total_score_six_layout:
			isSelected = clickTotalGoal(TotalGoalEnum.SIX);
			updateView(isSelected, mTotalGoalSixLayout, mTotalGoalSixTxt,
					mTotalGoalSixTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_total_score_seven_layout:
			isSelected = clickTotalGoal(TotalGoalEnum.SEVEN);
			updateView(isSelected, mTotalGoalSevenLayout, mTotalGoalSevenTxt,
					mTotalGoalSevenTimeTxt, null);
			break;

		// Half/full cases each toggle one of the nine HalfFullWinEnum values.
		case R.id.sf_dialog_choice_mix_half_full_win_win_layout:
			isSelected = clickHalfFull(HalfFullWinEnum.WIN_WIN);
			updateView(isSelected, mHalfFullWinWinLayout, mHalfFullWinWinTxt,
					mHalfFullWinWinTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_half_full_win_flat_layout:
			isSelected = clickHalfFull(HalfFullWinEnum.WIN_FLAT);
			updateView(isSelected, mHalfFullWinFlatLayout, mHalfFullWinFlatTxt,
					mHalfFullWinFlatTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_half_full_win_lose_layout:
			isSelected = clickHalfFull(HalfFullWinEnum.WIN_LOSE);
			updateView(isSelected, mHalfFullWinLoseLayout,
					mHalfFullWinLoseTxt, mHalfFullWinLoseTimeTxt, null);
			break;

		case R.id.sf_dialog_choice_mix_half_full_flat_win_layout:
			isSelected = clickHalfFull(HalfFullWinEnum.FLAT_WIN);
			updateView(isSelected, mHalfFullFlatWinLayout,
					mHalfFullFlatWinTxt, mHalfFullFlatWinTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_half_full_flat_flat_layout:
			isSelected = clickHalfFull(HalfFullWinEnum.FLAT_FLAT);
			updateView(isSelected, mHalfFullFlatFlatLayout,
					mHalfFullFlatFlatTxt, mHalfFullFlatFlatTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_half_full_flat_lose_layout:
			isSelected = clickHalfFull(HalfFullWinEnum.FLAT_LOSE);
			updateView(isSelected, mHalfFullFlatLoseLayout,
					mHalfFullFlatLoseTxt, mHalfFullFlatLoseTimeTxt, null);
			break;

		case R.id.sf_dialog_choice_mix_half_full_lose_win_layout:
			isSelected = clickHalfFull(HalfFullWinEnum.LOSE_WIN);
			updateView(isSelected, mHalfFullLoseWinLayout,
					mHalfFullLoseWinTxt, mHalfFullLoseWinTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_half_full_lose_flat_layout:
			isSelected = clickHalfFull(HalfFullWinEnum.LOSE_FLAT);
			updateView(isSelected, mHalfFullLoseFlatLayout,
					mHalfFullLoseFlatTxt, mHalfFullLoseFlatTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_half_full_lose_lose_layout:
			isSelected = clickHalfFull(HalfFullWinEnum.LOSE_LOSE);
			updateView(isSelected, mHalfFullLoseLoseLayout,
					mHalfFullLoseLoseTxt, mHalfFullLoseLoseTimeTxt, null);
			break;

		// 比分都是胜
		case R.id.sf_dialog_choice_mix_score_win_one_zero_layout:
			// Score cases all go through clickScore, so every score pick lands in the single
			// mScoreSelectedList.
			isSelected = clickScore(ScoreEnum.WIN_ONE_ZERO);
			updateView(isSelected, mScoreWinOneZeroLayout, mScoreWinOneZeroTxt,
					mScoreWinOneZeroTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_two_zero_layout:
			isSelected = clickScore(ScoreEnum.WIN_TWO_ZERO);
			updateView(isSelected, mScoreWinTwoZeroLayout, mScoreWinTwoZeroTxt,
					mScoreWinTwoZeroTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_two_one_layout:
			isSelected = clickScore(ScoreEnum.WIN_TWO_ONE);
			updateView(isSelected, mScoreWinTwoOneLayout, mScoreWinTwoOneTxt,
					mScoreWinTwoOneTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_three_zero_layout:
			isSelected = clickScore(ScoreEnum.WIN_THREE_ZERO);
			updateView(isSelected, mScoreWinThreeZeroLayout,
					mScoreWinThreeZeroTxt, mScoreWinThreeZeroTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_three_one_layout:
			isSelected = clickScore(ScoreEnum.WIN_THREE_ONE);
			updateView(isSelected, mScoreWinThreeOneLayout,
					mScoreWinThreeOneTxt, mScoreWinThreeOneTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_three_two_layout:
			isSelected = clickScore(ScoreEnum.WIN_THREE_TWO);
			updateView(isSelected, mScoreWinThreeTwoLayout,
					mScoreWinThreeTwoTxt, mScoreWinThreeTwoTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_four_zero_layout:
			isSelected = clickScore(ScoreEnum.WIN_FOUR_ZERO);
			updateView(isSelected, mScoreWinFourZeroLayout,
					mScoreWinFourZeroTxt, mScoreWinFourZeroTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_four_one_layout:
			isSelected = clickScore(ScoreEnum.WIN_FOUR_ONE);
			updateView(isSelected, mScoreWinFourOneLayout,
					mScoreWinFourOneTxt, mScoreWinFourOneTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_four_two_layout:
			isSelected = clickScore(ScoreEnum.WIN_FOUR_TWO);
			updateView(isSelected, mScoreWinFourTwoLayout,
					mScoreWinFourTwoTxt, mScoreWinFourTwoTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_five_zero_layout:
			isSelected = clickScore(ScoreEnum.WIN_FIVE_ZERO);
			updateView(isSelected, mScoreWinFiveZeroLayout,
					mScoreWinFiveZeroTxt, mScoreWinFiveZeroTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_five_one_layout:
			isSelected = clickScore(ScoreEnum.WIN_FIVE_ONE);
			updateView(isSelected, mScoreWinFiveOneLayout,
					mScoreWinFiveOneTxt, mScoreWinFiveOneTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_five_two_layout:
			isSelected = clickScore(ScoreEnum.WIN_FIVE_TWO);
			updateView(isSelected, mScoreWinFiveTwoLayout,
					mScoreWinFiveTwoTxt, mScoreWinFiveTwoTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_win_other_layout:
			isSelected = clickScore(ScoreEnum.WIN_OTHERS);
			updateView(isSelected, mScoreWinOtherLayout, mScoreWinOtherTxt,
					mScoreWinOtherTimeTxt, null);
			break;

		// 比分-平
		case R.id.sf_dialog_choice_mix_score_flat_zero_layout:
			// Flat score taps toggle the FLAG_ constants in the same shared score list.
			isSelected = clickScore(ScoreEnum.FLAG_ZERO);
			updateView(isSelected, mScoreFlatZeroLayout, mScoreFlatZeroTxt,
					mScoreFlatZeroTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_flat_one_layout:
			isSelected = clickScore(ScoreEnum.FLAG_ONE);
			updateView(isSelected, mScoreFlatOneLayout, mScoreFlatOneTxt,
					mScoreFlatOneTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_flat_two_layout:
			isSelected = clickScore(ScoreEnum.FLAG_TWO);
			updateView(isSelected, mScoreFlatTwoLayout, mScoreFlatTwoTxt,
					mScoreFlatTwoTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_flat_three_layout:
			isSelected = clickScore(ScoreEnum.FLAG_THREE);
			updateView(isSelected, mScoreFlatThreeLayout, mScoreFlatThreeTxt,
					mScoreFlatThreeTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_flat_other_layout:
			isSelected = clickScore(ScoreEnum.FLAG_OTHERS);
			updateView(isSelected, mScoreFlatOtherLayout, mScoreFlatOtherTxt,
					mScoreFlatOtherTimeTxt, null);
			break;
		// 比分-负

		case R.id.sf_dialog_choice_mix_score_lose_zero_one_layout:
			// Lose score taps also toggle the shared score list, one LOSE_ constant per row.
			isSelected = clickScore(ScoreEnum.LOSE_ZERO_ONE);
			updateView(isSelected, mScoreLoseZeroOneLayout,
					mScoreLoseZeroOneTxt, mScoreLoseZeroOneTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_zero_two_layout:
			isSelected = clickScore(ScoreEnum.LOSE_ZERO_TWO);
			updateView(isSelected, mScoreLoseZeroTwoLayout,
					mScoreLoseZeroTwoTxt, mScoreLoseZeroTwoTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_one_two_layout:
			isSelected = clickScore(ScoreEnum.LOSE_ONE_TWO);
			updateView(isSelected, mScoreLoseOneTwoLayout,
					mScoreLoseOneTwoTxt, mScoreLoseOneTwoTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_zero_three_layout:
			isSelected = clickScore(ScoreEnum.LOSE_ZERO_THREE);
			updateView(isSelected, mScoreLoseZeroThreeLayout,
					mScoreLoseZeroThreeTxt, mScoreLoseZeroThreeTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_one_three_layout:
			isSelected = clickScore(ScoreEnum.LOSE_ONE_THREE);
			updateView(isSelected, mScoreLoseOneThreeLayout,
					mScoreLoseOneThreeTxt, mScoreLoseOneThreeTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_two_three_layout:
			isSelected = clickScore(ScoreEnum.LOSE_TWO_THREE);
			updateView(isSelected, mScoreLoseTwoThreeLayout,
					mScoreLoseTwoThreeTxt, mScoreLoseTwoThreeTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_zero_four_layout:
			isSelected = clickScore(ScoreEnum.LOSE_ZERO_FOUR);
			updateView(isSelected, mScoreLoseZeroFourLayout,
					mScoreLoseZeroFourTxt, mScoreLoseZeroFourTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_one_four_layout:
			isSelected = clickScore(ScoreEnum.LOSE_ONE_FOUR);
			updateView(isSelected, mScoreLoseOneFourLayout,
					mScoreLoseOneFourTxt, mScoreLoseOneFourTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_two_four_layout:
			isSelected = clickScore(ScoreEnum.LOSE_TWO_FOUR);
			updateView(isSelected, mScoreLoseTwoFourLayout,
					mScoreLoseTwoFourTxt, mScoreLoseTwoFourTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_zero_five_layout:
			isSelected = clickScore(ScoreEnum.LOSE_ZERO_FIVE);
			updateView(isSelected, mScoreLoseZeroFiveLayout,
					mScoreLoseZeroFiveTxt, mScoreLoseZeroFiveTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_one_five_layout:
			isSelected = clickScore(ScoreEnum.LOSE_ONE_FIVE);
			updateView(isSelected, mScoreLoseOneFiveLayout,
					mScoreLoseOneFiveTxt, mScoreLoseOneFiveTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_two_five_layout:
			isSelected = clickScore(ScoreEnum.LOSE_TWO_FIVE);
			updateView(isSelected, mScoreLoseTwoFiveLayout,
					mScoreLoseTwoFiveTxt, mScoreLoseTwoFiveTimeTxt, null);
			break;
		case R.id.sf_dialog_choice_mix_score_lose_other_layout:
			isSelected = clickScore(ScoreEnum.LOSE_OTHERS);
			updateView(isSelected, mScoreLoseOtherLayout, mScoreLoseOtherTxt,
					mScoreLoseOtherTimeTxt, null);
			break;

		// Finishing without setResult leaves the caller with RESULT_CANCELED, and the picks made
		// on this screen are discarded.
		case R.id.choice_address_cancle:
			finish();
			break;

		case R.id.choice_address_confirm:
			// The lists go out as Serializable ArrayLists under the same keys initData read them
			// from, so a caller can pass the result back in to reopen the screen with the same
			// picks.
			Intent data = new Intent();
			data.putExtra(EXTRA_ID, mId);
			data.putExtra(EXTRA_SELECTED_WFL, mWflSelectedList);
			data.putExtra(EXTRA_SELECTED_WFL_RQ, mRqWflSelectedList);
			data.putExtra(EXTRA_SELECTED_SCORE, mScoreSelectedList);
			data.putExtra(EXTRA_SELECTED_TOAL_GOAL, mTotalGoalSelectedList);
			data.putExtra(EXTRA_SELECTED_HALF_FULL, mHalfFullSelectedList);
			// RESULT_OK is set before finishing. The times arrays, team names and let point are
			// not part of the result.
			setResult(RESULT_OK, data);
			finish();

			break;
		}
	}

}

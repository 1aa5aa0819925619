/*
 * Dialog-style screen where the user picks options for one basketball match across four groups:
 * wfl win/lose, rq win/lose, twelve point-gap bands and big/small size. initData reads each
 * group's odds array and previously chosen enums from the launching Intent, then paints every
 * option through updateView. A tap goes through the matching click method, which flips that enum
 * in its list and returns the new state to updateView for repainting. The four selection lists are
 * the shared state; confirm returns them with the match id as RESULT_OK, while cancel closes
 * without setting a result. initView must run before initData, because initData writes into the
 * views it finds.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;

/**
 * Each choice is a LinearLayout holding a key TextView and a value TextView that carries the odds;
 * one field triple exists per option.
 */
public class SBDialogChoiceMixActivity extends BasicActivity implements View.OnClickListener {
    private static final String TAG = "SBDialogChoiceMixActivity";
    /**
     * The same key serves as input and output for the id and the four selected lists: the caller
     * sends prior choices under them, and confirm returns the edited lists under the same names.
     */
    public static final String EXTRA_PRESET = "preset";
    public static final String EXTRA_TIMES_WFL = "wflTimes";
    public static final String EXTRA_TIMES_WFL_RQ = "wflRqTimes";
    public static final String EXTRA_TIMES_GAP = "gapTimes";
    public static final String EXTRA_TIMES_SIZE = "sizeTimes";
    public static final String EXTRA_SELECTED_WFL = "selectedDataWfl";
    public static final String EXTRA_SELECTED_WFL_RQ = "selectedDataWflRq";
    public static final String EXTRA_SELECTED_GAP = "selectedDataGap";
    public static final String EXTRA_SELECTED_SIZE = "selectedDataSize";
    public static final String EXTRA_VS1_NAME = "vs1Name";
    public static final String EXTRA_VS2_NAME = "vs2Name";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_LET_POINT = "letPoint";

    private TextView mVs1NameTxt;
    private TextView mVs2NameTxt;
    private TextView mLetPointTxt;
    private String mId;
    /**
     * Read from the "isDan" extra in initData, and only used by updateView to pick the highlight
     * background for selected options.
     */
    private boolean isDan = false;// 是否属于胆码编辑

    private LinearLayout mWlLoseLayout;
    private TextView mWlLoseTxt;
    private TextView mWlLoseTimeTxt;

    private LinearLayout mWlWinLayout;
    private TextView mWlWinTxt;
    private TextView mWlWinTimeTxt;

    private LinearLayout mRqWlLoseLayout;
    private TextView mRqWlLoseTxt;
    private TextView mRqWlLoseTimeTxt;

    private LinearLayout mRqWlWinLayout;
    private TextView mRqWlWinTxt;
    private TextView mRqWlWinTimeTxt;

    private LinearLayout mGapWinOneLayout;
    private TextView mGapWinOneTxt;
    private TextView mGapWinOneTimeTxt;

    private LinearLayout mGapWinSixLayout;
    private TextView mGapWinSixTxt;
    private TextView mGapWinSixTimeTxt;

    private LinearLayout mGapWinElevenLayout;
    private TextView mGapWinElevenTxt;
    private TextView mGapWinElevenTimeTxt;

    private LinearLayout mGapWinSixTeenLayout;
    private TextView mGapWinSixTeenTxt;
    private TextView mGapWinSixTeenTimeTxt;

    private LinearLayout mGapWinTwentyOneLayout;
    private TextView mGapWinTwentyOneTxt;
    private TextView mGapWinTwentyOneTimeTxt;

    private LinearLayout mGapWinTwentySixLayout;
    private TextView mGapWinTwentySixTxt;
    private TextView mGapWinTwentySixTimeTxt;

    private LinearLayout mGapLoseOneLayout;
    private TextView mGapLoseOneTxt;
    private TextView mGapLoseOneTimeTxt;

    private LinearLayout mGapLoseSixLayout;
    private TextView mGapLoseSixTxt;
    private TextView mGapLoseSixTimeTxt;

    private LinearLayout mGapLoseElevenLayout;
    private TextView mGapLoseElevenTxt;
    private TextView mGapLoseElevenTimeTxt;

    private LinearLayout mGapLoseSixTeenLayout;
    private TextView mGapLoseSixTeenTxt;
    private TextView mGapLoseSixTeenTimeTxt;

    private LinearLayout mGapLoseTwentyOneLayout;
    private TextView mGapLoseTwentyOneTxt;
    private TextView mGapLoseTwentyOneTimeTxt;

    private LinearLayout mGapLoseTwentySixLayout;
    private TextView mGapLoseTwentySixTxt;
    private TextView mGapLoseTwentySixTimeTxt;

    private LinearLayout mSizeBigLayout;
    private TextView mSizeBigTxt;
    private TextView mSizeBigTimesTxt;

    private LinearLayout mSizeSmallLayout;
    private TextView mSizeSmallTxt;
    private TextView mSizeSmallTimesTxt;

    private TextView mPresetTxt;

    /**
     * Odds arrays from the Intent. In the wfl and rq arrays, index 0 is WIN and index 1 is LOSE.
     * In the size array, 0 is BIG and 1 is SMALL. The gap array holds the six WIN bands at 0..5
     * and the six LOSE bands at 6..11, in the order used by initData.
     */
    private String[] mWflTimes;
    private String[] mRqWflTimes;
    private String[] mGapTimes;
    private String[] mSizeTimes;

    /**
     * Current selections, edited in place by the click methods and returned on confirm. A toggle
     * only adds an enum when it is absent, so a list never gains a duplicate through clicks.
     */
    private ArrayList<WinLoseEnum> mWflSelectedList;
    private ArrayList<WinLoseEnum> mRqWflSelectedList;
    private ArrayList<GapEnum> mGapSelectedList;
    private ArrayList<SizeEnum> mSizeSelectedList;
    
    
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sb_dialog_choice_mix);
        super.onCreate(savedInstanceState);

        // Sizes the window as a share of screen width. Finish-on-touch-outside is turned off so
        // the dialog closes only through confirm or cancel; that method exists only from API 11,
        // hence the version check.
        SystemUtil.setDialogActiviWidthPercent(this);
        if (Build.VERSION.SDK_INT >= 11) {
            this.setFinishOnTouchOutside(false);
        }
    }

    @Override
    protected void initView() {
        // Every option layout gets this activity as its click listener, and onClick tells the
        // options apart by view id. Setting the listener also makes the layout clickable, so
        // initData's setClickable(false) for unsold groups only works because it runs after this
        // method.
        mVs1NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_vs1_name_txt);
        mVs2NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_vs2_name_txt);
        mLetPointTxt = (TextView) findViewById(R.id.sf_dialog_choice_mix_let_point_txt);
        mWlLoseLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_mix_wl_lose_layout);
        mWlLoseLayout.setOnClickListener(this);
        mWlLoseTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_wl_lose_key);
        mWlLoseTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_wl_lose_value);

        mWlWinLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_mix_wl_win_layout);
        mWlWinLayout.setOnClickListener(this);
        mWlWinTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_wl_win_key);
        mWlWinTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_wl_win_value);

        mRqWlWinLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_mix_rq_wl_win_layout);
        mRqWlWinLayout.setOnClickListener(this);
        mRqWlWinTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_rq_wl_win_key);
        mRqWlWinTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_rq_wl_win_value);

        mRqWlLoseLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_mix_rq_wl_lose_layout);
        mRqWlLoseLayout.setOnClickListener(this);
        mRqWlLoseTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_rq_wl_lose_key);
        mRqWlLoseTimeTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_rq_wl_lose_value);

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
        
        mSizeBigLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_mix_size_big_layout);
        mSizeBigLayout.setOnClickListener(this);
        mSizeBigTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_size_big_key);
        mSizeBigTimesTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_size_big_value);

        mSizeSmallLayout = (LinearLayout) findViewById(R.id.sb_dialog_choice_mix_size_samll_layou);
        mSizeSmallLayout.setOnClickListener(this);
        mSizeSmallTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_size_samll_key);
        mSizeSmallTimesTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_size_samll_value);

        mPresetTxt = (TextView) findViewById(R.id.sb_dialog_choice_mix_preset_txt);
        mPresetTxt.setVisibility(View.VISIBLE);
        // The preset extra is formatted into the sb_preset_total string. A missing extra reaches
        // the format as null.
        String preset = getIntent().getStringExtra(EXTRA_PRESET);
        mPresetTxt.setText(getString(R.string.sb_preset_total, preset));

        // Confirm and cancel share the same onClick as the options.
        this.findViewById(R.id.choice_address_confirm).setOnClickListener(this);
        this.findViewById(R.id.choice_address_cancle).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The id is kept only so confirm can echo it back, letting the caller match the result to
        // the row that opened the dialog.
        mId = this.getIntent().getStringExtra(EXTRA_ID);
        String vs1Name = this.getIntent().getStringExtra(EXTRA_VS1_NAME);
        String vs2Name = this.getIntent().getStringExtra(EXTRA_VS2_NAME);
        String letPoint = this.getIntent().getStringExtra(EXTRA_LET_POINT);
        String error = getIntent().getStringExtra("unSupport");
        boolean isDanGuan = getIntent().getBooleanExtra("isDanGuan", true);
        isDan = getIntent().getBooleanExtra("isDan", false);

        mVs1NameTxt.setText(vs1Name);
        mVs2NameTxt.setText(vs2Name);
        // The hint is built from the first team name and the letPoint extra through a format
        // string.
        mLetPointTxt.setText(this.getString(R.string.jclq_choice_mix_rq_tips, vs1Name, letPoint));

        // wfl
        mWflTimes = this.getIntent().getStringArrayExtra(EXTRA_TIMES_WFL);
        // A missing array, or one whose win and lose entries are both empty, marks both wfl
        // options as not on sale. Their key text is replaced and clicks are disabled. When at
        // least one odd exists, both value views are shown with their odds.
        if(mWflTimes == null){
            mWlLoseLayout.setClickable(false);
            mWlLoseTxt.setText("未开售");
            mWlWinLayout.setClickable(false);
            mWlWinTxt.setText("未开售");
        }else{
            String wflLoseTime = mWflTimes[1];
            String wflWinTime = mWflTimes[0];
            if(TextUtils.isEmpty(wflLoseTime) && TextUtils.isEmpty(wflWinTime)){
                mWlLoseLayout.setClickable(false);
                mWlLoseTxt.setText("未开售");
                mWlWinLayout.setClickable(false);
                mWlWinTxt.setText("未开售");
            }else{
                mWlLoseTimeTxt.setVisibility(View.VISIBLE);
                mWlLoseTimeTxt.setText(wflLoseTime);   
                mWlWinTimeTxt.setVisibility(View.VISIBLE);
                mWlWinTimeTxt.setText(wflWinTime);
            }
        }

        // rqwfl
        mRqWflTimes = this.getIntent().getStringArrayExtra(EXTRA_TIMES_WFL_RQ);
        // Same test as the wfl group. In the sold case only the value views are made visible here;
        // their odds text is written by updateView below.
        if(mRqWflTimes == null){
            mRqWlLoseLayout.setClickable(false);
            mRqWlLoseTxt.setText("未开售");
            mRqWlWinLayout.setClickable(false);
            mRqWlWinTxt.setText("未开售");
        }else{
            String rqWflLoseTime = mRqWflTimes[1];
            String rqWflWinTime = mRqWflTimes[0];
            if(TextUtils.isEmpty(rqWflLoseTime) && TextUtils.isEmpty(rqWflWinTime)){
                mRqWlLoseLayout.setClickable(false);
                mRqWlLoseTxt.setText("未开售");
                mRqWlWinLayout.setClickable(false);
                mRqWlWinTxt.setText("未开售");
            }else{
                Log.i("datata",rqWflLoseTime+"::"+rqWflWinTime);
                mRqWlLoseTimeTxt.setVisibility(View.VISIBLE);
                mRqWlWinTimeTxt.setVisibility(View.VISIBLE);
            }
        }

        // The selected lists arrive as Serializable extras and are cast to typed lists. A missing
        // extra becomes an empty list, so later contains, add and remove calls never see null.
        mWflSelectedList = (ArrayList<WinLoseEnum>) this.getIntent().getSerializableExtra(EXTRA_SELECTED_WFL);
        
        if (mWflSelectedList == null) {
            mWflSelectedList = new ArrayList<>();
        }

        // rqwfl selected
        mRqWflSelectedList = (ArrayList<WinLoseEnum>) this.getIntent().getSerializableExtra(EXTRA_SELECTED_WFL_RQ);
        
        if (mRqWflSelectedList == null) {
            mRqWflSelectedList = new ArrayList<>();
        }
        for (int i = 0; i < mRqWflSelectedList.size(); i++) {
            Log.d(TAG, "initData: " + mRqWflSelectedList.get(i));
        }
        // Initial paint for each option: whether its enum is in the selected list decides the
        // colours, and the odds string from the array fills the value view. For example, with wfl
        // odds {"1.50","2.30"} and a selection of [WIN], the win layout is highlighted and shows
        // 1.50, while the lose layout stays grey and shows 2.30.
        updateView(mWflSelectedList.contains(WinLoseEnum.WIN), mWlWinLayout, mWlWinTxt, mWlWinTimeTxt, mWflTimes[0]);
        updateView(mWflSelectedList.contains(WinLoseEnum.LOSE), mWlLoseLayout, mWlLoseTxt, mWlLoseTimeTxt, mWflTimes[1]);
        updateView(mRqWflSelectedList.contains(WinLoseEnum.WIN), mRqWlWinLayout, mRqWlWinTxt, mRqWlWinTimeTxt, mRqWflTimes[0]);
        updateView(mRqWflSelectedList.contains(WinLoseEnum.LOSE), mRqWlLoseLayout, mRqWlLoseTxt, mRqWlLoseTimeTxt, mRqWflTimes[1]);

        
     // Gap
        mGapTimes = this.getIntent().getStringArrayExtra(EXTRA_TIMES_GAP);
        Log.d(TAG, "initData: "+ mGapTimes[6]);
        mGapSelectedList = (ArrayList<GapEnum>) this.getIntent().getSerializableExtra(EXTRA_SELECTED_GAP);

        if (mGapSelectedList == null) {
            mGapSelectedList = new ArrayList<>();
        }
        // Gap options map one-to-one onto array slots: win bands use 0..5 and lose bands use
        // 6..11. The layouts with "six" and "fifteen" in their ids carry FIVE_TEN and
        // SIXTEEN_TWENTY, so the enum names, not the field names, tell which band a view is.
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
        
        // size
        mSizeTimes = this.getIntent().getStringArrayExtra(EXTRA_TIMES_SIZE);
        // Unlike the other groups, the sold branch writes fixed labels into the key views, meaning
        // big points and small points. The odds go into the value views through updateView below.
        if(mSizeTimes == null){
            mSizeBigLayout.setClickable(false);
            mSizeBigTxt.setText("未开售");
            mSizeSmallLayout.setClickable(false);
            mSizeSmallTxt.setText("未开售");
        }else{
            String sizeBigTime = mSizeTimes[0];
            String sizeSmallTime = mSizeTimes[1];
            if(TextUtils.isEmpty(sizeBigTime) && TextUtils.isEmpty(sizeSmallTime)){
                mSizeBigLayout.setClickable(false);
                mSizeBigTxt.setText("未开售");
                mSizeSmallLayout.setClickable(false);
                mSizeSmallTxt.setText("未开售");
            }else{
                mSizeBigTxt.setVisibility(View.VISIBLE);
                mSizeBigTxt.setText("大分");
                mSizeSmallTxt.setVisibility(View.VISIBLE);
                mSizeSmallTxt.setText("小分");
            }
        }
        mSizeSelectedList = (ArrayList<SizeEnum>) this.getIntent().getSerializableExtra(EXTRA_SELECTED_SIZE);

        if (mSizeSelectedList == null) {
            mSizeSelectedList = new ArrayList<>();
        }

        updateView(mSizeSelectedList.contains(SizeEnum.BIG), mSizeBigLayout, mSizeBigTxt, mSizeBigTimesTxt, mSizeTimes[0]);
        updateView(mSizeSelectedList.contains(SizeEnum.SMALL), mSizeSmallLayout, mSizeSmallTxt, mSizeSmallTimesTxt, mSizeTimes[1]);
        
    }

    /**
     * Paints one option from a boolean. A selected option gets the dan background when isDan is
     * true and the red shape otherwise, with white text in both views. An unselected option gets
     * the unselected background and two grey tones. The value text is only replaced when times is
     * non-empty. That lets onClick pass null to restyle a tap while keeping the odds set during
     * initData, for example "1.50" stays after toggling.
     */
    private void updateView(boolean isSelected, LinearLayout layout, TextView tv1, TextView tv2, String times) {
        if (isSelected) {
            if (isDan) {
                layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
            } else {
                layout.setBackgroundResource(R.drawable.shape_result_pay_all_red);
            }
            
            tv1.setTextColor(getResources().getColor(R.color.white));
            tv2.setTextColor(getResources().getColor(R.color.white));
        } else {
            layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
            tv1.setTextColor(getResources().getColor(R.color.gray_lottery_end_time));
            tv2.setTextColor(getResources().getColor(R.color.gray_mixture));
        }
        if (!StringUtil.isNullOrEmpty(times)) {
            tv2.setText(times);
        }
    }

    /**
     * Toggle for the wfl list. It returns true when the enum was just added and false when it was
     * removed, so the result can go straight to updateView. Example: with [WIN], clicking WIN
     * removes it and returns false, and clicking LOSE adds it, giving [WIN, LOSE], and returns
     * true.
     */
    private boolean clickWfl(WinLoseEnum entity) {
        boolean isSelected = true;
        // The loop logs the whole list once per element. It does not read the list's order or
        // change it.
        for (int i = 0; i < mWflSelectedList.size(); i++) {
            Log.d(TAG, "clickWfl: " + mWflSelectedList+entity);
        }
        if (mWflSelectedList.contains(entity)) {
            mWflSelectedList.remove(entity);
            
            isSelected = false;
        } else {
            mWflSelectedList.add(entity);
        }
        return isSelected;
    }

    /**
     * Same add-or-remove toggle as clickWfl, applied to the rq list without logging.
     */
    private boolean clickRqWfl(WinLoseEnum entity) {
        boolean isSelected = true;
        if (mRqWflSelectedList.contains(entity)) {
            mRqWflSelectedList.remove(entity);
            isSelected = false;
        } else {
            mRqWflSelectedList.add(entity);
        }
        return isSelected;
    }

    /**
     * Toggle for the gap list. Any number of bands, win or lose, can be selected together, since
     * nothing here clears other entries.
     */
    private boolean clickGap(GapEnum entity) {
        boolean isSelected = true;
        if (mGapSelectedList.contains(entity)) {
            mGapSelectedList.remove(entity);
            isSelected = false;
        } else {
            mGapSelectedList.add(entity);
        }
        return isSelected;
    }

    /**
     * Toggle for the size list. BIG and SMALL are independent, so both may end up selected at
     * once.
     */
    private boolean clickSize(SizeEnum entity) {
        boolean isSelected = true;
        if (mSizeSelectedList.contains(entity)) {
            mSizeSelectedList.remove(entity);
            isSelected = false;
        } else {
            mSizeSelectedList.add(entity);
        }
        return isSelected;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Puts all four lists into the result Intent as Serializable ArrayLists, along with the
        // id, including lists left empty. The caller receives them under the same keys it used to
        // send prior choices.
        case R.id.choice_address_confirm: {// 确定
            Intent data = new Intent();
            data.putExtra(EXTRA_ID, mId);
            data.putExtra(EXTRA_SELECTED_WFL, mWflSelectedList);
            data.putExtra(EXTRA_SELECTED_WFL_RQ, mRqWflSelectedList);
            data.putExtra(EXTRA_SELECTED_GAP, mGapSelectedList);
            data.putExtra(EXTRA_SELECTED_SIZE, mSizeSelectedList);
            SBDialogChoiceMixActivity.this.setResult(RESULT_OK, data);
            finish();
        }
            break;
        // Finishing without setResult leaves the caller with RESULT_CANCELED, so the caller's own
        // selections are not replaced.
        case R.id.choice_address_cancle: // 取消
            finish();
            break;
        // Each option case first toggles its enum, then repaints only that layout. Passing null as
        // times keeps the odds already displayed. Layouts disabled by initData never reach these
        // cases.
        case R.id.sb_dialog_choice_mix_wl_lose_layout: 
            updateView(clickWfl(WinLoseEnum.LOSE), mWlLoseLayout, mWlLoseTxt, mWlLoseTimeTxt, null);
            break;
        case R.id.sb_dialog_choice_mix_wl_win_layout: 
            updateView(clickWfl(WinLoseEnum.WIN), mWlWinLayout, mWlWinTxt, mWlWinTimeTxt, null);
            break;
        case R.id.sb_dialog_choice_mix_rq_wl_win_layout: 
            updateView(clickRqWfl(WinLoseEnum.WIN), mRqWlWinLayout, mRqWlWinTxt, mRqWlWinTimeTxt, null);
            break;
        case R.id.sb_dialog_choice_mix_rq_wl_lose_layout: 
            updateView(clickRqWfl(WinLoseEnum.LOSE), mRqWlLoseLayout, mRqWlLoseTxt, mRqWlLoseTimeTxt, null);
            break;
        case R.id.sb_dialog_choice_mix_size_big_layout: 
            updateView(clickSize(SizeEnum.BIG), mSizeBigLayout, mSizeBigTxt, mSizeBigTimesTxt, null);
            break;
        case R.id.sb_dialog_choice_mix_size_samll_layou: 
            updateView(clickSize(SizeEnum.SMALL), mSizeSmallLayout, mSizeSmallTxt, mSizeSmallTimesTxt, null);
            break;
        case R.id.sb_dialog_choice_gap_win_one_layout:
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

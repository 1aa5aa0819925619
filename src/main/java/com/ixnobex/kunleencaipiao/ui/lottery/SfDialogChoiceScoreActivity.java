/*
 * Shows a dialog-styled screen where the user picks any number of exact-score outcomes for one
 * match, split into home-win, draw and away-win groups, and returns them to the caller. Three
 * radio buttons switch which of three grids is visible. Each grid has its own adapter over one
 * group of scores, but all three adapters read and write the single list mSelectedList, so
 * confirming returns picks from every group at once, including those on grids not currently shown.
 * The intent supplies the match id, team names, an odds array and earlier picks; initView must run
 * before initData, which fills the name views.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球 - 比分选择对话框
 */
public class SfDialogChoiceScoreActivity extends BasicActivity implements
        View.OnClickListener {

    /**
     * Tag for the LogUtil messages written when the radio choice changes.
     */
    private static final String TAG = "SfDialogChoiceScoreActivity";
    
    /**
     * Same key strings as the half/full dialog; id and selectedData serve both for reading the
     * request and for writing the result.
     */
    public static final String EXTRA_VS1_NAME = "vs1Name";
    public static final String EXTRA_VS2_NAME = "vs2Name";
    public static final String EXTRA_TIMES = "times";
    public static final String EXTRA_SELECTED_DATA = "selectedData";
    public static final String EXTRA_ID = "id";

    private String mId;                 //场次id
    
    private TextView mVs1NameTxt;       //主队名称
    private TextView mVs2NameTxt;       //客队名称
    private RadioGroup mRadioGrp;       //主胜、平局、客胜单选控件组
    private RadioButton mRadioBtnWin;   //主胜单选
    private RadioButton mRadioBtnFlag;  //平局单选
    private RadioButton mRadioBtnLose;  //客胜单选
    private GridView mGridViewWin;      //主胜
    private GridView mGridViewFlag;     //平局
    private GridView mGridViewLose;     //客胜
    private SfDialogChoiceScoreAdapter mAdapterWin;     //主胜
    private SfDialogChoiceScoreAdapter mAdapterFlag;    //平局
    private SfDialogChoiceScoreAdapter mAdapterLose;    //客胜

    /**
     * Shared by all three adapters. Toggling checks contains before add, so a score never appears
     * twice; the list is replaced by the caller's list when one is passed in.
     */
    private ArrayList<ScoreEnum> mSelectedList = new ArrayList<ScoreEnum>();   //保存用户的选择
    /**
     * Looked up by each score's getIndex rather than by grid position, so one array serves all
     * three grids and must reach the largest index.
     */
    private String[] mScoreTimes;

    @SuppressLint("NewApi")
    @Override
    public void onCreate (Bundle savedInstanceState) {
        setContentView(R.layout.sf_dialog_choice_score);
        // The layout is set before super.onCreate so its views already exist if the base class
        // looks them up during startup.
        super.onCreate(savedInstanceState);
        //设置对话框宽度, 高度自适应
        SystemUtil.setDialogActiviWidthPercent(this);
        //外部不能关闭对话框
        if (Build.VERSION.SDK_INT >= 11) {
            // setFinishOnTouchOutside only exists from API 11, which is what the SDK check and the
            // NewApi suppression on onCreate account for.
            setFinishOnTouchOutside(false);
        }
    }
    
    @Override
    protected void initView () {
        mVs1NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_score_vs1_name);
        mVs2NameTxt = (TextView) findViewById(R.id.sf_dialog_choice_score_vs2_name);
        mRadioGrp = (RadioGroup) findViewById(R.id.sp_dialog_choice_score_radio_group);
        //默认选择主胜
        mRadioBtnWin = (RadioButton) findViewById(R.id.sp_dialog_choice_score_radio_btn_win);
        // Checked before the listener is attached, so this fires no visibility switch; which grid
        // shows at start is left to the layout.
        mRadioBtnWin.setChecked(true);
        mRadioBtnFlag = (RadioButton) findViewById(R.id.sp_dialog_choice_score_radio_btn_flag);
        mRadioBtnLose = (RadioButton) findViewById(R.id.sp_dialog_choice_score_radio_btn_lose);
        // The listener only reads the grid fields when the choice changes, which happens after the
        // assignments below, so registering it before the grids are found still gives it non-null
        // grids.
        mRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil.d(TAG, "onCheckedChanged, checkedId: " + checkedId);
                // Each choice leaves exactly one grid visible; GONE rather than INVISIBLE so the
                // hidden grids take no space. For example, tapping draw shows mGridViewFlag and
                // hides the win and lose grids, while picks made on those grids stay in
                // mSelectedList.
                if (checkedId == mRadioBtnWin.getId()) {
                    LogUtil.d(TAG, "切换到 主胜...");
                    mGridViewWin.setVisibility(View.VISIBLE);
                    mGridViewFlag.setVisibility(View.GONE);
                    mGridViewLose.setVisibility(View.GONE);
                } else if (checkedId == mRadioBtnFlag.getId()) {
                    LogUtil.d(TAG, "切换到 平局...");
                    mGridViewWin.setVisibility(View.GONE);
                    mGridViewFlag.setVisibility(View.VISIBLE);
                    mGridViewLose.setVisibility(View.GONE);
                } else if (checkedId == mRadioBtnLose.getId()) {
                    LogUtil.d(TAG, "切换到 客胜...");
                    mGridViewWin.setVisibility(View.GONE);
                    mGridViewFlag.setVisibility(View.GONE);
                    mGridViewLose.setVisibility(View.VISIBLE);
                }
            }
        });
        mGridViewWin = (GridView) findViewById(R.id.sp_dialog_choice_score_gridview_win);
        mGridViewFlag = (GridView) findViewById(R.id.sp_dialog_choice_score_gridview_flag);
        mGridViewLose = (GridView) findViewById(R.id.sp_dialog_choice_score_gridview_lose);
        // Each adapter gets its own score group, but the selection list and odds array it reads
        // belong to the activity and are shared by all three.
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
    protected void initData () {
        // Missing extras give null strings; a null name leaves the layout's text in place, and a
        // null odds array leaves the odds cells unset.
        mId = getIntent().getStringExtra(EXTRA_ID);
        String vs1Name = getIntent().getStringExtra(EXTRA_VS1_NAME);
        String vs2Name = getIntent().getStringExtra(EXTRA_VS2_NAME);
        mScoreTimes = getIntent().getStringArrayExtra(EXTRA_TIMES);
        // The unchecked cast assumes the caller stored an ArrayList of scores under this key; when
        // the extra is absent, the empty default list is kept.
        ArrayList<ScoreEnum> selectedData = (ArrayList<ScoreEnum>) getIntent().getSerializableExtra(EXTRA_SELECTED_DATA);
        if (selectedData != null) {
            mSelectedList = selectedData;
        }
        
        if (vs1Name != null) {
            mVs1NameTxt.setText(vs1Name);
        }
        if (vs2Name != null) {
            mVs2NameTxt.setText(vs2Name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Cancel finishes without setResult, so the caller receives RESULT_CANCELED with no data
        // and the toggles made here are not returned.
        case R.id.sf_dialog_choice_score_btn_cancle:    //关闭对话框
            finish();
            break;
        case R.id.sf_dialog_choice_score_btn_confirm:   //确认选择
            // Confirm returns the id with every pick from all three groups, or an empty list if
            // the user cleared them all.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_ID, mId);
            intent.putExtra(EXTRA_SELECTED_DATA, mSelectedList);
            setResult(Activity.RESULT_OK, intent);
            finish();
            break;
        default:
            break;
        }
    }
    
    /**
     * 适配器
     */
    public class SfDialogChoiceScoreAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * The score group this grid shows; getCount, getItem and getView all index into it by grid
         * position.
         */
        private List<ScoreEnum> mData;
        
        public SfDialogChoiceScoreAdapter (Context context, List<ScoreEnum> data) {
            mContext = context;
            mData = data;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Reuses the half/full dialog's cell layout and view ids, so both dialogs share
                // the same cell structure.
                convertView = View.inflate(mContext, R.layout.sf_dialog_choice_half_full_item, null);
                holder = new ViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.sf_dialog_choice_half_full_item_layout);
                holder.nameTxt = (TextView) convertView.findViewById(R.id.sf_dialog_choice_half_full_item_name);
                holder.timesTxt = (TextView) convertView.findViewById(R.id.sf_dialog_choice_half_full_item_times);
                convertView.setTag(holder);
            } else {
                // A recycled cell reuses the child views cached in its tag instead of searching
                // for them again.
                holder = (ViewHolder) convertView.getTag();
            }
            
            ScoreEnum enumInfo = mData.get(position);
            holder.nameTxt.setText(enumInfo.getName());
            if (mScoreTimes != null) {
                // For example, a score whose getIndex is 10 shows mScoreTimes[10], whichever of
                // the three grids holds it.
                holder.timesTxt.setText(mScoreTimes[enumInfo.getIndex()]);
            }
            
            Resources res = mContext.getResources();
            // Background and both colours are set in each branch because a recycled cell may still
            // carry the other state's look; selected cells look the same in all three grids.
            if (mSelectedList.contains(enumInfo)) { //已经选中
                holder.layout.setBackgroundResource(R.drawable.sport_football_result_item_selected);
                holder.nameTxt.setTextColor(res.getColor(R.color.white));
                holder.timesTxt.setTextColor(res.getColor(R.color.white));
            } else {
                holder.layout.setBackgroundResource(R.drawable.sport_football_result_item_normal);
                holder.nameTxt.setTextColor(res.getColor(R.color.black));
                holder.timesTxt.setTextColor(res.getColor(R.color.gray));
            }
            // A fresh listener is bound on every getView, so a recycled cell's click acts on the
            // score it now shows and not on the one it showed before.
            holder.layout.setOnClickListener(new OnLayoutClick(enumInfo, holder.layout, holder.nameTxt, holder.timesTxt));
            
            return convertView;
        }
        
        private class OnLayoutClick implements View.OnClickListener {

            private ScoreEnum enumInfo;
            private LinearLayout layout;
            private TextView nameTxt;
            private TextView timesTxt;
            
            public OnLayoutClick (ScoreEnum enumInfo, LinearLayout layout, TextView nameTxt, TextView timesTxt) {
                this.enumInfo = enumInfo;
                this.layout = layout;
                this.nameTxt = nameTxt;
                this.timesTxt = timesTxt;
            }
            
            @Override
            public void onClick(View v) {
                // Toggles membership and repaints just this cell in place, without
                // notifyDataSetChanged; these colours must match the ones getView uses, or a cell
                // would change look after scrolling or switching grids.
                if (mSelectedList.contains(enumInfo)) { //由选中状态变为未选中状态
                    mSelectedList.remove(enumInfo);
                    layout.setBackgroundResource(R.drawable.sport_football_result_item_normal);
                    nameTxt.setTextColor(mContext.getResources().getColor(R.color.black));
                    timesTxt.setTextColor(mContext.getResources().getColor(R.color.gray));
                } else {                                //由未选中状态变为选中状态
                    mSelectedList.add(enumInfo);
                    layout.setBackgroundResource(R.drawable.sport_football_result_item_selected);
                    nameTxt.setTextColor(mContext.getResources().getColor(R.color.white));
                    timesTxt.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }
    }
    
    /**
     * Cached child views of one grid cell, stored as that cell's tag.
     */
    private class ViewHolder {
        private LinearLayout layout;
        private TextView nameTxt;
        private TextView timesTxt;
    }

}

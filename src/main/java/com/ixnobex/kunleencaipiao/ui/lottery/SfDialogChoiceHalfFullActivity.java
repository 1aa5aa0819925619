/*
 * Shows a dialog-styled screen where the user toggles any number of half-time/full-time outcomes
 * for one match and returns them to the caller. The caller's intent supplies the match id, the two
 * team names, an odds array and any earlier picks. initView must run before initData, because
 * initData writes into the name views that initView finds. The grid adapter reads the shared list
 * mSelectedList to paint each cell, and each cell's click listener adds or removes its outcome in
 * that same list, so the confirm button simply hands the list back.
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
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球 - 半全场选择对话框
 */
public class SfDialogChoiceHalfFullActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Intent keys shared by the caller and this screen; the id and selectedData keys serve both
     * for reading the request and for writing the result, so the caller can match a reply to its
     * match.
     */
    public static final String EXTRA_VS1_NAME = "vs1Name";
    public static final String EXTRA_VS2_NAME = "vs2Name";
    public static final String EXTRA_TIMES = "times";
    public static final String EXTRA_SELECTED_DATA = "selectedData";
    public static final String EXTRA_ID = "id";

    private GridView mGridView;
    private TextView mVs1NameTxt;
    private TextView mVs2NameTxt;
    private SfDialogChoiceHalfFullAdapter mAdapter;

    /**
     * Current picks: empty at first, and replaced by the caller's list when one is passed in.
     * Toggling checks contains before add, so an outcome never appears twice.
     */
    private ArrayList<HalfFullWinEnum> mSelectedList = new ArrayList<HalfFullWinEnum>();
    /**
     * All outcomes shown in the grid, one cell per entry, in the order getValues returns them.
     */
    private List<HalfFullWinEnum> mData = HalfFullWinEnum.getValues();
    /**
     * Indexed by each outcome's getIndex rather than by grid position, so the array must reach the
     * largest index.
     */
    private String[] mHalfFullTimes;    //各胜负对应的赔率
    private String mId;
    /**
     * Read from the intent under the literal key isDan; it only changes which background a
     * selected cell gets.
     */
    private boolean isDan = false;      //是否胆模式, 默认不是

    @SuppressLint("NewApi")
    @Override
    public void onCreate (Bundle savedInstanceState) {
        // The layout is set before super.onCreate so its views already exist if the base class
        // looks them up during startup.
        setContentView(R.layout.sf_dialog_choice_half_full);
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
        mVs1NameTxt = (TextView) findViewById(R.id.sf_dialog_half_full_vs1_name);
        mVs2NameTxt = (TextView) findViewById(R.id.sf_dialog_half_full_vs2_name);
        mGridView = (GridView) findViewById(R.id.sf_dialog_half_full_gridview);
        mAdapter = new SfDialogChoiceHalfFullAdapter(this);
        mGridView.setAdapter(mAdapter);
        findViewById(R.id.sf_dialog_half_full_btn_confirm).setOnClickListener(this);
        findViewById(R.id.sf_dialog_half_full_btn_cancle).setOnClickListener(this);
    }
    
    @Override
    protected void initData () {
        // Missing extras give null strings and false for isDan; a null name leaves the layout's
        // text in place, and a null odds array leaves the odds cells unset.
        mId = getIntent().getStringExtra(EXTRA_ID);
        isDan = getIntent().getBooleanExtra("isDan", false);
        String vs1Name = getIntent().getStringExtra(EXTRA_VS1_NAME);
        String vs2Name = getIntent().getStringExtra(EXTRA_VS2_NAME);
        mHalfFullTimes = getIntent().getStringArrayExtra(EXTRA_TIMES);
        // The unchecked cast assumes the caller stored an ArrayList of outcomes under this key;
        // when the extra is absent, the empty default list is kept.
        ArrayList<HalfFullWinEnum> selectedData = (ArrayList<HalfFullWinEnum>) getIntent().getSerializableExtra(EXTRA_SELECTED_DATA);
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
        case R.id.sf_dialog_half_full_btn_cancle:   //取消
            finish();
            break;
        case R.id.sf_dialog_half_full_btn_confirm:  //确定
            // Confirm returns the id with the current picks, which may be an empty list if the
            // user cleared every cell.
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
     * Inner (non-static) so getView and the click listeners can read the activity's mData,
     * mHalfFullTimes, mSelectedList and isDan directly.
     */
    public class SfDialogChoiceHalfFullAdapter extends BaseAdapter {

        private Context mContext;
        
        public SfDialogChoiceHalfFullAdapter (Context context) {
            mContext = context;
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
            // A new cell is inflated and its child views cached in a ViewHolder tag; a recycled
            // cell reuses the cached views instead of searching for them again.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.sf_dialog_choice_half_full_item, null);
                holder = new ViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.sf_dialog_choice_half_full_item_layout);
                holder.nameTxt = (TextView) convertView.findViewById(R.id.sf_dialog_choice_half_full_item_name);
                holder.timesTxt = (TextView) convertView.findViewById(R.id.sf_dialog_choice_half_full_item_times);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            HalfFullWinEnum enumInfo = mData.get(position);
            holder.nameTxt.setText(enumInfo.getName());
            if (mHalfFullTimes != null) {
                // For example, an outcome whose getIndex is 3 shows mHalfFullTimes[3], whatever
                // grid position it sits at.
                holder.timesTxt.setText(mHalfFullTimes[enumInfo.getIndex()]);
            }
            
            Resources res = mContext.getResources();
            // Background and both colours are set in each branch because a recycled cell may still
            // carry the other state's look.
            if (mSelectedList.contains(enumInfo)) { //如果已经选中
                if (isDan) {    //胆模式下背景颜色不同
                    holder.layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                } else {
                    holder.layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                }
                holder.nameTxt.setTextColor(res.getColor(R.color.white));
                holder.timesTxt.setTextColor(res.getColor(R.color.white));
            } else {
                holder.layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                holder.nameTxt.setTextColor(res.getColor(R.color.font_black_102));
                holder.timesTxt.setTextColor(res.getColor(R.color.font_black_153));
            }
            
            // A fresh listener is bound on every getView, so a recycled cell's click acts on the
            // outcome it now shows and not on the one it showed before.
            holder.layout.setOnClickListener(new OnLayoutClick(enumInfo, holder.layout, holder.nameTxt, holder.timesTxt));
            
            return convertView;
        }
        
        private class OnLayoutClick implements View.OnClickListener {

            private HalfFullWinEnum enumInfo;
            private LinearLayout layout;
            private TextView nameTxt;
            private TextView timesTxt;
            
            public OnLayoutClick (HalfFullWinEnum enumInfo, LinearLayout layout, TextView nameTxt, TextView timesTxt) {
                this.enumInfo = enumInfo;
                this.layout = layout;
                this.nameTxt = nameTxt;
                this.timesTxt = timesTxt;
            }
            
            @Override
            public void onClick(View v) {
                // Toggles membership and repaints just this cell in place, without
                // notifyDataSetChanged; these colours must match the ones getView uses, or a cell
                // would change look after scrolling.
                if (mSelectedList.contains(enumInfo)) { //由选中状态变为未选中状态
                    mSelectedList.remove(enumInfo);
                    layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    nameTxt.setTextColor(mContext.getResources().getColor(R.color.font_black_102));
                    timesTxt.setTextColor(mContext.getResources().getColor(R.color.font_black_153));
                } else {                                //由未选中状态变为选中状态
                    mSelectedList.add(enumInfo);
                    if (isDan) {                        //如果是胆模式, 背景颜色不同
                        layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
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

/*
 * Shows a full-width dropdown popup with one or two grids of toggle buttons, each bound to a
 * ChoiceType, and lets the user pick exactly one. A constructor stores the lists, titles and
 * anchor, then calls init to inflate the layout and attach an adapter per grid. show sets the
 * content view and anchors the popup below the bound view. A click marks only the tapped item as
 * checked across both lists, hands it to the listener, refreshes the grids and dismisses. The
 * optional pointer image flips to the up arrow in show and back to the down arrow in dismiss.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.view.drawer.ColorDrawable;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ChoiceTypePopupWindow extends PopupWindow {
	
	private static final String TAG = "ChoiceTypePopupWindow";
	private ChoiceTypePopupListener mListener;
	private View mBindView;
	private Context mContext;
	private View mView;
	private ImageView mPointerImg;
	private String mTitleString1;
	private String mTitleString2;
	private ChoiceTypeAdapter mAdapter1;
	private ChoiceTypeAdapter mAdapter2;
	/**
	 * Only the nine-argument constructor sets this; any value above 1 makes init build the second
	 * grid, its title and both hint layouts.
	 */
	private int mPartCount = 1;
	private GameType gameType;
	
	/**
	 * The adapter keeps this same list, so the checked flags written on click land in these
	 * ChoiceType objects.
	 */
	public List<ChoiceType> mData1;
	private List<ChoiceType> mData2;
	
	public ChoiceTypePopupWindow(Context context, int partCount, ChoiceTypePopupListener listener, View bindView, ImageView pointerImg,String titleString1, String titleString2,List<ChoiceType> data1,List<ChoiceType> data2){
		super(context);
		this.mPartCount = partCount;
		this.mListener = listener;
		this.mBindView = bindView;
		this.mPointerImg = pointerImg;
		this.mTitleString1 = titleString1;
		this.mTitleString2 = titleString2;
		this.mData1 = data1;
		this.mData2 = data2;
		init(context);
	}
	
	/**
	 * Single-grid form: mPartCount stays 1 and mData2 stays null, so init builds only the first
	 * grid and mAdapter2 stays null.
	 */
	public ChoiceTypePopupWindow(Context context, ChoiceTypePopupListener listener, View bindView, List<ChoiceType> data,ImageView pointerImg,String titleString){
		super(context);
		this.mListener = listener;
		this.mBindView = bindView;
		this.mData1 = data;
		this.mPointerImg = pointerImg;
		this.mTitleString1 = titleString;
		init(context);
	}
	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}
	@SuppressLint("InlinedApi")
	private void init(Context context){
		this.mContext = context;
		
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		ColorDrawable dw = new ColorDrawable();
		setBackgroundDrawable(dw);
		
		mView = View.inflate(mContext, R.layout.choice_type_popup, null);
		TextView titleTxt = (TextView) mView.findViewById(R.id.k3_type_txt);
		if(!StringUtil.isNullOrEmpty(mTitleString1)){
			titleTxt.setText(mTitleString1);
		}
		GridView grid = (GridView) mView.findViewById(R.id.k3_type_gridview);
		// With fewer than three items the grid uses two columns; for example, two choices fill one
		// row. A non-null empty list also gets two columns, and a null list keeps the layout's
		// column count.
		if(mData1 != null && mData1.size() < 3){
			grid.setNumColumns(2);
		}
		mAdapter1 = new ChoiceTypeAdapter(mData1);
		grid.setAdapter(mAdapter1);
		
		// The grid variable is reused for the second GridView, which, with both hint layouts, is
		// made visible only here.
		if(mPartCount>1){
			TextView titleTxt2 = (TextView) mView.findViewById(R.id.k3_type_txt2);
			LinearLayout dantuo_layout_hint = (LinearLayout) mView.findViewById(R.id.dantuo_layout_hint);
			LinearLayout normal_layout_hint = (LinearLayout) mView.findViewById(R.id.normal_layout_hint);
			if(!StringUtil.isNullOrEmpty(mTitleString2)){
				titleTxt2.setText(mTitleString2);
			}
			
			grid = (GridView) mView.findViewById(R.id.k3_type_gridview2);
			grid.setVisibility(View.VISIBLE);
			dantuo_layout_hint.setVisibility(View.VISIBLE);
			normal_layout_hint.setVisibility(View.VISIBLE);
			mAdapter2 = new ChoiceTypeAdapter(mData2);
			grid.setAdapter(mAdapter2);
		}
		
	}
	
	/**
	 * The content view is attached here rather than in init, so the popup has no content until
	 * show runs.
	 */
	public void show() {
		this.setTouchable(true);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(mView);
		// 此处设置后，点击弹出窗以外区域可退出该弹出窗
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Outside-touchable is set above, so touches beyond the popup arrive as
				// ACTION_OUTSIDE; consuming them closes the popup.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					ChoiceTypePopupWindow.this.dismiss();
					return true;
				}
				return false;
			}
		});
		
		// The vertical offset is half the anchor's height minus 5 px; a 100 px anchor places the
		// popup 45 px below the anchor's bottom edge.
		this.showAsDropDown(this.mBindView, 0, mBindView.getHeight()/2-5);
		
		// 设置下拉箭头图片
		if(mPointerImg != null){
			mPointerImg.setImageResource(R.drawable.lottery_k3_title_pointer_up);
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		
		// 设置下拉箭头图片
		if(mPointerImg != null){
			mPointerImg.setImageResource(R.drawable.lottery_k3_title_point_down);
		}
	}
	
	private class ChoiceTypeAdapter extends BaseAdapter{
		private List<ChoiceType> mData;
		
		public ChoiceTypeAdapter(List<ChoiceType> mData) {
			this.mData = mData;
		}
		
		/**
		 * Expects a non-null list, unlike getCount and getItem, which guard against null.
		 */
		public void clearChecked(){
			for(int i = 0; i < mData.size(); i++){
				mData.get(i).setChecked(false);
			}
		}
				
		@Override
		public int getCount() {
			if(mData != null){
				return mData.size();
			}
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			if(mData != null){
				return mData.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			if(mData != null){
				return position;
			}
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ChoiceTypeViewHolder holder = null;
			if(convertView == null){
				holder = new ChoiceTypeViewHolder();
				convertView = View.inflate(mContext, R.layout.choice_type_popup_item, null);
				holder.tb = (ToggleButton) convertView.findViewById(R.id.choice_k3_type_item_tb);
				
				convertView.setTag(holder);
			}else{
				holder = (ChoiceTypeViewHolder) convertView.getTag();
			}
			
			if(mData != null){
				final ChoiceType type = mData.get(position);
				holder.tb.setChecked(type.isChecked());
				holder.tb.setText(type.getShowString());
				holder.tb.setTextColor(mContext.getResources().getColorStateList(R.color.k3_btn_choice_type_toggle_tv2));
				holder.tb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Radio-style marking: every other index is cleared and only the tapped
						// one is set.
						for(int i = 0; i < mData.size(); i++){
							if(i != position){
								mData.get(i).setChecked(false);
							}else{
								mData.get(i).setChecked(true);
							}
						}
						
						// Compares by identity to tell which grid was tapped, then clears the
						// other list, so at most one item across both grids stays checked.
						if(ChoiceTypeAdapter.this == mAdapter1){
							LogUtil.d(TAG, "this is adapter1...");
							if(mAdapter2 != null){
								mAdapter2.clearChecked();
								mAdapter2.notifyDataSetChanged();
							}
						}else if(ChoiceTypeAdapter.this == mAdapter2){
							LogUtil.d(TAG, "this is adapter2...");
							if(mAdapter1 != null){
								mAdapter1.clearChecked();
								mAdapter1.notifyDataSetChanged();
							}
						}
						
						// The listener receives the tapped ChoiceType before this grid is
						// refreshed and the popup is dismissed.
						if(mListener != null){
							mListener.onPopupColesed(type);
						}
						notifyDataSetChanged();
						ChoiceTypePopupWindow.this.dismiss();
					}
				});
			}
			
			return convertView;
		}
		
	}
	
	private class ChoiceTypeViewHolder{
		private ToggleButton tb;
	}
	
	public interface ChoiceTypePopupListener{
		public void onPopupColesed(ChoiceType choiceType);
	}

}

/*
 * Drop-down popup that lists LotteryHelperInfo entries as rows. The constructor builds every row
 * once through init, and show() attaches that content and anchors it under the bound view. Tapping
 * a row passes its entry to the listener and then dismisses the popup, and a touch outside also
 * dismisses it.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.bet.LotteryHelperInfo;

import java.util.List;

/**
 * 彩世界，彩店的帮助弹出框
 * 
 */
@SuppressLint("ViewConstructor")
public class LotteryHelperPopupWindow extends PopupWindow {

	private Context mContext;

	private List<LotteryHelperInfo> mData;

	private View mBindView;

	private LinearLayout mPopupView;

	private LotteryHelperPopupListener mListener;

	/**
	 * 构造方法
	 * @param context 匡体
	 * @param listener 弹框关闭后的监听
	 */
	public LotteryHelperPopupWindow(Context context,LotteryHelperPopupListener listener,View bindView,List<LotteryHelperInfo> data) {
		super(context);
		mContext = context;
		mListener = listener;
		mBindView = bindView;
		mData = data;
		init();
		
	}
	@SuppressLint("InlinedApi")
	public void init(){
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// A transparent background drawable is set; PopupWindow needs a background for outside
		// touches and the back key to dismiss it on older Android releases.
		setBackgroundDrawable(new ColorDrawable(0));
		this.update();

		// 构造内容
		mPopupView = (LinearLayout) View.inflate(mContext,R.layout.lottery_helper_popup, null);
		
		// For null or empty data, the popup shows only the inflated container; null entries in the
		// list are skipped.
		if(null != mData && mData.size() > 0){
			final int size = mData.size();
			for(int i=0; i<size; i++){
				final LotteryHelperInfo info = mData.get(i);
				if(null != info){
					View item = (View) View.inflate(mContext,R.layout.lottery_helper_popup_item, null);
					item.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// The listener runs before dismiss and is called without a null check.
							mListener.onPopupColesed(info);
							dismiss();
						}
					});
					View line = item.findViewById(R.id.lottery_helper_item_line);
					TextView txt = (TextView) item.findViewById(R.id.lottery_helper_item_txt);
					ImageView icon = (ImageView) item.findViewById(R.id.iv_icon);
					txt.setText(info.getShowString());
					// An icon of -1 means no image, and the ImageView keeps whatever its layout
					// gives it.
					if (info.getIcon()!=-1) {
						icon.setImageResource(info.getIcon());
					}
					// Only the row at the last index hides its divider; if that entry is null, the
					// previous row keeps its divider.
					if(i == size - 1)
						line.setVisibility(View.GONE);
					mPopupView.addView(item);
				}
			}
			mPopupView.requestLayout();
		}
	}
	/**
	 * Content, touch interceptor and focus are applied on every call, so show can be called again
	 * after a dismiss.
	 */
	public void show(){
		this.setTouchable(true);
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		// 设置显示的视图内容
		this.setContentView(mPopupView);

		// 设置触摸外面时消失
		this.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
					return true;
				}
				return false;
			}
		});
		this.showAsDropDown(mBindView);
	}
	public List<LotteryHelperInfo> getData() {
		return mData;
	}

	public interface LotteryHelperPopupListener {
		public void onPopupColesed(LotteryHelperInfo info);
	}
}

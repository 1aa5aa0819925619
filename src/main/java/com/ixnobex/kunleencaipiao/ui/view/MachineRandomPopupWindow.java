/*
 * Full-width bottom popup offering three choices of 1, 5 or 10 bets. The constructor inflates the
 * layout and wires the three views to onClick. onClick maps the tapped view to its count, passes
 * it to the listener and dismisses the popup. show() places the popup at the bottom of the window,
 * raised by the anchor's height and, on some brands, by extra space.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.utils.ViewUtils;

/**
 * 彩世界，投注界面，机选弹出框
 * 
 */
@SuppressLint("ViewConstructor")
public class MachineRandomPopupWindow extends PopupWindow implements
		View.OnClickListener {
	private static final String TAG = "MachineRandomPopupWindow";
	private Context mContext;

	private View mBindView;

	private LinearLayout mPopupView;

	private MachineRandomPopupListener mListener;
	private Activity activity;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            匡体
	 * @param listener
	 *            选择注数的回调
	 * @param bindView
	 *            绑定视图（一般为机选投注的按钮）
	 */
	public MachineRandomPopupWindow(Activity activity, Context context,
			MachineRandomPopupListener listener, View bindView) {
		super(context);

		this.activity = activity;
		mContext = context;
		mListener = listener;
		mBindView = bindView;

		init();
	}

	@SuppressLint("InlinedApi")
	public void init() {
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// Height follows the content.
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0));
		this.update();

		// 构造内容
		mPopupView = (LinearLayout) View.inflate(mContext,
				R.layout.lottery_machine_random_popup, null);
		mPopupView.findViewById(R.id.lottery_machine_random_popup_one_txt)
				.setOnClickListener(this);
		mPopupView.findViewById(R.id.lottery_machine_random_popup_five_txt)
				.setOnClickListener(this);
		mPopupView.findViewById(R.id.lottery_machine_random_popup_ten_txt)
				.setOnClickListener(this);
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		// Only the three registered views reach here, so number ends as 1, 5 or 10.
		int number = 0;
		switch (v.getId()) {
		case R.id.lottery_machine_random_popup_five_txt:
			number = 5;
			break;
		case R.id.lottery_machine_random_popup_one_txt:
			number = 1;
			break;
		case R.id.lottery_machine_random_popup_ten_txt:
			number = 10;
			break;
		}
		// The listener is called before the popup closes.
		mListener.onMachineRandomPopupColesed(number);
		this.dismiss();
	}

	public void show() {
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
		int heightDH = ViewUtils.getDaoHangBarHeight(activity);
		Log.d(TAG, "show: " + heightDH);
		
		// For an empty brand, or for a brand exactly "Huawei" or "Android" (case-sensitive), the
		// offset adds twice the value from ViewUtils.getDaoHangBarHeight. Other brands use only
		// the anchor height. With an anchor of 120 and a value of 48, the offset is 120 + 96 = 216
		// px up from the bottom.
		String brand = Build.BRAND;
		if (!TextUtils.isEmpty(brand)) {
			if (brand.equals("Huawei") || brand.equals("Android")) {
				this.showAtLocation(mBindView, Gravity.BOTTOM, 0,mBindView.getHeight() + heightDH * 2);
			}else{
				this.showAtLocation(mBindView, Gravity.BOTTOM, 0,
						mBindView.getHeight());
			}
		}else {
			this.showAtLocation(mBindView, Gravity.BOTTOM, 0,
					mBindView.getHeight() + heightDH * 2);
		}
	}

	/**
	 * 机选投注的回调机制
	 * 
	 * 
	 */
	public interface MachineRandomPopupListener {
		/**
		 * 机选回调
		 * 
		 * @param number
		 *            注数
		 */
		public void onMachineRandomPopupColesed(int number);
	}
}

/*
 * Displays a countdown in a TextView. startTime cancels any running timer, then starts an Android
 * CountDownTimer whose ticks post the remaining milliseconds to a Handler, which formats them
 * through setText(long). When the timer finishes, a finish message is posted one second later;
 * handling it stops the timer, shows the end text and calls the listener. mType chooses
 * unit-suffixed text (TYPE_DAY) or colon-separated zero-padded fields (TYPE_DIGITAL).
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;

@SuppressLint("HandlerLeak")
public class CountDownTimerTextView extends TextView {
	
	private CountDownTimerListener mListener;
	private long mMillisInFuture;
	private long mCountDownInterval;
	private MyCountDownTimer mCountDownTimer;
	/**
	 * Handler message codes: one for the delayed finish and one for each tick update.
	 */
	private static final int WHAT_TIMER_FINISHED = 0x01;
	private static final int WHAT_TIMER_UPDATE = 0x02;
	
	public static final int TYPE_DAY = 0x00;
	public static final int TYPE_DIGITAL = 0x01;
	private int mType = TYPE_DAY;
	
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat df = new SimpleDateFormat("HH小时mm分ss秒");
	
	public CountDownTimerTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CountDownTimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountDownTimerTextView(Context context) {
		super(context);
	}

	
	public void setListener(CountDownTimerListener listener) {
		this.mListener = listener;
	}

	public void setType(int type){
		this.mType = type;
	}
	
	/**
	 * Each unit subtracts the larger units already taken. For 90,061,000 ms: days = 1, hours = 25
	 * - 24 = 1, minutes = 1501 - 1440 - 60 = 1, and seconds = 90061 - 86400 - 3600 - 60 = 1.
	 */
	private void setText(long millisUntilFinished){
		long days = millisUntilFinished / (1000 * 60 * 60 * 24);
		long hours = millisUntilFinished / (1000 * 60 * 60) 
				- days * 24;
		long minutes = millisUntilFinished / (1000 * 60) 
				- days * 24 * 60 - hours * 60;
		long seconds = millisUntilFinished / 1000 
				- days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;
		
		StringBuffer sb = new StringBuffer();
		if(days > 0){
			sb.append(days).append("天");
		}
		
		// Hours and minutes are skipped when zero, except that TYPE_DIGITAL keeps minutes after
		// hours. 1 day, 0 h, 5 min, 3 s shows "1天5分3秒", or "1天05:03" in TYPE_DIGITAL.
		if(hours > 0){
			if(mType == TYPE_DAY){
				sb.append(hours).append("小时");
			}else if(mType == TYPE_DIGITAL){
				String fm = String.valueOf(hours);
				if(fm.length() == 1){
					fm = "0" + fm;
				}else if(fm.length() == 0){
					fm = "00";
				}
				sb.append(fm).append(":");
			}
		}
		
		// TYPE_DIGITAL keeps minutes after nonzero hours so columns line up: 1 h 0 min 7 s gives
		// "01:00:07". Without hours, zero minutes are dropped and only "07" remains.
		if(minutes > 0 || (mType == TYPE_DIGITAL && hours > 0)){
			if(mType == TYPE_DAY){
				sb.append(minutes).append("分");
			}else if(mType == TYPE_DIGITAL){
				String fm = String.valueOf(minutes);
				if(fm.length() == 1){
					fm = "0" + fm;
				}else if(fm.length() == 0){
					fm = "00";
				}
				sb.append(fm).append(":");
			}
		}
		
		// For non-negative input seconds are always appended; a zero value pads to "00" in
		// TYPE_DIGITAL.
		if(seconds >= 0){
			if(mType == TYPE_DAY){
				sb.append(seconds).append("秒");
			}else if(mType == TYPE_DIGITAL){
				String fm = String.valueOf(seconds);
				if(fm.length() == 1){
					fm = "0" + fm;
				}else if(fm.length() == 0 || "0".equals(fm)){
					fm = "00";
				}
				sb.append(fm);
			}
		}
		setText(sb.toString());
	}
	
	/**
	 * stop runs first, so a restart never leaves an earlier timer ticking or a pending finish
	 * message queued.
	 */
	public void startTime(long millisInFuture,long countDownInterval){
		mMillisInFuture = millisInFuture;
		mCountDownInterval = countDownInterval;
		
		stop();
		mCountDownTimer = new MyCountDownTimer(mMillisInFuture, mCountDownInterval);
		mCountDownTimer.start();
		
	}
	
	public void stop(){
		mHandler.removeMessages(WHAT_TIMER_FINISHED);
		if(mCountDownTimer != null){
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
	}
	
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the view.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case WHAT_TIMER_FINISHED:
				stop();
				setText("时间已截止");
				if(mListener != null){
					mListener.onTimeFinished();
				}
				break;
			case WHAT_TIMER_UPDATE:
				// onTick stores the remaining time as a boxed Long in obj.
				long millisUntilFinished = (Long) msg.obj;
				setText(millisUntilFinished);
				break;
			}
		}
	};
	
	private class MyCountDownTimer extends CountDownTimer{
		
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Removing before sending leaves at most one finish message queued; the finish text
			// appears one second after the timer ends.
			mHandler.removeMessages(WHAT_TIMER_FINISHED);
			mHandler.sendEmptyMessageDelayed(WHAT_TIMER_FINISHED, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Message msg = new Message();
			msg.what = WHAT_TIMER_UPDATE;
			msg.obj = millisUntilFinished;
			mHandler.sendMessage(msg);
		}
	}
	
	public interface CountDownTimerListener{
		public void onTimeFinished();
	}
}

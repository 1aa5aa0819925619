/*
 * Base activity that other screens extend. onCreate resets the lifecycle flags, adds the activity
 * to activityList, and then calls the subclass hooks initView and then initData. The isPaused flag
 * gates the builder-based confirm and prompt dialogs and the shared progress dialog, so they are
 * not shown while the activity is paused. onDestroy dismisses whichever of the four held dialogs
 * is still showing. As a ProgressListener and HttpDataListener, it turns network progress
 * callbacks into one shared loading dialog. It also intercepts results carrying code 4054 by
 * clearing the saved password and opening the login screen. Static helpers make the status bar
 * white with dark icons, using vendor reflection or, failing that, the platform flag.
 */
package com.ixnobex.kunleencaipiao.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.kingbo.framework.net.http.HttpDataListener;
import com.kingbo.framework.net.http.ProgressListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.framework.network.ConnectionChangedReceiver;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.ui.my.LoginActivity;
import com.ixnobex.kunleencaipiao.update.widget.dialog.CusDialogShowImpl;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class BasicActivity extends Activity implements
		ProgressListener, HttpDataListener {

	// 公用属性
	protected boolean isPaused;
	/**
	 * Set in onDestroy. Once it is true, onResult returns false for any result that arrives
	 * afterwards.
	 */
	protected boolean isFinished;
	/** 标题-中间布局 */
	protected LinearLayout mTitleLayoutCenter;
	protected TextView mTitleTxt;
	protected ImageButton mTitleOkBtn;
	/** 标题栏 返回 */
	protected ImageButton mTitleBackBtn;
	protected ImageView mTitlePointerImg;

	/**
	 * The same object as this, assigned in onCreate. getBuilder uses it when there is no parent
	 * activity.
	 */
	private Context mContext;
	/**
	 * Loading dialog built lazily by showProgressDialog(String) and reused until
	 * closeProgressDialog sets it back to null. The next show then builds a fresh one.
	 */
	private Dialog mProgressDialog;
	/**
	 * Only the most recent confirm dialog is held, because each showConfirmDialog overload
	 * overwrites this field. Only that latest one is dismissed in onDestroy.
	 */
	private AlertDialog mShowConfirmDialog;
	private AlertDialog mShowPromptDialog;
	private AlertDialog mCustomConfirmDialog;
	/**
	 * True when the user cancelled the held loading dialog with the back key. It is reset to false
	 * each time a progress dialog is shown and is read through getProgressIsCanceled.
	 */
	private boolean isCanceled = false;
	/**
	 * True from the moment a progress dialog is shown until closeProgressDialog runs or the user
	 * cancels the held loading dialog.
	 */
	protected boolean progressIsLoading;
	/**
	 * Created on the first showAlertDialog call and reused afterwards. Until then dismissDialog
	 * does nothing.
	 */
	private CusDialogShowImpl cusDialogShow;

	/**
	 * An instance field, so each activity has its own list. onCreate adds this activity, onDestroy
	 * removes it, and quit finishes the entries from last to first.
	 */
	protected LinkedList<Activity> activityList = new LinkedList<Activity>();

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		isPaused = false;
		isFinished = false;
		progressIsLoading = false;

		activityList.add(this);

		// Both hooks run after super.onCreate and after mContext and the flags are set, so either
		// hook may already use getBuilder or the dialog helpers.
		this.initView();
		this.initData();
	}

	@Override
	protected void onPause() {
		// The flag is raised before super.onPause, so dialog helpers called while the activity is
		// pausing already see it.
		isPaused = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After marking the activity finished, any held dialog still on screen is dismissed, so
		// its window does not outlive the activity that owns it.
		isFinished = true;
		activityList.remove(this);
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (mShowConfirmDialog != null && mShowConfirmDialog.isShowing()) {
			mShowConfirmDialog.dismiss();
			mShowConfirmDialog = null;
		}
		if (mShowPromptDialog != null && mShowPromptDialog.isShowing()) {
			mShowPromptDialog.dismiss();
			mShowPromptDialog = null;
		}
		if (mCustomConfirmDialog != null && mCustomConfirmDialog.isShowing()) {
			mCustomConfirmDialog.dismiss();
			mCustomConfirmDialog = null;
		}
	}

	protected abstract void initView();

	protected abstract void initData();

	/**
	 * 初始化title
	 */
	protected void initTitle() {
		// Looks up the shared title-bar views. Call it only after a content view containing these
		// ids is set; otherwise findViewById leaves each field null.
		mTitleTxt = (TextView) findViewById(R.id.title_name);
		mTitleLayoutCenter = (LinearLayout) findViewById(R.id.title_layout_center);
		mTitleOkBtn = (ImageButton) findViewById(R.id.title_ok);
		mTitleBackBtn = (ImageButton) findViewById(R.id.title_back);
		mTitlePointerImg = (ImageView) findViewById(R.id.title_pointer);

	}

	/**
	 * 退出应用的方法
	 */
	protected void quit() {
		// Stops the push service, finishes the listed activities from newest to oldest, resets the
		// app-level pushFlag to 0, waits 100 ms and then kills this process. Nothing after
		// killProcess runs.
		PushManager.stopWork(this);
		for (int i = activityList.size() - 1; i >= 0; i--) {
			activityList.get(i).finish();
		}
		IxnobexApp.pushFlag = 0;
		SystemClock.sleep(100);
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}

	public void showToast(int message) {
		ToastUtil.showShortText(this, message);
	}

	public void showToastLong(int message) {
		ToastUtil.showLongText(this, message);
	}

	public void showToast(CharSequence message) {
		ToastUtil.showShortText(this, message);
	}

	/**
	 * <P>
	 * <B>检查网络状态</B>
	 * </P>
	 * <P>
	 * 有连接时返回true；无连接时给出提示，可选择调出网络设置界面
	 * </P>
	 * 
	 * @param settingAfterFalse
	 *            当没网络时，是否调出网络设置
	 * @return 网络是否连接成功
	 */
	protected boolean checkNet(boolean settingAfterFalse) {
		// When online it returns true at once. When offline it optionally opens a confirm dialog
		// whose positive button launches the wireless settings screen. In both offline cases it
		// shows the check_network toast and returns false.
		if (ConnectionChangedReceiver.isNet()) {
			return true;
		} else {// 无连接
			if (settingAfterFalse) {
				showConfirmDialog(R.string.basic_no_net_msg,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(
										Settings.ACTION_WIRELESS_SETTINGS));
							}

						});
			}
		}

		showToast(R.string.check_network);
		return false;
	}

	protected void showConfirmDialog(int message,
			DialogInterface.OnClickListener confirmlistenr) {
		// Delegates with the default confirm and cancel labels. The cancel button gets a null
		// listener, so it only closes the dialog.
		showConfirmDialog(message, confirmlistenr, R.string.confirm,
				R.string.cancel);
	}

	protected void showConfirmDialog(int message, int cusIcon,
			DialogInterface.OnClickListener confirmlistenr) {
		showConfirmDialog(message, cusIcon, confirmlistenr, R.string.confirm,
				R.string.cancel);
	}

	protected void showConfirmDialog(int message,
			DialogInterface.OnClickListener confirmlistenr, int confirmName,
			int cancelName) {
		// Does nothing while paused. Outside touches are ignored, but setCancelable keeps its
		// builder default, so the back key still closes the dialog.
		if (!isPaused) {
			mShowConfirmDialog = getBuilder()
					.setTitle(R.string.prompt)
					.setMessage(message)
					.setPositiveButton(confirmName, confirmlistenr)
					.setNegativeButton(cancelName, null).create();
			mShowConfirmDialog.setCanceledOnTouchOutside(false);
			mShowConfirmDialog.show();
		}
	}

	/**
	 * 设置Icon的询问对话方法
	 * 
	 * @param confirmName
	 * @param cancelName
	 */
	protected void showConfirmDialog(int message, int cusIcon,
			DialogInterface.OnClickListener confirmlistenr, int confirmName,
			int cancelName) {
		// Same as the overload above, plus a custom icon resource shown next to the prompt title.
		if (!isPaused) {
			mShowConfirmDialog = getBuilder()
					.setIcon(cusIcon)
					.setTitle(R.string.prompt)
					.setMessage(message)
					.setPositiveButton(confirmName, confirmlistenr)
					.setNegativeButton(cancelName, null).create();
			mShowConfirmDialog.setCanceledOnTouchOutside(false);
			mShowConfirmDialog.show();
		}
	}

	/**
	 * 询问对话方法
	 * 
	 * @param message
	 * @param confirmlistenr
	 * @param cancelListener
	 * @param cancelable
	 *            是否可取消
	 */
	protected void showConfirmDialog(String message,
			DialogInterface.OnClickListener confirmlistenr,
			DialogInterface.OnClickListener cancelListener, int title,
			int confirmName, int cancelName, boolean cancelable) {
		// The only confirm overload taking a title, a cancel listener and a cancelable flag. With
		// cancelable false, the back key does not close the dialog, so the user must pick a
		// button.
		if (!isPaused) {
			mShowConfirmDialog = getBuilder().setTitle(title)
					.setMessage(message)
					.setPositiveButton(confirmName, confirmlistenr)
					.setNegativeButton(cancelName, cancelListener)
					.setCancelable(cancelable).create();
			mShowConfirmDialog.setCanceledOnTouchOutside(false);

			mShowConfirmDialog.show();
		}
	}

	/**
	 * 询问对话方法
	 * 
	 * @param message
	 * @param listener
	 */
	protected void showConfirmDialog(String message,
			DialogInterface.OnClickListener listener, int confirmName,
			int cancelName) {
		// Takes the message as a String rather than a resource id. Otherwise it behaves like the
		// resource-id overload with custom labels.
		if (!isPaused) {
			mShowConfirmDialog = getBuilder()
					.setTitle(R.string.prompt)
					.setMessage(message)
					.setPositiveButton(confirmName, listener)
					.setNegativeButton(cancelName, null).create();
			mShowConfirmDialog.setCanceledOnTouchOutside(false);
			mShowConfirmDialog.show();
		}
	}

	/**
	 * 显示自定义提示框
	 * 
	 * @param message
	 */
	public void showAlertDialog(int message) {
		// Creates the CusDialogShowImpl helper once and keeps it. Both branches resolve the string
		// resource and show the same text.
		if (cusDialogShow == null) {
			cusDialogShow = new CusDialogShowImpl(this);
			cusDialogShow.showDialogAlert(getResources().getString(message));
		} else {
			cusDialogShow.showDialogAlert(getResources().getString(message));
		}

	}

	/**
	 * <p>
	 * <b> 关闭AlertDialog</b>
	 * </p>
	 */
	public void dismissDialog() {
		if (null != cusDialogShow)
			cusDialogShow.dismissDialog();
	}

	/**
	 * 提示对话方法
	 * 
	 * @param message
	 */
	protected void showPromptDialog(int message) {
		// Resource-id and String prompt overloads both pass a null listener and cancelable true.
		showPromptDialog(getResources().getString(message), null, true);// 默认可取消
	}

	/**
	 * 提示对话方法
	 * 
	 * @param message
	 */
	protected void showPromptDialog(String message) {
		showPromptDialog(message, null, true);// 默认可取消
	}

	/**
	 * 提示对话方法 <P>可选参数 cancelable</P>
	 * 
	 * @param message
	 * @param listener
	 */
	protected void showPromptDialog(String message,
			DialogInterface.OnClickListener listener, boolean cancelable) {
		// Single-button prompt. The neutral confirm button calls listener, and a null listener
		// just closes the dialog. Because outside touches are always ignored, cancelable only
		// controls the back key.
		if (!isPaused) {
			mShowPromptDialog = getBuilder().setTitle(R.string.prompt)
					.setMessage(message)
					.setNeutralButton(R.string.confirm, listener).create();
			mShowPromptDialog.setCancelable(cancelable);
			// 点击对话框外时不关闭对话框
			mShowPromptDialog.setCanceledOnTouchOutside(false);
			mShowPromptDialog.show();
		}
	}

	/**
	 * <p>
	 * <b> 显示特定自定义样式</b>
	 * </p>
	 * 
	 * @param titleString
	 * @param msgString
	 * @param confirmTeama
	 *            确认按钮名称
	 * @param cancelTeama
	 *            取消按钮名称
	 * @param onClickListenerConfirm
	 *            确认按钮 OnClickListener
	 * @param onOnClickListenerCancel
	 *            取消按钮 OnClickListener
	 * @return void
	 */
	protected void showCustomConfirmDialog(String titleString,
			String msgString, final View.OnClickListener onClickListenerConfirm,
			final View.OnClickListener onOnClickListenerCancel,
			int confirmTeama, int cancelTeama) {
		// One AlertDialog is created lazily and reused by every custom confirm call.
		// setCancelable(true) is applied only when it is first created.
		final AlertDialog customProgressDialog;
		if (mCustomConfirmDialog == null) {
			customProgressDialog = new AlertDialog.Builder(this).create();
			customProgressDialog.setCancelable(true);
			mCustomConfirmDialog = customProgressDialog;
		} else
			customProgressDialog = mCustomConfirmDialog;
		// show() comes before setContentView on the window because AlertDialog installs its own
		// layout when first shown, which would replace the custom layout. Each call then
		// re-applies custom_confirm_dialog and rebinds the buttons.
		customProgressDialog.show();

		Window window = customProgressDialog.getWindow();

		window.setContentView(R.layout.custom_confirm_dialog);

		Display m = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// Example: on a display 1080 px wide the dialog becomes (int)(1080 * 0.85) = 918 px wide.
		// The height keeps the window's current value.
		p.width = (int) (m.getWidth() * 0.85); // 宽度设置为屏幕宽度的85%
		window.setAttributes(p);

		TextView title = (TextView) window
				.findViewById(R.id.custom_confirm_dialog_title_txt);
		// A null or empty title or message leaves the layout's own text in place.
		if (!StringUtil.isNullOrEmpty(titleString)) {
			title.setText(titleString);
		}

		TextView msg = (TextView) window
				.findViewById(R.id.custom_confirm_dialog_msg_txt);
		if (!StringUtil.isNullOrEmpty(msgString)) {
			msg.setText(msgString);
		}

		// 确认按钮
		Button confirmBtn = (Button) window
				.findViewById(R.id.custom_confirm_dialog_btn_confirm);
		// A value of -1 keeps the button label from the layout. The int-based overloads below
		// always pass -1 for both buttons.
		if (confirmTeama != -1) {
			confirmBtn.setText(confirmTeama);
		}
		// Both buttons run the caller's listener first, if one is given, and then dismiss the held
		// dialog. A null listener simply closes it.
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onClickListenerConfirm != null) {
					onClickListenerConfirm.onClick(v);
				}
				// 关闭对话框
				mCustomConfirmDialog.dismiss();
			}
		});
		// 取消按钮
		Button cancleBtn = (Button) window
				.findViewById(R.id.custom_confirm_dialog_btn_cancle);
		if (cancelTeama != -1) {
			cancleBtn.setText(cancelTeama);
		}

		cancleBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onOnClickListenerCancel != null) {
					onOnClickListenerCancel.onClick(v);
				}
				// 关闭对话框
				mCustomConfirmDialog.dismiss();
			}
		});
	}

	/**
	 * <p>
	 * <b> 显示自定义询问对话框</b>
	 * </p>
	 * 
	 * @param IntTeama
	 * @param IntMsgafda
	 * @param onClickListenerConfirm
	 * @param onOnClickListenerCancel
	 * @return void
	 */
	protected void showCustomConfirmDialog(int IntTeama, int IntMsgafda,
			final View.OnClickListener onClickListenerConfirm,
			final View.OnClickListener onOnClickListenerCancel) {
		// Resolves title and message from string resources and keeps the layout's button labels.
		showCustomConfirmDialog(getString(IntTeama), getString(IntMsgafda),
				onClickListenerConfirm, onOnClickListenerCancel, -1, -1);
	}

	/**
	 * <p>
	 * <b> 显示自定义询问对话框 int Title String Msg</b>
	 * </p>
	 * 
	 * @param IntTitle
	 * @param msgString
	 * @param onClickListenerConfirm
	 * @param onOnClickListenerCancel
	 * @return void
	 */
	protected void showCustomConfirmDialog(int IntTitle, String msgString,
			final View.OnClickListener onClickListenerConfirm,
			final View.OnClickListener onOnClickListenerCancel) {
		showCustomConfirmDialog(getString(IntTitle), msgString,
				onClickListenerConfirm, onOnClickListenerCancel, -1, -1);
	}

	/**
	 * <p>
	 * <b> 获取Dialog样式</b>
	 * </p>
	 * <p>
	 * 如果Activity存在parent，使用parent创建
	 * </p>
	 * 
	 * @return AlertDialog.Builder
	 */
	protected AlertDialog.Builder getBuilder() {
		AlertDialog.Builder ab = null;
		// An activity embedded in a parent builds its dialogs on the parent. Otherwise it uses
		// mContext, which is this activity.
		if (getParent() != null) {
			ab = new AlertDialog.Builder(getParent());
		} else {
			ab = new AlertDialog.Builder(mContext);
		}
		return ab;
	}

	/**
	 * <p>
	 * <b> 获取SharedPreferences</b>
	 * </p>
	 * 
	 * @return SharedPreferences
	 */
	protected SharedPreferences getSharedPreferences() {
		// No-argument overload of the platform method. Every caller gets the same private
		// preferences file, whichever activity calls it.
		SharedPreferences sharedPref = this.getSharedPreferences(
				"com.ixnobex.android", Context.MODE_PRIVATE);
		return sharedPref;
	}

	/**
	 * <p>
	 * <b>显示加载框</b>
	 * </p>
	 * <p>
	 * 默认加载框，仅可通过返回键取消。
	 * </p>
	 * 
	 * @param message
	 */

	protected void showProgressDialog(int message) {
		// Resolves the resource id, then delegates to the String overload.
		showProgressDialog(getResources().getString(message));
	}

	/**
	 * <p>
	 * <b>显示加载框</b>
	 * </p>
	 * <p>
	 * 默认加载框，仅可通过返回键取消。
	 * </p>
	 * 
	 * @param message
	 */
	protected void showProgressDialog(String message) {
		// The first call builds the loading dialog, on the parent when embedded. Later calls reuse
		// it and only replace the tip text, until closeProgressDialog nulls the field.
		if (mProgressDialog == null) {
			if (getParent() != null)
				 mProgressDialog = createLoadingDialog(getParent(), message);
			else
				 mProgressDialog = createLoadingDialog(this, message);
		}else {
			TextView tipTextView = (TextView) mProgressDialog.findViewById(R.id.tipTextView);// 提示文字
			tipTextView.setText(message);//设置加载信息
		}

		showProgressDialog(mProgressDialog);
	}
	
	 /**
     * 得到自定义的progressDialog
     * @param context
     * @param msg
     * @return
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Static, so a loading dialog can be built for any context. It inflates progress_dialog,
        // starts the loading animation on its image, and puts msg into the tip text.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.progress_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog2);// 创建自定义样式dialog

        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);//触摸dialog四周不会消失
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }
	

	/**
	 * <P>
	 * <B>显示指定的加载框</B>
	 * </P>
	 * 
	 * @param dialog
	 */
	protected void showProgressDialog(Dialog dialog) {
		// While paused, nothing is shown and neither flag changes.
		if (!isPaused) {
			progressIsLoading = true;
			// Cancel tracking is attached only to the held loading dialog. Any other dialog passed
			// in is shown without it.
			if (dialog == mProgressDialog) {
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface d) {
						isCanceled = true;
						progressIsLoading = false;
					}
				});
			}
			dialog.show();
			// Reset after show, so a cancellation of an earlier loading dialog is not reported for
			// the new one.
			isCanceled = false;
		}
	}

	/**
	 * <P>
	 * <B>注意在需要关闭ProgressDialog的地方调用（如处理接口返回事件）</B>
	 * </P>
	 * 
	 */
	protected void closeProgressDialog() {
		// Does nothing when no loading dialog is held. Otherwise it also clears progressIsLoading,
		// as the cancel listener does on a back-key cancel.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			progressIsLoading = false;
			mProgressDialog = null;
		}
	}

	/**
	 * <P>
	 * <B>关闭提示对话框</B>
	 * </P>
	 * 
	 */
	protected void closePromptDialog() {
		if (mShowPromptDialog != null) {
			mShowPromptDialog.dismiss();
			mShowPromptDialog = null;
		}
	}

	/**
	 * True only if the user cancelled the held loading dialog after its latest show.
	 */
	protected boolean getProgressIsCanceled() {
		return isCanceled;
	}

	@Override
	public void onProgress(boolean start) {
		// A start value of true shows the shared loading dialog with the is_loading text. A value
		// of false dismisses it and discards it.
		if (start){
			showProgressDialog(R.string.is_loading);}
		else {
			closeProgressDialog();
		}
	}

	@Override
	public boolean onResult(int retCode, HashMap<String, Object> sended, Object object) {
		// Results arriving after onDestroy are rejected before any UI work is done.
		if (isFinished) {
			return false;
		}
		// For a PrivateMessage whose code equals 4054, ignoring case, it shows a toast, removes
		// the stored LoginPassword preference, sets a null passport, opens LoginActivity and
		// returns false. Any other object, including null, returns true.
		if (object instanceof PrivateMessage
				&& StringUtil.equalsIgnoreCase("4054", ((PrivateMessage) object).getCode())) {
			showToast(R.string.error_session_invalidated);
			SystemUtil.removePreference("LoginPassword");
			IxnobexApp.setPassport(null);
			startActivity(new Intent(this, LoginActivity.class));
			return false;
		}
		return true;
	}
	
	
	/**
	 * 根据 MIUI、Flyme 或系统版本设置白色状态栏和深色图标
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void myStatusBar(Activity activity){
			
			//判断是否是miui系
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Below API 19 nothing happens. Each vendor helper both detects and applies its
				// dark-icon flag, so MIUI is tried first and Flyme only if MIUI fails. After a
				// success, the bar is made white: through setStatusBarColor on API 21 and up, or
				// through a translucent bar with a white tint view on API 19 and 20.
				if(BasicActivity.MIUISetStatusBarLightMode(activity.getWindow(), true)) {
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						//5.0
						activity.getWindow().setStatusBarColor(Color.WHITE);
		
					}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						//android 4.4  
						activity.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 
								WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						SystemBarTintManager tintManager = new SystemBarTintManager(activity);
						tintManager.setStatusBarTintEnabled(true);
		        			//使用颜色资源  
						tintManager.setStatusBarTintResource(android.R.color.white);
					}
				}else if(BasicActivity.FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						//5.0
						activity.getWindow().setStatusBarColor(Color.WHITE);
		
					}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						//android 4.4  
						activity.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 
								WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						SystemBarTintManager tintManager = new SystemBarTintManager(activity);
						tintManager.setStatusBarTintEnabled(true);
		        			//使用颜色资源  
						tintManager.setStatusBarTintResource(android.R.color.white);
					}
				}else{
					// The fallback works only on API 23 and up. For example, on API 22 with
					// neither vendor helper succeeding, the status bar is left unchanged.
					// setSystemUiVisibility replaces any visibility flags already set on the decor
					// view.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						activity.getWindow().setStatusBarColor(Color.WHITE);
						activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					}
				}
			}
	}
	/**
	 * Calls the MIUI window extension through reflection: it reads the
	 * EXTRA_FLAG_STATUS_BAR_DARK_MODE constant and calls setExtraFlags(value, mask). With dark
	 * true the bit is set; with dark false, 0 is passed under the same mask to clear it. If these
	 * members are missing, the exception is swallowed and false is returned, as it is for a null
	 * window.
	 */
	public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
		boolean result = false;
		if(window != null) {
			Class clazz = window.getClass();
			try {
				int darkModeFlag = 0;
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				// The field is static, so the object passed to getInt is ignored.
				darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				if(dark) {
					//状态栏亮色且黑色字体
					extraFlagField.invoke(window,darkModeFlag,darkModeFlag);
				}else {
					//清除黑色字体
					extraFlagField.invoke(window, 0, darkModeFlag);
				}
				result = true;
			}catch(Exception e) {

			}
		}
		return result;
	}

	/**
	 * Flyme variant that uses private-field reflection. It reads the static
	 * MEIZU_FLAG_DARK_STATUS_BAR_ICON bit and the window's meizuFlags value, sets or clears that
	 * bit, and returns true only after writing the attributes back. Any exception, or a null
	 * window, yields false.
	 */
	public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
		boolean result = false;
		if(window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if(dark) {
					value |= bit;
				}else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// Changes to the attributes object take effect only once they are passed back
				// through setAttributes.
				window.setAttributes(lp);
				result = true;
			}catch(Exception e) {

			}
		}
		return result;
	}
}

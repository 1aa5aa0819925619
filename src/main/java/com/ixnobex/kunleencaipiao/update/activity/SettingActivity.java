/*
 * Runs the settings screen. processLogic reads the global passport to label the logout entry.
 * click dispatches each entry by view id to a dial intent, another activity, a bundled HTML page,
 * the push icon toggle, or logout. For a signed-in user, logout goes through a confirm dialog
 * whose buttons return to onClick. Confirming clears the passport and saved login, posts a
 * finish_this EventBus message, and opens LoginActivity.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.my.AboutActivity;
import com.ixnobex.kunleencaipiao.ui.my.FeedbackActivity;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.CompundDrawableUtil;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivityForApp
{
	@Bind(R.id.tv_push) TextView tvPush;
	@Bind(R.id.tv_log_out) TextView tvLogout;
	@Bind(R.id.tv_licence) View tv_licence;
	@Bind(R.id.tv_help) View tv_help;
	/**
	 * Set in processLogic; null means no one is signed in, which changes what the logout entry
	 * does.
	 */
	private Passport passport;

	/**
	 * Tracks which push icon is shown, starting as open. It only swaps the drawable and is not
	 * saved anywhere.
	 */
	private boolean isPushOpen = true;
	@OnClick({ R.id.layout_contact, R.id.tv_about,R.id.tv_comment,R.id.layout_delete,R.id.tv_log_out,R.id.tv_push,R.id.tv_licence,R.id.tv_help })
	public void click(View view)
	{
		switch (view.getId())
		{
			case R.id.layout_contact:
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case R.id.tv_about:
				startActivity(new Intent(SettingActivity.this, AboutActivity.class));
				break;
			case R.id.tv_comment:
				startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
				break;
			case R.id.tv_log_out:
				// Without a passport the entry acts as a sign-in link: it skips the dialog and
				// goes straight to LoginActivity.
				if (passport == null)
				{
					EventBus.getDefault().post(new EventMessage("finish_this", -1));
					startActivity(new Intent(SettingActivity.this, LoginActivity.class));
					finish();

				} else
				{
					showAlertDialog("提示", "您确定立即退出登录吗？");
				}
				break;
			case R.id.tv_licence:
				Intent intent1 = new Intent(SettingActivity.this, ShowHtmlActivity.class);
				intent1.putExtra("titleName",getString(R.string.read_license_notice));
				intent1.putExtra("localUri","file:///android_asset/license.html");
				startActivity(intent1);
				break;
			case R.id.tv_help:
				Intent intent2 = new Intent(SettingActivity.this, ShowHtmlActivity.class);
				intent2.putExtra("titleName",getString(R.string.settings_help));
				intent2.putExtra("localUri","file:///android_asset/help.html");
				startActivity(intent2);
				break;
			case R.id.tv_push:
				// The icon for the opposite state is shown, then the flag flips. Tapping while
				// open shows the closed icon and sets isPushOpen to false.
				if (isPushOpen){
					tvPush.setCompoundDrawables(null, null, CompundDrawableUtil.getComCompoundDrawable(SettingActivity.this,R.drawable.icon_push_message_close),null);
				}else {
					tvPush.setCompoundDrawables(null, null, CompundDrawableUtil.getComCompoundDrawable(SettingActivity.this,R.drawable.icon_push_message_open),null);
				}
				isPushOpen = !isPushOpen;
				break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
			// 退出
			case DialogInterface.BUTTON_POSITIVE:
				// Clears the in-memory passport and both saved login preferences, so neither the
				// name nor the password is kept.
				IxnobexApp.setPassport(null);
				SystemUtil.removePreference("LoginPassword");
				SystemUtil.removePreference("LoginName");

				// Posts the same finish_this message as the signed-out path before opening
				// LoginActivity and closing this screen.
				EventBus.getDefault().post(new EventMessage("finish_this", -1));
				startActivity(new Intent(SettingActivity.this, LoginActivity.class));
				dismissDialog();
				finish();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				dismissDialog();
				break;
		}
	}
	@Override
	public void initApp()
	{
		setContentView(R.layout.activity_setting);
	}
	@Override public void initListener()
	{
		titleBar.setOnBarViewClickListener(this);
		// The licence and help entries are made visible only when the switch flag is off;
		// otherwise their layout visibility is left as it is.
		if(!IxnobexApp.SwitchState){
			tv_licence.setVisibility(View.VISIBLE);
			tv_help.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void processLogic()
	{
		passport = IxnobexApp.getPassport();
		if (passport == null)
		{
			tvLogout.setText(getResources().getString(R.string.my_setting_unlogout));
			tvLogout.setTextColor(getResources().getColor(R.color.ball_red));
		} else
		{
			tvLogout.setText(getResources().getString(R.string.my_setting_logout));
			tvLogout.setTextColor(getResources().getColor(R.color.font_black_102));
		}
		titleBar.setCenterText(getResources().getString(R.string.my_setting_title));

		paddingView.getLayoutParams().height = getStatusBarHeight();
	}

}

/*
 * Shows the settings menu: the signed-in user's name, logout, push settings and messages, sharing,
 * a survey, feedback, an update check, a contact link, help and about. onClick sends each row to
 * another screen or action. The update check goes through UserManager, and onResult passes a
 * successful reply to doAfterCheckUpdate, which compares version codes and offers a background
 * download. Sharing takes two steps: the share board lists displaylist, then mShareBoardlistener
 * shares to the chosen platform with mUmShareListener as the callback.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.logic.download.ApkDownloadManager;
import com.ixnobex.kunleencaipiao.logic.port.ServerSetting;
import com.ixnobex.kunleencaipiao.model.message.ClientVersionInfo;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.push.PushActivity;
import com.ixnobex.kunleencaipiao.ui.push.PushSettingsActivity;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 设置页面
 */
public class SettingsActivity extends BasicActivity implements View.OnClickListener {
	
	private static final String TAG = "SettingsActivity";
	
	private LinearLayout mLayoutUserInfo;
	private TextView mUsernameTxt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.settings);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		// Checked on every resume, so coming back after logging in or out shows or hides the user
		// row without restarting the screen.
		if(IxnobexApp.getPassport() != null) {
			mLayoutUserInfo.setVisibility(View.VISIBLE);
			mUsernameTxt.setText(IxnobexApp.getPassport().getUserName());
		} else {
			mLayoutUserInfo.setVisibility(View.GONE);
		}
		super.onResume();
	}

	/**
	 * Nothing to load up front; the screen's state comes from the passport in onResume.
	 */
	@Override
	protected void initData() {

	}
	
	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.my_settings);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		
		mLayoutUserInfo = (LinearLayout) findViewById(R.id.settings_layout_user_info);
		mUsernameTxt = (TextView) findViewById(R.id.settings_username_txt);
		
		findViewById(R.id.settings_layout_logout).setOnClickListener(this);
		findViewById(R.id.settings_layout_push_set).setOnClickListener(this);
		findViewById(R.id.settings_layout_push_msg).setOnClickListener(this);
		
		findViewById(R.id.settings_layout_shared).setOnClickListener(this);
		findViewById(R.id.settings_layout_survey).setOnClickListener(this);
		findViewById(R.id.settings_layout_feedback).setOnClickListener(this);
		
		findViewById(R.id.settings_layout_check_update).setOnClickListener(this);
		
		findViewById(R.id.settings_layout_tel).setOnClickListener(this);
		findViewById(R.id.settings_layout_help).setOnClickListener(this);
		findViewById(R.id.settings_layout_about).setOnClickListener(this);
	}

	private void requestCheckUpgrade() {
		// Without a network, nothing is sent and no reply or toast follows.
		if(checkNet(false)) {
			new UserManager().send(this, this, UserManager.AC_CHECK_UPGRADE, null);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.settings_layout_logout:
			// Logout happens only after confirmation: the passport is cleared and the screen
			// closes, so onResume elsewhere sees no user.
			showConfirmDialog(R.string.my_logout_tips, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					IxnobexApp.setPassport(null);
					finish();
				}
			});
			break;
		case R.id.settings_layout_push_set:
			startActivity(new Intent(SettingsActivity.this, PushSettingsActivity.class));
			break;
		case R.id.settings_layout_push_msg:
			startActivity(new Intent(SettingsActivity.this, PushActivity.class));
			break;
		case R.id.settings_layout_feedback:
			startActivity(new Intent(SettingsActivity.this, FeedbackActivity.class));
			break;
			
		case R.id.settings_layout_shared:
			ShareAction shareAction = new ShareAction(this);
			// open() only shows the board with the listed platforms. The share itself is built
			// again in mShareBoardlistener once a platform is picked, so the title and text set
			// here are not the ones sent.
			shareAction.setDisplayList(displaylist);
			shareAction.withTitle("五彩彩票");
			shareAction.withText("我在五彩买了几注竞彩和福彩，手气不错，你也来试试吧: http://m.lottery.example");
			shareAction.withTargetUrl("http://m.lottery.example");
			shareAction.withMedia(new UMImage(this, R.drawable.ic_launcher));
			shareAction.setShareboardclickCallback(mShareBoardlistener);
			shareAction.open();
			break;
			
		case R.id.settings_layout_survey:
			// The survey needs a logged-in user; otherwise a toast is shown, the login screen is
			// opened, and the survey is not started.
			if(IxnobexApp.getPassport() == null) {
				showToast(R.string.not_login);
				startActivity(new Intent(this, LoginActivity.class));
				break;
			}
			startActivity(new Intent(this, SurveyActivity.class));
			break;
			
		case R.id.settings_layout_check_update:
			requestCheckUpgrade();
			break;
			
		case R.id.settings_layout_tel:
			// Opens an external chat link through ACTION_VIEW, which needs another installed app
			// to handle this URI scheme.
			Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				LogUtil.e(TAG, e);
			}
			break;
		case R.id.settings_layout_help:
			Intent popIntent = new Intent(SettingsActivity.this, ShowHtmlActivity.class);
			popIntent.putExtra("titleName", getString(R.string.settings_help));
			// Help comes from a bundled asset page shown in ShowHtmlActivity, so it works offline.
			popIntent.putExtra("localUri", "file:///android_asset/help.html");
			startActivity(popIntent);
			break;
		case R.id.settings_layout_about:
			startActivity(new Intent(SettingsActivity.this, AboutActivity.class));
			break;
		default:
			break;
		}
	}
	
	/**
	 * An instance field initialized when the activity is constructed, so it is set before any
	 * click can read it, even though it appears below onClick.
	 */
	final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
			SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
	
	private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {
		
		@Override
		public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
			// Builds a fresh action aimed at the single chosen platform and shares directly,
			// without showing the board again.
			ShareAction shareAction = new ShareAction(SettingsActivity.this);
			shareAction.setPlatform(share_media);
			shareAction.setCallback(mUmShareListener);
			shareAction.withTitle("五彩彩票");
			shareAction.withText("我在五彩买了几注竞彩和双色球，手气不错！你也来试试吧！");
			shareAction.withTargetUrl("http://m.lottery.example");
			shareAction.withMedia(new UMImage(SettingsActivity.this, R.drawable.ic_launcher));
			shareAction.share();
		}
	};
	
	/**
	 * All three callbacks are empty, so success, error and cancel of a share are ignored.
	 */
	private UMShareListener mUmShareListener = new UMShareListener() {
		
		@Override
		public void onResult(SHARE_MEDIA media) {
		}
		
		@Override
		public void onError(SHARE_MEDIA media, Throwable error) {
		}
		
		@Override
		public void onCancel(SHARE_MEDIA media) {
		}
	};
	
	/**
	 * A null versionInfo does nothing. Any exception from the version comparison or the dialog
	 * setup is caught and logged rather than thrown.
	 */
	private void doAfterCheckUpdate(ClientVersionInfo versionInfo) {
		if(versionInfo != null) {
			try {
				int verCode = versionInfo.getVerCode();
				int curVerCode = SystemUtil.getAppVersionCode();
				// An update is offered only when the server's code is strictly higher; for
				// example, installed 40 against server 41 prompts, while 41 against 41 shows the
				// up-to-date toast.
				if(curVerCode < verCode) {
					String summary = versionInfo.getSummary();
					if(!StringUtil.isNullOrEmpty(summary)) {
						// Turns four spellings of the HTML line break into newlines so the
						// plain-text dialog shows separate lines. An empty summary falls back to
						// the generic update title.
						summary = summary.replaceAll("<br/>", "\n").replaceAll("<br />", "\n").replaceAll("<br>", "\n").replaceAll("<br >", "\n");
					} else {
						summary = getString(R.string.upgrade_title);
					}
					// a version update tips.
					showConfirmDialog(summary, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ApkDownloadManager apkDownLoadManager = new ApkDownloadManager(SettingsActivity.this);
							// The download runs in the background once the user confirms, and the
							// toast tells them so. The address goes through ServerSetting.url
							// before use.
							apkDownLoadManager.downloadUpgradeApk(ServerSetting.url("http://www.lottery.example/apps/app.apk"));
							showToast(R.string.upgrade_download_for_background);
						}
					}, R.string.upgrade_confirm, R.string.upgrade_cancel);
				} else {
					showToast(R.string.upgrade_is_newest);
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			}
		} 
	}
	
	@Override
	public boolean onResult(int reqCode, HashMap<String, Object> params,Object response) {
		// If the base class rejects the result, it is passed up as false before any progress
		// dialog is closed here.
		if(!super.onResult(reqCode, params, response)) return false;
		LogUtil.d(TAG, "onResult()...");
		if(reqCode == UserManager.AC_CHECK_UPGRADE) {
			// The progress dialog is closed for every update-check reply, whether or not it
			// succeeded.
			closeProgressDialog();
			ClientVersionInfo versionInfo = (ClientVersionInfo) response;
			LogUtil.d(TAG, "versionInfo: " + versionInfo);
			// Only a reply with the success code reaches the version comparison; any other reply
			// ends here with no message.
			if(versionInfo != null && StringUtil.equalsIgnoreCase(versionInfo.getCode(), TransMessage.SuccessCode)) {
				doAfterCheckUpdate(versionInfo);
			}
		} 
		return true;
	}
}

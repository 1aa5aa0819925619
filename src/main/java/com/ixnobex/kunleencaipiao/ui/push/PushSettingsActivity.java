/*
 * Lets the user turn push notifications on and off with a main switch and four sub-switches, each
 * backed by a boolean preference that defaults to true. initData snapshots the stored values and
 * shows them. Each toggle in onSwitchChanged is written to preferences at once, while the snapshot
 * stays untouched. In onDestroy, if any switch differs from its snapshot, the push service's tags
 * are synced with the preferences, and the new sub-switch states go to the server when push ids
 * exist.
 */
package com.ixnobex.kunleencaipiao.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.android.pushservice.PushManager;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.logic.push.Utils;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.view.SwitchView;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class PushSettingsActivity extends BasicActivity implements View.OnClickListener, SwitchView.OnSwitchChangeListener{

	/**
	 * Main switch; its final state decides in onDestroy whether tags are set per preference or all
	 * removed.
	 */
	private SwitchView mSwitch;
	private SwitchView mLotterySwitch;
	private SwitchView mAccoutSwitch;
	private SwitchView mFollowEndSwitch;
	private SwitchView mDnDSwitch;
	/**
	 * Values read when the screen opens. Because preferences change on every toggle, these fields
	 * are the only record of the starting state for switchIsChanged.
	 */
	private boolean mOldSwitchBool;
	private boolean mOldLotterySwitchBool;
	private boolean mOldAccountSwitchBool;
	private boolean mOldFollowEndSwitchBool;
	private boolean mDnDSwitchBool;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.push_setting_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		// Missing keys count as on, so a first run shows every switch on. Relies on initView
		// having assigned the switches.
		mOldSwitchBool = PreferenceUtils.getPrefBoolean(this, "mainSwitch", true);
		mOldLotterySwitchBool = PreferenceUtils.getPrefBoolean(this, "PrizeNotifyTag", true);
		mOldAccountSwitchBool = PreferenceUtils.getPrefBoolean(this, "BonusNotifyTag", true);
		mOldFollowEndSwitchBool = PreferenceUtils.getPrefBoolean(this, "FollowOverNotifyTag", true);
		mDnDSwitchBool = PreferenceUtils.getPrefBoolean(this, "IsNoDisturbPatternTag", true);
		mSwitch.setSwitchStatus(mOldSwitchBool);
		mLotterySwitch.setSwitchStatus(mOldLotterySwitchBool);
		mAccoutSwitch.setSwitchStatus(mOldAccountSwitchBool);
		mFollowEndSwitch.setSwitchStatus(mOldFollowEndSwitchBool);
		mDnDSwitch.setSwitchStatus(mDnDSwitchBool);
	}

	@Override
	protected void initView() {
		initTitle();
		// mTitleBackBtn is reassigned from title_back here, so the listener below is set on that
		// view.
		mTitleBackBtn = (ImageButton) this.findViewById(R.id.title_back);
		mTitleTxt.setText(R.string.push_settings_title);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mSwitch = (SwitchView) this.findViewById(R.id.push_settings_switchView);
		mLotterySwitch = (SwitchView) this.findViewById(R.id.push_settings_lottery_switchView);
		mAccoutSwitch = (SwitchView) this.findViewById(R.id.push_settings_accout_switchView);
		mFollowEndSwitch = (SwitchView) this.findViewById(R.id.push_settings_follow_end_switchView);
		mDnDSwitch = (SwitchView) findViewById(R.id.push_settings_dnd_switchView);
		mSwitch.setOnSwitchChangeListener(this);
		mLotterySwitch.setOnSwitchChangeListener(this);
		mAccoutSwitch.setOnSwitchChangeListener(this);
		mFollowEndSwitch.setOnSwitchChangeListener(this);
		mDnDSwitch.setOnSwitchChangeListener(this);
	}
	/**
	 * True when any of the five switches now differs from its value at open. Toggling a switch and
	 * back yields false, so onDestroy then skips all syncing.
	 */
	private boolean switchIsChanged() {
		if(mSwitch.getSwitchStatus() != mOldSwitchBool ||
				mLotterySwitch.getSwitchStatus() != mOldLotterySwitchBool ||
				mAccoutSwitch.getSwitchStatus() != mOldAccountSwitchBool ||
				mFollowEndSwitch.getSwitchStatus() != mOldFollowEndSwitchBool ||
				mDnDSwitch.getSwitchStatus() != mDnDSwitchBool) {
			return true;
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_back:
			finish();
			break;
		}
	}

	@Override
	public void onSwitchChanged(boolean isOn, View v) {
		int id = v.getId();
		switch (id) {
		case R.id.push_settings_switchView:
			// Turning the main switch on enables the sub-switches and shows them as on. All six
			// preferences become true, including BalanceNotifyTag, which has no switch
			// here.
			if(isOn) {
				mLotterySwitch.setSwitchEnabled(true);
				mLotterySwitch.setSwitchStatus(true);
				mAccoutSwitch.setSwitchEnabled(true);
				mAccoutSwitch.setSwitchStatus(true);
				mFollowEndSwitch.setSwitchEnabled(true);
				mFollowEndSwitch.setSwitchStatus(true);
				mDnDSwitch.setSwitchEnabled(true);
				mDnDSwitch.setSwitchStatus(true);
				
				PreferenceUtils.setPrefBoolean(this, "mainSwitch", true);
				PreferenceUtils.setPrefBoolean(this, "BalanceNotifyTag", true);
				PreferenceUtils.setPrefBoolean(this, "BonusNotifyTag", true);
				PreferenceUtils.setPrefBoolean(this, "FollowOverNotifyTag", true);
				PreferenceUtils.setPrefBoolean(this, "IsNoDisturbPatternTag", true);
				PreferenceUtils.setPrefBoolean(this, "PrizeNotifyTag", true);
			}else {
				// Turning the main switch off disables the four sub-switches, shows them off and
				// stores false for all six keys.
				mLotterySwitch.setSwitchEnabled(false);
				mLotterySwitch.setSwitchStatus(false);
				mAccoutSwitch.setSwitchEnabled(false);
				mAccoutSwitch.setSwitchStatus(false);
				mFollowEndSwitch.setSwitchEnabled(false);
				mFollowEndSwitch.setSwitchStatus(false);
				mDnDSwitch.setSwitchEnabled(false);
				mDnDSwitch.setSwitchStatus(false);
				
				PreferenceUtils.setPrefBoolean(this, "mainSwitch", false);
				PreferenceUtils.setPrefBoolean(this, "BalanceNotifyTag", false);
				PreferenceUtils.setPrefBoolean(this, "BonusNotifyTag", false);
				PreferenceUtils.setPrefBoolean(this, "FollowOverNotifyTag", false);
				PreferenceUtils.setPrefBoolean(this, "IsNoDisturbPatternTag", false);
				PreferenceUtils.setPrefBoolean(this, "PrizeNotifyTag", false);
			}
			break;
		case R.id.push_settings_lottery_switchView:
			// Each sub-switch writes only its own key: PrizeNotifyTag belongs to the lottery
			// switch and BonusNotifyTag to the account switch.
			PreferenceUtils.setPrefBoolean(this, "PrizeNotifyTag", isOn);
			break;
		case R.id.push_settings_accout_switchView:
			PreferenceUtils.setPrefBoolean(this, "BonusNotifyTag", isOn);
			break;
		case R.id.push_settings_follow_end_switchView:
			PreferenceUtils.setPrefBoolean(this, "FollowOverNotifyTag", isOn);
			break;
		case R.id.push_settings_dnd_switchView:
			PreferenceUtils.setPrefBoolean(this, "IsNoDisturbPatternTag", isOn);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Nothing reaches the push service or server unless a switch changed since the screen
		// opened; super.onDestroy runs last in either case.
		if(switchIsChanged()) {
			if(mSwitch.getSwitchStatus()) {
				//开启推送服务
				StringBuffer tagNames = new StringBuffer();
				if(PreferenceUtils.getPrefBoolean(this, "BalanceNotifyTag", true)){
					tagNames.append("BalanceNotifyTag");
					tagNames.append(",");
				}
				if(PreferenceUtils.getPrefBoolean(this, "BonusNotifyTag", true)){
					tagNames.append("BonusNotifyTag");
					tagNames.append(",");
				}
				if(PreferenceUtils.getPrefBoolean(this, "FollowOverNotifyTag", true)){
					tagNames.append("FollowOverNotifyTag");
					tagNames.append(",");
				}
				if(PreferenceUtils.getPrefBoolean(this, "IsNoDisturbPatternTag", true)){
					tagNames.append("IsNoDisturbPatternTag");
					tagNames.append(",");
				}
				// Each earlier entry ends with a comma, and a true PrizeNotifyTag closes the list
				// without one; otherwise the trailing comma is cut. Example: Bonus and Prize on
				// gives BonusNotifyTag,PrizeNotifyTag. With Prize off as well, the comma after
				// BonusNotifyTag is removed. If all are off the buffer is empty, and the length
				// check skips the delete.
				if(PreferenceUtils.getPrefBoolean(this, "PrizeNotifyTag", true)){
					tagNames.append("PrizeNotifyTag");
				}else{
					if(tagNames.length()>0)
					tagNames.delete(tagNames.length()-1, tagNames.length());
				}
				// Tags to drop are the false keys, built with the same comma rule. With Bonus and
				// Prize on this gives BalanceNotifyTag,FollowOverNotifyTag,IsNoDisturbPatternTag.
				StringBuffer tagCancelNames = new StringBuffer();
				if(!PreferenceUtils.getPrefBoolean(this, "BalanceNotifyTag", true)){
					tagCancelNames.append("BalanceNotifyTag");
					tagCancelNames.append(",");
				}
				if(!PreferenceUtils.getPrefBoolean(this, "BonusNotifyTag", true)){
					tagCancelNames.append("BonusNotifyTag");
					tagCancelNames.append(",");
				}
				if(!PreferenceUtils.getPrefBoolean(this, "FollowOverNotifyTag", true)){
					tagCancelNames.append("FollowOverNotifyTag");
					tagCancelNames.append(",");
				}
				if(!PreferenceUtils.getPrefBoolean(this, "IsNoDisturbPatternTag", true)){
					tagCancelNames.append("IsNoDisturbPatternTag");
					tagCancelNames.append(",");
				}
				if(!PreferenceUtils.getPrefBoolean(this, "PrizeNotifyTag", true)){
					tagCancelNames.append("PrizeNotifyTag");
				}else{
					if(tagCancelNames.length()>0)
					tagCancelNames.delete(tagCancelNames.length()-1, tagCancelNames.length());
				}
				// Utils.getTagsList turns each comma-joined string into a list; on-tags are set
				// before off-tags are deleted.
				final List<String> tags = Utils.getTagsList(tagNames.toString());
				PushManager.setTags(getApplicationContext(), tags);
				final List<String> cancelTags = Utils.getTagsList(tagCancelNames.toString());
				PushManager.delTags(getApplicationContext(), cancelTags);
			}else{
				//关闭推送服务
				StringBuffer tagNames = new StringBuffer();
				tagNames.append("BalanceNotifyTag");
				tagNames.append(",");
				tagNames.append("BonusNotifyTag");
				tagNames.append(",");
				tagNames.append("FollowOverNotifyTag");
				tagNames.append(",");
				tagNames.append("IsNoDisturbPatternTag");
				tagNames.append(",");
				tagNames.append("PrizeNotifyTag");
				final List<String> tags = Utils.getTagsList(tagNames.toString());
				PushManager.delTags(getApplicationContext(), tags);
			}
			PushManager.listTags(getApplicationContext());
			
			//更新推送开关
			final String clientUserId = IxnobexApp.getPushUserId();
			final String clientChannelId = IxnobexApp.getPushChannelId();
			// The server is only told when both push ids are non-empty.
			if(!StringUtil.isNullOrEmpty(clientUserId) && !StringUtil.isNullOrEmpty(clientChannelId)) {
				HashMap<String, Object> params = new HashMap<String, Object>();
                // A fresh Passport carries just the two push ids and the four sub-switch states,
                // taken from the switches; the main switch and BalanceNotifyTag are not sent.
                final Passport pp = new Passport();
                pp.setClientChannelId(clientChannelId);
                pp.setClientUserId(clientUserId);
                pp.setPrizeNotify(BoolValue.valueOf(this.mLotterySwitch.getSwitchStatus()));
                pp.setBonusNotify(BoolValue.valueOf(this.mAccoutSwitch.getSwitchStatus()));
                pp.setFollowOverNotify(BoolValue.valueOf(this.mFollowEndSwitch.getSwitchStatus()));
                pp.setIsNoDisturbPattern(BoolValue.valueOf(this.mDnDSwitch.getSwitchStatus()));
                params.put("passPort", pp);
				UserManager mUserManager = new UserManager();
                // No context or listener is passed, so no reply is handled by this activity.
                mUserManager.send(null, null, UserManager.AC_MODIFY_PUSH_SETTINGS, params);
			}
			
		}
		super.onDestroy();
	}

}

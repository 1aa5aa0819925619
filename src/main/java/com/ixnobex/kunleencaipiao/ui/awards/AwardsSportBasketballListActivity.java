/*
 * Shows competitive basketball match results in an expandable list grouped by match day, with a
 * title popup that picks one of four play types and a date dialog that picks the query day.
 * requestData maps mCurrentPlayType to a GameType and sends the query, adding mLastDate when it is
 * set. onResult checks the success code, and doSuccessAfter builds the group list and a map of
 * child matches keyed by group id. It then passes both to the adapter with the current play type
 * and expands every group. Switching play type only changes how the adapter renders; no new query
 * is sent.
 */
package com.ixnobex.kunleencaipiao.ui.awards;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.AwardsSportBasketballListAdapter;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JCPrizeBulletinMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.vo.MatchResultVo;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AwardsSportBasketballListActivity extends BasicActivity implements
		View.OnClickListener, ChoiceTypePopupWindow.ChoiceTypePopupListener {
	private static final String TAG = "AwardsSportBasketballListActivity";
	
	// 底部投注按钮
	private Button mConfirmBtn;
	
	// 可扩展ListView
	private ExpandableListView mExpandListview;
	
	// 当前玩法
	private int mCurrentPlayType = 700;
	
	// 选择类型弹出框
	private ChoiceTypePopupWindow mChoicePopup;
	
	// Adapter
	private AwardsSportBasketballListAdapter mAdapter;
	
	// 日期查询
	private Date mLastDate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 设置页面布局
		setContentView(R.layout.awards_sport_football_list);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化页面控件
	 */
	@Override
	protected void initView() {
		// 标题栏
		initTitle();
		mTitleTxt.setText(R.string.jclq_title);
		mTitleLayoutCenter.setOnClickListener(this);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mTitleOkBtn.setImageResource(R.drawable.btn_title_bar_date);
		mTitleOkBtn.setVisibility(View.VISIBLE);
		mTitleOkBtn.setOnClickListener(this);
		
		// ExpandableListview
		mExpandListview = (ExpandableListView) findViewById(R.id.awards_sf_list_expand_listview);
		mAdapter = new AwardsSportBasketballListAdapter(this);
		mExpandListview.setAdapter(mAdapter);
		
		//按钮
		mConfirmBtn = (Button) findViewById(R.id.awards_sf_list_confirm);
		mConfirmBtn.setOnClickListener(this);
	}

	/**
	 * 初始化页面数据
	 */
	@Override
	protected void initData() {
		// 设置箭头
		mTitlePointerImg.setVisibility(View.VISIBLE);
		
		// 列表控件数据
		List<ChoiceType> choiceList = new ArrayList<ChoiceType>();
		// Positions 0-3 correspond to play types 700-703; the first entry is preselected to match
		// the default 700.
		choiceList.add(new ChoiceType(0, "胜负", true));
		choiceList.add(new ChoiceType(1, "让分胜负", false));
		choiceList.add(new ChoiceType(2, "胜分差", false));
		choiceList.add(new ChoiceType(3, "大小分", false));
		
		// 选择玩法Popup
		mChoicePopup = new ChoiceTypePopupWindow(this, this, mTitleTxt,
				choiceList, mTitlePointerImg, "");
		
		// 初始化标题
		ChoiceType defaultBean = choiceList.get(0);
		mTitleTxt.setText(defaultBean.getShowString());
		
		// 显示底部信息
		mConfirmBtn.setText(getString(R.string.awards_list_confirm,
				GameType.JCLQ.getShowName()));
		
		// 请求数据
		requestData();
	}
	
	/**
	 * 查询比赛结果
	 */
	private void requestData() {
		GameType gameType = GameType.getGameTypeForSport(mCurrentPlayType);
		// With no network or an unmapped play type, the method returns without any message.
		if (!checkNet(false) || gameType == null) {
			return;
		}
		LogUtil.d(TAG, "requestData()...");

		// 获取彩种类型对战
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("gameType", gameType);
		if (mLastDate != null) {
			param.put("queryDate", mLastDate);
		}

		// 查询当前玩法
		AwardsManager manager = new AwardsManager();
		// The same action id serves basketball, and the gameType entry in param selects the sport.
		manager.send(this, this, AwardsManager.AC_SPORT_FOOTBALL_AWARDS_LIST, param);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_layout_center:
			if (mChoicePopup != null) {
				mChoicePopup.show();
			}
			break;
		case R.id.title_ok:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.choice_date);
			final DatePicker datePicker = new DatePicker(this);
			builder.setView(datePicker);
			builder.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("deprecation")
						@Override
						public void onClick(DialogInterface dialog, int which) {
							int year = datePicker.getYear();
							int month = datePicker.getMonth();
							int day = datePicker.getDayOfMonth();

							Date currentDate = new Date();
							// The deprecated constructor takes years since 1900 and a zero-based
							// month, the same month base DatePicker uses, and gives local midnight
							// of the picked day.
							Date selectDate = new Date(year - 1900, month, day);

							// Both dates are at midnight, so picking the day already queried does
							// nothing.
							if (selectDate.equals(mLastDate)) // 相同
								return;

							// Today passes because its midnight is earlier than now; a future day
							// shows a toast and clears mLastDate without sending a new query.
							if (currentDate.compareTo(selectDate) > 0) { // 只能选择当前时间之前的日期
								LogUtil.d(TAG, "您选择的时间：" + selectDate);
								mLastDate = selectDate;
								requestData();
							} else {
								showToast(R.string.awards_choice_date_not_allow);
								mLastDate = null;
							}
						}
					});
			builder.setNegativeButton(R.string.cancel, null);
			builder.show();
			break;
		case R.id.awards_sf_list_confirm:
			// Opens basketball betting and closes this screen.
			Intent intent = new Intent(this, SportBasketballChoiceActivityNew.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * popup弹出窗口监听事件
	 */
	@Override
	public void onPopupColesed(ChoiceType item) {
		int position = item.getPosition();
		String showTxt = item.getShowString();

		// 根据选择项确定玩法
		int playType = 700;
		if (position == 1) { // 让分胜负
			playType = 701;
		} else if (position == 2) { // 胜分差
			playType = 702;
		} else if (position == 3) { // 大小分
			playType = 703;
		}

		// 如果切换了玩法
		if (mCurrentPlayType != playType) {
			// 设置标题
			mCurrentPlayType = playType;
			mTitleTxt.setText(showTxt);

			// 更改adapter内的玩法
			mAdapter.setPlayType(mCurrentPlayType);
		}
	}

	/**
	 * 开奖结果列表
	 * 
	 * @param prizeBulletinMsg
	 */
	private void doSuccessAfter(JCPrizeBulletinMessage prizeBulletinMsg) {
		try {
			Map<String, MatchResultVo[]> matchResultMap = prizeBulletinMsg.getMatchResultMap();
			if (matchResultMap != null && matchResultMap.size() > 0) {
				// 填充ExpandListview
				ArrayList<GroupInfo> groupList = new ArrayList<GroupInfo>();
				HashMap<String, ArrayList<SportBasketballInfo>> sportMap = new HashMap<String, ArrayList<SportBasketballInfo>>();
				Set<Map.Entry<String, MatchResultVo[]>> entrySet = matchResultMap.entrySet();
				for (Map.Entry<String, MatchResultVo[]> entry : entrySet) {
					String groupId = entry.getKey(); // 类似：11月12#周一
					MatchResultVo[] matchResultArrays = entry.getValue();

					// Group
					GroupInfo groupInfo = new GroupInfo();
					groupInfo.setGroupId(groupId);
					// A key without '#' throws here; the catch below logs it, and the adapter is
					// not updated.
					groupInfo.setDateStr(groupId.split("#")[0]);
					groupInfo.setWeek(groupId.split("#")[1]);
					groupInfo.setCount(matchResultArrays.length);
					groupList.add(groupInfo);

					// Child
					ArrayList<SportBasketballInfo> childList = new ArrayList<SportBasketballInfo>();
					for (MatchResultVo matchResult : matchResultArrays) {
						SportBasketballInfo info = new SportBasketballInfo();
						info.setId(matchResult.getMatchNumber()); // 场次ID

						// 比赛信息
						info.setTeamId(matchResult.getTeamId()); // 编号
						info.setLeague(matchResult.getLeague()); // 联赛名称
						info.setEndTime(matchResult.getMatchEndTime()); // 比赛结束时间
						info.setVs1Name(matchResult.getHomeName());// 主队名称
						info.setVs2Name(matchResult.getAwayName());// 客队名称
						info.setHalfVs1Mark(matchResult.getHalfHomeMark());           //半场主队比分
						info.setHalfVs2Mark(matchResult.getHalfAwayMark());           //半场客队比分
						info.setVs1Mark(matchResult.getHomeMark());   // 主队得分
						info.setVs2Mark(matchResult.getAwayMark());   // 客队得分
						info.setLetPoint(matchResult.getLetPoint());  // 主队让分（让分胜负）
						info.setConcedeGoals(matchResult.getBasePoint());  // 基本分（大小分游戏）

						childList.add(info);
					}
					// Children are stored under the same key as their GroupInfo, which is how the
					// adapter pairs them.
					sportMap.put(groupId, childList);
				}

				// 通知刷新
				mAdapter.setData(mCurrentPlayType, groupList, sportMap, true);

				// 奖期全部打开
				SystemUtil.setExpandListviewOpen(mExpandListview);
			} else {
				showToast(R.string.awards_sport_football_list_null);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "doSuccessAfter():: ", e);
		}
	}
	
	/**
	 * 针对不同任务返回的结果，对界面进行显示 返回是否成功
	 */
	@Override
	public boolean onResult(int msgId, HashMap<String, Object> param,
			Object obj) {
		// 1.基本处理，判断是否登陆，刷新token
		boolean result = super.onResult(msgId, param, obj);
		if (!result) {
			return false;
		}

		// 2.根据不同的结果，进行显示
		if (msgId == AwardsManager.AC_SPORT_FOOTBALL_AWARDS_LIST) {
			JCPrizeBulletinMessage prizeBulletinMsg = (JCPrizeBulletinMessage) obj;
			if (prizeBulletinMsg == null
					|| !StringUtil.equalsIgnoreCase(prizeBulletinMsg.getCode(),
							TransMessage.SuccessCode)) {
				// 查询失败
				String failStr = prizeBulletinMsg != null ? prizeBulletinMsg
						.getMessage() : "";
				String showMsg = getResources().getString(R.string.operator_fail_param, failStr);
				showToast(showMsg);
			} else { // 查询成功
				doSuccessAfter(prizeBulletinMsg);
			}
		}
		// Returns true even after a failure toast, once the base handling has accepted the result.
		return true;
	}
}

/*
 * Lets the user pick football matches and outcomes for one play type, then hands the picked
 * matches to the result screen. On start it builds the views, reads the start type, play type and
 * any earlier picks from the intent, and requests match odds. A successful reply becomes date
 * groups of matches in the adapter, the earlier picks are re-applied, and the bottom count is
 * refreshed through a handler message. Detail screens and the league filter report back through
 * onActivityResult, which writes their picks into the adapter's matches and recounts. Confirm
 * needs at least two picked matches, or one for play type 609.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.SportFootballChoiceAdapter;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.bet.LotteryHelperInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.MatchLossRatioMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.vo.Match;
import com.ixnobex.kunleencaipiao.model.vo.MatchBaseVo;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.LotteryHelperPopupWindow;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.view.PublicPop;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;

/**
 * Implements the adapter-facing calculate callback and both popup callbacks alongside its own
 * click handling, so these UI events all arrive in this class.
 */
public class SportFootballChoiceActivity extends BaseActivityForApp implements
		android.view.View.OnClickListener, SportFootballCaculateListener,
		ChoiceTypePopupWindow.ChoiceTypePopupListener,
		LotteryHelperPopupWindow.LotteryHelperPopupListener {
	private static final String TAG = "SportFootballChoiceActivity";

    @Bind(R.id.title_name)
    TextView mTitleTxt;//标题文字
    @Bind(R.id.title_pointer)
    ImageView mTitlePointerImg;//标题中的图片
    @Bind(R.id.title_layout_center)
    LinearLayout mTitleLayoutCenter;//标题中间的展示框

    @Bind(R.id.title_back)
    ImageButton mTitleBackBtn;//后退按钮
    @Bind(R.id.sport_football_mark)
    View mark;//弹窗锚点

	private Button mBottomClearBtn;//清空按钮
	private Button mBottomConfirmBtn;//确认按钮
	private TextView bottomTxtTips;//尾标提示框
	private TextView mHelpTv;//帮助按钮
	private TextView mBottomTxt;//提示框
	private ImageButton mFilterBtn;//筛选按钮

	/**
	 * Last reply whose code matched the success code; the league filter rebuilds the list from it
	 * without sending a new request.
	 */
	private MatchLossRatioMessage response;
	private LinearLayout mNoContentLayout;//无内容布局

	private ChoiceTypePopupWindow mChoicePopup;//选择筛选器
	private LotteryHelperPopupWindow mLotteryHelerPopup;//助手弹窗

	/**
	 * Asks MyHandler to recount the picked matches; queued copies of this message are collapsed
	 * into one recount.
	 */
	private static final int WHAT_CACULATE_CHANG_SHU = 1;//计算场数
	private static final int WHAT_DO_AFTER_FINISH = 2;

	/**
	 * Request codes for the detail screens, matched in onActivityResult; the league filter dialog
	 * uses the literal 1001 instead.
	 */
	public static final int REQUEST_CODE_CHOICE_HALF_FULL = 100;//选择半场全场/
	public static final int REQUEST_CODE_CHOICE_SCORE = 101;//比分选择/
	public static final int REQUEST_CODE_CHOICE_MIX = 102;//混合投注

	/**
	 * The confirm step writes EXTRA_PLAY_TYPE and EXTRA_DATA_LIST for the result screen, and
	 * getIntentData reads the same keys when this screen is opened with them.
	 */
	public static final String EXTRA_IS_FROM_RESULT = "isFromResult";
	public static final String EXTRA_DATA_LIST="dateList";
	public static final String EXTRA_PLAY_TYPE="playType";

	/**
	 * Picks handed in through the intent, possibly null; caculateSelected copies them onto loaded
	 * matches with the same id after every load.
	 */
	private ArrayList<SportFootballInfo> mIntentList;
	/**
	 * Number of matches with a pick, as last computed by MyHandler from the adapter; confirm reads
	 * it, so it reflects the last handled recount message.
	 */
	private int mCurrentBetCount = 0;
	/**
	 * Each screen keeps its own value. initData reads it from the "startType" extra (default 0),
	 * and it is forwarded unchanged to the result screen.
	 */
	private int CUR_START_TYPE;//当前启动方式
	/**
	 * Starting value only: getIntentData replaces it and uses 602 when the extra is absent.
	 */
	private int mCurrentPlayType = 600; //初始玩法为胜平负
	private SportFootballChoiceAdapter mAdapter;
	/**
	 * Created together with the activity, so its messages run on the main thread and may touch
	 * views.
	 */
	private MyHandler mHander = new MyHandler();
	private long mMaxBetCodeMoney = 20000L;
	/**
	 * True when opened from the result screen. Confirm then returns the picks with setResult
	 * instead of starting a new result screen, and switching the play type is disabled.
	 */
	private boolean mIsFromResult = false;
	public ExpandableListView mExpandableListView;
	/**
	 * Every league seen in any loaded reply, without duplicates; it is passed to the filter dialog
	 * as its choices.
	 */
	private ArrayList<String> matchList = new ArrayList<String>();//联赛列表
	/**
	 * Leagues chosen in the filter dialog. Null means no filter, so every match is shown, while an
	 * empty list hides every match.
	 */
	private ArrayList<String> matchSelectedList = null;
	
	
	/**
	 * Bound to the filter and helper views; each click builds a fresh option list and shows it in
	 * a popup anchored at mark.
	 */
	@OnClick({R.id.sportfootball_scrren,R.id.sportfootball_helper})
	public void click(View view){
		List<ChoiceType> data = new ArrayList<ChoiceType>();
		
		switch (view.getId()) {
		case R.id.sportfootball_scrren:
			// 加载筛选中的数据
			if (data != null || data.size() > 0) {
				data.clear();
			}
			data.add(new ChoiceType(0, "全部",false));
			data.add(new ChoiceType(1, "仅五大联赛",false));
			data.add(new ChoiceType(2, "亚冠",false));
			data.add(new ChoiceType(3, "俄杯",false));
			data.add(new ChoiceType(4, "德国杯",false));
			data.add(new ChoiceType(5, "法国杯",false));
			data.add(new ChoiceType(6, "西甲",false));
			data.add(new ChoiceType(7, "法甲",false));
			data.add(new ChoiceType(8, "英锦赛",false));
			data.add(new ChoiceType(9, "意杯",false));
			data.add(new ChoiceType(10, "苏兰杯",false));
			data.add(new ChoiceType(11, "苏超",false));
			// These league options are fixed in code and are not taken from matchList.
			new PublicPop(SportFootballChoiceActivity.this,data, "助手",true).show(mark);
			
			break;

		case R.id.sportfootball_helper:
			// 其他功能模块
			if (data != null || data.size() > 0) {
				data.clear();
			}
			data.add(new ChoiceType(0, "比分直播",false));
			data.add(new ChoiceType(1, "最新开奖",false));
			data.add(new ChoiceType(2, "总进球数",false));
			data.add(new ChoiceType(3, "购买记录",false));
			data.add(new ChoiceType(4, "玩法介绍",false));
			new PublicPop(SportFootballChoiceActivity.this,data, "助手",false).show(mark);
		default:
			break;
		}
		
		
		
	}
	
	

	/**
	 * Order matters: bind must follow setContentView so the views exist, getIntentData writes to
	 * views that initView looks up, and requestData needs the play type read by getIntentData.
	 */
	@Override
	public void initApp() {
		setContentView(R.layout.sport_football_choice);
		ButterKnife.bind(this);
		initView();
		initData();
		getIntentData();
		requestData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Half/full detail screen returned: the match with the returned id gets its half/full
		// picks replaced, then the list is redrawn and recounted.
		if(requestCode == REQUEST_CODE_CHOICE_HALF_FULL && resultCode == RESULT_OK){
			String id = data.getStringExtra("id");
			ArrayList<HalfFullWinEnum> list = (ArrayList<HalfFullWinEnum>) data.getSerializableExtra("selectedData");
			if(list != null){
				HashMap<String, ArrayList<SportFootballInfo>> listInfos = mAdapter.getData();
				if(listInfos != null && listInfos.size()>0){
					boolean isChangeOne = false;
					Iterator<Entry<String, ArrayList<SportFootballInfo>>> iterator = listInfos.entrySet().iterator();
					// isChangeOne stops the outer loop after the first match with this id, so an
					// id present in two date groups is updated only once.
					while (iterator.hasNext() && !isChangeOne) {
						Entry<String, ArrayList<SportFootballInfo>> next = iterator.next();
						ArrayList<SportFootballInfo> value = next.getValue();
						for (SportFootballInfo info : value) {
							if (StringUtil.equals(info.getId(), id)) {
								info.setHalfFullSelectedList(list);
								isChangeOne = true;
								break;
							}
						}
					}
					mAdapter.notifyDataSetChanged();
					// The recount is queued instead of done inline, so MyHandler can collapse
					// repeated requests into one.
					mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
				}
			}
		}else if(requestCode == REQUEST_CODE_CHOICE_SCORE && resultCode == RESULT_OK){
			// Score detail screen: same lookup by id, replacing that match's score picks.
			String id = data.getStringExtra("id");
			ArrayList<ScoreEnum> list = (ArrayList<ScoreEnum>) data.getSerializableExtra("selectedData");
			if(list != null){
				HashMap<String, ArrayList<SportFootballInfo>> listInfos = mAdapter.getData();
				if(listInfos != null && listInfos.size()>0){
					boolean isChangeOne = false;
					Iterator<Entry<String, ArrayList<SportFootballInfo>>> iterator = listInfos.entrySet().iterator();
					while (iterator.hasNext() && !isChangeOne) {
						Entry<String, ArrayList<SportFootballInfo>> next = iterator.next();
						ArrayList<SportFootballInfo> value = next.getValue();
						for (SportFootballInfo info : value) {
							if (StringUtil.equals(info.getId(), id)) {
								info.setScoreSelectedList(list);
								isChangeOne = true;
								break;
							}
						}
					}
					mAdapter.notifyDataSetChanged();
					mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
				}
			}
		}else if(requestCode == REQUEST_CODE_CHOICE_MIX && resultCode == RESULT_OK){
			// Mixed detail screen: each of the five lists is applied only when present, so a play
			// the screen did not return keeps its old picks. If all five are null, nothing
			// changes.
			String id = data.getStringExtra("id");
			ArrayList<WinFlatLoseEnum> listWfl = (ArrayList<WinFlatLoseEnum>) data.getSerializableExtra("selectedDataWfl");
			ArrayList<WinFlatLoseEnum> listWflRq = (ArrayList<WinFlatLoseEnum>) data.getSerializableExtra("selectedDataWflRq");
			ArrayList<ScoreEnum> listScore = (ArrayList<ScoreEnum>) data.getSerializableExtra("selectedDataScore");
			ArrayList<TotalGoalEnum> listTotalGoal = (ArrayList<TotalGoalEnum>) data.getSerializableExtra("selectedDatatotalGoal");
			ArrayList<HalfFullWinEnum> listHalfFull = (ArrayList<HalfFullWinEnum>) data.getSerializableExtra("selectedDataHalfFull");
			if(listWfl != null || listWflRq != null || listScore != null || listTotalGoal != null || listHalfFull != null){
				HashMap<String, ArrayList<SportFootballInfo>> listInfos = mAdapter.getData();
				if(listInfos != null && listInfos.size()>0){
					boolean isChangeOne = false;
					Iterator<Entry<String, ArrayList<SportFootballInfo>>> iterator = listInfos.entrySet().iterator();
					while (iterator.hasNext() && !isChangeOne) {
						Entry<String, ArrayList<SportFootballInfo>> next = iterator.next();
						ArrayList<SportFootballInfo> value = next.getValue();
						for (SportFootballInfo info : value) {
							if (StringUtil.equals(info.getId(), id)) {
								if(listWfl != null){
									info.setWflSelectedList(listWfl);
								}
								if(listWflRq != null){
									info.setRqWflSelectedList(listWflRq);
								}
								if(listScore != null){
									info.setScoreSelectedList(listScore);
								}
								if(listTotalGoal != null){
									info.setTotalGoalSelectedList(listTotalGoal);
								}
								if(listHalfFull != null){
									info.setHalfFullSelectedList(listHalfFull);
								}
								isChangeOne = true;
								break;
							}
						}
					}
					mAdapter.notifyDataSetChanged();
					mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
				}
			}
		}else if (requestCode==1001 && resultCode == RESULT_OK ) {
			// League filter result (request 1001): the list is rebuilt from the stored reply, and
			// no new request is sent.
			matchSelectedList = (ArrayList<String>)data.getSerializableExtra("selectedData");
			if (matchSelectedList != null) {
				// Picks made on this screen are carried over to the rebuilt matches.
				ArrayList<SportFootballInfo> savedIntentList = mIntentList;
				ArrayList<SportFootballInfo> currentInfos = new ArrayList<SportFootballInfo>();
				if (mAdapter.getData() != null) {
					for (ArrayList<SportFootballInfo> group : mAdapter.getData().values()) {
						currentInfos.addAll(group);
					}
				}
				if (savedIntentList != null) {
					currentInfos.addAll(savedIntentList);
				}
				// Swapped in only while doSuccessAfter runs. Because caculateSelected takes the
				// first entry with a matching id, on-screen picks win over intent picks for the
				// same match; the intent list is restored right after.
				mIntentList = currentInfos;
				// If no successful reply has been stored yet, response is null and the resulting
				// exception is caught and logged inside doSuccessAfter, leaving the list as it
				// was.
				doSuccessAfter(response);
				mIntentList = savedIntentList;
				// doSuccessAfter shows the empty layout only when the reply has no dates. A filter
				// that removes every match leaves the adapter empty, and that case is handled
				// here.
				if ((mAdapter.getData() != null ) && (mAdapter.getData().size() == 0)) {
					mNoContentLayout.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
			}
		}
		// The base class receives every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	/**
	 * 初始化View
	 */
	protected void initView() {
		mTitleTxt.setText(R.string.jczq_title);
		
		mFilterBtn = (ImageButton) findViewById(R.id.title_rigth_tag);
		mFilterBtn.setVisibility(View.VISIBLE);
		mFilterBtn.setOnClickListener(this);
		mTitleLayoutCenter.setOnClickListener(this);

		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		
		mHelpTv = (TextView) findViewById(R.id.title_help_tv);
		mHelpTv.setOnClickListener(this);
		mHelpTv.setVisibility(View.VISIBLE);
		
		mBottomClearBtn = (Button) findViewById(R.id.lottery_bottom_left);
		mBottomClearBtn.setVisibility(View.VISIBLE);
		mBottomClearBtn.setOnClickListener(this);
		
		bottomTxtTips = (TextView) findViewById(R.id.lottery_bottom_txt);
		bottomTxtTips.setText(R.string.jczq_choice_min_tips);
		bottomTxtTips.setTextSize(15);
		bottomTxtTips.setVisibility(View.VISIBLE);
		
		mBottomTxt = (TextView) findViewById(R.id.lottery_bottom_txt_desc);
		// Shows a count of 0 at start; MyHandler rewrites this text on every recount.
		mBottomTxt.setText(Html.fromHtml(getString(R.string.jczq_choice_tips, mCurrentBetCount)));
		mBottomTxt.setTextSize(15);
		mBottomTxt.setVisibility(View.VISIBLE);

		mBottomConfirmBtn = (Button) findViewById(R.id.lottery_bottom_confirm);
		mBottomConfirmBtn.setOnClickListener(this);
		
		mExpandableListView = (ExpandableListView) findViewById(R.id.sport_football_choice_expand_listview);
		mAdapter = new SportFootballChoiceAdapter(this, this);
		View v = new View(this);
		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 100));
		// The footer is added before setAdapter, which older list views require for footers to
		// appear.
		mExpandableListView.addFooterView(v);
		mExpandableListView.setAdapter(mAdapter);//加载数据
		
		mNoContentLayout = (LinearLayout)findViewById(R.id.sport_football_choice_no_content_layout);
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
		CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
		mTitlePointerImg.setVisibility(View.VISIBLE);
		
		// The helper popup holds one entry of type 2, which onPopupColesed(LotteryHelperInfo)
		// opens as the bundled help page.
		List<LotteryHelperInfo> helpList = new ArrayList<LotteryHelperInfo>();
		helpList.add(new LotteryHelperInfo(2,getString(R.string.lottery_helper_game_info)));
		mLotteryHelerPopup = new LotteryHelperPopupWindow(this, this, mHelpTv, helpList);
	}
	
	/**
	 * Sends the match query only when the network check passes and the play type maps to a game
	 * type; the reply comes back through onResult under AC_QUERY_FOOTBALL_MATCH.
	 */
	private void requestData() {
		GameType gameType = GameType.getGameTypeForSport(mCurrentPlayType);
		if(checkNet(false) && gameType != null){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("gameId", String.valueOf(gameType.getNumber()));
			// 请求竞彩足球对阵数据
			new LotteryManager().send(this, null, LotteryManager.AC_QUERY_FOOTBALL_MATCH, map);
		}
	}
	
	/**
	 * Must run after initView because it writes the title and tip views. Type 609 gets the
	 * single-match tip, the other listed types share the two-match tip, and an unlisted type keeps
	 * the default title.
	 */
	private void getIntentData() {
		mIsFromResult = getIntent().getBooleanExtra(EXTRA_IS_FROM_RESULT, false);
		mCurrentPlayType = getIntent().getIntExtra(EXTRA_PLAY_TYPE, 602);
		mIntentList = (ArrayList<SportFootballInfo>) getIntent().getSerializableExtra(EXTRA_DATA_LIST);
		
		String title = "胜平负";
		String desc = getString(R.string.jczq_choice_min_tips);
		
		if(mCurrentPlayType == 601){
			title = "让球胜平负";
			desc = getString(R.string.jczq_choice_min_tips);
		}else if(mCurrentPlayType == 603){
			title = "总进球数";
			desc = getString(R.string.jczq_choice_min_tips);
		}else if(mCurrentPlayType == 604){
			title = "比分";
			desc = getString(R.string.jczq_choice_min_tips);
		}else if(mCurrentPlayType == 605){
			title = "半全场";
			desc = getString(R.string.jczq_choice_min_tips);
		}else if(mCurrentPlayType == 602){
			title = "混合投注";
			desc = getString(R.string.jczq_choice_min_tips);
		}else if(mCurrentPlayType == 609){
			title = "单关固定";
			desc = getString(R.string.jczq_single_choice_min_tips);
		}
		
		mTitleTxt.setText(title);
		bottomTxtTips.setText(desc);
		if (mIsFromResult) {
			// 从结果页返回时不能切换玩法
			mTitleLayoutCenter.setOnClickListener(null);
			mTitlePointerImg.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据过关选项的数据对新增数据的数据进行默认选中
	 */
	private void caculateSelected() {
		// Copies intent picks onto loaded matches with the same id. Only the lists of the current
		// play type are copied, or all five for 602 and 609. Each target list is cleared and
		// refilled, so a saved empty list also clears that match, and matches without a saved
		// counterpart are left untouched.
		if (mIntentList != null && mIntentList.size() > 0) {
			HashMap<String, ArrayList<SportFootballInfo>> listInfos = mAdapter.getData();
			if (listInfos != null && listInfos.size() > 0) {
				Iterator<Entry<String, ArrayList<SportFootballInfo>>> iterator = listInfos.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, ArrayList<SportFootballInfo>> next = iterator.next();
					ArrayList<SportFootballInfo> value = next.getValue();
					for (SportFootballInfo info : value) {
						// The inner loop breaks on the first id match, so with duplicate ids the
						// earlier saved entry wins.
						for (SportFootballInfo infoSave : mIntentList) {
							if (StringUtil.equals(info.getId(), infoSave.getId())) {
								// 600 胜平负, 601 让球胜平负
								if (mCurrentPlayType == 600
										|| mCurrentPlayType == 601) {
									List<WinFlatLoseEnum> infoSListSave = infoSave.getWflSelectedList();
									List<WinFlatLoseEnum> infoSList = info.getWflSelectedList();
									infoSList.clear();
									infoSList.addAll(infoSListSave);
								} else if (mCurrentPlayType == 603) {
									List<TotalGoalEnum> infoSListSave = infoSave.getTotalGoalSelectedList();
									List<TotalGoalEnum> infoSList = info.getTotalGoalSelectedList();
									infoSList.clear();
									infoSList.addAll(infoSListSave);
								} else if (mCurrentPlayType == 605) {
									List<HalfFullWinEnum> infoSListSave = infoSave.getHalfFullSelectedList();
									List<HalfFullWinEnum> infoSList = info.getHalfFullSelectedList();
									infoSList.clear();
									infoSList.addAll(infoSListSave);
								} else if (mCurrentPlayType == 604) {
									List<ScoreEnum> infoSListSave = infoSave.getScoreSelectedList();
									List<ScoreEnum> infoSList = info.getScoreSelectedList();
									infoSList.clear();
									infoSList.addAll(infoSListSave);
								} else if (mCurrentPlayType == 602 || mCurrentPlayType == 609) {
									List<WinFlatLoseEnum> infoSListSave1 = infoSave.getWflSelectedList();
									List<WinFlatLoseEnum> infoSList1 = info.getWflSelectedList();
									infoSList1.clear();
									infoSList1.addAll(infoSListSave1);
									
									List<WinFlatLoseEnum> infoSListSave2 = infoSave.getRqWflSelectedList();
									List<WinFlatLoseEnum> infoSList2 = info.getRqWflSelectedList();
									infoSList2.clear();
									infoSList2.addAll(infoSListSave2);
									
									List<ScoreEnum> infoSListSave3 = infoSave.getScoreSelectedList();
									List<ScoreEnum> infoSList3 = info.getScoreSelectedList();
									infoSList3.clear();
									infoSList3.addAll(infoSListSave3);
									
									List<TotalGoalEnum> infoSListSave4 = infoSave.getTotalGoalSelectedList();
									List<TotalGoalEnum> infoSList4 = info.getTotalGoalSelectedList();
									infoSList4.clear();
									infoSList4.addAll(infoSListSave4);
									
									List<HalfFullWinEnum> infoSListSave5 = infoSave.getHalfFullSelectedList();
									List<HalfFullWinEnum> infoSList5 = info.getHalfFullSelectedList();
									infoSList5.clear();
									infoSList5.addAll(infoSListSave5);
								}
								break;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Clear: the adapter drops its picks and a recount refreshes the bottom count.
		case R.id.lottery_bottom_left:
			mAdapter.clearSelectedData(true);
			mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			break;
			
		case R.id.lottery_bottom_confirm:
			// Both branches check mCurrentBetCount, which is only as fresh as the last handled
			// recount message.
			if (mCurrentPlayType == 609) {
				// 单关固定至少选择1场
				if (mCurrentBetCount >= 1) {
					ArrayList<SportFootballInfo> list = new ArrayList<SportFootballInfo>();
					HashMap<String, ArrayList<SportFootballInfo>> listInfos = mAdapter.getData();
					Iterator<Entry<String, ArrayList<SportFootballInfo>>> iterator = listInfos.entrySet().iterator();
					while (iterator.hasNext()) {
						Entry<String, ArrayList<SportFootballInfo>> next = iterator.next();
						ArrayList<SportFootballInfo> value = next.getValue();
						for (SportFootballInfo info : value) {
							if (info != null) {
								// For 609, a match counts as picked if any of its five pick lists
								// is non-empty.
								if (((info.getWflSelectedList() != null) && (info.getWflSelectedList().size() > 0))
										|| ((info.getRqWflSelectedList() != null) && (info.getRqWflSelectedList().size() > 0))
										|| ((info.getScoreSelectedList() != null) && (info.getScoreSelectedList().size() > 0))
										|| ((info.getTotalGoalSelectedList() != null) && (info.getTotalGoalSelectedList().size() > 0))
										|| ((info.getHalfFullSelectedList() != null) && (info.getHalfFullSelectedList().size() > 0))) {
									list.add(info);
								}
							}
						}
					}
					// planTitle carries the current title text to the result screen.
					Intent intent = new Intent(this, SportFootballResultActivity.class);
					intent.putExtra("startType", CUR_START_TYPE);
					intent.putExtra(EXTRA_PLAY_TYPE, mCurrentPlayType);
					intent.putExtra(EXTRA_DATA_LIST, list);
					intent.putExtra("planTitle", mTitleTxt.getText().toString());
					// When opened from the result screen, the picks go back to it instead of
					// stacking a second result screen; either way this screen finishes.
					if (mIsFromResult) {
						setResult(RESULT_OK, intent);
					} else {
						startActivity(intent);
					}
					finish();
				} else {
					showToast(R.string.jczq_single_choice_min_tips);
				}
			} else {
				if (mCurrentBetCount >= 2) {
					ArrayList<SportFootballInfo> list = new ArrayList<SportFootballInfo>();
					HashMap<String, ArrayList<SportFootballInfo>> listInfos = mAdapter.getData();
					Iterator<Entry<String, ArrayList<SportFootballInfo>>> iterator = listInfos.entrySet().iterator();
					while (iterator.hasNext()) {
						Entry<String, ArrayList<SportFootballInfo>> next = iterator.next();
						ArrayList<SportFootballInfo> value = next.getValue();
						for (SportFootballInfo info : value) {
							if (info != null) {
								// Only the pick list of the current play decides whether a match
								// is sent; picks left in other lists are ignored, except for 602,
								// where any of the five counts.
								if (mCurrentPlayType == 600
										|| mCurrentPlayType == 601) {
									if ((info.getWflSelectedList() != null) && (info.getWflSelectedList().size() > 0)) {
										list.add(info);
									}
								} else if (mCurrentPlayType == 603) {
									if ((info.getTotalGoalSelectedList() != null) && (info.getTotalGoalSelectedList().size() > 0)) {
										list.add(info);
									}
								} else if (mCurrentPlayType == 605) {
									if ((info.getHalfFullSelectedList() != null) && (info.getHalfFullSelectedList().size() > 0)) {
										list.add(info);
									}
								} else if (mCurrentPlayType == 604) {
									if ((info.getScoreSelectedList() != null) && (info.getScoreSelectedList().size() > 0)) {
										list.add(info);
									}
								} else if (mCurrentPlayType == 602) {
									if (((info.getWflSelectedList() != null) && (info.getWflSelectedList().size() > 0))
											|| ((info.getRqWflSelectedList() != null) && (info.getRqWflSelectedList().size() > 0))
											|| ((info.getScoreSelectedList() != null) && (info.getScoreSelectedList().size() > 0))
											|| ((info.getTotalGoalSelectedList() != null) && (info.getTotalGoalSelectedList().size() > 0))
											|| ((info.getHalfFullSelectedList() != null) && (info.getHalfFullSelectedList().size() > 0))) {
										list.add(info);
									}
								}
							}
						}
					}
					Intent intent = new Intent(this, SportFootballResultActivity.class);
					intent.putExtra("startType", CUR_START_TYPE);
					intent.putExtra(EXTRA_PLAY_TYPE, mCurrentPlayType);
					intent.putExtra(EXTRA_DATA_LIST, list);
					intent.putExtra("planTitle", mTitleTxt.getText().toString());
					if (mIsFromResult) {
						setResult(RESULT_OK, intent);
					} else {
						startActivity(intent);
					}
					finish();
				} else {
					showToast(R.string.jczq_choice_min_tips);
				}
			}
			break;
			
		case R.id.title_layout_center:
			// Positions 0–6 here are the ones onPopupColesed(ChoiceType) maps to play types.
			List<ChoiceType> data = new ArrayList<ChoiceType>();
			data.add(new ChoiceType(0, "胜平负",false));
			data.add(new ChoiceType(1, "让球胜平负",false));
			data.add(new ChoiceType(2, "总进球数",false));
			data.add(new ChoiceType(3, "猜比分",false));
			data.add(new ChoiceType(4, "半全场",false));
			data.add(new ChoiceType(5, "混投",false));
			data.add(new ChoiceType(6, "单关固定",false));
			
			new PublicPop(this, data, GameType.JCZQ.getShowName(),false).show(mark);
			break;
			
		// Opens the league filter with every seen league and the current choice; its reply comes
		// back as request 1001.
		case R.id.title_rigth_tag:
			Intent intent = new Intent(this, SBDialogChoiceActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("matchData", matchList);
			intent.putExtra("selectedData", matchSelectedList);
			startActivityForResult(intent, 1001);
			break;

		case R.id.title_help_tv:
			if(mLotteryHelerPopup != null){
				mLotteryHelerPopup.show();
			}
			break;
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Maps a popup position to a play type: 1→601, 2→603, 3→604, 4→605, 5→602, 6→609, and anything
	 * else →600 with an empty tip. Picking the type already shown does nothing. Otherwise the
	 * picks are cleared, the adapter switches type, the count is refreshed and new odds are
	 * requested.
	 */
	@Override
	public void onPopupColesed(ChoiceType choiceInfos) {
		int position = choiceInfos.getPosition();
		final String title = choiceInfos.getShowString();
		int playType = 600;// 胜平负
		String tips = "";
		if (position == 1) {
			playType = 601;
			tips = getString(R.string.jczq_choice_min_tips);
		} else if (position == 2) {
			playType = 603;
			tips = getString(R.string.jczq_choice_min_tips);
		} else if (position == 3) {
			playType = 604;
			tips = getString(R.string.jczq_choice_min_tips);
		} else if (position == 4) {
			playType = 605;
			tips = getString(R.string.jczq_choice_min_tips);
		} else if (position == 5) {
			playType = 602;
			tips = getString(R.string.jczq_choice_min_tips);
		} else if (position == 6) {
			playType = 609;
			tips = getString(R.string.jczq_single_choice_min_tips);
		}

		if (mCurrentPlayType != playType) {
			mCurrentPlayType = playType;
			mTitleTxt.setText(title);
			bottomTxtTips.setText(tips);
			mAdapter.clearAllData(false);
			mAdapter.setPlayType(mCurrentPlayType);
			mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			requestData();
		}
	}

	/**
	 * 当计算结果发生改变时对数据进行计算
	 * 
	 * @param playType
	 *            当前playType
	 * @param changeNumber
	 *            改变的场数
	 */
	@Override
	public void onCalculateChanged(int playType, int changeNumber) {
		LogUtil.d(TAG, "onCalculateChanged");
		// Callbacks for a play type other than the current one are ignored, so a change reported
		// after switching types does not trigger a recount.
		if (mCurrentPlayType == playType) {
			mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
		}
	}

	/**
	 * Turns the reply's match map into adapter data: each key becomes a group and each match a
	 * SportFootballInfo with the odds arrays for the current game type. Matches outside the league
	 * filter are skipped and empty groups are dropped. Any exception inside is logged, and the
	 * views are left as they were.
	 */
	@SuppressWarnings("unchecked")
	@SuppressLint("SimpleDateFormat")
	private void doSuccessAfter(MatchLossRatioMessage response){
		Log.d("获取到对阵赔率数据:", System.currentTimeMillis()+"");
		try{
			GameType gameType = GameType.getGameTypeForSport(mCurrentPlayType);
			Map<String, MatchBaseVo[]> matchMap = response.getMatchMap();
			
			// A missing or empty map shows the no-content layout instead of the list.
			if(matchMap != null && (matchMap.size() >0)){
				mNoContentLayout.setVisibility(View.GONE);
				mExpandableListView.setVisibility(View.VISIBLE);
				ArrayList<GroupInfo> listDates = new ArrayList<GroupInfo>();
				HashMap<String, ArrayList<SportFootballInfo>> listInfos = new HashMap<String, ArrayList<SportFootballInfo>>();
				
				Set<Entry<String, MatchBaseVo[]>> entrySet = matchMap.entrySet();
				for(Entry<String, MatchBaseVo[]> entry : entrySet){
					String key = entry.getKey();
					MatchBaseVo[] value = entry.getValue();
					GroupInfo group = new GroupInfo();
					group.setGroupId(key);
					// The part before the first '#' becomes the date string and the part after it
					// the week, so key "A#B" gives date "A" and week "B".
					String keys[] = key.split("#");
					group.setDateStr(keys[0]);
					group.setWeek(keys[1]);
					ArrayList<SportFootballInfo> list = new ArrayList<SportFootballInfo>();
					for (MatchBaseVo vo : value) {
						SportFootballInfo info = new SportFootballInfo();
						Match match = vo.getMatchVo();
						info.setId(match.getMatchNumber());
						info.setTeamId(match.getTeamId());
						info.setLeague(match.getLeague());
						info.setEndTime(match.getEndTime());
						info.setVs1Name(vo.getHostName());
						info.setVs2Name(vo.getGuestName());
						info.setHostWin(vo.getHostWin());
						info.setHostDraw(vo.getHostDraw());
						info.setHostLost(vo.getHostLost());
						info.setOverOrunderSpMap(vo.getOverOrunderSpMap());
						info.setOddsAnSpMap(vo.getOddsAnSpMap());
						info.setOddsSpMap(vo.getOddsSpMap());
						info.setMatchNumber(vo.getMatchVo().getMatchNumber());
						info.setVs1Rank(vo.getHostRank());
						info.setVs2Rank(vo.getGuestRank());
						
						
						// Leagues are collected before the filter below is applied, so the filter
						// dialog also lists leagues that are currently hidden.
						if (!matchList.contains(info.getLeague())) {
							matchList.add(info.getLeague());
						}
						
						// Each odds array is read from this map in a fixed key order; a key
						// missing from the map leaves null at that position.
						Map<String, String> map = vo.getMatchSpMap();
						// Only the branch for the current game type runs, so the other arrays stay
						// unset. Mixed betting fills all five from the same map, using separate
						// keys for each play.
						if (gameType ==GameType.JCZQSPF || gameType== GameType.JCZQRQSPF){
							info.setWflTimes(new String[] { map.get("3"), map.get("1"), map.get("0") });
							info.setLetPoint(vo.getConcedeGoals());
						}else if(gameType == GameType.JCZQZJQS){
							info.setTotalGoalTimes(new String[] { map.get("0"), map.get("1"), map.get("2"), map.get("3"),
									map.get("4"), map.get("5"), map.get("6"), map.get("7") });
						}else if(gameType == GameType.JCZQBQC){
							info.setHalfFullTimes(new String[] { map.get("33"), map.get("31"), map.get("30"), map.get("13"),
									map.get("11"), map.get("10"), map.get("03"), map.get("01"), map.get("00") });
						}else if(gameType == GameType.JCZQBF){
							info.setScoreTimes(new String[] { map.get("10"), map.get("20"), map.get("21"), map.get("30"), map.get("31"),
									map.get("32"), map.get("40"), map.get("41"), map.get("42"), map.get("50"), map.get("51"), map.get("52"),
									map.get("90"), map.get("00"), map.get("11"), map.get("22"), map.get("33"), map.get("99"), map.get("01"),
									map.get("02"), map.get("12"), map.get("03"), map.get("13"), map.get("23"), map.get("04"), map.get("14"),
									map.get("24"), map.get("05"), map.get("15"), map.get("25"), map.get("09") });
						}else if(gameType == GameType.JCZQHT){
							info.setWflTimes(new String[] { map.get("333"), map.get("111"), map.get("000") });
							info.setRqWflTimes(new String[] { map.get("666"), map.get("555"), map.get("444") });
							info.setLetPoint(vo.getConcedeGoals());
							info.setScoreTimes(new String[] { map.get("10"), map.get("20"), map.get("21"), map.get("30"), map.get("31"),
									map.get("32"), map.get("40"), map.get("41"), map.get("42"), map.get("50"), map.get("51"), map.get("52"),
									map.get("90"), map.get("00"), map.get("11"), map.get("22"), map.get("33"), map.get("99"), map.get("01"),
									map.get("02"), map.get("12"), map.get("03"), map.get("13"), map.get("23"), map.get("04"), map.get("14"),
									map.get("24"), map.get("05"), map.get("15"), map.get("25"), map.get("09") });
							info.setTotalGoalTimes(new String[] { map.get("0"), map.get("1"), map.get("2"), map.get("3"),
									map.get("4"), map.get("5"), map.get("6"), map.get("7") });
							info.setHalfFullTimes(new String[] { map.get("233"), map.get("231"), map.get("230"), map.get("213"),
									map.get("211"), map.get("210"), map.get("203"), map.get("201"), map.get("200") });
						}
						
						// A null filter keeps every match; otherwise only matches whose league is
						// in the filter list are kept.
						if (matchSelectedList != null) {
							if (matchSelectedList.contains(info.getLeague())) {
								list.add(info);
							}
						} else {
							list.add(info);
						}
					}
					// Groups with no kept matches are left out of both the group list and the map,
					// so group and child data stay aligned.
					if(list.size() >0){
						listInfos.put(key, list);
						group.setCount(list.size());
						listDates.add(group);
					}
				}
				// Picks are re-applied after setData because the matches built above are new
				// objects.
				mAdapter.setData(mCurrentPlayType, listDates, listInfos, true);
				caculateSelected();
				
				mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
				SystemUtil.setExpandListviewOpen(mExpandableListView);
			}else{
				mNoContentLayout.setVisibility(View.VISIBLE);
				mExpandableListView.setVisibility(View.GONE);
			}
		}catch(Exception ex){
			LogUtil.e(TAG, "doSuccessAfter():: ",ex);
		}
	}

	/**
	 * Returns false when the base class rejects the result and true otherwise, even when the reply
	 * carries a failure code; in that case the screen keeps its current list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean onResult(int what, HashMap<String, Object> params, Object result) {
		if (!super.onResult(what, params, result)) {
			return false;
		}
		LogUtil.d(TAG, "onResult()...");
		switch(what){
		case LotteryManager.AC_QUERY_FOOTBALL_MATCH: // 竞彩足球对阵数据
			// Stored only on success, so the filter rebuild reuses the last good reply.
			MatchLossRatioMessage message = (MatchLossRatioMessage)result;
			if(message != null && StringUtil.equalsIgnoreCase(message.getCode(), TransMessage.SuccessCode)){				
				response = message;
				doSuccessAfter(response);
			}else{
				Log.d(TAG, "onResult: is failed");
			}
			break;
		
		default:
			break;
		}
		return true;
	}

	/**
	 * Only type 2, the entry added in initData, opens the bundled help page; null or any other
	 * entry is ignored.
	 */
	@Override
	public void onPopupColesed(LotteryHelperInfo info) {
		if (info != null && info.getType() == 2) {
			Intent intent = new Intent(this, ShowHtmlActivity.class);
			intent.putExtra("titleName", getString(R.string.lottery_choice_help, "竞彩足球"));
			intent.putExtra("localUri", "file:///android_asset/game_jczq.html");
			startActivity(intent);
		}
	}

	/**
	 * Handles recount messages on the main thread. Removing the remaining queued copies before
	 * counting means a burst of changes costs one recount.
	 */
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == WHAT_CACULATE_CHANG_SHU){
				mHander.removeMessages(WHAT_CACULATE_CHANG_SHU);
				calculateCount();
			}
		}
		/**
		 * Takes the picked-match count from the adapter and writes it into the bottom text;
		 * confirm later reads the same field.
		 */
		private void calculateCount(){
			LogUtil.d(TAG, "calculateCount()...");
			mCurrentBetCount = mAdapter.getSelectedChangShu();
			mBottomTxt.setText(Html.fromHtml(getString(R.string.jczq_choice_tips, mCurrentBetCount)));
		}
	}
}

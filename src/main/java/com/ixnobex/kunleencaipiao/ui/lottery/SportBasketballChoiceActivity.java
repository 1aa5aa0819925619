/*
 * Screen for picking basketball matches and their outcomes under one of five play types, coded 700
 * to 704. It asks LotteryManager for the matches of the current play type, and doSuccessAfter
 * turns the reply into date groups of SportBasketballInfo beans for an expandable list adapter,
 * then restores any picks handed in by the result screen. Picks live in the beans the adapter
 * holds; each change posts a message to MyHandler, which re-reads the bet count from the adapter
 * and updates the bottom text. Confirming with at least two counted bets passes the picked beans
 * to the result screen, by starting it or, when opened from it, as this activity's result. A
 * league popup, built from the first loaded reply, filters the list by rebuilding from the cached
 * reply while keeping picks.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.SportBasketballChoiceAdapter;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.bet.LotteryHelperInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.MatchLossRatioMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.vo.Match;
import com.ixnobex.kunleencaipiao.model.vo.MatchBaseVo;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.LotteryHelperPopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.MyExpandablelistview;
import com.ixnobex.kunleencaipiao.ui.view.pulltorefresh.PullToRefreshBase;
import com.ixnobex.kunleencaipiao.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.ixnobex.kunleencaipiao.update.view.PublicPop;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;

/**
  * @Description:  竞彩篮球选择界面
 */
public class SportBasketballChoiceActivity extends BasicActivity implements View.OnClickListener, SportFootballCaculateListener,
	ChoiceTypePopupWindow.ChoiceTypePopupListener, LotteryHelperPopupWindow.LotteryHelperPopupListener {

	
	private static final String TAG = "SportBasketballChoiceActivity";
	
	private static final int WHAT_CACULATE_CHANG_SHU = 1;	//计算注数
	
	public static final int REQUEST_CODE_GAP = 100;	//差分
	public static final int REQUEST_CODE_CHOICE_MIX = 102; //混投

	public static final String EXTRA_PLAY_TYPE = "playType"; // 当前接盘类型
	public static final String EXTRA_IS_FROM_RESULT = "isFromResult"; //是否来着结果界面
	/**
	 * The same key carries picked beans both ways: getIntentData reads it on entry and the confirm
	 * button writes it with the beans that have a pick.
	 */
	public static final String EXTRA_DATA_LIST = "dateList";	//已选择数据
	
	/**
	 * Each instance of this screen keeps its own value. It is passed on unchanged as
	 * "startType" when the result screen is opened.
	 */
	private int CUR_START_TYPE = 0; //当前进入前的彩种类型
	
	private PullToRefreshScrollView mPullRefreshScrollView;
	public MyExpandablelistview mExpandableListView;
	private SportBasketballChoiceAdapter mAdapter;
	
	private LinearLayout mNoContentLayout;	//无内容布局
	
	private TextView mBottomTxt;	//显示共注数文本
	private Button mBottomClearBtn;
	private Button mBottomConfirmBtn;
	
	/**
	 * Set only by MyHandler.calculateCount from the adapter; the confirm button needs it to be at
	 * least 2.
	 */
	private int mCurrentBetCount = 0;	//当前注数
	/**
	 * Play type codes as titled in getIntentData: 700 win/loss, 701 handicap win/loss, 702 point
	 * margin, 703 over/under, 704 mixed. GameType.getGameTypeForSport turns the code into the game
	 * used for the request and for reading odds.
	 */
	private int mCurrentPlayType = 700;	//当前接盘类型
	/**
	 * Every recalculation goes through this handler, so several triggers in a row collapse into
	 * one count update.
	 */
	private MyHandler mHander = new MyHandler();
	private boolean mIsFromResult = false;	//是否来着结果界面
	private ImageButton mFilterBtn;
	
	/**
	 * Picks handed in by the result screen; caculateSelected copies them into freshly loaded
	 * beans. rebuildKeepingPicks swaps it for a while and then puts it back.
	 */
	private ArrayList<SportBasketballInfo> mIntentList;//从结果页过来的数据
	/**
	 * Last successful match reply, set in onResult; league filtering rebuilds the list from it
	 * without a new request.
	 */
	private MatchLossRatioMessage response;
	
	private ChoiceTypePopupWindow mChoicePopup;
	
	//图标
	private ImageButton mHelpTv;	//说明
	private LotteryHelperPopupWindow mLotteryHelerPopup;	//助手弹框
	
	/**
	 * Every league seen in any loaded reply, kept in first-seen order without duplicates; it is
	 * never cleared, so it grows across reloads and play type changes.
	 */
	private ArrayList<String> matchList = new ArrayList<String>();
	/**
	 * Null means no league filter, so doSuccessAfter keeps every match; otherwise only matches
	 * whose league is in the list are kept. An empty list hides every match.
	 */
	private ArrayList<String> matchSelectedList = null;
	private PublicPop pop = null;
	/**
	 * Stays null until the first successful load builds it, which is why the filter button checks
	 * it.
	 */
	private PublicPop leguePop = null;
	private List<ChoiceType> choiceList = new ArrayList<ChoiceType>();
	/**
	 * Cleared after the first successful reply, so the league popup is built once, from the
	 * leagues known at that point.
	 */
	private boolean firstScreen = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. getIntentData runs after it and sets the title
		// text and the play type that requestData uses.
		setContentView(R.layout.sport_basketball_choice);
		super.onCreate(savedInstanceState);
		
		getIntentData();
		
		requestData();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// Point margin result: the returned gap picks replace those of the one bean whose id
		// matches.
		if (requestCode == REQUEST_CODE_GAP && resultCode == Activity.RESULT_OK) {
			String id = data.getStringExtra("id");
			ArrayList<GapEnum> selectedList = (ArrayList<GapEnum>) data.getSerializableExtra("selectedDataGap");
			if (selectedList != null) {
				HashMap<String, ArrayList<SportBasketballInfo>> allDataMap = mAdapter.getData();
				if (allDataMap != null && allDataMap.size() > 0) {
					boolean changed = false;
					// The flag ends the outer loop once a bean is updated, so only the first bean
					// with that id changes even if groups repeat it.
					Iterator iter = allDataMap.entrySet().iterator();
					while (iter.hasNext()) {
						if (changed) {
							break;
						}
						
						Map.Entry entry = (Map.Entry) iter.next();
						ArrayList<SportBasketballInfo> dataList = (ArrayList<SportBasketballInfo>) entry.getValue();
						for (SportBasketballInfo bean : dataList) {
							if (StringUtil.equals(bean.getId(), id)) {
								bean.setGapSelectedList(selectedList);
								changed = true;
								break;
							}
						}
					}
					// This runs even when no bean matched the id, so the list redraws and the
					// count is recomputed either way.
					mAdapter.notifyDataSetChanged();
					mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
				}
			}
		} else if (requestCode == REQUEST_CODE_CHOICE_MIX && resultCode == Activity.RESULT_OK) {
			// Mixed result: each of the four pick lists may be missing; only the lists that came
			// back replace the bean's lists, and the others keep their picks.
			String id = data.getStringExtra("id");
			ArrayList<WinLoseEnum> selectedListWfl = (ArrayList<WinLoseEnum>) data.getSerializableExtra("selectedDataWfl");
			ArrayList<WinLoseEnum> selectedListWflRq = (ArrayList<WinLoseEnum>) data.getSerializableExtra("selectedDataWflRq");
			ArrayList<GapEnum> selectedListGap = (ArrayList<GapEnum>) data.getSerializableExtra("selectedDataGap");
			ArrayList<SizeEnum> selectedListSize = (ArrayList<SizeEnum>) data.getSerializableExtra("selectedDataSize");
			
			// When none of the four lists is present, nothing changes and no recount is posted.
			if (selectedListWfl != null || selectedListWflRq != null || selectedListGap != null || selectedListSize != null) {
				HashMap<String, ArrayList<SportBasketballInfo>> allDataMap = mAdapter.getData();
				if (allDataMap != null && allDataMap.size() > 0) {
					boolean changed = false;
					Iterator iter = allDataMap.entrySet().iterator();
					while (iter.hasNext()) {
						if (changed) {
							break;
						}
						
						Map.Entry entry = (Map.Entry) iter.next();
						ArrayList<SportBasketballInfo> dataList = (ArrayList<SportBasketballInfo>) entry.getValue();
						for (SportBasketballInfo bean : dataList) {
							if (StringUtil.equals(bean.getId(), id)) {
								if (selectedListWfl != null) {
									bean.setWlSelectedList(selectedListWfl);
								}
								if (selectedListWflRq != null) {
									bean.setRqWlSelectedList(selectedListWflRq);
								}
								if (selectedListGap != null) {
									bean.setGapSelectedList(selectedListGap);
								}
								if (selectedListSize != null) {
									bean.setSizeSelectedList(selectedListSize);
								}
								changed = true;
								break;
							}
						}
					}
					mAdapter.notifyDataSetChanged();
					mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
				}
			}
			
		}else if(requestCode == 1001&&
				resultCode==Activity.RESULT_OK){
			// League filter result from another screen: the list of chosen league names becomes
			// the filter, the same as the popup's confirm button.
			matchSelectedList = (ArrayList<String>) data.getSerializableExtra("selectedData");
			if(matchSelectedList!=null){
				// Rebuilds from the cached reply; when no reply has loaded yet, doSuccessAfter
				// returns at once and the adapter keeps its data.
				rebuildKeepingPicks();
				if(mAdapter.getData()!=null&&
						mAdapter.getData().size()==0){
					// Only an empty group map shows the placeholder; here the scroll view is
					// hidden as well, which screenMatch does not do.
					mNoContentLayout.setVisibility(View.VISIBLE);
					mPullRefreshScrollView.setVisibility(View.GONE);
				}
				mAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.jczq_title);
		mTitleLayoutCenter.setOnClickListener(this);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mHelpTv = (ImageButton)findViewById(R.id.title_help_tv);
		mHelpTv.setOnClickListener(this);
		mHelpTv.setVisibility(View.VISIBLE);
		mFilterBtn=(ImageButton) findViewById(R.id.title_rigth_tag);
		mFilterBtn.setVisibility(View.VISIBLE);
		mFilterBtn.setOnClickListener(this);
		
		TextView mBottomMinTxt = (TextView) findViewById(R.id.lottery_bottom_txt);
		mBottomMinTxt.setText(R.string.jczq_choice_min_tips);
		mBottomMinTxt.setTextSize(15);
		mBottomMinTxt.setVisibility(View.VISIBLE);
		mBottomTxt = (TextView) findViewById(R.id.lottery_bottom_txt_desc);
		
		// The tip is built as HTML with the count filled in; at this point the count is still 0.
		mBottomTxt.setText(Html.fromHtml(getString(R.string.jczq_choice_tips, mCurrentBetCount)));
		mBottomTxt.setTextSize(15);
		mBottomTxt.setVisibility(View.VISIBLE);
		
		mBottomConfirmBtn = (Button) findViewById(R.id.lottery_bottom_confirm);
		mBottomConfirmBtn.setOnClickListener(this);
		
		mExpandableListView = (MyExpandablelistview) findViewById(R.id.sport_basketball_choice_expand_listview);
		mAdapter = new SportBasketballChoiceAdapter(this, this);
		
		mExpandableListView.setAdapter(mAdapter);
		mNoContentLayout = (LinearLayout) findViewById(R.id.sport_basketball_choice_no_content_layout);
		
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.sport_basketball_choice_refresh_scrollview);
		// A pull down reloads the current play type; a pull up does nothing.
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				requestData();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}
		});
	}

	@Override
	protected void initData() {
		// Kept only to be forwarded unchanged when the result screen opens.
		CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
		
		mTitlePointerImg.setVisibility(View.VISIBLE);
		
		// Popup positions 0 to 5; the sixth entry, single fixed, has no code of its own and falls
		// through to 700.
		final List<ChoiceType> choiceTypeList = new ArrayList<ChoiceType>();
		choiceTypeList.add(new ChoiceType(0, "胜负", false));
		choiceTypeList.add(new ChoiceType(1, "让分胜负", false));
		choiceTypeList.add(new ChoiceType(2, "胜分差", false));
		choiceTypeList.add(new ChoiceType(3, "大小分", false));
		choiceTypeList.add(new ChoiceType(4, "混投", false));
		choiceTypeList.add(new ChoiceType(5, "单关固定", false));
		
		pop = new PublicPop(this, choiceTypeList, "竞彩篮球", false);
		pop.setOnPopItemClickListener(new PublicPop.OnPopItemClickListener() {
			@Override
			public void onItemClick(int which) {
				mTitleTxt.setText(choiceTypeList.get(which).getShowString());
				// Positions 1 to 4 become 701 to 704; 0, 5 and any other value become 700. For
				// example, picking position 3 gives 703.
				int temp=0;
				if(which==1){
					temp = 701;
				}else if(which==2){
					temp = 702;
				}else if(which==3){
					temp = 703;
				}else if(which==4){
					temp = 704;
				}else {
					temp = 700;
				}
				// Only a real change clears the adapter, recounts and reloads; choosing the
				// current type again just sets the title.
				if(mCurrentPlayType!=temp){
					mCurrentPlayType = temp;
					mAdapter.clearAllData(false);
					mAdapter.setPlayType(mCurrentPlayType);
					mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
					requestData();
				}
			}
		});
		// The title starts as the first entry; getIntentData also sets the title from the incoming
		// play type.
		mTitleTxt.setText(choiceTypeList.get(0).getShowString());

		
		//助手弹框信息
		List<LotteryHelperInfo> helperToolList = new ArrayList<LotteryHelperInfo>();
		// Type 2 is the one onPopupColesed(LotteryHelperInfo) handles, by opening the local help
		// page.
		helperToolList.add(new LotteryHelperInfo(2, getString(R.string.lottery_helper_game_info)));
		mLotteryHelerPopup = new LotteryHelperPopupWindow(this, this, mHelpTv, helperToolList);
		
	}
	
	/**请求网络*/
	private void requestData() {
		// Without network, or when the play type maps to no game, no request is sent and the list
		// keeps its current content.
		GameType gameType = GameType.getGameTypeForSport(mCurrentPlayType);
		if (checkNet(false) && gameType != null) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("gameId", String.valueOf(gameType.getNumber()));	//当前彩种
			LotteryManager manager = new LotteryManager();
			// The reply comes back through onResult with the code AC_QUERY_BASKETBALL_MATCH.
			manager.send(this, this, LotteryManager.AC_QUERY_BASKETBALL_MATCH, params);
		}
	}
	
	private void getIntentData() {
		// A screen opened from the result page may not switch play type; below, the title click is
		// removed for that case.
		mIsFromResult = getIntent().getBooleanExtra(EXTRA_IS_FROM_RESULT, false);
		// Without the extra the screen starts in mixed mode, 704, not the field's 700.
		mCurrentPlayType = getIntent().getIntExtra(EXTRA_PLAY_TYPE, 704);
		mIntentList = (ArrayList<SportBasketballInfo>) getIntent().getSerializableExtra(EXTRA_DATA_LIST);
		
		String title = "胜负";
		if (mCurrentPlayType == 700) {
			title = "胜负";
		} else if (mCurrentPlayType == 701) {
			title = "让分胜负";
		} else if (mCurrentPlayType == 702) {
			title = "胜分差";
		} else if (mCurrentPlayType == 703) {
			title = "大小分";
		} else if (mCurrentPlayType == 704) {
			title = "混合投注";
		}
		mTitleTxt.setText(title);
		
		if (mIsFromResult) {	//来自结果页面，不允许切换玩法
			mTitleLayoutCenter.setOnClickListener(null);
		}
		
	}
	
	/**计算已选数据*/
	private void caculateSelected() {
		// Restores the choices handed over by the result screen into freshly loaded beans, copying
		// them with clear/addAll into each bean's own lists. For 700 and 701 only the win/loss
		// list is copied. For 704 all four lists are copied.
		if (mIntentList != null && mIntentList.size() > 0) {
			HashMap<String, ArrayList<SportBasketballInfo>> allDataMap = mAdapter.getData();
			if (allDataMap != null && allDataMap.size() > 0) {
				//取得所有比赛数据
				Iterator iter = allDataMap.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					ArrayList<SportBasketballInfo> dataList = (ArrayList<SportBasketballInfo>) entry.getValue();
					for (SportBasketballInfo bean : dataList) {
						for (SportBasketballInfo item : mIntentList) {
							if (StringUtil.equals(bean.getId(), item.getId())) {
								if (mCurrentPlayType == 700
										|| mCurrentPlayType == 701) {
									List<WinLoseEnum> selectedWlList = bean.getWlSelectedList();
									selectedWlList.clear();
									selectedWlList.addAll(item.getWlSelectedList());
								} else if (mCurrentPlayType == 702) {
									List<GapEnum> selectedWlList = bean.getGapSelectedList();
									selectedWlList.clear();
									selectedWlList.addAll(item.getGapSelectedList());
								} else if (mCurrentPlayType == 703) {
									List<SizeEnum> selectedWlList = bean.getSizeSelectedList();
									selectedWlList.clear();
									selectedWlList.addAll(item.getSizeSelectedList());
								} else if (mCurrentPlayType == 704) {
									List selectedWlList = bean.getWlSelectedList();
									selectedWlList.clear();
									selectedWlList.addAll(item.getWlSelectedList());
									
									selectedWlList = bean.getRqWlSelectedList();
									selectedWlList.clear();
									selectedWlList.addAll(item.getRqWlSelectedList());
									
									selectedWlList = bean.getGapSelectedList();
									selectedWlList.clear();
									selectedWlList.addAll(item.getGapSelectedList());
									
									selectedWlList = bean.getSizeSelectedList();
									selectedWlList.clear();
									selectedWlList.addAll(item.getSizeSelectedList());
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
	public void onClick(View v) {
		switch (v.getId()) {
		// Clears the picks but keeps the matches, then recounts so the bottom text shows zero.
		case R.id.lottery_bottom_left:	//清空数据
			mAdapter.clearSelectedData(true);
			
			mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			break;
		case R.id.lottery_bottom_confirm: {	//选号完毕，确认按钮
			//计算已投注数量
			if (mCurrentBetCount >= 2) {	//已投注数量不少于2项
				ArrayList<SportBasketballInfo> resultList = new ArrayList<SportBasketballInfo>();
				Iterator iter = mAdapter.getData().entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					ArrayList<SportBasketballInfo> dataList = (ArrayList<SportBasketballInfo>) entry.getValue();
					
					for (SportBasketballInfo bean : dataList) {	
						if (bean == null) {
							continue;
						}
						// A bean joins the result only if it has a pick in the list the current
						// play type uses; for 700 and 701 that is the win/loss list.
						if (mCurrentPlayType == 700
								|| mCurrentPlayType == 701) {
							if (bean.getWlSelectedList() != null && bean.getWlSelectedList().size() > 0) {
								resultList.add(bean);
							}
						} else if (mCurrentPlayType == 702) {
							if (bean.getGapSelectedList() != null && bean.getGapSelectedList().size() > 0) {
								resultList.add(bean);
							}
						} else if (mCurrentPlayType == 703) {
							if (bean.getSizeSelectedList() != null && bean.getSizeSelectedList().size() > 0) {
								resultList.add(bean);
							}
						} else if (mCurrentPlayType == 704) {
							// In mixed mode a pick in any of the four lists is enough; for
							// example, a bean with only an over/under pick is included.
							if ((bean.getWlSelectedList() != null && bean.getWlSelectedList().size() > 0)
									|| (bean.getRqWlSelectedList() != null && bean.getRqWlSelectedList().size() > 0) 
									|| (bean.getGapSelectedList() != null && bean.getGapSelectedList().size() > 0) 
									|| (bean.getSizeSelectedList() != null && bean.getSizeSelectedList().size() > 0)) {
								resultList.add(bean);
							}
						}
					}
				}
				
				// The title text goes along as the plan title, so the result screen shows the play
				// type name chosen here.
				Intent intent = new Intent(SportBasketballChoiceActivity.this, SportbasketballResultActivity.class);
				intent.putExtra("startType", CUR_START_TYPE);
				intent.putExtra(EXTRA_PLAY_TYPE, mCurrentPlayType);
				intent.putExtra(EXTRA_DATA_LIST, resultList);
				intent.putExtra("planTitle", mTitleTxt.getText().toString());
				
				// Either way this screen finishes: from the result page the beans go back as the
				// result; otherwise a new result screen starts.
				if (mIsFromResult) {	//来自结果页
					setResult(Activity.RESULT_OK, intent);
				} else {	//否则跳转
					startActivity(intent);
				}
				finish();
				
			} else {	//提示投注数量限制
				showToast(R.string.jczq_choice_min_tips);
			}
		} break;
		case R.id.title_layout_center:
			pop.show(findViewById(R.id.basketball_mark));
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.title_help_tv://说明
			// Only the fourth entry, the rules, has an action; the other three entries do nothing
			// when picked.
			List<ChoiceType> choiceTypeList = new ArrayList<ChoiceType>();
			choiceTypeList.add(new ChoiceType(0, "比分直播", true));
			choiceTypeList.add(new ChoiceType(0, "最新开奖", false));
			choiceTypeList.add(new ChoiceType(0, "购买记录", false));
			choiceTypeList.add(new ChoiceType(0, "玩法介绍", false));
			// This local popup shadows the field pop, so the play type popup is left as it is.
			PublicPop pop = new PublicPop(this, choiceTypeList, "竞彩篮球",false);
			pop.setOnPopItemClickListener(new PublicPop.OnPopItemClickListener() {
				
				@Override
				public void onItemClick(int which) {
					// Position 3 opens the bundled rules page, the same page the helper popup
					// opens.
					if(which==3){
						Intent intent = new Intent(SportBasketballChoiceActivity.this, ShowHtmlActivity.class);
						intent.putExtra("titleName", getString(R.string.lottery_choice_help, "竞彩篮球"));
						intent.putExtra("localUri", "file:///android_asset/game_jclq.html");
						startActivity(intent);
					}
				}
			});
			pop.show(findViewById(R.id.basketball_mark));
			break;
		case R.id.title_rigth_tag://筛选联赛
			// the league filter exists only after the first data load
			if (leguePop != null) {
				leguePop.show(findViewById(R.id.basketball_mark));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPopupColesed(ChoiceType type) {
		// Maps the chosen position to a play type the same way as the title popup: 1 to 4 give 701
		// to 704, anything else 700.
		int cur_playType = 0;
		int location = type.getPosition();
		String temp = type.getShowString();
		if(location==1){
			cur_playType = 701;
		}else if(location==2){
			cur_playType = 702;
		}else if(location==3){
			cur_playType = 703;
		}else if(location==4){
			cur_playType = 704;
		}else {
			cur_playType = 700;
		}
		if (mCurrentPlayType != cur_playType) {	//与原来玩法不同，需要清空界面数据
			mCurrentPlayType = cur_playType;
			mTitleTxt.setText(temp);
			mAdapter.clearAllData(false);
			mAdapter.setPlayType(mCurrentPlayType);
			mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			requestData();
		}
	}

	@Override
	public void onCalculateChanged(int type, int value) {
		LogUtil.d(TAG, "onCalculateChanged");
		if (mCurrentPlayType == type) {	//当前彩种比赛
			// Only changes for the current play type cause a recount, and that goes through the
			// handler like every other one.
			mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
		}
	}

	/**
	 * 处理比赛数据
	 * @param response
	 */
	@SuppressLint("SimpleDateFormat")
	private void doSuccessAfter(MatchLossRatioMessage response) {
		// Called with a null reply when nothing has loaded yet, for example by a filter before the
		// first success; the list then stays as it is.
		if (response == null)
			return;
		
		try {
			GameType mGameType = GameType.getGameTypeForSport(mCurrentPlayType);
			
			Map<String, MatchBaseVo[]> matchMap = response.getMatchMap();
			// An empty or missing match map shows the placeholder and leaves the adapter's old
			// data in place.
			if (matchMap != null && matchMap.size() > 0) {
				mNoContentLayout.setVisibility(View.GONE);
				mPullRefreshScrollView.setVisibility(View.VISIBLE);
				
				ArrayList<GroupInfo> groupList = new ArrayList<GroupInfo>();
				HashMap<String, ArrayList<SportBasketballInfo>>  listMap = new HashMap<String, ArrayList<SportBasketballInfo>>();
				
				Set<Map.Entry<String, MatchBaseVo[]>> basketballUnitEntry = matchMap.entrySet();
				for (Map.Entry<String ,MatchBaseVo[]> entry : basketballUnitEntry) {
					String key = entry.getKey();
					MatchBaseVo[] value = entry.getValue();
					
					GroupInfo groupInfo = new GroupInfo();
					groupInfo.setGroupId(key);
					
					// Each group key holds a date and a weekday split by "#"; a key without "#"
					// throws on index 1, the catch below logs it, and the adapter is not updated.
					String[] keyArray = key.split("#");
					groupInfo.setDateStr(keyArray[0]);
					groupInfo.setWeek(keyArray[1]);
					
					ArrayList<SportBasketballInfo> dataList = new ArrayList<SportBasketballInfo>();
					for(MatchBaseVo bean : value) {
						SportBasketballInfo basketballInfo = new SportBasketballInfo();
						
						//队名信息
						Match matchVo = bean.getMatchVo();
						basketballInfo.setId(matchVo.getMatchNumber());
						basketballInfo.setTeamId(matchVo.getTeamId());
						basketballInfo.setLeague(matchVo.getLeague());
						basketballInfo.setEndTime(matchVo.getEndTime());
						
						basketballInfo.setVs1Name(bean.getHostName());
						basketballInfo.setVs2Name(bean.getGuestName());
						basketballInfo.setConcedeGoals(bean.getConcedeGoals());
						basketballInfo.setGameSpJH(bean.getGameSpJH());
						// Leagues are gathered before the filter below, so hidden leagues still
						// appear in the list of leagues.
						if(!matchList.contains(basketballInfo.getLeague())){
							matchList.add(basketballInfo.getLeague());
						}
						Map<String, String> matchSpMap = bean.getMatchSpMap();
						// Only the odds of the current game are filled; win/loss and handicap
						// win/loss both read keys "3" then "0".
						if (mGameType == GameType.JCLQSF
								|| mGameType == GameType.JCLQRFSF) {
							basketballInfo.setWlTimes(new String[]{matchSpMap.get("3"), matchSpMap.get("0")});
							basketballInfo.setLetPoint(bean.getConcedeGoals()); //让分数
						}
						
						//差分
						if (mGameType == GameType.JCLQSFC) {
							// Twelve point margin odds in fixed order: keys "01" to "06", then
							// "11" to "16".
							basketballInfo.setGapTimes(new String[]{matchSpMap.get("01"),matchSpMap.get("02"),matchSpMap.get("03"),matchSpMap.get("04"),
									matchSpMap.get("05"),matchSpMap.get("06"),matchSpMap.get("11"),matchSpMap.get("12"),
									matchSpMap.get("13"),matchSpMap.get("14"),matchSpMap.get("15"),matchSpMap.get("16"),});
						}
						
						//大小分
						if (mGameType == GameType.JCLQDXF) {
							basketballInfo.setSizeTimes(new String[]{matchSpMap.get("1"), matchSpMap.get("2")});
						}
						
						//混合投注
						if (mGameType == GameType.JCLQHT) {
							//胜负
							basketballInfo.setWlTimes(new String[]{matchSpMap.get("003"), matchSpMap.get("000")});
							//让分胜负
							basketballInfo.setRqWlTimes(new String[]{matchSpMap.get("3"), matchSpMap.get("0")});
							// In mixed mode plain win/loss reads keys "003" and "000", while
							// handicap win/loss reads "3" and "0", as the single handicap type
							// does.
							basketballInfo.setLetPoint(bean.getConcedeGoals()); //让分数
							//胜分差
							basketballInfo.setGapTimes(new String[]{matchSpMap.get("01"),matchSpMap.get("02"),matchSpMap.get("03"),matchSpMap.get("04"),
									matchSpMap.get("05"),matchSpMap.get("06"),matchSpMap.get("11"),matchSpMap.get("12"),
									matchSpMap.get("13"),matchSpMap.get("14"),matchSpMap.get("15"),matchSpMap.get("16"),});
							//大小分
							basketballInfo.setSizeTimes(new String[]{matchSpMap.get("1"), matchSpMap.get("2")});
						}
						// For example, with filter ["A"] a match of league "B" is built but
						// dropped; with a null filter every match is kept.
						if(matchSelectedList!=null){
							if(matchSelectedList.contains(basketballInfo.getLeague())){
								dataList.add(basketballInfo);
							}
						}else {
							dataList.add(basketballInfo);
						}
					}
					// A date group whose matches were all filtered out gets no header and no entry
					// in the map.
					if (dataList.size() > 0) {
						listMap.put(key, dataList);
						groupInfo.setCount(dataList.size());
						groupList.add(groupInfo);
					}
				}
				
				// Fresh beans with no picks replace the adapter's data, so picks must be copied
				// back afterwards by caculateSelected.
				mAdapter.setData(mCurrentPlayType, groupList, listMap, true);
				// Built after the first group list so the popup lists the leagues of this first
				// reply.
				if(firstScreen){
					initLeagueTypePop(matchList);
					firstScreen = false;
				}
				// Restore picks before recounting, or the count would read empty beans.
				caculateSelected();
				mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
				SystemUtil.setExpandListviewOpen(mExpandableListView);
				
			} else {
				mNoContentLayout.setVisibility(View.VISIBLE);
				mPullRefreshScrollView.setVisibility(View.GONE);
			}
			
		} catch(Exception e) {
			LogUtil.e(TAG, "doSuccessAfter():: ", e);
		}
		
	}

	@Override
	public boolean onResult(int code, HashMap<String, Object> parameters,
			Object data) {
		// When the base class rejects the result, this screen neither shows the data nor ends the
		// pull to refresh.
		if (!super.onResult(code, parameters, data)) {
			return false;
		}
		
		if (code == LotteryManager.AC_QUERY_BASKETBALL_MATCH) {
			// Only a successful reply is cached. Later league filtering rebuilds from the last
			// successful one.
			MatchLossRatioMessage result = (MatchLossRatioMessage) data;
            if (result != null && StringUtil.equalsIgnoreCase(result.getCode(), TransMessage.SuccessCode)) {
            	response = result;
            	doSuccessAfter(response);

            } else {
				// Also shown when the result is null, with an empty message.
				showPromptDialog(getResources().getString(R.string.operator_fail_param, result != null ? result.getMessage() : ""));
			}
            
            // Called for success and failure alike, so the pull to refresh indicator always stops.
            mPullRefreshScrollView.onRefreshComplete();
		}
		
		return true;
	}
	
	/**
	 * UI更新消息处理器
	 */
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_CACULATE_CHANG_SHU) {	//计算注数
				// Dropping queued copies means a burst of recount requests results in one count.
				this.removeMessages(WHAT_CACULATE_CHANG_SHU);
				calculateCount();
			}
		}
		
		/**计算注数*/
		private void calculateCount() {
			LogUtil.d(TAG, "calculateCount()...");
			// The adapter works out the count from the picks; this stores it for the confirm check
			// and puts it into the HTML tip.
			mCurrentBetCount = mAdapter.getSelectedChangShu();
			mBottomTxt.setText(Html.fromHtml(getString(R.string.jczq_choice_tips, mCurrentBetCount)));
			
		}
	}

	@Override
	public void onPopupColesed(LotteryHelperInfo bean) {
		if (bean != null) {
			// Only type 2 is handled; other helper entries do nothing.
			if (bean.getType() == 2) { //查看说明
				Intent intent = new Intent(SportBasketballChoiceActivity.this, ShowHtmlActivity.class);
				intent.putExtra("titleName", getString(R.string.lottery_choice_help, "竞彩篮球"));
				intent.putExtra("localUri", "file:///android_asset/game_jclq.html");
				startActivity(intent);
			}
		}
		
	}
	
	private void initLeagueTypePop(final ArrayList<String> leaguelist){
		List<ChoiceType> leagueTypeList = new ArrayList<ChoiceType>();
		if(leagueTypeList != null || leagueTypeList.size() > 0){
			leagueTypeList.clear();
		}
		// "All" takes position 0, so league i of the list has position i + 1.
		leagueTypeList.add(new ChoiceType(0, "全部", true));
		for(int temp =0;temp<leaguelist.size();temp++){
			leagueTypeList.add(new ChoiceType(temp+1,leaguelist.get(temp),false));
		}
		// The popup allows picking several leagues; its right button returns the chosen names.
		leguePop = new PublicPop(this,leagueTypeList,"助手",true);
		leguePop.setIsMulSelect(true);
		leguePop.setOnPopBottomListener(new PublicPop.onPopBottomBtnListener() {
			
			@Override
			public void rightClickListener(ArrayList<String> selectedList) {
				// The returned list becomes the filter as it is, replacing any earlier filter.
				matchSelectedList = selectedList;
				screenMatch();
			}
			
			@Override
			public void leftClickListener() {
			}
		});
		leguePop.setOnPopItemClickListener(new PublicPop.OnPopItemClickListener() {
			@Override
			public void onItemClick(int which) {
				
			}
		});
	}
	
	private void screenMatch(){
		// Unlike the result path for 1001, an empty result shows the placeholder but leaves the
		// scroll view visible.
		if(matchSelectedList!=null){
			rebuildKeepingPicks();
			if(mAdapter.getData()!=null&&
					mAdapter.getData().size()==0){
				mNoContentLayout.setVisibility(View.VISIBLE);
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/** Rebuilds from the stored reply, carrying over picks made on this screen first, then the saved ones. */
	private void rebuildKeepingPicks() {
		// Kept so the handed-in picks can be put back after the rebuild.
		ArrayList<SportBasketballInfo> savedIntentList = mIntentList;
		ArrayList<SportBasketballInfo> currentInfos = new ArrayList<SportBasketballInfo>();
		if (mAdapter.getData() != null) {
			// Beans on screen now carry the picks made here; matches hidden by an earlier filter
			// are not in the adapter, so their picks come back only if the saved list has them.
			for (ArrayList<SportBasketballInfo> group : mAdapter.getData().values()) {
				currentInfos.addAll(group);
			}
		}
		// Saved beans come after the on-screen ones; caculateSelected stops at the first id match,
		// so a pick made here wins over a saved one for the same match.
		if (savedIntentList != null) {
			currentInfos.addAll(savedIntentList);
		}
		// doSuccessAfter calls caculateSelected, which reads mIntentList, so the merged list must
		// be in place during the rebuild.
		mIntentList = currentInfos;
		doSuccessAfter(response);
		// Restored so later reloads, such as a pull down, copy only the picks handed in by the
		// result screen.
		mIntentList = savedIntentList;
	}
}

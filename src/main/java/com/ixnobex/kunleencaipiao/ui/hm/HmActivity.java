/*
 * Shows a pull-to-refresh list of joint-buy lottery records fetched from HmManager ten at a time,
 * sorted by progress, bet money or win level, and filtered by a game chosen from a title popup. A
 * tab click goes through calculateTab, which updates the sort order and the tab visuals, then
 * through calculateSort, which stops if there is no network or a request is in flight before
 * requestData sends the query. onResult closes the dialog, clears the loading flag and either
 * replaces or appends adapter rows. The flags mIsRefresh and mIsLoading and the counter
 * mCurrentPageIndex are shared by all these paths: setting mIsRefresh before a request restarts
 * paging at the first page, and onResult resets it afterward. A broadcast receiver and the game
 * popup also trigger refreshes, list items open a plan's detail screen, and the title bet button
 * opens a number-choice screen for the selected game.
 */
package com.ixnobex.kunleencaipiao.ui.hm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.adapter.HmAdapter;
import com.ixnobex.kunleencaipiao.logic.HmManager;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UnitBuyListMessage;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.base.TabBasicActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.LotteryChoiceActivity;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.PullToRefreshListView;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HmActivity extends TabBasicActivity implements View.OnClickListener,
		PullToRefreshListView.PullToRefreshListViewListener,ChoiceTypePopupWindow.ChoiceTypePopupListener {
	private static final String TAG = "HmActivity";
	/**
	 * The tab constants double as the sortName argument of requestData, which maps 0, 1 and 2 to
	 * the server fields percent, betmoney and winLevel.
	 */
	private static final int TAB_PROGRESS = 0;
	private static final int TAB_BET_MONEY = 1;
	private static final int TAB_SCORE = 2;
	private static final String SORT_PROGRESS = "percent";
	private static final String SORT_BET_MONEY = "betmoney";
	private static final String SORT_SCORE = "winLevel";
	private static final String ORDER_BY_ASC_VALUE = "ASC";
	private static final String ORDER_BY_DESCG_VALUE = "DESC";
	/**
	 * Numeric order codes held in mCurrentOrder; requestData turns them into the ASC or DESC
	 * strings sent with the query.
	 */
	private static final int ORDER_BY_ASC = 1;
	private static final int ORDER_BY_DESC = 0;
	
	private PullToRefreshListView mListView;
	private HmAdapter mAdapter;
	private NofityHmListReceiver mMyCenterterReceiver;
	
	private LinearLayout mLayoutProgress;// 进度tab
	private LinearLayout mLayoutGains;// 收益tab
	private LinearLayout mLayoutScore;// 积分tab
	private ImageView mProgressPointerImg; // 进度排序箭头图标
	private ImageView mGainsPointerImg; // 收益排序箭头图标
	private ImageView mScorePointerImg; // 积分排序箭头图标
	private TextView mProgressTxt;
	private TextView mGainsTxt;
	private TextView mScoreTxt;
	private TextView mHelpTv;// 右边帮助
	private TextView mHmTxt;// 右边合买投注
	private ChoiceTypePopupWindow mChoicePopup; // 选择游戏的PopupWindow
	
	/**
	 * mLastTab is copied from mCurrentTab before each tab click, so calculateTab can tell a
	 * repeated click on the same tab from a switch to another tab.
	 */
	private int mCurrentTab = TAB_PROGRESS;
	private int mLastTab = TAB_PROGRESS;
	private int mCurrentOrder = ORDER_BY_DESC;
	/**
	 * When true, the next request restarts at page 0, and its result replaces the adapter rows
	 * instead of appending to them.
	 */
	private boolean mIsRefresh = false;
	/**
	 * Set when a query is sent and cleared in onResult, so calculateSort drops new requests while
	 * one is still pending.
	 */
	private boolean mIsLoading = false;
	/**
	 * Counts the pages loaded so far, starting at zero. It goes up only after a successful,
	 * non-empty response.
	 */
	private int mCurrentPageIndex = 0;
    /**
     * Null means the all-games entry, so the query carries a null gameType and the bet button
     * opens HmDialogActivity.
     */
    private GameType mGameType;//选择的游戏类型
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hm);
		super.onCreate(savedInstanceState);
		showProgressDialog(R.string.is_loading);
		// The first load runs with mIsRefresh still false, on the progress tab in descending
		// order, so it asks for page 1 and onResult appends its rows to the empty adapter through
		// addItems.
		calculateSort();
	}

	@Override
	protected void onDestroy() {
		// The receiver is created only in initData, so it is unregistered only when one exists.
		if (mMyCenterterReceiver != null)
			unregisterReceiver(mMyCenterterReceiver);
		super.onDestroy();
	}

	protected void initView() {
		mTitleTxt = (TextView) findViewById(R.id.title_name);
		mTitleLayoutCenter = (LinearLayout) findViewById(R.id.title_layout_center);
		mHmTxt = (TextView) findViewById(R.id.title_hm);
		mTitlePointerImg = (ImageView)findViewById(R.id.title_pointer);
		mTitleTxt.setText(R.string.tab_hm);
		mHelpTv = (TextView) findViewById(R.id.title_help_tv);
		mHelpTv.setOnClickListener(this);
		mHelpTv.setVisibility(View.VISIBLE);
		mTitlePointerImg.setVisibility(View.VISIBLE);
		mTitleLayoutCenter.setOnClickListener(this);
		mHmTxt.setOnClickListener(this);
		//tab
		mLayoutProgress = (LinearLayout) findViewById(R.id.hm_layout_progress);
		mLayoutProgress.setOnClickListener(this);
		mLayoutGains = (LinearLayout) findViewById(R.id.hm_layout_gains);
		mLayoutGains.setOnClickListener(this);
		mLayoutScore = (LinearLayout) findViewById(R.id.hm_layout_score);
		mLayoutScore.setOnClickListener(this);
		mProgressTxt = (TextView) findViewById(R.id.hm_progress_txt);
		mGainsTxt = (TextView) findViewById(R.id.hm_gains_txt);
		mScoreTxt = (TextView) findViewById(R.id.hm_score_txt);
		mProgressPointerImg = (ImageView) findViewById(R.id.hm_progress_img);
		mGainsPointerImg = (ImageView) findViewById(R.id.hm_gains_img);
		mScorePointerImg = (ImageView) findViewById(R.id.hm_score_img);
		//list
		mListView = (PullToRefreshListView) findViewById(R.id.hm_list);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setPullToRefreshListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter index is one less than the list position, so position 1 opens
				// adapter item 0. A null item opens nothing.
				LotteryRecordVo info = (LotteryRecordVo) mAdapter
						.getItem(position - 1);
				if (info != null) {
				    Intent intent = new Intent(HmActivity.this, HmDetailActivity.class);
					intent.putExtra("gameId", info.getGameId());
					intent.putExtra("planId", info.getPlanId());							
					startActivity(intent);
				}
			}
		});
		mAdapter = new HmAdapter(this);
		mListView.setAdapter(mAdapter);
	}
	
	protected void initData() {
		mMyCenterterReceiver = new NofityHmListReceiver();
		// A broadcast with this action and an int extra "action" equal to 1 makes
		// NofityHmListReceiver reload the list from the first page.
		registerReceiver(mMyCenterterReceiver,
				new IntentFilter("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER"));
		
		// The positions 0 to 5 given here must match the index mapping in onPopupColesed. Position
		// 0 means all games. Position 2 shows the JCZQ name but selects JCZQHT, and position 3
		// shows JCLQ but selects JCLQHT.
		List<ChoiceType> gameTypeList = new ArrayList<ChoiceType>();
        gameTypeList.add(new ChoiceType(0, "全部合买", true));
        gameTypeList.add(new ChoiceType(1, GameType.SPORT_C355C122.getShowName(), false));
        gameTypeList.add(new ChoiceType(2, GameType.JCZQ.getShowName(), false));
        gameTypeList.add(new ChoiceType(3, GameType.JCLQ.getShowName(), false));
        gameTypeList.add(new ChoiceType(4, GameType.SPORT_PICK3.getShowName(), false));
        gameTypeList.add(new ChoiceType(5, GameType.SPORT_PICK5.getShowName(), false));       
		
		//初始化游戏选择的popup window
		mChoicePopup = new ChoiceTypePopupWindow(this, this, mTitleTxt, gameTypeList, mTitlePointerImg, getString(R.string.hm_choice_type));
		mTitleTxt.setText(gameTypeList.get(0).getShowString());
	}
	
	@Override
	public void onClick(View view) {
		Intent intent;
        switch (view.getId()) {
            case R.id.hm_layout_progress:
                LogUtil.d(TAG, "R.id.hm_layout_progress click...");
                // mLastTab must be saved before mCurrentTab changes, because calculateTab compares
                // the two to decide whether to flip the order.
                mLastTab = mCurrentTab;
                mCurrentTab = TAB_PROGRESS;
                calculateTab();
                calculateSort();
                break;
            case R.id.hm_layout_gains:
                LogUtil.d(TAG, "R.id.hm_layout_gains click...");
                mLastTab = mCurrentTab;
                mCurrentTab = TAB_BET_MONEY;
                calculateTab();
                calculateSort();
                break;
            case R.id.hm_layout_score:
                LogUtil.d(TAG, "R.id.hm_layout_score click...");
                mLastTab = mCurrentTab;
                mCurrentTab = TAB_SCORE;
                calculateTab();
                calculateSort();
                break;
            case R.id.title_help_tv:
                intent = new Intent(HmActivity.this, ShowHtmlActivity.class);
                intent.putExtra("titleName", getString(R.string.hm_help));
                intent.putExtra("localUri", "file:///android_asset/help_hm.html");
                startActivity(intent);
                break;
            case R.id.title_hm:
                //启动投注游戏的选号界面
                if(mGameType != null) {
                    intent = new Intent();
                    if(mGameType == GameType.JCZQHT) {
                        intent.setClass(HmActivity.this, SportFootballChoiceActivityNew.class);
                        intent.putExtra("startType", 1);
                        intent.putExtra("gameShortName", GameInfoConfig.SPORT_FOOTBALL.getGameType().getShortName()); 
                    }else if(mGameType == GameType.JCLQHT) {
                        intent.setClass(HmActivity.this, SportBasketballChoiceActivityNew.class);
                        intent.putExtra("startType", 1);
                        intent.putExtra("gameShortName", 700); 
                    }else {
                        intent.setClass(HmActivity.this, LotteryChoiceActivity.class);
                        intent.putExtra("startType", 1);
                        intent.putExtra("gameShortName", mGameType.getShortName());                                  
                    }
                    startActivity(intent);
                } else {
                    //如果当前没有选中游戏，则跳转到合买投注选择页面
                    startActivity(new Intent(this, HmDialogActivity.class));
                }
                break;
            case R.id.title_layout_center:
                if(mChoicePopup != null)
                    mChoicePopup.show();
                break;
        }
	}
	
	private void calculateTab() {
		// The three branches follow one rule. Clicking the tab that is already selected flips the
		// order, and switching to another tab resets it to descending. For example, progress
		// descending, then a second progress click, gives ascending with the up arrow; a click on
		// gains after that gives gains descending.
		if (mCurrentTab == TAB_PROGRESS) {
            if(mLastTab == mCurrentTab) {
            	if(mCurrentOrder == ORDER_BY_ASC) {
            		mCurrentOrder = ORDER_BY_DESC;
            	} else {
            		mCurrentOrder = ORDER_BY_ASC;
            	}
            } else {
            	mCurrentOrder = ORDER_BY_DESC;
            }
			if(mCurrentOrder == ORDER_BY_ASC) {
				mProgressPointerImg.setImageResource(R.drawable.hm_sort_up);
			} else {
				mProgressPointerImg.setImageResource(R.drawable.hm_sort_down);
			}
			mLayoutProgress.setBackgroundResource(R.drawable.hm_tab_bg_selected);
			mProgressTxt.setTextColor(getResources().getColor(R.color.white));
			mLayoutGains.setBackgroundResource(R.drawable.hm_tab_bg_normal);
			mGainsPointerImg.setImageResource(R.drawable.hm_sort_none);
			mGainsTxt.setTextColor(getResources().getColor(R.color.black));
			mLayoutScore.setBackgroundResource(R.drawable.hm_tab_bg_normal);
			mScoreTxt.setTextColor(getResources().getColor(R.color.black));
			mScorePointerImg.setImageResource(R.drawable.hm_sort_none);
		} else if (mCurrentTab == TAB_BET_MONEY) {
			if(mLastTab == mCurrentTab) {
            	if(mCurrentOrder == ORDER_BY_ASC) {
            		mCurrentOrder = ORDER_BY_DESC;
            	} else {
            		mCurrentOrder = ORDER_BY_ASC;
            	}
            } else {
            	mCurrentOrder = ORDER_BY_DESC;
            }
			if(mCurrentOrder == ORDER_BY_ASC) {
				mGainsPointerImg.setImageResource(R.drawable.hm_sort_up);
			} else {
				mGainsPointerImg.setImageResource(R.drawable.hm_sort_down);
			}
			
			mLayoutGains.setBackgroundResource(R.drawable.hm_tab_bg_selected);
			mGainsTxt.setTextColor(getResources().getColor(R.color.white));
			mLayoutProgress.setBackgroundResource(R.drawable.hm_tab_bg_normal);
			mProgressPointerImg.setImageResource(R.drawable.hm_sort_none);
			mProgressTxt.setTextColor(getResources().getColor(R.color.black));
			mLayoutScore.setBackgroundResource(R.drawable.hm_tab_bg_normal);
			mScoreTxt.setTextColor(getResources().getColor(R.color.black));
			mScorePointerImg.setImageResource(R.drawable.hm_sort_none);
		} else if (mCurrentTab == TAB_SCORE) {
			if(mLastTab == mCurrentTab) {
            	if(mCurrentOrder == ORDER_BY_ASC) {
            		mCurrentOrder = ORDER_BY_DESC;
            	} else {
            		mCurrentOrder = ORDER_BY_ASC;
            	}
            } else {
            	mCurrentOrder = ORDER_BY_DESC;
            }
			if(mCurrentOrder == ORDER_BY_ASC) {
				mScorePointerImg.setImageResource(R.drawable.hm_sort_up);
			} else {
				mScorePointerImg.setImageResource(R.drawable.hm_sort_down);
			}
			mLayoutScore.setBackgroundResource(R.drawable.hm_tab_bg_selected);
			mScoreTxt.setTextColor(getResources().getColor(R.color.white));
			mLayoutProgress.setBackgroundResource(R.drawable.hm_tab_bg_normal);
			mProgressPointerImg.setImageResource(R.drawable.hm_sort_none);
			mProgressTxt.setTextColor(getResources().getColor(R.color.black));
			mLayoutGains.setBackgroundResource(R.drawable.hm_tab_bg_normal);
			mGainsPointerImg.setImageResource(R.drawable.hm_sort_none);
			mGainsTxt.setTextColor(getResources().getColor(R.color.black));
		}
		// Any tab change restarts from the first page, and the dialog shown here is closed either
		// by calculateSort's early returns or by onResult.
		mIsRefresh = true;
		showProgressDialog(R.string.is_loading);
	}
	
	private void calculateSort() {
        // Both early returns close the dialog that the caller may have shown, so no spinner is
        // left on screen when no request is sent.
        if (!checkNet(false)) {
            closeProgressDialog();
            return;
        }
        if (mIsLoading) {
            closeProgressDialog();
            return;
        }
        // mCurrentTab and mCurrentOrder are passed in, so the request always uses the sort state
        // last set by calculateTab.
        requestData(mCurrentTab, mCurrentOrder);
	}
	
	private void requestData(int sortName, int orderBy) {
		LogUtil.d(TAG, "requestData(), sortName: " + sortName + ", orderBy: " + orderBy);
	    // Only a refresh resets the counter. A load-more keeps it, so after two loaded pages
	    // mCurrentPageIndex is 2 and the request asks for page 3.
	    if(mIsRefresh) {
	        mCurrentPageIndex = 0;
	    }
	    LogUtil.d(TAG, "当前页码: " + mCurrentPageIndex);
	    mIsLoading = true;
	    String sortNameStr = "";
	    String orderByStr = "";
	    if(sortName == TAB_PROGRESS) {
	        sortNameStr = SORT_PROGRESS;
	    } else if(sortName == TAB_BET_MONEY) {
	    	sortNameStr = SORT_BET_MONEY;
	    } else if(sortName == TAB_SCORE) {
	    	sortNameStr = SORT_SCORE;
	    }
	    if(orderBy == ORDER_BY_ASC) {
	    	orderByStr = ORDER_BY_ASC_VALUE;
	    } else if(orderBy == ORDER_BY_DESC) {
	    	orderByStr = ORDER_BY_DESCG_VALUE;
	    }
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    map.put("gameType", mGameType);
	    map.put("sortName", sortNameStr);
	    map.put("orderBy", orderByStr);
	    // The server's pages start at 1, so the zero-based counter is sent plus one. The page size
	    // of 10 must stay in step with the +10 in the row cap check in onResult.
	    map.put("pageIndex", mCurrentPageIndex + 1);//页数从1计算
	    map.put("perPageCount", 10);//每页10条记录
	    // The passport is added only when IxnobexApp returns one; otherwise the key is left out of
	    // the map entirely.
	    if(IxnobexApp.getPassport() != null) {
	        map.put("passport", IxnobexApp.getPassport());
	    }
		// 查询合买列表
		new HmManager().send(this, null, HmManager.AC_QUERY_HM_LIST, map);
	}

	@Override
	public void onRefresh() {
		LogUtil.d(TAG, "onRefresh() ...");
		// When offline, this returns before setting mIsRefresh, so the flag is not left set for a
		// later load-more.
		if (!checkNet(false))
			return;
		mIsRefresh = true;
		calculateSort();
	}

	@Override
	public void onLoadMore() {
		LogUtil.d(TAG, "onLoadMore() ...");
		// mIsRefresh stays false here, so the next page is appended and stopLoadMore ends the
		// footer animation.
		calculateSort();
	}

	@Override
	public boolean onResult(int action,
			HashMap<String, Object> params, Object result) {
		LogUtil.d(TAG, "onResult()...");
		// When the base handler rejects the result, the loading flag and the refresh flag are left
		// as they were.
		if (!super.onResult(action, params, result))
			return false;
		if (action == HmManager.AC_QUERY_HM_LIST) {// 查询合买列表
			LogUtil.d(TAG, "AC_QUERY_HM_LIST...");
			// The dialog is closed and mIsLoading is cleared before the message is checked, so a
			// failed or empty response still allows the next request.
			closeProgressDialog();
			mIsLoading = false;
			// mIsRefresh still describes the request that produced this result, so it picks
			// whether the header or the footer animation stops.
			if (mIsRefresh) {
				mListView.stopRefresh();
			} else {
				mListView.stopLoadMore();
			}
			UnitBuyListMessage message = (UnitBuyListMessage) result;
			LogUtil.d(TAG, "response: " + message);
			if (message != null
					&& StringUtil.equalsIgnoreCase(message.getCode(),
							TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询合买列表成功...");
				LotteryRecordVo[] lotteryList = message.getLotteryList();
				if (lotteryList != null && lotteryList.length > 0) {
					List<LotteryRecordVo> list = new ArrayList<LotteryRecordVo>();
					for (LotteryRecordVo record : lotteryList) {
						list.add(record);
					}
					if (mIsRefresh) {
						mAdapter.setData(list, false);
					} else {
						mAdapter.addItems(list, false);
					}
					mCurrentPageIndex++;
					
					//处理加载更多功能
                    Long totalCount = message.getTotalCount();//获取总的记录数
					// Load-more stays on only while fewer rows are shown than the server total and
					// one more page of 10 fits within 100 rows. For example, 30 rows of 45 gives
					// 30 < 45 and 40 <= 100, so it stays on. At 90 rows, 100 <= 100 allows a final
					// page; at 100 rows, 110 > 100 turns it off.
					if(mAdapter.getCount() < totalCount && (mAdapter.getCount() + 10 <= 100)) {
					  //当前已加载的记录数小于总的记录数，表示还有更多的记录可以供显示
                        mListView.setPullLoadEnable(true);
					} else {//不需要再加载
                        mListView.setPullLoadEnable(false);
                    }
				} else if (mIsRefresh) {
					// An empty or missing list clears every row on refresh; a load-more keeps
					// the rows already loaded.
					mAdapter.clearAllData(false);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// A null message or a non-success code shows a toast and leaves the existing rows
				// and the page counter unchanged.
				this.showToast(R.string.load_fail);
			}
			// This runs for success and failure alike, so the next load-more appends unless a
			// caller sets the flag again.
			mIsRefresh = false;
		}
		return true;
	}

	/****************************************ChoiceTypePopupWindow.ChoiceTypePopupListener实作********************************************/
    @Override
    public void onPopupColesed(ChoiceType item) {
        // Index 0, and any index not listed below, leaves gameType null, which means all games.
        int index = item.getPosition();
        String showName = item.getShowString();
        GameType gameType = null;
        if(index == 1) {
            gameType = GameType.SPORT_C355C122;
        } else if(index == 2) {
            gameType = GameType.JCZQHT;
        } else if(index == 3) {
            gameType = GameType.JCLQHT;
        } else if(index == 4) {
            gameType = GameType.SPORT_PICK3;
        } else if(index == 5) {
            gameType = GameType.SPORT_PICK5;
        }
        // Picking the game already selected sends nothing. When offline, this returns before
        // mGameType and the title change, so the previous selection stays in effect.
        if(mGameType != gameType) {//当前选中的游戏在Popup窗口中有改变
            if (!checkNet(false)){
                return;
            }
            mGameType = gameType;
            //设置选中游戏的显示名字
            mTitleTxt.setText(showName);
            mIsRefresh = true;
            showProgressDialog(R.string.is_loading);
            calculateSort();
        }
    }
	
	private class NofityHmListReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {// 收到通知后刷新合买列表
			// A missing extra reads as -1 and is ignored. Only 1 triggers the reload, which,
			// unlike the tab and popup paths, shows no progress dialog.
			int action = intent.getIntExtra("action", -1);
			LogUtil.d(TAG, "onReceive(), action: " + action);
			if (action == 1) {
				mIsRefresh = true;
				calculateSort();
			}
		}
	}
}

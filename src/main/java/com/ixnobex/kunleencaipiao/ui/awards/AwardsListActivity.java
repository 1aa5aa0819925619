/*
 * Shows a paged, pull-to-refresh list of past draw results for the game whose id arrives in the
 * intent, with a bottom button that opens betting for that game. initData reads the extras and
 * calls requestData, which sends a page query through AwardsManager. The reply comes back in
 * onResult, which turns each award code into red and blue BallInfo entries, replaces or extends
 * mData, advances the page counter and decides whether load-more stays on. The flags mIsLoading
 * and mIsRefresh and the page counter are shared by requestData, onRefresh, onLoadMore and
 * onResult, and hold the state of the one request in flight. The inner adapter draws mData, and
 * tapping a row opens the detail screen.
 */
package com.ixnobex.kunleencaipiao.ui.awards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.model.AwardsInfo;
import com.ixnobex.kunleencaipiao.model.BallInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.LotteryChoiceActivity;
import com.ixnobex.kunleencaipiao.ui.view.PullToRefreshListView;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 往期开奖总列表
 */
public class AwardsListActivity extends BasicActivity implements
		View.OnClickListener, PullToRefreshListView.PullToRefreshListViewListener {

	private static final String TAG = "AwardsListActivity";

	// 游戏ID
	public static final String EXTRA_GAME_ID = "gameId";

	/**
	 * When true, the bottom bet area is hidden and the same flag is passed on to the detail
	 * screen.
	 */
	public static final String EXTRA_GAME_HIDE_BET = "hideBet";

	// 底部投注Layout
	private LinearLayout mBottomLayout;

	// 底部投注按钮
	private Button mBottomBtn;

	// 玩法
	private GameType mGameType;

	// 是否隐藏投注按钮
	private boolean mIsHideBet;

	// ListView
	private PullToRefreshListView mListView;

	// 数据
	private List<AwardsInfo> mData;

	// 是否刷新
	private boolean mIsRefresh = false;

	// 是否正在加载
	private boolean mIsLoading = false;

	// 当前查询页面
	private int mCurrentPageINdex = 0;

	// Adapter
	private AwardsAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.awards_list);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化页面控件
	 */
	@Override
	protected void initView() {
		// 标题栏
		initTitle();
		mTitleTxt.setText(R.string.tab_awards);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mTitleOkBtn.setOnClickListener(this);
		mTitleOkBtn.setVisibility(View.VISIBLE);

		// 投注Layout
		mBottomLayout = (LinearLayout) findViewById(R.id.awards_list_bottom_layout);

		// 投注按钮
		mBottomBtn = (Button) findViewById(R.id.awards_list_confirm);
		mBottomBtn.setOnClickListener(this);

		// ListView
		mListView = (PullToRefreshListView) findViewById(R.id.awards_list_listview);
		// Load-more starts off and is switched on by onResult only once it knows more records
		// exist.
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setPullToRefreshListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 减去下拉刷新头部占用的位置
				LogUtil.d(TAG, "you click: " + position);
				// The pull header takes list position 0, so position 1 maps to mData index 0;
				// position 0 itself also falls through to index 0.
				if (position > 0) {
					position = position - 1;
				}

				// 选中的Item
				AwardsInfo info = mData.get(position);

				// 没有期号的彩种不可点击
				if (info == null || !info.getGameType().hasIssue()) {
					return;
				}

				//点击往期开奖详细
				Intent intent = new Intent(AwardsListActivity.this, AwardsDetailActivity.class);
				intent.putExtra("awardsInfo", info);
				intent.putExtra(EXTRA_GAME_HIDE_BET, mIsHideBet);
				startActivity(intent);
			}
		});

		// Adapter
		mAdapter = new AwardsAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * 初始化页面数据
	 */
	@Override
	protected void initData() {
		// 游戏ID
		int gameId = getIntent().getIntExtra(EXTRA_GAME_ID, -1);
		
		// 是否隐藏投注按钮
		mIsHideBet = getIntent().getBooleanExtra(EXTRA_GAME_HIDE_BET, false);

		// 有游戏ID时设置投注按钮文字
		if (gameId != -1) {
			// Without a game id (-1), mGameType stays null; the bet button is then disabled and
			// requestData returns without querying.
			mGameType = GameType.valueOf(gameId);
			mBottomBtn.setText(getString(R.string.awards_list_confirm,
					mGameType.getShowName()));
		} else {// 禁用投注按钮
			mBottomBtn.setEnabled(false);
		}

		// 是否隐藏底部投注区域
		if (mIsHideBet) {
			mBottomLayout.setVisibility(View.GONE);
		}

		// 显示等待条
		showProgressDialog(R.string.is_loading);

		// 请求数据
		requestData();
	}

	/**
	 * 查询开奖期号列表
	 */
	private void requestData() {
		LogUtil.d(TAG, "requestData()...");

		// 参数非空判断
		boolean isNet = checkNet(false);
		// Clearing the flags and indicators here keeps the spinner and the refresh header from
		// staying stuck when no request is sent.
		if (!isNet || mGameType == null) {
			mIsLoading = false;
			mListView.stopRefresh();
			closeProgressDialog();
			return;
		}

		// 正在刷新
		if (mIsLoading) {
			return;
		}

		// 请求刷新，定位到第一页
		if (mIsRefresh) {
			// mCurrentPageINdex counts pages already loaded, starting at 0, so a refresh goes back
			// to the first page.
			mCurrentPageINdex = 0;
		}

		// 当前查询第几页
		LogUtil.d(TAG, "当前页码: " + mCurrentPageINdex);

		// 开始查询
		mIsLoading = true;

		// 往期开奖查询Message
		AwardQueryListMessage queryMessage = new AwardQueryListMessage();
		queryMessage.setGameType(mGameType);
		// The server page is one-based: after one page has loaded the counter is 1, so load-more
		// asks for page 2.
		queryMessage.setPageIndex(mCurrentPageINdex + 1);
		// The page size of 10 matches the +10 used in onResult's load-more check.
		queryMessage.setCount(10);

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("awardQueryListMessage", queryMessage);
		AwardsManager manager = new AwardsManager();
		manager.send(this, null, AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST, param);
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
		case R.id.title_ok:
			if (mGameType == null) {
				return;
			}
			SystemUtil.goGameHelpActivity(this, mGameType);
			break;
		case R.id.awards_list_confirm:
			// Betting opens only for number lottery games; this screen closes once the choice
			// screen starts.
			if (mGameType == null || !GameType.isNumberCai(mGameType.getNumber())) {
				return;
			}
			// 投注
			Intent intent = new Intent(this, LotteryChoiceActivity.class);
			intent.putExtra("gameShortName",
					mGameType.getShortName());
			startActivity(intent);
			finish();
			break;
		default:
			break;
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
		// If the base handling rejects the result, nothing on this screen changes and the loading
		// flags are left as they were.
		if (!result) {
			return false;
		}

		// 2.根据不同的结果，进行显示
		if (msgId == AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST) {
			LogUtil.d(TAG, "onResult()...");

			// 关闭等待条
			closeProgressDialog();
			mIsLoading = false;
			// mIsRefresh still describes this request here, because it is reset only at the end of
			// this block, so the matching indicator is stopped.
			if (mIsRefresh) {
				mListView.stopRefresh();
			} else {
				mListView.stopLoadMore();
			}

			// 响应消息
			AwardQueryListResponse response = (AwardQueryListResponse) obj;
			LogUtil.d(TAG, "response: " + response);

			// 查询成功
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(),
							TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询奖期成功...");

				// 查询到的开奖期号列表
				AwardMessage[] awardMessages = response.getAwardList();

				// 数据非空判断
				if (awardMessages != null && awardMessages.length > 0) {
					// 遍历返回请求
					List<AwardsInfo> awardsListData = new ArrayList<AwardsInfo>();
					for (AwardMessage awardMessage : awardMessages) {
						// 游戏类型
						GameType gameType = awardMessage.getGameType();
						// 奖期信息
						AwardsInfo info = new AwardsInfo();
						info.setGameType(gameType);
						info.setIssue(awardMessage.getIssueName());
						info.setDate(awardMessage.getAwardTime());

						// 解析开奖号码，格式：红球#蓝球，各球以逗号分隔
						String awardCode = awardMessage.getAwardCode();
						if (!StringUtil.isNullOrEmpty(awardCode)) {
							List<BallInfo> ballList = new ArrayList<BallInfo>();
							// The code has the form "red,red#blue": "01,02,03#04" gives red balls
							// 01, 02, 03 and blue ball 04. Without '#', every ball is red, and any
							// segment after the second is ignored.
							String[] numbericCode = awardCode.split("#");
							String[] colorCode = null;
							if (numbericCode != null && numbericCode.length > 0) {
								// 红色球
								if (!StringUtil.isNullOrEmpty(numbericCode[0])) {
									colorCode = numbericCode[0].split(",");
									for (String redCode : colorCode) {
										ballList.add(new BallInfo(redCode,
												R.drawable.awards_ball_red,
												R.color.red_ball_txt));
									}
								}
							}

							// 蓝球
							if (numbericCode != null && numbericCode.length > 1) {
								if (!StringUtil.isNullOrEmpty(numbericCode[1])) {
									colorCode = numbericCode[1].split(",");
									for (String blueCode : colorCode) {
										ballList.add(new BallInfo(blueCode,
												R.drawable.awards_ball_blue,
												R.color.blue_ball_txt));
									}
								}
							}

							// 开奖号码
							if (ballList.size() > 0) {
								// When no balls were parsed, the ball list is left unset and the
								// row shows no balls.
								info.setBallList(ballList);
							}
						}

						// 添加到列表
						awardsListData.add(info);
					}

					if (awardsListData.size() > 0) {
						// A refresh replaces the list, load-more appends, and a first load with
						// mData still null just takes the new list.
						if (mIsRefresh) {
							mData = awardsListData;
						} else {
							if (mData != null) {
								mData.addAll(awardsListData);
							} else {
								mData = awardsListData;
							}
						}

						// 页码自己叠加
						mCurrentPageINdex++;

						// 是否开启加载更多
						Long totalCount = response.getTotalCount();
						// Load-more stays on while fewer than totalCount items are loaded and the
						// next page would not pass 100 items. With totalCount 250 and 90 loaded,
						// 90+10=100 keeps it on; at 100 loaded, 110>100 turns it off.
						if (mData.size() < totalCount && mData.size() + 10 <= 100) {
							mListView.setPullLoadEnable(true);
						} else {
							mListView.setPullLoadEnable(false);
						}

						// 通知刷新
						mAdapter.notifyDataSetChanged();
					}
				}
			} else {
				LogUtil.d(TAG, "查询奖期失败...");
				// 操作失败
				showToast(R.string.load_fail);
			}
			// Reset after success or failure, so the next request counts as load-more unless
			// onRefresh sets the flag again.
			mIsRefresh = false;
		}

		return true;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// A pull-to-refresh during an in-flight load-more is dropped, not queued.
		if (mIsLoading && !mIsRefresh) {
			mListView.stopRefresh();
			return;
		}
		mIsRefresh = true;
		requestData();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// mIsRefresh stays false here, so the reply is appended and the load-more indicator is
		// stopped.
		requestData();
	}

	/**
	 * 往期开奖信息列表Adapter
	 * 
	 */
	private class AwardsAdapter extends BaseAdapter {
		/**
		 * Used to inflate rows and to resolve color resources.
		 */
		private Context mContext;

		public AwardsAdapter(Context context) {
			this.mContext = context;
		}

		/**
		 * Item视图
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder = null;
			// New rows cache their views in a ViewHolder tag; recycled rows reuse it instead of
			// calling findViewById again.
			if (convertView == null) {
				holder = new ViewHolder();
				view = View.inflate(mContext, R.layout.awards_list_item, null);
				holder.gameNameTxt = (TextView) view
						.findViewById(R.id.awards_game_name);
				holder.issueTxt = (TextView) view
						.findViewById(R.id.awards_issue);
				holder.dateTxt = (TextView) view.findViewById(R.id.awards_date);
				holder.oneBallTxt = (TextView) view
						.findViewById(R.id.awards_ball_one);
				holder.twoBallTxt = (TextView) view
						.findViewById(R.id.awards_ball_two);
				holder.threeBallTxt = (TextView) view
						.findViewById(R.id.awards_ball_three);
				holder.fourBallTxt = (TextView) view
						.findViewById(R.id.awards_ball_four);
				holder.fiveBallTxt = (TextView) view
						.findViewById(R.id.awards_ball_five);
				holder.sixBallTxt = (TextView) view
						.findViewById(R.id.awards_ball_six);
				holder.sevenBallTxt = (TextView) view
						.findViewById(R.id.awards_ball_seven);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			// 填充数据
			AwardsInfo info = mData.get(position);
			if (info != null) {
				holder.gameNameTxt.setText(info.getGameType().getShowName());
				holder.issueTxt.setText(getString(R.string.lottery_issue,
						info.getIssue()));
				holder.dateTxt.setText(info.getDateStr());

				// 开奖号码获取
				List<BallInfo> ballList = info.getBallList();
				for (TextView ballTxt : new TextView[] { holder.oneBallTxt, holder.twoBallTxt,
						holder.threeBallTxt, holder.fourBallTxt, holder.fiveBallTxt,
						holder.sixBallTxt, holder.sevenBallTxt }) {
					// A recycled row may still show balls from another item, so all seven are
					// hidden before the current ones are shown.
					ballTxt.setVisibility(View.GONE);
				}
				// At most seven balls are shown; any beyond the seventh are skipped.
				if (ballList != null && ballList.size() > 0) {
					int index = 0;
					for (BallInfo ballInfo : ballList) {
						if (index == 0) {
							setBallTxt(position, holder.oneBallTxt, ballInfo);
						} else if (index == 1) {
							setBallTxt(position, holder.twoBallTxt, ballInfo);
						} else if (index == 2) {
							setBallTxt(position, holder.threeBallTxt, ballInfo);
						} else if (index == 3) {
							setBallTxt(position, holder.fourBallTxt, ballInfo);
						} else if (index == 4) {
							setBallTxt(position, holder.fiveBallTxt, ballInfo);
						} else if (index == 5) {
							setBallTxt(position, holder.sixBallTxt, ballInfo);
						} else if (index == 6) {
							setBallTxt(position, holder.sevenBallTxt, ballInfo);
						}
						index++;
					}
				}
			}
			return view;
		}

		/**
		 * 设置球的文本信息
		 * 
		 * @param position
		 * @param txt
		 * @param info
		 */
		private void setBallTxt(int position, TextView txt, BallInfo info) {
			txt.setVisibility(View.VISIBLE);
			txt.setText(info.getCode());

			// 第一行显示球的背景，其余行只显示彩色文字
			if (position < 1) {
				txt.setTextColor(mContext.getResources().getColor(R.color.white));
				txt.setBackgroundResource(info.getBackResId());
			} else {
				txt.setTextColor(mContext.getResources().getColor(info.getTextColorResId()));
				txt.setBackgroundResource(R.color.transparent);
			}
		}

		@Override
		public int getCount() {
			return mData != null ? mData.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mData != null ? mData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return mData != null ? position : 0;
		}
	}

	/**
	 * 往期开奖信息列表Holder
	 */
	private class ViewHolder {
		private TextView gameNameTxt;
		private TextView issueTxt;
		private TextView dateTxt;
		private TextView oneBallTxt;
		private TextView twoBallTxt;
		private TextView threeBallTxt;
		private TextView fourBallTxt;
		private TextView fiveBallTxt;
		private TextView sixBallTxt;
		private TextView sevenBallTxt;
	}
}

/*
 * Shows the signed-in user's plan purchase records as a paged list, filtered by two radio tabs
 * that send isWin true or false. requestData builds the query and sends it through UserManager.
 * The reply arrives in onResult, which fills BetFollowAdapter and then enables or disables
 * load-more. Shared flags allow only one request at a time, and a refresh made during a load is
 * held until that load returns. Tapping a number-game row opens a detail screen chosen by the
 * record's plan type.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordListMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.view.PullToRefreshListView;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BetFollowHistoryActivity extends BasicActivity implements
		View.OnClickListener, PullToRefreshListView.PullToRefreshListViewListener {

	private static final String TAG = "BetFollowHistoryActivity";

	/**
	 * True when the next or current request should replace the list and start again from the first
	 * page. onResult clears it once it has handled a reply.
	 */
	private boolean mIsRefresh = false;

	/**
	 * Set when a request is sent and cleared in onResult, so requestData can tell that a reply is
	 * still due.
	 */
	private boolean mIsLoading = false;

	/**
	 * Counts the pages loaded so far. The request asks for this value plus one, so after one page
	 * it is 1 and load-more asks for page 2.
	 */
	private int mCurrentPageIndex = 0;

	private boolean mIsWin = true;

	/**
	 * Copies of mIsRefresh and mIsWin taken when a request is sent, so the reply is matched to the
	 * request it answers even if the flags have changed since.
	 */
	private boolean mLoadingRefresh = false;

	private boolean mLoadingWin = true;

	/**
	 * Set when a refresh is asked for while a different request is in flight; onResult runs it and
	 * discards that older reply.
	 */
	private boolean mPendingRefresh = false;

	private PullToRefreshListView mListView;
	private BetFollowAdapter mAdapter;
	private RadioGroup mRadioGrp;
	private RadioButton mRadioBtnAll;
	private RadioButton mRadioBtnIng;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.bet_follow);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.my_bet_manager_zhuihao);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);

		mListView = (PullToRefreshListView) findViewById(R.id.bet_follow_list);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setPullToRefreshListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LogUtil.d(TAG, "position: " + position);
				// Positions above 0 are shifted down by one to get the adapter index, and position
				// 0 stays 0; for example, tapping position 3 reads item 2.
				int index = position;
				if (position > 0) {
					index = position - 1;
				}
				LotteryRecordVo record = (LotteryRecordVo) mAdapter
						.getItem(index);

				// Only number games open a screen; a tap on any other game, or on a plan type not
				// matched below, does nothing.
				if (GameType.isNumberCai(record.getGameId())) {// 数字彩
					if (record.getType() == PlanType.AGENCYBUY) {
						Intent intent = new Intent(BetFollowHistoryActivity.this,
								PlanDetailActivity.class);
						intent.putExtra("planId", String.valueOf(record.getPlanId()));
						intent.putExtra("gameType",
								GameType.valueOf(record.getGameId().intValue()));
						startActivity(intent);
					} else if (record.getType() == PlanType.FOLLOWBUY) {
						Intent intent = new Intent(BetFollowHistoryActivity.this,
								FollowDetailActivity.class);
						intent.putExtra("planId", String.valueOf(record.getPlanId()));
						intent.putExtra("gameType",
								GameType.valueOf(record.getGameId().intValue()));
						startActivity(intent);
					} else if (record.getType() == PlanType.UNITEBUY) {
						// Unlike the other two branches, this one passes planId and gameId as they
						// are rather than as a String and a GameType.
						Intent intent = new Intent(BetFollowHistoryActivity.this,
								HmPlanDetailActivity.class);
						intent.putExtra("planId", record.getPlanId());
						intent.putExtra("gameId", record.getGameId());
						startActivity(intent);
					}

				}
			}

		});
		mAdapter = new BetFollowAdapter(this);
		mListView.setAdapter(mAdapter);
		mRadioGrp = (RadioGroup) findViewById(R.id.bet_follow_radio_group);
		mRadioBtnIng = (RadioButton) findViewById(R.id.bet_follow_radio_btn_ing);
		// This is checked before the listener is attached, so it sends no request; the first load
		// comes from initData.
		mRadioBtnIng.setChecked(true);
		mRadioBtnAll = (RadioButton) findViewById(R.id.bet_follow_radio_btn_all);
		mRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				LogUtil.d(TAG, "onCheckedChanged, checkedId: " + checkedId);
				if (checkedId == mRadioBtnIng.getId()) {
					LogUtil.d(TAG, "切换到 最近中奖...");
					mIsWin = true;
					mIsRefresh = true;
					requestData();
				} else if (checkedId == mRadioBtnAll.getId()) {
					LogUtil.d(TAG, "切换到 全部...");
					mIsWin = false; // 全部
					mIsRefresh = true;
					requestData();
				}
			}

		});
	}

	@Override
	protected void initData() {
		requestData();
	}

	private void requestData() {
		// Only one request runs at a time; a pull or tab switch during a load runs once that load
		// returns, and a load-more is dropped.
		if (mIsLoading) {
			// A refresh is held only if the running request is a load-more or uses the other
			// filter. For example, switching to the all tab while a win-filter refresh runs sets
			// the pending flag. A repeated refresh with the same filter, or any load-more, only
			// stops the footer indicator.
			if (mIsRefresh && (!mLoadingRefresh || mLoadingWin != mIsWin)) {
				mPendingRefresh = true;
			} else {
				mListView.stopLoadMore();
			}
			return;
		}
		if (mIsRefresh) {
			mCurrentPageIndex = 0;
		}
		// Without a passport nothing is sent and mIsLoading stays false, so a later pull or tab
		// switch can try again.
		if (IxnobexApp.getPassport() == null) {
			showToast(R.string.not_login);
			mListView.stopRefresh();
			mListView.stopLoadMore();
			return;
		}
		LogUtil.d(TAG, "当前页码: " + mCurrentPageIndex);
		mIsLoading = true;
		mLoadingRefresh = mIsRefresh;
		mLoadingWin = mIsWin;
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// The server numbers pages from 1, while mCurrentPageIndex counts loaded pages from 0.
		paramMap.put("pageIndex", mCurrentPageIndex + 1);
		paramMap.put("perPageCount", 10);
		paramMap.put("isWin", mIsWin);
		paramMap.put("passPort", IxnobexApp.getPassport());
		new UserManager().send(this, this, UserManager.AC_QUERY_FOLLOW_LIST, paramMap);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back) {
			finish();
		}

	}

	@Override
	public void onRefresh() {
		LogUtil.d(TAG, "onRefresh() ...");
		mIsRefresh = true;
		requestData();

	}

	@Override
	public void onLoadMore() {
		LogUtil.d(TAG, "onLoadMore() ...");
		requestData();

	}

	@Override
	public boolean onResult(int id, HashMap<String, Object> param,
			Object response) {
		LogUtil.d(TAG, "onResult()...");
		if (!super.onResult(id, param, response)) {
			// The request ends here too (session expired or screen closed), so later ones are not
			// dropped.
			mIsLoading = false;
			mIsRefresh = false;
			mListView.stopRefresh();
			mListView.stopLoadMore();
			return false;
		}
		if (id == UserManager.AC_QUERY_FOLLOW_LIST) {
			LogUtil.d(TAG, "AC_QUERY_ORDER_LIST...");
			closeProgressDialog();
			mIsLoading = false;
			// mLoadingRefresh records what kind of request this result answers, so it decides which
			// indicator to stop.
			if (mLoadingRefresh) {
				mListView.stopRefresh();
			} else {
				mListView.stopLoadMore();
			}
			// A pull or tab switch made during this load runs now, and this older page is dropped.
			if (mPendingRefresh) {
				// mIsRefresh is still true at this point, so requestData restarts at page 0 with
				// the filter that is current now.
				mPendingRefresh = false;
				requestData();
				return true;
			}
			LotteryRecordListMessage resp = (LotteryRecordListMessage) response;
			LogUtil.d(TAG, "response: " + resp);
			if (resp != null
					&& StringUtil.equalsIgnoreCase(resp.getCode(),
							TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询投注记录成功...");
				LotteryRecordVo[] recordArr = resp.getList();
				if (recordArr == null) {
					showToast(R.string.error_system);
					mListView.setPullLoadEnable(false);
				} else {
					List<LotteryRecordVo> recordList = new ArrayList<LotteryRecordVo>();
					for (LotteryRecordVo record : recordArr) {
						recordList.add(record);
					}
					// A refresh replaces the whole list, and a load-more appends the new page to
					// it.
					if (mIsRefresh) {
						mAdapter.setData(recordList, true);
					} else {
						mAdapter.addItems(recordList, true);
					}
					// The page count advances only after a successful reply with a non-null list,
					// so a failed load-more asks for the same page again.
					mCurrentPageIndex++;
					Long totalCount = resp.getTotalCount();
					// Load-more stays on while fewer than totalCount rows are shown and one more
					// page of 10 would keep the list at 100 rows or fewer. With 90 rows and a
					// total of 200, 100 is within 100 and it stays on; with 91 rows, 101 turns it
					// off.
					if (mAdapter.getCount() < totalCount
							&& (mAdapter.getCount() + 10) <= 100) {
						mListView.setPullLoadEnable(true);
					} else {
						mListView.setPullLoadEnable(false);
					}
					mAdapter.notifyDataSetChanged();
				}
			} else {
				showToast(R.string.load_fail);
			}
			// Cleared after every reply to this request, successful or not, so the next pull-up is
			// treated as a load-more.
			mIsRefresh = false;
		}
		return true;
	}

	@SuppressLint("SimpleDateFormat")
	private class BetFollowAdapter extends BaseAdapter {

		private Context mContext;

		private List<LotteryRecordVo> mData;

		private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		public BetFollowAdapter(Context context) {
			this.mContext = context;
		}

		public void setData(List<LotteryRecordVo> data, boolean autoRefresh) {
			// Keeps the given list itself as its data, and later addItems calls append to that
			// same list.
			this.mData = data;
			if (autoRefresh) {
				notifyDataSetChanged();
			}
		}

		public void addItems(List<LotteryRecordVo> data, boolean autoRefresh) {
			// Starts an empty list if no data has been set, so a first load-more can still append.
			if (this.mData == null) {
				this.mData = new ArrayList<LotteryRecordVo>();
			}
			this.mData.addAll(data);
			if (autoRefresh) {
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			if (mData != null) {
				return mData.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (mData != null) {
				return mData.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			if (mData != null) {
				return position;
			}
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when the list has none to reuse; its child views are
			// looked up once and stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.bet_history_item, null);
				holder.iconImg = (ImageView) convertView
						.findViewById(R.id.bet_history_item_icon);
				holder.issueTxt = (TextView) convertView
						.findViewById(R.id.bet_history_item_issue);
				holder.timeTxt = (TextView) convertView
						.findViewById(R.id.bet_history_item_date);
				holder.totalMoneyTxt = (TextView) convertView
						.findViewById(R.id.bet_history_item_money);
				holder.statusTxt = (TextView) convertView
						.findViewById(R.id.bet_history_item_status);
				holder.chuPiaoTxt = (TextView) convertView
						.findViewById(R.id.bet_history_item_status_piao);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A null record leaves the reused row showing whatever it showed before.
			LotteryRecordVo record = mData.get(position);
			if (record != null) {
				int gameId = record.getGameId();
				GameType gameType = GameType.valueOf(gameId);
				GameInfoConfig gameInfoConfig = GameInfoConfig.valueOf(gameId);
				if (gameInfoConfig != null) {
					holder.iconImg.setImageResource(gameInfoConfig
							.getGameIconSmall());
				}
				String gameName = gameType.getShowName();
				if (GameType.JCZQBF == gameType || GameType.JCZQBQC == gameType
						|| GameType.JCZQHT == gameType
						|| GameType.JCZQRQSPF == gameType
						|| GameType.JCZQSPF == gameType
						|| GameType.JCZQZJQS == gameType
						|| GameType.JCLQSFC == gameType
						|| GameType.JCLQSF == gameType
						|| GameType.JCLQDXF == gameType
						|| GameType.JCLQHT == gameType
						|| GameType.JCLQRFSF == gameType) {
					// For the game types listed above, the first four characters of the display
					// name are dropped before the plan type text is appended in grey.
					gameName = gameName.substring(4, gameName.length());
				}
				holder.issueTxt.setText(Html.fromHtml(gameName
						+ "<font color=\"#A09D9D\">   "
						+ record.getType().getText() + "</font>"));
				holder.timeTxt.setText(df.format(record.getCreateTime()));
				holder.totalMoneyTxt.setText(getString(
						R.string.bet_history_total_money,
						(record.getBetMoney().intValue() / 100) + ".00"));
				holder.statusTxt.setText(record.getStatus().getText());
				holder.chuPiaoTxt.setText(record.getState().getText());
			}

			return convertView;
		}

	}

	/**
	 * Holds a row's child views so that getView does not have to look them up again when the row
	 * is reused.
	 */
	private class ViewHolder {
		private ImageView iconImg;
		private TextView issueTxt;
		private TextView timeTxt;
		private TextView totalMoneyTxt;
		private TextView statusTxt;
		private TextView chuPiaoTxt;
	}

}

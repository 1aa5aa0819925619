/*
 * Lists the signed-in user's account transactions in pages of ten, filtered by a transaction type
 * chosen from a radio group. A tab change, pull-to-refresh or load-more sets the refresh flag as
 * needed and calls requestData, which sends a trade-list query through UserManager. The reply
 * arrives in onResult, which either replaces the list (refresh) or appends to it (load more). The
 * two methods share mIsRefresh, mIsLoading, mCurrentPageIndex and mLoadingTransType: requestData
 * refuses to start while a query is outstanding, and onResult clears or advances these fields. A
 * reply for a type that is no longer selected is dropped, and the selected type is reloaded from
 * page one.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AccountLogMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountLog;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.TradeMode;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.view.PullToRefreshListView;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountHistoryActivity extends BasicActivity implements
		View.OnClickListener, PullToRefreshListView.PullToRefreshListViewListener {
	/**
	 * Intent extra key read by initData. IMPREST or DISPATCH checks the matching tab; any other
	 * non-null type still filters the first query while the All tab stays checked.
	 */
	public static final String EXTRA_ACCOUNT_TRANS_TYPE = "AccountTransType";
	private static final String TAG = "AccountHistoryActivity";
	private PullToRefreshListView mListView;
	private AccountHistoryAdapter mAdapter;
	
	/**
	 * Null means all types; the value is sent unchanged as the AccountTransType query parameter.
	 */
	private AccountTransType mCurrentAccountTransType;
	private RadioGroup mRadioGrp;
	private RadioButton mRadioBtnAll;
	private RadioButton mRadioBtnBuy;
	private RadioButton mRadioBtnPay;
	private RadioButton mRadioBtnSend;
	private RadioButton mRadioBtnDraw;
	
	// 标志是否为刷新（从第一页重新加载）
	private boolean mIsRefresh = false;
	// 标志是否正在加载数据
	private boolean mIsLoading = false;
	// 正在加载的请求所对应的交易类型
	private AccountTransType mLoadingTransType;
	/**
	 * Zero-based count of pages loaded so far. requestData sends it plus one, so the first query
	 * asks for page 1; after that page succeeds the index is 1 and a load-more asks for page 2.
	 */
	private int mCurrentPageIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.account_history);
		// The layout is set before super.onCreate so the views that initView looks up already
		// exist if the base class calls it from there.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.my_money_manager_detail);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		
		mListView = (PullToRefreshListView) findViewById(R.id.account_trade_history_list);
		mListView.setPullRefreshEnable(true);
		// Load-more stays off until onResult sees that more rows remain.
		mListView.setPullLoadEnable(false);
		mListView.setPullToRefreshListViewListener(this);
		mAdapter = new AccountHistoryAdapter(this);
		mListView.setAdapter(mAdapter);
		
		mRadioGrp = (RadioGroup) findViewById(R.id.account_history_radio_group);
		mRadioBtnAll = (RadioButton) findViewById(R.id.account_history_radio_btn_all);
		// Checked before the listener is attached at the next step, so this default selection
		// sends no request.
		mRadioBtnAll.setChecked(true);
		mRadioBtnBuy = (RadioButton) findViewById(R.id.account_history_radio_btn_buy);
		mRadioBtnPay = (RadioButton) findViewById(R.id.account_history_radio_btn_pay);
		mRadioBtnSend = (RadioButton) findViewById(R.id.account_history_radio_btn_send);
		mRadioBtnDraw = (RadioButton) findViewById(R.id.account_history_radio_btn_draw);
		
		// Each branch sets the filter, then marks a refresh so the page index resets and onResult
		// replaces the list rather than appending. If a query is already in flight, requestData
		// returns at once; the type check in onResult then reloads for the new tab.
		mRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				LogUtil.d(TAG, "onCheckedChanged, checkedId: " + checkedId);
				if (checkedId == mRadioBtnAll.getId()) {
					LogUtil.d(TAG, "切换到 全部...");
					mCurrentAccountTransType = null;
					
					mIsRefresh = true;
					showProgressDialog(R.string.is_loading);
					requestData();
					
				} else if(checkedId == mRadioBtnBuy.getId()) {
					LogUtil.d(TAG, "切换到  购彩...");
					mCurrentAccountTransType = AccountTransType.AGENCYBUY;
					
					mIsRefresh = true;
					showProgressDialog(R.string.is_loading);
					requestData();
					
				} else if(checkedId == mRadioBtnPay.getId()) {
					LogUtil.d(TAG, "切换到  充值...");
					mCurrentAccountTransType = AccountTransType.IMPREST;
					
					mIsRefresh = true;
					showProgressDialog(R.string.is_loading);
					requestData();
					
				} else if(checkedId == mRadioBtnSend.getId()) {
					LogUtil.d(TAG, "切换到  派奖...");
					mCurrentAccountTransType = AccountTransType.DISPATCH;
					
					mIsRefresh = true;
					showProgressDialog(R.string.is_loading);
					requestData();
					
				} else if(checkedId == mRadioBtnDraw.getId()) {
					LogUtil.d(TAG, "切换到  提款...");
					mCurrentAccountTransType = AccountTransType.DRAWING;
					
					mIsRefresh = true;
					showProgressDialog(R.string.is_loading);
					requestData();
				}
				
			}
		});
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		mCurrentAccountTransType = (AccountTransType) intent.getSerializableExtra(EXTRA_ACCOUNT_TRANS_TYPE);
		// initView must have run first, because this uses the radio buttons it finds. setChecked
		// fires the listener, which already starts a request, so the requestData call below finds
		// mIsLoading set and only closes the progress dialog.
		if (mCurrentAccountTransType != null) {
			if (mCurrentAccountTransType == AccountTransType.IMPREST) {
				mRadioBtnPay.setChecked(true);
			} else if(mCurrentAccountTransType == AccountTransType.DISPATCH) {
				mRadioBtnSend.setChecked(true);
			}
		}
		showProgressDialog(R.string.is_loading);
		requestData();
	}
	
	private void requestData() {
		// Each early exit closes the progress dialog that the caller may have shown.
		if (!checkNet(false)) {
			closeProgressDialog();
			return;
		}
		
		if (IxnobexApp.getPassport() == null) {
			closeProgressDialog();
			showToast(R.string.not_login);
			return;
		}
		
		// At most one query is outstanding. onResult clears this flag when the trade-list reply
		// comes back.
		if (mIsLoading) {
			closeProgressDialog();
			return;
		}
		
		if (mIsRefresh) {
			mCurrentPageIndex = 0;
		}
		LogUtil.d(TAG, "当前页码: " + mCurrentPageIndex);

		mIsLoading = true;
		// Remembers which filter this request was sent for, so onResult can tell whether the reply
		// is still wanted.
		mLoadingTransType = mCurrentAccountTransType;
		// 请求网络
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageIndex", mCurrentPageIndex + 1);
		// The page size of 10 matches the +10 look-ahead in onResult.
		params.put("perPageCount", 10);
		params.put("AccountTransType", mCurrentAccountTransType);
		params.put("passPort", IxnobexApp.getPassport());

		new UserManager().send(this, null, UserManager.AC_QUERY_TRADE_LIST,
				params);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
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
	public boolean onResult(int msgId, HashMap<String, Object> params,
			Object obj) {
		LogUtil.d(TAG, "onResult()...");
		boolean result = super.onResult(msgId, params, obj);
		if (!result) {
			return false;
		}

		if (msgId == UserManager.AC_QUERY_TRADE_LIST) {
			LogUtil.d(TAG, "AC_QUERY_TRADE_LIST...");
			closeProgressDialog();
			mIsLoading = false;
			
			// Stops whichever list indicator the request was started from.
			if (mIsRefresh) {
				mListView.stopRefresh();
			} else {
				mListView.stopLoadMore();
			}
			// For example, the All page is loading and the user taps Pay. The reply for the null
			// type arrives while the current type is IMPREST, so it is discarded and a page-one
			// query for IMPREST is sent. mIsRefresh stays true for that query.
			if (mLoadingTransType != mCurrentAccountTransType) {
				// The selected tab changed while this page was loading; reload for the selected type.
				mListView.stopLoadMore();
				mIsRefresh = true;
				showProgressDialog(R.string.is_loading);
				requestData();
				return true;
			}
			AccountLogMessage response = (AccountLogMessage) obj;
			LogUtil.d(TAG, "response: " + response);
			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询交易成功...");
				AccountLog[] accountLogs = response.getAccountLogs();
				List<AccountLog> data = new ArrayList<AccountLog>();
				for (AccountLog accountLog : accountLogs) {
					data.add(accountLog);
				}
				// A refresh replaces the rows; otherwise the page is added after the rows already
				// shown.
				if (mIsRefresh) {
					mAdapter.setData(data, true);
				} else {
					mAdapter.addItems(data, true);
				}
				// Advances only on a successful reply, so a failed load-more retries the same
				// page.
				mCurrentPageIndex++;
				Long totalCount = response.getTotalCount();
				// 已加载全部，或再加载一页将超过100条时，不再允许加载更多
				if (mAdapter.getCount() >= totalCount || (mAdapter.getCount() + 10  > 100 )) {
					mListView.setPullLoadEnable(false);
				} else {
					mListView.setPullLoadEnable(true);
				}
				
			} else {
				// A null response shows the failure text with an empty message.
				String message = response != null ? response.getMessage() : "";
				showToast(getResources().getString(R.string.operator_fail_param, message));
			}
			
			// Cleared on both success and failure, so later pulls on the list footer append.
			mIsRefresh = false;
		}
		return true;
	}
	
	@SuppressLint("SimpleDateFormat")
	private class AccountHistoryAdapter extends BaseAdapter {
		private Context mContext;
		private List<AccountLog> mData;
		private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		public AccountHistoryAdapter(Context context) {
			this.mContext = context;
		}
		
		/**
		 * Keeps the given list itself; later addItems calls append to that same list.
		 */
		public void setData(List<AccountLog> data, boolean isUpdate) {
			this.mData = data;
			if (isUpdate) {
				notifyDataSetChanged();
			}
		}
		
		public void addItems(List<AccountLog> list, boolean isUpdate) {
			// Creates the list if addItems runs before any setData.
			if (mData == null) {
				mData = new ArrayList<AccountLog>();
			}
			mData.addAll(list);
			if (isUpdate) {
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
			ViewHolder holder = null;
			View view = convertView;
			// A new row view is inflated only when none is offered for reuse; its TextViews are
			// cached in a ViewHolder stored as the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.account_history_item, null);
				holder.tradeTimeTxt = (TextView) view.findViewById(R.id.account_history_trade_time);
				holder.tradeTypeTxt = (TextView) view.findViewById(R.id.account_history_trade_type);
				holder.tradeMoneyTxt = (TextView) view.findViewById(R.id.account_history_trade_money);
				holder.gameNameTxt = (TextView) view.findViewById(R.id.account_history_game_name);
				holder.balanceTxt = (TextView) view.findViewById(R.id.account_history_balance);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// mData is non-null here, because getCount returns 0 while it is null and so no rows
			// are requested.
			AccountLog log = mData.get(position);
			if (log != null) {
				holder.tradeTimeTxt.setText(df.format(log.getTransTime()));
				holder.tradeTypeTxt.setText(log.getTransType().getText());
				
				// Amounts are integer hundredths of a yuan, and a missing part counts as zero. For
				// example, transMoney 1500 and transRedMoney 500 give a total of 2000, shown as
				// 20.00 through R.string.rmb with "(红包:5.00元)" appended.
				Integer transMoney = log.getTransMoney();
				Integer transRedMoney = log.getTransRedMoney();
				if (transMoney == null) {
					transMoney = 0;
				}
				if (transRedMoney == null) {
					transRedMoney = 0;
				}
				String transMoneyTxt = getString(R.string.rmb, StringUtil.formatDouble("#0.00", (transMoney + transRedMoney) / 100d));
				if (transRedMoney > 0) {
					transMoneyTxt = transMoneyTxt + "(红包:" + StringUtil.formatDouble("#0.00", transRedMoney / 100d) + "元)";
				}
				// SUBTRACT gets a minus sign and the lose colour; any other trade mode gets a plus
				// sign and the red colour.
				if (log.getTradeMode() == TradeMode.SUBTRACT) {
					transMoneyTxt = "-" + transMoneyTxt;
					holder.tradeMoneyTxt.setTextColor(mContext.getResources().getColor(R.color.green_lose));
				} else {
					transMoneyTxt = "+" + transMoneyTxt;
					holder.tradeMoneyTxt.setTextColor(mContext.getResources().getColor(R.color.red_my_username));
				}
				holder.tradeMoneyTxt.setText(transMoneyTxt);
				holder.balanceTxt.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", log.getRemnantMoney() / 100d)));
				
				// gameId is parsed as an integer and mapped to a GameType; a non-numeric id is
				// logged and treated as no game.
				GameType game = null;
				String gameId = log.getGameId();
				if (!StringUtil.isNullOrEmpty(gameId)) {
					try {
						game = GameType.valueOf(Integer.valueOf(gameId));
					} catch (NumberFormatException e) {
						LogUtil.e(TAG, e);
					}
				}
				if (game != null) {
					String gameName = game.getShowName();
					if (!StringUtil.isNullOrEmpty(gameName)) {
						holder.gameNameTxt.setText("[ " + gameName + " ]");
						holder.gameNameTxt.setVisibility(View.VISIBLE);
					}
				} else {
					holder.gameNameTxt.setVisibility(View.GONE);
				}
			}
			
			return view;
		}
		
		/**
		 * Caches the five TextViews of one row view, so reused rows skip findViewById.
		 */
		private class ViewHolder {
			private TextView tradeTimeTxt;
			private TextView tradeTypeTxt;
			private TextView tradeMoneyTxt;
			private TextView gameNameTxt;
			private TextView balanceTxt;
		}
		
	}

}

/*
 * Shows the signed-in user's red packets in a pull-to-refresh list, split into an available tab
 * and a used-up tab, and loads them from the server ten rows per page. A tab switch, a pull-down
 * refresh or a load-more all go through requestData, which checks the network and passport, blocks
 * overlapping requests with mIsLoading, and sends an AC_RED_PACKET request. onResult then clears
 * the loading state and does one of two things: it resends a queued refresh, or it merges the page
 * into the adapter and decides whether load-more stays on. mIsRefresh, mIsLoading, mReloadPending
 * and mCurrentPageIndex carry state between these callbacks. The inner adapter formats each row's
 * amounts (stored in hundredths), its dates and its allowed games.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.ixnobex.kunleencaipiao.model.message.RedMoneyListMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.RedMoneyVo;
import com.ixnobex.kunleencaipiao.ui.view.PullToRefreshListView;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyRedPacketActivity extends BaseActivityForApp implements View.OnClickListener, PullToRefreshListView.PullToRefreshListViewListener {

	private static final String TAG = "MyRedPacketActivity";
	
	/**
	 * Each tab maps to a redPacketState sent in requestData: TAB_YES sends NOTEMPTY and TAB_NO
	 * sends EMPTY.
	 */
	private static final int TAB_YES = 0;
	private static final int TAB_NO = 1;

	private PullToRefreshListView mListView;
	private MyRedPacketActivityAdapter mAdapter;

	private RadioGroup mRadioGrp;
	private RadioButton mRadioBtnYes;
	private RadioButton mRadioBtnNo;
	
	/** 是否是刷新，true:刷新页面 */
	private boolean mIsRefresh = false;
	/** 是否是加载更多 ,true：正在加载中...*/
	private boolean mIsLoading = false;
	/** A refresh asked for while loading; the pending response is dropped and the request is sent again */
	private boolean mReloadPending = false;
	/** 当前页码,默认0 */
	private int mCurrentPageIndex = 0;
	
	/** 当期选中的tab */
	private int mCurrentTab = TAB_YES;

	@Override
	public void initApp() {
		setContentView(R.layout.my_red_packet);
	}

	@Override
	public void initDatas() {
        paddingView.getLayoutParams().height = getStatusBarHeight();
		
		titleBar.setCenterText(R.string.my_red_ball);
		
		// PULL to REFRESH list view .
		mListView = (PullToRefreshListView) findViewById(R.id.red_packet_list);
		mListView.setPullRefreshEnable(true);
		// Load-more starts off; onResult turns it on only after a non-empty page shows that more
		// rows exist.
		mListView.setPullLoadEnable(false);
		mListView.setPullToRefreshListViewListener(this);

		mAdapter = new MyRedPacketActivityAdapter(this);
		mListView.setAdapter(mAdapter);
		
		// 可用 ,已用完 RADIO GROUP
		mRadioGrp = (RadioGroup) findViewById(R.id.red_packet_radio_group);
		mRadioBtnYes = (RadioButton) findViewById(R.id.red_packet_radio_btn_yes);
		mRadioBtnYes.setChecked(true);
		mRadioBtnNo = (RadioButton) findViewById(R.id.red_packet_radio_btn_no);
		mRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				LogUtil.d(TAG, "onCheckedChanged, checkedId: " + checkedId);
				// Both branches mark the request as a refresh so the page index resets to 0, and
				// clearData drops the previous tab's rows. If a request is already in flight,
				// requestData only sets mReloadPending, and the new tab's request goes out when
				// the old reply arrives.
				if (checkedId == mRadioBtnYes.getId()) {
					LogUtil.d(TAG, "切换到 可用...");
					mCurrentTab = TAB_YES;
					mIsRefresh = true;
					showProgressDialogCus();
					requestData();
					mAdapter.clearData();
				} else if (checkedId == mRadioBtnNo.getId()) {
					LogUtil.d(TAG, "切换到  已用完...");
					mCurrentTab = TAB_NO;
					mIsRefresh = true;
					showProgressDialogCus();
					requestData();
					mAdapter.clearData();
				}
			}
		});
	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);
	}

	@Override
	public void processLogic() {
		showProgressDialogCus();
		requestData();
	}

	private void requestData() {
		
		// Each early exit calls stopListLoading, so the pull indicator does not spin forever and
		// mIsRefresh is cleared.
		if (!checkNet(false)) {
			dismissDialog();
			stopListLoading();
			return;
		}

		if(IxnobexApp.getPassport() == null){
			dismissDialog();
			stopListLoading();
			showToast(R.string.not_login);
			return;
		}
		
		// While a request is in flight, a refresh is remembered in mReloadPending so that onResult
		// can discard the stale reply and call here again. A load-more is simply dropped after
		// closing any dialog.
		if (mIsLoading) {
			if (mIsRefresh) {
				mReloadPending = true;
			} else {
				dismissDialog();
			}
			return;
		}

		if (IxnobexApp.getPassport() == null) {
			showToast(R.string.not_login);
			return;
		}

		// A refresh restarts from the first page; a load-more keeps the count of pages already
		// loaded.
		if (mIsRefresh) {
			mCurrentPageIndex = 0;
		}
		LogUtil.d(TAG, "当前页码: " + mCurrentPageIndex);

		mIsLoading = true;

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("passPort", IxnobexApp.getPassport());
		// Example: after two pages have loaded, mCurrentPageIndex is 2, so pageIndex 3 is
		// requested with 10 rows per page.
		params.put("pageIndex", mCurrentPageIndex + 1);
		params.put("perPageCount", 10);
		
		if (mCurrentTab == TAB_NO) {
			params.put("redPacketState", "EMPTY");
		} else {
			params.put("redPacketState", "NOTEMPTY");
		}
		
		new UserManager().send(this, null, UserManager.AC_RED_PACKET, params);
	}

	/**
	 * Stops the indicator that matches the current request kind. It then clears mIsRefresh, so a
	 * later call is treated as load-more unless a caller sets the flag again.
	 */
	private void stopListLoading() {
		if (mIsRefresh) {
			mListView.stopRefresh();
		} else {
			mListView.stopLoadMore();
		}
		mIsRefresh = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		}
	}

	// Pull to Refresh list
	@Override
	public void onRefresh() {
		LogUtil.d(TAG, "onRefresh() ...");
		mIsRefresh = true;
		requestData();
	}

	// Pull to Refresh list
	@Override
	public void onLoadMore() {
		LogUtil.d(TAG, "onLoadMore() ...");
		requestData();
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> request, Object response) {
		
		LogUtil.d(TAG, "onResult()...");
		// The base class may reject the result (session expired or screen closed); the request still
		// ends here, so later ones are not dropped, and nothing below runs.
		if (!super.onResult(action, request, response)) {
			// The request kind is unknown here, so both indicators are stopped and both flags are
			// cleared.
			mIsLoading = false;
			mIsRefresh = false;
			mListView.stopRefresh();
			mListView.stopLoadMore();
			return false;
		}

		if (action == UserManager.AC_RED_PACKET) {			
			
			LogUtil.d(TAG, "AC_RED_PACKET...");
			
			mIsLoading = false;
			// mIsRefresh is still true for the pending refresh, so requestData resets to page 0
			// and sends again. This reply is not shown, and the dialog stays up until the new
			// reply arrives.
			if (mReloadPending) {
				mReloadPending = false;
				mListView.stopLoadMore();
				requestData();
				return true;
			}
			dismissDialog();

			if (mIsRefresh) {
				mListView.stopRefresh();
			} else {
				mListView.stopLoadMore();
			}
			
			RedMoneyListMessage msg = (RedMoneyListMessage) response;
			LogUtil.d(TAG, "response: " + msg);

			if (msg!= null && StringUtil.equalsIgnoreCase(msg.getCode(), TransMessage.SuccessCode)) {
				
				LogUtil.d(TAG, "查询交易成功...");
				
				RedMoneyVo[] list = msg.getList();
				List<RedMoneyVo> newdata = new ArrayList<RedMoneyVo>();
				// Copies the returned array into a list so the adapter can keep it and append to
				// it later.
				for (RedMoneyVo gameVo : list) {
					newdata.add(gameVo);
				}
				
				// Load-more is turned off first. An empty page therefore leaves it off and leaves
				// the page index unchanged.
				mListView.setPullLoadEnable(false);
				if (newdata.size() > 0) {
					// A refresh replaces all rows, while a load-more appends to the rows already
					// shown.
					if (mIsRefresh) {
						mAdapter.setData(newdata, true);
					} else {
						if (mAdapter.getData() != null) {
							mAdapter.addItems(newdata, true);
						} else {
							mAdapter.setData(newdata, true);
						}
					}
					
					// 当前页码
					mCurrentPageIndex = mCurrentPageIndex + 1;
					// 总记录数
					Long totalCount = msg.getTotalCount();
					// Load-more stays on only while fewer rows are shown than the total and one
					// more page would not exceed 100 rows. Example: 20 shown of 35 gives 20<35 and
					// 30<=100, so it stays on. With 100 shown, 110>100 turns it off.
					if(mAdapter.getCount()< totalCount && (mAdapter.getCount()+10) <= 100){
						mListView.setPullLoadEnable(true);
					}else{
						mListView.setPullLoadEnable(false);
					}
				}
			} else {
				// On failure, a toast shows the server message (or empty text when there is no
				// reply), and the existing rows are kept.
				showToast(getResources().getString(R.string.operator_fail_param,(msg != null ? msg.getMessage() : "")));
			}

			// Cleared after every handled reply, so the next request counts as load-more unless a
			// refresh sets the flag again.
			mIsRefresh = false;
		}
		return true;
	}

	/**
	 * Caches each row's text views, found once per inflated row and kept in the row view's tag.
	 */
	private class ViewHolder {
		private TextView totalMoneyTxt;
		private TextView hasMoneyTxt;
        private TextView descTxt;
        private TextView createDateTxt;
        private TextView endDateTxt;
        private TextView gameAllowTxt;
        private TextView statusTxt;
	}

	@SuppressLint("SimpleDateFormat")
	private class MyRedPacketActivityAdapter extends BaseAdapter {

		private List<RedMoneyVo> mData;
		private Context mContext;
		/**
		 * One formatter, shared by all rows, writes dates as year, month and day separated by
		 * dots.
		 */
		private SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
		

		public MyRedPacketActivityAdapter(Context context) {
			mContext = context;
		}
		
		/**
		 * Keeps the given list itself, so later addItems and clearData calls change the caller's
		 * list.
		 */
		public void setData(List<RedMoneyVo> data, boolean reset) {
			mData = data;
			if (reset) {
				this.notifyDataSetChanged();
			}
		}

		public List<RedMoneyVo> getData() {
			return mData;
		}
		
		public void clearData() {
			if (mData != null) {
				mData.clear();
				this.notifyDataSetChanged();
			}
		}

		public void addItems(List<RedMoneyVo> items, boolean reset) {
			if (mData == null) {
				mData = new ArrayList<RedMoneyVo>();
			}
			mData.addAll(items);
			if (reset) {
				this.notifyDataSetChanged();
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
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.my_red_packet_item, null);
				holder.totalMoneyTxt = (TextView) convertView.findViewById(R.id.red_packet_item_rmb);
				holder.hasMoneyTxt = (TextView) convertView.findViewById(R.id.red_packet_item_balance_txt);
				holder.descTxt = (TextView) convertView.findViewById(R.id.red_packet_item_desc_txt);
				holder.createDateTxt = (TextView) convertView.findViewById(R.id.red_packet_item_creat_date_txt);
				holder.endDateTxt = (TextView) convertView.findViewById(R.id.red_packet_item_end_date_txt);
				holder.gameAllowTxt = (TextView) convertView.findViewById(R.id.red_packet_item_what_txt);
				holder.statusTxt = (TextView) convertView.findViewById(R.id.red_packet_item_balance_has_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A recycled row still holds another item's text, so each field is blanked before the
			// new values are written.
			holder.totalMoneyTxt.setText("");
			holder.hasMoneyTxt.setText("");
			holder.descTxt.setText("");
			holder.createDateTxt.setText("");
			holder.endDateTxt.setText("");
			holder.gameAllowTxt.setText("");
			
			RedMoneyVo vo = mData.get(position);			
			if (vo != null) {
				
				// Amounts are in hundredths. Example: 2000 is a whole number under 10000 and shows
				// "20". 1550 shows "15.50". 12345 is 10000 or more and uses integer division,
				// showing "123".
				Integer originalMoney = vo.getOriginalMoney();
				String originalMoneyStr = "0";
				if(originalMoney!= null){
					if(originalMoney.intValue() < 10000){
						if(originalMoney.intValue() % 100 == 0){
							originalMoneyStr = String.valueOf(originalMoney.intValue()/100);
						}else{
							originalMoneyStr = StringUtil.formatDouble("#0.00", (originalMoney.intValue()/100D));
						}
					}else{
						originalMoneyStr = String.valueOf(originalMoney.intValue()/100);
					}
				}
				holder.totalMoneyTxt.setText(originalMoneyStr);

				// The remainder always shows two decimals; for example, 250 shows "2.50" inside
				// the rmb string.
				Integer remainderMoney = vo.getRemainderMoney();
				String remainderMoneyStr = "0";
				if(remainderMoney != null){
					remainderMoneyStr = StringUtil.formatDouble("#0.00", (remainderMoney.intValue()/100D));
				}
				holder.hasMoneyTxt.setText(getString(R.string.rmb, remainderMoneyStr));

				String remark = vo.getRemark();
				if (!StringUtil.isNullOrEmpty(remark)) {
					holder.descTxt.setText(remark);
				}

				Date createTimeDate = vo.getCreateTime();
				if (createTimeDate != null) {
                    holder.createDateTxt.setText(df.format(createTimeDate));
				}
				
				Date endTimeDate = vo.getEffectiveDate();
				if (endTimeDate != null) {
                    holder.endDateTxt.setText(df.format(endTimeDate));
				} else {
					// With no effective date, a fixed string resource is shown instead of a date.
					holder.endDateTxt.setText(R.string.red_packet_no_date);
				}
                
				// "定制游戏"，为空或-1表示全场通用
                String limitGameId = vo.getLimitGameId();
				// The ids are semicolon-separated and each one must be numeric for
				// Integer.valueOf. Every JCZQ-family id is reduced to a single JCZQ name that is
				// added only once, and the trailing comma is removed after the loop.
				if (!StringUtil.isNullOrEmpty(limitGameId) && !"-1".equals(limitGameId)) {
					
					String[] limitGameIdInfo = limitGameId.split(";");
					StringBuilder sb = new StringBuilder();
					for (String tmpGameId : limitGameIdInfo) {
						if (!StringUtil.isNullOrEmpty(tmpGameId)) {
							
							GameType type = GameType.valueOf(Integer.valueOf(tmpGameId).intValue());
							if (type != null) {
								if(GameType.isJCZQ(type.getNumber())){
									if(!sb.toString().contains(GameType.JCZQ.getShowName())){
										sb.append(GameType.JCZQ.getShowName());
										sb.append(",");
									}
								}else{
									sb.append(type.getShowName());
									sb.append(",");
								}
							}
						}
					}
					StringUtil.deleteEndStringForStringBuilder(sb, ",");
					holder.gameAllowTxt.setText(sb.toString());
				} else {
					holder.gameAllowTxt.setText("全场通用");
				}
				
				// Only on the used-up tab is the status label shown, and there the amount depends
				// on the coupon state. EMPTY shows the remainder again with a finished label, and
				// RECOVERY shows the recovered amount with a timed-out label.
				if (mCurrentTab == TAB_NO) {
					
					String status = vo.getCouponState();
					
					if ("EMPTY".equals(status)) {
						holder.statusTxt.setText(R.string.red_packet_has_finish);
						//余额
						Integer remainder = vo.getRemainderMoney();
						String remainderStr = "0";
						if(remainder != null){
							remainderStr = StringUtil.formatDouble("#0.00", (remainder.intValue()/100D));
						}
						holder.hasMoneyTxt.setText(getString(R.string.rmb, remainderStr));
					} else if ("RECOVERY".equals(status)) {
						holder.statusTxt.setText(R.string.red_packet_has_timeout);
						// 回收金额
						Integer recoveryMoney = vo.getRecoveryMoney();
						String recoveryMoneyStr = "0";
						if(recoveryMoney != null){
							recoveryMoneyStr = StringUtil.formatDouble("#0.00", (recoveryMoney.intValue()/100D));
						}
						holder.hasMoneyTxt.setText(getString(R.string.rmb, recoveryMoneyStr));
					}

					// 使用状态
					holder.statusTxt.setVisibility(View.VISIBLE);
				} else {
					// 使用状态
					holder.statusTxt.setVisibility(View.GONE);
				}
			}

			return convertView;
		}
	}
}

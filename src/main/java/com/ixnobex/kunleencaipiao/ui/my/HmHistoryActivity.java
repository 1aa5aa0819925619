/*
 * Lists the signed-in user's lottery records ten per page, with pull-to-refresh, load-more, an
 * "all" versus "recent win" filter, and a tap that opens a detail screen chosen by game and plan
 * type. The first load, pull gestures and filter changes all set flags and call requestData, which
 * sends an AC_QUERY_HM_LIST request through UserManager. onResult receives the page, replaces or
 * extends the adapter's list, advances the page counter and decides whether load-more stays
 * enabled. The mIsLoading, mLoadingRefresh, mLoadingWin and mPendingRefresh fields let a request
 * made mid-load either be dropped or be run after the current response.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.view.PullToRefreshListView;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***********************************************************************
 *@Title:合买记录
 *@Description: 合买记录
 ***********************************************************************/
public class HmHistoryActivity extends BasicActivity implements View.OnClickListener,PullToRefreshListView.PullToRefreshListViewListener{
	private static final String TAG="BetHistoryActivity";
	
	/**
	 * Set by a pull or a filter switch; it makes requestData restart at page 0 and makes onResult
	 * replace the list instead of appending, and onResult clears it once a page is handled.
	 */
	private boolean mIsRefresh=false;
	private boolean mIsLoading=false;
	/**
	 * Number of pages already shown; the request sends this plus one, so after two loaded pages
	 * the next load-more asks for pageIndex 3.
	 */
	private int mCurrentPageIndex=0;
	/**
	 * Sent as the isWin filter; true while the recent-win radio button is checked.
	 */
	private boolean mIsWin = false;
	/**
	 * Together with mLoadingWin, this snapshots mIsRefresh and mIsWin when a request is sent, so a
	 * later call can be compared with the request still running.
	 */
	private boolean mLoadingRefresh=false;
	private boolean mLoadingWin=false;
	/**
	 * Set when a refresh arrives during a load that cannot answer it; onResult then discards the
	 * arriving page and calls requestData again.
	 */
	private boolean mPendingRefresh=false;
	
	private PullToRefreshListView mListView;
	private BetHistoryAdapter mAdapter;
	
	private RadioGroup mRadioGrp;
	private RadioButton mRadioBtnRecent;
	private RadioButton mRadioBtnAll;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hm_history);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		this.initTitle();
		this.mTitleTxt.setText(R.string.my_bet_manager_hm);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mListView = (PullToRefreshListView)this.findViewById(R.id.bet_history_list);
		mListView.setPullRefreshEnable(true);
		// Load-more stays off until the first result shows whether more pages exist.
		mListView.setPullLoadEnable(false);
		mListView.setPullToRefreshListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LogUtil.d(TAG, "position: "+position);
				// The list reports positions one higher than the adapter index, so tapping the
				// third record gives 3 and reads adapter item 2; position 0 is used unchanged.
				if(position>0)
					position--;
				LotteryRecordVo model=(LotteryRecordVo)mAdapter.getItem(position);
				int gameId=model.getGameId();
				// Number games open a screen chosen by plan type, and any other type does nothing.
				// Unite-buy passes planId and gameId as raw values; the other two pass planId as a
				// string and a GameType.
				if(GameType.isNumberCai(gameId)){
					if(model.getType() == PlanType.AGENCYBUY){
						Intent intent=new Intent(HmHistoryActivity.this,PlanDetailActivity.class);
						intent.putExtra("planId", String.valueOf(model.getPlanId()));
						intent.putExtra("gameType", GameType.valueOf(model.getGameId()));
						HmHistoryActivity.this.startActivity(intent);
					}else if(model.getType() == PlanType.FOLLOWBUY){
						Intent intent=new Intent(HmHistoryActivity.this,FollowDetailActivity.class);
						intent.putExtra("planId", String.valueOf(model.getPlanId()));
						intent.putExtra("gameType", GameType.valueOf(model.getGameId()));
						HmHistoryActivity.this.startActivity(intent);
					}else if(model.getType() == PlanType.UNITEBUY){
						Intent intent=new Intent(HmHistoryActivity.this,HmPlanDetailActivity.class);
						intent.putExtra("planId", model.getPlanId());
						intent.putExtra("gameId", model.getGameId());
						HmHistoryActivity.this.startActivity(intent);
					}
					
				}else{
					// Other games open a detail screen only for JCZQ or JCLQ with an agency-buy or
					// unite-buy plan; any other game or plan type does nothing on tap.
					if(GameInfoConfig.valueOf(gameId).getGameType()==GameType.JCZQ||GameInfoConfig.valueOf(gameId).getGameType()==GameType.JCLQ){ //竞彩足球/篮球
						if(model.getType() == PlanType.AGENCYBUY){
							Intent intent=new Intent(HmHistoryActivity.this,PlanDetailSportFootballActivity.class);
							intent.putExtra("planId", String.valueOf(model.getPlanId()));
							intent.putExtra("gameType", GameType.valueOf(model.getGameId()));
							HmHistoryActivity.this.startActivity(intent);
						}else if(model.getType() == PlanType.UNITEBUY){
							Intent intent=new Intent(HmHistoryActivity.this,HmPlanDetailActivity.class);
							intent.putExtra("planId", model.getPlanId());
							intent.putExtra("gameId", model.getGameId());
							HmHistoryActivity.this.startActivity(intent);
						}
					}
				}
			}
			
		});
		
		mAdapter=new BetHistoryAdapter(this);
		mListView.setAdapter(mAdapter);
		
		mRadioGrp=(RadioGroup)findViewById(R.id.bet_history_radio_group);
		mRadioBtnRecent=(RadioButton)findViewById(R.id.bet_history_radio_btn_recent);
		mRadioBtnAll=(RadioButton)findViewById(R.id.bet_history_radio_btn_all);
		// Checked before the listener is attached, so it sends no request; initData makes the
		// first load.
		mRadioBtnAll.setChecked(true);
		mRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				LogUtil.d(TAG, "onCheckedChanged, checkedId: "+checkedId);
				// A switch restarts from page 0 with the new filter; if a load is running,
				// requestData may queue it as pending.
				if(checkedId==mRadioBtnRecent.getId()){
					LogUtil.d(TAG, "切换到 最近中奖...");
					mIsWin = true;
					mIsRefresh=true;
					showProgressDialog(R.string.is_loading);
					requestData();
				}else if(checkedId==mRadioBtnAll.getId()){
					LogUtil.d(TAG, "切换到 全部...");
					mIsWin = false;
					mIsRefresh=true;
					showProgressDialog(R.string.is_loading);
					requestData();
				}
			}
		});
	}

	@Override
	protected void initData() {
		showProgressDialog(R.string.is_loading);
		requestData();
	}

	private void requestData(){
		// Without network or a passport, no request is sent, and both pull indicators and the
		// dialog are closed so none keep spinning.
		if(!checkNet(false)){
			closeProgressDialog();
			mListView.stopRefresh();
			mListView.stopLoadMore();
			return;
		}
		if(IxnobexApp.getPassport() == null){
			closeProgressDialog();
			mListView.stopRefresh();
			mListView.stopLoadMore();
			showToast(R.string.not_login);
			return;
		}
		
		// Only one request runs at a time; a pull or tab switch during a load runs once that load returns.
		if(mIsLoading){
			// A refresh is queued only when the running request cannot answer it: that request is
			// a load-more, or it uses the other filter. A refresh matching the running refresh
			// just closes its dialog, and a load-more during any load is dropped.
			if(mIsRefresh&&(!mLoadingRefresh||mLoadingWin!=mIsWin))
				mPendingRefresh=true;
			else
				closeProgressDialog();
			return;
		}
		
		if(mIsRefresh)
			mCurrentPageIndex=0;
		
		if(IxnobexApp.getPassport() == null){
			showToast(R.string.not_login);
			return;
		}
		LogUtil.d(TAG, "当前页码: "+mCurrentPageIndex);
		// These flags are set before sending so that onResult can tell which kind of request its
		// data answers.
		mIsLoading=true;
		mLoadingRefresh=mIsRefresh;
		mLoadingWin=mIsWin;
		HashMap<String,Object> param=new HashMap<String, Object>();
		// Ten per page, matching the +10 step in the 100-record cap in onResult.
		param.put("pageIndex", mCurrentPageIndex+1);
		param.put("perPageCount", 10);
		param.put("isWin", mIsWin);
		param.put("passPort", IxnobexApp.getPassport());
		// The answer arrives in onResult with AC_QUERY_HM_LIST as actionType.
		new UserManager().send(this, null, UserManager.AC_QUERY_HM_LIST, param);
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
		mIsRefresh=true;
		requestData();
	}

	@Override
	public void onLoadMore() {
		LogUtil.d(TAG, "onLoadMore() ...");
		requestData();
	}

	@Override
	public boolean onResult(int actionType, HashMap<String, Object> param, Object data) {
		LogUtil.d(TAG, "onResult()...");
		// When the base handler reports failure, the code below resets the load state so the next
		// pull can send again.
		boolean successFlag=super.onResult(actionType, param, data);
		if(!successFlag){
			// The request ends here too (session expired or screen closed), so later ones are not dropped.
			mIsLoading=false;
			mIsRefresh=false;
			mListView.stopRefresh();
			mListView.stopLoadMore();
			return false;
		}
		if(actionType==UserManager.AC_QUERY_HM_LIST){
			LogUtil.d(TAG, "AC_QUERY_ORDER_LIST...");
			mIsLoading=false;
			// mLoadingRefresh records what kind of request this result answers, so it tells which
			// pull gesture to stop.
			if(mLoadingRefresh)
				mListView.stopRefresh();
			else
				mListView.stopLoadMore();
			// A pull or tab switch made during this load runs now, and this older page is dropped.
			if(mPendingRefresh){
				mPendingRefresh=false;
				requestData();
				return true;
			}
			// The dialog closes only after the pending check, so it stays up while a queued
			// refresh runs.
			this.closeProgressDialog();
			LotteryRecordListMessage response=(LotteryRecordListMessage)data;
			LogUtil.d(TAG, "response: "+response);
			if(response!=null&&StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)){
				LogUtil.d(TAG, "查询合买记录成功...");
				
				LotteryRecordVo[] results =response.getList();
				// A success code with no list counts as a system error and stops further
				// load-more.
				if(results==null){
					this.showToast(R.string.error_system);
					mListView.setPullLoadEnable(false);
				}else{
					List<LotteryRecordVo> list=new ArrayList<LotteryRecordVo>();
					for(LotteryRecordVo item:results){
						list.add(item);
					}
					// A refresh replaces the rows; a load-more appends the new page after the
					// existing ones.
					if(mIsRefresh)
						mAdapter.setData(list, true);
					else
						mAdapter.addItems(list, true);
					
					// The counter advances only when a page arrives, so after a failure the next
					// load-more asks for the same page again.
					mCurrentPageIndex++;
					Long items=response.getTotalCount();
					// Load-more turns off once all totalCount records are shown or one more page
					// would pass 100. With 90 rows and 200 total, 90+10=100 is not over 100, so it
					// stays on; at 100 rows, 110 is over 100, so it turns off.
					if(mAdapter.getCount()>=items||mAdapter.getCount()+10>100) //只允许加载到最多100条记录
						mListView.setPullLoadEnable(false);
					else
						mListView.setPullLoadEnable(true);
				}
			}else{
				// Shows the server's message, or an empty string in its place when there was no
				// response at all.
				this.showToast(this.getResources().getString(R.string.operator_fail_param, response!=null?response.getMessage():""));
			}
			// Cleared after every handled list result, so the next load-more appends.
			mIsRefresh=false;
		}
		return true;
	}
	
	/**
	 * Caches a row's child views on the row through setTag, so recycled rows skip repeated
	 * findViewById calls.
	 */
	private class ViewHolder{
		private ImageView iconImg;
		private TextView issueTxt;
		private TextView timeTxt;
		private TextView totalMoneyTxt;
		private TextView statusTxt;
		private TextView chuPiaoTxt;
	}
	
	@SuppressLint("SimpleDateFormat") 
	private class BetHistoryAdapter extends BaseAdapter{
		private List<LotteryRecordVo> mData;
		private Context mContext;
		/**
		 * A single formatter, shared by all rows, that prints creation times as month-day
		 * hour:minute.
		 */
		private SimpleDateFormat df=new SimpleDateFormat("MM-dd HH:mm");
		
		public BetHistoryAdapter(Context context) {
			mContext=context;
		}
		/**
		 * Keeps the given list itself rather than a copy, replacing any earlier rows.
		 */
		public void setData(List<LotteryRecordVo> data,boolean refreshView){
			mData=data;
			if(refreshView)
				this.notifyDataSetChanged();
		}
		
		/**
		 * Creates the list if setData has never run, so a first load-more can still append.
		 */
		public void addItems(List<LotteryRecordVo> data,boolean refreshView){
			if(mData==null)
				mData=new ArrayList<LotteryRecordVo>();
			mData.addAll(data);
			if(refreshView)
				this.notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			View root=null;
			// A new row is inflated and its holder attached only when there is no recycled view to
			// reuse.
			if(convertView==null){
				holder=new ViewHolder();
				root=LayoutInflater.from(mContext).inflate(R.layout.bet_history_item, null);
				holder.iconImg=(ImageView)root.findViewById(R.id.bet_history_item_icon);
				holder.issueTxt=(TextView)root.findViewById(R.id.bet_history_item_issue);
				holder.timeTxt=(TextView)root.findViewById(R.id.bet_history_item_date);
				holder.totalMoneyTxt=(TextView)root.findViewById(R.id.bet_history_item_money);
				holder.statusTxt=(TextView)root.findViewById(R.id.bet_history_item_status);
				holder.chuPiaoTxt=(TextView)root.findViewById(R.id.bet_history_item_status_piao);
				root.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
				root=convertView;
			}
			LotteryRecordVo data=mData.get(position);
			if(data!=null){
				int gameId=data.getGameId();
				GameType gta=GameType.valueOf(gameId);
				GameInfoConfig config=GameInfoConfig.valueOf(gameId);
				if(config!=null)
					holder.iconImg.setImageResource(config.getGameIconSmall());
				String name=gta.getShowName();
				
				// For these six JCZQ sub-types the first four characters of the show name are
				// dropped before display.
				if(GameType.JCZQBF ==  gta || GameType.JCZQBQC ==  gta || GameType.JCZQHT ==  gta || GameType.JCZQRQSPF ==  gta || GameType.JCZQSPF ==  gta || GameType.JCZQZJQS ==  gta){
					name=name.substring(4, name.length());
				}
				holder.issueTxt.setText(name);
				holder.timeTxt.setText(df.format(data.getCreateTime()));
				// Bet money is divided by 100 in integer arithmetic and ".00" appended, so 1250
				// shows "12.00".
				holder.totalMoneyTxt.setText(HmHistoryActivity.this.getString(R.string.bet_history_total_money,data.getBetMoney().intValue()/100+".00"));
				
				// Settled bonus states show won or lost in their own colours; any other state
				// shows the plan status text in black.
				if(data.getBonusState() == Plan.PlanBonusState.CHECKED || data.getBonusState() == Plan.PlanBonusState.BONUSED || 
						data.getBonusState() == Plan.PlanBonusState.MANUAL){
					if(data.getIsWin()){
						holder.statusTxt.setText("已中奖");
						holder.statusTxt.setTextColor(HmHistoryActivity.this.getResources().getColor(R.color.red_my_username));
					}else{
						holder.statusTxt.setText("未中奖");
						holder.statusTxt.setTextColor(HmHistoryActivity.this.getResources().getColor(R.color.green_lose));
					}
				}else{
					holder.statusTxt.setText(data.getStatus().getText());
					holder.statusTxt.setTextColor(HmHistoryActivity.this.getResources().getColor(R.color.black));
				}
				
				holder.chuPiaoTxt.setText(data.getState().getText());
			}
			
			
			return root;
		}

		@Override
		public int getCount() {
			if(mData!=null)
				return mData.size();
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if(mData!=null)
				return mData.get(position);
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, and it is 0 before any data has been set.
			if(mData!=null)
				return position;
			return 0;
		}
		
	}

}

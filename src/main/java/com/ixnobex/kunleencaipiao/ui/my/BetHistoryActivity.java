/*
 * Shows the logged-in user's bet records as a paged pull-to-refresh list, with tabs for recent
 * wins, all orders, orders awaiting the draw, group-buy orders and follow orders. Tab switches,
 * pulls and load-more set a few flags and call requestData, which sends one paged request through
 * UserManager and records what kind of request is in flight. onResult matches the response's
 * action against the selected tab. It then replaces or appends the adapter rows and enables
 * load-more from the total count and a 100-row cap, or it sends a queued refresh instead. Tapping
 * a row opens a detail screen chosen by the game kind and the plan type.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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

/**
 * 投注记录界面
 */
public class BetHistoryActivity extends BasicActivity implements View.OnClickListener,
        PullToRefreshListView.PullToRefreshListViewListener {
    
    private static final String TAG = "BetHistoryActivity";
    
    private PullToRefreshListView mListView;
    
    private BetHistoryAdapter mAdapter;
    
    /**
     * True when the next request should start again from the first page and its response should
     * replace the rows rather than append them. onRefresh and every tab switch set it, and
     * onResult clears it.
     */
    private boolean mIsRefresh = false;
    
    /**
     * Set in requestData just before a request is sent. onResult clears it once a list response or
     * a failed result arrives.
     */
    private boolean mIsLoading = false;
    
    /**
     * Count of pages loaded so far for the current list. The request sends this value plus one, so
     * a fresh list asks for page 1.
     */
    private int mCurrentPageIndex = 0;
    
    private RadioGroup mRadioGrp;
    
    private RadioButton mRadioBtnRecent;
    
    private RadioButton mRadioBtnAll;
    
    private RadioButton mRadioBtnWait;
    private RadioButton mRadioBtnHm;
    private RadioButton mRadioBtnFollow;
    
    /**
     * Sent as the isWin parameter. Only the recent-wins tab sets it to true.
     */
    private boolean mIsWin = false;
    
    /**
     * Action code of the selected tab. It is used both to send the request and to recognise, in
     * onResult, which responses belong to the tab now shown.
     */
    private int cur_action = UserManager.AC_QUERY_ORDER_LIST;
    
    /**
     * This field and the next two are a snapshot taken in requestData of the request in flight:
     * whether it was a refresh, its win flag and its action. They are compared against the current
     * settings to decide whether a later refresh must be queued.
     */
    private boolean mLoadingRefresh = false;
    
    private boolean mLoadingWin = false;
    
    private int mLoadingAction = UserManager.AC_QUERY_ORDER_LIST;
    
    /**
     * Set when a refresh or tab switch arrives while a request is in flight. The current-tab
     * response then sends a fresh request instead of showing its own rows.
     */
    private boolean mPendingRefresh = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bet_history);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initView() {
        initTitle();
        mTitleTxt.setText(R.string.my_bet_manager_touzhu);
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);
        
        mListView = (PullToRefreshListView)findViewById(R.id.bet_history_list);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until onResult learns from the first page that more rows exist.
        mListView.setPullLoadEnable(false);
        mListView.setPullToRefreshListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                LogUtil.d(TAG, "position: "+position);
                
                // List positions above 0 are taken as one ahead of the adapter index, so a tap at
                // position 3 reads adapter item 2, while position 0 reads item 0.
                int pos = position;
                if(position>0){
                    pos = position-1;
                }
                LotteryRecordVo lottery = (LotteryRecordVo)mAdapter.getItem(pos);
                int gameId = lottery.getGameId();
                
                // Number games route all three plan types. The two sports kinds route only agency
                // and group buys, and any other combination does nothing. Plan and follow detail
                // screens get planId as a String with a gameType extra, while the group-buy screen
                // gets the raw planId with a gameId extra.
                if (GameType.isNumberCai(gameId)) {
                    
                    if(lottery.getType()==PlanType.AGENCYBUY){//代购
                        Intent planDetailIntent = new Intent(BetHistoryActivity.this,PlanDetailActivity.class);
                        planDetailIntent.putExtra("planId", String.valueOf(lottery.getPlanId()));
                        planDetailIntent.putExtra("gameType", GameType.valueOf(lottery.getGameId()));
                        startActivity(planDetailIntent);
                    } else if(lottery.getType()==PlanType.FOLLOWBUY){//追号
                        Intent intent = new Intent(BetHistoryActivity.this,FollowDetailActivity.class);
                        intent.putExtra("planId",  String.valueOf(lottery.getPlanId()));//方案id
                        intent.putExtra("gameType", GameType.valueOf(lottery.getGameId()));
                        startActivity(intent);
                    } else if(lottery.getType()==PlanType.UNITEBUY){//合买
                        Intent intent =new Intent(BetHistoryActivity.this,HmPlanDetailActivity.class);
                        intent.putExtra("planId",lottery.getPlanId());
                        intent.putExtra("gameId",lottery.getGameId());
                        startActivity(intent);
                    }
                } else if(GameInfoConfig.valueOf(gameId).getGameType() == GameType.JCZQ
                        || GameInfoConfig.valueOf(gameId).getGameType() == GameType.JCLQ){
                    if(lottery.getType()==PlanType.AGENCYBUY){//代购
                        Intent planDetailIntent =new Intent(BetHistoryActivity.this,PlanDetailSportFootballActivity.class);
                        planDetailIntent.putExtra("planId",String.valueOf(lottery.getPlanId()));
                        planDetailIntent.putExtra("gameType",GameType.valueOf(lottery.getGameId()));
                        startActivity(planDetailIntent);
                    } else if(lottery.getType()==PlanType.UNITEBUY){//合买
                        Intent planDetailIntent = new Intent(BetHistoryActivity.this,HmPlanDetailActivity.class);
                        planDetailIntent.putExtra("planId",lottery.getPlanId());
                        planDetailIntent.putExtra("gameId",lottery.getGameId());
                        startActivity(planDetailIntent);
                    }
                }
                
            }
            
            
        });
        mAdapter = new BetHistoryAdapter(this);
        mListView.setAdapter(mAdapter);
        
        mRadioGrp = (RadioGroup)findViewById(R.id.bet_history_radio_group);
        mRadioBtnRecent = (RadioButton)findViewById(R.id.bet_history_radio_btn_recent);
        mRadioBtnAll = (RadioButton)findViewById(R.id.bet_history_radio_btn_all);
        mRadioBtnWait = (RadioButton)findViewById(R.id.bet_history_radio_btn_wait);
        mRadioBtnHm=(RadioButton)findViewById(R.id.bet_history_radio_btn_hm);
        mRadioBtnFollow=(RadioButton)findViewById(R.id.bet_history_radio_btn_follow);
        // Checked before the listener is attached, so this does not trigger a request; initData
        // issues the first load.
        mRadioBtnAll.setChecked(true);
        mRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil.d(TAG, "onCheckedChanged, checkedId: "+checkedId);
                
                //reset
                if(checkedId == mRadioBtnRecent.getId()){
                    LogUtil.d(TAG, "切换到 最近中奖...");
                    
                    mIsWin = true;
                    mIsRefresh = true;
                    showProgressDialog(R.string.is_loading);
                    cur_action = UserManager.AC_QUERY_ORDER_LIST;
                    requestData();
                } else if(checkedId == mRadioBtnAll.getId()){
                    LogUtil.d(TAG, "切换到 全部...");
                    
                    mIsWin = false;
                    mIsRefresh = true;
                    showProgressDialog(R.string.is_loading);
                    cur_action = UserManager.AC_QUERY_ORDER_LIST;
                    requestData();
                }else if (checkedId == mRadioBtnHm.getId()) {
                    LogUtil.d(TAG, "切换到 合买订单...");
                    
                    mIsWin = false;
                    mIsRefresh = true;
                    showProgressDialog(R.string.is_loading);
                    cur_action = UserManager.AC_QUERY_HM_LIST;
                    requestData();
                }else if (checkedId == mRadioBtnWait.getId()) {
                    LogUtil.d(TAG, "切换到  待开奖...");
                    
                    mIsWin = false;
                    mIsRefresh = true;
                    showProgressDialog(R.string.is_loading);
                    cur_action = UserManager.AC_QUERY_UNCHECKED_LIST;
                    requestData();
                }else if (checkedId==mRadioBtnFollow.getId()) {
                	 LogUtil.d(TAG, "切换到 追号...");
                     
                     mIsWin = false;
                     mIsRefresh = true;
                     showProgressDialog(R.string.is_loading);
                     cur_action = UserManager.AC_QUERY_FOLLOW_LIST;
                     requestData();
				}
            }
        });
    }
    
    @Override
    protected void initData() {
        // First load for the default All tab; the dialog is closed in onResult or by an early
        // return in requestData.
        showProgressDialog(R.string.is_loading);
        
        requestData();
    }
    
    private void requestData(){
        // Offline or logged out, the indicators are dismissed and nothing is sent. mIsLoading is
        // left untouched, so a later attempt is not blocked.
        if (!checkNet(false)) {
            closeProgressDialog();
            mListView.stopRefresh();
            mListView.stopLoadMore();
            return;
        }
        
        if(IxnobexApp.getPassport()==null){
            closeProgressDialog();
            mListView.stopRefresh();
            mListView.stopLoadMore();
            showToast(R.string.not_login);
            return;
        }
        
        
        // Only one request may be in flight. The flag is cleared in onResult when a list
        // response arrives; a pull or tab switch made during a load is sent then, a load-more is dropped.
        if (mIsLoading) {
            // A refresh is queued only if the request in flight is not an identical refresh. For
            // example, switching from All to recent wins during an All refresh queues one because
            // the win flag differs. A repeated pull on the same tab is absorbed and stopped when
            // the running refresh returns.
            if(mIsRefresh && (!mLoadingRefresh || mLoadingWin != mIsWin || mLoadingAction != cur_action)){
                mPendingRefresh = true;
            } else {
                closeProgressDialog();
                mListView.stopLoadMore();
            }
            return;
        }
        // Restarting the list; the page sent below becomes 1.
        if(mIsRefresh){
            mCurrentPageIndex = 0;
        }
        
        if(IxnobexApp.getPassport()==null){
            showToast(R.string.not_login);
            return;
        }
        LogUtil.d(TAG, "当前页码: "+mCurrentPageIndex);
        // Snapshot of this request so onResult can tell which indicator to stop and whether a
        // later refresh differs from it.
        mIsLoading = true;
        mLoadingRefresh = mIsRefresh;
        mLoadingWin = mIsWin;
        mLoadingAction = cur_action;
        HashMap<String, Object> reqParam = new HashMap<>();
        // Pages are one-based on the wire: after two pages are loaded, the next load asks for page
        // 3. The page size of 10 must match the 10 used in onResult's load-more check.
        reqParam.put("pageIndex", mCurrentPageIndex+1);
        reqParam.put("perPageCount", 10);
        reqParam.put("isWin", mIsWin);
        reqParam.put("passPort", IxnobexApp.getPassport());
        // The response returns through onResult with act equal to the action sent here.
        new UserManager().send(this, null, cur_action, reqParam);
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
        // mIsRefresh is left as it is, normally false, so the next page is appended.
        requestData();
    }
    
    @Override
    public boolean onResult(int act, HashMap<String, Object> req, Object resp) {
        LogUtil.d(TAG, "onResult()...");
        // The base class rejected the result; the request slot and refresh flag are reset as for a
        // finished request.
        if(!super.onResult(act, req, resp)){
            // The request ends here too (session expired or screen closed), so later ones are not dropped.
            mIsLoading = false;
            mIsRefresh = false;
            mListView.stopRefresh();
            mListView.stopLoadMore();
            return false;
        }
        
        
        // Recent wins and all orders share one action, so a response to the other of those two
        // tabs also lands here. The pending-refresh check below, set by the differing win flag,
        // stops its rows from being shown.
        if(act == cur_action){
            LogUtil.d(TAG, "AC_QUERY_ORDER_LIST...");
            mIsLoading = false;
            // mLoadingRefresh records what kind of request this response answers, so it decides
            // which pull indicator to stop.
            if(mLoadingRefresh){
                mListView.stopRefresh();
            } else {
                mListView.stopLoadMore();
            }
            // A pull or tab switch made during this load is sent now, and this older page is dropped.
            if(mPendingRefresh){
                mPendingRefresh = false;
                requestData();
                return true;
            }
            closeProgressDialog();
            
            LotteryRecordListMessage respMsg = (LotteryRecordListMessage)resp;
            LogUtil.d(TAG, "response: "+respMsg);
            
            if(respMsg!=null && StringUtil.equalsIgnoreCase(respMsg.getCode(), TransMessage.SuccessCode)){
                LogUtil.d(TAG, "查询投注记录成功...");
                
                LotteryRecordVo[] lotterys = respMsg.getList();
                
                // A success with no list counts as a system error; the page index is not advanced
                // and load-more is turned off.
                if(lotterys == null){
                    showToast(R.string.error_system);
                    mListView.setPullLoadEnable(false);
                }else {
                    List<LotteryRecordVo> data = new ArrayList<LotteryRecordVo>();
                    for(LotteryRecordVo lottery : lotterys){
                        data.add(lottery);
                    }
                    
                    // A refresh or tab switch replaces the rows, and a load-more appends the new
                    // page after the existing ones.
                    if(mIsRefresh){
                        mAdapter.setData(data, true);
                    } else {
                        mAdapter.addItems(data, true);
                    }
                    // Advanced only after a page is actually added, so a failed load-more retries
                    // the same page.
                    mCurrentPageIndex ++;
                    Long totalCount = respMsg.getTotalCount();
                    // Load-more stays on while fewer rows are shown than the total and one more
                    // page of 10 keeps the list at 100 rows or fewer. With a total of 500, 90 rows
                    // allows one more load, and at 100 rows 110 exceeds 100 and it turns off. With
                    // a total of 57, it turns off at 57 rows.
                    if(mAdapter.getCount()<totalCount && mAdapter.getCount()+10<=100){
                        mListView.setPullLoadEnable(true);
                    }  else {
                        mListView.setPullLoadEnable(false);
                    }
                }
            } else {
                // Shows the server message, or an empty string when no response object came back.
                showToast(this.getResources().getString(R.string.operator_fail_param, respMsg!=null?respMsg.getMessage():""));
            }
            // Cleared after any current-tab response, success or failure, so the next pull-up
            // appends.
            mIsRefresh = false;
        } else if(mIsLoading && (act == UserManager.AC_QUERY_ORDER_LIST || act == UserManager.AC_QUERY_HM_LIST || act == UserManager.AC_QUERY_UNCHECKED_LIST || act == UserManager.AC_QUERY_FOLLOW_LIST)){
            // A response for a previous tab frees the request slot and the current tab is loaded.
            mIsLoading = false;
            // The pending flag is dropped because the request sent just below already loads the
            // current tab. Responses from other tabs that arrive while nothing is loading are
            // ignored.
            mPendingRefresh = false;
            if(mLoadingRefresh){
                mListView.stopRefresh();
            } else {
                mListView.stopLoadMore();
            }
            requestData();
        }
        
        return true;
    }
    
    @SuppressLint("SimpleDateFormat")
    private class BetHistoryAdapter extends BaseAdapter {
        private Context mContext;
        
        private List<LotteryRecordVo> mData;
        
        /**
         * One formatter per adapter, used on the UI thread in getView, showing creation time to
         * the minute.
         */
        private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        
        public BetHistoryAdapter(Context context) {
            mContext =context;
        }
        
        /**
         * Replaces the list reference outright. Both callers pass true, so the list always
         * redraws.
         */
        public void setData(List<LotteryRecordVo> data, boolean isRefresh) {
            this.mData = data;
            
            if(isRefresh){
                notifyDataSetChanged();
            }
        }
        
        /**
         * Appends to the existing rows, creating the list first if no page has been set yet.
         */
        public void addItems(List<LotteryRecordVo> items, boolean isRefresh) {
            if(mData == null){
                mData = new ArrayList<LotteryRecordVo>();
            }
            
            mData.addAll(items);
            
            if(isRefresh){
                notifyDataSetChanged();
            }
        }
        
        @Override
        public int getCount() {
            if(mData != null){
                return mData.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null before any data arrives.
            if(mData!=null){
                return mData.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if(mData!=null){
                return position;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View v = null;
            if(convertView==null){
                holder = new ViewHolder();
                
                v = LayoutInflater.from(mContext).inflate(R.layout.bet_history_item, null);
                holder.iconImg = (ImageView)v.findViewById(R.id.bet_history_item_icon);
                holder.issueTxt = (TextView)v.findViewById(R.id.bet_history_item_issue);
                holder.timeTxt = (TextView)v.findViewById(R.id.bet_history_item_date);
                holder.totalMoneyTxt = (TextView)v.findViewById(R.id.bet_history_item_money);
                holder.hotRedTxt=(TextView) v.findViewById(R.id.bet_history_item_hot_red);
                holder.statusTxt=(TextView) v.findViewById(R.id.bet_history_item_status);
                holder.chuPiaoTxt=(TextView) v.findViewById(R.id.bet_history_item_status_piao);
                v.setTag(holder);
            }else {
                v = convertView;
                holder = (ViewHolder)v.getTag();
            }
            
            // getView runs only for positions below getCount, which is non-zero only once mData is
            // set.
            LotteryRecordVo vo = mData.get(position);
            
            if(vo!=null){
                int itemId = vo.getGameId();
                GameType type =GameType.valueOf(itemId);
                GameInfoConfig configType = GameInfoConfig.valueOf(itemId);
                if(configType != null){
                    holder.iconImg.setImageResource(configType.getGameIcon());
                }
                
                String chineseN=type.getShowName();
                // 竞彩玩法名称去掉前 4 个字符
                if(GameType.JCZQBF == type ||  GameType.JCZQBQC == type || GameType.JCZQHT == type 
                		|| GameType.JCZQRQSPF ==type || GameType.JCZQSPF ==type ||  GameType.JCZQZJQS ==type
                		|| GameType.JCLQSFC == type  || GameType.JCLQSF ==type ||  GameType.JCLQDXF ==type
                		|| GameType.JCLQHT ==type || GameType.JCLQRFSF ==type){
                	
                	chineseN=chineseN.substring(4, chineseN.length());
                	
                }
                // Shows the game name, then three spaces and the plan-type text in grey.
                Spanned spannedText = Html.fromHtml(chineseN +"<font color=\"#A09D9D\">   "+
                           vo.getType().getText()+"</font>");
                holder.issueTxt.setText(spannedText);
                
                holder.timeTxt.setText(df.format(vo.getCreateTime()));
                
                // Bet money is divided by 100 with integer division and ".00" appended, so a
                // stored value of 250 shows as 2.00.
                holder.totalMoneyTxt.setText(getString(R.string.bet_history_total_money, vo.getBetMoney().intValue()/100+".00"));
                // Reset on every bind because views are recycled; it is shown again only in the
                // unchecked cases below.
                holder.hotRedTxt.setVisibility(View.INVISIBLE);
               
                // For these three bonus states the row shows won or lost. Otherwise a win still
                // shows as won, and anything else shows the plan status in black.
                if(vo.getBonusState()==Plan.PlanBonusState.CHECKED||vo.getBonusState()==Plan.PlanBonusState.BONUSED||vo.getBonusState()==Plan.PlanBonusState.MANUAL){
                    if(vo.getIsWin()){
                        holder.statusTxt.setText("已中奖");
                        holder.statusTxt.setTextColor(getResources().getColor(R.color.red_my_username));
                        
                    }else {
                        holder.statusTxt.setText("未中奖");
                        holder.statusTxt.setTextColor(getResources().getColor(R.color.green_lose));
                    }
                }else {
                    
                    if(vo.getIsWin()){
                        holder.statusTxt.setText("已中奖");
                        holder.statusTxt.setTextColor(getResources().getColor(R.color.red_my_username));
                    }else {
                     holder.statusTxt.setText(vo.getStatus().getText());
                        holder.statusTxt.setTextColor(getResources().getColor(R.color.black));
                        // While the bonus is unchecked, the marker shows for the two pick games
                        // always, and for SPORT_C355C122 only when StringUtil.getWeek() returns 一,
                        // 三 or 六.
                        if(vo.getBonusState()==Plan.PlanBonusState.UNCHECKED){
                        	if(GameType.SPORT_PICK3==type||GameType.SPORT_PICK5==type){
                        		 holder.hotRedTxt.setVisibility(View.VISIBLE);
                        	}
                            
                            if(type == GameType.SPORT_C355C122){
                                LogUtil.d(TAG, "今天星期"+StringUtil.getWeek());
                                if(StringUtil.getWeek().equals("一")||StringUtil.getWeek().equals("三")||StringUtil.getWeek().equals("六")){
                                holder.hotRedTxt.setVisibility(View.VISIBLE);
                                }
                            }
                            
                        }
                    }
                    
                }
                // The second status line shows the record's state text, set for every row.
                holder.chuPiaoTxt.setText(vo.getState().getText());
            }
            
            
            return v;
        }
        
    }
    
    /**
     * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder{
        private ImageView iconImg;
        private TextView issueTxt;
        private TextView timeTxt;
        private TextView totalMoneyTxt;
        private TextView hotRedTxt;
        private TextView statusTxt;
        private TextView chuPiaoTxt;
    }
    
    
}

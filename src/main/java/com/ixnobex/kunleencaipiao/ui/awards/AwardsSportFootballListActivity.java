/*
 * Shows competitive-football prize results in an expandable list, with one group per date key and
 * one child row per match. The layout is set first, then initView wires the title bar, the list,
 * its adapter and the confirm button. initData builds the five-entry play-type popup and sends the
 * first request. requestData sends the request through AwardsManager, and onResult passes a
 * successful reply to doSuccessAfter, which turns it into groups and children for the adapter.
 * mCurrentPlayType and mLastDate are shared by these steps: a new date sends a new request, but a
 * new play type only updates the adapter.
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
import com.ixnobex.kunleencaipiao.adapter.AwardsSportFootballListAdapter;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JCPrizeBulletinMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.vo.MatchResultVo;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 竞彩足球开奖列表
 */
public class AwardsSportFootballListActivity extends BasicActivity implements View.OnClickListener, ChoiceTypePopupWindow.ChoiceTypePopupListener  {
	private static final String TAG = "AwardsSportFootballListActivity";

    /**
     * Expandable list that shows the date groups and their matches; it is looked up in initView.
     */
    private ExpandableListView mExpandListview;
    /**
     * Adapter that receives the play type and the grouped match data; it is created in initView.
     */
    private AwardsSportFootballListAdapter mAdapter;
    
    /**
     * Popup for choosing the play type; it is built in initData with this activity as its
     * listener.
     */
    private ChoiceTypePopupWindow mChoicePopup;
    // 600 = 胜平负 play type
    private int mCurrentPlayType = 600;
    /**
     * Query date sent with requests; null means no date is sent. It is set by an accepted pick in
     * the date dialog and cleared by a rejected one.
     */
    private Date mLastDate;
    
    /**
     * Button that leaves this screen for the football choice screen.
     */
    private Button mConfirmBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so views looked up during base-class setup come
		// from this layout.
		setContentView(R.layout.awards_sport_football_list);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		// The title-bar fields used below are inherited, so initTitle is called before any of them
		// is touched.
		initTitle();
		mTitleTxt.setText(R.string.jczq_title);
		mTitleLayoutCenter.setOnClickListener(this);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mTitleOkBtn.setImageResource(R.drawable.btn_title_bar_date);
		mTitleOkBtn.setVisibility(View.VISIBLE);
		mTitleOkBtn.setOnClickListener(this);
		mExpandListview = (ExpandableListView) findViewById(R.id.awards_sf_list_expand_listview);
		mAdapter = new AwardsSportFootballListAdapter(this);
		mExpandListview.setAdapter(mAdapter);
		
		mConfirmBtn = (Button) findViewById(R.id.awards_sf_list_confirm);
		mConfirmBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mTitlePointerImg.setVisibility(View.VISIBLE);
		// onPopupColesed maps these positions 0 to 4 onto play types 600, 601, 603, 604 and 605.
		// Only position 0 starts selected, which matches the initial mCurrentPlayType of 600.
		List<ChoiceType> pupulist = new ArrayList<ChoiceType>();
		pupulist.add(new ChoiceType(0, "胜平负", true));
		pupulist.add(new ChoiceType(1, "让球胜平负", false));
		pupulist.add(new ChoiceType(2, "总进球数", false));
		pupulist.add(new ChoiceType(3, "猜比分", false));
		pupulist.add(new ChoiceType(4, "半全场", false));
		mChoicePopup = new ChoiceTypePopupWindow(this, this, mTitleTxt, pupulist, mTitlePointerImg, "");
		mTitleTxt.setText(pupulist.get(0).getShowString());
		mConfirmBtn.setText(getString(R.string.awards_list_confirm, GameType.JCZQ.getShowName()));
		requestData();
	}
	
	/**
	 * Returns quietly, sending nothing, when the network check fails or no game type maps to the
	 * current play type.
	 */
	private void requestData() {
		GameType gameType = GameType.getGameTypeForSport(mCurrentPlayType);
		if (!checkNet(false) || gameType == null) {
			return;
		}

		LogUtil.d(TAG, "requestData()...");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gameType", gameType);
		// Without a picked date the query carries only the game type.
		if (mLastDate != null) {
			params.put("queryDate", mLastDate);
		}
		// 268435461: prize bulletin request event
		new AwardsManager().send(this, this, AwardsManager.AC_SPORT_FOOTBALL_AWARDS_LIST, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_layout_center:
			if(mChoicePopup != null){
				mChoicePopup.show();
			}
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.title_ok:
			AlertDialog.Builder dateBuilder = new AlertDialog.Builder(this);
			dateBuilder.setTitle(R.string.choice_date);
			final DatePicker dp = new DatePicker(this);
			dateBuilder.setView(dp);
			dateBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// DatePicker months are zero-based, as are months in the deprecated
							// Date constructor, so the month passes through unchanged; only the
							// year needs the 1900 offset.
							int curyear = dp.getYear();
							int curmonth = dp.getMonth();
							int curday = dp.getDayOfMonth();

							Date curDate = new Date();
							@SuppressWarnings("deprecation")
							Date choiceDate = new Date(curyear - 1900, curmonth, curday);
							if (mLastDate == choiceDate) {
								return;
							}
							// choiceDate is midnight of the picked day, so picking today is
							// accepted because midnight already lies before now. A future day
							// fails the test: a toast is shown, the date is cleared and no request
							// is sent.
							if(curDate.compareTo(choiceDate) > 0){
								LogUtil.d(TAG, "您选择的时间：" + choiceDate);
								mLastDate = choiceDate;
								requestData();
							}else{
								showToast(R.string.awards_choice_date_not_allow);
								mLastDate = null;
							}
						}
					});
			dateBuilder.setNegativeButton(R.string.cancel, null);
			dateBuilder.show();
			break;

		case R.id.awards_sf_list_confirm:
			// Opens the football choice screen and closes this list so it is not left on the back
			// stack.
			startActivity(new Intent(this, SportFootballChoiceActivityNew.class));
			finish();
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onPopupColesed(ChoiceType chooseType) {
		// Position 0, or any position outside 1 to 4, gives play type 600. No position gives 602.
		int position = chooseType.getPosition();
		String playName = chooseType.getShowString();
		
		int playType = 600;
		if(position == 1){
			playType = 601;
		}else if(position == 2){
			playType = 603;
		}else if(position == 3){
			playType = 604;
		}else if(position == 4){
			playType = 605;
		}

		// A real change only updates the title and the adapter's play type; the data already
		// loaded is kept and nothing is re-requested.
		if(mCurrentPlayType != playType){
			mCurrentPlayType = playType;
			mTitleTxt.setText(playName);
			mAdapter.setPlayType(mCurrentPlayType);
		}
	}
	
    /**
     * Turns the reply's map of group key to match array into the adapter's group list and its map
     * of groupId to children.
     */
    private void doSuccessAfter(JCPrizeBulletinMessage trans) {
    	try {
    		Map<String, MatchResultVo[]> map = trans.getMatchResultMap();
    		// An empty or missing map only shows a toast and leaves whatever the list showed
    		// before.
    		if(map == null || map.size() <= 0){
        		showToast(R.string.awards_sport_football_list_null);
        		return;
        	}

        	ArrayList<GroupInfo> groupList = new ArrayList<GroupInfo>();
            HashMap<String, ArrayList<SportFootballInfo>> groupMap = new HashMap<String, ArrayList<SportFootballInfo>>();
            for(Iterator<Entry<String, MatchResultVo[]>> iter = map.entrySet().iterator(); iter.hasNext();){
            	Map.Entry<String, MatchResultVo[]> mapEntry = (Map.Entry<String, MatchResultVo[]>) iter.next();
            	String groupId = mapEntry.getKey();
            	MatchResultVo[] matchArr = mapEntry.getValue();
            	
            	GroupInfo group = new GroupInfo();
            	group.setGroupId(groupId);
            	// group key format: date#week
            	String[] arr = groupId.split("#");
            	// A key with no '#' throws on arr[1]. The catch below logs it, and the adapter is
            	// not updated.
            	group.setDateStr(arr[0]);
            	group.setWeek(arr[1]);
            	// The group count is the size of the match array, so it equals the number of
            	// children built below.
            	group.setCount(matchArr.length);
            	groupList.add(group);
            	
            	ArrayList<SportFootballInfo> childList = new ArrayList<SportFootballInfo>();
            	for(MatchResultVo vo : matchArr){
            		SportFootballInfo supportChild = new SportFootballInfo();
            		supportChild.setId(vo.getMatchNumber());
            		supportChild.setTeamId(vo.getTeamId());
            		supportChild.setLeague(vo.getLeague());
            		supportChild.setEndTime(vo.getMatchEndTime());
            		supportChild.setVs1Name(vo.getHomeName());
            		supportChild.setVs2Name(vo.getAwayName());
            		supportChild.setHalfVs1Mark(vo.getHalfHomeMark());
            		supportChild.setHalfVs2Mark(vo.getHalfAwayMark());
            		supportChild.setVs1Mark(vo.getHomeMark());
            		supportChild.setVs2Mark(vo.getAwayMark());
            		supportChild.setLetPoint(vo.getLetPoint());
            		childList.add(supportChild);
            	}
            	
                // The children are keyed by the same groupId stored in the GroupInfo, so the
                // adapter can pair each group with its matches.
                groupMap.put(groupId, childList);
            }
            
        	// The group order follows the reply map's iteration order. The current play type is
        	// passed with the data.
        	mAdapter.setData(mCurrentPlayType, groupList, groupMap, true);
        	SystemUtil.setExpandListviewOpen(mExpandListview);
		} catch (Exception e) {
			LogUtil.e(TAG, "doSuccessAfter():: ", e);
		}
    }
    
	@Override
	public boolean onResult(int resultState, HashMap<String, Object> params, Object content) {
		// When the base class declines the result, it is not handled here.
		if(!super.onResult(resultState, params, content)){
			return false;
		}

		if(resultState == AwardsManager.AC_SPORT_FOOTBALL_AWARDS_LIST){
			JCPrizeBulletinMessage trans = (JCPrizeBulletinMessage) content;
			// Success needs a reply whose code matches TransMessage.SuccessCode, ignoring case.
			// Otherwise the toast shows the reply's message, or an empty string if there is no
			// reply.
			if(trans != null && StringUtil.equalsIgnoreCase(trans.getCode(), TransMessage.SuccessCode)){
				doSuccessAfter(trans);
			}else{
				showToast(getResources().getString(R.string.operator_fail_param,(trans != null ? trans.getMessage () : "" )));
			} 
		}

		// Returns true for every result the base class passes on, including request codes not
		// handled here.
		return true;
	}

}

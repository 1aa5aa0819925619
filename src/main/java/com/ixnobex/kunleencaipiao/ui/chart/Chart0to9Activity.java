/*
 * Shows a paged digit trend chart with one page per digit position, for the three-position or
 * five-position game. initDatas reads the game and play-type index from the launching Intent,
 * builds the position fragments, starts the chart query, and wires the pager, tab strip and
 * countdown header. onResult splits the returned omission rows among the pages by matching each
 * row's second field to a page's type, and restarts the countdown. When the countdown ends,
 * onTimeFinished queries again. isFinished, set by the back key or the complete button, makes
 * onResult drop replies that arrive while the screen is closing.
 */
package com.ixnobex.kunleencaipiao.ui.chart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kingbo.framework.net.http.HttpDataListener;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.ChartOto9Adapter;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.TrendChartMessage;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.ui.view.PagerSlidingTabStrip;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Chart0to9Activity extends BaseActivityForApp implements HttpDataListener, CountDownTimerTextView.CountDownTimerListener {
    /**
     * Request code for ChartSettingDialogActivity; onActivityResult acts only on this code
     * combined with RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOICE_QISHU = 100;
    private static final String TAG = "Chart0to9Activity";
    private MyPagerAdapter adapter;
    private ChartOto9Fragment hundredFragment;
    private List<Fragment> mFragments;

    private ChartOto9Fragment mFragment;
    private ChartOto9Fragment oneFragment;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private ChartOto9Fragment tenFragment;
    private ChartOto9Fragment tenThousandFragment;
    private ChartOto9Fragment thousandFragment;

    // 倒计时控件
    private CountDownTimerTextView endTimeTv;
    private TextView timeTv;
    
    private GameType mGameType;// 彩种

    private AlertDialog mShowPromptDialog;
    
    // 标签内容
    private String[] TITLES = { "万位", "千位", "百位", "十位", "个位" };
    // 标签数目
    private int cur_type = 3;
    
    /**
     * Read from the "playTypeInfoIndex" extra; onResult also requires it to be 0 before it gives
     * any row to a page.
     */
    private int mCurrentPlayTypeInfoIndex = 0;

    
    /**
     * Once true, onResult ignores chart replies, so a late response cannot refresh the pages of a
     * closing activity.
     */
    protected boolean isFinished = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initDatas builds the pages anew; restored ones would never get data
		super.onCreate(null);
	}

	@Override
	public void initApp() {
		setContentView(R.layout.chart_0to9_activity);
	}

	@Override
	public void initDatas() {
		paddingView.getLayoutParams().height = getStatusBarHeight();
		titleBar.setBackgroundColor(getResources().getColor(R.color.title_bg));
		titleBar.setLeftImageScouce(R.drawable.icon_white_back);
		titleBar.setRightImageScouce(R.drawable.icon_my_setting);
		
		// load calls mGameType.getNumber(), so the "gameShortName" extra must resolve to a game
		// here.
		mGameType = GameType.valueOfShortName(getIntent().getStringExtra("gameShortName"));
		mCurrentPlayTypeInfoIndex = getIntent().getIntExtra("playTypeInfoIndex", 0);
		
        mFragments = new ArrayList<Fragment>();
        // Fragments are built only for index 0 with PICK3 or PICK5. In every other case mFragments
        // stays empty and the pager shows no pages.
        if (mCurrentPlayTypeInfoIndex == 0) {// 基本走势
        	if (mGameType == GameType.SPORT_PICK3) {
				titleBar.setCenterText("排列三");
				TITLES = new String[] { "百位", "十位", "个位" };
				oneFragment = new ChartOto9Fragment(3, mGameType);
		        tenFragment = new ChartOto9Fragment(2, mGameType);
		        hundredFragment = new ChartOto9Fragment(1, mGameType);
		        mFragments.add(hundredFragment);
		        mFragments.add(tenFragment);
		        mFragments.add(oneFragment);
		        // cur_type is both the pager's offscreen limit and the divisor in onResult; for
		        // example, 300 rows give each of the 3 pages a 100-slot array.
		        cur_type = 3;
			} else if (mGameType == GameType.SPORT_PICK5) {
				titleBar.setCenterText("排列五");
				oneFragment = new ChartOto9Fragment(5, mGameType);
				tenFragment = new ChartOto9Fragment(4, mGameType);
				hundredFragment = new ChartOto9Fragment(3, mGameType);
				thousandFragment = new ChartOto9Fragment(2, mGameType);
				tenThousandFragment = new ChartOto9Fragment(1, mGameType);
				mFragments.add(tenThousandFragment);
				mFragments.add(thousandFragment);
				mFragments.add(hundredFragment);
				mFragments.add(tenFragment);
				mFragments.add(oneFragment);
				// Five pages, so every page stays within the offscreen limit, and each page gets a
				// fifth of the rows.
				cur_type = 5;
			}
		} else {
			// With no fragments, the loop in onResult has nothing to fill, so a reply only
			// dismisses the progress dialog.
			TITLES = new String[] { "开奖号公布" };
		}
        
        load();
        
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
		adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        tabs.setTextColorResource(R.color.tabtextviewcolorselector2);
        // With a limit of cur_type, no page is ever out of range. Together with the empty
        // destroyItem, every fragment in mFragments stays attached for onResult.
        pager.setOffscreenPageLimit(cur_type);
        
        timeTv = (TextView) findViewById(R.id.chart_title_time);
        endTimeTv = (CountDownTimerTextView) findViewById(R.id.chart_title_end_time);
        
        timeTv.setText(getString(R.string.chart_title_time, "xxx"));
        // Stops any running countdown and registers this activity, so that the countdown's end
        // calls onTimeFinished and reloads the chart.
        endTimeTv.stop();
        endTimeTv.setListener(this);
	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);
	}
	
	@Override
	public void onBarViewClick(View v, int which) {
		super.onBarViewClick(v, which);
		// Only bar click 200 opens the settings dialog; every click has already gone to the base
		// class above.
		if (which == 200) {
			Intent intent = new Intent(this, ChartSettingDialogActivity.class);
			startActivityForResult(intent, REQUEST_CODE_CHOICE_QISHU);
		}
	}

    /**
     * Shows the progress dialog, then asks for 100 chart rows for the current game. The reply
     * comes back to onResult under AC_QUERY_CHART, which dismisses the dialog.
     */
    private void load() {
    	showProgressDialogCus();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("gameId", mGameType.getNumber());
        map.put("count", 100);
        LotteryManager mLotteryManager = new LotteryManager();
        mLotteryManager.send(this, null, LotteryManager.AC_QUERY_CHART, map);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// After the settings dialog returns OK, each page refreshes its adapter if it has one, and
    	// always calls switchCountView.
    	if (requestCode == REQUEST_CODE_CHOICE_QISHU && resultCode == RESULT_OK) {
    		Iterator<Fragment> it = mFragments.iterator();
    		while (it.hasNext()) {
    		    Object obj = it.next();
				if (obj instanceof ChartOto9Fragment) {
					ChartOto9Fragment fragment = (ChartOto9Fragment) obj;
					ChartOto9Adapter adapter = fragment.mAdapter;
					if (adapter != null) {
						adapter.updateDataSetChanged();
					}
					fragment.switchCountView();
				}
    		}
    	}
    }
    
	@Override
	public boolean onResult(int whatTag, HashMap<String, Object> map,
			Object obj) {
		// Every tag, including an ignored reply, falls through to dismissDialog and returns true.
		switch (whatTag) {
		case LotteryManager.AC_QUERY_CHART:// 走势图
			LogUtil.d(TAG, "onResult()...走势图");
            TrendChartMessage response = (TrendChartMessage) obj;
            if (response == null || response.getGameOmit() == null || isFinished) {
                break;
            }
            ChartInfo mInfoTwo;
            int gameId;
            for (Object fragment : mFragments) {
                if (fragment != null) {
	                mInfoTwo = new ChartInfo();
	                int i = 0;
	                // Each page gets an equal share of all rows; for example, 500 rows over 5
	                // positions give 100 slots. The bound check below drops any surplus rows for a
	                // page instead of writing past the array.
	                String[] omit = new String[response.getGameOmit().length / cur_type];
	                mInfoTwo.issueEndDownTime = response.getIssueEndDownTime();
		            mInfoTwo.issueName = response.getIssueName();
		            endTimeTv.startTime(mInfoTwo.issueEndDownTime, 1000);
		            // Shows the issue name without its first four characters.
		            timeTv.setText(getString(R.string.chart_title_time, mInfoTwo.issueName.substring(4, mInfoTwo.issueName.length())));
		            for (int k = 0; k < response.getGameOmit().length; k++) {
						String[] values = response.getGameOmit()[k].split(",");
						// The second comma field names the position; for example, the row "a,2,b"
						// goes to the page whose type is 2.
						gameId = Integer.valueOf(values[1]).intValue();// gameId与type相同
						if (mCurrentPlayTypeInfoIndex == 0 && gameId == ((ChartOto9Fragment) fragment).type) {
							// Rebuilds the row without its second field, so "a,2,b,c" becomes
							// "a,b,c".
							String value = "";
							for (int j = 0; j < values.length; j++) {
								if (j != 1) {
									value += values[j];
									if (j != values.length - 1) {
										value += ",";
									}
								}
							}
							if (i < omit.length) {
								omit[i] = value;
							}
							i++;
						}
		            }
		            mInfoTwo.omitVal = omit;
		            ((ChartOto9Fragment) fragment).setDate(mInfoTwo, mCurrentPlayTypeInfoIndex);
                }
            }
			break;
		}
        dismissDialog();
		return true;
	}
	
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.complete:
			// Set before finish() so that a chart reply still on its way is dropped by onResult.
			isFinished = true;
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onTimeFinished() {
		load();
	}
	
	@Override
	protected void onDestroy() {
		// The listener is dropped first so the countdown can no longer reach onTimeFinished and
		// start a query after destroy.
		endTimeTv.setListener(null);
		endTimeTv.stop();
		super.onDestroy();
	}
    
	/**
	 * Serves the prebuilt fragments from mFragments. TITLES must hold at least as many entries as
	 * mFragments.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// TITLES was sized in initDatas to match the pages, with 3 or 5 entries.
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	         // 覆写销毁item的方法,不做操作
	    }

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 回退
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key marks the activity finished just as the complete button does, then
			// falls through to the default key handling.
			isFinished = true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

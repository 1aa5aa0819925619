/*
 * Shows a single-page trend chart for an eleven-ball game, together with eleven shortcut balls
 * that the user can toggle. onCreate reads the game, play type and preselected codes from the
 * Intent, marks those balls, starts the chart query, and wires the pager, tab strip and countdown
 * header. onResult keeps only the omission rows whose second field is 1, strips that field, and
 * hands the rows to the one Chart11xuan5Fragment. Each time the countdown ends, the chart is
 * fetched again. The complete button returns the selected codes under "codeList" with RESULT_OK,
 * and the activity manages its own progress dialog.
 */
package com.ixnobex.kunleencaipiao.ui.chart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kingbo.framework.net.http.HttpDataListener;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.Chart11xuan5Adapter;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.TrendChartMessage;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.ui.view.PagerSlidingTabStrip;
import com.ixnobex.kunleencaipiao.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Chart11xuan5Activity extends FragmentActivity implements HttpDataListener, CountDownTimerTextView.CountDownTimerListener {
    /**
     * Request code for ChartSettingDialogActivity, which the settings button starts;
     * onActivityResult acts only on this code combined with RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOICE_QISHU = 100;
    private static final String TAG = "Chart11xuan5Activity";
    private MyPagerAdapter adapter;
    private List<Fragment> mFragments;

    private Chart11xuan5Fragment mFragment;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;

    // 倒计时控件
    private CountDownTimerTextView endTimeTv;
    private TextView timeTv;
    
    private GameType mGameType;// 彩种

    private AlertDialog mShowPromptDialog;
    
    // 标签内容
    private String[] TITLES = { "开奖号码公布" };
    
    private int mCurrentPlayTypeInfoIndex = 0;
    
	/**
	 * Created lazily by showProgressDialog(String) and set back to null by closeProgressDialog, so
	 * each load after a close builds a new dialog.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * True from the moment a dialog is shown until closeProgressDialog runs.
	 */
	protected boolean progressIsLoading;
	/**
	 * When true, showProgressDialog(ProgressDialog) shows nothing and leaves the loading flags
	 * untouched.
	 */
	protected boolean isPaused;
    
    /**
     * Read from the "playType" extra, with 0 as the default; initUI compares it against a fixed
     * set of values.
     */
    private int playType = 0;// 玩法

    /**
     * Set by the dialog's cancel listener, and reset each time a dialog is actually shown.
     */
    private boolean isCanceled = false;
    
    protected boolean isFinished = false;
    
    /**
     * Codes of the shortcut balls that are currently selected, such as "03" and "07". The complete
     * button returns this list to the caller.
     */
    private ArrayList<String> codeList;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages are built anew below; restored ones would never get data
		super.onCreate(null);
		setContentView(R.layout.chart_11xuan5_activity);
		
		// initShortcutTv later replaces this list with the Intent's list, or with a new list if
		// the extra is absent.
		codeList = new ArrayList<String>();
        initUI();
        initData();
		
        // The adapter is attached only after initData has filled mFragments, because getCount
        // reads its size.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        tabs.setTextColorResource(R.color.tabtextviewcolorselector2);
        
        timeTv = (TextView) findViewById(R.id.chart_title_time);
        endTimeTv = (CountDownTimerTextView) findViewById(R.id.chart_title_end_time);
        endTimeTv.setListener(this);
        timeTv.setText(getString(R.string.chart_title_time, "xxx"));
        endTimeTv.stop();
	}
	
	private void initUI() {
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		
		playType = getIntent().getIntExtra("playType", 0);// 11选5
		// Any other play type, including the default 0, keeps R.id.layout visible.
		if (playType == 212 || 
				playType == 213 || 
				playType == 214 || 
				playType == 215 || 
				playType == 216 || 
				playType == 217 || 
				playType == 218 || 
				playType == 219 || 
				playType == 208 || 
				playType == 210) {// 以下玩法隐藏选号布局
			findViewById(R.id.layout).setVisibility(View.GONE);
		}
	}
	
	private void initData() {
		mGameType = GameType.valueOfShortName(getIntent().getStringExtra("gameShortName"));
		mCurrentPlayTypeInfoIndex = getIntent().getIntExtra("playTypeInfoIndex", 0);
		
        // A single page, which matches the one title in TITLES.
        mFragment = new Chart11xuan5Fragment();
        mFragments = new ArrayList<Fragment>();
        mFragments.add(mFragment);

        initShortcutTv();
        
        load();
	}
	
    /**
     * Sends the query for 100 rows before showing the dialog; onResult closes the dialog when the
     * reply arrives.
     */
    private void load() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("gameId", mGameType.getNumber());
        map.put("count", 100);
        LotteryManager mLotteryManager = new LotteryManager();
        mLotteryManager.send(this, null, LotteryManager.AC_QUERY_CHART, map);
        showProgressDialog(getResources().getString(R.string.is_loading));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (requestCode == REQUEST_CODE_CHOICE_QISHU && resultCode == RESULT_OK) {
    		Iterator<Fragment> it = mFragments.iterator();
    		while (it.hasNext()) {
    		    Object obj = it.next();
				if (obj instanceof Chart11xuan5Fragment) {
					Chart11xuan5Fragment fragment = (Chart11xuan5Fragment) obj;
					Chart11xuan5Adapter adapter = fragment.mAdapter;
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
		switch (whatTag) {
		case LotteryManager.AC_QUERY_CHART:// 走势图
			LogUtil.d(TAG, "onResult()...走势图");
            TrendChartMessage response = (TrendChartMessage) obj;
            LogUtil.d(TAG, "response: " + response);
            if (response == null || response.getGameOmit() == null || isFinished) {
                break;
            }
            ChartInfo mInfoTwo;
            int gameId;
            for (Object fragment : mFragments) {
                if (fragment != null) {
	                mInfoTwo = new ChartInfo();
	                int i = 0;
	                // Sized to a third of all rows; for example, 300 rows give 100 slots, which
	                // are filled in order with the rows whose id is 1.
	                String[] omit = new String[response.getGameOmit().length / 3];
	                mInfoTwo.issueEndDownTime = response.getIssueEndDownTime();
		            mInfoTwo.issueName = response.getIssueName();
		            endTimeTv.startTime(mInfoTwo.issueEndDownTime, 1000);
		            // Shows the issue name from its seventh character on.
		            timeTv.setText(getString(R.string.chart_title_time, mInfoTwo.issueName.substring(6, mInfoTwo.issueName.length())));
		            for (int k = 0; k < response.getGameOmit().length; k++) {
						String[] values = response.getGameOmit()[k].split(",");
						gameId = Integer.valueOf(values[1]).intValue();// gameId与type相同
						// Keeps only rows with id 1 and drops their second field, so "a,1,b"
						// becomes "a,b".
						if (gameId == 1) {
							String value = "";
							for (int j = 0; j < values.length; j++) {
								if (j != 1) {
									value += values[j];
									if (j != values.length - 1) {
										value += ",";
									}
								}
							}
							omit[i] = value;
							i ++;
						}
		            }
		            mInfoTwo.omitVal = omit;
		            ((Chart11xuan5Fragment) fragment).setDate(mInfoTwo, mCurrentPlayTypeInfoIndex);
                }
            }
			break;
		}
        // Runs for every tag, so the dialog closes even when the reply was ignored.
        closeProgressDialog();
		return true;
	}
	
    /**
     * Reuses the dialog if it is still open and resets its message. The dialog can be cancelled
     * with the back key but not by a touch outside it.
     */
    protected void showProgressDialog(String text) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		mProgressDialog.setMessage(text);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				isCanceled = true;
			}
		});
		showProgressDialog(mProgressDialog);
	}
    
	/**
	 * Shows the dialog and clears isCanceled only when the activity is not paused.
	 */
	protected void showProgressDialog(ProgressDialog progressDialog) {
		if (isPaused == false) {
			progressIsLoading = true;
			progressDialog.show();
			isCanceled = false;
		}
	}
	
	/**
	 * Clears the field so the next showProgressDialog(String) builds a new dialog; does nothing
	 * when no dialog exists.
	 */
	protected void closeProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			progressIsLoading = false;
			mProgressDialog = null;
		}
	}

	/**
	 * Dismisses the prompt dialog and clears the field; does nothing when the field is null.
	 */
	protected void closePromptDialog() {
		if (mShowPromptDialog != null) {
			mShowPromptDialog.dismiss();
			mShowPromptDialog = null;
		}
	}

	@Override
	public void onTimeFinished() {
		load();
	}
	
	@Override
	protected void onDestroy() {
		// The listener is dropped first so the countdown cannot call onTimeFinished and start a
		// query after destroy.
		endTimeTv.setListener(null);
		endTimeTv.stop();
		super.onDestroy();
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.complete:
			// Set before the result is sent so that a reply still on its way is ignored; the
			// caller receives the current codeList.
			isFinished = true;
			Intent intent = new Intent();
			intent.putExtra("codeList", codeList);
    		setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.settings:
			// Opens the settings dialog; onActivityResult refreshes the page when the dialog
			// returns OK.
			Intent setting = new Intent(Chart11xuan5Activity.this, ChartSettingDialogActivity.class);
			startActivityForResult(setting, REQUEST_CODE_CHOICE_QISHU);
			break;
		case R.id.shortcut_tv1:
			clickShortcutTv(R.id.shortcut_tv1, "01");
			break;
		case R.id.shortcut_tv2:
			clickShortcutTv(R.id.shortcut_tv2, "02");
			break;
		case R.id.shortcut_tv3:
			clickShortcutTv(R.id.shortcut_tv3, "03");
			break;
		case R.id.shortcut_tv4:
			clickShortcutTv(R.id.shortcut_tv4, "04");
			break;
		case R.id.shortcut_tv5:
			clickShortcutTv(R.id.shortcut_tv5, "05");
			break;
		case R.id.shortcut_tv6:
			clickShortcutTv(R.id.shortcut_tv6, "06");
			break;
		case R.id.shortcut_tv7:
			clickShortcutTv(R.id.shortcut_tv7, "07");
			break;
		case R.id.shortcut_tv8:
			clickShortcutTv(R.id.shortcut_tv8, "08");
			break;
		case R.id.shortcut_tv9:
			clickShortcutTv(R.id.shortcut_tv9, "09");
			break;
		case R.id.shortcut_tv10:
			clickShortcutTv(R.id.shortcut_tv10, "10");
			break;
		case R.id.shortcut_tv11:
			clickShortcutTv(R.id.shortcut_tv11, "11");
			break;

		default:
			break;
		}
	}
	
	/**
	 * Toggles a shortcut ball, using its view tag as the state: null means unselected. Selecting
	 * paints the ball red with white text and adds the code at most once. Deselecting restores the
	 * white background and red text and removes the code. For example, tapping an unselected "05"
	 * twice first adds it and then removes it.
	 */
	private void clickShortcutTv(int id, String value) {
		TextView tv = (TextView) findViewById(id);
		if (tv.getTag() == null) {
			tv.setBackgroundResource(R.drawable.ball_red);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setTag("1");
			if (!codeList.contains(value)) {
				codeList.add(value);
			}
		} else {
			tv.setBackgroundColor(Color.WHITE);
			tv.setTextColor(getResources().getColor(R.color.red_ball_txt));
			tv.setTag(null);
			codeList.remove(value);
		}
	}
	
	/**
	 * Restores the balls named in the Intent's codeList. Every ball's tag starts as null, so the
	 * first entry for a code selects its ball, and the contains check keeps that code from being
	 * added a second time.
	 */
	private void initShortcutTv() {
		codeList = getIntent().getStringArrayListExtra("codeList");
		if (codeList == null) {
			codeList = new ArrayList<String>();
		}
		for (int i = codeList.size() - 1; i >= 0; i--) {
			if (codeList.get(i).equals("01")) {
				clickShortcutTv(R.id.shortcut_tv1, "01");
			} else if (codeList.get(i).equals("02")) {
				clickShortcutTv(R.id.shortcut_tv2, "02");
			} else if (codeList.get(i).equals("03")) {
				clickShortcutTv(R.id.shortcut_tv3, "03");
			} else if (codeList.get(i).equals("04")) {
				clickShortcutTv(R.id.shortcut_tv4, "04");
			} else if (codeList.get(i).equals("05")) {
				clickShortcutTv(R.id.shortcut_tv5, "05");
			} else if (codeList.get(i).equals("06")) {
				clickShortcutTv(R.id.shortcut_tv6, "06");
			} else if (codeList.get(i).equals("07")) {
				clickShortcutTv(R.id.shortcut_tv7, "07");
			} else if (codeList.get(i).equals("08")) {
				clickShortcutTv(R.id.shortcut_tv8, "08");
			} else if (codeList.get(i).equals("09")) {
				clickShortcutTv(R.id.shortcut_tv9, "09");
			} else if (codeList.get(i).equals("10")) {
				clickShortcutTv(R.id.shortcut_tv10, "10");
			} else if (codeList.get(i).equals("11")) {
				clickShortcutTv(R.id.shortcut_tv11, "11");
			}
		}
	}
    
	/**
	 * Serves the single fragment in mFragments, with its title taken from TITLES.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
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
			// The back key marks the activity finished, so late chart replies are ignored, then
			// falls through to the default key handling.
			isFinished = true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

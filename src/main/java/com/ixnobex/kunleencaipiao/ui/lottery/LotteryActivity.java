/*
 * Runs the lottery home screen: a grid of games with their issue data, a sliding ad gallery with
 * indicator dots, a scrolling ticker of recent winners, and four entry tiles that open web-backed
 * pages. Start-up data comes from the static arrays on WelcomActivity when they are filled;
 * otherwise it is fetched over the network. Every request goes through AwardsManager or
 * UserManager, and every reply comes back through onResult, which switches on the service id to
 * refill mListData, the gallery adapter or the bonus array. MyHandler spaces requests out with
 * delays and runs the ticker, which reschedules itself every 3 seconds. Pull-to-refresh posts the
 * same handler messages, and onDestroy must unregister the receiver and drain the handler.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import com.ixnobex.kunleencaipiao.logic.port.ServerSetting;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.adapter.MyGalleryAdapter;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.logic.download.ApkDownloadManager;
import com.ixnobex.kunleencaipiao.model.FlashInfo;
import com.ixnobex.kunleencaipiao.model.GameInfo;
import com.ixnobex.kunleencaipiao.model.LiveVedioInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.ArticleListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.Bonus;
import com.ixnobex.kunleencaipiao.model.message.ClientVersionInfo;
import com.ixnobex.kunleencaipiao.model.message.GameQueryMessage;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.NewestBonusMessage;
import com.ixnobex.kunleencaipiao.model.message.QueryAccountMessage;
import com.ixnobex.kunleencaipiao.model.message.StoreGameMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Article;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.StoreGameVo;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.base.TabBasicActivity;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;
import com.ixnobex.kunleencaipiao.ui.view.AutoTextView;
import com.ixnobex.kunleencaipiao.ui.view.MyGallery;
import com.ixnobex.kunleencaipiao.ui.view.pulltorefresh.PullToRefreshBase;
import com.ixnobex.kunleencaipiao.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.util.DateUtil;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryActivity extends TabBasicActivity implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	private static final String TAG = "LotteryActivity";
	/**
	 * Message codes for MyHandler. Each one starts a different request or the ticker step, and
	 * removeMessages uses them to drop queued duplicates.
	 */
	private static final int WHAT_REFRESH_ISSUE = 100;
	private static final int WHAT_REFRESH_FLASH = 101;
	private static final int WHAT_ROLL = 102;
	private static final int WHAT_WELCOM_INDEX_IMAGE_URL = 103;

	/**
	 * Registered in initData and unregistered in onDestroy; it stays null if initData never ran,
	 * which is why onDestroy checks it.
	 */
	private NofityPersonalReceiver mNotifyPersonalReceiver;

	private FrameLayout mAdsLayout;
	private LinearLayout mAllPointLayout;
	private LinearLayout lotteryWinLayout;
	private AutoTextView mMarqueeTxt;
	private MyGallery mGallery;
	private DisplayImageOptions mImageOptions;
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	private MyGalleryAdapter mGalleryAdapter;
	/**
	 * Index of the indicator dot that is currently lit. It doubles as that dot's view id, because
	 * initFocusIndicatorContainer gives dot i the id i.
	 */
	private int mGalleryPreSelectedImgIndex = 0;
	private GridView mGridView;
	private PullToRefreshScrollView mRefreshView;
	private LotteryAdapter mAdapter;
	private ArrayList<GameInfo> mListData;
	/**
	 * Set while an award query is in flight. requestIssueData sets it and refuses to send a second
	 * query; the AC_QUERY_ALL_AWARDS callback or a failed network check clears it.
	 */
	private boolean mIsPullRefreshing = false;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, so the
	 * ticker and the delayed requests run on the UI thread.
	 */
	private MyHandler mHandler = new MyHandler();

	/**
	 * Becomes true once an upgrade reply arrives, so later award refreshes do not ask again.
	 */
	private boolean mIsCheckUpgrade = false;
	/**
	 * The winner list shown by the ticker, with cur_roll_index pointing at the next entry to show.
	 * onResult replaces both, and MyHandler's WHAT_ROLL case steps through them.
	 */
	private Bonus[] bonus;
	private int cur_roll_index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate, because initView looks up every view by id
		// from this layout.
		super.setContentView(R.layout.lottery);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Unregistering a receiver that was never registered throws, hence the null check.
		if (mNotifyPersonalReceiver != null) {
			unregisterReceiver(mNotifyPersonalReceiver);
		}
		if (mGallery != null) {
			mGallery.destroy();
		}
		// Removes all pending messages, including the WHAT_ROLL loop, which would otherwise keep
		// rescheduling itself and touching views after destruction.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void initView() {
		// 获取图片加载配置项
		mImageOptions = IxnobexApp.getDisplayImageOption();

		// 帮助、比分、推荐、活动入口
		LinearLayout helpLayout = (LinearLayout) findViewById(R.id.helpIv);
		LinearLayout bifenLayout = (LinearLayout) findViewById(R.id.bifenIv);
		LinearLayout recommendLayout = (LinearLayout) findViewById(R.id.recommendIv);
		LinearLayout activityLayout = (LinearLayout) findViewById(R.id.activityIv);
		// The four entry tiles differ only in target activity, URL string resource and title. Each
		// passes "titleName" and "localUri" extras to the screen it opens.
		helpLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String localUri = getBaseContext().getString(R.string.help_url);
				Intent newIntent = new Intent(LotteryActivity.this, HelpActivity.class);
				newIntent.putExtra("titleName", getString(R.string.help_title));
				newIntent.putExtra("localUri", localUri);
				LotteryActivity.this.startActivity(newIntent);
			}
		});
		bifenLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String localUri = getBaseContext().getString(R.string.bifen_live_url);
				Intent newIntent = new Intent(LotteryActivity.this, LiveActivity.class);
				newIntent.putExtra("titleName", getString(R.string.bifen_live_title));
				newIntent.putExtra("localUri", localUri);
				LotteryActivity.this.startActivity(newIntent);
			}
		});
		recommendLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String localUri = getBaseContext().getString(R.string.news_url);
				Intent newIntent = new Intent(LotteryActivity.this, NewsActivity.class);
				newIntent.putExtra("titleName", getString(R.string.news_list_title));
				newIntent.putExtra("localUri", localUri);
				LotteryActivity.this.startActivity(newIntent);
			}
		});
		activityLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String localUri = getBaseContext().getString(R.string.buluo_url);
				Intent newIntent = new Intent(LotteryActivity.this, CommunityActivity.class);
				newIntent.putExtra("titleName", getString(R.string.buluo_title));
				newIntent.putExtra("localUri", localUri);
				LotteryActivity.this.startActivity(newIntent);
			}
		});

		// 广告加载栏
		mAdsLayout = (FrameLayout) findViewById(R.id.lottery_ads_layout);
		mAllPointLayout = (LinearLayout) findViewById(R.id.lottery_ads_point_container);
		mGallery = (MyGallery) findViewById(R.id.lottery_ads_gallery);
		mGalleryAdapter = new MyGalleryAdapter(this, mImageLoader, mImageOptions);
		mGallery.setAdapter(mGalleryAdapter);
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The gallery can report a selection before any ad data is set, so there is
				// nothing to highlight yet.
				if (mGalleryAdapter.getData() == null) {
					return;
				}
				// The adapter position is folded back into the data range. With 3 ads, position 7
				// becomes 1, and that is the id of the dot to light.
				position = position % mGalleryAdapter.getData().size();

				// 清除之前选中的焦点图
				ImageView preSelectedImg = (ImageView) mAllPointLayout.findViewById(mGalleryPreSelectedImgIndex);
				preSelectedImg.setImageResource(R.drawable.ic_ads_focus);

				// 选中当前焦点图
				ImageView img = (ImageView) mAllPointLayout.findViewById(position);
				img.setImageResource(R.drawable.ic_ads_focus_select);

				// 保存当前焦点图下标
				mGalleryPreSelectedImgIndex = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mGalleryAdapter == null || mGalleryAdapter.getData() == null) {
					LogUtil.e(TAG, "你点击了幻灯片，参数为null...");
					return;
				}
				// The same modulo mapping as the selection listener, so the clicked item is read
				// from the real list.
				position = position % mGalleryAdapter.getData().size();

				LogUtil.d(TAG, "你点击了幻灯片，position: " + position);
				FlashInfo flashInfo = (FlashInfo)mGalleryAdapter.getItem(position);
				String id2 = flashInfo.getId();
				// Ads with no article id are shown but not clickable. Otherwise a news detail URL
				// is built from the id and opened in ShowHtmlActivity.
				if (!StringUtil.isNullOrEmpty(id2)) {
					String localUri = ServerSetting.url("http://203.0.113.10:8010/newsDetails/" + id2 + ".htm");
					Intent newIntent = new Intent(LotteryActivity.this, ShowHtmlActivity.class);
					newIntent.putExtra("titleName", getString(R.string.news_title));
					newIntent.putExtra("localUri", localUri);
					LotteryActivity.this.startActivity(newIntent);
				}
			}
		});

		// 实时中奖信息滚动栏
		lotteryWinLayout = (LinearLayout) findViewById(R.id.lottery_win_layout);
		mMarqueeTxt = (AutoTextView) findViewById(R.id.lottery_win_layout_win_marquee_txt);

		// GridView刷新栏
		mGridView = (GridView) findViewById(R.id.lottery_gridview);
		mRefreshView = (PullToRefreshScrollView) findViewById(R.id.lottery_refresh_view);
		// This activity is the refresh listener; onRefresh reposts the issue and flash requests.
		mRefreshView.setOnRefreshListener(this);

	}

	@Override
	protected void initData() {
		mNotifyPersonalReceiver = new NofityPersonalReceiver();
		// The broadcast carries an int "action" extra, and NofityPersonalReceiver reacts only to
		// action 1.
		IntentFilter filter = new IntentFilter("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
		this.registerReceiver(mNotifyPersonalReceiver, filter);

		mListData = new ArrayList<GameInfo>();
		mAdapter = new LotteryAdapter();
		mGridView.setAdapter(mAdapter);
		// A null static list means the welcome screen did not preload awards, so the query is
		// posted at once. Otherwise the preloaded entries are mapped the same way onResult maps a
		// fresh reply.
		if (WelcomActivity.awardList == null) {
			mHandler.sendEmptyMessage(WHAT_REFRESH_ISSUE);
		} else {
			if (WelcomActivity.awardList != null && WelcomActivity.awardList.length > 0) {
				mListData.clear();
				for (AwardMessage temp : WelcomActivity.awardList) {
					try {
						GameType gameType = temp.getGameType();
						// Entries without a game type cannot be mapped to a GameInfoConfig and are
						// skipped. Any exception while mapping one entry is logged, and the loop
						// goes on with the rest.
						if (gameType == null) {
							continue;
						}
						GameInfoConfig gameInfoConfig = GameInfoConfig.valueOf(gameType.getNumber());
						GameInfo gameInfo = new GameInfo(gameInfoConfig);
						gameInfo.setIssue(temp.getNewsIssueName());
						gameInfo.setDesc(temp.getGameSlogan());
						gameInfo.setTotalMoney(temp.getBonusPool());
						gameInfo.setEndTime(temp.getNewsIssueEndTime());
						gameInfo.setServerTime(temp.getSystemTime());
						// The market flag is copied only when present, leaving GameInfo's own
						// default in place otherwise.
						if (temp.getIsMarket() != null) {
							gameInfo.setMarket(temp.getIsMarket());
						}
						mListData.add(gameInfo);
					} catch (Exception ex) {
						LogUtil.e(TAG, ex);
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		}

		// Without preloaded articles, WHAT_REFRESH_FLASH runs after 1 second and requests both the
		// ads and the ticker. With them, the ticker still has to be fetched, so requestRoll is
		// called directly.
		if (WelcomActivity.articleList == null) {
			mHandler.sendEmptyMessageDelayed(WHAT_REFRESH_FLASH, 1000);
		} else {
			// requestRoll is private to the inner MyHandler class but reachable here, because Java
			// lets an outer class call its inner class's private members.
			mHandler.requestRoll();
			if (WelcomActivity.articleList != null && WelcomActivity.articleList.length > 0) {
				ArrayList<FlashInfo> flashInfos = new ArrayList<FlashInfo>();
				FlashInfo flashInfo;
				for (Article item : WelcomActivity.articleList) {
					flashInfo = new FlashInfo();
					flashInfo.setId(item.getArticleId());
					flashInfo.setImgUrl(item.getImagesUrl());
					flashInfos.add(flashInfo);
				}
				// 设置卖点广告数据
				mGalleryAdapter.clearAllData();
				mGalleryAdapter.setData(flashInfos);
				mGalleryAdapter.notifyDataSetChanged();
				// 添加焦点图下标views
				initFocusIndicatorContainer();
			}
		}

		// The welcome image URL request is deferred 3 seconds, after the other start-up requests.
		mHandler.sendEmptyMessageDelayed(WHAT_WELCOM_INDEX_IMAGE_URL, 3000);
	}

	/**
	 * 请求检查是否有新本
	 */
	private void requestCheckUpgrade() {
		// Silent network check (false); if offline, nothing is sent and mIsCheckUpgrade stays
		// false, so the next award reply tries again.
		if (checkNet(false)) {
			UserManager manager = new UserManager();
			manager.send(this, null, UserManager.AC_CHECK_UPGRADE, null);
		}
	}

	/**
	 * 添加焦点图下标布局
	 */
	private void initFocusIndicatorContainer() {
		// When the list is empty, the old dots are left in place and the ad layout keeps its
		// current visibility. Dots are rebuilt only when there is at least one item.
		int len = mGalleryAdapter.getData().size();
		LogUtil.d(TAG, "initFocusIndicatorContainer(), len: " + len);
		if (len > 0) {
			mAllPointLayout.removeAllViews();
			// Reset to 0 so it matches dot 0, the one drawn as selected below.
			mGalleryPreSelectedImgIndex = 0;
		}

		for (int i = 0; i < len; i++) {
			ImageView img = new ImageView(this);
			int width = LinearLayout.LayoutParams.WRAP_CONTENT;
			int height = LinearLayout.LayoutParams.WRAP_CONTENT;
			// The id equals the item index; onItemSelected finds dots with findViewById(position),
			// so these ids must stay 0..len-1.
			img.setId(i);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			// 设置内边距
			int padding = 5;
			img.setPadding(padding, padding, padding, padding);
			if (i == 0) {
				// 设置第一个选中
				img.setImageResource(R.drawable.ic_ads_focus_select);
			} else {
				img.setImageResource(R.drawable.ic_ads_focus);
			}
			mAllPointLayout.addView(img);
		}
		if (len > 0) {
			// 显示焦点图布局
			mAdsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 请求用户信息
	 */
	private void requestPassport() {
		LogUtil.d(TAG, "requestPassport()...");
		// Sends the current passport to the user-info query; the AC_QUERY_USER_INFO branch of
		// onResult stores the returned passport back on IxnobexApp.
		Passport passport = IxnobexApp.getPassport();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("passPort", passport);
		UserManager manager = new UserManager();
		manager.send(this, null, UserManager.AC_QUERY_USER_INFO, params);
	}

	private void doAfterCheckUpdate(ClientVersionInfo update) {
		try {
			if (update == null) {
				return;
			}
			// The dialog appears only when the server's version code is strictly greater than the
			// installed one. Equal or lower codes, and a null reply, do nothing.
			int newVersionCode = update.getVerCode();
			int currentVersionCode = SystemUtil.getAppVersionCode();
			if (currentVersionCode < newVersionCode) {
				String summary = update.getSummary();

				String msg;
				// Each of the four break-tag spellings is turned into a newline for the dialog
				// text, e.g. "Fixes<br/>Speed" becomes "Fixes" and "Speed" on two lines. An empty
				// summary falls back to the stock upgrade message.
				if (!StringUtil.isNullOrEmpty(summary)) {
					msg = summary.replaceAll("<br/>", "\n");
					msg = msg.replaceAll("<br />", "\n");
					msg = msg.replaceAll("<br>", "\n");
					msg = msg.replaceAll("<br >", "\n");
				} else {
					msg = getString(R.string.upgrade_msg);
				}
				showCustomConfirmDialog(getString(R.string.upgrade_title), msg, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Confirming starts a background APK download and only shows a toast. The
						// cancel action is passed as null.
						ApkDownloadManager downloadManager = new ApkDownloadManager(LotteryActivity.this);
						// 后台下载新版本
						downloadManager.downloadUpgradeApk(ServerSetting.url("http://203.0.113.10:8010/apps/ixnobex.apk"));

						showToast(R.string.upgrade_download_for_background);
					}
				}, null, R.string.upgrade_confirm, R.string.upgrade_cancel);
			}
		} catch (Exception ex) {
			LogUtil.e(TAG, ex);
		}
	}

	@Override
	public boolean onResult(int serviceId, HashMap<String, Object> params, Object ret) {
		// When the base class rejects the result, this method returns false without closing the
		// progress dialog or touching any view.
		boolean flag = super.onResult(serviceId, params, ret);
		if (!flag) {
			return false;
		}

		LogUtil.d(TAG, "onResult()...");
		closeProgressDialog();

		// 奖期查询回调
		if (serviceId == AwardsManager.AC_QUERY_ALL_AWARDS) {
			// 去检查新版本
			if (!mIsCheckUpgrade) {
				// The upgrade check is started only from this branch, so it first runs after an
				// award reply. When the preloaded award list was used, that is the first
				// pull-to-refresh.
				requestCheckUpgrade();
			}
			
			// The refresh spinner and the in-flight flag are cleared before the response is
			// checked, so a failed or empty reply still allows the next refresh.
			mRefreshView.onRefreshComplete();
			mIsPullRefreshing = false;

			AwardQueryListResponse response = (AwardQueryListResponse) ret;
			LogUtil.d(TAG, "response: " + response);
			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询奖期成功...");
				AwardMessage[] newResults = response.getAwardList();
				// A null or empty award list leaves the grid showing its previous data, rather
				// than clearing it.
				if (newResults != null && newResults.length > 0) {
					mListData.clear();
					for (AwardMessage temp : newResults) {
						try {
							GameType gameType = temp.getGameType();
							if (gameType == null) {
								continue;
							}
							GameInfoConfig gameInfoConfig = GameInfoConfig.valueOf(gameType.getNumber());
							GameInfo gameInfo = new GameInfo(gameInfoConfig);
							gameInfo.setIssue(temp.getNewsIssueName());
							gameInfo.setDesc(temp.getGameSlogan());
							gameInfo.setTotalMoney(temp.getBonusPool());
							gameInfo.setEndTime(temp.getNewsIssueEndTime());
							gameInfo.setServerTime(temp.getSystemTime());
							if (temp.getIsMarket() != null) {
								gameInfo.setMarket(temp.getIsMarket());
							}
							mListData.add(gameInfo);
						} catch (Exception ex) {
							LogUtil.e(TAG, ex);
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			} else {
				LogUtil.d(TAG, "查询奖期失败...");
			}
		}
		// 幻灯片查询回调
		else if (serviceId == UserManager.AC_QUERY_FLASH) {
			ArticleListMessage response = (ArticleListMessage) ret;
			LogUtil.d(TAG, "response: " + response);
			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询幻灯片成功...");
				Article[] newAdvertises = response.getArticlelist();
				// Like the award branch, an empty ad list keeps the current gallery and dots.
				if (newAdvertises != null && newAdvertises.length > 0) {
					ArrayList<FlashInfo> flashInfos = new ArrayList<FlashInfo>();
					FlashInfo flashInfo;
					for (Article item : newAdvertises) {
						flashInfo = new FlashInfo();
						flashInfo.setId(item.getArticleId());
						flashInfo.setImgUrl(item.getImagesUrl());
						flashInfos.add(flashInfo);
					}
					// 设置卖点广告数据
					mGalleryAdapter.clearAllData();
					mGalleryAdapter.setData(flashInfos);
					mGalleryAdapter.notifyDataSetChanged();
					// 添加焦点图下标views
					initFocusIndicatorContainer();
				}
			} else {
				LogUtil.d(TAG, "查询幻灯片失败...");
			}
		}
		// 实时中奖信息回调
		else if (serviceId == UserManager.AC_Newest_Bonus_LIST) {
			NewestBonusMessage response = (NewestBonusMessage) ret;
			LogUtil.d(TAG, "response: " + response);
			if (response != null) {
				LogUtil.d(TAG, "实时成功...");
				// The new bonus array replaces the old one and the ticker restarts at index 0.
				// Pending WHAT_ROLL messages are removed first, so only one ticker loop runs;
				// without that, each reply would add another 3-second chain.
				bonus = response.getBonus();
				cur_roll_index = 0;
				mHandler.removeMessages(WHAT_ROLL);
				mHandler.sendEmptyMessageDelayed(WHAT_ROLL, 200);
			}
		}
		else if (serviceId == UserManager.AC_QUERY_LIVE_VEDIO) {
			StoreGameMessage response = (StoreGameMessage)ret;
			LogUtil.d(TAG, "response: " + response);
			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询视频列表成功...");
				StoreGameVo[] results = response.getStroeGameVo();
				if (results != null && results.length > 0) {
					// The video list is stored on IxnobexApp for other screens; an empty list
					// counts as a load failure.
					IxnobexApp.setLiveVedio(new LiveVedioInfo(results));
				} else {
					showToast(R.string.load_fail);
				}
			} else {
				LogUtil.d(TAG, "查询视频失败...");
				showToast(R.string.load_fail);
			}
		}
		// 检测新本回调
		else if (serviceId == UserManager.AC_CHECK_UPGRADE) {
			// Set before the null check, so even a null reply counts as a completed check.
			mIsCheckUpgrade = true;
			ClientVersionInfo update = (ClientVersionInfo) ret;
			LogUtil.d(TAG, "versionInfo: " + update);
			if (update == null) {
				return true;
			}
			if (StringUtil.equalsIgnoreCase(update.getCode(), TransMessage.SuccessCode)) {
				doAfterCheckUpdate(update);
			}
		}
		// 查询用户信息回调
		else if (serviceId == UserManager.AC_QUERY_USER_INFO) {
			QueryAccountMessage response = (QueryAccountMessage) ret;
			if (response == null) {
				return true;
			}
			if (StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				Passport passport = response.getPassport();
				if (passport != null) {
					LogUtil.d(TAG, "UserManager.AC_QUERY_USER_INFO, set passport..");
					IxnobexApp.setPassport(passport);
				}
			}
		}
		// 查询欢迎页主页图片地址回调
		else if (serviceId == UserManager.AC_WELCOM_INDEX_IMG_URL) {
			LoginMessage response = (LoginMessage) ret;
			if (response == null) {
				return true;
			}
			if (StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				String imgUrl = response.getIndexImageUrl();
				if (!StringUtil.isNullOrEmpty(imgUrl)) {
					LogUtil.d(TAG, "UserManager.AC_WELCOM_INDEX_IMG_URL, set welcom index img url to sharedfile...");
					// 地址有变化时才保存到preference
					String oldImgUrl = SystemUtil.loadPreference("WelcomIndexImageUrl");
					if (!StringUtil.equals(imgUrl, oldImgUrl)) {
						SystemUtil.savePreference("WelcomIndexImageUrl", imgUrl);
					}
				}
			}
		}
		return true;
	}

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 奖期数据
			case WHAT_REFRESH_ISSUE:
				// Drops any further queued issue-refresh messages, so several posts in a row yield
				// one request; requestIssueData's flag also guards against a request already in
				// flight.
				removeMessages(WHAT_REFRESH_ISSUE);
				requestIssueData();
				break;
			// 幻灯片数据
			case WHAT_REFRESH_FLASH:
				removeMessages(WHAT_REFRESH_FLASH);
				requestFlash();
				requestRoll();
				break;
			// 实时中奖信息
			case WHAT_ROLL:
				// With no winners, the ticker row is hidden, but the message still reschedules
				// itself below and checks again every 3 seconds.
				if (bonus != null && bonus.length > 0) {
					lotteryWinLayout.setVisibility(View.VISIBLE);
					// Trace with 2 entries: the ticks show entry 0 (index becomes 1), then entry 1
					// (index becomes 2). The next tick finds index 2 equal to the length, resets
					// it to 0 and shows nothing new, and the tick after that shows entry 0 again.
					if (cur_roll_index < bonus.length) {
						Bonus roll_item = bonus[cur_roll_index];
						// A null entry is skipped by advancing the index without changing the
						// text.
						if (roll_item != null) {
							mMarqueeTxt.next();
							// An entry without a game type advances the marquee and the index but
							// sets no text. It returns after scheduling its own next tick, so the
							// shared reschedule at the bottom is not reached and the loop is not
							// doubled.
							if (null == roll_item.getGameType()) {
								cur_roll_index += 1;
								mHandler.sendEmptyMessageDelayed(WHAT_ROLL, 3000);
								return;
							}
							
							String name = roll_item.getGameType().getShowName();
							// 竞彩足球、竞彩篮球的各玩法统一显示为总名称
							if (!StringUtil.isNullOrEmpty(name)) {
								// Any name containing the football or basketball label is cut down
								// to that label, so every sub-play shows under one name.
								if(name.contains("竞彩足球")){
									name = "竞彩足球";
								}else if(name.contains("竞彩篮球")){
									name = "竞彩篮球";
								}
							}
							// The amount is divided by 100 and formatted to two decimals, e.g.
							// 12345 becomes "123.45". The whole line is wrapped in a colored font
							// tag and rendered with Html.fromHtml.
							mMarqueeTxt.setText(Html.fromHtml("<font color='#ffdf00'>【" + name + "】" + StringUtil.phoneToShield(roll_item.getUserName()) + " 中奖" + StringUtil.formatDouble("#0.00", roll_item.getBonusMoney() / 100.0) + "元" + "</font>"));
						}
						// 游标后移
						cur_roll_index += 1;
					} else {
						cur_roll_index = 0;
					}
				} else {
					lotteryWinLayout.setVisibility(View.GONE);
				}
				// The ticker reschedules itself every 3 seconds until onDestroy clears the queue,
				// or until a new bonus reply removes and restarts it.
				mHandler.sendEmptyMessageDelayed(WHAT_ROLL, 3000);
				break;
			case WHAT_WELCOM_INDEX_IMAGE_URL:
				// 请求欢迎页主页图片地址
				requestWelcomIndexImageUrl();
				break;
			}
			// Also runs after the switch for every message code, including unknown ones.
			super.handleMessage(msg);
		}

		/**
		 * 请求奖期数据
		 */
		private void requestIssueData() {
			LogUtil.d(TAG, "requestIssueData()...");
			// 检测网络
			if (!checkNet(true)) {
				mIsPullRefreshing = false;
				mRefreshView.onRefreshComplete();
				closeProgressDialog();
				return;
			}
			if (mIsPullRefreshing) {
				return;
			}

			// Stays true until the AC_QUERY_ALL_AWARDS branch of onResult clears it. Refreshes in
			// the meantime are ignored.
			mIsPullRefreshing = true;
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The query covers GameType.getAllNotSport() and is sent under the key
			// "gameQueryMessage".
			params.put("gameQueryMessage", new GameQueryMessage(GameType.getAllNotSport()));
			AwardsManager manager = new AwardsManager();
			manager.send(LotteryActivity.this, null, AwardsManager.AC_QUERY_ALL_AWARDS, params);
		}

		/**
		 * 请求幻灯片数据
		 */
		private void requestFlash() {
			LogUtil.d(TAG, "requestFlash()...");
			// 检测网络
			if (checkNet(false)) {
				UserManager manager = new UserManager();
				manager.send(LotteryActivity.this, null, UserManager.AC_QUERY_FLASH, null);
			}
		}

		/**
		 * 请求实时中奖信息
		 */
		private void requestRoll() {
			LogUtil.d(TAG, "requestRoll()...");

			if (checkNet(false)) {
				UserManager manager = new UserManager();
				manager.send(LotteryActivity.this, null, UserManager.AC_Newest_Bonus_LIST, null);
			}
		}

		/**
		 * 请求欢迎页主页图片地址
		 */
		private void requestWelcomIndexImageUrl() {
			LogUtil.d(TAG, "requestWelcomIndexImageUrl()...");

			if (checkNet(false)) {
				UserManager manager = new UserManager();
				manager.send(LotteryActivity.this, null, UserManager.AC_WELCOM_INDEX_IMG_URL, null);
			}
		}

	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		LogUtil.d(TAG, "onPullDownToRefresh()...");
		// The issue query runs at once, and the ads plus ticker follow 1 second later through
		// WHAT_REFRESH_FLASH.
		mHandler.sendEmptyMessage(WHAT_REFRESH_ISSUE);
		mHandler.sendEmptyMessageDelayed(WHAT_REFRESH_FLASH, 1000);
	}

	private class NofityPersonalReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as -1, which is ignored like any value other than 1.
			int action = intent.getIntExtra("action", -1);
			LogUtil.d(TAG, "onReceive(), action: " + action);

			if (action == 1) {
				requestPassport();
			}
		}
	}

	private class LotteryAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Day-of-week value from DateUtil. The branches below compare it against fixed sets of
			// values to choose the draw-day badge.
			int week = DateUtil.getWeekDay();

			ViewHolder holder;
			View view = convertView;
			// Recycled rows reuse the ViewHolder stored in their tag; new rows are inflated and
			// get a fresh holder.
			if (view != null) {
				holder = (ViewHolder) view.getTag();
			} else {
				view = View.inflate(LotteryActivity.this, R.layout.lottery_item, null);
				holder = new ViewHolder();
				holder.layoutItem = (LinearLayout) view.findViewById(R.id.lottery_item_layout);
				holder.iconImg = (ImageView) view.findViewById(R.id.lottery_item_icon);
				holder.nameTxt = (TextView) view.findViewById(R.id.lottery_item_name);
				holder.descTxt = (TextView) view.findViewById(R.id.lottery_item_desc);
				holder.hotTxt = (TextView) view.findViewById(R.id.lottery_item_hot_txt);
				view.setTag(holder);
			}
			// Recycled rows keep state from the row they last showed, so the description is made
			// visible again and the badge hidden before each game type applies its own settings.
			holder.descTxt.setVisibility(View.VISIBLE);
			holder.hotTxt.setVisibility(View.GONE);

			final GameInfo gameInfo = mListData.get(position);
			GameType gameType = null;
			// Without a config, gameType stays null and the row falls through to the "more" branch
			// at the end.
			if (gameInfo.getConfig() != null) {
				gameType = gameInfo.getConfig().getGameType();
				holder.nameTxt.setText(gameType.getShowName());
			}

			String desc = gameInfo.getDesc();
			if (gameType == GameType.SSQ) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_ssq);
				// The string resource is the fallback tip; setText replaces it only when the
				// server description is non-empty.
				holder.descTxt.setText(R.string.lottery_tips_ssq);
				setText(holder.descTxt, desc);
				// On values 1, 3 and 5 the row shows the draw badge with no text; on other values
				// it shows the blue "hot" badge.
				if (week == 1 || week == 3 || week == 5) {
					holder.hotTxt.setVisibility(View.VISIBLE);
					holder.hotTxt.setText("");
					holder.hotTxt.setBackgroundResource(R.drawable.ic_kaijiang);
				} else {
					holder.hotTxt.setVisibility(View.VISIBLE);
					holder.hotTxt.setText(R.string.lottery_item_hot);
					holder.hotTxt.setBackgroundResource(R.drawable.ic_lottery_hot_blue);
				}
			} else if (gameType == GameType.GDD11) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_gd11x5);
				holder.descTxt.setText(R.string.lottery_tips_11x5);
				setText(holder.descTxt, desc);
				holder.hotTxt.setVisibility(View.VISIBLE);
				holder.hotTxt.setText(R.string.lottery_item_new_recommend);
				holder.hotTxt.setBackgroundResource(R.drawable.ic_lottery_hot_green);
			} else if (gameType == GameType.HBD11) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_hb11x5);
				holder.descTxt.setText(R.string.lottery_tips_11x5);
				setText(holder.descTxt, desc);
				holder.hotTxt.setVisibility(View.VISIBLE);
				holder.hotTxt.setText(R.string.lottery_item_new_recommend);
				holder.hotTxt.setBackgroundResource(R.drawable.ic_lottery_hot_green);
			} else if (gameType == GameType.C730) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_qlc);
				holder.descTxt.setText(R.string.lottery_tips_qlc);
				setText(holder.descTxt, desc);
				if (week == 2 || week == 4 || week == 6) {
					holder.hotTxt.setVisibility(View.VISIBLE);
					holder.hotTxt.setText("");
					holder.hotTxt.setBackgroundResource(R.drawable.ic_kaijiang);
				} else {
					holder.hotTxt.setVisibility(View.GONE);
				}
			} else if (gameType == GameType.SPORT_C355C122) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_dlt);
				double money = gameInfo.getTotalMoney();
				String str;
				// The pool is scaled by unit: 250000000 shows as "2.5" with the hundred-million
				// suffix, 56000 as "5.6" with the ten-thousand suffix, and 9000 as "9000.0" with
				// no suffix. Exactly 100000000 fails the first test and shows as "10000.0" with
				// the ten-thousand suffix.
				if (money > 100000000) {
					str = "奖池: ￥" + StringUtil.formatDouble("#0.0", money / 100000000) + "亿";
				} else if (money > 10000) {
					str = "奖池: ￥" + StringUtil.formatDouble("#0.0", money / 10000) + "万";
				} else {
					str = "奖池: ￥" + StringUtil.formatDouble("#0.0", money);
				}
				setText(holder.descTxt, str);
				if (week == 7 || week == 2 || week == 4) {
					holder.hotTxt.setVisibility(View.VISIBLE);
					holder.hotTxt.setText("");
					holder.hotTxt.setBackgroundResource(R.drawable.ic_kaijiang);
				} else {
					holder.hotTxt.setVisibility(View.GONE);
				}
			} else if (gameType == GameType.SPORT_PICK3) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_pl3);
				holder.descTxt.setText(R.string.lottery_tips_pl3);
				setText(holder.descTxt, desc);
			} else if (gameType == GameType.SPORT_PICK5) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_pl5);
				holder.descTxt.setText(R.string.lottery_tips_pl5);
				setText(holder.descTxt, desc);
			} else if (gameType == GameType.JCZQ || gameType == GameType.JCZQSPF) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_jczq);
				holder.descTxt.setText(R.string.lottery_tips_jczq);
				holder.hotTxt.setVisibility(View.VISIBLE);
				holder.hotTxt.setText(R.string.lottery_item_hot);
				holder.hotTxt.setBackgroundResource(R.drawable.ic_lottery_hot_red);
				String s = gameInfo.getDesc();
				// Only the part before the first '#' is shown. "A#B" shows "A", while "#B" gives
				// an empty first part and keeps the tip text.
				if (!StringUtil.isNullOrEmpty(s)) {
					String[] tmp = s.split("#");
					if (!StringUtil.isNullOrEmpty(tmp[0])) {
						holder.descTxt.setText(tmp[0]);
					}
				}
			} else if (gameType == GameType.JCLQHT || gameType == GameType.JCLQ) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_jclq);
				// The name is forced to the basketball label, replacing the type's own show name
				// for both basketball types.
				holder.nameTxt.setText("竞彩篮球");
				holder.descTxt.setText(R.string.lottery_tips_jclq);
				holder.hotTxt.setVisibility(View.VISIBLE);
				holder.hotTxt.setText(R.string.lottery_item_hot);
				holder.hotTxt.setBackgroundResource(R.drawable.ic_lottery_hot_red);
				String s = gameInfo.getDesc();
				if (!StringUtil.isNullOrEmpty(s)) {
					String[] tmp = s.split("#");
					if (!StringUtil.isNullOrEmpty(tmp[0])) {
						holder.descTxt.setText(tmp[0]);
					}
				}
			} else if (gameType == null) {
				holder.iconImg.setImageResource(R.drawable.lottery_item_icon_more);
				holder.nameTxt.setText(R.string.lottery_tips_more);
				holder.descTxt.setVisibility(View.GONE);
			}
			// A new listener is set on every bind, so a recycled row always opens the game it is
			// now showing.
			holder.layoutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (gameInfo.getConfig() == null) {
						return;
					}
					GameType gameType = gameInfo.getConfig().getGameType();
					LogUtil.d(TAG, "点击了： " + gameType.getShowName());
					Intent intent = new Intent();
					// Only JCZQ and JCLQ open the dedicated sport screens. JCZQSPF, JCLQHT and
					// every other type go to LotteryChoiceActivity, and all of them pass the
					// game's short name.
					if (gameType == GameType.JCZQ) {
						intent.setClass(LotteryActivity.this, SportFootballChoiceActivityNew.class);
						intent.putExtra("gameShortName", gameInfo.getConfig().getGameType().getShortName());
					} else if (gameType == GameType.JCLQ) {
						intent.setClass(LotteryActivity.this, SportBasketballChoiceActivityNew.class);
						intent.putExtra("gameShortName", gameInfo.getConfig().getGameType().getShortName());
					} else {
						intent.setClass(LotteryActivity.this, LotteryChoiceActivity.class);
						intent.putExtra("gameShortName", gameInfo.getConfig().getGameType().getShortName());
					}
					LotteryActivity.this.startActivity(intent);
				}
			});

			// A game marked as not on sale gets a disabled row, so taps do not fire the click
			// listener. The pause badge then overrides whatever badge was set above.
			if (gameInfo.isMarket()) {
				holder.layoutItem.setEnabled(true);
			} else {
				holder.layoutItem.setEnabled(false);
				holder.hotTxt.setVisibility(View.VISIBLE);
				holder.hotTxt.setText(R.string.lottery_item_pause);
				holder.hotTxt.setBackgroundResource(R.drawable.ic_lottery_hot_blue);
			}
			return view;
		}

		@Override
		public int getCount() {
			// Guards against a call before initData has created the list, which reports zero rows.
			if (mListData != null) {
				return mListData.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (mListData != null) {
				return mListData.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			if (mListData != null) {
				// The row id is simply the position.
				return position;
			}
			return 0;
		}

		private void setText(TextView textView, String text) {
			// Null or empty text leaves the view's current text, typically the tip set just
			// before.
			if (!StringUtil.isNullOrEmpty(text)) {
				textView.setText(text);
			}
		}

	}

	/**
	 * Caches the row's child views in the view's tag, so recycled rows skip the findViewById
	 * calls.
	 */
	private class ViewHolder {
		private LinearLayout layoutItem;
		private ImageView iconImg;
		private TextView nameTxt;
		private TextView descTxt;
		private TextView hotTxt;
		private LinearLayout layoutNone;
	}
}

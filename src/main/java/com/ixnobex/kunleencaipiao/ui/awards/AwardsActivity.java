/*
 * Shows one row per configured lottery game with its latest draw, filled in from a single query
 * for all games' awards. initData builds bare rows from GameInfoConfig, shows a progress dialog
 * and calls requestData, and pull-to-refresh calls requestData again. The result comes back
 * through onResult, which formats the total bonus and copies the issue, date and ball or sport
 * codes from each returned AwardMessage into the matching row of the shared mData list.
 * AwardsAdapter then draws mData, and tapping a row opens the football list, the basketball list
 * or the per-game draw list.
 */
package com.ixnobex.kunleencaipiao.ui.awards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.model.AwardsInfo;
import com.ixnobex.kunleencaipiao.model.BallInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.GameQueryMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.ui.base.TabBasicActivity;
import com.ixnobex.kunleencaipiao.ui.push.PushSettingsActivity;
import com.ixnobex.kunleencaipiao.ui.view.PullToRefreshListView;
import com.ixnobex.kunleencaipiao.update.activity.sport.AwardsSportBasketballListActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.AwardsSportFootballListActivityNew;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AwardsActivity extends TabBasicActivity implements PullToRefreshListView.PullToRefreshListViewListener, View.OnClickListener {

	private final static String TAG = "AwardsActivity";

	/**
	 * Set in requestData just before sending and cleared in onResult or when there is no network;
	 * while it is true, further requestData calls return at once, so overlapping pull refreshes do
	 * not send a second query.
	 */
	private boolean mIsPullRefreshing = false;

	private AwardsAdapter mAdapter;
	private PullToRefreshListView mListView;
	private TextView mHelpTv;
	private TextView mWinTotalMoneyTxt;

	/**
	 * Rows shared by the adapter, the click listener and onResult; it stays null if initData finds
	 * no entry with an icon, and getCount then reports zero rows.
	 */
	private List<AwardsInfo> mData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.awards);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.tab_awards);

		mHelpTv = (TextView) findViewById(R.id.title_help_tv);
		mHelpTv.setOnClickListener(this);
		mHelpTv.setVisibility(View.VISIBLE);

		mWinTotalMoneyTxt = (TextView) findViewById(R.id.awards_win_total_money_txt);
		// Shows "0" until onResult formats the real total.
		mWinTotalMoneyTxt.setText(Html.fromHtml(getString(R.string.awards_win_total_money, "0")));

		mListView = (PullToRefreshListView) findViewById(R.id.awards_listview);
		/**
		 * set page listview can pull
		 */
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setPullToRefreshListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				// Click positions are one ahead of mData indexes, so position 1 is mData index 0;
				// position 0 is also mapped to index 0 rather than going below zero.
				int index = position;
				if (index > 0) {
					index = index - 1;
				}
				AwardsInfo info = mData.get(index);
				if (info != null && info.getGameType() != null) {
					LogUtil.d(TAG, "you clicked " + info.getGameType().getShowName());
					// The two sport games have their own list screens; every other game opens
					// AwardsListActivity with its game number as the "gameId" extra.
					if (info.getGameType() == GameType.JCZQ) {
						// 足球
						Intent intent = new Intent(AwardsActivity.this, AwardsSportFootballListActivityNew.class);
						startActivity(intent);
					} else if (info.getGameType() == GameType.JCLQ) {
						// 篮球
						Intent intent = new Intent(AwardsActivity.this, AwardsSportBasketballListActivityNew.class);
						startActivity(intent);
					} else {
						int gameNumber = info.getGameType().getNumber();
						Intent intent = new Intent(AwardsActivity.this, AwardsListActivity.class);
						intent.putExtra("gameId", gameNumber);
						startActivity(intent);
					}
				}
			}
		});
		mAdapter = new AwardsAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * 发送请求
	 */
	private void requestData() {
		LogUtil.d(TAG, "requestData()...");
		// With no network the refresh spinner and the progress dialog are closed here, because
		// onResult will never run to close them.
		if (!checkNet(true)) {
			mIsPullRefreshing = false;
			mListView.stopRefresh();
			closeProgressDialog();
			return;
		}
		if (mIsPullRefreshing) {
			return;
		}
		mIsPullRefreshing = true;

		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		// The query lists only the non-sport game types; the reply arrives asynchronously in
		// onResult under AC_QUERY_ALL_AWARDS.
		GameQueryMessage message = new GameQueryMessage(GameType.getAllNotSport());
		requestParams.put("gameQueryMessage", message);
		new AwardsManager().send(this, null, AwardsManager.AC_QUERY_ALL_AWARDS, requestParams);
	}

	@Override
	protected void initData() {
		List<AwardsInfo> list = new ArrayList<AwardsInfo>();
		/**
		 * 从GameInfoConfig获取配置数据
		 */
		GameInfoConfig[] types = GameInfoConfig.values();
		for (GameInfoConfig type : types) {
			// Only entries with an icon (not -1) get a row, in enum order; each row holds just its
			// game type until onResult fills in the issue, date and codes.
			if (type.getGameIcon() != -1) {
				AwardsInfo info = new AwardsInfo(type.getGameType());
				list.add(info);
			}
		}

		if (list.size() > 0) {
			mData = list;
			mAdapter.notifyDataSetChanged();
		}
		showProgressDialog(R.string.is_loading);
		requestData();
	}

	@Override
	public void onRefresh() {
		requestData();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public boolean onResult(int requestCode, HashMap<String, Object> requestParams, Object resultObj) {
		// When the base class rejects the result, false is returned and nothing here runs.
		if (!super.onResult(requestCode, requestParams, resultObj)) {
			return false;
		}

		if (requestCode == AwardsManager.AC_QUERY_ALL_AWARDS) {
			LogUtil.d(TAG, "onResult()...");
			// The dialog, the spinner and the in-flight flag are reset before the response is
			// checked, so a failed reply still allows the next refresh.
			closeProgressDialog();
			mListView.stopRefresh();
			mIsPullRefreshing = false;

			AwardQueryListResponse response = (AwardQueryListResponse) resultObj;
			LogUtil.d(TAG, "response: " + response);

			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询奖期成功...");

				Long totalBonusMoney = response.getTotalBonusMoney();
				if (totalBonusMoney != null) {
					String moneyInfo = "";
					// The total counts units of 万 (ten thousand): 123456 gives "12亿3456万", 500
					// gives "500万", and 20000 gives "2亿0万".
					if (totalBonusMoney >= 10000) {
						moneyInfo = moneyInfo + totalBonusMoney / 10000 + "亿";
					}
					moneyInfo = moneyInfo + (totalBonusMoney % 10000) + "万";
					mWinTotalMoneyTxt.setText(Html.fromHtml(getString(R.string.awards_win_total_money, moneyInfo)));
				}

				AwardMessage[] messages = response.getAwardList();
				if (messages != null && messages.length > 0) {
					// Only the FY message sets this; if the reply has no FY message it stays false
					// and the FY row is removed below.
					boolean isMarket = false;
					// 填充各彩种的开奖信息
					for (AwardsInfo info : mData) {
						GameType type = info.getGameType();
						for (AwardMessage msg : messages) {

							// 判断是否有在市彩票
							if (msg.getGameType() == GameType.FY) {
								isMarket = msg.getIsMarket();
							}

							// Games with no GameInfoConfig entry have no row here.
							if (msg.getGameType() == null || GameInfoConfig.valueOf(msg.getGameType().getNumber()) == null) {
								continue;
							}
							// The message's game number is mapped through GameInfoConfig so that
							// the comparison uses the configured GameType.
							GameType sType = GameInfoConfig.valueOf(msg.getGameType().getNumber()).getGameType();

							if (StringUtil.equals(type.getShortName(), sType.getShortName())) {
								info.setIssue(msg.getIssueName());
								info.setDate(msg.getAwardTime());

								// Sport codes are stored as raw strings and only split when
								// getView draws the row.
								String awardCode = msg.getAwardCode();
								if (sType == GameType.JCZQ) {
									info.setSportFootballCode(awardCode);
									break;
								}
								if (sType == GameType.JCLQ) {
									info.setSportBasketballCode(awardCode);
									break;
								}
								if (!StringUtil.isNullOrEmpty(awardCode)) {
									List<BallInfo> balls = new ArrayList<BallInfo>();
									// Codes take the form "reds#blues": "01,02,03,04,05,06#07"
									// gives six red balls followed by one blue ball.
									String[] codeArr = awardCode.split("#");
									if (codeArr != null && codeArr.length > 0 && !StringUtil.isNullOrEmpty(codeArr[0])) {
										String[] codeRedArr = codeArr[0].split(",");
										for (String code : codeRedArr) {
											BallInfo ball = new BallInfo(code, R.drawable.awards_ball_red);
											balls.add(ball);
										}
									}
									if (codeArr != null && codeArr.length > 1 && !StringUtil.isNullOrEmpty(codeArr[1])) {
										String[] codeBlueArr = codeArr[1].split(",");
										for (String code : codeBlueArr) {
											BallInfo ball = new BallInfo(code, R.drawable.awards_ball_blue);
											balls.add(ball);
										}
									}
									// An empty parse leaves the row's earlier ball list in place.
									if (balls.size() > 0) {
										info.setBallList(balls);
									}
								}
								break;
							}
						}
					}
					// The FY row is dropped when the FY message did not mark it as on market, or
					// when no FY message came back.
					for (int i = 0; i < mData.size(); i++) {
						if (!isMarket && mData.get(i).getGameType() == GameType.FY) {
							mData.remove(i);
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			} else {
				LogUtil.d(TAG, "查询奖期失败...");
				// On failure the rows keep whatever they showed before.
				showToast(R.string.load_fail);
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_help_tv) {
			// 推送设置
			startActivity(new Intent(AwardsActivity.this, PushSettingsActivity.class));
		}
	}

	/**
	 * Reads the outer activity's mData directly, with no copy of its own, so notifyDataSetChanged
	 * must follow every change to that list.
	 */
	private class AwardsAdapter extends BaseAdapter {

		private Context mContext;

		public AwardsAdapter(Context context) {
			mContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				// A row view is inflated only when none is recycled; its view lookups are cached
				// in a ViewHolder stored as the view's tag.
				convertView = View.inflate(mContext, R.layout.awards_item, null);
				holder.gameLayout = (LinearLayout) convertView.findViewById(R.id.awards_ball_layout_number);
				holder.gameNameTxt = (TextView) convertView.findViewById(R.id.awards_game_name);
				holder.issueTxt = (TextView) convertView.findViewById(R.id.awards_issue);
				holder.dateTxt = (TextView) convertView.findViewById(R.id.awards_date);
				holder.oneBallTxt = (TextView) convertView.findViewById(R.id.awards_ball_one);
				holder.twoBallTxt = (TextView) convertView.findViewById(R.id.awards_ball_two);
				holder.threeBallTxt = (TextView) convertView.findViewById(R.id.awards_ball_three);
				holder.fourBallTxt = (TextView) convertView.findViewById(R.id.awards_ball_four);
				holder.fiveBallTxt = (TextView) convertView.findViewById(R.id.awards_ball_five);
				holder.sixBallTxt = (TextView) convertView.findViewById(R.id.awards_ball_six);
				holder.sevenBallTxt = (TextView) convertView.findViewById(R.id.awards_ball_seven);
				holder.sfLayout = (LinearLayout) convertView.findViewById(R.id.awards_ball_layout_sport_football);
				holder.sfCodeTxt = (TextView) convertView.findViewById(R.id.awards_ball_sf_txt);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Adapter positions have no header offset, unlike the positions passed to the click
			// listener.
			AwardsInfo info = mData.get(position);
			if (info != null) {
				holder.gameNameTxt.setText(info.getGameType().getShowName());

				if (!StringUtil.isNullOrEmpty(info.getIssue())) {
					holder.issueTxt.setText(getString(R.string.lottery_issue, info.getIssue()));
				} else {
					holder.issueTxt.setText("");
				}

				holder.dateTxt.setText(info.getDateStr());

				GameType gameType = info.getGameType();
				if (gameType == GameType.JCZQ) {
					// 足球
					holder.gameLayout.setVisibility(View.GONE);
					holder.sfLayout.setVisibility(View.VISIBLE);

					String code = info.getSportFootballCode();
					if (!StringUtil.isNullOrEmpty(code)) {
						// The football text format needs three comma-separated parts; they fill
						// the format string in the order they appear.
						String[] codeArr = code.split(",");
						holder.sfCodeTxt.setTextColor(getResources().getColor(R.color.white));
						holder.sfCodeTxt.setText(mContext.getString(R.string.awards_sport_football_show_txt, codeArr[0], codeArr[1], codeArr[2]));
					}
				} else if (gameType == GameType.JCLQ) {
					// 篮球
					holder.gameLayout.setVisibility(View.GONE);
					holder.sfLayout.setVisibility(View.VISIBLE);

					String code = info.getSportBasketballCode();
					if (!StringUtil.isNullOrEmpty(code)) {
						// 比分以全角冒号分隔, 显示时交换前后两部分
						String[] codeArr = code.split(",");
						holder.sfCodeTxt.setTextColor(getResources().getColor(R.color.black));
						String scoreRate = "";
						try {
							if (!StringUtil.isNull(codeArr[1])) {
								// "98：102" becomes "102:98"; without a full-width colon indexOf
								// returns -1, substring throws, and the catch leaves scoreRate
								// empty.
								int index = codeArr[1].indexOf("：");
								String num1 = codeArr[1].substring(0, index);
								String num2 = codeArr[1].substring(codeArr[1].indexOf("：") + 1, codeArr[1].length());
								scoreRate = num2 + ":" + num1;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The format takes the third part, then the swapped score, then the first
						// part.
						holder.sfCodeTxt.setText(mContext.getString(R.string.awards_sport_basketball_show_txt, codeArr[2], scoreRate, codeArr[0]));
					}
				} else {
					// 普通彩票
					holder.gameLayout.setVisibility(View.VISIBLE);
					holder.sfLayout.setVisibility(View.GONE);

					List<BallInfo> balls = info.getBallList();
					// Recycled holders may still show balls from another row, so all seven ball
					// slots are hidden and emptied before the new ones are set.
					clearBallTxt(holder);
					if (balls != null && balls.size() > 0) {
						// Balls fill the seven slots in list order; any ball past the seventh is
						// not shown.
						int index = 0;
						for (BallInfo ball : balls) {
							if (index == 0) {
								setBallTxt(holder.oneBallTxt, ball);
							} else if (index == 1) {
								setBallTxt(holder.twoBallTxt, ball);
							} else if (index == 2) {
								setBallTxt(holder.threeBallTxt, ball);
							} else if (index == 3) {
								setBallTxt(holder.fourBallTxt, ball);
							} else if (index == 4) {
								setBallTxt(holder.fiveBallTxt, ball);
							} else if (index == 5) {
								setBallTxt(holder.sixBallTxt, ball);
							} else if (index == 6) {
								setBallTxt(holder.sevenBallTxt, ball);
							}
							index++;
						}
					}
				}
			}
			return convertView;
		}

		/**
		 * The ball's background resource, red or blue as chosen in onResult, shows which part of
		 * the code the ball came from.
		 */
		private void setBallTxt(TextView text, BallInfo ball) {
			text.setVisibility(View.VISIBLE);
			text.setText(ball.getCode());
			text.setBackgroundResource(ball.getBackResId());
		}

		private void clearBallTxt(ViewHolder holder) {
			TextView[] texts = { holder.oneBallTxt, holder.twoBallTxt, holder.threeBallTxt, holder.fourBallTxt,
					holder.fiveBallTxt, holder.sixBallTxt, holder.sevenBallTxt };
			for (TextView text : texts) {
				text.setVisibility(View.GONE);
				text.setText("");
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
				// The row id is simply its position.
				return position;
			}
			return 0;
		}
	}

	/**
	 * Caches one row's views: seven ball slots for number games and a single text line for the
	 * sport games.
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
		private LinearLayout gameLayout;
		// 体育彩票布局
		private LinearLayout sfLayout;
		private TextView sfCodeTxt;
	}
}

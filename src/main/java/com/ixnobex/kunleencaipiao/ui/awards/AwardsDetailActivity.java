/*
 * Shows the details of one draw: the header comes from an AwardsInfo passed in the
 * EXTRA_AWARDS_INFO extra, and a WebView loads a page whose address is built from that game's
 * number and issue. initView wires up the views and a load-error handler, and initData then fills
 * the header, the balls and the page address. If the extra is absent, the header stays empty, no
 * page loads and the bet button is disabled. The bottom button opens LotteryChoiceActivity for the
 * game unless the EXTRA_GAME_HIDE_BET extra hides it, and the title OK button opens that game's
 * help.
 */
package com.ixnobex.kunleencaipiao.ui.awards;

import com.ixnobex.kunleencaipiao.logic.port.ServerSetting;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.AwardsInfo;
import com.ixnobex.kunleencaipiao.model.BallInfo;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.LotteryChoiceActivity;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.List;

public class AwardsDetailActivity extends BasicActivity implements View.OnClickListener {

	private final static String TAG = "AwardsDetailActivity";
	public final static String EXTRA_AWARDS_INFO = "awardsInfo";
	public final static String EXTRA_GAME_HIDE_BET = "hideBet";

	private final static String BLANK_URI = "about:blank";
	/**
	 * The _gameId_ and _issueName_ placeholders are replaced in initData.
	 */
	private final static String URI_PREFIX = ServerSetting.url("http://203.0.113.10:8010/findarardDetail.htm?gameId=_gameId_&issueName=_issueName_");

	/**
	 * Stays blank when no AwardsInfo extra arrives.
	 */
	private String mUri = BLANK_URI;

	private WebView mWebView;

	private AwardsInfo mAwardsInfo;

	private TextView mGameNameTxt;
	private TextView mIssueTxt;
	private TextView mDateTxt;
	private TextView mOneBallTxt;
	private TextView mTwoBallTxt;
	private TextView mThreeBallTxt;
	private TextView mFourBallTxt;
	private TextView mFiveBallTxt;
	private TextView mSixBallTxt;
	private TextView mSevenBallTxt;

	private LinearLayout mBottomLayout;
	private Button mBottomBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.awards_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(getString(R.string.awards_detail_title, ""));
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);

		mTitleOkBtn.setVisibility(View.VISIBLE);
		mTitleOkBtn.setOnClickListener(this);

		mGameNameTxt = (TextView) findViewById(R.id.awards_game_name);
		mIssueTxt = (TextView) findViewById(R.id.awards_issue);
		mDateTxt = (TextView) findViewById(R.id.awards_date);
		mOneBallTxt = (TextView) findViewById(R.id.awards_ball_one);
		mTwoBallTxt = (TextView) findViewById(R.id.awards_ball_two);
		mThreeBallTxt = (TextView) findViewById(R.id.awards_ball_three);
		mFourBallTxt = (TextView) findViewById(R.id.awards_ball_four);
		mFiveBallTxt = (TextView) findViewById(R.id.awards_ball_five);
		mSixBallTxt = (TextView) findViewById(R.id.awards_ball_six);
		mSevenBallTxt = (TextView) findViewById(R.id.awards_ball_seven);

		mWebView = (WebView) findViewById(R.id.awards_detail_webview);
		// After a load error the view is stopped, cleared and switched to about:blank, so the
		// failed page is not left on screen.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Handle the error
				LogUtil.d(TAG, "errorCode: " + errorCode);
				view.stopLoading();
				view.clearView();
				view.loadUrl(BLANK_URI);
			}
		});

		mBottomLayout = (LinearLayout) findViewById(R.id.awards_detail_bottom_layout);
		mBottomBtn = (Button) findViewById(R.id.awards_detail_confirm);
		mBottomBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mAwardsInfo = (AwardsInfo) getIntent().getSerializableExtra(EXTRA_AWARDS_INFO);

		if (mAwardsInfo != null) {
			mTitleTxt.setText(getString(R.string.awards_detail_title, mAwardsInfo.getGameType().getShowName()));
			mBottomBtn.setText(getString(R.string.awards_list_confirm, mAwardsInfo.getGameType().getShowName()));
			mGameNameTxt.setText(mAwardsInfo.getGameType().getShowName());
			mIssueTxt.setText(getString(R.string.lottery_issue, mAwardsInfo.getIssue()));
			mDateTxt.setText(mAwardsInfo.getDateStr());

			List<BallInfo> balls = mAwardsInfo.getBallList();
			if (balls != null && balls.size() > 0) {
				// Balls fill up to seven slots in list order; any ball past the seventh is not
				// shown.
				int index = 0;
				for (BallInfo ball : balls) {
					if (index == 0) {
						setBallTxt(mOneBallTxt, ball);
					} else if (index == 1) {
						setBallTxt(mTwoBallTxt, ball);
					} else if (index == 2) {
						setBallTxt(mThreeBallTxt, ball);
					} else if (index == 3) {
						setBallTxt(mFourBallTxt, ball);
					} else if (index == 4) {
						setBallTxt(mFiveBallTxt, ball);
					} else if (index == 5) {
						setBallTxt(mSixBallTxt, ball);
					} else if (index == 6) {
						setBallTxt(mSevenBallTxt, ball);
					}
					index++;
				}
			}

			String gameId = "" + mAwardsInfo.getGameType().getNumber();
			String issueName = mAwardsInfo.getIssue();
			// The placeholders contain no regex characters, so replaceAll acts as a literal
			// replace here; game 5 and issue "001" give gameId=5&issueName=001.
			mUri = URI_PREFIX.replaceAll("_gameId_", gameId).replace("_issueName_", issueName);
			LogUtil.d(TAG, "url: " + mUri);
			mWebView.loadUrl(mUri);
		} else {
			// With no draw to bet on, the button is disabled; it is still visible unless hideBet
			// is set.
			mBottomBtn.setEnabled(false);
		}

		// Defaults to false; when true, the whole bottom bar, including the bet button, is hidden.
		boolean hideBet = getIntent().getBooleanExtra(EXTRA_GAME_HIDE_BET, false);
		if (hideBet) {
			mBottomLayout.setVisibility(View.GONE);
		}

	}

	private void setBallTxt(TextView text, BallInfo ball) {
		text.setVisibility(View.VISIBLE);
		text.setText(ball.getCode());
		// White text is set so the code reads against the red or blue ball background.
		text.setTextColor(getResources().getColor(R.color.white));
		text.setBackgroundResource(ball.getBackResId());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.awards_detail_confirm) {
			if (mAwardsInfo != null && mAwardsInfo.getGameType() != null) {
				Intent intent = new Intent(AwardsDetailActivity.this, LotteryChoiceActivity.class);
				// The game is named to LotteryChoiceActivity by its short name, not by its number.
				intent.putExtra("gameShortName", mAwardsInfo.getGameType().getShortName());
				startActivity(intent);
			}
		} else if (id == R.id.title_back) {
			finish();

		} else if (id == R.id.title_ok) {

			if (mAwardsInfo != null && mAwardsInfo.getGameType() != null) {
				// Help is only opened when the draw's game type is known.
				SystemUtil.goGameHelpActivity(this, mAwardsInfo.getGameType());
			}
		}
	}
}

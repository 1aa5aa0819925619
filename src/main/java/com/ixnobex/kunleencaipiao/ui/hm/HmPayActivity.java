/*
 * Shows a read-only summary of one UniteDetailResponse passed in through the intent. initView
 * binds the title bar and views, then initData fills them from the response's plan and issue. The
 * back button in the title hides the soft keyboard and closes the screen.
 */
package com.ixnobex.kunleencaipiao.ui.hm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.HmPayAdapter;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailResponse;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.Date;

public class HmPayActivity extends BasicActivity  implements View.OnClickListener {
	private static final String TAG = "com.ixnobex.kunleencaipiao.ui.hm.HmPayActivity";
	/**
	 * Callers must put the UniteDetailResponse as a Serializable extra under this key.
	 */
	public static final String EXTRA_MSG = "UniteDetailResponse";
	
	private UniteDetailResponse mMsg;
	
	private ImageView mKindImg;    
	private TextView mKindTimeTv;
	private TextView mKindNameTv;
	private TextView mKindDateTv;
	private TextView mSchemeBetMoneyTv;
	private TextView mMultipleTv;
	private ListView mLv;
	
	private HmPayAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hm_pay);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.hm_pay_title);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		
		mKindImg = (ImageView) findViewById(R.id.hm_pay_kind_img);
		mKindTimeTv = (TextView) findViewById(R.id.hm_pay_kind_time_tv);
		mKindNameTv = (TextView) findViewById(R.id.hm_pay_kind_name_tv);
		mKindDateTv = (TextView) findViewById(R.id.hm_pay_kind_date_tv);
		mSchemeBetMoneyTv =  (TextView) findViewById(R.id.hm_pay_betmoney__tv);
		mMultipleTv = (TextView) findViewById(R.id.hm_pay_multiple_tv);
		mLv = (ListView) findViewById(R.id.hm_pay_lv);
	}
	
	@Override
	protected void initData() {	
		mMsg = (UniteDetailResponse) getIntent().getSerializableExtra(EXTRA_MSG);
			
		// Without the extra the views keep whatever the layout shows.
		if (mMsg != null) {
			int gameId = mMsg.getPlan().getGameId();
			// The same game id selects both the type, for the name, and the config, for the small
			// icon.
			GameType type = GameType.valueOf(gameId);
			GameInfoConfig config = GameInfoConfig.valueOf(gameId);
			mKindImg.setImageResource(config.getGameIconSmall());
			mKindNameTv.setText(type.getShowName());
			// A plan with no creation time shows the current time instead.
			String date = mMsg.getPlan().getCreateTime() != null? StringUtil.formatDate("yyyy-MM-dd HH:mm:ss", mMsg.getPlan().getCreateTime()) : StringUtil.formatDate("yyyy-MM-dd HH:mm:ss", new Date());
			mKindTimeTv.setText(date);
			mMultipleTv.setText(mMsg.getPlan().getBetNum().toString());
			mKindDateTv.setText(getString(R.string.lottery_issue, mMsg.getIssue().getIssueName()));
			// The amount is divided by 100 and shown with two decimals, so 1234 becomes 12.34
			// inside the rmb string; a null amount shows 0.00.
			int betMoney = mMsg.getPlan().getBetMoney() != null ? mMsg.getPlan().getBetMoney().intValue() : 0;
			mSchemeBetMoneyTv.setText(getString(R.string.rmb,StringUtil.formatDouble("#0.00", betMoney / 100.0)));
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// The keyboard is hidden before finishing so it does not stay open over the previous
			// screen.
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		}
	}
}

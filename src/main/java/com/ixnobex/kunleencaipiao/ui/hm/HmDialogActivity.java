/*
 * Shows a centred, dialog-sized list of games as buttons and, on a tap, opens the matching choice
 * screen and closes itself. initData builds the list from GameInfoConfig and attaches the adapter
 * to the ListView found in initView, so initView must have run first. The inner adapter reads the
 * shared mListData on every call and binds one button per game. Each button's click picks the
 * target activity from the game type and always passes startType 1 and the game's short name.
 */
package com.ixnobex.kunleencaipiao.ui.hm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.GameInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.LotteryChoiceActivity;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.util.LogUtil;

import java.util.ArrayList;

public class HmDialogActivity extends BasicActivity {
	protected static final String TAG = "HmDialogActivity";
	private ListView mListView;
	private ArrayList<GameInfo> mListData;
	private HmDialogAdapter mAdapter;
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hm_dialog_layout);
		super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();  
        WindowManager.LayoutParams params =getWindow().getAttributes();  
        // Shrinks the window to 80% of the screen width, so a 1080 px wide display gives an 864 px
        // wide dialog; the height is left as the layout sets it.
        params.width  = (int) (display.getWidth() * 0.8); 
        getWindow().setAttributes(params);     
		getWindow().setGravity(Gravity.CENTER);
		// setFinishOnTouchOutside only exists from API 11, so the call is guarded; on those
		// versions a tap outside the window no longer closes it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}
	}
	
	@Override
	protected void initView() {
		mListView = (ListView) findViewById(R.id.hm_dialog_layout_lv);
	}
	
	@Override
	protected void initData() {
		mListData = new ArrayList<GameInfo>();
		GameInfoConfig[] configs = GameInfoConfig.values();
		// Games are listed in enum declaration order, skipping any config whose icon is -1 and the
		// three configs named below.
		for (GameInfoConfig config : configs) {
			if (config.getGameIcon() != -1 &&
					config != GameInfoConfig.HB_GAME_11X5 && 
					config != GameInfoConfig.GAME_11X5 && 
					config != GameInfoConfig.FY) {
				mListData.add(new GameInfo(config));
			}
		}
		mAdapter = new HmDialogAdapter();
		mListView.setAdapter(mAdapter);
	}
	
	class HmDialogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public GameInfo getItem(int index) {
			return mListData.get(index);
		}

		@Override
		public long getItemId(int index) {
			// The position doubles as the id because the list is fixed once built.
			return index;
		}

		@Override
		public View getView(final int index, View v, ViewGroup parent) {
			ViewHolder holder;
			// Recycles row views; the inflated root of hm_dialog_item is itself the Button, so the
			// view is cast directly rather than searched.
			if (v == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(HmDialogActivity.this).inflate(R.layout.hm_dialog_item, null);
				holder.btn = (Button) v;
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			final GameInfo gameInfo = mListData.get(index);
			holder.btn.setText(gameInfo.getConfig().getGameType().getShowName());
			// The listener is replaced on every bind because a recycled button would otherwise
			// still launch the game of the row it showed before.
			holder.btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					GameType type = gameInfo.getConfig().getGameType();
					LogUtil.d(TAG, "点击了： " + type.getShowName());
					
					Intent intent = new Intent();
					// The two sport types get their own choice screens and every other game goes
					// to LotteryChoiceActivity; all three branches put the same extras.
					if (type == GameType.JCZQ) {
						intent.setClass(HmDialogActivity.this, SportFootballChoiceActivityNew.class);
						intent.putExtra("startType", 1);
						intent.putExtra("gameShortName", gameInfo.getConfig().getGameType().getShortName());
					} else if (type == GameType.JCLQ) {
						intent.setClass(HmDialogActivity.this, SportBasketballChoiceActivityNew.class);
						intent.putExtra("startType", 1);
						intent.putExtra("gameShortName", gameInfo.getConfig().getGameType().getShortName());
					} else {
						intent.setClass(HmDialogActivity.this, LotteryChoiceActivity.class);
						intent.putExtra("startType", 1);
						intent.putExtra("gameShortName", gameInfo.getConfig().getGameType().getShortName());
					}
					startActivity(intent);
					// Finishing after the start removes the dialog from the back stack, so back
					// from the choice screen skips it.
					finish();
				}
			});
			return v;
		}
		
		class ViewHolder {
			Button btn;
		}
	}
}

/*
 * Draws each saved bet as a row with its bet text and its numbers laid out as small coloured
 * balls. addData supplies the rows and setWinBall supplies the drawn numbers. While no draw is
 * set, the balls in the first game-type branch take their group colour; once a draw is set, only
 * numbers found in it are coloured and the rest stay grey. getView splits each bet's code string
 * into up to five number lists with SubStrUtil.sub and picks a layout by game type. addData must
 * run before the adapter is shown, since getCount reads the list.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.update.moudle.BallCodeArray;
import com.ixnobex.kunleencaipiao.update.moudle.BuyTogetherNumber;
import com.ixnobex.kunleencaipiao.update.utils.SubStrUtil;

import java.util.List;

//功能：号码篮子列表adapter
public class BuyTogetherNumberLotteryAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private List<BuyTogetherNumber> list;

	/**
	 * Drawn numbers, as red and blue arrays, that balls are matched against by string equality, so
	 * "7" and "07" do not match.
	 */
	private BallCodeArray winball;

	public BuyTogetherNumberLotteryAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		Log.d("position", "getCount: "+list.size());
		return list.size();
	}

	public void addData(List<BuyTogetherNumber> newsData) {
		this.list = newsData;
		this.notifyDataSetChanged();
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call instead of reusing convertView, so the balls added
		// below always start in an empty layout.
		convertView = inflater.inflate(R.layout.add_layout_number_lottery,
				null);
		LinearLayout layout = (LinearLayout) convertView
				.findViewById(R.id.item_buy_together_layout);
		TextView tv = (TextView) convertView
				.findViewById(R.id.item_buy_together_tv);

		BuyTogetherNumber vo = list.get(position);
		GameType type = vo.getType();
		String codedetails = vo.getCodedetails();
		tv.setText(vo.getBetMessage());

		// The result is read as at least five lists, A to E, any of which may be null or empty;
		// each list is checked before use.
		Object[] strs = SubStrUtil.sub(vo.getType(), codedetails);
		List<String> listA = (List<String>) strs[0];
		List<String> listB = (List<String>) strs[1];
		List<String> listC = (List<String>) strs[2];
		List<String> listD = (List<String>) strs[3];
		List<String> listE = (List<String>) strs[4];

		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER);
		// One set of params is shared by every ball and line image: wrap content, with a 10-pixel
		// gap on the right.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 10, 0);// left,top,right,bottom
		// These types draw lists A to D, each with its own colour. A and B are checked against the
		// red draw numbers, C and D against the blue ones. Types not listed in either branch get
		// only the bet text, with no balls.
		if (type == GameType.SSQ || type == GameType.SPORT_C355C122
				|| type == GameType.C730 || type == GameType.HBD11 || type == GameType.GDD11) {
			// 篮子红蓝球
			if (listA != null && listA.size() > 0) {
				// Each ball is a 20 by 20 pixel text view with white text. It starts grey and
				// turns green only if its number equals some entry of the red draw; while no draw
				// is set it is green at once.
				for (int i = 0; i < listA.size(); i++) {
					TextView textview = new TextView(context);
					textview.setWidth(20);
					textview.setHeight(20);
					textview.setTextColor(context.getResources().getColor(
							R.color.white));
					textview.setTextSize(14);
					textview.setGravity(Gravity.CENTER);
					textview.setBackgroundResource(R.drawable.shape_grey_ball);
					// 判断号码是否中奖
					if (winball != null) {
						String[] redBallArray = winball.redBallArray;
						// Every draw entry is compared and the loop never sets the ball back to
						// grey, so a number that appears twice in the draw still ends green.
						for (int j = 0; j < redBallArray.length; j++) {
							if (listA.get(i).equals(redBallArray[j])) {
								// 该号码是中奖号码
								textview.setBackgroundResource(R.drawable.shape_green_ball);
							}
						}

					} else {
						// 开奖结果未出
						textview.setBackgroundResource(R.drawable.shape_green_ball);
					}
					textview.setText(listA.get(i));
					textview.setLayoutParams(params);
					ll.addView(textview);
				}
			}

			// B is checked against the same red draw as A but coloured red; a separator bar goes
			// before it only when A drew at least one ball.
			if (listB != null && listB.size() > 0) {
				if (listA != null && listA.size() != 0) {
					View view = new View(context);
					// The bar is 10 pixels wide and -1 high, which is MATCH_PARENT, so it fills
					// the row's height.
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
							10, -1);
					params1.setMargins(0, 0, 10, 0);
					view.setLayoutParams(params1);
					view.setBackgroundResource(R.color.title_bg);
					ll.addView(view);
				}
				for (int i = 0; i < listB.size(); i++) {
					TextView textview = new TextView(context);
					textview.setWidth(20);
					textview.setHeight(20);
					textview.setTextColor(context.getResources().getColor(
							R.color.white));
					textview.setTextSize(14);
					textview.setGravity(Gravity.CENTER);
					textview.setBackgroundResource(R.drawable.shape_grey_ball);

					if (winball != null) {
						String[] redBallArray = winball.redBallArray;
						for (int j = 0; j < redBallArray.length; j++) {
							if (listB.get(i).equals(redBallArray[j])) {
								// 该号码是中奖号码
								textview.setBackgroundResource(R.drawable.shape_red_ball);
							}
						}

					} else {
						// 开奖结果未出
						textview.setBackgroundResource(R.drawable.shape_red_ball);
					}

					textview.setText(listB.get(i));
					textview.setLayoutParams(params);
					ll.addView(textview);
				}
			}

			// C and D always get their own separator bar, even when the lists before them were
			// empty, so a bet with only C numbers starts with a bar.
			if (listC != null && listC.size() > 0) {
				View view = new View(context);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
						10, -1);
				params1.setMargins(0, 0, 10, 0);
				view.setLayoutParams(params1);
				view.setBackgroundResource(R.color.yellow_ball);
				ll.addView(view);
				for (int i = 0; i < listC.size(); i++) {
					TextView textview = new TextView(context);
					textview.setWidth(20);
					textview.setHeight(20);
					textview.setTextColor(context.getResources().getColor(
							R.color.white));
					textview.setTextSize(14);
					textview.setGravity(Gravity.CENTER);
					textview.setBackgroundResource(R.drawable.shape_grey_ball);

					// C numbers are matched against the blue draw rather than the red one, and a
					// hit turns yellow.
					if (winball != null) {
						String[] blueBallArray = winball.blueBallArray;
						for (int j = 0; j < blueBallArray.length; j++) {
							if (listC.get(i).equals(blueBallArray[j])) {
								// 该号码是中奖号码
								textview.setBackgroundResource(R.drawable.shape_yellow_ball);
							}
						}

					} else {
						// 开奖结果未出
						textview.setBackgroundResource(R.drawable.shape_yellow_ball);
					}
					textview.setText(listC.get(i));
					textview.setLayoutParams(params);
					ll.addView(textview);
				}
			}

			if (listD != null && listD.size() > 0) {
				View view = new View(context);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
						10, -1);
				params1.setMargins(0, 0, 10, 0);
				view.setLayoutParams(params1);
				view.setBackgroundResource(R.color.item_bg);
				ll.addView(view);
				for (int i = 0; i < listD.size(); i++) {
					TextView textview = new TextView(context);
					textview.setWidth(20);
					textview.setHeight(20);
					textview.setTextColor(context.getResources().getColor(
							R.color.white));
					textview.setTextSize(14);
					textview.setGravity(Gravity.CENTER);
					textview.setBackgroundResource(R.drawable.shape_grey_ball);

					// D is also matched against the blue draw and a hit turns blue: with a blue
					// draw of {"07"}, a D ball "07" turns blue and "08" stays grey.
					if (winball != null) {
						String[] blueBallArray = winball.blueBallArray;
						for (int j = 0; j < blueBallArray.length; j++) {
							if (listD.get(i).equals(blueBallArray[j])) {
								// 该号码是中奖号码
								textview.setBackgroundResource(R.drawable.shape_blue_ball);
							}
						}

					} else {
						// 开奖结果未出
						textview.setBackgroundResource(R.drawable.shape_blue_ball);
					}

					textview.setText(listD.get(i));
					textview.setLayoutParams(params);
					ll.addView(textview);
				}
			}
			// The strip is added even when no group drew anything, leaving an empty strip under
			// the bet text.
			layout.addView(ll);
		} else if (type == GameType.SPORT_PICK3 || type == GameType.SPORT_PICK5
				|| type == GameType.D3) {
			// These types ignore the draw: every ball is red, and the groups appear in the order
			// B, D, A, C, E.
			if (listB != null && listB.size() > 0) {
				for (int i = 0; i < listB.size(); i++) {
					TextView textview = new TextView(context);
					textview.setWidth(20);
					textview.setHeight(20);
					textview.setTextColor(context.getResources().getColor(
							R.color.white));
					textview.setTextSize(14);
					textview.setGravity(Gravity.CENTER);
					textview.setBackgroundResource(R.drawable.shape_red_ball);
					textview.setText(listB.get(i));
					textview.setLayoutParams(params);
					ll.addView(textview);
				}
			}

			if (listD != null && listD.size() > 0) {
				// A line image goes before D, and before A, C and E below, whenever that list has
				// numbers, even if nothing was drawn before it.
				ImageView iv = new ImageView(context);
				iv.setImageResource(R.drawable.shape_lottery_result_red_line);
				iv.setLayoutParams(params);
				ll.addView(iv);
				for (int i = 0; i < listD.size(); i++) {
					TextView textview = new TextView(context);
					textview.setWidth(20);
					textview.setHeight(20);
					textview.setTextColor(context.getResources().getColor(
							R.color.white));
					textview.setTextSize(14);
					textview.setGravity(Gravity.CENTER);
					textview.setBackgroundResource(R.drawable.shape_red_ball);
					textview.setText(listD.get(i));
					textview.setLayoutParams(params);
					ll.addView(textview);
				}
			}

			if (listA != null && listA.size() > 0) {
				ImageView iv = new ImageView(context);
				iv.setImageResource(R.drawable.shape_lottery_result_red_line);
				iv.setLayoutParams(params);
				ll.addView(iv);
				for (int i = 0; i < listA.size(); i++) {
					TextView textview = new TextView(context);
					textview.setWidth(20);
					textview.setHeight(20);
					textview.setTextColor(context.getResources().getColor(
							R.color.white));
					textview.setTextSize(14);
					textview.setGravity(Gravity.CENTER);
					textview.setBackgroundResource(R.drawable.shape_red_ball);
					textview.setText(listA.get(i));
					textview.setLayoutParams(params);
					ll.addView(textview);
				}
			}

			if (listC != null && listC.size() > 0) {
				ImageView iv = new ImageView(context);
				iv.setImageResource(R.drawable.shape_lottery_result_red_line);
				iv.setLayoutParams(params);
				ll.addView(iv);
				for (int i = 0; i < listC.size(); i++) {
					TextView textview = new TextView(context);
					textview.setWidth(20);
					textview.setHeight(20);
					textview.setTextColor(context.getResources().getColor(
							R.color.white));
					textview.setTextSize(14);
					textview.setGravity(Gravity.CENTER);
					textview.setBackgroundResource(R.drawable.shape_red_ball);
					textview.setText(listC.get(i));
					textview.setLayoutParams(params);
					ll.addView(textview);
				}
			}

			// E is drawn only by this branch; the first branch never reads it.
			if (listE != null && listE.size() > 0) {
				ImageView iv = new ImageView(context);
				iv.setImageResource(R.drawable.shape_lottery_result_red_line);
				iv.setLayoutParams(params);
				ll.addView(iv);
				for (int i = 0; i < listE.size(); i++) {
					TextView textview = new TextView(context);
					textview.setWidth(20);
					textview.setHeight(20);
					textview.setTextColor(context.getResources().getColor(
							R.color.white));
					textview.setTextSize(14);
					textview.setGravity(Gravity.CENTER);
					textview.setBackgroundResource(R.drawable.shape_red_ball);
					textview.setText(listE.get(i));
					textview.setLayoutParams(params);
					ll.addView(textview);
				}
			}
			layout.addView(ll);
		}

		return convertView;
	}

	/**
	 * Stores the draw used by later getView calls; rows already on screen change only after the
	 * caller refreshes the list.
	 */
	public void setWinBall(BallCodeArray winball){
		this.winball = winball;
	}
}

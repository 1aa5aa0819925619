/*
 * Lets the player pick entries from six fixed cells and keeps a running count of picks, which is
 * pushed to the inherited calculateValue callback after every change. A click toggles a slot in
 * selects, choiceSelect restyles the cell and moves curentSelectCount by one, and the count is
 * reported through LotteryUtil.calculateZhu(2, count). resetAll, radomNumber and the restore from
 * fromBackList all rewrite the same state (selects, the count and the cell styles), so these must
 * stay in step. Views are bound lazily in onCreateViewLazy; until then the view fields and selects
 * are null.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

import java.util.ArrayList;
import java.util.List;

public class K3Fragment2Dif extends LazyFragment {

	@Bind(R.id.tv01)
	TextView tv01;
	@Bind(R.id.tv02)
	TextView tv02;
	@Bind(R.id.tv03)
	TextView tv03;
	@Bind(R.id.tv04)
	TextView tv04;
	@Bind(R.id.tv05)
	TextView tv05;
	@Bind(R.id.tv06)
	TextView tv06;

	/**
	 * Holds the same six TextViews in index order, so tvs.get(i) matches selects[i]; it is filled
	 * only once, in initDatas.
	 */
	private List<TextView> tvs = new ArrayList<>();

	/**
	 * Equals the number of true entries in selects as long as every toggle goes through
	 * choiceSelect; radomNumber sets it directly to 2.
	 */
	private int curentSelectCount = 0;
	private boolean selects[];

	/**
	 * Numbers to select again when the view is built, each compared against a cell's displayed
	 * text.
	 */
	private List<String> fromBackList = new ArrayList<>();

	public static K3Fragment2Dif newInstance(boolean lazyLoad) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
		K3Fragment2Dif fragment = new K3Fragment2Dif();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_k3_2dif);
		ButterKnife.bind(this, getContentView());
		initDatas();
	}

	private void initDatas() {
		tvs.add(tv01);
		tvs.add(tv02);
		tvs.add(tv03);
		tvs.add(tv04);
		tvs.add(tv05);
		tvs.add(tv06);
		// Index i of this array is the cell at tvs.get(i); the array must exist before
		// fromBackSelect reads its length.
		selects = new boolean[6];
		// Runs once per view creation, so a list passed to setFromBackList afterwards has no
		// effect until the view is rebuilt.
		fromBackSelect();
	}

	@OnClick(value = { R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04, R.id.tv05, R.id.tv06 })
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.tv01:
			// The flag is flipped before choiceSelect because choiceSelect reads the new value to
			// pick the style and to decide whether to add or subtract one.
			selects[0] = !selects[0];
			choiceSelect(0);
			// The count passed here is already updated: with two cells on, tapping a third gives
			// calculateZhu(2, 3) and 3.
			calculateValue.calculate(LotteryUtil.calculateZhu(2, curentSelectCount), curentSelectCount);
			break;
		case R.id.tv02:
			selects[1] = !selects[1];
			choiceSelect(1);
			calculateValue.calculate(LotteryUtil.calculateZhu(2, curentSelectCount), curentSelectCount);
			break;
		case R.id.tv03:
			selects[2] = !selects[2];
			choiceSelect(2);
			calculateValue.calculate(LotteryUtil.calculateZhu(2, curentSelectCount), curentSelectCount);
			break;
		case R.id.tv04:
			selects[3] = !selects[3];
			choiceSelect(3);
			calculateValue.calculate(LotteryUtil.calculateZhu(2, curentSelectCount), curentSelectCount);
			break;
		case R.id.tv05:
			selects[4] = !selects[4];
			choiceSelect(4);
			calculateValue.calculate(LotteryUtil.calculateZhu(2, curentSelectCount), curentSelectCount);
			break;
		case R.id.tv06:
			selects[5] = !selects[5];
			choiceSelect(5);
			calculateValue.calculate(LotteryUtil.calculateZhu(2, curentSelectCount), curentSelectCount);
			break;
		}
	}

	/**
	 * Applies the current value of selects[index] to one cell. Callers must toggle the flag first,
	 * because calling this twice for an unchanged flag moves the count twice.
	 */
	private void choiceSelect(int index) {
		if (index == 0) {
			if (selects[0] == true) {
				tv01.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv01.setTextColor(getResources().getColor(R.color.white));
				curentSelectCount++;
			} else {
				tv01.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv01.setTextColor(getResources().getColor(R.color.font_black_102));
				curentSelectCount--;
			}
		}

		if (index == 1) {
			if (selects[1] == true) {
				tv02.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv02.setTextColor(getResources().getColor(R.color.white));
				curentSelectCount++;
			} else {
				tv02.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv02.setTextColor(getResources().getColor(R.color.font_black_102));
				curentSelectCount--;
			}
		}

		if (index == 2) {
			if (selects[2] == true) {
				tv03.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv03.setTextColor(getResources().getColor(R.color.white));
				curentSelectCount++;
			} else {
				tv03.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv03.setTextColor(getResources().getColor(R.color.font_black_102));
				curentSelectCount--;
			}
		}

		if (index == 3) {
			if (selects[3] == true) {
				tv04.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv04.setTextColor(getResources().getColor(R.color.white));
				curentSelectCount++;
			} else {
				tv04.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv04.setTextColor(getResources().getColor(R.color.font_black_102));
				curentSelectCount--;
			}
		}

		if (index == 4) {
			if (selects[4] == true) {
				tv05.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv05.setTextColor(getResources().getColor(R.color.white));
				curentSelectCount++;
			} else {
				tv05.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv05.setTextColor(getResources().getColor(R.color.font_black_102));
				curentSelectCount--;
			}
		}

		if (index == 5) {
			if (selects[5] == true) {
				tv06.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv06.setTextColor(getResources().getColor(R.color.white));
				curentSelectCount++;
			} else {
				tv06.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv06.setTextColor(getResources().getColor(R.color.font_black_102));
				curentSelectCount--;
			}
		}
	}

	/**
	 * Puts every cell back to the unselected look, replaces all flags with false and reports zero
	 * to calculateValue.
	 */
	public void resetAll() {
		curentSelectCount = 0;

		tv01.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tv01.setTextColor(getResources().getColor(R.color.font_black_102));
		tv02.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tv02.setTextColor(getResources().getColor(R.color.font_black_102));
		tv03.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tv03.setTextColor(getResources().getColor(R.color.font_black_102));
		tv04.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tv04.setTextColor(getResources().getColor(R.color.font_black_102));
		tv05.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tv05.setTextColor(getResources().getColor(R.color.font_black_102));
		tv06.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tv06.setTextColor(getResources().getColor(R.color.font_black_102));

		selects = null;
		selects = new boolean[6];

		calculateValue.calculate(0, 0);
	}

	/**
	 * Picks a random pair. Draws are repeated by recursion until the first value is strictly below
	 * the second, so the two marked indices differ. For example, draws 3 and 1 are retried, while
	 * 1 and 3 mark tv02 and tv04.
	 */
	public void radomNumber() {
		resetAll();
		int radom01 = LotteryUtil.randomIndexOrNumber(1);
		int radom02 = LotteryUtil.randomIndexOrNumber(1);
		if (radom01 == radom02 || radom01 >= radom02) {
			radomNumber();
		} else {
			selects[radom01] = !selects[radom01];
			selects[radom02] = !selects[radom02];

			// Only selected cells are restyled, since resetAll has already given every cell the
			// unselected look.
			for (int i = 0; i < selects.length; i++) {
				if (selects[i] == true) {
					tvs.get(i).setBackgroundResource(R.drawable.bg_sport_pei_select);
					tvs.get(i).setTextColor(getResources().getColor(R.color.white));
				}
			}

			calculateValue.calculate(LotteryUtil.calculateZhu(2, 2), 2);
			// The count is set directly because the flags were flipped here without going through
			// choiceSelect.
			curentSelectCount = 2;
		}
	}

	/**
	 * Returns the selected positions as 1-based strings: flags true at indices 1 and 3 give ["2",
	 * "4"].
	 */
	public ArrayList<String> getSelectList() {
		ArrayList<String> select = new ArrayList<>();

		for (int i = 0; i < selects.length; i++) {
			if (selects[i] == true) {
				select.add(i + 1 + "");
			}
		}
		return select;
	}

	/**
	 * Always returns the six strings "1" through "6", whatever is selected.
	 */
	public ArrayList<String> getValueList() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 1; i <= 6; i++) {
			list.add(i + "");
		}
		return list;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Leaving the page wipes the picks. If the view was never created, resetAll hits null
		// fields, and the exception is caught and printed instead of propagating.
		if (!isVisibleToUser) {
			try {
				resetAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 返回已选数据
	 */
	private void fromBackSelect() {
		// For each cell, the first matching entry marks it and breaks, so duplicate entries cannot
		// count a cell twice. An empty list leaves every cell unselected and reports a count of
		// zero.
		for (int i = 0; i < selects.length; i++) {
			for (int j = 0; j < fromBackList.size(); j++) {
				String number = fromBackList.get(j);
				if (number.equals(tvs.get(i).getText().toString())) {
					selects[i] = true;
					choiceSelect(i);
					break;
				}
			}
		}
		calculateValue.calculate(LotteryUtil.calculateZhu(2, curentSelectCount), curentSelectCount);
	}

	public void setFromBackList(List<String> fromBackList) {
		// Stores the caller's list itself, not a copy. It must be set before the view is created
		// to be applied.
		this.fromBackList = fromBackList;
	}

}

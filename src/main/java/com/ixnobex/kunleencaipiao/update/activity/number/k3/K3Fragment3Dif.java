/*
 * Drives a pick screen for three different digits. A grid lists the 20 ascending combinations of
 * three distinct digits from 1 to 6, six toggle buttons pass the chosen digits to
 * adapter.matchNumber, and a separate toggle adds a label entry to the picks. Selection state is
 * split between this class (topSelects, topStrs, sameSelect) and the adapter's isSelect flags, and
 * getSelectList merges both. A list given to setFromBackList before the view is created is applied
 * once in initDatas, and every visibility change after the first resume clears all selections.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.adapter.K3Fragment3DifAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.K3FragmentAllModel;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

import java.util.ArrayList;
import java.util.List;

public class K3Fragment3Dif extends LazyFragment {

	@Bind(R.id.grid_view)
	MyGridView gv;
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
	@Bind(R.id.tv_3same)
	TextView tv3Same;

	private K3Fragment3DifAdapter adapter;

	/**
	 * Stays true until onResumeLazy runs, which keeps setUserVisibleHint from calling resetAll
	 * before the views and adapter are in place.
	 */
	private boolean firstLoad = true;

	/**
	 * Holds tv01..tv06 in that order, so index i lines up with topSelects[i] and digit i + 1.
	 */
	private List<TextView> tvs = new ArrayList<TextView>();
	private boolean[] topSelects;

	private boolean sameSelect = false; // 是否点击3 连号 按钮

	/**
	 * Holds the digits "1" to "6" of the switched-on top buttons in the order they were switched
	 * on.
	 */
	private List<String> topStrs = new ArrayList<>();

	/**
	 * The flag goes in the arguments bundle, which Android keeps when it recreates the fragment.
	 */
	public static K3Fragment3Dif newInstance(boolean lazyLoad) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
		K3Fragment3Dif fragment = new K3Fragment3Dif();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_k3_3dif);
		// Binding has to come before initDatas, which reads the bound text views and grid.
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
		topSelects = new boolean[6];
		// The adapter starts with no list and gets its 20 models from getData; fromBackSelect must
		// run after that so there are items to mark.
		adapter = new K3Fragment3DifAdapter(getActivity(), null,
				R.layout.item_k3_fragment_all, calculateValue);
		adapter.setFragment(this);
		adapter.addAll(getData());
		gv.setAdapter(adapter);
		fromBackSelect();
	}

	@OnClick({ R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04, R.id.tv05,
			R.id.tv06, R.id.tv_3same })
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.tv_3same:
			sameSelect = !sameSelect;
			adapter.setSameSelect(sameSelect);

			// sameSelect has already been flipped, so when the toggle is now on the count includes
			// the label entry: two grid picks plus the toggle give 3.
			int selectCount = getCurTopSelectCount();

			if (sameSelect) {
				tv3Same.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv3Same.setTextColor(getResources().getColor(R.color.white));
			} else {
				tv3Same.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv3Same.setTextColor(getResources().getColor(R.color.font_black_102));
			}

			calculateValue.calculate(selectCount, selectCount);

			break;
		case R.id.tv01:
			topSelects[0] = !topSelects[0];
			selectTopItem(0);
			break;
		case R.id.tv02:
			topSelects[1] = !topSelects[1];
			selectTopItem(1);
			break;
		case R.id.tv03:
			topSelects[2] = !topSelects[2];
			selectTopItem(2);
			break;
		case R.id.tv04:
			topSelects[3] = !topSelects[3];
			selectTopItem(3);
			break;
		case R.id.tv05:
			topSelects[4] = !topSelects[4];
			selectTopItem(4);
			break;
		case R.id.tv06:
			topSelects[5] = !topSelects[5];
			selectTopItem(5);
			break;

		default:
			break;
		}
	}

	private int getCurTopSelectCount() {
		int selectCount = getSelectList().size();
		return selectCount;
	}

	/** 重置都有项目 */
	public void resetTopAll() {
		for (int i = 0; i < tvs.size(); i++) {
			tvs.get(i).setBackgroundResource(R.drawable.bg_sport_pei_un_select);
			tvs.get(i).setTextColor(
					getResources().getColor(R.color.font_black_102));
		}
		// A fresh array replaces the old one, so every top toggle reads as off again; topStrs is
		// emptied to match.
		topSelects = null;
		topSelects = new boolean[6];
		topStrs.clear();
	}

	/** 重置 */
	public void resetAll() {
		tv3Same.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tv3Same.setTextColor(getResources().getColor(R.color.font_black_102));
		sameSelect = false;
		adapter.setSameSelect(sameSelect);

		resetTopAll();

		// Unlike resetTopAll, this also clears the adapter's grid selections.
		adapter.clearBottomDatas();
		topStrs.clear();
	}

	/** 头部选择 */
	private void selectTopItem(int pos) {
		switch (pos) {
		case 0:
			if (topSelects[0]) {
				tv01.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv01.setTextColor(getResources().getColor(R.color.white));
				// The digit is pos + 1, so tv01 at pos 0 adds "1"; the else branch removes that
				// same string.
				topStrs.add((pos + 1) + "");
			} else {
				tv01.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv01.setTextColor(getResources().getColor(R.color.font_black_102));
				topStrs.remove("1");
			}
			break;
		case 1:
			if (topSelects[1]) {
				tv02.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv02.setTextColor(getResources().getColor(R.color.white));
				topStrs.add((pos + 1) + "");

			} else {
				tv02.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv02.setTextColor(getResources().getColor(R.color.font_black_102));
				topStrs.remove("2");
			}
			break;
		case 2:
			if (topSelects[2]) {
				tv03.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv03.setTextColor(getResources().getColor(R.color.white));
				topStrs.add((pos + 1) + "");

			} else {
				tv03.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv03.setTextColor(getResources().getColor(R.color.font_black_102));
				topStrs.remove("3");
			}
			break;
		case 3:
			if (topSelects[3]) {
				tv04.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv04.setTextColor(getResources().getColor(R.color.white));
				topStrs.add((pos + 1) + "");

			} else {
				tv04.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv04.setTextColor(getResources().getColor(R.color.font_black_102));
				topStrs.remove("4");
			}
			break;
		case 4:
			if (topSelects[4]) {
				tv05.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv05.setTextColor(getResources().getColor(R.color.white));
				topStrs.add((pos + 1) + "");

			} else {
				tv05.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv05.setTextColor(getResources().getColor(R.color.font_black_102));
				topStrs.remove("5");
			}
			break;
		case 5:
			if (topSelects[5]) {
				tv06.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tv06.setTextColor(getResources().getColor(R.color.white));
				topStrs.add((pos + 1) + "");

			} else {
				tv06.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
				tv06.setTextColor(getResources().getColor(R.color.font_black_102));
				topStrs.remove("6");
			}
			break;
		}

		// Joins the digits in toggle order. For example, turning on tv03 and then tv01 gives "31",
		// and with no toggle on the string is empty.
		String str = "";
		for (int i = 0; i < topStrs.size(); i++) {
			str += topStrs.get(i);
		}

		adapter.matchNumber(str);
	}

	/** 得到所有的不同号码组合 */
	public List<String> getAllDifNumList() {
		List<String> list = new ArrayList<String>();

		int[] num = { 1, 2, 3, 4, 5, 6 };
		// The nested loops keep i < j < k, so each set of three distinct digits appears once in
		// ascending order: 20 values, from "123" and "124" up to "456".
		for (int i = 0; i < num.length - 2; i++) {
			for (int j = i + 1; j < num.length - 1; j++) {
				for (int k = j + 1; k < num.length; k++) {
					String value = num[i] + "" + num[j] + "" + num[k];
					list.add(value);
				}
			}
		}

		return list;
	}

	private List<K3FragmentAllModel> getData() {
		List<K3FragmentAllModel> list = new ArrayList<K3FragmentAllModel>();
		List<String> strList = getAllDifNumList();
		for (int i = 0; i < strList.size(); i++) {
			// Each three-digit string becomes an int, for example "135" becomes 135. getSelectList
			// and fromBackSelect turn it back into the same string.
			K3FragmentAllModel model = new K3FragmentAllModel(
					Integer.parseInt(strList.get(i)), " ");
			list.add(model);
		}
		return list;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// After the first resume, any change of visibility, whether shown or hidden, clears all
		// selections.
		if (!firstLoad) {
			resetAll();
		}
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		firstLoad = false;
	}

	/** 随机摇一注 */
	public void radomNumber(int allCount) {
		// resetAll turns sameSelect off, so the count checked below comes only from grid items.
		resetAll();
		for (int i = 0; i < allCount; i++) {
			// Each pass marks the adapter item at the index randomIndexOrNumber(2) returns. If the
			// same index comes back twice, fewer than allCount items end up selected.
			int random = LotteryUtil.randomIndexOrNumber(2);
			adapter.getItem(random).isSelect = true; // 随机
		}
		ArrayList<String> selectList = getSelectList();
		// When the count falls short, the whole draw starts again from a reset until exactly
		// allCount items are selected. Only then is the count sent to calculateValue and the grid
		// redrawn.
		if (selectList.size() != allCount) { // 如果随机之后 和总数不一样
			radomNumber(allCount);
		} else {
			calculateValue.calculate(allCount, allCount);
			adapter.notifyDataSetChanged();
		}
	}

	public ArrayList<String> getSelectList() {
		ArrayList<String> list = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).isSelect) {
				list.add(adapter.getItem(i).allValue + "");
			}
		}
		// The label entry is appended last and only while the tv_3same toggle is on, so the list
		// can hold one more entry than there are selected grid items.
		if (sameSelect) {
			list.add("三连号通选");
		}
		return list;
	}

	/** 得到所有的号码 */
	public ArrayList<String> getValueList() {
		ArrayList<String> list = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			list.add(adapter.getItem(i).allValue + "");
		}
		return list;
	}

	private List<String> fromBackList = new ArrayList<String>();

	/** 从投注记录返回的 */
	private void fromBackSelect() {
		// An item is selected when its value string equals any entry in fromBackList; entries that
		// match no item are ignored.
		for (int i = 0; i < adapter.getCount(); i++) {
			for (int j = 0; j < fromBackList.size(); j++) {
				if (fromBackList.get(j).equals(
						adapter.getItem(i).allValue + "")) {
					adapter.getItem(i).isSelect = true;
					break;
				}
			}
		}
		// performClick runs OnClick for tv_3same, which flips sameSelect from its initial false to
		// true and updates the button and count just as a tap would.
		if (fromBackList.contains("三连号通选")) {
			tv3Same.performClick();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Takes effect only if called before the view is created, since fromBackSelect reads this list
	 * once from initDatas; the list must not be null.
	 */
	public void setFromBackList(List<String> fromBackList) {
		this.fromBackList = fromBackList;
	}
}

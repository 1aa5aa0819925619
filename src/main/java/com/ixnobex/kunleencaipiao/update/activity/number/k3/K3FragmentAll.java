/*
 * Shows a grid of K3 options and four toggles (big, small, single and double) whose combined state
 * is passed to K3FragmentAllAdapter after each tap. onCreateViewLazy inflates the layout and binds
 * the views. It then builds the adapter from a string-array resource and preselects any values
 * handed in through setFromBackList. The selection lives in each model's isSelect flag, which
 * getSelectCount, getSelectList and radomNumber read straight from the adapter. Toggles, random
 * picks and resets report the resulting selected count through calculateValue.calculate. The
 * selection is wiped by resetAll whenever the fragment is hidden after its first lazy resume.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.adapter.K3FragmentAllAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.K3FragmentAllModel;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

import java.util.ArrayList;
import java.util.List;

public class K3FragmentAll extends LazyFragment {
	@Bind(R.id.grid_view) GridView gridView;
    @Bind(R.id.tv_big) TextView tvBig;
    @Bind(R.id.tv_big_value) TextView tvBidValue;
    @Bind(R.id.tv_small) TextView tvSmall;
    @Bind(R.id.tv_small_value) TextView tvSmallValue;
    @Bind(R.id.tv_single) TextView tvSingle;
    @Bind(R.id.tv_single_value) TextView tvSingleValue;
    @Bind(R.id.tv_double) TextView tvDouble;
    @Bind(R.id.tv_double_value) TextView tvDoubleValue;

    @Bind(R.id.layout_big) LinearLayout layoutBig;
    @Bind(R.id.layout_small) LinearLayout layoutSmall;
    @Bind(R.id.layout_single) LinearLayout layoutSingle;
    @Bind(R.id.layout_double) LinearLayout layoutDouble;

	private K3FragmentAllAdapter adapter;
	
	/**
	 * Big and small exclude each other, as do single and double. All four flags are passed
	 * together to adapter.selectCondition after every tap.
	 */
	private boolean bigSelect = false;
	private boolean smallSelect = false;
	private boolean doubleSelect = false; // 双
	private boolean singleSelect = false; // 单
	/**
	 * Stays true until the first onResumeLazy, so setUserVisibleHint skips resetAll while the
	 * fragment has not yet been lazily shown.
	 */
	private boolean firstLoad = true;
	/**
	 * Holds the values to preselect when the grid is first filled. Each entry is compared as a
	 * string against a model's allValue. setFromBackList has to be called before onCreateViewLazy
	 * runs initDatas for it to have any effect, and the list must not be null.
	 */
	private List<String> fromBackList = new ArrayList<String>();
	
	public static K3FragmentAll newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        K3FragmentAll fragment = new K3FragmentAll();
        fragment.setArguments(args);
        return fragment;
    }
	
	
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		// The content view must be set before ButterKnife.bind. Binding must finish before
		// initDatas, which hands gridView the adapter.
		setContentView(R.layout.fragment_k3_all);
		ButterKnife.bind(this, getContentView());
		initDatas();
	}
	
	@OnClick({R.id.layout_big, R.id.layout_small, R.id.layout_single, R.id.layout_double})
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.layout_big: // 大
			resetBigAndSmall();
			// A second tap on big turns it off; because the reset above has already greyed both
			// options, no highlight is drawn. Tapping big while small is on resets both, sets
			// bigSelect to true and smallSelect to false, and highlights only big.
			bigSelect = !bigSelect;
			smallSelect = false;
			if (bigSelect) {
				layoutBig.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tvBidValue.setTextColor(getResources().getColor(R.color.white));
				tvBig.setTextColor(getResources().getColor(R.color.white));
			}
			adapter.selectCondition(bigSelect, smallSelect, singleSelect, doubleSelect);
			// Counted after selectCondition, so it reflects the selection as the adapter left it.
			// The same count fills both calculate arguments, as it does in every case below.
			int selectedcount = getSelectCount();
			calculateValue.calculate(selectedcount, selectedcount);
			break;
		case R.id.layout_small: // 小
			resetBigAndSmall();
			smallSelect = !smallSelect;
			bigSelect = false;
			if (smallSelect) {
				layoutSmall.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tvSmallValue.setTextColor(getResources().getColor(R.color.white));
				tvSmall.setTextColor(getResources().getColor(R.color.white));
			}
			adapter.selectCondition(bigSelect, smallSelect, singleSelect, doubleSelect);
			calculateValue.calculate(getSelectCount(), getSelectCount());
            
			break;
		case R.id.layout_single: // 单
			resetSingleAndDouble();
			singleSelect = !singleSelect;
			doubleSelect = false;
			if (singleSelect) {
				layoutSingle.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tvSingleValue.setTextColor(getResources().getColor(R.color.white));
				tvSingle.setTextColor(getResources().getColor(R.color.white));
			}
			adapter.selectCondition(bigSelect, smallSelect, singleSelect, doubleSelect);
			calculateValue.calculate(getSelectCount(), getSelectCount());
            
			break;
		case R.id.layout_double: // 双
			resetSingleAndDouble();
			doubleSelect = !doubleSelect;
			singleSelect = false;
			if (doubleSelect) {
				layoutDouble.setBackgroundResource(R.drawable.bg_sport_pei_select);
				tvDoubleValue.setTextColor(getResources().getColor(R.color.white));
				tvDouble.setTextColor(getResources().getColor(R.color.white));
			}
			adapter.selectCondition(bigSelect, smallSelect, singleSelect, doubleSelect);
			calculateValue.calculate(getSelectCount(), getSelectCount());
            
			break;

		default:
			break;
		}
    }

	private int getSelectCount() {
		int count = 0;
		// Walks every adapter item and counts those with isSelect set; an empty adapter gives 0.
		for (int i = 0; i < adapter.getCount(); i++) {
			K3FragmentAllModel model = (K3FragmentAllModel) adapter.getItem(i);
			if (model.isSelect) {
				count++;
			}
		}
		return count;
	}
	
	// 初始化数据
	private void initDatas() {
		// The adapter is created with a null list and with calculateValue. Items are added only
		// after gridView holds the adapter and setK3Fragment has given it this fragment.
		adapter = new K3FragmentAllAdapter(getActivity(), null, R.layout.item_k3_fragment_all, calculateValue);
        gridView.setAdapter(adapter);
        adapter.setK3Fragment(this);
        adapter.addAll(getData());
        // Must follow addAll, because preselection can only mark models that are already in the
        // adapter.
        fromBackSelect();
	}
	
	// 组装数据
    private List<K3FragmentAllModel> getData() {
        List<K3FragmentAllModel> list = new ArrayList<>();
        String[] values = getResources().getStringArray(R.array.k3_all_value_price);
        for (int i = 0; i < values.length; i++) {
            // Option numbers start at 3. The first resource entry builds the model for 3, the
            // second the model for 4, and so on, each paired with its string from
            // k3_all_value_price.
            list.add(new K3FragmentAllModel(i + 3, values[i]));
        }
        return list;
    }
    
    /**
	 * 大与小互斥
	 */
	public void resetBigAndSmall() {
		layoutBig.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tvBidValue.setTextColor(getResources().getColor(R.color.font_black_153));
		tvBig.setTextColor(getResources().getColor(R.color.font_black_102));
		layoutSmall.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tvSmallValue.setTextColor(getResources().getColor(R.color.font_black_153));
		tvSmall.setTextColor(getResources().getColor(R.color.font_black_102));
		
	}
	
	/**
	 * 单 and 双
	 */
	public void resetSingleAndDouble() {
		layoutSingle.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tvSingleValue.setTextColor(getResources().getColor(R.color.font_black_153));
		tvSingle.setTextColor(getResources().getColor(R.color.font_black_102));
		layoutDouble.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
		tvDoubleValue.setTextColor(getResources().getColor(R.color.font_black_153));
		tvDouble.setTextColor(getResources().getColor(R.color.font_black_102));
	}
	
	/**
	 * 所有下面按钮重置
	 */
	public void resetBottomAll() {
		resetBigAndSmall();
		resetSingleAndDouble();
		bigSelect = false;
		smallSelect = false;
		singleSelect = false;
		doubleSelect = false;
	}
	
	/**
	 * 重置所有
	 */
	public void resetAll() {
		resetBottomAll();
		// After the toggles are cleared, the adapter's clearAllData runs and the grid redraws.
		// Then 0 is reported for both calculate arguments.
		adapter.clearAllData();
		adapter.notifyDataSetChanged();
		calculateValue.calculate(0, 0);
	}
	
	/**
	 * 机选
	 */
	public void radomNumber(int count) {
		// Starts from a full reset, so earlier selections never add to the random picks.
		resetAll();
		for (int i = 0; i < count; i++) {
			int select = LotteryUtil.randomIndexOrNumber(0);
			K3FragmentAllModel model = (K3FragmentAllModel) adapter.getItem(select);
			model.isSelect = true;
		}
		// 随机结果有重复时重新选
		if (getSelectList().size() != count) {
			radomNumber(count);
		} else {
			calculateValue.calculate(count, count);
			if (count == 1) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	public ArrayList<String> getSelectList() {
		ArrayList<String> list = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			K3FragmentAllModel model = (K3FragmentAllModel) adapter.getItem(i);
			if (model.isSelect) {
				// Each selected allValue is turned into its string form, the same form
				// fromBackSelect matches against. A list from here can therefore be fed back
				// through setFromBackList.
				list.add(model.allValue + "");
			}
		}
		return list;
	}
	
	public ArrayList<String> getValueList() {
		ArrayList<String> list = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			K3FragmentAllModel model = (K3FragmentAllModel) adapter.getItem(i);
			list.add(model.allValue + "");
		}
		return list;
	}
	
	/**
	 * 初始化时选中带回的号码
	 */
	private void fromBackSelect() {
		// A model is marked if its allValue string equals any entry in fromBackList. Duplicate
		// entries have no extra effect, and entries that match no model are ignored.
		for (int i = 0; i < adapter.getCount(); i++) {
			K3FragmentAllModel model = (K3FragmentAllModel) adapter.getItem(i);
			for (int j = 0; j < fromBackList.size(); j++) {
				if (fromBackList.get(j).equals(model.allValue + "")) {
					model.isSelect = true;
					break;
				}
			}
		}
		adapter.notifyDataSetChanged();
		// With nothing handed back there is no count to report, so calculate is skipped.
		if (fromBackList.size() != 0) {
			calculateValue.calculate(getSelectCount(), getSelectCount());
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hiding the fragment wipes its selection, but only after onResumeLazy has cleared
		// firstLoad. Hint changes before that leave the state alone.
		if (!isVisibleToUser && !firstLoad) {
			resetAll();
		}
	}
	
	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		// From here on, losing visibility triggers resetAll.
		firstLoad = false;
	}
	
	public void setFromBackList(List<String> fromBackList) {
		// Stores the given list reference without copying it. Preselection reads it once, in
		// initDatas.
		this.fromBackList = fromBackList;
	}
}

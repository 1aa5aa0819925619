/*
 * Drives a two-part pick over two grids of numbers, one adapter flagged as dan and one not, both
 * sharing the inherited calculateValue callback. The selection state lives in the adapters' item
 * models (isSelect, canClick), not in this fragment, which reads it back through getSelectListDan
 * and getSelectListTuo. JudgeRepeat stops both grids from taking the same number by blocking the
 * opposite cell. The restore in fromBackSelect runs once, when the view is built.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.update.adapter.K3FragmentDanAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.K3FragmentAllModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 2不同号胆拖
 */
public class K3Fragment2DifDan extends LazyFragment {

	@Bind(R.id.grid_dan)
	GridView gvDan;
	@Bind(R.id.gv_tuo)
	GridView gvTuo;

	private K3FragmentDanAdapter adapterDan;
	private K3FragmentDanAdapter adapterTuo;

	private List<String> fromBackDanList = new ArrayList<>();
	private List<String> fromBackTuoList = new ArrayList<>();

	public static K3Fragment2DifDan newInstance(boolean lazyLoad) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
		K3Fragment2DifDan fragment = new K3Fragment2DifDan();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_k3_2dif_dan);
		ButterKnife.bind(this, getContentView());
		initDatas();
	}

	private void initDatas() {
		// Both adapters start with no list and get six fresh models from getData, so their items
		// are separate objects at matching positions.
		adapterDan = new K3FragmentDanAdapter(getActivity(), null, R.layout.item_k3_fragment_all, calculateValue);
		gvDan.setAdapter(adapterDan);
		adapterDan.addAll(getData());
		adapterDan.setDan(true);
		adapterDan.setPlayType(UiPlayType.UI_JXK3_2DIF_DAN);

		adapterTuo = new K3FragmentDanAdapter(getActivity(), null, R.layout.item_k3_fragment_all, calculateValue);
		gvTuo.setAdapter(adapterTuo);
		adapterTuo.addAll(getData());
		adapterTuo.setDan(false);
		adapterTuo.setPlayType(UiPlayType.UI_JXK3_2DIF_DAN);

		fromBackSelect();
	}

	/**
	 * Builds a new list on each call; position i holds the model created with i + 1.
	 */
	private List<K3FragmentAllModel> getData() {
		List<K3FragmentAllModel> list = new ArrayList<K3FragmentAllModel>();
		for (int i = 1; i <= 6; i++) {
			K3FragmentAllModel modle = new K3FragmentAllModel(i, "");
			list.add(modle);
		}
		return list;
	}

	public void resetAll() {
		adapterDan.clearAllData();
		adapterTuo.clearAllData();
		calculateValue.calculate(0, 0);
	}

	/**
	 * Recomputes click permission at each position. If only the dan cell is selected, the tuo cell
	 * is blocked; if only the tuo cell is selected, the dan cell is blocked; when neither or both
	 * are selected, both stay clickable. Returns early if the adapters do not exist yet.
	 */
	public void JudgeRepeat() {
		if (adapterDan == null || adapterTuo == null) {
			return;
		}
		for (int i = 0; i < adapterDan.getCount(); i++) {
			if (adapterDan.getItem(i).isSelect == true && adapterTuo.getItem(i).isSelect == false) {
				adapterDan.getItem(i).canClick = true;
				adapterTuo.getItem(i).canClick = false;
			} else {
				adapterTuo.getItem(i).canClick = true;
			}
			if (adapterDan.getItem(i).isSelect == false && adapterTuo.getItem(i).isSelect == true) {
				adapterDan.getItem(i).canClick = false;
				adapterTuo.getItem(i).canClick = true;
			} else {
				adapterDan.getItem(i).canClick = true;
			}
		}
		// Both grids are refreshed so the new canClick values are drawn.
		adapterDan.notifyDataSetChanged();
		adapterTuo.notifyDataSetChanged();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 界面不可见时；数据清空
		if (!isVisibleToUser) {
			// Before onCreateViewLazy the adapters are null, so resetAll throws, and the catch
			// swallows the exception.
			try {
				resetAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects the allValue of each selected dan item as a string, in grid order.
	 */
	public ArrayList<String> getSelectListDan() {
		ArrayList<String> select = new ArrayList<>();

		for (int i = 0; i < adapterDan.getCount(); i++) {
			if (adapterDan.getItem(i).isSelect == true) {
				select.add(adapterDan.getItem(i).allValue + "");
			}
		}
		return select;
	}

	public ArrayList<String> getSelectListTuo() {
		ArrayList<String> select = new ArrayList<>();

		for (int i = 0; i < adapterTuo.getCount(); i++) {
			if (adapterTuo.getItem(i).isSelect == true) {
				select.add(adapterTuo.getItem(i).allValue + "");
			}
		}
		return select;
	}

	/**
	 * 选中被点击的
	 */
	private void fromBackSelect() {
		// 胆的赋值
		for (int i = 0; i < adapterDan.getCount(); i++) {
			for (int j = 0; j < fromBackDanList.size(); j++) {
				String number = fromBackDanList.get(j);
				// Entries are matched against allValue as text; the first match marks the item and
				// breaks out of the inner loop.
				if (number.equals("" + adapterDan.getItem(i).allValue)) {
					adapterDan.getItem(i).isSelect = true;
					break;
				}
			}
		}
		adapterDan.notifyDataSetChanged();

		// 拖的赋值
		for (int i = 0; i < adapterTuo.getCount(); i++) {
			for (int j = 0; j < fromBackTuoList.size(); j++) {
				String number = fromBackTuoList.get(j);
				if (number.equals("" + adapterTuo.getItem(i).allValue)) {
					adapterTuo.getItem(i).isSelect = true;
					break;
				}
			}
		}
		adapterTuo.notifyDataSetChanged();
		// 排除已经选择数据
		JudgeRepeat();
		calculateValue.calculate(getSelectListTuo().size(), getSelectListTuo().size());

	}

	/**
	 * Keeps both lists by reference. They are read only by fromBackSelect during view creation, so
	 * they must be set before that.
	 */
	public void setFromBackList(ArrayList<String> fromBackDanList, ArrayList<String> fromBackTuoList) {
		this.fromBackDanList = fromBackDanList;
		this.fromBackTuoList = fromBackTuoList;
	}

}

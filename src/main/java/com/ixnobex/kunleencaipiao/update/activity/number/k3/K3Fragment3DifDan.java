/*
 * Shows two grids of the digits 1 to 6, one for dan picks and one for tuo picks, each backed by
 * its own K3FragmentDanAdapter sharing calculateValue. JudgeRepeat keeps a digit from being chosen
 * in both grids by switching canClick for each index. fromBackSelect restores earlier picks given
 * through setFromBackList. Whenever the fragment becomes hidden, both grids are cleared and the
 * count is reset to zero.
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

public class K3Fragment3DifDan extends LazyFragment {

	private K3FragmentDanAdapter adapterDan;
    private K3FragmentDanAdapter adapterTuo;
    
	@Bind(R.id.grid_dan)
	GridView gvDan;
	@Bind(R.id.gv_tuo)
	GridView gvTuo;
	
	public static K3Fragment3DifDan newInstance(boolean lazyLoad){
		Bundle bundle = new Bundle();
		bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
		K3Fragment3DifDan fragment = new K3Fragment3DifDan();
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
	
	/**
	 * The two adapters differ only in setDan. getData is called once for each, so they hold
	 * separate model objects whose flags change independently.
	 */
	private void initDatas() {
		adapterDan = new K3FragmentDanAdapter(getActivity(), null, R.layout.item_k3_fragment_all, calculateValue);
		gvDan.setAdapter(adapterDan);
		adapterDan.addAll(getData());
		adapterDan.setDan(true);
		adapterDan.setPlayType(UiPlayType.UI_JXK3_3DIF_DAN);
		
		adapterTuo = new K3FragmentDanAdapter(getActivity(), null, R.layout.item_k3_fragment_all, calculateValue);
		gvTuo.setAdapter(adapterTuo);
		adapterTuo.addAll(getData());
		adapterTuo.setDan(false);
		adapterTuo.setPlayType(UiPlayType.UI_JXK3_3DIF_DAN);
		fromBackSelect();
	}
	
	private List<K3FragmentAllModel> getData(){
		List<K3FragmentAllModel> list = new ArrayList<>();
		// Builds six models with values 1 to 6, so index i of either adapter holds digit i + 1 and
		// JudgeRepeat can pair items by index.
		for(int i=1; i<=6; i++){
			K3FragmentAllModel model = new K3FragmentAllModel(i, "");
			list.add(model);
		}
		return list;
	}
	
	/** 重置 */
	public void resetAll(){
		adapterDan.clearAllData();
	    adapterTuo.clearAllData();
		// Sends zero as both arguments once both grids are empty.
		calculateValue.calculate(0, 0);
	}
	
	/** 检测胆拖不能双选 */
	public void JudgeRepeat(){
		if(adapterDan!=null && adapterTuo!=null){
			// For each index: picked in dan only makes the tuo cell unclickable, and picked in tuo
			// only makes the dan cell unclickable. Picked in neither or both leaves both cells
			// clickable, because each else branch resets whatever the opposite if did not set.
			for(int i=0; i<adapterDan.getCount(); i++){
				if(adapterDan.getItem(i).isSelect && !adapterTuo.getItem(i).isSelect ){
					adapterDan.getItem(i).canClick=true;
					adapterTuo.getItem(i).canClick=false;
				}else{
					adapterTuo.getItem(i).canClick = true;
				}
				
				if(!adapterDan.getItem(i).isSelect && adapterTuo.getItem(i).isSelect ){
					adapterDan.getItem(i).canClick=false;
					adapterTuo.getItem(i).canClick=true;
				}else{
					adapterDan.getItem(i).canClick = true;
				}
			}
			adapterDan.notifyDataSetChanged();
			adapterTuo.notifyDataSetChanged();
		}
	}
	
	/***************** 投注 start ****************/ 
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// resetAll can run before initDatas has created the adapters; the catch prints and
		// swallows that exception so hiding an unbuilt fragment does not crash.
		if(!isVisibleToUser){
			//底部重置
			try {
				resetAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public ArrayList<String> getSelectListDan(){
		ArrayList<String> selectList = new ArrayList<>();
		for(int i=0; i<adapterDan.getCount(); i++){
			if(adapterDan.getItem(i).isSelect){
				selectList.add(adapterDan.getItem(i).allValue+"");
			}
		}
		return selectList;
	}
	
	public ArrayList<String> getSelectListTuo(){
		ArrayList<String> selectList = new ArrayList<>();
		for(int i=0; i<adapterTuo.getCount(); i++){
			if(adapterTuo.getItem(i).isSelect){
				selectList.add(adapterTuo.getItem(i).allValue+"");
			}
		}
		return selectList;
	}
	
	private List<String> fromBackDanList = new ArrayList<String>(); // 从投注内容返回胆码
	private List<String> fromBackTuoList = new ArrayList<String>(); // 从投注内容返回拖码
	
	/**从投注内容返回的*/
	private void fromBackSelect(){
		for(int i=0; i<adapterDan.getCount(); i++){
			for(int j=0; j<fromBackDanList.size(); j++){
				// Items are matched by value string, so an entry such as "3" marks digit 3;
				// unmatched entries are ignored.
				if(fromBackDanList.get(j).equals(adapterDan.getItem(i).allValue+"")){
					adapterDan.getItem(i).isSelect = true;
					break;
				}
			}
		}
		adapterDan.notifyDataSetChanged();
		
		for(int i=0; i<adapterTuo.getCount(); i++){
			for(int j=0; j<fromBackTuoList.size(); j++){
				if(fromBackTuoList.get(j).equals(adapterTuo.getItem(i).allValue+"")){
					adapterTuo.getItem(i).isSelect = true;
					break;
				}
			}
		}
		adapterTuo.notifyDataSetChanged();
		// JudgeRepeat runs after both grids are restored, so canClick reflects the restored picks.
		JudgeRepeat();
		// Only the tuo selection count is passed, once for each argument.
		calculateValue.calculate(getSelectListTuo().size(), getSelectListTuo().size());
	}

	/**
	 * Must be called before the view is created, since fromBackSelect reads both lists once from
	 * initDatas; neither list may be null.
	 */
	public void setFromBackList(ArrayList<String> fromBackDanList ,ArrayList<String> fromBackTuoList) {
		this.fromBackDanList = fromBackDanList;
		this.fromBackTuoList = fromBackTuoList;
	}

}

/*
 * Grid adapter for cells that show a value and a price. A tap toggles a cell, and the helper
 * methods select whole groups by list position: the upper half, the lower half, even or odd
 * indices, or a half filtered by parity. Selection lives in the isSelect flags of mDatas. Each tap
 * calls resetBottomAll on the linked K3FragmentAll, refreshes the list, and reports the selected
 * count to the CalculateValue listener. The group selectors clear all flags first and refresh, but
 * do not call the listener. Groups are chosen by index, not by allValue, so the result depends on
 * the order of the list.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.activity.number.k3.K3FragmentAll;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.listener.CalculateValue;
import com.ixnobex.kunleencaipiao.update.moudle.K3FragmentAllModel;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;

import java.util.List;

public class K3FragmentAllAdapter extends CommonAdapter<K3FragmentAllModel> {
    private Context context;
    /**
     * Must be set through setK3Fragment before the first tap, because the click handler calls
     * resetBottomAll on it without a null check.
     */
    private K3FragmentAll fra;
    private CalculateValue ca;
    public K3FragmentAllAdapter(Context context, List<K3FragmentAllModel> datas, int layoutId, CalculateValue ca) {
        super(context, datas, layoutId);
        this.context = context;
        this.ca = ca;
    }

    public void setK3Fragment(K3FragmentAll fra) {
        this.fra = fra;
    }

    @Override
    public void convert(ViewHolder holder, final K3FragmentAllModel model, final int position) {
        TextView tv_all_value = holder.getView(R.id.tv_all_value);
        tv_all_value.setText(model.allValue+"");
        TextView tv_price = holder.getView(R.id.tv_price);
        tv_price.setText(model.priceMoney);
        LinearLayout ll_all_value = holder.getView(R.id.layout_all_value);
        if(model.isSelect) {
            ll_all_value.setBackgroundResource(R.drawable.bg_sport_pei_select);
            tv_price.setTextColor(context.getResources().getColor(R.color.white));
            tv_all_value.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            ll_all_value.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
            tv_price.setTextColor(context.getResources().getColor(R.color.font_black_153));
            tv_all_value.setTextColor(context.getResources().getColor(R.color.font_black_102));
        }
        ll_all_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles through the position captured at bind time. This reaches the same model
                // as the parameter only while the list is unchanged.
                mDatas.get(position).isSelect = !mDatas.get(position).isSelect;
                fra.resetBottomAll();
                notifyDataSetChanged();
                // Reports the same total twice, for example (4, 4) when four cells are selected.
                if(ca!=null) {
                    int selectCount = 0;
                    for (K3FragmentAllModel model : mDatas) {
                        if(model.isSelect) {
                            selectCount++;
                        }
                    }
                    ca.calculate(selectCount, selectCount);
                }
            }
        });
    }
    /**
     * Only clears the flags and does not refresh; each caller issues its own notifyDataSetChanged.
     */
    public void clearAllData(){
        for(K3FragmentAllModel model:mDatas){
            model.isSelect = false;
        }
    }

    /**
     * The upper half starts at size/2, so with an odd size the middle cell counts as big. With 5
     * cells, indices 2, 3 and 4 are selected.
     */
    public void selectBigValue(){
        clearAllData();
        for(int i=mDatas.size()/2;i<mDatas.size();i++){
            mDatas.get(i).isSelect = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Selects indices 0 to size/2 - 1, so with 5 cells only indices 0 and 1 are selected.
     */
    public void selectSmallValue(){
        clearAllData();
        for (int i=0;i<mDatas.size()/2;i++){
            mDatas.get(i).isSelect = true;
        }
        notifyDataSetChanged();
    }

    /**
     *
     * @param isSingle true selects the even positions, otherwise the odd positions
     */
    public void selectSingleValue(boolean isSingle){
        // Parity is by index, and index 0 counts as even. With 4 cells, isSingle true picks
        // indices 0 and 2, and false picks 1 and 3.
        clearAllData();
        for (int i=0;i<mDatas.size();i++){
            if(isSingle) {
                if(i%2==0) {
                    mDatas.get(i).isSelect = true;
                }
            } else{
                if(i%2!=0) {
                    mDatas.get(i).isSelect = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flags are tested in a fixed priority order. A half combined with a parity filters that half
     * by index. For example, 6 cells with isBig and isSingle scan indices 3 to 5 and select only
     * 4. isBig is tested before isSmall. A lone flag falls through to the single-group selectors,
     * and all flags false leaves nothing selected.
     */
    public void selectCondition(boolean isBig,boolean isSmall,boolean isSingle,boolean isDouble){
        clearAllData();
        if(isBig && isSingle) {
            for (int i=mDatas.size()/2;i<mDatas.size();i++) {
                if(i%2==0) {
                    mDatas.get(i).isSelect = true;
                }else {
                    mDatas.get(i).isSelect = false;
                }
            }
        } else if(isBig && isDouble) {
            for (int i=mDatas.size()/2;i<mDatas.size();i++) {
                if(i%2!=0) {
                    mDatas.get(i).isSelect = true;
                }else {
                    mDatas.get(i).isSelect = false;
                }
            }
        } else if(isSmall && isSingle) {
            for (int i=0;i<mDatas.size()/2;i++) {
                if(i%2==0) {
                    mDatas.get(i).isSelect = true;
                }else {
                    mDatas.get(i).isSelect = false;
                }
            }
        }else if(isSmall && isDouble) {
            for (int i=0;i<mDatas.size()/2;i++) {
                if(i%2!=0) {
                    mDatas.get(i).isSelect = true;
                }else {
                    mDatas.get(i).isSelect = false;
                }
            }
        }else if(isBig) {
            selectBigValue();
        }else if(isSmall) {
            selectSmallValue();
        }else if(isSingle) {
            selectSingleValue(true);
        }else if(isDouble) {
            selectSingleValue(false);
        }
        // The combined branches set flags without refreshing, so this refresh is what redraws
        // them.
        notifyDataSetChanged();
    }

}

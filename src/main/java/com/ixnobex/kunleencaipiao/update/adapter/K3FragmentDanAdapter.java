/*
 * Grid adapter for selectable number cells with two modes. With isDan set, a selected cell gets a
 * green background and the number of selections is capped by the play type; otherwise cells toggle
 * without a limit. A cell whose canClick is false cannot be toggled, and a tap on it only shows a
 * toast. After each tap the selected count goes to the CalculateValue listener, with -2 as the
 * first argument in dan mode, and the list is refreshed. clearAllData resets both selection and
 * clickability.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.listener.CalculateValue;
import com.ixnobex.kunleencaipiao.update.moudle.K3FragmentAllModel;
import com.ixnobex.kunleencaipiao.update.utils.T;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;

import java.util.List;

public class K3FragmentDanAdapter extends CommonAdapter<K3FragmentAllModel> {
    private CalculateValue ca;
    private boolean isDan;
    private boolean isDanView;
    private Context context;
    private UiPlayType playType;
    public K3FragmentDanAdapter(Context context, List<K3FragmentAllModel> datas, int layoutId, CalculateValue ca) {
        super(context, datas, layoutId);
        this.context = context;
        this.ca = ca;
    }

    public void setDan(boolean dan) {
        isDan = dan;
    }

    public void setPlayType(UiPlayType playType) {
        this.playType = playType;
    }

    @Override
    public void convert(ViewHolder holder, final K3FragmentAllModel model, int position) {
        TextView tv_price = holder.getView(R.id.tv_price);
        tv_price.setVisibility(View.GONE);
        TextView tv_all_value = holder.getView(R.id.tv_all_value);
        tv_all_value.setText(model.allValue+"");
        LinearLayout ll_all_value = holder.getView(R.id.layout_all_value);
        if(model.isSelect) {
            if(isDan) {
                ll_all_value.setBackgroundResource(R.drawable.bg_green_with_4_radius);
            }else {
                ll_all_value.setBackgroundResource(R.drawable.bg_sport_pei_select);
            }
            tv_all_value.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            ll_all_value.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
            tv_all_value.setTextColor(context.getResources().getColor(R.color.font_black_102));
        }
        ll_all_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model.canClick) {
                    model.isSelect = !model.isSelect;
                    if(isDan) {
                        int danCount = 0;
                        for(K3FragmentAllModel model1:mDatas) {
                            if(model1.isSelect) {
                                danCount++;
                            }
                        }
                        // The cell is toggled first, then the count is checked, and the toggle is
                        // undone if it goes over the cap. In UI_JXK3_3DIF_DAN a third selection is
                        // reverted with a toast; in UI_JXK3_2DIF_DAN a second one is. Other play
                        // types have no cap, and deselecting can never exceed a cap.
                        if(playType==UiPlayType.UI_JXK3_3DIF_DAN) {
                            if(danCount>2){
                                model.isSelect = !model.isSelect;
                                T.showShort(context, "胆码最多选择两个");
                            }
                        }else if(playType==UiPlayType.UI_JXK3_2DIF_DAN) {
                            if(danCount>1){
                                model.isSelect = !model.isSelect;
                                T.showShort(context, "胆码最多选择一个");
                            }
                        }
                    }
                } else {
                    T.showShort(context,"胆码和拖码不能重复");
                }
                // The listener runs even when a tap was rejected or reverted, so it always gets
                // the current count. For example, dan mode with one selected cell reports (-2, 1).
                if(ca!=null) {
                    int selectCount = 0;
                    for(K3FragmentAllModel model1:mDatas) {
                        if(model1.isSelect) {
                            selectCount++;
                        }
                    }
                    if(!isDan) {
                        ca.calculate(selectCount, selectCount);
                    }
                    else {
                        ca.calculate(-2, selectCount);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets canClick back to true on every model. Nothing in this adapter sets it to false.
     */
    public void clearAllData(){
        for(K3FragmentAllModel model:mDatas){
            model.isSelect = false;
            model.canClick = true;
        }
        notifyDataSetChanged();
    }
}

/*
 * Grid adapter for selectable number cells: each K3FragmentAllModel shows its allValue, and a tap
 * toggles its isSelect flag; the price label is hidden. Selection lives in the mDatas models, and
 * every row bind reports the number of selected cells to the CalculateValue listener, plus one
 * when sameSelect is set. matchNumber offers a second way to select. It takes a string of digits,
 * sorts them, builds matching patterns in generateMatchStrs, and rewrites isSelect on every cell
 * before refreshing.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.activity.number.k3.K3Fragment2SameSingle;
import com.ixnobex.kunleencaipiao.update.activity.number.k3.K3Fragment3Dif;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.listener.CalculateValue;
import com.ixnobex.kunleencaipiao.update.moudle.K3FragmentAllModel;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class K3Fragment3DifAdapter extends CommonAdapter<K3FragmentAllModel> {
    private CalculateValue ca;
    private Context context;
    /**
     * Set through setSameSelect; when true, one is added to the count reported from convert.
     */
    private boolean sameSelect;
    /**
     * Set through setFragment. Only the two fragment types tested in the click handler receive
     * resetTopAll; null or any other fragment skips that call.
     */
    private Fragment fra;
    public K3Fragment3DifAdapter(Context context, List<K3FragmentAllModel> datas, int layoutId, CalculateValue ca) {
        super(context, datas, layoutId);
        this.context = context;
        this.ca = ca;
    }

    public void setFragment(Fragment fra) {
        this.fra = fra;
    }

    @Override
    public void convert(ViewHolder holder, final K3FragmentAllModel model, int position) {
        TextView tv_price = holder.getView(R.id.tv_price);
        tv_price.setVisibility(View.GONE);
        TextView tv_all_value = holder.getView(R.id.tv_all_value);
        tv_all_value.setText(model.allValue+"");
        LinearLayout ll_all_value = holder.getView(R.id.layout_all_value);
        if(model.isSelect) {
            ll_all_value.setBackgroundResource(R.drawable.bg_sport_pei_select);
            tv_all_value.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            ll_all_value.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
            tv_all_value.setTextColor(context.getResources().getColor(R.color.font_black_102));
        }
        ll_all_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owning fragment's resetTopAll runs before this cell is toggled, so its
                // effects come first and the toggle is applied after them.
                if(fra instanceof K3Fragment3Dif) {
                    ((K3Fragment3Dif)fra).resetTopAll();
                }else if(fra instanceof K3Fragment2SameSingle) {
                    ((K3Fragment2SameSingle)fra).resetTopAll();
                }
                model.isSelect = !model.isSelect;
                // A full refresh rebinds every visible row, which also reruns the count and the
                // listener call below.
                notifyDataSetChanged();
            }
        });
        // The count is recomputed on every row bind, so one refresh of n visible rows calls
        // calculate n times with the same total. For example, 2 selected cells with sameSelect
        // true report (3, 3).
        if(ca != null) {
            int selectCount = 0;
            for (K3FragmentAllModel model2 : mDatas) {
                if(model2.isSelect) {
                    selectCount++;
                }
            }
            if(sameSelect) {
                selectCount++;
            }
            ca.calculate(selectCount, selectCount);
        }
    }
    private String sortStr = "";
    /**
     * Each character is parsed with Integer.parseInt, so a non-digit throws NumberFormatException.
     * An empty string leaves sortStr empty, which clears all selections. Input "312" becomes
     * sortStr "123".
     */
    public void matchNumber(String num) {
      sortStr = "";
      Integer[] numbers = new Integer[num.length()];
      for (int i = 0; i < num.length(); i++) {
          numbers[i] = Integer.parseInt(num.charAt(i) + "");
      }
      Arrays.sort(numbers);
      for (int i = 0; i < numbers.length; i++) {
          sortStr = sortStr + numbers[i];
      }
      generateMatchStrs();
    }

    private List<String> matchStrs = new ArrayList<>();
    private void generateMatchStrs() {
        matchStrs.clear();
        if(sortStr.length()==0) {
            clearBottomDatas();
            return;
        }
        // Three or more digits are matched exactly against three-digit combinations. "1234" yields
        // 123, 124, 134 and 234. Because the digits are sorted, every combination is ascending, so
        // a cell matches only if its allValue reads the same way.
        if(sortStr.length()>2) {
            // every three-digit combination of the sorted digits
            for (int i=0;i<sortStr.length()-2;i++) {
                for(int j=i+1;j<sortStr.length()-1;j++) {
                    for(int k=j+1;k<sortStr.length();k++) {
                        matchStrs.add(""+sortStr.charAt(i)+sortStr.charAt(j)+sortStr.charAt(k));
                    }
                }
            }
            matchStrsSelect();
        }else{
            // One or two digits are too few for a combination, so selection is by containment. "5"
            // selects values such as 145 and 456; "15" selects values containing both digits, such
            // as 145 and 156, but not 456.
            for (int i=0;i<mDatas.size();i++) {
                if(sortStr.length()==1) {
                    K3FragmentAllModel kmodel = mDatas.get(i);
                    if((""+kmodel.allValue).contains(sortStr)){
                        mDatas.get(i).isSelect = true;
                    }else {
                        mDatas.get(i).isSelect = false;
                    }
                }else if(sortStr.length()==2) {
                    if((""+mDatas.get(i).allValue).contains(""+sortStr.charAt(0)) && (""+mDatas.get(i).allValue).contains(""+sortStr.charAt(1))) {
                        mDatas.get(i).isSelect = true;
                    }else {
                        mDatas.get(i).isSelect = false;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
    /**
     * The inner loop sets false on each miss and breaks on the first hit, so a cell ends up
     * selected exactly when its value equals one of the combinations. Duplicate combinations, for
     * example from input "1123", do not change the result.
     */
    private void matchStrsSelect() {
        for (int i=0;i<mDatas.size();i++) {
            for(int j=0;j<matchStrs.size();j++) {
                if((""+mDatas.get(i).allValue).equals(matchStrs.get(j))) {
                    mDatas.get(i).isSelect = true;
                    break;
                }else {
                    mDatas.get(i).isSelect = false;
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Unselects every cell and refreshes; generateMatchStrs also comes here when the input is
     * empty.
     */
    public void clearBottomDatas(){
        for (K3FragmentAllModel model:mDatas){
            model.isSelect = false;
        }
        notifyDataSetChanged();
    }


    /**
     * Does not refresh; the new value only enters the count on the next bind.
     */
    public void setSameSelect(boolean sameSelect) {
        this.sameSelect = sameSelect;
    }
}

/*
 * Fills each row with the model's type, count and single amount as given, without any formatting.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.moudle.LotteryDetailMoudel;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;

import java.util.List;

public class LotteryDetailAdapter extends CommonAdapter<LotteryDetailMoudel> {

    public LotteryDetailAdapter(Context context, List<LotteryDetailMoudel> datas, int resId) {
        super(context, datas, resId);
    }

    @Override
    public void convert(ViewHolder holder, LotteryDetailMoudel moudel, int position) {
        // Each setText returns the holder, which is what lets the three bindings chain in one
        // statement.
        holder.setText(R.id.tv_jx, moudel.getType()).
                setText(R.id.tv_zjzs,moudel.getCount()).
                setText(R.id.tv_dzjj,moudel.getSingleSalery());
    }
}

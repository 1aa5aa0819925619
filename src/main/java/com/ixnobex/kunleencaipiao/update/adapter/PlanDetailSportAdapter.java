/*
 * Passes a context, row layout id and list of TestModel items straight to the shared RecyclerView
 * adapter base, and supplies an empty convert as the per-row binding step.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;

import com.ixnobex.kunleencaipiao.update.commom.CommonAdapterForRecycleView;
import com.ixnobex.kunleencaipiao.update.moudle.TestModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PlanDetailSportAdapter extends CommonAdapterForRecycleView<TestModel> {
    public PlanDetailSportAdapter(Context context, int layoutId, List<TestModel> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, TestModel model, int position) {

    }
}

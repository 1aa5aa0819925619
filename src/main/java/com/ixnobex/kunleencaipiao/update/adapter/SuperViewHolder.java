/*
 * Caches an item view's child views by resource id in a SparseArray: the first getView call for an
 * id searches itemView and stores the result, and later calls return the stored view.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 类说明：找到 itemView上所有控件的引用
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the caller assigns the result.
     */
    public <T extends View> T getView(int viewId){

        View view = views.get(viewId);

        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}

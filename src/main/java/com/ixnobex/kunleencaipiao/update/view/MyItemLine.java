/*
 * Sets the spacing around grid cells in a RecyclerView laid out by a GridLayoutManager. By default
 * each cell gets normalSpace on its left, right and bottom. The first item loses its top and side
 * space, the last item loses all space, and any other cell in span 0 loses its right space.
 * setSpace must be called before layout, because both values start at 0.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局的分割线
 */
public class MyItemLine extends RecyclerView.ItemDecoration {
    private int mSpace;
    private int normalSpace;
    private GridLayoutManager.LayoutParams lp;
    private static final String TAG = "MyItemLine";

    /**
     * @param normalSpace 正常的分割px
     * @param mSpace      另存的分割px
     */
    public void setSpace(int normalSpace, int mSpace) {
        this.normalSpace = normalSpace;
        this.mSpace = mSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // For example, with normalSpace 10, a cell in span 0 gets left 10, right 0 and bottom 10,
        // and a cell in any other span gets 10 on all three sides. The top is only set, to 0, for
        // the first and last items.
        int pos = parent.getChildAdapterPosition(view);
        outRect.left = normalSpace;
        outRect.right = normalSpace;
        outRect.bottom = normalSpace;
        //最后一项
        if (pos == parent.getAdapter().getItemCount()-1){
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
        }
        //是头部的话，顶部没有 边距
        if (pos == 0){
            outRect.top = 0;
            outRect.right = 0;
            outRect.left = 0;
        } else {
            // This cast needs the RecyclerView to use a GridLayoutManager, or it throws
            // ClassCastException.
            lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.getSpanIndex() ==0 ){
                outRect.right = 0;
            }
        }
    }
}

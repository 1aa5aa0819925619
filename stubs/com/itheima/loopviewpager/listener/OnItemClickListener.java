/*
 * Stand-in for the outside com.itheima.loopviewpager library (served by no registry): hears which
 * image of a LoopViewPager was tapped.
 */
package com.itheima.loopviewpager.listener;

import android.view.View;

public interface OnItemClickListener {

    /** {@code position} is the index of the tapped image in the list given to setImgData(). */
    void onItemClick(View view, int position);
}

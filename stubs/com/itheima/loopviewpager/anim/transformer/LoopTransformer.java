/*
 * Stand-in for the outside com.itheima.loopviewpager library (served by no registry): changes each
 * page of a LoopViewPager as it scrolls, like a ViewPager.PageTransformer.
 */
package com.itheima.loopviewpager.anim.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class LoopTransformer implements ViewPager.PageTransformer {

    /** {@code position} is the page's place from the centre: 0 shown, -1 one page left, 1 one right. */
    @Override
    public abstract void transformPage(View page, float position);
}

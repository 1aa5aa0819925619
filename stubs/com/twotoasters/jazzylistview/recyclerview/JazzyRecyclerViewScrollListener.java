/*
 * Stand-in for the outside com.twotoasters.jazzylistview library (served by no registry): a
 * RecyclerView scroll listener that, while the list scrolls, animates each row that newly comes into
 * view with the effect set by setTransitionEffect().
 */
package com.twotoasters.jazzylistview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.twotoasters.jazzylistview.JazzyEffect;

import java.util.HashSet;
import java.util.Set;

public class JazzyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private JazzyEffect effect;
    /** Adapter positions of the rows in view after the previous scroll step. */
    private Set<Integer> shown = new HashSet<Integer>();

    public void setTransitionEffect(JazzyEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Set<Integer> now = new HashSet<Integer>();
        boolean scrolling = dx != 0 || dy != 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            now.add(position);
            if (scrolling && effect != null && !shown.contains(position)) {
                effect.animateIn(child, dy > 0 || dx > 0);
            }
        }
        shown = now;
    }
}

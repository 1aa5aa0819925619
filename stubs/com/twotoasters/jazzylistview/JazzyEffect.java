/*
 * Stand-in for the outside com.twotoasters.jazzylistview library (served by no registry): how a row
 * that scrolls into view is animated (the type JazzyRecyclerViewScrollListener takes).
 */
package com.twotoasters.jazzylistview;

import android.view.View;

public interface JazzyEffect {

    /** Animates {@code item}, which has just come into view at the bottom (or at the top when scrolling up). */
    void animateIn(View item, boolean scrollingDown);
}

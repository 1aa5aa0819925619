/*
 * Stand-in for the outside com.twotoasters.jazzylistview library (served by no registry): a row that
 * comes into view grows from nothing to full size, so scrolling sends a wave through the list.
 */
package com.twotoasters.jazzylistview.effects;

import android.view.View;

import com.twotoasters.jazzylistview.JazzyEffect;

public class WaveEffect implements JazzyEffect {

    private static final int DURATION_MS = 300;

    @Override
    public void animateIn(View item, boolean scrollingDown) {
        item.animate().cancel();
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(scrollingDown ? 0f : item.getHeight());
        item.setScaleX(0f);
        item.setScaleY(0f);
        item.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start();
    }
}

/*
 * Wires SecondNumberLotterySSQPage to its layout: bind finds the ball container and assigns it to
 * the page's ballLayout field, and hooks the refresh button and the SSQ bet button to the page's
 * itemClick through debouncing listeners. unbind resets only ballLayout to null.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class SecondNumberLotterySSQPage$$ViewBinder<T extends com.ixnobex.kunleencaipiao.update.fragment.SecondNumberLotterySSQPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_lottery_ball_layout, "field 'ballLayout'");
    target.ballLayout = finder.castView(view, R.id.number_lottery_ball_layout, "field 'ballLayout'");
    view = finder.findRequiredView(source, R.id.number_lottery_refresh_num, "method 'itemClick'");
    // A debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a double tap does not redraw or bet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.number_lottery_ssq_bet_btn, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.itemClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ballLayout = null;
  }
}

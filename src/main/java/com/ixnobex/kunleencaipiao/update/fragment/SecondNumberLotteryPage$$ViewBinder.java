/*
 * Connects SecondNumberLotteryPage to its inflated layout: bind looks up the ball container and
 * stores it in the page's ballLayout field, then routes clicks on the refresh and bet buttons to
 * the page's itemClick through debouncing listeners. unbind clears only ballLayout and leaves the
 * click listeners on the views.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class SecondNumberLotteryPage$$ViewBinder<T extends com.ixnobex.kunleencaipiao.update.fragment.SecondNumberLotteryPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_lottery_ball_layout, "field 'ballLayout'");
    target.ballLayout = finder.castView(view, R.id.number_lottery_ball_layout, "field 'ballLayout'");
    view = finder.findRequiredView(source, R.id.number_lottery_refresh_num, "method 'itemClick'");
    // Both buttons share itemClick, which tells them apart by view id, so a new button only needs
    // its id handled there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.number_lottery_dlt_bet_btn, "method 'itemClick'");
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

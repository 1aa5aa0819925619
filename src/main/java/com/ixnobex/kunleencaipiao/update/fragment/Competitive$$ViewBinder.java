/*
 * Binds Competitive's list and swipe-refresh layout from the inflated view by id, failing at bind
 * time if either id is missing. unbind nulls both so the fragment releases them when its view is
 * destroyed.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

public class Competitive$$ViewBinder<T extends Competitive> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.competitive_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.competitive_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.high_swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.high_swipe, "field 'swipe'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.swipe = null;
  }
}

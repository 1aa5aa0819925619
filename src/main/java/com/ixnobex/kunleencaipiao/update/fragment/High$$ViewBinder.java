/*
 * Binds High's list view and swipe-refresh layout from source into its fields. Both are required,
 * so a missing id or wrong type fails at bind time. unbind nulls both, so handlers that run later
 * must check for null.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

public class High$$ViewBinder<T extends High> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.high_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.high_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.high_swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.high_swipe, "field 'swipe'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.swipe = null;
  }
}

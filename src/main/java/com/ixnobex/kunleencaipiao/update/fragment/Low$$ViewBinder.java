/*
 * Finds the list view and the swipe layout in the source view by resource id, casts each to its
 * field's type and stores it on the Low fragment; unbind sets both fields back to null.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

public class Low$$ViewBinder<T extends Low> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.low_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.low_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.high_swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.high_swipe, "field 'swipe'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.swipe = null;
  }
}

/*
 * Binds ScoreLiveFragment's web view and loading overlay by resource id, failing through
 * findRequiredView if either view is missing; unbind sets both fields back to null.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

public class ScoreLiveFragment$$ViewBinder<T extends ScoreLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = finder.castView(view, R.id.loading_layout, "field 'loadinglayout'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.loadinglayout = null;
  }
}

/*
 * Binds the fragment's list, empty-state text, empty-state layout and pull-to-refresh container
 * from the inflated layout into the fragment's fields, and clears those fields again on unbind.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

/**
 * Each view is looked up by id under source and then cast to the field's type before it is
 * assigned. The quoted string names the field in the lookup and cast calls.
 */
public class AccountHistoryFragment$$ViewBinder<T extends AccountHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'");
    target.tvNone = (TextView) finder.castView(view, R.id.tv_none, "field 'tvNone'");
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = (LinearLayout) finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tvNone = null;
    target.layoutNull = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Generated Butter Knife binder that looks up three required views, the title bar, the
 * RecyclerView and the SwipeRefreshLayout, casts each one into its field on the target, and sets
 * all three to null again in unbind.
 */
package com.ixnobex.kunleencaipiao.update.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

// Generated code from Butter Knife. Do not modify!
public class OpenAwardsFragment$$ViewBinder<T extends OpenAwardsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails the bind if its id is missing from the layout, so all three
    // views must be present.
    view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Setting the fields to null drops the fragment's references to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

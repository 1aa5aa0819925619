/*
 * Binds the activity's view pager and title indicator to views found by id in the given source,
 * and on unbind clears both fields after the parent binder has handled the inherited fields.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

public class AccountHistoryActivityNew$$ViewBinder<T extends com.ixnobex.kunleencaipiao.update.activity.AccountHistoryActivityNew> extends com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // This is a required lookup: the description string names the field in the error that is
    // raised if the id is not found.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.viewPager = null;
    target.indicator = null;
  }
}

/*
 * Generated Butter Knife binder. bind looks up the required cus_title_bar view in source, casts it
 * and stores it in titleBar, and unbind sets that field back to null.
 */
package com.ixnobex.kunleencaipiao.update.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

// Generated code from Butter Knife. Do not modify!
public class BuyTicketsFragment$$ViewBinder<T extends BuyTicketsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout has no cus_title_bar view.
    view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}

/*
 * Binds the record screen's list, swipe container and empty-state text to its fields by resource
 * id, after the base binder's own bindings. findRequiredView fails with the quoted field name when
 * an id is absent from the layout. unbind runs the base unbind and then sets the same three fields
 * back to null.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;
import com.ixnobex.kunleencaipiao.update.view.LoadListView;

public class AllBetRecordActivity$$ViewBinder<T extends AllBetRecordActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.recycle_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'");
    target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Once these fields are null, AllBetRecordActivity.doAfterSucess sees the null tvNone and
    // returns before it changes any view.
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.tvNone = null;
  }
}

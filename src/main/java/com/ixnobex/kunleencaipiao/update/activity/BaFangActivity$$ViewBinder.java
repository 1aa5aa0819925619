/*
 * Binds BaFangActivity's web view and its CustomSelectItem title bar by resource id, after the
 * base binder has run. findRequiredView fails, naming the field, when an id is missing. unbind
 * runs the base unbind and then sets both fields back to null.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

public class BaFangActivity$$ViewBinder<T extends BaFangActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
    target.titleBar = null;
  }
}

/*
 * Binds PaymentActivityNew's WebView field to the pay_webview view once the base binder has run,
 * and clears it again on unbind. There are no click bindings here; the activity sets its own
 * listeners.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class PaymentActivityNew$$ViewBinder<T extends PaymentActivityNew> extends BaseButterKnifActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.webView = finder.castView((View) finder.findRequiredView(source, R.id.pay_webview, "field 'webView'"), R.id.pay_webview, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.webView = null;
    }
}

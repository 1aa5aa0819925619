/*
 * Binds ModifyNickActivity's nickname input and submit button once the base binder's views are
 * set. The EditText is stored in edtModify, and the submit view gets a debouncing listener that
 * forwards to onClick; unbind clears the one field.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class ModifyNickActivity$$ViewBinder<T extends ModifyNickActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.edtModify = finder.castView((View) finder.findRequiredView(source, R.id.edt_modify, "field 'edtModify'"), R.id.edt_modify, "field 'edtModify'");
        View view;
        // The submit view is needed only for its listener, so it stays in a local. Debouncing
        // helps keep a double tap from submitting twice.
        view = finder.findRequiredView(source, R.id.tv_submit_nick, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.edtModify = null;
    }
}

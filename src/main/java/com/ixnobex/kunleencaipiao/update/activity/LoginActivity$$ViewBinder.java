/*
 * Binds LoginActivity's two input fields and its three tappable views to the activity once the
 * base binder has bound its own views. The two EditText fields are found by id, cast and stored.
 * The login, forget and register views are not kept; each gets a debouncing listener that forwards
 * to the activity's click method, which picks the action by view id. Unbind clears only the two
 * fields.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseButterKnifActivity$$ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the fields it owns are set before this subclass adds its
        // own.
        super.bind(finder, target, source);
        // findRequiredView fails with the quoted description when the id is missing, so the layout
        // must contain both edt_user_name and edt_pwd.
        target.edtUserName = finder.castView((View) finder.findRequiredView(source, R.id.edt_user_name, "field 'edtUserName'"), R.id.edt_user_name, "field 'edtUserName'");
        target.edtPwd = finder.castView((View) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_login, "method 'click'");
        // All three listeners call the same click method, and the view passed in lets it tell
        // login, forget and register apart. Debouncing drops rapid repeated taps, which helps keep
        // a double tap from starting login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_regist, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the three click views were held in a local, so no field refers
        // to them.
        super.unbind(target);
        target.edtUserName = null;
        target.edtPwd = null;
    }

}

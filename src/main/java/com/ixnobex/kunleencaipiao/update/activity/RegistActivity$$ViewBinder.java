/*
 * Wires the registration screen's views into a RegistActivity after the base binder has run. It
 * looks up each required view by id, casts it into the matching field, and routes clicks on the
 * verify countdown, the agreement link and the register button to target.click. unbind clears the
 * same six fields after the base unbind, so it should follow a matching bind.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class RegistActivity$$ViewBinder<T extends RegistActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so its fields are set before these. findRequiredView throws for
    // an absent id, so the layout must contain every id used here.
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.ct_verify, "field 'cTimerTv' and method 'click'");
    target.cTimerTv = (CountDownTimerTextView) finder.castView(view, R.id.ct_verify, "field 'cTimerTv'");
    // DebouncingOnClickListener filters rapid repeat taps, so a burst of taps on the countdown
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.edtUserName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_user_name, "field 'edtUserName'"), R.id.edt_user_name, "field 'edtUserName'");
    target.edtPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwdSure = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_pwd_sure, "field 'edtPwdSure'"), R.id.edt_pwd_sure, "field 'edtPwdSure'");
    target.edtVerify = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_verify, "field 'edtVerify'"), R.id.edt_verify, "field 'edtVerify'");
    view = (View) finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'click'");
    target.tvXieyi = (TextView) finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The register button only needs the click route, so no field holds it.
    view = (View) finder.findRequiredView(source, R.id.tv_regist, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's view references, and any use of them after unbind
    // would throw NullPointerException.
    target.cTimerTv = null;
    target.edtUserName = null;
    target.edtPwd = null;
    target.edtPwdSure = null;
    target.edtVerify = null;
    target.tvXieyi = null;
  }
}

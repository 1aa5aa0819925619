/*
 * Binds a SettingActivity's views. tvLogout, tvPush, tv_licence and tv_help become fields. Those
 * four, plus the comment, delete, contact and about entries, route clicks to target.click, where
 * the view id picks the action. unbind calls the base first and then nulls the four fields.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the field cast and the listener; the description string is used in
    // error messages if the view is absent or of the wrong type.
    view = (View) finder.findRequiredView(source, R.id.tv_log_out, "field 'tvLogout' and method 'click'");
    target.tvLogout = (TextView) finder.castView(view, R.id.tv_log_out, "field 'tvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'click'");
    target.tvPush = (TextView) finder.castView(view, R.id.tv_push, "field 'tvPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // tv_licence and tv_help are plain View fields, so no cast is needed and the listener is
    // attached through the field itself.
    target.tv_licence = (View) finder.findRequiredView(source, R.id.tv_licence, "field 'tv_licence' and method 'click'");
    target.tv_licence.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.tv_help = (View) finder.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'click'");
    target.tv_help.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // These four entries only need the click route, so no field holds them.
    view = (View) finder.findRequiredView(source, R.id.tv_comment, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_contact, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_about, "method 'click'");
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

    // Only the four fields are cleared; the listeners stay set on the views.
    target.tvLogout = null;
    target.tvPush = null;
    target.tv_licence = null;
    target.tv_help = null;
  }
}

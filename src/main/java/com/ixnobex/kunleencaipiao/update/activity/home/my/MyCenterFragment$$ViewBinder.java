/*
 * Connects the my-center layout to MyCenterFragment. bind stores the balance text view in its
 * field and sends clicks on the record, recharge, withdraw, red and mx items to the fragment's
 * click method. unbind clears that one field.
 */
package com.ixnobex.kunleencaipiao.update.activity.home.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class MyCenterFragment$$ViewBinder<T extends MyCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding with its description string. The
   * balance view is cast to the field's TextView type, and each debounced listener forwards only
   * the clicked view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_balance_value, "field 'tvBalanceValue'");
    target.tvBalanceValue = finder.castView(view, R.id.tv_balance_value, "field 'tvBalanceValue'");
    view = finder.findRequiredView(source, R.id.layout_all_record, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_recharge, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_withdraw, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_red, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_mx, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the text view field is cleared; the five listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvBalanceValue = null;
  }
}

/*
 * Connects the K3 result screen's layout to its fields and its click handler through ButterKnife.
 * bind runs the parent binder first. It then finds each view by resource id, casts it into the
 * matching field of the activity, and attaches a debouncing listener to seven buttons. All seven
 * listeners forward to the activity's single onClick(View), which tells the buttons apart by view
 * id. unbind clears the same fields after the parent's unbind, so the activity holds no references
 * to these views afterwards.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

/**
 * The type bound limits this binder to LotteryK3ResultActivity or a subclass, so the assignments
 * below compile against that activity's package-visible fields.
 */
public class LotteryK3ResultActivity$$ViewBinder<T extends LotteryK3ResultActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so the base activity's own views are bound before this class's
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted description when the id is not in the inflated
    // layout, so every id listed here must exist there. castView then converts the view to the
    // declared type of the field.
    view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lottery_result_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.lottery_result_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.lottery_result_rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.lottery_result_rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.lottery_result_input_qi, "field 'cEditQi'");
    target.cEditQi = finder.castView(view, R.id.lottery_result_input_qi, "field 'cEditQi'");
    view = finder.findRequiredView(source, R.id.lottery_result_input_bei, "field 'cEditBei'");
    target.cEditBei = finder.castView(view, R.id.lottery_result_input_bei, "field 'cEditBei'");
    view = finder.findRequiredView(source, R.id.lottery_result_bottom_txt, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.lottery_result_bottom_txt, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.lottery_result_money, "field 'money'");
    target.money = finder.castView(view, R.id.lottery_result_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.lottery_result_bottom_option_layout, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.lottery_result_bottom_option_layout, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.lottery_result_add_code_btn, "method 'onClick'");
    // The debouncing listener ignores clicks that follow too closely on one it has just handled. A
    // fast double tap on a plus or minus button therefore changes the count only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lottery_result_add_random_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lottery_result_reduce_qi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lottery_result_plus_qi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lottery_result_reduce_bei, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lottery_result_plus_bei, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lottery_result_open_options_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the nine view fields are set to null here; the click listeners attached in bind stay on
    // their views.
    target.titleBar = null;
    target.listView = null;
    target.rg = null;
    target.cEditQi = null;
    target.cEditBei = null;
    target.tvResult = null;
    target.tvPrice = null;
    target.money = null;
    target.layoutBottom = null;
  }
}

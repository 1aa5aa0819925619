/*
 * Wires the betting page's layout to its fields and its click handler. bind looks up each required
 * view in source, casts it into the matching field of target, and puts a debounced listener on the
 * three outcome items, the amount row and the confirm button, all routed to itemClick. unbind
 * clears only the fields, and the listeners stay on the views. bind must run after the layout
 * exists and before any field is read.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class FirstBallLotteryPage$$ViewBinder<T extends FirstBallLotteryPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is missing from source, and the quoted text names the
   * field or method in that error. castView fails the same way if the view's class does not match
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ball_lottery_item_host, "field 'itemHost' and method 'itemClick'");
    target.itemHost = finder.castView(view, R.id.ball_lottery_item_host, "field 'itemHost'");
    // A debounced listener ignores further clicks until the re-enable it posts to the main thread
    // has run, so a fast double tap on an item or the confirm button reaches itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ball_lottery_item_vs, "field 'itemVS' and method 'itemClick'");
    target.itemVS = finder.castView(view, R.id.ball_lottery_item_vs, "field 'itemVS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ball_lottery_item_guest, "field 'itemGuest' and method 'itemClick'");
    target.itemGuest = finder.castView(view, R.id.ball_lottery_item_guest, "field 'itemGuest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ball_lottery_tv_host_name, "field 'hostName'");
    target.hostName = finder.castView(view, R.id.ball_lottery_tv_host_name, "field 'hostName'");
    view = finder.findRequiredView(source, R.id.ball_lottery_tv_host_times, "field 'hostTimes'");
    target.hostTimes = finder.castView(view, R.id.ball_lottery_tv_host_times, "field 'hostTimes'");
    view = finder.findRequiredView(source, R.id.ball_lottery_tv_vs_name, "field 'vsName'");
    target.vsName = finder.castView(view, R.id.ball_lottery_tv_vs_name, "field 'vsName'");
    view = finder.findRequiredView(source, R.id.ball_lottery_tv_vs_times, "field 'vsTimes'");
    target.vsTimes = finder.castView(view, R.id.ball_lottery_tv_vs_times, "field 'vsTimes'");
    view = finder.findRequiredView(source, R.id.ball_lottery_tv_guest_name, "field 'guestName'");
    target.guestName = finder.castView(view, R.id.ball_lottery_tv_guest_name, "field 'guestName'");
    view = finder.findRequiredView(source, R.id.ball_lottery_tv_guest_times, "field 'guestTimes'");
    target.guestTimes = finder.castView(view, R.id.ball_lottery_tv_guest_times, "field 'guestTimes'");
    view = finder.findRequiredView(source, R.id.ball_lottery_money_layout, "field 'moneyLayout' and method 'itemClick'");
    target.moneyLayout = finder.castView(view, R.id.ball_lottery_money_layout, "field 'moneyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ball_lottery_money_tv, "field 'moneyTV'");
    target.moneyTV = finder.castView(view, R.id.ball_lottery_money_tv, "field 'moneyTV'");
    view = finder.findRequiredView(source, R.id.ball_lottery_money_arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.ball_lottery_money_arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.tv_jiangjin, "field 'tvJiangjin'");
    target.tvJiangjin = finder.castView(view, R.id.tv_jiangjin, "field 'tvJiangjin'");
    // The confirm button has no field, so only its click listener is set up and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ball_lottery_new_confirm_btn, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the target drop its view references. After this, any code reading
   * these fields on target gets null and must check for it.
   */
  @Override public void unbind(T target) {
    target.itemHost = null;
    target.itemVS = null;
    target.itemGuest = null;
    target.hostName = null;
    target.hostTimes = null;
    target.vsName = null;
    target.vsTimes = null;
    target.guestName = null;
    target.guestTimes = null;
    target.moneyLayout = null;
    target.moneyTV = null;
    target.arrow = null;
    target.tvJiangjin = null;
  }
}

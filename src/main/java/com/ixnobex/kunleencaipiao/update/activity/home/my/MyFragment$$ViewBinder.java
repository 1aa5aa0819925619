/*
 * Fills MyFragment's view fields from an inflated layout and routes taps on nine views to its
 * single click(View) handler. bind runs each time the view is created, and unbind clears the same
 * fields when the view goes away. Each view is found by id in source through the finder. Typed
 * fields go through castView, while plain View fields take the found view as is. The stored fields
 * must match the @Bind fields in MyFragment, and the clickable ids must match the cases in its
 * click switch.
 */
package com.ixnobex.kunleencaipiao.update.activity.home.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that failure, so a layout that drops any of these ids breaks binding instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    // castView converts the found view to the declared type of tvNickName, so the view with this
    // id must be a TextView in the layout.
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_banlance_money, "field 'tvBanlanceMoney'");
    target.tvBanlanceMoney = finder.castView(view, R.id.tv_banlance_money, "field 'tvBanlanceMoney'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_not_fill, "field 'tvNotFill'");
    target.tvNotFill = finder.castView(view, R.id.tv_not_fill, "field 'tvNotFill'");
    view = finder.findRequiredView(source, R.id.ll_caipiao, "field 'll_caipiao'");
    target.ll_caipiao = view;
    view = finder.findRequiredView(source, R.id.ll_money, "field 'll_money'");
    target.ll_money = view;
    // These four layout rows are both stored in fields and made clickable, which is why their
    // descriptions name a field and a method.
    view = finder.findRequiredView(source, R.id.layout_recharge, "field 'layout_recharge' and method 'click'");
    target.layout_recharge = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap does not open the
    // same screen twice. It passes the tapped view on so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_withdraw, "field 'layout_withdraw' and method 'click'");
    target.layout_withdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account, "field 'layout_account' and method 'click'");
    target.layout_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_red_ball, "field 'layout_red_ball' and method 'click'");
    target.layout_red_ball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    // Field names and ids are offset here: line1 takes R.id.line and line takes R.id.line3.
    // MyFragment's @Bind annotations use the same pairs, so both must change together.
    view = finder.findRequiredView(source, R.id.line, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line1, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line'");
    target.line = view;
    // The last five ids only get click listeners and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.tv_all_bet, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_personal_info, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_qq, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_win_bet, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_bet, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears every field set in bind so the fragment stops holding the old view tree. The click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvNickName = null;
    target.tvBanlanceMoney = null;
    target.swipeRefreshLayout = null;
    target.titleBar = null;
    target.tvNotFill = null;
    target.ll_caipiao = null;
    target.ll_money = null;
    target.layout_recharge = null;
    target.layout_withdraw = null;
    target.layout_account = null;
    target.layout_red_ball = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line = null;
  }
}

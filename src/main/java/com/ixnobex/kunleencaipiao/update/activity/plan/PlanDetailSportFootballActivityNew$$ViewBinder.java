/*
 * Wires the football plan-detail screen's views to its fields and click handler. bind first lets
 * the base binder attach its own views, then looks up each layout id under the given source and
 * casts it to the target field's type. For four ids (back icon, share icon, bet button, order
 * header) it also installs a debouncing listener that forwards the click to the target's single
 * onClick switch. unbind mirrors bind: after the base class clears its fields, it nulls every
 * field set here; the order header has no field, so there is nothing to clear for it.
 */
package com.ixnobex.kunleencaipiao.update.activity.plan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;
import com.ixnobex.kunleencaipiao.update.view.StickyScrollView;
import com.ixnobex.kunleencaipiao.update.widget.RoundImageView;

public class PlanDetailSportFootballActivityNew$$ViewBinder<T extends PlanDetailSportFootballActivityNew> extends BaseButterKnifActivity$$ViewBinder<T> {
  /**
   * source is the root the finder searches; a missing required id fails with an error that quotes
   * the description string, so every id here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, and this subclass only adds its own views on top of what the
    // base binder set.
    super.bind(finder, target, source);

    // One local is reused for every lookup; after each findRequiredView it holds the view just
    // found, which is the view the following listener is attached to.
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'stickyScrollView'");
    target.stickyScrollView = finder.castView(view, R.id.scrollView, "field 'stickyScrollView'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops extra clicks that arrive right after one is handled, so a
    // quick double tap on back or share does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.layout_bar, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_bar, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_lottery, "field 'ivLottery'");
    target.ivLottery = finder.castView(view, R.id.iv_lottery, "field 'ivLottery'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_order_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status_value, "field 'tvStatusValue'");
    target.tvStatusValue = finder.castView(view, R.id.tv_order_status_value, "field 'tvStatusValue'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_play_ways, "field 'tvPlayWays'");
    target.tvPlayWays = finder.castView(view, R.id.tv_play_ways, "field 'tvPlayWays'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_tou, "field 'tvTou' and method 'onClick'");
    target.tvTou = finder.castView(view, R.id.tv_tou, "field 'tvTou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    // The order header is looked up only for its click; it has no field, and onClick uses its id
    // to show or hide the fixture list.
    view = finder.findRequiredView(source, R.id.layout_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, any access to these fields from the activity gets null, so nothing should
   * touch the views once the screen is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.stickyScrollView = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvCenter = null;
    target.layoutTitle = null;
    target.layoutContent = null;
    target.ivArrow = null;
    target.tvName = null;
    target.ivLottery = null;
    target.tvStatus = null;
    target.tvStatusValue = null;
    target.tvOrderTime = null;
    target.tvOrderMoney = null;
    target.tvOrderNum = null;
    target.tvPlayWays = null;
    target.tvEndTime = null;
    target.tvTou = null;
    target.swipeRefreshLayout = null;
  }
}

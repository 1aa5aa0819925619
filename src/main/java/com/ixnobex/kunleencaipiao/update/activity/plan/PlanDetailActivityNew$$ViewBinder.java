/*
 * Binds the plan-detail screen's views for ButterKnife: bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the activity. Five clickable views
 * also get a listener that forwards to the activity's single onClick. unbind runs after the screen
 * is done with its views and clears the same fields. Both methods call the base binder first, so
 * the base class's bindings are set up or cleared along with these.
 */
package com.ixnobex.kunleencaipiao.update.activity.plan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class PlanDetailActivityNew$$ViewBinder<T extends com.ixnobex.kunleencaipiao.update.activity.plan.PlanDetailActivityNew> extends com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder<T> {
  /**
   * Each lookup passes a text naming the field or method; ButterKnife uses it in the exception it
   * throws when a required view is missing or has the wrong type, so a layout without one of these
   * ids fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'stickyScrollView'");
    target.stickyScrollView = finder.castView(view, R.id.scrollView, "field 'stickyScrollView'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap on back or share is handled once; doClick passes the tapped view on so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.layout_bar, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_bar, "field 'layoutTitle'");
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
    view = finder.findRequiredView(source, R.id.layout_ball_view, "field 'layoutBallView'");
    target.layoutBallView = finder.castView(view, R.id.layout_ball_view, "field 'layoutBallView'");
    view = finder.findRequiredView(source, R.id.layout_open_num, "field 'layoutNum'");
    target.layoutNum = finder.castView(view, R.id.layout_open_num, "field 'layoutNum'");
    view = finder.findRequiredView(source, R.id.tv_open_num_qi, "field 'tvOpenNumQi'");
    target.tvOpenNumQi = finder.castView(view, R.id.tv_open_num_qi, "field 'tvOpenNumQi'");
    // No cast is needed because the target field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_open_num, "field 'viewOpenNum'");
    target.viewOpenNum = view;
    view = finder.findRequiredView(source, R.id.tv_issue_name, "field 'tvIssueName'");
    target.tvIssueName = finder.castView(view, R.id.tv_issue_name, "field 'tvIssueName'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.tv_tou, "field 'tvTou' and method 'onClick'");
    target.tvTou = finder.castView(view, R.id.tv_tou, "field 'tvTou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    // layout_order and tv_tou_this have no field on the activity; they are looked up only to
    // attach the click forwarder, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tou_this, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are set to null; listeners stay attached to the views, so the
   * activity must not read these fields after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.stickyScrollView = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvCenter = null;
    target.layoutTitle = null;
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
    target.layoutBallView = null;
    target.layoutNum = null;
    target.tvOpenNumQi = null;
    target.viewOpenNum = null;
    target.tvIssueName = null;
    target.lvContent = null;
    target.tvTou = null;
    target.swipeRefreshLayout = null;
  }
}

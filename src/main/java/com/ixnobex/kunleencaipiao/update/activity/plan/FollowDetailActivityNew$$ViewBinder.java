/*
 * Binds the detail screen's view fields and click handlers to the views of an inflated layout, and
 * clears them again. bind first lets the base binder do its work. It then looks up each required
 * view by id, casts it to the field's type and stores it on the target. Five views get a
 * debouncing listener that forwards every tap to the target's single onClick, which switches on
 * the view id. unbind calls the base unbind and then nulls every field that bind set, so the
 * activity no longer holds views after teardown.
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
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;
import com.ixnobex.kunleencaipiao.update.view.StickyScrollView;
import com.ixnobex.kunleencaipiao.update.widget.RoundImageView;

/**
 * Generic over T so a subclass of the activity can reuse the same bindings. The base binder
 * handles the fields that BaseButterKnifActivity declares.
 */
public class FollowDetailActivityNew$$ViewBinder<T extends FollowDetailActivityNew> extends BaseButterKnifActivity$$ViewBinder<T> {
    /**
     * The finder abstracts how views are found in source, which here is the activity's view tree.
     * Each lookup passes a description string that ButterKnife puts into the error it throws when
     * a required view id is absent, so a missing id fails at bind time rather than as a later
     * NullPointerException.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base fields are bound first. This class's lookups do not depend on them, but unbind
        // mirrors the same order.
        super.bind(finder, target, source);

        // findRequiredView returns a plain View. castView then checks it against the field type
        // and reports the same id and description if the layout holds a different class.
        target.stickyScrollView = (StickyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'stickyScrollView'"), R.id.scrollView, "field 'stickyScrollView'");
        View view;
        // The local view is reused for each view that has both a field and a click handler, so the
        // listener is set on the exact instance just stored in the field.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // DebouncingOnClickListener drops rapid repeat taps. This keeps a double tap from running
        // onClick twice, for example finishing the screen twice or sending the stop request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        target.tvCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
        target.layoutTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bar, "field 'layoutTitle'"), R.id.layout_bar, "field 'layoutTitle'");
        target.ivArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivLottery = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_lottery, "field 'ivLottery'"), R.id.iv_lottery, "field 'ivLottery'");
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status, "field 'tvStatus'"), R.id.tv_order_status, "field 'tvStatus'");
        target.tvStatusValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status_value, "field 'tvStatusValue'"), R.id.tv_order_status_value, "field 'tvStatusValue'");
        target.tvOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'"), R.id.tv_order_money, "field 'tvOrderMoney'");
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvPlayWays = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_play_ways, "field 'tvPlayWays'"), R.id.tv_play_ways, "field 'tvPlayWays'");
        target.tvEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
        target.layoutBallView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_ball_view, "field 'layoutBallView'"), R.id.layout_ball_view, "field 'layoutBallView'");
        target.layoutNum = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_open_num, "field 'layoutNum'"), R.id.layout_open_num, "field 'layoutNum'");
        target.tvOpenNumQi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_open_num_qi, "field 'tvOpenNumQi'"), R.id.tv_open_num_qi, "field 'tvOpenNumQi'");
        // No cast is needed because the field is declared as a plain View.
        target.viewOpenNum = (android.view.View) finder.findRequiredView(source, R.id.view_open_num, "field 'viewOpenNum'");
        target.tvIssueName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_issue_name, "field 'tvIssueName'"), R.id.tv_issue_name, "field 'tvIssueName'");
        target.lvContent = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
        target.lvFollow = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_follow, "field 'lvFollow'"), R.id.lv_follow, "field 'lvFollow'");
        target.ivF = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow_f, "field 'ivF'"), R.id.iv_arrow_f, "field 'ivF'");
        // tv_stop is both stored and clickable. Its tap is what sends the stop request handled in
        // the activity's onClick.
        view = (View) finder.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onClick'");
        target.tvStop = (TextView) finder.castView(view, R.id.tv_stop, "field 'tvStop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        target.tvFollowStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status2, "field 'tvFollowStatus'"), R.id.tv_order_status2, "field 'tvFollowStatus'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'"), R.id.swipe_layout, "field 'swipeRefreshLayout'");
        // layout_order and layout_follow have no field and are looked up only to attach the click
        // forwarder. The activity toggles its two lists from these taps.
        view = (View) finder.findRequiredView(source, R.id.layout_order, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_follow, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the fields are nulled. The click listeners stay on the views, which are released
     * together with the view tree.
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
        target.lvFollow = null;
        target.ivF = null;
        target.tvStop = null;
        target.tvFollowStatus = null;
        target.swipeRefreshLayout = null;
    }
}

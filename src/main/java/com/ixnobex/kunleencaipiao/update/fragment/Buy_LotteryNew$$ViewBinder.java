/*
 * Copies view references from a Buy_LotteryNew layout into the fragment's package-visible fields,
 * and clears them again. bind asks the Finder for each id in the given source and casts to the
 * field's type where the field is not a plain View. It then puts debounced click listeners on four
 * top containers; these forward to target.onClick and are never stored as fields. unbind nulls
 * exactly the fields that bind set. Buy_LotteryNew calls ButterKnife.bind in onCreateViewLazy and
 * ButterKnife.unbind in onDestroyViewLazy, so the fields hold views only between those two calls.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

/**
 * The type parameter lets the same binder serve Buy_LotteryNew or any subclass, since it only
 * touches fields and the onClick method declared there.
 */
public class Buy_LotteryNew$$ViewBinder<T extends com.ixnobex.kunleencaipiao.update.fragment.Buy_LotteryNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.buy_lottery_top_tv_1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.buy_lottery_top_tv_1, "field 'tv1'");
        // The line and point views are stored without castView because their fields are declared
        // as plain View.
        view = finder.findRequiredView(source, R.id.buy_lottery_top_line_1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.buy_lottery_top_tv_2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.buy_lottery_top_tv_2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.buy_lottery_top_line_2, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.buy_lottery_top_tv_3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.buy_lottery_top_tv_3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.buy_lottery_top_line_3, "field 'line3'");
        target.line3 = view;
        view = finder.findRequiredView(source, R.id.buy_lottery_top_tv_4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.buy_lottery_top_tv_4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.buy_lottery_top_line_4, "field 'line4'");
        target.line4 = view;
        view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.lvp_pager_new, "field 'loop'");
        target.loop = finder.castView(view, R.id.lvp_pager_new, "field 'loop'");
        view = finder.findRequiredView(source, R.id.hot_default_img_new, "field 'defaultImg'");
        target.defaultImg = finder.castView(view, R.id.hot_default_img_new, "field 'defaultImg'");
        view = finder.findRequiredView(source, R.id.buy_lottery_new_ball_lottery, "field 'ballLotteryVP'");
        target.ballLotteryVP = finder.castView(view, R.id.buy_lottery_new_ball_lottery, "field 'ballLotteryVP'");
        view = finder.findRequiredView(source, R.id.buy_lottery_new_number_lottery, "field 'numberLotteryVP'");
        target.numberLotteryVP = finder.castView(view, R.id.buy_lottery_new_number_lottery, "field 'numberLotteryVP'");
        view = finder.findRequiredView(source, R.id.buy_lottery_new_number_lottery_gv, "field 'gv'");
        target.gv = finder.castView(view, R.id.buy_lottery_new_number_lottery_gv, "field 'gv'");
        view = finder.findRequiredView(source, R.id.buy_lottery_new_swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.buy_lottery_new_swipe, "field 'swipe'");
        view = finder.findRequiredView(source, R.id.buy_lottery_new_dot_layou, "field 'dotLayout'");
        target.dotLayout = finder.castView(view, R.id.buy_lottery_new_dot_layou, "field 'dotLayout'");
        view = finder.findRequiredView(source, R.id.tv_number_tips, "field 'tvNumberTips'");
        target.tvNumberTips = finder.castView(view, R.id.tv_number_tips, "field 'tvNumberTips'");
        view = finder.findRequiredView(source, R.id.point01, "field 'point01'");
        target.point01 = view;
        view = finder.findRequiredView(source, R.id.point02, "field 'point02'");
        target.point02 = view;
        view = finder.findRequiredView(source, R.id.layout_jc, "field 'layoutJC'");
        target.layoutJC = finder.castView(view, R.id.layout_jc, "field 'layoutJC'");
        // The four top containers are looked up only to attach listeners.
        // DebouncingOnClickListener drops clicks that follow an accepted one too closely, so a
        // double tap reaches onClick once.
        view = finder.findRequiredView(source, R.id.buy_lottery_top_1, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.buy_lottery_top_2, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.buy_lottery_top_3, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.buy_lottery_top_4, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
    }

    /**
     * The twenty assignments mirror the twenty field bindings in bind. Listeners set on the click
     * containers stay on those views; only the fragment's references are released.
     */
    @Override
    public void unbind(T target) {
        target.tv1 = null;
        target.line1 = null;
        target.tv2 = null;
        target.line2 = null;
        target.tv3 = null;
        target.line3 = null;
        target.tv4 = null;
        target.line4 = null;
        target.titleBar = null;
        target.loop = null;
        target.defaultImg = null;
        target.ballLotteryVP = null;
        target.numberLotteryVP = null;
        target.gv = null;
        target.swipe = null;
        target.dotLayout = null;
        target.tvNumberTips = null;
        target.point01 = null;
        target.point02 = null;
        target.layoutJC = null;
    }
}

/*
 * Binds the basketball choice screen's views and click handlers onto its activity. bind first lets
 * the parent binder bind its own views. It then looks up each required view by id, casts it and
 * stores it in the target's field. Six ids get a debouncing click listener that forwards to the
 * target's single click method. unbind clears the same twelve fields after the parent unbinds, so
 * bind must run before any of those fields are read.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

/**
 * Generic over the activity type, so a subclass of the screen can reuse this binding; whatever the
 * parent binder handles always runs through super first.
 */
public class SportBasketballChoiceActivityNew$$ViewBinder<T extends SportBasketballChoiceActivityNew>
            extends BaseButterKnifActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent views are bound before this screen's own, so any parent field is already set when
        // the target's fields are filled.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the layout lacks this id, so a
        // missing view shows up at bind time and not later as a null field.
        view = finder.findRequiredView(source, R.id.sport_basketball_choice_expand_listview,
                    "field 'mExpandableListView'");
        target.mExpandableListView =
                    finder.castView(view, R.id.sport_basketball_choice_expand_listview, "field 'mExpandableListView'");
        view = finder.findRequiredView(source, R.id.sport_basketball_choice_no_content_layout,
                    "field 'mNoContentLayout'");
        target.mNoContentLayout =
                    finder.castView(view, R.id.sport_basketball_choice_no_content_layout, "field 'mNoContentLayout'");
        view = finder.findRequiredView(source, R.id.lottery_bottom_txt_desc, "field 'mBottomTxt'");
        target.mBottomTxt = finder.castView(view, R.id.lottery_bottom_txt_desc, "field 'mBottomTxt'");
        view = finder.findRequiredView(source, R.id.title_rigth_tag, "field 'mFilterBtn' and method 'click'");
        target.mFilterBtn = finder.castView(view, R.id.title_rigth_tag, "field 'mFilterBtn'");
        // Every clickable view forwards to the same target.click, which switches on the view id;
        // the debouncing listener drops a click that arrives before the previous click's reset has
        // run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_pointer, "field 'mTitlePointerImg'");
        target.mTitlePointerImg = finder.castView(view, R.id.title_pointer, "field 'mTitlePointerImg'");
        view = finder.findRequiredView(source, R.id.title_help_tv, "field 'mHelpTv' and method 'click'");
        target.mHelpTv = finder.castView(view, R.id.title_help_tv, "field 'mHelpTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lottery_bottom_txt, "field 'bottomTxtTips'");
        target.bottomTxtTips = finder.castView(view, R.id.lottery_bottom_txt, "field 'bottomTxtTips'");
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleTxt'");
        target.mTitleTxt = finder.castView(view, R.id.title_name, "field 'mTitleTxt'");
        view = finder.findRequiredView(source, R.id.title_layout_center, "field 'mTitleLayoutCenter' and method 'click'");
        target.mTitleLayoutCenter = finder.castView(view, R.id.title_layout_center, "field 'mTitleLayoutCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_all, "field 'ivClearAll' and method 'click'");
        target.ivClearAll = finder.castView(view, R.id.iv_clear_all, "field 'ivClearAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.bind_view, "field 'bindView'");
        // Kept as a plain View, so no cast is needed.
        target.bindView = view;
        // Looked up only to attach its click; no field keeps this view.
        view = finder.findRequiredView(source, R.id.lottery_bottom_confirm, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The parent clears its own fields before this class clears the screen's fields.
        super.unbind(target);

        // Only the fields are cleared; the click listeners set in bind stay attached to their
        // views.
        target.mExpandableListView = null;
        target.mNoContentLayout = null;
        target.mBottomTxt = null;
        target.mFilterBtn = null;
        target.mTitlePointerImg = null;
        target.mHelpTv = null;
        target.bottomTxtTips = null;
        target.mTitleTxt = null;
        target.mTitleLayoutCenter = null;
        target.ivClearAll = null;
        target.swipeRefreshLayout = null;
        target.bindView = null;
    }
}

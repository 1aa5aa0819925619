/*
 * Attaches the result screen's views to the activity's fields and sends taps on chosen views to
 * the activity's single onClick handler. The base binder runs first, then this binder does its own
 * lookups. Required lookups go through findRequiredView, which throws if the layout lacks the id.
 * Optional lookups attach a listener only when the view is found. unbind clears exactly the fields
 * that bind set, after the base class has cleared its own, so the fields are usable only between
 * these two calls.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.CountEditText;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class SportFootballResultActivityNew$$ViewBinder<T extends SportFootballResultActivityNew> extends BaseButterKnifActivity$$ViewBinder<T> {
    /**
     * The base bind runs first so the inherited fields are set before this subclass binds its own.
     * The quoted field description is only used in the finder's error text when a required view is
     * missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.sport_football_result_listview, "field 'mListView'");
        target.mListView = finder.<ListView>castView(view, R.id.sport_football_result_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.lottery_bottom_txt, "field 'mBottomCountTxt'");
        target.mBottomCountTxt = finder.<TextView>castView(view, R.id.lottery_bottom_txt, "field 'mBottomCountTxt'");
        view = finder.findRequiredView(source, R.id.lottery_bottom_txt_desc, "field 'mBottomTipsTwoTxt'");
        target.mBottomTipsTwoTxt = finder.<TextView>castView(view, R.id.lottery_bottom_txt_desc, "field 'mBottomTipsTwoTxt'");
        view = finder.findRequiredView(source, R.id.lottery_bottom_confirm, "field 'mConfirmTxt'");
        target.mConfirmTxt = finder.<Button>castView(view, R.id.lottery_bottom_confirm, "field 'mConfirmTxt'");
        // The confirm button is both stored in a field and wired to the activity.
        // DebouncingOnClickListener ignores further clicks until the main looper re-enables it, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This field and the one for R.id.line are declared as plain View, so the found view is
        // assigned without a cast.
        view = finder.findRequiredView(source, R.id.sf_top_layout_data, "field 'mChoideTypeDataLayout'");
        target.mChoideTypeDataLayout = view;
        view = finder.findRequiredView(source, R.id.sf_top_input_bei, "field 'mChoiceTypeInputBeiEdt'");
        target.mChoiceTypeInputBeiEdt = finder.<CountEditText>castView(view, R.id.sf_top_input_bei, "field 'mChoiceTypeInputBeiEdt'");
        view = finder.findRequiredView(source, R.id.sf_top_grid_view_one, "field 'mChoiceTypeGrideView1'");
        target.mChoiceTypeGrideView1 = finder.<MyGridView>castView(view, R.id.sf_top_grid_view_one, "field 'mChoiceTypeGrideView1'");
        view = finder.findRequiredView(source, R.id.sf_top_grid_view_two, "field 'mChoiceTypeGrideView2'");
        target.mChoiceTypeGrideView2 = finder.<MyGridView>castView(view, R.id.sf_top_grid_view_two, "field 'mChoiceTypeGrideView2'");
        view = finder.findRequiredView(source, R.id.tv_banlance_money, "field 'tvBanlanceMoney'");
        target.tvBanlanceMoney = finder.<TextView>castView(view, R.id.tv_banlance_money, "field 'tvBanlanceMoney'");
        view = finder.findRequiredView(source, R.id.tv_duohchuan, "field 'tvDuochuan'");
        target.tvDuochuan = finder.<TextView>castView(view, R.id.tv_duohchuan, "field 'tvDuochuan'");
        // tv_duohchuan is also both a field and a click source; the activity toggles the second
        // grid from it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_lottery_null, "field 'layoutNull'");
        target.layoutNull = finder.<LinearLayout>castView(view, R.id.layout_lottery_null, "field 'layoutNull'");
        view = finder.findRequiredView(source, R.id.layout_bei, "field 'layoutBei'");
        target.layoutBei = finder.<LinearLayout>castView(view, R.id.layout_bei, "field 'layoutBei'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.rootView = finder.<LinearLayout>castView(view, R.id.root_view, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.layout_chuan, "field 'layoutChuan'");
        target.layoutChuan = finder.<LinearLayout>castView(view, R.id.layout_chuan, "field 'layoutChuan'");
        // For optional views a null description is passed and the result is checked, so a layout
        // without this id is skipped instead of failing.
        view = finder.findOptionalView(source, R.id.sport_football_result_choice_type_layout, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.sport_football_result_add_random_btn, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.sport_football_result_item_total_goal_txt_more, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tv_sub, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tv_add, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tv_buy, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        // btn_chuan is the last optional view and, like the others here, is not stored in a field;
        // only its click reaches the activity.
        view = finder.findOptionalView(source, R.id.btn_chuan, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    /**
     * Only field references are cleared; the click listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mListView = null;
        target.mBottomCountTxt = null;
        target.mBottomTipsTwoTxt = null;
        target.mConfirmTxt = null;
        target.mChoideTypeDataLayout = null;
        target.mChoiceTypeInputBeiEdt = null;
        target.mChoiceTypeGrideView1 = null;
        target.mChoiceTypeGrideView2 = null;
        target.tvBanlanceMoney = null;
        target.tvDuochuan = null;
        target.layoutNull = null;
        target.layoutBei = null;
        target.line = null;
        target.rootView = null;
        target.layoutChuan = null;
    }
}

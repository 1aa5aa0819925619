/*
 * Binds the views of the basketball result screen to the activity's fields and routes their clicks
 * to it. bind runs the base binder first, then looks up each view by id in source, casts it and
 * stores it on target. Required lookups go through findRequiredView, which in ButterKnife throws
 * when the id is absent from the layout. Optional ids get a listener only if the view exists.
 * Every click listener forwards to target.onClick, where the activity switches on the view id.
 * unbind reverses bind by clearing the same fields after the base class clears its own.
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

/**
 * T is bounded by the activity type so the binder can write its package-private fields and call
 * its onClick directly.
 */
public class SportbasketballResultActivityNew$$ViewBinder<T extends SportbasketballResultActivityNew>
        extends BaseButterKnifActivity$$ViewBinder<T> {

    /**
     * finder abstracts where views are looked up, and source is the object searched. The quoted
     * field names only appear in the error text when a lookup fails.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so that fields declared in the base activity are bound before this screen's
        // own fields.
        super.bind(finder, target, source);

        // One local is reused for every view that needs both a field assignment and a click
        // listener, so the listener attaches to the exact view just stored.
        View view;
        target.mListView = (ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.sport_football_result_listview, "field 'mListView'"),
                R.id.sport_football_result_listview, "field 'mListView'");
        target.mChoiceTypeTxt = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.sport_football_result_choice_type_txt,
                        "field 'mChoiceTypeTxt'"), R.id.sport_football_result_choice_type_txt,
                "field 'mChoiceTypeTxt'");
        target.mBottomCountTxt = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.lottery_bottom_txt, "field 'mBottomCountTxt'"),
                R.id.lottery_bottom_txt, "field 'mBottomCountTxt'");
        target.mBottomTipsTwoTxt = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.lottery_bottom_txt_desc, "field 'mBottomTipsTwoTxt'"),
                R.id.lottery_bottom_txt_desc, "field 'mBottomTipsTwoTxt'");
        // The confirm button is both stored and made clickable. Its click reaches the activity's
        // confirm case, which starts a purchase.
        view = (View) finder.findRequiredView(source, R.id.lottery_bottom_confirm, "field 'mConfirmTxt'");
        target.mConfirmTxt = (Button) finder.castView(view, R.id.lottery_bottom_confirm, "field 'mConfirmTxt'");
        // DebouncingOnClickListener collapses rapid repeat taps, so a double tap on confirm does
        // not send two purchase requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rootView = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view,
                "field 'rootView'");
        // Stored as a plain View with no cast, since the activity only animates and shows or hides
        // this panel.
        target.mChoideTypeDataLayout = (View) finder.findRequiredView(source, R.id.sf_top_layout_data,
                "field 'mChoideTypeDataLayout'");
        target.mChoiceTypeInputBeiEdt = (CountEditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.sf_top_input_bei, "field 'mChoiceTypeInputBeiEdt'"),
                R.id.sf_top_input_bei, "field 'mChoiceTypeInputBeiEdt'");
        target.mChoiceTypeGrideView1 = (MyGridView) finder.castView(
                (View) finder.findRequiredView(source, R.id.sf_top_grid_view_one, "field 'mChoiceTypeGrideView1'"),
                R.id.sf_top_grid_view_one, "field 'mChoiceTypeGrideView1'");
        target.mChoiceTypeGrideView2 = (MyGridView) finder.castView(
                (View) finder.findRequiredView(source, R.id.sf_top_grid_view_two, "field 'mChoiceTypeGrideView2'"),
                R.id.sf_top_grid_view_two, "field 'mChoiceTypeGrideView2'");
        target.balance = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_banlance_money, "field 'balance'"),
                R.id.tv_banlance_money, "field 'balance'");
        target.layoutNull = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_lottery_null, "field 'layoutNull'"),
                R.id.layout_lottery_null, "field 'layoutNull'");
        target.layoutBei = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_bei, "field 'layoutBei'"),
                R.id.layout_bei, "field 'layoutBei'");
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.layoutChuan = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_chuan, "field 'layoutChuan'"),
                R.id.layout_chuan, "field 'layoutChuan'");
        // The multi-pass toggle text is kept as a field because the activity hides it when dan
        // matches are chosen or no multi-pass types exist.
        view = (View) finder.findRequiredView(source, R.id.tv_duohchuan, "field 'tvDuochuan'");
        target.tvDuochuan = (TextView) finder.castView(view, R.id.tv_duohchuan, "field 'tvDuochuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ids from here on have no field. They are looked up as optional, so a layout without
        // one of them binds without error, and that id never produces a click.
        view = (View) finder.findOptionalView(source, R.id.tv_sub,null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.tv_add,null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        view = (View) finder.findOptionalView(source, R.id.tv_buy,null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        view = (View) finder.findOptionalView(source, R.id.sport_football_result_item_total_goal_txt_more,null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }


        view = (View) finder.findOptionalView(source, R.id.sport_football_result_choice_type_layout,null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        view = (View) finder.findOptionalView(source, R.id.btn_chuan,null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    /**
     * Called when the binding is released, so the activity no longer holds references to views of
     * a discarded layout.
     */
    @Override public void unbind(T target) {
        // The base binder clears its own fields first. The lines that follow null every field this
        // binder set. The optional click-only views had no field, so there is nothing to clear for
        // them.
        super.unbind(target);
        target.mListView = null;
        target.mChoiceTypeTxt = null;
        target.mBottomCountTxt = null;
        target.mBottomTipsTwoTxt = null;
        target.mConfirmTxt = null;
        target.rootView = null;
        target.mChoideTypeDataLayout = null;
        target.mChoiceTypeInputBeiEdt = null;
        target.mChoiceTypeGrideView1 = null;
        target.mChoiceTypeGrideView2 = null;
        target.balance = null;
        target.layoutNull = null;
        target.layoutBei = null;
        target.line = null;
        target.layoutChuan = null;
        target.tvDuochuan = null;
    }
}

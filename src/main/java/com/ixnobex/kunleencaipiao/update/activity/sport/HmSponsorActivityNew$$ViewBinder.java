/*
 * Wires the sponsor screen's layout views into the fields of HmSponsorActivityNew and sends taps
 * on four of them to its doClick method. bind lets the base binder attach its own views first,
 * then looks up each required view by id in the source, casts it to the field's type and stores
 * it. unbind calls the base unbind and then sets the same eleven fields back to null, so the
 * activity keeps no view references after teardown.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class HmSponsorActivityNew$$ViewBinder<T extends HmSponsorActivityNew> extends BaseButterKnifActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base class binds its views first, so fields it declares are already set before the
        // subclass fields are filled in.
        super.bind(finder, target, source);

        View view;
        target.mPlanBetMoneyTV = finder.castView((View) finder.findRequiredView(source, R.id.hm_sponsor_plan_betmoney_tv, "field 'mPlanBetMoneyTV'"), R.id.hm_sponsor_plan_betmoney_tv, "field 'mPlanBetMoneyTV'");
        // One lookup serves both the field and the click listener, so the view is fetched once
        // into view and reused. The description names both uses, so a missing id reports both.
        view = (View) finder.findRequiredView(source, R.id.hm_sponsor_openlv_open_btn, "field 'mPlanLvOpenBtn' and method 'doClick'");
        target.mPlanLvOpenBtn = finder.castView(view, R.id.hm_sponsor_openlv_open_btn, "field 'mPlanLvOpenBtn'");
        // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap on a
        // level button calls doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.hm_sponsor_openlv_join_btn, "field 'mPlanLvjoinBtn' and method 'doClick'");
        target.mPlanLvjoinBtn = finder.castView(view, R.id.hm_sponsor_openlv_join_btn, "field 'mPlanLvjoinBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.hm_sponsor_openlv_private_btn, "field 'mPlanLvPv' and method 'doClick'");
        target.mPlanLvPv = finder.castView(view, R.id.hm_sponsor_openlv_private_btn, "field 'mPlanLvPv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });

        target.mBuyCountEdit = finder.castView((View) finder.findRequiredView(source, R.id.hm_sponsor_buycout_edit, "field 'mBuyCountEdit'"), R.id.hm_sponsor_buycout_edit, "field 'mBuyCountEdit'");
        target.mProtectedCountEdit = finder.castView((View) finder.findRequiredView(source, R.id.hm_sponsor_protectedCount_edit, "field 'mProtectedCountEdit'"), R.id.hm_sponsor_protectedCount_edit, "field 'mProtectedCountEdit'");
        target.mPlanDescEdit = finder.castView((View) finder.findRequiredView(source, R.id.hm_sponsor_scheme_desc_edit, "field 'mPlanDescEdit'"), R.id.hm_sponsor_scheme_desc_edit, "field 'mPlanDescEdit'");
        target.seekBar = finder.castView((View) finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'");

        target.tvTc = finder.castView((View) finder.findRequiredView(source, R.id.tv_tc, "field 'tvTc'"), R.id.tv_tc, "field 'tvTc'");
        target.tvLeftValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_left_value, "field 'tvLeftValue'"), R.id.tv_left_value, "field 'tvLeftValue'");
        target.tvAllValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_value, "field 'tvAllValue'"), R.id.tv_all_value, "field 'tvAllValue'");

        // The confirm button gets a listener but no field, because the activity never touches it
        // except through the click. Debouncing keeps a double tap from running the submit path in
        // doClick twice.
        view = (View) finder.findRequiredView(source, R.id.hm_sponsor_btm_btn_confirm, "method 'doClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // This list mirrors the assignments in bind. A field added there must also be cleared
        // here, or the activity keeps a stale view after unbind.
        target.mPlanBetMoneyTV = null;
        target.mPlanLvOpenBtn = null;
        target.mPlanLvjoinBtn = null;
        target.mPlanLvPv = null;
        target.mBuyCountEdit = null;
        target.mProtectedCountEdit = null;
        target.mPlanDescEdit = null;
        target.seekBar = null;
        target.tvTc = null;
        target.tvLeftValue = null;
        target.tvAllValue = null;
    }
}

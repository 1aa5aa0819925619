/*
 * Binds PersonalInfoActivity's six value TextViews, the bank-card view, the user-info text and the
 * bank layout to its fields, and attaches click listeners. Five tappable layouts forward through
 * debouncing listeners to the activity's click method, which picks the action by view id. Only
 * layout_bank is both stored and clickable; the other four click views are held in a local. Unbind
 * clears the nine fields set here.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so its fields are ready before these are set.
        super.bind(finder, target, source);
        // Each required lookup fails with the quoted field description when the id is absent from
        // the layout.
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_value, "field 'tvPhone'"), R.id.tv_phone_value, "field 'tvPhone'");
        target.tvNick = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_value, "field 'tvNick'"), R.id.tv_nick_value, "field 'tvNick'");
        target.tvRealName = finder.castView((View) finder.findRequiredView(source, R.id.tv_real_name_value, "field 'tvRealName'"), R.id.tv_real_name_value, "field 'tvRealName'");
        target.tvIdCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_id_card_value, "field 'tvIdCard'"), R.id.tv_id_card_value, "field 'tvIdCard'");
        target.tvBankName = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'");
        target.tvBankNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_num, "field 'tvBankNum'"), R.id.tv_bank_num, "field 'tvBankNum'");
        // No castView call is needed here because the field is a plain View.
        target.tv_bank_card = finder.findRequiredView(source, R.id.tv_bank_card, "field 'tv_bank_card'");
        target.tv_user_info = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_info, "field 'tv_user_info'"), R.id.tv_user_info, "field 'tv_user_info'");
        // The description names both the field and the method, since this view fills both roles.
        target.layout_bank = finder.findRequiredView(source, R.id.layout_bank, "field 'layout_bank' and method 'click'");
        target.layout_bank.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View view;
        // These four views are needed only for their listeners. Debouncing helps keep a double tap
        // from opening a screen twice.
        view = finder.findRequiredView(source, R.id.layout_modify_pwd, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_modify_nick, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_real_name, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_id_card, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners stay on the views; only the fields are released.
        super.unbind(target);
        target.tvPhone = null;
        target.tvNick = null;
        target.tvRealName = null;
        target.tvIdCard = null;
        target.tvBankName = null;
        target.tvBankNum = null;
        target.tv_bank_card = null;
        target.tv_user_info = null;
        target.layout_bank = null;
    }
}

/*
 * Connects the football awards list activity to its views with ButterKnife. bind runs the base
 * binding, then resolves five required views into the activity's fields and attaches debouncing
 * listeners that forward four views' clicks to click(View). unbind runs the base unbind and nulls
 * those same five fields. Unlike the basketball binder, this one both stores the confirm button
 * and makes it clickable.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class AwardsSportFootballListActivityNew$$ViewBinder<T extends AwardsSportFootballListActivityNew>
    extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.awards_sf_list_expand_listview, "field 'mExpandListview'");
    target.mExpandListview = finder.castView(view, R.id.awards_sf_list_expand_listview, "field 'mExpandListview'");
    // One lookup serves both the mConfirmBtn field and its listener, which is why the description
    // names a field and a method together.
    view = finder.findRequiredView(source, R.id.awards_sf_list_confirm, "field 'mConfirmBtn' and method 'click'");
    target.mConfirmBtn = finder.castView(view, R.id.awards_sf_list_confirm, "field 'mConfirmBtn'");
    // The listener ignores a click that arrives too soon after another, then passes the view so
    // click can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.title_name, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.sport_football_mark, "field 'mark'");
    target.mark = view;
    view = finder.findRequiredView(source, R.id.rl_awards_sf_list_confirm, "field 'rl_awards_sf_list_confirm'");
    target.rl_awards_sf_list_confirm = view;
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout_center, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sportfootball_time_screen, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field set in bind is nulled here, so the activity holds no view reference after
    // unbinding.
    target.mExpandListview = null;
    target.mConfirmBtn = null;
    target.mTitleTxt = null;
    target.mark = null;
    target.rl_awards_sf_list_confirm = null;
  }
}

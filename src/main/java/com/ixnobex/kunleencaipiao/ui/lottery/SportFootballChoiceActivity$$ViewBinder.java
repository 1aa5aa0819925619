/*
 * Binds the football choice screen's title views and popup anchor into the activity's fields. It
 * routes clicks on the helper and filter views to the activity's click method through debounced
 * listeners, and unbind clears the view fields again.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class SportFootballChoiceActivity$$ViewBinder<T extends SportFootballChoiceActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder fills the inherited fields first, so this class handles only the views the
    // subclass adds.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed or removed view fails at
    // bind time instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.title_name, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.title_pointer, "field 'mTitlePointerImg'");
    target.mTitlePointerImg = finder.castView(view, R.id.title_pointer, "field 'mTitlePointerImg'");
    view = finder.findRequiredView(source, R.id.title_layout_center, "field 'mTitleLayoutCenter'");
    target.mTitleLayoutCenter = finder.castView(view, R.id.title_layout_center, "field 'mTitleLayoutCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBackBtn'");
    target.mTitleBackBtn = finder.castView(view, R.id.title_back, "field 'mTitleBackBtn'");
    view = finder.findRequiredView(source, R.id.sport_football_mark, "field 'mark'");
    target.mark = view;
    // Both ids share one handler, and the activity's click method switches on view.getId() to tell
    // them apart. The debouncing listener suppresses rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.sportfootball_helper, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.click(view);
        }
    });
    view = finder.findRequiredView(source, R.id.sportfootball_scrren, "method 'click'");
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.click(view);
          }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitleTxt = null;
    target.mTitlePointerImg = null;
    target.mTitleLayoutCenter = null;
    target.mTitleBackBtn = null;
    target.mark = null;
  }
}

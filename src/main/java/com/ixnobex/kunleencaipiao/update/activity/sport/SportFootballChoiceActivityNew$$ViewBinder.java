/*
 * Connects the football choice screen's layout to its fields and its click handler. bind looks up
 * each required view by id and stores it on the target, casting it when the field is typed, and
 * routes three views' clicks to target.click through debouncing listeners. unbind clears the same
 * fields. Both call the parent binder first, so the base screen's views are handled the same way.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class SportFootballChoiceActivityNew$$ViewBinder<T extends com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew> extends BaseButterKnifActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws, naming the field or method from its description string, when the id
   * is missing from the target's layout. So every id here must exist in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_clear_all, "field 'ivClearAll' and method 'click'");
    target.ivClearAll = finder.castView(view, R.id.iv_clear_all, "field 'ivClearAll'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap calls click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    target.mTitleTxt = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleTxt'"), R.id.title_name, "field 'mTitleTxt'");
    target.mTitlePointerImg = finder.castView(finder.findRequiredView(source, R.id.title_pointer, "field 'mTitlePointerImg'"), R.id.title_pointer, "field 'mTitlePointerImg'");
    target.mTitleLayoutCenter = finder.castView(finder.findRequiredView(source, R.id.title_layout_center, "field 'mTitleLayoutCenter'"), R.id.title_layout_center, "field 'mTitleLayoutCenter'");
    target.mTitleBackBtn = finder.castView(finder.findRequiredView(source, R.id.title_back, "field 'mTitleBackBtn'"), R.id.title_back, "field 'mTitleBackBtn'");
    // mark and bindView are declared as plain View, so they are stored without a cast.
    target.mark = finder.findRequiredView(source, R.id.sport_football_mark, "field 'mark'");
    target.bindView = finder.findRequiredView(source, R.id.bind_view, "field 'bindView'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'"), R.id.swipe_layout, "field 'swipeRefreshLayout'");
    // The helper and screening views only get listeners here; no field holds them.
    view = finder.findRequiredView(source, R.id.sportfootball_helper, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sportfootball_scrren, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // This nulls exactly the eight fields that bind assigns, so any field added in bind needs a
    // matching line here.
    target.ivClearAll = null;
    target.mTitleTxt = null;
    target.mTitlePointerImg = null;
    target.mTitleLayoutCenter = null;
    target.mTitleBackBtn = null;
    target.mark = null;
    target.bindView = null;
    target.swipeRefreshLayout = null;
  }
}

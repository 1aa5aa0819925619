/*
 * Looks up each of the Score fragment's nine views by resource id, casts it to its field's type
 * and assigns it, failing through findRequiredView if a view is missing. The date row also gets a
 * debouncing click listener that forwards to scoreClick. unbind sets all nine fields back to null
 * but leaves the click listener attached to the view.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class Score$$ViewBinder<T extends Score> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.fragment_score_rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.fragment_score_rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.score_name, "field 'name'");
    target.name = finder.castView(view, R.id.score_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.score_swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.score_swipe, "field 'swipe'");
    // The description names both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.score_date_relayout, "field 'dateLayout' and method 'scoreClick'");
    target.dateLayout = finder.castView(view, R.id.score_date_relayout, "field 'dateLayout'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so quick
    // repeated taps do not each reach scoreClick and open stacked popups.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.scoreClick(clicked
          );
        }
      });
    view = finder.findRequiredView(source, R.id.score_date_tv, "field 'dateTV'");
    target.dateTV = finder.castView(view, R.id.score_date_tv, "field 'dateTV'");
    view = finder.findRequiredView(source, R.id.score_date_arrow, "field 'dateArrow'");
    target.dateArrow = finder.castView(view, R.id.score_date_arrow, "field 'dateArrow'");
    view = finder.findRequiredView(source, R.id.score_root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.score_root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.score_lv, "field 'scoreLV'");
    target.scoreLV = finder.castView(view, R.id.score_lv, "field 'scoreLV'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rg = null;
    target.name = null;
    target.swipe = null;
    target.dateLayout = null;
    target.dateTV = null;
    target.dateArrow = null;
    target.rootLayout = null;
    target.scoreLV = null;
  }
}

/*
 * Binds the editor screen's views for ButterKnife. After the base binding runs, it looks up the
 * two recycler views and the back button by id and stores them in the activity's fields.
 * Back-button clicks are routed through a debouncing listener to the activity's click method.
 * unbind clears the same three fields after the base unbind.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class EditorLotteryTypeActivity$$ViewBinder<T extends EditorLotteryTypeActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editor_first_recycler, "field 'firstRecycler'");
    target.firstRecycler = finder.castView(view, R.id.editor_first_recycler, "field 'firstRecycler'");
    view = finder.findRequiredView(source, R.id.editor_seconde_recycler, "field 'secondRecycler'");
    target.secondRecycler = finder.castView(view, R.id.editor_seconde_recycler, "field 'secondRecycler'");
    // The description string names both the field and the click method, so a failed lookup of this
    // id reports both.
    view = finder.findRequiredView(source, R.id.editor_back, "field 'back' and method 'click'");
    target.back = finder.castView(view, R.id.editor_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.firstRecycler = null;
    target.secondRecycler = null;
    target.back = null;
  }
}

/*
 * Wires the service screen's layout into ServiceFragment. bind looks up the title bar and the
 * padding view and stores them in the fragment's fields. It also routes clicks on the news,
 * community, live and match items to the fragment's single click method, and unbind clears the two
 * fields again.
 */
package com.ixnobex.kunleencaipiao.update.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, reporting its description string, when the id is absent from
   * source, so the layout must hold all six ids. Each debounced listener passes only the clicked
   * view on to click.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
    target.paddingView = finder.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = finder.findRequiredView(source, R.id.layout_news, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_commuity, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_live, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_match, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.paddingView = null;
  }
}

/*
 * Connects a Buy_Lottery fragment to its inflated layout. bind looks up each view by id in source,
 * casts it to the field's type and stores it, then attaches click listeners that forward to the
 * fragment's click and onClick methods. unbind clears the stored view fields so the fragment stops
 * referencing views of a destroyed layout. bind must run after the layout exists and before any
 * bound field is read.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

public class Buy_Lottery$$ViewBinder<T extends Buy_Lottery> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error. A layout lacking any of these ids therefore fails at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.buy_lottery_viewpager, "field 'vp'");
    target.vp = finder.castView(view, R.id.buy_lottery_viewpager, "field 'vp'");
    view = finder.findRequiredView(source, R.id.buy_lottery_editor, "field 'editor' and method 'click'");
    target.editor = finder.castView(view, R.id.buy_lottery_editor, "field 'editor'");
    // The editor button is both a bound field and a click source. Its debounced listener drops a
    // click that arrives while another click is still being dispatched.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_lottery_top_tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.buy_lottery_top_tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.buy_lottery_top_line_1, "field 'line1'");
    // The underline views are stored as plain View, so no cast is needed.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.buy_lottery_top_tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.buy_lottery_top_tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.buy_lottery_top_line_2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.buy_lottery_top_tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.buy_lottery_top_tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.buy_lottery_top_line_3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.buy_lottery_top_tv_4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.buy_lottery_top_tv_4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.buy_lottery_top_line_4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.paddingView = view;
    // The four tab containers are not kept as fields. They only route taps to onClick, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.buy_lottery_top_1, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_lottery_top_2, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_lottery_top_3, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_lottery_top_4, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on views that are discarded with the layout.
   */
  @Override public void unbind(T target) {
    target.vp = null;
    target.editor = null;
    target.tv1 = null;
    target.line1 = null;
    target.tv2 = null;
    target.line2 = null;
    target.tv3 = null;
    target.line3 = null;
    target.tv4 = null;
    target.line4 = null;
    target.paddingView = null;
  }
}

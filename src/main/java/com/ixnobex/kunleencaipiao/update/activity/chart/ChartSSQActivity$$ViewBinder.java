/*
 * Connects ChartSSQActivity's view fields to its layout and sends clicks on the four tab buttons
 * and the complete button to chartSSQClick. bind first lets the superclass bind its own views. It
 * then looks up each id, casts the view to the field's type and stores it. unbind calls the
 * superclass and clears the same fields. bind must run before the activity reads any of these
 * fields, and unbind drops the activity's hold on its views once it is done.
 */
package com.ixnobex.kunleencaipiao.update.activity.chart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class ChartSSQActivity$$ViewBinder<T extends com.ixnobex.kunleencaipiao.update.activity.chart.ChartSSQActivity> extends BaseButterKnifActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds its views first, so the base activity's fields are ready before this
    // class's fields are filled.
    super.bind(finder, target, source);
    View view;
    // The description string goes into the error findRequiredView raises when the id is missing
    // from the inflated layout. A layout without this view therefore fails at bind time instead of
    // at a later null access.
    view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.chart_ssq_line_1, "field 'line_1'");
    // The four line views are stored as plain View fields, so no cast is needed.
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.chart_ssq_line_2, "field 'line_2'");
    target.line_2 = view;
    view = finder.findRequiredView(source, R.id.chart_ssq_line_3, "field 'line_3'");
    target.line_3 = view;
    view = finder.findRequiredView(source, R.id.chart_ssq_line_4, "field 'line_4'");
    target.line_4 = view;
    view = finder.findRequiredView(source, R.id.ssq_qianqu, "field 'qianqu' and method 'chartSSQClick'");
    target.qianqu = finder.castView(view, R.id.ssq_qianqu, "field 'qianqu'");
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled.
    // All five clickable views share chartSSQClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chartSSQClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ssq_houqu, "field 'houqu' and method 'chartSSQClick'");
    target.houqu = finder.castView(view, R.id.ssq_houqu, "field 'houqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chartSSQClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chart_ssq_red, "field 'red_coldHot' and method 'chartSSQClick'");
    target.red_coldHot = finder.castView(view, R.id.chart_ssq_red, "field 'red_coldHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chartSSQClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chart_ssq_blue, "field 'blue_coldHot' and method 'chartSSQClick'");
    target.blue_coldHot = finder.castView(view, R.id.chart_ssq_blue, "field 'blue_coldHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chartSSQClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chart_ssq_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.chart_ssq_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.chart_ssq_complete, "field 'complete' and method 'chartSSQClick'");
    target.complete = finder.castView(view, R.id.chart_ssq_complete, "field 'complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chartSSQClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chart_title_time, "field 'time'");
    target.time = finder.castView(view, R.id.chart_title_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.chart_title_end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.chart_title_end_time, "field 'endTime'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Clears every field that bind set, in the same set, so the activity no longer holds its views
    // after unbinding.
    target.titleBar = null;
    target.line_1 = null;
    target.line_2 = null;
    target.line_3 = null;
    target.line_4 = null;
    target.qianqu = null;
    target.houqu = null;
    target.red_coldHot = null;
    target.blue_coldHot = null;
    target.pager = null;
    target.complete = null;
    target.time = null;
    target.endTime = null;
  }
}

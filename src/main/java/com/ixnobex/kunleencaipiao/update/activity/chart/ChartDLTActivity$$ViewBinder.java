/*
 * Connects ChartDLTActivity's view fields to its inflated layout and routes clicks to
 * chartDLTClick. bind lets the base binder bind its own views first. It then looks each id up in
 * source, casts the view to the field's type and stores it on the target. Four buttons and the
 * complete view get debounced listeners that all forward to the same method. unbind clears the
 * same eleven fields after the base class clears its own, and the activity calls it from
 * onDestroy.
 */
package com.ixnobex.kunleencaipiao.update.activity.chart;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class ChartDLTActivity$$ViewBinder<T extends ChartDLTActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds first, so inherited views are in place before this class's. A
        // required id that is absent makes findRequiredView throw, which stops the rest of the
        // binding.
        super.bind(finder, target, source);

        // The four indicator lines are plain Views, so no cast is needed. The last string names
        // the field in the error raised when the id is missing.
        target.line_1 = finder.findRequiredView(source, R.id.chart_dlt_line_1, "field 'line_1'");
        target.line_2 = finder.findRequiredView(source, R.id.chart_dlt_line_2, "field 'line_2'");
        target.line_3 = finder.findRequiredView(source, R.id.chart_dlt_line_3, "field 'line_3'");
        target.line_4 = finder.findRequiredView(source, R.id.chart_dlt_line_4, "field 'line_4'");

        View view;
        // Each clickable button is looked up once, and that same view is both cast into its field
        // and given a listener. The debouncing listener drops a click that comes too soon after
        // the previous one, so one tap posts one message to the activity's handler.
        view = finder.findRequiredView(source, R.id.qianqu, "field 'qianqu' and method 'chartDLTClick'");
        target.qianqu = finder.castView(view, R.id.qianqu, "field 'qianqu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chartDLTClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.houqu, "field 'houqu' and method 'chartDLTClick'");
        target.houqu = finder.castView(view, R.id.houqu, "field 'houqu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chartDLTClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.chart_dlt_red, "field 'red_coldHot' and method 'chartDLTClick'");
        target.red_coldHot = finder.castView(view, R.id.chart_dlt_red, "field 'red_coldHot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chartDLTClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.chart_dlt_blue, "field 'blue_coldHot' and method 'chartDLTClick'");
        target.blue_coldHot = finder.castView(view, R.id.chart_dlt_blue, "field 'blue_coldHot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chartDLTClick(v);
            }
        });

        // pager, timeTv and endTimeTv are bound as fields only, without listeners.
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");

        view = finder.findRequiredView(source, R.id.chart_title_time, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.chart_title_time, "field 'timeTv'");

        view = finder.findRequiredView(source, R.id.chart_title_end_time, "field 'endTimeTv'");
        target.endTimeTv = finder.castView(view, R.id.chart_title_end_time, "field 'endTimeTv'");

        // The complete view gets a listener but no field, so chartDLTClick receives its id and
        // finishes the activity.
        view = finder.findRequiredView(source, R.id.complete, "method 'chartDLTClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chartDLTClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; complete was never stored, so nothing is cleared
        // for it.
        super.unbind(target);

        target.line_1 = null;
        target.line_2 = null;
        target.line_3 = null;
        target.line_4 = null;
        target.qianqu = null;
        target.houqu = null;
        target.red_coldHot = null;
        target.blue_coldHot = null;
        target.pager = null;
        target.timeTv = null;
        target.endTimeTv = null;
    }
}

/*
 * Wires a K3FragmentAll instance to its layout. bind looks up each view by resource id and stores
 * it in the matching target field. It also gives the four option layouts click listeners that
 * forward to target.onClick. unbind later clears those fields. bind must run after the target's
 * view hierarchy exists, because every lookup is required.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class K3FragmentAll$$ViewBinder<T extends K3FragmentAll> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, and its quoted description
   * names the field, so the error points at it. castView then converts the found View to the
   * field's declared type. A missing id stops binding partway, and every field after it stays
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_big, "field 'tvBig'");
    target.tvBig = finder.castView(view, R.id.tv_big, "field 'tvBig'");
    view = finder.findRequiredView(source, R.id.tv_big_value, "field 'tvBidValue'");
    target.tvBidValue = finder.castView(view, R.id.tv_big_value, "field 'tvBidValue'");
    view = finder.findRequiredView(source, R.id.tv_small, "field 'tvSmall'");
    target.tvSmall = finder.castView(view, R.id.tv_small, "field 'tvSmall'");
    view = finder.findRequiredView(source, R.id.tv_small_value, "field 'tvSmallValue'");
    target.tvSmallValue = finder.castView(view, R.id.tv_small_value, "field 'tvSmallValue'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.tv_single_value, "field 'tvSingleValue'");
    target.tvSingleValue = finder.castView(view, R.id.tv_single_value, "field 'tvSingleValue'");
    view = finder.findRequiredView(source, R.id.tv_double, "field 'tvDouble'");
    target.tvDouble = finder.castView(view, R.id.tv_double, "field 'tvDouble'");
    view = finder.findRequiredView(source, R.id.tv_double_value, "field 'tvDoubleValue'");
    target.tvDoubleValue = finder.castView(view, R.id.tv_double_value, "field 'tvDoubleValue'");
    view = finder.findRequiredView(source, R.id.layout_big, "field 'layoutBig' and method 'onClick'");
    target.layoutBig = finder.castView(view, R.id.layout_big, "field 'layoutBig'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so quick repeated taps do not toggle an option several times.
    // All four layouts share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_small, "field 'layoutSmall' and method 'onClick'");
    target.layoutSmall = finder.castView(view, R.id.layout_small, "field 'layoutSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_single, "field 'layoutSingle' and method 'onClick'");
    target.layoutSingle = finder.castView(view, R.id.layout_single, "field 'layoutSingle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_double, "field 'layoutDouble' and method 'onClick'");
    target.layoutDouble = finder.castView(view, R.id.layout_double, "field 'layoutDouble'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, thirteen views in all, so the target stops holding them.
   * The click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.tvBig = null;
    target.tvBidValue = null;
    target.tvSmall = null;
    target.tvSmallValue = null;
    target.tvSingle = null;
    target.tvSingleValue = null;
    target.tvDouble = null;
    target.tvDoubleValue = null;
    target.layoutBig = null;
    target.layoutSmall = null;
    target.layoutSingle = null;
    target.layoutDouble = null;
  }
}

/*
 * Looks up the dan and tuo grids of K3Fragment3DifDan by id and fails with the quoted description
 * if either id is missing from the layout; unbind clears both fields again.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

public class K3Fragment3DifDan$$ViewBinder<T extends K3Fragment3DifDan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_dan, "field 'gvDan'");
    target.gvDan = finder.castView(view, R.id.grid_dan, "field 'gvDan'");
    view = finder.findRequiredView(source, R.id.gv_tuo, "field 'gvTuo'");
    target.gvTuo = finder.castView(view, R.id.gv_tuo, "field 'gvTuo'");
  }

  @Override public void unbind(T target) {
    target.gvDan = null;
    target.gvTuo = null;
  }
}

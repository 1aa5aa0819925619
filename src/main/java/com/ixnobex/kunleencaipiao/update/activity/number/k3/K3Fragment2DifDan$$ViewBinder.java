/*
 * Binds the layout's two grids, ids grid_dan and gv_tuo, to the fragment's gvDan and gvTuo fields,
 * failing if either is missing, and clears both fields on unbind; no listeners are attached here.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

public class K3Fragment2DifDan$$ViewBinder<T extends K3Fragment2DifDan> implements ButterKnife.ViewBinder<T> {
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

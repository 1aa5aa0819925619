/*
 * Wires the K3Fragment3Dif layout to the fragment. bind looks up the grid and seven text views by
 * id and stores each in the matching target field. It routes clicks on the six number buttons and
 * the tv_3same button to the single target.OnClick method, which tells them apart by view id.
 * unbind later clears the same eight fields.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;

public class K3Fragment3Dif$$ViewBinder<T extends K3Fragment3Dif> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description when the id is absent
    // from source, so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gv'");
    target.gv = finder.castView(view, R.id.grid_view, "field 'gv'");
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01' and method 'OnClick'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    // Each listener is a DebouncingOnClickListener, so a click that arrives before the previous
    // one has been fully dispatched is dropped instead of toggling the selection a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02' and method 'OnClick'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03' and method 'OnClick'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv04, "field 'tv04' and method 'OnClick'");
    target.tv04 = finder.castView(view, R.id.tv04, "field 'tv04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv05, "field 'tv05' and method 'OnClick'");
    target.tv05 = finder.castView(view, R.id.tv05, "field 'tv05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv06, "field 'tv06' and method 'OnClick'");
    target.tv06 = finder.castView(view, R.id.tv06, "field 'tv06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_3same, "field 'tv3Same' and method 'OnClick'");
    target.tv3Same = finder.castView(view, R.id.tv_3same, "field 'tv3Same'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.gv = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv3Same = null;
  }
}

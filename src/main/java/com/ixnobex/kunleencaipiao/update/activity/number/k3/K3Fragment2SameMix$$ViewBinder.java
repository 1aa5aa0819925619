/*
 * Connects K3Fragment2SameMix to its layout. bind looks up the six required text views tv01 to
 * tv06 in source and stores each in the matching target field. It also routes each view's clicks
 * through a debouncing listener to the single target.OnClick handler, which tells them apart by
 * view id. unbind only nulls the six fields; the listeners stay attached to the views.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class K3Fragment2SameMix$$ViewBinder<T extends K3Fragment2SameMix> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout without tv01 cannot be bound; the same holds for each later lookup.
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01' and method 'OnClick'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    // Each listener passes the clicked view itself, so OnClick must switch on its id to know which
    // button was pressed.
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
  }

  @Override public void unbind(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
  }
}

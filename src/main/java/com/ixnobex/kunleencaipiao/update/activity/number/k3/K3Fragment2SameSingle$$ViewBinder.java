/*
 * Binds K3Fragment2SameSingle to its layout. The view with id grid_view goes into gv, and the six
 * text views tv01 to tv06 go into their fields. Each text view also gets a debouncing click
 * listener that calls the lowercase target.onClick with the clicked view. The grid gets no
 * listener in this binder. unbind clears all seven fields but leaves the listeners on the views.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;

public class K3Fragment2SameSingle$$ViewBinder<T extends K3Fragment2SameSingle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grid is required too: a layout lacking grid_view makes findRequiredView fail before any
    // button is bound. The result is cast to MyGridView, so the view must be of that type.
    target.gv = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'gv'"), R.id.grid_view, "field 'gv'");
    // Same ids as the mix fragment's binder but a lowercase handler name; the quoted text only
    // feeds the error message.
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01' and method 'onClick'");
    target.tv01 = (TextView) finder.castView(view, R.id.tv01, "field 'tv01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02' and method 'onClick'");
    target.tv02 = (TextView) finder.castView(view, R.id.tv02, "field 'tv02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03' and method 'onClick'");
    target.tv03 = (TextView) finder.castView(view, R.id.tv03, "field 'tv03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv04, "field 'tv04' and method 'onClick'");
    target.tv04 = (TextView) finder.castView(view, R.id.tv04, "field 'tv04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv05, "field 'tv05' and method 'onClick'");
    target.tv05 = (TextView) finder.castView(view, R.id.tv05, "field 'tv05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv06, "field 'tv06' and method 'onClick'");
    target.tv06 = (TextView) finder.castView(view, R.id.tv06, "field 'tv06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gv = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
  }
}

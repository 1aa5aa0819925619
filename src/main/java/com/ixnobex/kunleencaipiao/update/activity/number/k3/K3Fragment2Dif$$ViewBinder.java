/*
 * Wires six number cells of the fragment's layout to its tv01 to tv06 fields and sends a click on
 * any of them to the fragment's single OnClick handler. bind runs once per inflated layout. For
 * each id it looks the view up, failing if the layout lacks it, casts it into the matching field,
 * and attaches a debouncing listener that forwards the clicked view. unbind only clears the six
 * field references, so those fields must not be used after it until bind runs again.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class K3Fragment2Dif$$ViewBinder<T extends K3Fragment2Dif> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message when the id is missing from source.
    // The same view object then serves both the field and the listener.
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01' and method 'OnClick'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02' and method 'OnClick'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03' and method 'OnClick'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv04, "field 'tv04' and method 'OnClick'");
    target.tv04 = finder.castView(view, R.id.tv04, "field 'tv04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv05, "field 'tv05' and method 'OnClick'");
    target.tv05 = finder.castView(view, R.id.tv05, "field 'tv05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv06, "field 'tv06' and method 'OnClick'");
    target.tv06 = finder.castView(view, R.id.tv06, "field 'tv06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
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

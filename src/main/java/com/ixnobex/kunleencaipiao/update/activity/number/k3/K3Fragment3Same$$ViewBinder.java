/*
 * Wires the number-picking fragment's seven text views to its fields and sends each of their
 * clicks to the fragment's single OnClick handler, which tells them apart by view id. bind must
 * run once the fragment's content view exists, because every lookup is required and fails if its
 * id is absent from that view. unbind clears the same seven fields so the fragment no longer holds
 * those views.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class K3Fragment3Same$$ViewBinder<T extends K3Fragment3Same> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error ButterKnife raises when this id is missing. Each
    // of the seven views is bound the same way: look it up, cast it into its field, then attach a
    // listener.
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01' and method 'OnClick'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // does not flip a selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02' and method 'OnClick'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03' and method 'OnClick'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv04, "field 'tv04' and method 'OnClick'");
    target.tv04 = finder.castView(view, R.id.tv04, "field 'tv04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv05, "field 'tv05' and method 'OnClick'");
    target.tv05 = finder.castView(view, R.id.tv05, "field 'tv05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv06, "field 'tv06' and method 'OnClick'");
    target.tv06 = finder.castView(view, R.id.tv06, "field 'tv06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    // The all-triples option has its own id and field but shares the same handler as the six
    // numbers.
    view = finder.findRequiredView(source, R.id.tv_3same, "field 'tv3Same' and method 'OnClick'");
    target.tv3Same = finder.castView(view, R.id.tv_3same, "field 'tv3Same'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv3Same = null;
  }
}

/*
 * Connects the Hot fragment's fields and its click handler to views found in its inflated layout.
 * bind looks up fifteen views by id, casts each to its field's type and stores it in the target.
 * It then puts a debouncing listener on six layout containers, and all six forward to the target's
 * single click method. unbind nulls the same fifteen fields, while the click listeners stay on the
 * views. Hot calls bind through ButterKnife.bind after setting its content view and unbind when
 * its view is destroyed, so the fields are non-null only between those two calls.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;

public class Hot$$ViewBinder<T extends Hot> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from source, so every
   * id here must exist in the layout. castView fails in the same way if the found view does not
   * match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
    view = finder.findRequiredView(source, R.id.lvp_pager, "field 'loopViewPager'");
    target.loopViewPager = finder.castView(view, R.id.lvp_pager, "field 'loopViewPager'");
    view = finder.findRequiredView(source, R.id.iv_item01, "field 'ivItem01'");
    target.ivItem01 = finder.castView(view, R.id.iv_item01, "field 'ivItem01'");
    view = finder.findRequiredView(source, R.id.tv_item01, "field 'tvItem01'");
    target.tvItem01 = finder.castView(view, R.id.tv_item01, "field 'tvItem01'");
    view = finder.findRequiredView(source, R.id.iv_item02, "field 'ivItem02'");
    target.ivItem02 = finder.castView(view, R.id.iv_item02, "field 'ivItem02'");
    view = finder.findRequiredView(source, R.id.tv_item02, "field 'tvItem02'");
    target.tvItem02 = finder.castView(view, R.id.tv_item02, "field 'tvItem02'");
    view = finder.findRequiredView(source, R.id.iv_item03, "field 'ivItem03'");
    target.ivItem03 = finder.castView(view, R.id.iv_item03, "field 'ivItem03'");
    view = finder.findRequiredView(source, R.id.tv_item03, "field 'tvItem03'");
    target.tvItem03 = finder.castView(view, R.id.tv_item03, "field 'tvItem03'");
    view = finder.findRequiredView(source, R.id.iv_item04, "field 'ivItem04'");
    target.ivItem04 = finder.castView(view, R.id.iv_item04, "field 'ivItem04'");
    view = finder.findRequiredView(source, R.id.tv_item04, "field 'tvItem04'");
    target.tvItem04 = finder.castView(view, R.id.tv_item04, "field 'tvItem04'");
    view = finder.findRequiredView(source, R.id.iv_item05, "field 'ivItem05'");
    target.ivItem05 = finder.castView(view, R.id.iv_item05, "field 'ivItem05'");
    view = finder.findRequiredView(source, R.id.tv_item05, "field 'tvItem05'");
    target.tvItem05 = finder.castView(view, R.id.tv_item05, "field 'tvItem05'");
    view = finder.findRequiredView(source, R.id.iv_item06, "field 'ivItem06'");
    target.ivItem06 = finder.castView(view, R.id.iv_item06, "field 'ivItem06'");
    view = finder.findRequiredView(source, R.id.tv_item06, "field 'tvItem06'");
    target.tvItem06 = finder.castView(view, R.id.tv_item06, "field 'tvItem06'");
    view = finder.findRequiredView(source, R.id.hot_default_img, "field 'defaultImg'");
    target.defaultImg = finder.castView(view, R.id.hot_default_img, "field 'defaultImg'");
    // The six layout_item containers are not kept as fields; each only gets a listener. The view
    // handed on is the clicked container, and Hot.click maps its id to a grid index from 0 to 5.
    view = finder.findRequiredView(source, R.id.layout_item01, "method 'click'");
    // DebouncingOnClickListener passes on only the first of several clicks that arrive before it
    // re-enables itself on the main thread, so a double tap opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_item02, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_item03, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_item04, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_item05, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_item06, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the fifteen view fields are cleared, which lets the old view tree be collected. Code in
   * the fragment that touches these fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.marqueeView = null;
    target.loopViewPager = null;
    target.ivItem01 = null;
    target.tvItem01 = null;
    target.ivItem02 = null;
    target.tvItem02 = null;
    target.ivItem03 = null;
    target.tvItem03 = null;
    target.ivItem04 = null;
    target.tvItem04 = null;
    target.ivItem05 = null;
    target.tvItem05 = null;
    target.ivItem06 = null;
    target.tvItem06 = null;
    target.defaultImg = null;
  }
}

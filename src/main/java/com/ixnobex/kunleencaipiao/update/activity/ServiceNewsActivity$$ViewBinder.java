/*
 * Binds the indicator and view pager of a ServiceNewsActivity after the base binder, and unbind
 * nulls both after the base unbind. Neither view gets a click handler.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;
import com.ixnobex.kunleencaipiao.update.widget.ViewPagerIndicator;

public class ServiceNewsActivity$$ViewBinder<T extends ServiceNewsActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both ids must exist in the layout, since findRequiredView throws for an absent one.
    super.bind(finder, target, source);

    target.indecator = (ViewPagerIndicator) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indecator'"), R.id.indicator, "field 'indecator'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.indecator = null;
    target.viewPager = null;
  }
}

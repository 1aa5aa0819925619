/*
 * Wires the views of a MainTabActivity layout into its fields and clears them again. bind first
 * lets the base binder fill the inherited fields. It then looks up each id in the source view tree
 * and casts it into the matching field: the pager, the radio group, its six buttons and the root
 * frame. unbind runs after the base unbind and leaves the activity holding none of these views.
 */
package com.ixnobex.kunleencaipiao.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class MainTabActivity$$ViewBinder<T extends MainTabActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout without one of these ids makes binding fail with
   * the quoted field name instead of leaving that field null; castView returns whatever type the
   * target field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.id_home_radioGroup, "field 'rg'");
    target.rg = finder.castView(view, R.id.id_home_radioGroup, "field 'rg'");
    view = finder.findRequiredView(source, R.id.id_home_radioButton1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.id_home_radioButton1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.id_home_radioButton2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.id_home_radioButton2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.id_home_radioButton3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.id_home_radioButton3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.id_home_radioButton4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.id_home_radioButton4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.id_home_radioButton5, "field 'rb5'");
    target.rb5 = finder.castView(view, R.id.id_home_radioButton5, "field 'rb5'");
    view = finder.findRequiredView(source, R.id.id_home_radioButton6, "field 'rb6'");
    target.rb6 = finder.castView(view, R.id.id_home_radioButton6, "field 'rb6'");
    view = finder.findRequiredView(source, R.id.main_tab_root_layout, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.main_tab_root_layout, "field 'rootView'");
  }

  /**
   * This must null exactly the fields that bind set; a field added to bind but not here would keep
   * its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rootView = null;
  }
}

/*
 * Binds the K3 lottery screen's views to the activity's fields and routes their clicks to the
 * activity. bind first runs the base binder, then looks up each view by id, casts it into the
 * matching field and, for clickable views, installs a listener that forwards to target.onClick.
 * The click ids are the same ones listed in the activity's @OnClick annotation, so both must stay
 * in step when a view is added or removed. unbind clears every field that bind filled, after the
 * base class clears its own.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;
import com.ixnobex.kunleencaipiao.update.widget.CustomViewPager;

public class LotteryK3Activity$$ViewBinder<T extends LotteryK3Activity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder first so the inherited fields are in place before this screen's views
    // are looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time when the id is missing from the layout; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.title_name, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.title_pointer, "field 'mTitlePointerImg'");
    target.mTitlePointerImg = finder.castView(view, R.id.title_pointer, "field 'mTitlePointerImg'");
    // The title back button needs both a field and a click handler, so one lookup serves both and
    // the description names both.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBackBtn' and method 'onClick'");
    target.mTitleBackBtn = finder.castView(view, R.id.title_back, "field 'mTitleBackBtn'");
    // The debouncing listener filters quick repeated taps before they reach the activity's single
    // onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_old_num, "field 'ivOldNum'");
    target.ivOldNum = finder.castView(view, R.id.iv_old_num, "field 'ivOldNum'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.lottery_bottom_txt, "field 'tvZhu'");
    target.tvZhu = finder.castView(view, R.id.lottery_bottom_txt, "field 'tvZhu'");
    view = finder.findRequiredView(source, R.id.layout_jixuan, "field 'layoutJixuan'");
    target.layoutJixuan = finder.castView(view, R.id.layout_jixuan, "field 'layoutJixuan'");
    view = finder.findRequiredView(source, R.id.lottery_choice_machine_choosed, "field 'iBtnMChoice' and method 'onClick'");
    target.iBtnMChoice = finder.castView(view, R.id.lottery_choice_machine_choosed, "field 'iBtnMChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // This view and the ones after it are bound only for clicks: no field keeps a reference, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title_layout_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_open_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lottery_bottom_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jixuan_one, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jixuan_five, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jixuan_ten, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each bound field so the activity keeps no references to the views after unbinding. The
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitleTxt = null;
    target.mTitlePointerImg = null;
    target.mTitleBackBtn = null;
    target.viewPager = null;
    target.listView = null;
    target.ivOldNum = null;
    target.tvTips = null;
    target.scrollView = null;
    target.tvZhu = null;
    target.layoutJixuan = null;
    target.iBtnMChoice = null;
  }
}

/*
 * ButterKnife view binder for LotteryDetailActivity. After the base binder runs, it looks up six
 * views by id, casts five of them into typed fields and stores rl_tou as a plain View. It also
 * routes taps on the bet label to the activity's onClick. unbind nulls the same six fields after
 * the base has unbound.
 */
package com.ixnobex.kunleencaipiao.update.activity.number;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class LotteryDetailActivity$$ViewBinder<T extends LotteryDetailActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_ball_view, "field 'layoutBallView'");
    target.layoutBallView = finder.castView(view, R.id.layout_ball_view, "field 'layoutBallView'");
    view = finder.findRequiredView(source, R.id.tv_lottery_type, "field 'tvLotteryType'");
    target.tvLotteryType = finder.castView(view, R.id.tv_lottery_type, "field 'tvLotteryType'");
    view = finder.findRequiredView(source, R.id.tv_award_time, "field 'tvAwardTime'");
    target.tvAwardTime = finder.castView(view, R.id.tv_award_time, "field 'tvAwardTime'");
    // The description string names both the field and the method, so a missing tv_tou error points
    // at both bindings.
    view = finder.findRequiredView(source, R.id.tv_tou, "field 'tvTou' and method 'onClick'");
    target.tvTou = finder.castView(view, R.id.tv_tou, "field 'tvTou'");
    // ButterKnife's debouncing listener drops repeated taps in quick succession and forwards each
    // accepted tap to target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl_tou, "field 'rl_tou'");
    // No castView is needed because rl_tou is declared as a plain View.
    target.rl_tou = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.layoutBallView = null;
    target.tvLotteryType = null;
    target.tvAwardTime = null;
    target.tvTou = null;
    target.lv = null;
    target.rl_tou = null;
  }
}

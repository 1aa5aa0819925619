/*
 * Binds the past-draw detail screen for ButterKnife. After the base binding it looks up each
 * required view by id and casts it into the matching activity field. It also attaches debouncing
 * listeners that forward clicks to the activity's click method. Two views trigger click: the
 * add-to-bet text, which is also stored in a field, and the current-draw layout, which is not
 * kept. unbind runs the base unbind and then nulls every field set here.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class GameTypeBallDetailActivity$$ViewBinder<T extends GameTypeBallDetailActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_game_type, "field 'tvGameType'");
    target.tvGameType = finder.castView(view, R.id.tv_game_type, "field 'tvGameType'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_issue_name, "field 'tvIssueName'");
    target.tvIssueName = finder.castView(view, R.id.tv_issue_name, "field 'tvIssueName'");
    view = finder.findRequiredView(source, R.id.layout_ball_view, "field 'layoutBallView'");
    target.layoutBallView = finder.castView(view, R.id.layout_ball_view, "field 'layoutBallView'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_add_to_bet, "field 'tvAddBet' and method 'click'");
    target.tvAddBet = finder.castView(view, R.id.tv_add_to_bet, "field 'tvAddBet'");
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_arrow, "field 'ivTopArrow'");
    target.ivTopArrow = finder.castView(view, R.id.iv_top_arrow, "field 'ivTopArrow'");
    view = finder.findRequiredView(source, R.id.rl_add_to_bet, "field 'rl_add_to_bet'");
    // This field is typed as a plain View, so the found view is stored without a cast.
    target.rl_add_to_bet = view;
    // This view is looked up only to receive the click listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_current, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tvGameType = null;
    target.tvTips = null;
    target.tvIssueName = null;
    target.layoutBallView = null;
    target.recyclerView = null;
    target.tvAddBet = null;
    target.ivTopArrow = null;
    target.rl_add_to_bet = null;
  }
}

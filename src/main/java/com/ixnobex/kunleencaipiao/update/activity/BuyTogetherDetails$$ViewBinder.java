/*
 * Binds the views of the plan details screen onto a BuyTogetherDetails instance and sends taps on
 * five of them to its single click(View) method. unbind later clears the same fields. bind must
 * run after the layout is inflated, because every lookup is required. In both directions the base
 * binder runs first, so inherited fields are handled before this class's own. The description
 * strings passed with each lookup become part of the error raised when a lookup or cast fails.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

/**
 * Generic over T so a subclass of BuyTogetherDetails can use the same binder. Every assignment
 * writes a field of the target directly, so those fields must be at least package-visible rather
 * than private.
 */
public class BuyTogetherDetails$$ViewBinder<T extends BuyTogetherDetails> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent activity's own fields are bound before the ones below.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent, so the inflated layout must contain every id
    // listed here. castView then casts to the declared field type and reports the same description
    // on a mismatch.
    view = finder.findRequiredView(source, R.id.buy_togther_title, "field 'titles'");
    target.titles = finder.castView(view, R.id.buy_togther_title, "field 'titles'");
    view = finder.findRequiredView(source, R.id.buy_together_details_bet_messsage_layout, "field 'bet_message_layout'");
    target.bet_message_layout = finder.castView(view, R.id.buy_together_details_bet_messsage_layout, "field 'bet_message_layout'");
    view = finder.findRequiredView(source, R.id.buy_together_details_follow_order_lv, "field 'follow_order_list'");
    target.follow_order_list = finder.castView(view, R.id.buy_together_details_follow_order_lv, "field 'follow_order_list'");
    view = finder.findRequiredView(source, R.id.buy_together_details_arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.buy_together_details_arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.buy_together_details_arrow2, "field 'arrow2'");
    target.arrow2 = finder.castView(view, R.id.buy_together_details_arrow2, "field 'arrow2'");
    view = finder.findRequiredView(source, R.id.buy_together_details_parents_layout, "field 'betMessageParent'");
    target.betMessageParent = finder.castView(view, R.id.buy_together_details_parents_layout, "field 'betMessageParent'");
    view = finder.findRequiredView(source, R.id.buy_together_details_follow_oreder_parents_layout, "field 'followOrderParent'");
    target.followOrderParent = finder.castView(view, R.id.buy_together_details_follow_oreder_parents_layout, "field 'followOrderParent'");
    view = finder.findRequiredView(source, R.id.buy_together_details_type_name, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.buy_together_details_type_name, "field 'typeName'");
    view = finder.findRequiredView(source, R.id.buy_together_details_time, "field 'dates'");
    target.dates = finder.castView(view, R.id.buy_together_details_time, "field 'dates'");
    view = finder.findRequiredView(source, R.id.buy_together_details_percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.buy_together_details_percent, "field 'percent'");
    view = finder.findRequiredView(source, R.id.buy_together_details_prize_money, "field 'prizeMoney'");
    target.prizeMoney = finder.castView(view, R.id.buy_together_details_prize_money, "field 'prizeMoney'");
    view = finder.findRequiredView(source, R.id.buy_together_details_user, "field 'userName'");
    target.userName = finder.castView(view, R.id.buy_together_details_user, "field 'userName'");
    view = finder.findRequiredView(source, R.id.buy_together_details_min_money, "field 'minMoney'");
    target.minMoney = finder.castView(view, R.id.buy_together_details_min_money, "field 'minMoney'");
    view = finder.findRequiredView(source, R.id.buy_together_details_order, "field 'order'");
    target.order = finder.castView(view, R.id.buy_together_details_order, "field 'order'");
    view = finder.findRequiredView(source, R.id.buy_together_details_success_time, "field 'successTime'");
    target.successTime = finder.castView(view, R.id.buy_together_details_success_time, "field 'successTime'");
    view = finder.findRequiredView(source, R.id.buy_together_details_plan_num, "field 'planNum'");
    target.planNum = finder.castView(view, R.id.buy_together_details_plan_num, "field 'planNum'");
    view = finder.findRequiredView(source, R.id.buy_together_details_note, "field 'planNote'");
    target.planNote = finder.castView(view, R.id.buy_together_details_note, "field 'planNote'");
    view = finder.findRequiredView(source, R.id.buy_together_details_plan_state, "field 'planState'");
    target.planState = finder.castView(view, R.id.buy_together_details_plan_state, "field 'planState'");
    view = finder.findRequiredView(source, R.id.buy_together_details_money_count, "field 'inputCount'");
    target.inputCount = finder.castView(view, R.id.buy_together_details_money_count, "field 'inputCount'");
    view = finder.findRequiredView(source, R.id.buy_together_details_left_prize_money, "field 'leftMoney'");
    target.leftMoney = finder.castView(view, R.id.buy_together_details_left_prize_money, "field 'leftMoney'");
    view = finder.findRequiredView(source, R.id.buyTogether_details_my_buy_record, "field 'myBuyRecond'");
    target.myBuyRecond = finder.castView(view, R.id.buyTogether_details_my_buy_record, "field 'myBuyRecond'");
    // This is the sticky scroll view whose offset drives the title bar tint through the activity's
    // stick callback.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.buy_together_details_img, "field 'img'");
    target.img = finder.castView(view, R.id.buy_together_details_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.buy_together_follow_order_count, "field 'humanCount'");
    target.humanCount = finder.castView(view, R.id.buy_together_follow_order_count, "field 'humanCount'");
    view = finder.findRequiredView(source, R.id.buy_together_details_bonus_money, "field 'bonusMoney'");
    target.bonusMoney = finder.castView(view, R.id.buy_together_details_bonus_money, "field 'bonusMoney'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.framelayout, "field 'frameLayout'");
    // This view both fills a field and gets a click handler, hence the combined description.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'click'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener drops a tap that arrives before its re-enable step, posted to the
    // main thread, has run. A fast double tap therefore calls click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All click-bound views share target.click, which branches on the view id.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The share icon is bound like the back icon: a field for its image plus a debounced click
    // handler.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'click'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_together_details_count_time, "field 'countTime'");
    target.countTime = finder.castView(view, R.id.buy_together_details_count_time, "field 'countTime'");
    view = finder.findRequiredView(source, R.id.buy_together_details_plan_ti_cheng, "field 'tiCheng'");
    target.tiCheng = finder.castView(view, R.id.buy_together_details_plan_ti_cheng, "field 'tiCheng'");
    // layoutTitle is resized and recolored at runtime by the activity, not only read.
    view = finder.findRequiredView(source, R.id.layout_bar, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_bar, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.buy_together_details_parent_layout, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.buy_together_details_parent_layout, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.buy_together_details_lottery_icon, "field 'lotteryIcon'");
    target.lotteryIcon = finder.castView(view, R.id.buy_together_details_lottery_icon, "field 'lotteryIcon'");
    view = finder.findRequiredView(source, R.id.buy_together_details_baodi, "field 'baodiTv'");
    target.baodiTv = finder.castView(view, R.id.buy_together_details_baodi, "field 'baodiTv'");
    view = finder.findRequiredView(source, R.id.buy_together_details_bet_code_message_layout, "field 'betCodeMessageLayout'");
    target.betCodeMessageLayout = finder.castView(view, R.id.buy_together_details_bet_code_message_layout, "field 'betCodeMessageLayout'");
    view = finder.findRequiredView(source, R.id.buy_together_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.buy_together_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.buy_together_open_awards, "field 'openAwardsLayout'");
    target.openAwardsLayout = finder.castView(view, R.id.buy_together_open_awards, "field 'openAwardsLayout'");
    view = finder.findRequiredView(source, R.id.buy_together_details_open_level, "field 'openLevel'");
    target.openLevel = finder.castView(view, R.id.buy_together_details_open_level, "field 'openLevel'");
    // Setting a listener makes this layout clickable. The activity later calls setClickable(false)
    // when the bet codes must stay hidden, so this call alone does not decide whether taps arrive.
    view = finder.findRequiredView(source, R.id.buy_together_details_betMessage_layout, "field 'openLevelLayout' and method 'click'");
    target.openLevelLayout = finder.castView(view, R.id.buy_together_details_betMessage_layout, "field 'openLevelLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_together_details_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.buy_together_details_bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.buy_together_details_user_money, "field 'userMoney'");
    target.userMoney = finder.castView(view, R.id.buy_together_details_user_money, "field 'userMoney'");
    view = finder.findRequiredView(source, R.id.buy_together_details_bottom_money, "field 'bottomMoney'");
    target.bottomMoney = finder.castView(view, R.id.buy_together_details_bottom_money, "field 'bottomMoney'");
    // The pull-to-refresh container. The activity drives its spinner from onStart, onRefresh and
    // the STOP_REFRESH message.
    view = finder.findRequiredView(source, R.id.buy_together_details_swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.buy_together_details_swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.include_change_tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.include_change_tv1, "field 'tv1'");
    // The field tv2 is bound to the include_change_tv3 id; go by the id, not the field name, when
    // editing the layout.
    view = finder.findRequiredView(source, R.id.include_change_tv3, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.include_change_tv3, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.buy_together_details_bonus_layout, "field 'bonusLayout'");
    target.bonusLayout = finder.castView(view, R.id.buy_together_details_bonus_layout, "field 'bonusLayout'");
    view = finder.findRequiredView(source, R.id.buy_together_details_buy_record_layout, "field 'buyRecordLayout'");
    target.buyRecordLayout = finder.castView(view, R.id.buy_together_details_buy_record_layout, "field 'buyRecordLayout'");
    view = finder.findRequiredView(source, R.id.buyTogether_details_bonus_message, "field 'bonusMessageTV'");
    target.bonusMessageTV = finder.castView(view, R.id.buyTogether_details_bonus_message, "field 'bonusMessageTV'");
    // The pay layout has no field; it is looked up only to receive taps, which open the pay popup.
    view = finder.findRequiredView(source, R.id.buy_together_details_pay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // Taps here toggle the follow-order list in the activity, using the parity of a counter.
    view = finder.findRequiredView(source, R.id.buy_together_details_follow_order_layout, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared first, mirroring bind.
    super.unbind(target);
    target.titles = null;
    target.bet_message_layout = null;
    target.follow_order_list = null;
    target.arrow = null;
    target.arrow2 = null;
    target.betMessageParent = null;
    target.followOrderParent = null;
    target.typeName = null;
    target.dates = null;
    target.percent = null;
    target.prizeMoney = null;
    target.userName = null;
    target.minMoney = null;
    target.order = null;
    target.successTime = null;
    target.planNum = null;
    target.planNote = null;
    target.planState = null;
    target.inputCount = null;
    target.leftMoney = null;
    target.myBuyRecond = null;
    target.scrollView = null;
    target.img = null;
    target.humanCount = null;
    target.bonusMoney = null;
    target.frameLayout = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.countTime = null;
    target.tiCheng = null;
    target.layoutTitle = null;
    target.rootView = null;
    target.lotteryIcon = null;
    target.baodiTv = null;
    target.betCodeMessageLayout = null;
    target.lv = null;
    target.openAwardsLayout = null;
    target.openLevel = null;
    target.openLevelLayout = null;
    target.bottomLayout = null;
    target.userMoney = null;
    target.bottomMoney = null;
    target.swipe = null;
    target.tv1 = null;
    target.tv2 = null;
    target.bonusLayout = null;
    target.buyRecordLayout = null;
    target.bonusMessageTV = null;
  }
}

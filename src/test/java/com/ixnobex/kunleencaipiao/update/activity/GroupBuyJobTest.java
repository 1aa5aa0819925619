/*
 * Runs group-buy plans end to end under Robolectric against an in-process LotteryServer. A
 * sponsor's picks go from a game's choice screen through the bet list into the sponsor form, and
 * the server records the plan. Other accounts then find it in the group-buy list, open its detail
 * and pay for shares through a popup. The private helpers are links in that chain: each starts the
 * intent the previous screen recorded, then idles so the screen can finish its work. Each test
 * checks the screens against the server's own state, meaning server.orders and each account's
 * balance and log. Server amounts are in hundredths of a yuan, so a plan shown as 14元 holds 1400,
 * and one share costs 1 元 in these plans.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.buyPage;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.grids;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.openGame;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.tap;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.text;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.texts;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.userWithMoney;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.vo.AccountLog;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.update.activity.sport.HmSponsorActivityNew;
import com.ixnobex.kunleencaipiao.update.fragment.BuyTogether;

import lotteryserver.Accounts;
import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 合买：投注单发起合买，在合买大厅看到方案，其他用户认购直到满员 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobTest {

    /**
     * Created in setUp for each test, so orders and accounts never carry over between tests. Tests
     * read its orders and accounts directly to see what the app sent.
     */
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The logged-in passport lives in static app state that outlives the test instance, so it
        // is cleared before the server goes away.
        IxnobexApp.setPassport(null);
        server.stop();
    }

    /**
     * Sets the field's text directly rather than typing keys, then idles briefly so anything
     * reacting to the change has run before the caller clicks.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        idle(100);
    }

    /** Drags the seek bar from its start to a point as a finger does. */
    private static void drag(SeekBar bar, int progress) {
        // Touches run along the bar's vertical middle, since only x decides the progress.
        float y = bar.getHeight() / 2f;
        // The target x is the left padding plus the track width (width minus both paddings) scaled
        // by progress over max. For example, width 220, paddings 10, max 100 and progress 5 give
        // 10 + 200 * 5 / 100 = 20. The product stays an int and only the division is done in
        // float.
        float to = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * progress / (float) bar.getMax();
        long now = SystemClock.uptimeMillis();
        // Down at the track's start, then move and up at the target, 50 ms apart and sharing one
        // down time. The SeekBar handles this as a real drag and reports the change as coming from
        // the user, which setProgress would not.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The group-buy list, from the main frame's 合买 button. */
    private static BuyTogether groupBuyList(MainTabActivity main) {
        // Selects the main frame's tab behind id_home_radioButton2 and returns the BuyTogether
        // fragment it shows. The test fetches it again after each join rather than reusing an old
        // one.
        return ServerTestSupport.page(main, R.id.id_home_radioButton2, BuyTogether.class);
    }

    /** Opens the detail of a plan of the list. */
    private static Activity open(BuyTogether list, int row) throws Exception {
        GridView grid = (GridView) list.getView().findViewById(R.id.buy_together_gridview);
        // Builds the row's view from the adapter and clicks it, passing the row as both position
        // and id. The detail screen is then only a recorded intent, started below.
        grid.performItemClick(grid.getAdapter().getView(row, null, grid), row, row);
        Intent open = ServerTestSupport.nextStartedActivity();
        // Fails early if a row click opened anything other than the plan detail.
        assertEquals(BuyTogetherDetails.class.getName(), open.getComponent().getClassName());
        Activity details = ServerTestSupport.start(open);
        // Waits for the detail to load its plan before the caller reads from it or types into it.
        idle(2000);
        return details;
    }

    /** Opens a plan of the list and joins it with this many shares through the pay popup. */
    private static Activity join(BuyTogether list, int row, String shares) throws Exception {
        Activity details = open(list, row);
        // The share count goes into the amount field. Pay then opens a popup whose stated amount
        // must equal that count in yuan, since each share here costs 1 元.
        type(details, R.id.buy_together_details_money_count, shares);
        details.findViewById(R.id.buy_together_details_pay).performClick();
        idle(300);
        // The pay popup is taken to be the newest popup the application has shown.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("支付金额：" + shares + "元",
                ((TextView) pay.getContentView().findViewById(R.id.pop_hm_pay_money)).getText().toString());
        // Confirming the popup sends the subscription. The caller then checks whether the detail
        // finished, which tells a successful join from a refused one.
        pay.getContentView().findViewById(R.id.pop_hm_pay_confirm).performClick();
        idle(2000);
        return details;
    }

    /** Confirms the picks of a choice screen and opens the group-buy form from the bet list they make. */
    private static Activity sponsorForm(Activity choice) throws Exception {
        // Confirming the picks records a start of the bet list, which is started by hand and given
        // time to build its bets.
        choice.findViewById(R.id.lottery_bottom_confirm).performClick();
        idle(300);
        Activity betList = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(1500);
        // The bet list's group-buy button must open HmSponsorActivityNew, and this is asserted
        // before the form is started.
        betList.findViewById(R.id.lottery_result_bottom_start_hm_btn).performClick();
        idle(300);
        Intent form = ServerTestSupport.nextStartedActivity();
        assertEquals(HmSponsorActivityNew.class.getName(), form.getComponent().getClassName());
        Activity screen = ServerTestSupport.start(form);
        idle(300);
        return screen;
    }

    /**
     * Adds up the money of every log entry of one transaction type for an account, in hundredths
     * of a yuan. An account with no such entry gives 0, which the refusal test relies on.
     */
    private static int logged(Accounts.Account account, AccountTransType type) {
        int fen = 0;
        for (AccountLog entry : account.log) {
            if (entry.getTransType() == type) {
                fen += entry.getTransMoney();
            }
        }
        return fen;
    }

    /**
     * A sponsor and two joiners fill a 14-share plan, with balances and logs checked after each
     * step.
     */
    @Test
    public void aPlanStartedFromTheBetListIsJoinedByOthersUntilFull() throws Exception {
        // 10000 is 100 元, enough for 4 own shares plus 3 guarantee shares.
        Accounts.Account sponsor = userWithMoney(server, "13900139000", 10000);
        MainTabActivity main = buyPage();
        Activity choice = openGame(main, GameType.SSQ);
        // Seven balls on the first grid and the first ball on the second grid are recorded below
        // as 01 to 07 and 01.
        tap(grids(choice).get(0), 0, 1, 2, 3, 4, 5, 6);
        tap(grids(choice).get(1), 0);

        // 发起合买：方案 14 元 14 份，自购 4 份，保底 3 份，提成 5%
        Activity form = sponsorForm(choice);
        // The title text sits in the second child of the custom title bar.
        assertEquals("双色球合买", ((TextView) ((ViewGroup) form.findViewById(R.id.cus_title_bar)).getChildAt(1)).getText().toString());
        type(form, R.id.hm_sponsor_buycout_edit, "4");
        type(form, R.id.hm_sponsor_protectedCount_edit, "3");
        // Dragging to 5 shows a 5% commission, which the server stores as 50 on the plan.
        drag((SeekBar) form.findViewById(R.id.seekBar), 5);
        assertEquals("5%", text(form, R.id.tv_tc));
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(2000);
        assertEquals("发起合买成功", ServerTestSupport.toastText());
        // On success the form sends the user back to the main frame.
        assertEquals(MainTabActivity.class.getName(), ServerTestSupport.nextStartedActivity().getComponent().getClassName());

        assertEquals(1, server.orders.plans.size());
        Plan plan = server.orders.plans.get(0);
        // The server keeps the plan type in a map keyed by plan id, separate from the plan itself.
        assertEquals(Plan.PlanType.UNITEBUY, server.orders.types.get(plan.getId()));
        assertEquals("01,02,03,04,05,06,07#01*99*1", plan.getCodeDetail());
        assertEquals(Integer.valueOf(1400), plan.getBetMoney());
        assertEquals(Integer.valueOf(14), plan.getTotalShareCount());
        assertEquals(Integer.valueOf(4), plan.getSellShareCount());
        assertEquals(Integer.valueOf(3), plan.getProtectShareCount());
        assertEquals(Integer.valueOf(50), plan.getCommissionRate());
        // Worked money: 4 own shares cost 400, logged as SUBSCRIBE, and 3 guaranteed shares hold
        // 300, logged as PLANENSURE. That leaves 10000 - 400 - 300 = 9300.
        assertEquals(400, logged(sponsor, AccountTransType.SUBSCRIBE));
        assertEquals(300, logged(sponsor, AccountTransType.PLANENSURE));
        assertEquals(9300, (int) sponsor.passport.getBalanceMoney());

        // 另一用户在合买大厅看到方案（剩余 10 元），认购 6 份
        Accounts.Account first = userWithMoney(server, "13900139001", 1000);
        // A fresh list is fetched so it reads the plan just created.
        BuyTogether list = groupBuyList(main);
        View row = ((GridView) list.getView().findViewById(R.id.buy_together_gridview)).getChildAt(0);
        assertEquals("双色球", ((TextView) row.findViewById(R.id.item_lottery_type)).getText().toString());
        assertEquals("14元", ((TextView) row.findViewById(R.id.item_all_money)).getText().toString());
        // Remaining money counts unsold shares: 14 - 4 = 10. Guarantee shares do not count as
        // sold.
        assertEquals("10元", ((TextView) row.findViewById(R.id.item_surplus_money)).getText().toString());
        // The sponsor's phone number appears with its middle four digits hidden.
        assertEquals("139****9000", ((TextView) row.findViewById(R.id.item_other)).getText().toString());
        Activity details = join(list, 0, "6");
        // A successful join closes the detail screen, while the refused join in the next test
        // leaves it open.
        assertTrue(details.isFinishing());
        assertEquals("参与合买成功", ServerTestSupport.toastText());
        // Shares sold become 4 + 6 = 10, and the joiner's 1000 drops by 600 to 400.
        assertEquals(Integer.valueOf(10), plan.getSellShareCount());
        assertEquals(400, (int) first.passport.getBalanceMoney());
        assertEquals(600, logged(first, AccountTransType.SUBSCRIBE));

        // 第三个用户买下最后 4 份：方案满员，用不上的保底退还发起人
        Accounts.Account last = userWithMoney(server, "13900139002", 1000);
        // The last 4 shares fill the plan at 10 + 4 = 14 sold, and this joiner pays 400 of 1000.
        list = groupBuyList(main);
        join(list, 0, "4");
        assertEquals(Integer.valueOf(14), plan.getSellShareCount());
        assertEquals(1f, plan.getPercent(), 0f);
        assertEquals(600, (int) last.passport.getBalanceMoney());
        // Once the plan is full, the 300 guarantee is no longer needed and returns to the sponsor
        // as RETREAT, so 9300 + 300 = 9600.
        assertEquals(300, logged(sponsor, AccountTransType.RETREAT));
        assertEquals(9600, (int) sponsor.passport.getBalanceMoney());

        // 满员的方案详情：不再显示认购栏
        Intent again = new Intent(RuntimeEnvironment.getApplication(), BuyTogetherDetails.class);
        // The detail is started directly from the plan and game ids to show the plan's state once
        // it is full.
        again.putExtra(BuyTogetherDetails.EXTRA_PLAN_ID, plan.getId());
        again.putExtra(BuyTogetherDetails.EXTRA_GAME_ID, plan.getGameId());
        Activity full = ServerTestSupport.start(again);
        idle(2000);
        assertEquals("100.0%", text(full, R.id.buy_together_details_percent));
        // With the plan full, the bottom bar for buying shares is not shown.
        assertFalse(full.findViewById(R.id.buy_together_details_bottom_layout).isShown());
    }

    @Test
    public void moreSharesThanAreLeftAreRefusedAndNothingIsTaken() throws Exception {
        userWithMoney(server, "13900139010", 10000);
        // Starts a plan on the server without going through the sponsor screens. It has 2 of its
        // 14 shares sold, as the assertion below confirms.
        ServerTestSupport.startGroupBuy(GameType.SSQ, "01,02,03,04,05,06,07#01*99*1", 14, 2);
        Plan plan = server.orders.plans.get(0);
        Accounts.Account joiner = userWithMoney(server, "13900139011", 2000);
        MainTabActivity main = buyPage();

        // 13 shares are more than the 12 left, so the join is refused. The detail stays open, sold
        // shares stay at 2, and the joiner's balance and SUBSCRIBE log are untouched.
        Activity details = join(groupBuyList(main), 0, "13");
        assertFalse(details.isFinishing());
        assertEquals(Integer.valueOf(2), plan.getSellShareCount());
        assertEquals(2000, (int) joiner.passport.getBalanceMoney());
        assertEquals(0, logged(joiner, AccountTransType.SUBSCRIBE));

        // 剩下的 12 份正好可以认购
        join(groupBuyList(main), 0, "12");
        // Exactly the 12 remaining shares are accepted, and the joiner pays 1200 of 2000, leaving
        // 800.
        assertEquals(Integer.valueOf(14), plan.getSellShareCount());
        assertEquals(800, (int) joiner.passport.getBalanceMoney());
    }

    @Test
    public void theSponsorFormKeepsTheOwnPartAndGuaranteeWithinThePlanAndTheBalance() throws Exception {
        userWithMoney(server, "13900139020", 1000);
        // The form is started directly from a message carrying 14.0 yuan split into 14 shares, and
        // for these values it shows 共 1 元.
        com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage message =
                new com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage();
        message.setPlayType(com.ixnobex.kunleencaipiao.model.vo.PlayType.MIX_BET);
        message.setGameId(GameType.SSQ.getNumber());
        message.setBetMoney(14.0);
        message.setPlayTimes(1);
        message.setTotalShareCount(14);
        message.setCodeDetail("01,02,03,04,05,06,07#01*99*1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HmSponsorActivityNew.class);
        intent.putExtra(HmSponsorActivityNew.EXTRA_SHUCAI_RESULT, message);
        Activity form = ServerTestSupport.start(intent);
        assertEquals("共 1 元", text(form, R.id.tv_all_value));

        // 自购加保底 11 元，余额只有 10 元：去充值
        type(form, R.id.hm_sponsor_buycout_edit, "6");
        // 6 own shares plus 5 guarantee shares cost 11 元, more than the account's 10 元. Confirming
        // therefore opens PaymentActivityNew instead of sending the plan.
        type(form, R.id.hm_sponsor_protectedCount_edit, "5");
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(300);
        assertEquals(PaymentActivityNew.class.getName(), ServerTestSupport.nextStartedActivity().getComponent().getClassName());

        // A new account with 30 元 covers the next two attempts, which cost at most 15 元, so only
        // the share rules stop them.
        userWithMoney(server, "13900139021", 3000);
        // 15 own shares exceed the plan's 14, and the empty guarantee field leaves that as the
        // only rule to fail.
        type(form, R.id.hm_sponsor_buycout_edit, "15");
        type(form, R.id.hm_sponsor_protectedCount_edit, "");
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(300);
        assertEquals("认购份数不能超过方案总份数", ServerTestSupport.toastText());

        type(form, R.id.hm_sponsor_buycout_edit, "6");
        // 6 own shares leave 14 - 6 = 8, and 9 guarantee shares exceed that.
        type(form, R.id.hm_sponsor_protectedCount_edit, "9");
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(300);
        assertEquals("保底份数不能超过剩余份数", ServerTestSupport.toastText());
        // Neither refusal opened another screen or reached the server as a plan.
        assertEquals(null, ServerTestSupport.nextStartedActivity());
        assertTrue(server.orders.plans.isEmpty());
    }

    @Test
    public void digitGamePlansKeepTheirPositionsAsAPaidBetDoesAndShowTheirStakes() throws Exception {
        userWithMoney(server, "13900139030", 10000);
        MainTabActivity main = buyPage();
        Activity choice = openGame(main, GameType.SPORT_PICK3);
        // Positions 1 to 4 on the first grid, and 1 and 2 on the next two grids, become 1234, 1
        // and 2 in the code. A grid position therefore maps to the same digit.
        tap(grids(choice).get(0), 1, 2, 3, 4);
        tap(grids(choice).get(1), 1);
        tap(grids(choice).get(2), 2);
        Activity form = sponsorForm(choice);
        type(form, R.id.hm_sponsor_buycout_edit, "2");
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(2000);
        assertEquals("发起合买成功", ServerTestSupport.toastText());
        // 4 x 1 x 1 = 4 bets, recorded as 800 bet money and shown later as 直选4注8元.
        assertEquals("1234,1,2*8*1", server.orders.plans.get(0).getCodeDetail());
        assertEquals(Integer.valueOf(800), server.orders.plans.get(0).getBetMoney());

        // 福彩3D 的方案（从开奖详情去投注发起）
        ServerTestSupport.startGroupBuy(GameType.D3, "1,2,3*8*1", 2, 1);
        BuyTogether list = groupBuyList(main);
        // Each detail's list of bets states the count and the cost of its bets.
        assertTrue(texts(open(list, 0).findViewById(R.id.buy_together_listview)).contains("直选1注2元"));
        assertTrue(texts(open(list, 1).findViewById(R.id.buy_together_listview)).contains("直选4注8元"));
    }
}

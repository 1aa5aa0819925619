package com.ixnobex.kunleencaipiao.update.activity;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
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
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountLog;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.view.BallGridView;
import com.ixnobex.kunleencaipiao.update.activity.sport.HmSponsorActivityNew;
import com.ixnobex.kunleencaipiao.update.fragment.BuyTogether;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import lotteryserver.Accounts;
import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 合买：投注单发起合买，在合买大厅看到方案，其他用户认购直到满员 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // ButterKnife drops clicks until a runnable it posts has run; a test that ended before it
        // ran leaves every later click of the test run dropped
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() {
        IxnobexApp.setPassport(null);
        server.stop();
    }

    /** A registered user with a real name and this much money (fen), logged in as the app logs in. */
    private Accounts.Account user(String mobile, int fen) throws Exception {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(UserManager.PARAMS_MOBILE, mobile);
        ServerTestSupport.send(new UserManager(), UserManager.AC_SEND_SM_VERIFY_CODE, params);
        params.put(UserManager.PARAMS_USERNAME, mobile);
        params.put(UserManager.PARAMS_PASSWORD, "abc12345");
        params.put(UserManager.PARAMS_VERIFY_CODE, server.accounts.smsCode(mobile));
        params.put(UserManager.PARAMS_REALNAME, "张三");
        params.put(UserManager.PARAMS_ID_CARD, "11010519491231002X");
        ServerTestSupport.send(new UserManager(), UserManager.AC_REGISTER, params);
        Accounts.Account account = server.accounts.get(mobile);
        server.accounts.book(account, AccountTransType.IMPREST, fen, "test");
        LoginMessage login = (LoginMessage) ServerTestSupport.send(new UserManager(), UserManager.AC_LOGIN, params);
        IxnobexApp.setPassport(login.getPassport());
        return account;
    }

    /** The main frame, its own start-up screens passed over. */
    private static MainTabActivity main() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(3000);
        while (ServerTestSupport.nextStartedActivity() != null) {
            // the main frame's own start-up screens
        }
        return main;
    }

    /** The choice screen of a game, opened from the buy page's tile. */
    private static Activity choice(Activity main, GameType type) throws Exception {
        GridView games = (GridView) main.findViewById(R.id.buy_lottery_new_number_lottery_gv);
        for (int i = 0; i < games.getAdapter().getCount(); i++) {
            if (((HighListViewMoudle) games.getAdapter().getItem(i)).getGameType() == type) {
                games.performItemClick(games.getChildAt(i), i, i);
                Activity screen = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
                idle(1500);
                return screen;
            }
        }
        throw new AssertionError(type + " not on the buy page");
    }

    private static void collect(View view, List<BallGridView> found) {
        if (view instanceof BallGridView) {
            found.add((BallGridView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Touches the balls of these positions (0 = the first ball) as a finger does. */
    private static void tap(BallGridView grid, int... positions) {
        for (int position : positions) {
            View ball = grid.getChildAt(position);
            float x = ball.getLeft() + ball.getWidth() / 2f;
            float y = ball.getTop() + ball.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle(200);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        idle(100);
    }

    /** Drags the seek bar from its start to a point as a finger does. */
    private static void drag(SeekBar bar, int progress) {
        float y = bar.getHeight() / 2f;
        float to = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * progress / (float) bar.getMax();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The group-buy list, shown in the main frame as its page would be. */
    private static BuyTogether groupBuyList(MainTabActivity main) {
        BuyTogether list = BuyTogether.newInstance(false);
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_tab_root_layout, list).commitNow();
        idle(2000);
        return list;
    }

    /** Opens the detail of a plan of the list. */
    private static Activity open(BuyTogether list, int row) throws Exception {
        GridView grid = (GridView) list.getView().findViewById(R.id.buy_together_gridview);
        grid.performItemClick(grid.getAdapter().getView(row, null, grid), row, row);
        Intent open = ServerTestSupport.nextStartedActivity();
        assertEquals(BuyTogetherDetails.class.getName(), open.getComponent().getClassName());
        Activity details = ServerTestSupport.start(open);
        idle(2000);
        return details;
    }

    /** The texts shown in a view, '|' after each. */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Opens a plan of the list and joins it with this many shares through the pay popup. */
    private static Activity join(BuyTogether list, int row, String shares) throws Exception {
        Activity details = open(list, row);
        type(details, R.id.buy_together_details_money_count, shares);
        details.findViewById(R.id.buy_together_details_pay).performClick();
        idle(300);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("支付金额：" + shares + "元",
                ((TextView) pay.getContentView().findViewById(R.id.pop_hm_pay_money)).getText().toString());
        pay.getContentView().findViewById(R.id.pop_hm_pay_confirm).performClick();
        idle(2000);
        return details;
    }

    /** Confirms the picks of a choice screen and opens the group-buy form from the bet list they make. */
    private static Activity sponsorForm(Activity choice) throws Exception {
        choice.findViewById(R.id.lottery_bottom_confirm).performClick();
        idle(300);
        Activity betList = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(1500);
        betList.findViewById(R.id.lottery_result_bottom_start_hm_btn).performClick();
        idle(300);
        Intent form = ServerTestSupport.nextStartedActivity();
        assertEquals(HmSponsorActivityNew.class.getName(), form.getComponent().getClassName());
        Activity screen = ServerTestSupport.start(form);
        idle(300);
        return screen;
    }

    private static int logged(Accounts.Account account, AccountTransType type) {
        int fen = 0;
        for (AccountLog entry : account.log) {
            if (entry.getTransType() == type) {
                fen += entry.getTransMoney();
            }
        }
        return fen;
    }

    /** The picks of a choice screen's ball grids, one grid a part. */
    private static List<BallGridView> parts(Activity choice) {
        List<BallGridView> parts = new ArrayList<BallGridView>();
        collect(choice.findViewById(R.id.lottery_choice_container), parts);
        return parts;
    }

    @Test
    public void aPlanStartedFromTheBetListIsJoinedByOthersUntilFull() throws Exception {
        Accounts.Account sponsor = user("13900139000", 10000);
        MainTabActivity main = main();
        Activity choice = choice(main, GameType.SSQ);
        tap(parts(choice).get(0), 0, 1, 2, 3, 4, 5, 6);
        tap(parts(choice).get(1), 0);

        // 发起合买：方案 14 元 14 份，自购 4 份，保底 3 份，提成 5%
        Activity form = sponsorForm(choice);
        assertEquals("双色球合买", ((TextView) ((ViewGroup) form.findViewById(R.id.cus_title_bar)).getChildAt(1)).getText().toString());
        type(form, R.id.hm_sponsor_buycout_edit, "4");
        type(form, R.id.hm_sponsor_protectedCount_edit, "3");
        drag((SeekBar) form.findViewById(R.id.seekBar), 5);
        assertEquals("5%", text(form, R.id.tv_tc));
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(2000);
        assertEquals("发起合买成功", ServerTestSupport.toastText());
        assertEquals(MainTabActivity.class.getName(), ServerTestSupport.nextStartedActivity().getComponent().getClassName());

        assertEquals(1, server.orders.plans.size());
        Plan plan = server.orders.plans.get(0);
        assertEquals(Plan.PlanType.UNITEBUY, server.orders.types.get(plan.getId()));
        assertEquals("01,02,03,04,05,06,07#01*99*1", plan.getCodeDetail());
        assertEquals(Integer.valueOf(1400), plan.getBetMoney());
        assertEquals(Integer.valueOf(14), plan.getTotalShareCount());
        assertEquals(Integer.valueOf(4), plan.getSellShareCount());
        assertEquals(Integer.valueOf(3), plan.getProtectShareCount());
        assertEquals(Integer.valueOf(50), plan.getCommissionRate());
        assertEquals(400, logged(sponsor, AccountTransType.SUBSCRIBE));
        assertEquals(300, logged(sponsor, AccountTransType.PLANENSURE));
        assertEquals(9300, (int) sponsor.passport.getBalanceMoney());

        // 另一用户在合买大厅看到方案（剩余 10 元），认购 6 份
        Accounts.Account first = user("13900139001", 1000);
        BuyTogether list = groupBuyList(main);
        View row = ((GridView) list.getView().findViewById(R.id.buy_together_gridview)).getChildAt(0);
        assertEquals("双色球", ((TextView) row.findViewById(R.id.item_lottery_type)).getText().toString());
        assertEquals("14元", ((TextView) row.findViewById(R.id.item_all_money)).getText().toString());
        assertEquals("10元", ((TextView) row.findViewById(R.id.item_surplus_money)).getText().toString());
        assertEquals("139****9000", ((TextView) row.findViewById(R.id.item_other)).getText().toString());
        Activity details = join(list, 0, "6");
        assertTrue(details.isFinishing());
        assertEquals("参与合买成功", ServerTestSupport.toastText());
        assertEquals(Integer.valueOf(10), plan.getSellShareCount());
        assertEquals(400, (int) first.passport.getBalanceMoney());
        assertEquals(600, logged(first, AccountTransType.SUBSCRIBE));

        // 第三个用户买下最后 4 份：方案满员，用不上的保底退还发起人
        Accounts.Account last = user("13900139002", 1000);
        list = groupBuyList(main);
        join(list, 0, "4");
        assertEquals(Integer.valueOf(14), plan.getSellShareCount());
        assertEquals(1f, plan.getPercent(), 0f);
        assertEquals(600, (int) last.passport.getBalanceMoney());
        assertEquals(300, logged(sponsor, AccountTransType.RETREAT));
        assertEquals(9600, (int) sponsor.passport.getBalanceMoney());

        // 满员的方案详情：不再显示认购栏
        Intent again = new Intent(RuntimeEnvironment.getApplication(), BuyTogetherDetails.class);
        again.putExtra(BuyTogetherDetails.EXTRA_PLAN_ID, plan.getId());
        again.putExtra(BuyTogetherDetails.EXTRA_GAME_ID, plan.getGameId());
        Activity full = ServerTestSupport.start(again);
        idle(2000);
        assertEquals("100.0%", text(full, R.id.buy_together_details_percent));
        assertFalse(full.findViewById(R.id.buy_together_details_bottom_layout).isShown());
    }

    @Test
    public void moreSharesThanAreLeftAreRefusedAndNothingIsTaken() throws Exception {
        user("13900139010", 10000);
        ServerTestSupport.startGroupBuy(GameType.SSQ, "01,02,03,04,05,06,07#01*99*1", 14, 2);
        Plan plan = server.orders.plans.get(0);
        Accounts.Account joiner = user("13900139011", 2000);
        MainTabActivity main = main();

        Activity details = join(groupBuyList(main), 0, "13");
        assertFalse(details.isFinishing());
        assertEquals(Integer.valueOf(2), plan.getSellShareCount());
        assertEquals(2000, (int) joiner.passport.getBalanceMoney());
        assertEquals(0, logged(joiner, AccountTransType.SUBSCRIBE));

        // 剩下的 12 份正好可以认购
        join(groupBuyList(main), 0, "12");
        assertEquals(Integer.valueOf(14), plan.getSellShareCount());
        assertEquals(800, (int) joiner.passport.getBalanceMoney());
    }

    @Test
    public void theSponsorFormKeepsTheOwnPartAndGuaranteeWithinThePlanAndTheBalance() throws Exception {
        user("13900139020", 1000);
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
        type(form, R.id.hm_sponsor_protectedCount_edit, "5");
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(300);
        assertEquals(PaymentActivityNew.class.getName(), ServerTestSupport.nextStartedActivity().getComponent().getClassName());

        user("13900139021", 3000);
        type(form, R.id.hm_sponsor_buycout_edit, "15");
        type(form, R.id.hm_sponsor_protectedCount_edit, "");
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(300);
        assertEquals("认购份数不能超过方案总份数", ServerTestSupport.toastText());

        type(form, R.id.hm_sponsor_buycout_edit, "6");
        type(form, R.id.hm_sponsor_protectedCount_edit, "9");
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(300);
        assertEquals("保底份数不能超过剩余份数", ServerTestSupport.toastText());
        assertEquals(null, ServerTestSupport.nextStartedActivity());
        assertTrue(server.orders.plans.isEmpty());
    }

    @Test
    public void digitGamePlansKeepTheirPositionsAsAPaidBetDoesAndShowTheirStakes() throws Exception {
        user("13900139030", 10000);
        MainTabActivity main = main();
        Activity choice = choice(main, GameType.SPORT_PICK3);
        tap(parts(choice).get(0), 1, 2, 3, 4);
        tap(parts(choice).get(1), 1);
        tap(parts(choice).get(2), 2);
        Activity form = sponsorForm(choice);
        type(form, R.id.hm_sponsor_buycout_edit, "2");
        form.findViewById(R.id.hm_sponsor_btm_btn_confirm).performClick();
        idle(2000);
        assertEquals("发起合买成功", ServerTestSupport.toastText());
        assertEquals("1234,1,2*8*1", server.orders.plans.get(0).getCodeDetail());
        assertEquals(Integer.valueOf(800), server.orders.plans.get(0).getBetMoney());

        // 福彩3D 的方案（从开奖详情去投注发起）
        ServerTestSupport.startGroupBuy(GameType.D3, "1,2,3*8*1", 2, 1);
        BuyTogether list = groupBuyList(main);
        assertTrue(texts(open(list, 0).findViewById(R.id.buy_together_listview)).contains("直选1注2元"));
        assertTrue(texts(open(list, 1).findViewById(R.id.buy_together_listview)).contains("直选4注8元"));
    }
}

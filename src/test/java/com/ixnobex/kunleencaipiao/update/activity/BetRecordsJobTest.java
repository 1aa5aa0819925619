/*
 * Exercises the bet record screens against a local LotteryServer: the record list and its filter
 * popup, the number and sports plan details, the follow detail with its cancel button, and the
 * account history tabs. Each test registers users on the server and sets IxnobexApp's passport as
 * if logged in. It places bets, mostly through ServerTestSupport, then opens screens by intent and
 * waits with idle for server replies. The server counts in fen and the screens in yuan, so 200 fen
 * shows as 2.00元. The cancel helper calls UserManager directly to check the server's refund rules
 * and error codes without the screens.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.bet;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.find;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.login;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.rows;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.send;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.text;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.texts;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.update.activity.plan.FollowDetailActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.plan.PlanDetailActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.plan.PlanDetailSportFootballActivityNew;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import lotteryserver.Accounts;
import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 投注记录：记录列表、筛选、方案和追号详情、撤销追号退款、账户明细 */
@RunWith(RobolectricTestRunner.class)
public class BetRecordsJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The passport is static app state, cleared so the next test starts logged out.
        IxnobexApp.setPassport(null);
        server.stop();
    }

    /** A registered user with this much money (fen), logged in as the app logs in. */
    private Accounts.Account user(String mobile, int fen) throws Exception {
        // Every user shares the password abc12345, which the filter test reuses to log back in.
        LoginMessage registered = ServerTestSupport.registerAccount(server, mobile, "abc12345");
        Accounts.Account account = server.accounts.get(mobile);
        // An IMPREST booking of fen, so 10000 fen later shows in the history as +100.00元.
        server.accounts.book(account, AccountTransType.IMPREST, fen, "charge-1");
        IxnobexApp.setPassport(registered.getPassport());
        // The server's account is returned so balances can be read from its passport and its log.
        return account;
    }

    private static String today() {
        // The same yyyy-MM-dd form the record rows show their date in.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private Activity records() throws Exception {
        Activity records = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), AllBetRecordActivity.class));
        // Gives the list time to fetch records before rows are read.
        idle(1500);
        return records;
    }

    /** Taps a row of the record list and opens the screen it starts. */
    private static Activity open(Activity records, int row) throws Exception {
        ListView list = (ListView) records.findViewById(R.id.recycle_view);
        // Builds a fresh view for the row and passes its position as the id too; the activity the
        // click recorded is then started and given time to load.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent next = ServerTestSupport.nextStartedActivity();
        Activity screen = ServerTestSupport.start(next);
        idle(2000);
        return screen;
    }

    /** Picks a filter of the record screen's popup (R.array.screen). */
    private static void filter(Activity records, int position) {
        ViewGroup titleBar = (ViewGroup) records.findViewById(R.id.cus_title_bar);
        // The last child of the title bar opens the filter popup. In these tests position 1 leaves
        // only 代购, 2 only 追号, 3 opens a date dialog, 4 matches nothing and 5 lists both.
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.pop_bt_screen_lv);
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        idle(1500);
    }

    @Test
    public void recordsListBothBetsAndAFollowCancelledReturnsItsIssuesNotBought() throws Exception {
        Accounts.Account account = user("13800138000", 10000);
        bet(GameType.SSQ, 1, "01,05,10,17,24,33#07*99*1");
        bet(GameType.SSQ, 3, "02,04,06,08,10,12#16*99*1");
        // One issue costs 200 fen and the three-issue follow 600, so 10000 − 200 − 600 = 9200.
        assertEquals(9200, (int) account.passport.getBalanceMoney());

        Activity records = records();
        String[] rows = rows((ListView) records.findViewById(R.id.recycle_view));
        assertEquals(2, rows.length);
        // Newest first: the follow placed second is row 0, and the single bet is row 1.
        assertEquals("双色球|追号|6.0元|" + today() + "|追号中|", rows[0]);
        assertEquals("双色球|代购|2.0元|" + today() + "|待开奖|", rows[1]);

        // 代购方案详情：投注的号码
        Activity plan = open(records, 1);
        assertEquals(PlanDetailActivityNew.class, plan.getClass());
        assertEquals("2.00元", text(plan, R.id.tv_order_money));
        assertEquals("未开奖", text(plan, R.id.tv_order_status_value));
        String[] codes = rows((ListView) plan.findViewById(R.id.lv_content));
        assertEquals(1, codes.length);
        // The red numbers then the blue 07 of the first bet.
        assertTrue(codes[0], codes[0].contains("01|05|10|17|24|33|07|"));

        // 追号详情：已买的期次；撤销后退回未买的两期
        Activity follow = open(records, 0);
        assertEquals(FollowDetailActivityNew.class, follow.getClass());
        // Only the current issue of the three has been bought.
        assertEquals("1期", text(follow, R.id.tv_issue_name));
        assertTrue(rows((ListView) follow.findViewById(R.id.lv_content))[0].contains("02|04|06|08|10|12|16|"));
        follow.findViewById(R.id.tv_stop).performClick();
        idle(1500);
        assertEquals("撤销追号成功", toastText());
        assertTrue(follow.isFinishing());
        // The two unbought issues come back, 2 × 200 fen: 9200 + 400 = 9600, both on the server
        // and in the app's own passport.
        assertEquals(9600, (int) account.passport.getBalanceMoney());
        assertEquals(9600, (int) IxnobexApp.getPassport().getBalanceMoney());
        // plans is in placing order, so index 1 is the follow.
        assertEquals(Plan.PlanStatus.CANCEL, server.orders.plans.get(1).getStatus());
        idle(500);
        // After the cancel, the record list must show the follow as cancelled once the short idle
        // lets it update.
        assertEquals("双色球|追号|6.0元|" + today() + "|已撤销|", rows((ListView) records.findViewById(R.id.recycle_view))[0]);

        // 账户明细：每一笔进出
        Activity history = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), AccountHistoryActivityNew.class));
        idle(2500);
        RecyclerView log = (RecyclerView) history.findViewById(R.id.recycle_view);
        StringBuilder entries = new StringBuilder();
        // Only rows the RecyclerView has laid out as children are read.
        for (int i = 0; i < log.getChildCount(); i++) {
            entries.append(texts(log.getChildAt(i))).append('\n');
        }
        String shown = entries.toString();
        // Newest first: refund, follow, bet, then the charge. indexOf gives -1 for missing text,
        // which would satisfy the first comparison, so a separate check requires 退款 to be present.
        assertTrue(shown, shown.indexOf("退款") < shown.indexOf("追号") && shown.indexOf("追号") < shown.indexOf("代购")
                && shown.indexOf("代购") < shown.indexOf("充值") && shown.indexOf("退款") >= 0);
        // Amounts per entry: +4.00 refunded, −6.00 follow, −2.00 bet and +100.00 charge, leaving
        // 96.00.
        assertTrue(shown, shown.contains("+4.00元") && shown.contains("-6.00元") && shown.contains("-2.00元")
                && shown.contains("+100.00元") && shown.contains("余额：96.00元"));

        // 点开“购彩”页：列出购彩的那一笔，不用下拉
        ((ViewGroup) history.findViewById(R.id.id_stickynavlayout_indicator)).getChildAt(1).performClick();
        idle(2000);
        String bought = "";
        // The tab now shown is the fragment whose user-visible hint is true, and its list is the
        // one read.
        for (Fragment page : ((FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                bought = texts(page.getView().findViewById(R.id.recycle_view));
            }
        }
        assertTrue(bought, bought.contains("代购") && bought.contains("-2.00元") && !bought.contains("充值"));
    }

    @Test
    public void theFiltersOfTheRecordListNarrowToTypeStateAndDay() throws Exception {
        // The first user places a 1-issue bet (plans index 0) and a 2-issue follow (index 1).
        user("13800138001", 10000);
        bet(GameType.SSQ, 1, "01,05,10,17,24,33#07*99*1");
        bet(GameType.SSQ, 2, "02,04,06,08,10,12#16*99*1");
        // A second user's bet must not appear in the first user's list.
        user("13800138002", 10000);
        bet(GameType.SSQ, 1, "03,05,10,17,24,33#07*99*1");
        // Logs back in as the first user, so the list should hold just that user's two plans.
        IxnobexApp.setPassport(login("13800138001", "abc12345").getPassport());

        Activity records = records();
        ListView list = (ListView) records.findViewById(R.id.recycle_view);
        assertEquals(2, rows(list).length);
        filter(records, 1);
        assertEquals(1, rows(list).length);
        assertTrue(rows(list)[0].contains("代购"));
        filter(records, 2);
        assertEquals(1, rows(list).length);
        assertTrue(rows(list)[0].contains("追号"));
        filter(records, 5);
        assertEquals(2, rows(list).length);
        filter(records, 4);
        // With nothing matched, the empty notice replaces the list.
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_none).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // 按日期查询：只列出所选那一天下的方案
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Moves plan 0, the single bet, to yesterday so each day picks out one plan.
        server.orders.plans.get(0).setCreateTime(yesterday.getTime());
        pickDay(records, Calendar.getInstance());
        assertEquals(1, rows(list).length);
        assertTrue(rows(list)[0].contains("追号"));
        pickDay(records, yesterday);
        assertEquals(1, rows(list).length);
        assertTrue(rows(list)[0].contains("代购"));
    }

    /** Opens the date filter and picks a day in its date picker. */
    private static void pickDay(Activity records, Calendar day) {
        // Position 3 of the popup opens the date dialog.
        filter(records, 3);
        // All dialogs shown during the test are kept, so the loop searches for the one still
        // showing with a DatePicker.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()) {
                DatePicker picker = find(shown.getWindow().getDecorView(), DatePicker.class);
                if (picker != null) {
                    // Calendar and DatePicker both number months from 0, so the fields pass across
                    // unchanged.
                    picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                    ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    idle(1500);
                    return;
                }
            }
        }
        throw new AssertionError("no date picker");
    }

    @Test
    public void aFollowIsCancelledOnlyForIssuesNotYetOnSaleAndOnlyOnce() throws Exception {
        Accounts.Account account = user("13800138003", 10000);
        // Three issues at 200 fen each: the balance becomes 10000 − 600 = 9400.
        bet(GameType.SSQ, 3, "02,04,06,08,10,12#16*99*1");
        Plan plan = server.orders.plans.get(0);
        // 开奖后下一期开售：已买两期，只退一期
        server.draws.draw(GameType.SSQ, "04,08,15,16,23,33#11");

        // After the draw two issues are on sale, so one issue of 200 fen returns: 9400 + 200 =
        // 9600, logged as RETREAT.
        PrivateMessage cancelled = cancel(plan);
        assertEquals(TransMessage.SuccessCode, cancelled.getCode());
        assertEquals(9600, (int) account.passport.getBalanceMoney());
        assertEquals(AccountTransType.RETREAT, account.log.get(account.log.size() - 1).getTransType());
        assertEquals(200, (int) account.log.get(account.log.size() - 1).getTransMoney());

        // A second cancel of the same plan must fail with 3003 and refund nothing.
        PrivateMessage again = cancel(plan);
        assertEquals("3003", again.getCode());
        assertEquals(9600, (int) account.passport.getBalanceMoney());

        // 全部期次都已开售的追号不能撤销；别人的方案查不到
        bet(GameType.SSQ, 2, "02,04,06,08,10,12#16*99*1");
        // Another 2-issue follow takes 400 fen, leaving 9200; after the next draw both of its
        // issues are on sale.
        Plan bought = server.orders.plans.get(1);
        server.draws.draw(GameType.SSQ, "01,02,03,04,05,06#07");
        assertEquals("3004", cancel(bought).getCode());
        // Switching the passport to a new user makes the same plan someone else's, which gives
        // 3001.
        user("13800138004", 10000);
        assertEquals("3001", cancel(bought).getCode());
        // Neither failed cancel changed the first user's balance.
        assertEquals(9200, (int) account.passport.getBalanceMoney());
    }

    @Test
    public void aSportsRecordOpensItsMatchWithThePickAndOdds() throws Exception {
        user("13800138005", 10000);
        HashMap<String, Object> realName = new HashMap<String, Object>();
        realName.put(UserManager.PARAMS_PASS_PORT, IxnobexApp.getPassport());
        realName.put(UserManager.PARAMS_REALNAME, "张三");
        realName.put(UserManager.PARAMS_ID_CARD, "11010519491231002X");
        // Real-name authentication is sent through UserManager before the sports bet.
        send(new UserManager(), UserManager.AC_REAL_NAME_AUTH, realName);
        // The app takes the server's passport for this user, so it sees the state after
        // authentication.
        IxnobexApp.setPassport(server.accounts.get("13800138005").passport);
        // 购彩大厅的热门赛事：阿森纳 胜，单关 5 倍
        Activity main = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        idle(3000);
        // Confirms the hot-match card in the buy hall, which is expected to lead to the football
        // result screen.
        main.findViewById(R.id.buy_lottery_new_ball_lottery).findViewById(R.id.ball_lottery_new_confirm_btn).performClick();
        Intent next;
        // Skips other queued starts until it reaches the football result screen's intent.
        while ((next = ServerTestSupport.nextStartedActivity()) != null
                && !next.getComponent().getClassName().endsWith("SportFootballResultActivityNew")) {
            // the main frame's own start-up screens
        }
        Activity result = ServerTestSupport.start(next);
        idle(500);
        result.findViewById(R.id.lottery_bottom_confirm).performClick();
        idle(2000);
        // Confirming the bet places exactly one plan on the server.
        assertEquals(1, server.orders.plans.size());

        Activity records = records();
        // The row shows 10.0元 for the single bet at five multiples.
        assertTrue(rows((ListView) records.findViewById(R.id.recycle_view))[0].contains("10.0元"));
        Activity plan = open(records, 0);
        assertEquals(PlanDetailSportFootballActivityNew.class, plan.getClass());
        String matches = texts(plan.findViewById(R.id.layout_content));
        assertTrue(matches, matches.contains("阿森纳") && matches.contains("胜 1.85"));
        assertTrue(text(plan, R.id.tv_play_ways), text(plan, R.id.tv_play_ways).contains("1 注 5 倍"));
    }

    private PrivateMessage cancel(Plan plan) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The plan id goes as a string, and the current app passport names who asks, which is how
        // a different logged-in user gets 3001.
        params.put(UserManager.PARAMS_PLAN_ID, String.valueOf(plan.getId()));
        params.put(UserManager.PARAMS_GAME_TYPE, GameType.SSQ);
        params.put(UserManager.PARAMS_PASS_PORT, IxnobexApp.getPassport());
        return (PrivateMessage) send(new UserManager(), UserManager.AC_CANCEL_FOLLOW, params);
    }
}

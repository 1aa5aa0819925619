/*
 * Drives the number-lottery screens end to end under Robolectric, against a lottery server started
 * fresh for each test. A game is opened from the buy page and balls are tapped in the choice
 * screen's grids. Confirming the picks starts the bet list, and paying there sends the plan to the
 * server. Each test then checks what the screens show and what the server kept: the stored plans
 * with their plan types and issue counts, and the account's balance and last log entry. The
 * helpers follow every tap with an idle wait long enough for the next screen or the server's reply
 * to arrive.
 */
package com.ixnobex.kunleencaipiao.update.activity.number;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.buyPage;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.grids;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.launchToMain;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.openGame;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.rows;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.tap;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.text;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.texts;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.toastText;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.userWithMoney;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.view.BallGridView;
import com.ixnobex.kunleencaipiao.update.activity.LoginActivity;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.plan.FollowDetailActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.plan.PlanDetailActivityNew;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.HashMap;
import java.util.List;

import lotteryserver.Accounts;
import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 数字彩投注：从购彩大厅选彩种、选号、投注单、付款，到服务器保存的方案 */
@RunWith(RobolectricTestRunner.class)
public class NumberBettingJobTest {

    /**
     * Started before each test and stopped after it, so no plan or account carries over from one
     * test to the next.
     */
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Clears the logged-in passport that userWithMoney leaves behind, so the next test starts
        // logged out.
        IxnobexApp.setPassport(null);
        server.stop();
    }

    /** Confirms the picks and opens the bet list they start. */
    private static Activity confirm(Activity choice) throws Exception {
        choice.findViewById(R.id.lottery_bottom_confirm).performClick();
        // The short idle lets the click start the bet list. The started intent must name
        // LotteryResultActivityNew; if it does not, the picks were refused.
        idle(300);
        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(LotteryResultActivityNew.class.getName(), next.getComponent().getClassName());
        Activity list = ServerTestSupport.start(next);
        // The longer wait lets the bet list load before the caller reads it.
        idle(1500);
        return list;
    }

    private static void pay(Activity list) {
        list.findViewById(R.id.lottery_result_bottom_start_confirm).performClick();
        // Two seconds cover the round trip to the server and the dialog, toast or popup that
        // follows it.
        idle(2000);
    }

    /**
     * Asks the server for the game's current issue name without going through the UI. The tests
     * compare it with the screen's issue label and with the stored plan.
     */
    private String issueOnSale(GameType type) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gameType", type);
        return ((AwardMessage) ServerTestSupport.send(new AwardsManager(), AwardsManager.AC_QUERY_ISSUE, params)).getNewsIssueName();
    }

    /** Opens the play-type popup from the title and taps a play of a column (0 the first, 1 dan-tuo). */
    private static void choosePlay(Activity choice, String name, int column) {
        choice.findViewById(R.id.title_layout_center).performClick();
        PopupWindow plays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Column 0 reads the plain plays grid; any other value reads the second, dan-tuo grid.
        GridView grid = (GridView) plays.getContentView().findViewById(column == 0 ? R.id.k3_type_gridview : R.id.k3_type_gridview2);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each item's view is built from the adapter rather than read from on-screen children,
            // so items that are not laid out are still searched.
            View item = grid.getAdapter().getView(i, null, grid);
            TextView play = (TextView) item.findViewById(R.id.choice_k3_type_item_tb);
            if (name.equals(play.getText().toString())) {
                play.performClick();
                idle(300);
                return;
            }
        }
        // Reached only when no label equals the name, so a play that is not offered fails here
        // rather than at a later tap.
        throw new AssertionError(name + " not offered");
    }

    /** The numbers of a game's last draw, as the results show them. */
    private String lastDraw(GameType type) {
        AwardQueryListMessage query = new AwardQueryListMessage();
        query.setGameType(type);
        query.setPageIndex(1);
        // The first entry of page 1 is taken as the last draw. Its code is returned as the server
        // formats it; for 双色球 the reds and the blue are split by '#'.
        query.setCount(1);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("awardQueryListMessage", query);
        return ((AwardQueryListResponse) ServerTestSupport.send(new AwardsManager(), AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST, params)).getAwardList()[0].getAwardCode();
    }

    /** The missing count shown under a ball. */
    private static String omit(BallGridView grid, int position) {
        // The position is the ball number minus one, so ball 07 is child 6. getChildAt only sees
        // children that have been laid out.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.lottery_code_ball_omit_txt)).getText().toString();
    }

    @Test
    public void ssqPicksFromTheBuyPageArePaidAtTheirMultipleAndKept() throws Exception {
        // 1000 is 10 yuan in the server's units of 100 per yuan. The 600 stored against the 6.0元
        // shown below bears this out.
        Accounts.Account account = userWithMoney(server, "13800138000", 1000);
        Activity choice = openGame(buyPage(), GameType.SSQ);
        assertEquals("第" + issueOnSale(GameType.SSQ) + "期", text(choice, R.id.lottery_issue_txt));

        List<BallGridView> parts = grids(choice);
        // 遗漏：上期开出的号码遗漏 0 期
        String[] lastDraw = lastDraw(GameType.SSQ).split("#");
        // Each red drawn last time must show an omission of 0 at index red − 1 of the red grid.
        // The blue is checked the same way in the second grid.
        for (String red : lastDraw[0].split(",")) {
            assertEquals(red, "0", omit(parts.get(0), Integer.parseInt(red) - 1));
        }
        assertEquals("0", omit(parts.get(1), Integer.parseInt(lastDraw[1]) - 1));

        // Positions 0, 4, 9, 16, 23 and 32 pick reds 01, 05, 10, 17, 24 and 33, and position 6
        // picks blue 07. That is exactly one stake of 2 yuan.
        tap(parts.get(0), 0, 4, 9, 16, 23, 32);
        tap(parts.get(1), 6);
        assertEquals("共1注 2元", text(choice, R.id.lottery_bottom_txt));

        Activity list = confirm(choice);
        assertTrue(texts(list.findViewById(R.id.lottery_result_listview)).contains("单式 1注 2元"));
        // Two presses raise the multiple from 1 to 3: 1 stake × 3 × 2 yuan = 6.0元.
        list.findViewById(R.id.lottery_result_plus_bei).performClick();
        list.findViewById(R.id.lottery_result_plus_bei).performClick();
        idle(300);
        assertEquals("6.0元", text(list, R.id.tv_all_money));
        pay(list);

        assertEquals(1, server.orders.plans.size());
        Plan plan = server.orders.plans.get(0);
        // The code holds the reds, then '#' and the blue, then further fields after '*'. The
        // multiple 3 is stored separately as play times.
        assertEquals("01,05,10,17,24,33#07*99*1", plan.getCodeDetail());
        assertEquals(Integer.valueOf(GameType.SSQ.getNumber()), plan.getGameId());
        assertEquals(issueOnSale(GameType.SSQ), plan.getIssueName());
        assertEquals(Integer.valueOf(3), plan.getPlayTimes());
        // The bet count is stakes times multiple, 1 × 3. The money 600 is the 6 yuan in
        // hundredths, which leaves 1000 − 600 = 400.
        assertEquals(Integer.valueOf(3), plan.getBetNum());
        assertEquals(Integer.valueOf(600), plan.getBetMoney());
        // A bet over one issue is stored as AGENCYBUY, while the three-issue bet in the next test
        // is stored as FOLLOWBUY.
        assertEquals(Plan.PlanType.AGENCYBUY, server.orders.types.get(plan.getId()));
        assertEquals(400, (int) account.passport.getBalanceMoney());
        assertEquals(AccountTransType.AGENCYBUY, account.log.get(account.log.size() - 1).getTransType());
        // 投注成功弹窗
        PopupWindow success = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(success.isShowing());
        assertEquals("支付金额：6 元", ((TextView) success.getContentView().findViewById(R.id.tv_pay_money)).getText().toString());
    }

    @Test
    public void machinePicksFollowedOverIssuesAreOneFollowPlanThatStopsOnAWin() throws Exception {
        Accounts.Account account = userWithMoney(server, "13800138001", 10000);
        Activity choice = openGame(buyPage(), GameType.SPORT_C355C122);

        // 机选：弹出框选 5 注
        choice.findViewById(R.id.lottery_choice_machine_choosed).performClick();
        // The popup is read as the latest one shown, so it has to be fetched right after the click
        // that opens it.
        PopupWindow machine = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        machine.getContentView().findViewById(R.id.lottery_machine_random_popup_five_txt).performClick();
        idle(300);
        // Choosing five in the popup starts the bet list directly, with no confirm on the choice
        // screen.
        Activity list = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(1500);
        // The list adapter holds one row more than the bets, so 5 machine picks give a count of 6.
        assertEquals(5, ((ListView) list.findViewById(R.id.lottery_result_listview)).getAdapter().getCount() - 1);

        // 追 3 期，中奖后停追
        CheckBox stopOnWin = (CheckBox) list.findViewById(R.id.lottery_result_chx_stop_zhuihao);
        // The stop-on-win box stays hidden while the bet covers one issue. It appears once the
        // issue count is typed as 3.
        assertFalse(stopOnWin.isShown());
        ((EditText) list.findViewById(R.id.lottery_result_input_qi).findViewById(R.id.view_count_edt)).setText("3");
        idle(300);
        assertTrue(stopOnWin.isShown());
        stopOnWin.performClick();
        // 5 stakes × 2 yuan × 3 issues = 30.0元.
        assertEquals("30.0元", text(list, R.id.tv_all_money));
        pay(list);

        assertEquals(1, server.orders.plans.size());
        Plan plan = server.orders.plans.get(0);
        assertEquals(Plan.PlanType.FOLLOWBUY, server.orders.types.get(plan.getId()));
        // The server keys the issue count by plan id. All three issues form one FOLLOWBUY plan,
        // not three plans.
        assertEquals(Integer.valueOf(3), server.orders.issues.get(plan.getId()));
        assertEquals(BoolValue.YES, plan.getBonusFollow());
        // The five picks are joined by ';' into one code. The bet count is 15 = 5 × 3 issues and
        // the money is 3000, so the balance drops from 10000 to 7000.
        assertEquals(5, plan.getCodeDetail().split(";").length);
        assertEquals(Integer.valueOf(15), plan.getBetNum());
        assertEquals(Integer.valueOf(3000), plan.getBetMoney());
        assertEquals(7000, (int) account.passport.getBalanceMoney());
        assertEquals(AccountTransType.FOLLOWBUY, account.log.get(account.log.size() - 1).getTransType());
    }

    @Test
    public void tooLittleMoneyLeadsToRechargeAndNoLoginToLogin() throws Exception {
        // 100 is 1 yuan, less than the 2 yuan that one stake costs, so the payment must be
        // refused.
        Accounts.Account account = userWithMoney(server, "13800138002", 100);
        Activity main = buyPage();
        Activity choice = openGame(main, GameType.SSQ);
        // Six reds at positions 0 to 5 and one blue make the cheapest bet, a single stake.
        tap(grids(choice).get(0), 0, 1, 2, 3, 4, 5);
        tap(grids(choice).get(1), 0);
        pay(confirm(choice));

        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("余额不足，请您先充值", shadowOf(refused).getMessage().toString());
        // The positive button leads to recharge, so the next started activity must be the payment
        // screen.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        assertEquals(PaymentActivityNew.class.getName(), ServerTestSupport.nextStartedActivity().getComponent().getClassName());
        // No plan was stored and nothing was taken from the balance.
        assertTrue(server.orders.plans.isEmpty());
        assertEquals(100, (int) account.passport.getBalanceMoney());

        // Logging out and placing the same bet checks the other refusal. Without a passport the
        // bet is stopped with a toast, the login screen is started, and still no plan is stored.
        IxnobexApp.setPassport(null);
        choice = openGame(main, GameType.SSQ);
        tap(grids(choice).get(0), 0, 1, 2, 3, 4, 5);
        tap(grids(choice).get(1), 0);
        pay(confirm(choice));
        assertEquals("您还没有登录，请先登录", toastText());
        assertEquals(LoginActivity.class.getName(), ServerTestSupport.nextStartedActivity().getComponent().getClassName());
        assertTrue(server.orders.plans.isEmpty());
    }

    @Test
    public void ssqQuickBetOnTheBuyPageAddsSsqMachinePicks() throws Exception {
        userWithMoney(server, "13800138003", 1000);
        Activity main = buyPage();
        ((ViewPager) main.findViewById(R.id.buy_lottery_new_number_lottery)).setCurrentItem(1);
        idle(300);
        // This button bypasses the choice screen and starts the bet list directly.
        main.findViewById(R.id.number_lottery_ssq_bet_btn).performClick();
        Activity list = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(1500);

        list.findViewById(R.id.lottery_result_add_random_btn).performClick();
        idle(300);
        // After one random add, 4.0元 means two stakes of 2 yuan each.
        assertEquals("4.0元", text(list, R.id.tv_all_money));
        pay(list);

        assertEquals(1, server.orders.plans.size());
        Plan plan = server.orders.plans.get(0);
        // Every stake must be a complete machine pick. The part before the first '*' splits at '#'
        // into exactly six reds and exactly one blue.
        for (String bet : plan.getCodeDetail().split(";")) {
            String[] redBlue = bet.split("\\*")[0].split("#");
            assertEquals(bet, 6, redBlue[0].split(",").length);
            assertEquals(bet, 1, redBlue[1].split(",").length);
        }
        // The 400 stored is the 4 yuan the list showed.
        assertEquals(Integer.valueOf(400), plan.getBetMoney());
    }

    @Test
    public void elevenFivePositionsTakeANumberOnceAndDanTuoNeedsTwoStakes() throws Exception {
        userWithMoney(server, "13800138004", 10000);
        Activity main = buyPage();

        // 前二直选：一个号码只能在一个位置
        Activity choice = openGame(main, GameType.GDD11);
        // 前二直选 shows one grid per position.
        choosePlay(choice, "前二直选", 0);
        List<BallGridView> positions = grids(choice);
        // Ball 01 is tapped in the first position, then tapping 01 in the second moves it there.
        // That leaves {02} first and {01, 03} second, which is 1 × 2 = 2 stakes, 4 yuan.
        tap(positions.get(0), 0, 1);
        tap(positions.get(1), 0, 2);
        assertEquals("共2注 4元", text(choice, R.id.lottery_bottom_txt));
        Activity list = confirm(choice);
        pay(list);
        // Positions are separated by '|'. The code shows 02 alone in the first position and 01, 03
        // in the second.
        assertEquals("2|1,3*9*1", server.orders.plans.get(0).getCodeDetail());

        // 任选三胆拖：胆码最多 2 个；只有 1 注时不能提交
        choice = openGame(main, GameType.GDD11);
        // 任选三 from the dan-tuo column gives a dan grid and a tuo grid.
        choosePlay(choice, "任选三", 1);
        List<BallGridView> danTuo = grids(choice);
        // The third dan tap is refused with a toast, which leaves dans 01 and 02.
        tap(danTuo.get(0), 0, 1, 2);
        assertEquals(" 胆码 最多只能选择2个号码", toastText());
        // Two dans plus one tuo make the single stake 01 02 04.
        tap(danTuo.get(1), 3);
        assertEquals("共1注 2元", text(choice, R.id.lottery_bottom_txt));
        choice.findViewById(R.id.lottery_bottom_confirm).performClick();
        idle(300);
        // A single dan-tuo stake is not accepted, so no bet list starts.
        assertNull(ServerTestSupport.nextStartedActivity());
        // Adding tuo 05 gives 2 stakes, 01 02 04 and 01 02 05.
        tap(danTuo.get(1), 4);
        assertEquals("共2注 4元", text(choice, R.id.lottery_bottom_txt));
        pay(confirm(choice));
        assertEquals(2, server.orders.plans.size());
        // Dans and tuos are split by '#'. This is the second plan stored, and the server must also
        // find it by its id.
        assertEquals("1,2#4,5*3*1", server.orders.plans.get(1).getCodeDetail());
        assertNotNull(server.orders.find(server.orders.plans.get(1).getId()));
    }

    /** A 鄂11选5 bet of a play (column 0 plain, 1 dan-tuo) with these balls of each part, over these issues, paid on the screens. */
    private static Activity elevenFiveBet(Activity main, String play, int column, String issues, int[]... balls) throws Exception {
        Activity choice = openGame(main, GameType.HBD11);
        choosePlay(choice, play, column);
        // Each array taps the grid of the same index, so the first array picks in the first grid.
        for (int part = 0; part < balls.length; part++) {
            tap(grids(choice).get(part), balls[part]);
        }
        Activity list = confirm(choice);
        ((EditText) list.findViewById(R.id.lottery_result_input_qi).findViewById(R.id.view_count_edt)).setText(issues);
        idle(300);
        pay(list);
        return list;
    }

    @Test
    public void anElevenFiveBetShowsItsNumbersFromTheBetListToItsRecordsAndItsFollowIsCancelled() throws Exception {
        Accounts.Account account = userWithMoney(server, "13800138005", 10000);
        Activity main = buyPage();

        // 遗漏：上期开出 01,03,06,08,10
        Activity choice = openGame(main, GameType.HBD11);
        // Ball 01 came out in the last draw, so its omission is 0. Ball 02 did not and shows 1.
        assertEquals("0", omit(grids(choice).get(0), 0));
        assertEquals("1", omit(grids(choice).get(0), 1));

        // 投注单上的号码；任选四追号 2 期，再代购 1 期任选三胆拖
        Activity list = elevenFiveBet(main, "任选四", 0, "2", new int[]{0, 2, 4, 6, 8});
        String row = rows((ListView) list.findViewById(R.id.lottery_result_listview))[0];
        // The first row's texts, as rows returns them, list the picked balls before the play
        // summary.
        assertTrue(row, row.contains("1|3|5|7|9|任选四 5注 10元|"));
        // A dan-tuo 任选三 with dans 01, 02 and tuos 04, 05 is 2 stakes, 4 yuan, over one issue.
        elevenFiveBet(main, "任选三", 1, "1", new int[]{0, 1}, new int[]{3, 4});
        assertEquals("1,3,5,7,9*4*1", server.orders.plans.get(0).getCodeDetail());
        assertEquals("1,2#4,5*3*1", server.orders.plans.get(1).getCodeDetail());
        // The two bets together cost 20 + 4 = 24 yuan, so 10000 − 2400 = 7600.
        assertEquals(7600, (int) account.passport.getBalanceMoney());

        // 我的 → 全部投注：代购与追号的详情都显示号码与玩法
        main.findViewById(R.id.id_home_radioButton5).performClick();
        idle(2000);
        // The all-bets entry on this tab opens the records list.
        main.findViewById(R.id.tv_all_bet).performClick();
        Activity records = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(1500);
        ListView recordList = (ListView) records.findViewById(R.id.recycle_view);
        // performItemClick needs a view, so one is built from the adapter. The first record is the
        // one-issue 任选三, and it opens the plan detail screen.
        recordList.performItemClick(recordList.getAdapter().getView(0, null, recordList), 0, 0);
        Activity plan = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(2000);
        assertEquals(PlanDetailActivityNew.class, plan.getClass());
        assertEquals("任选三  2 注 1 倍", text(plan, R.id.tv_play_ways));
        assertEquals("1|2|4|5|任选三2注4元|", rows((ListView) plan.findViewById(R.id.lv_content))[0]);

        // The second record is the two-issue 任选四, which opens the follow detail screen instead.
        recordList.performItemClick(recordList.getAdapter().getView(1, null, recordList), 1, 1);
        Activity follow = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(2000);
        assertEquals(FollowDetailActivityNew.class, follow.getClass());
        assertEquals("1|3|5|7|9|任选四5注10元|", rows((ListView) follow.findViewById(R.id.lv_content))[0]);
        // Stopping the follow gives back 10 yuan, one issue of 任选四, so 7600 + 1000 = 8600.
        follow.findViewById(R.id.tv_stop).performClick();
        idle(1500);
        assertEquals("撤销追号成功", toastText());
        assertEquals(8600, (int) account.passport.getBalanceMoney());
    }

    @Test
    public void aPickWithSeveralPossibleHitsShowsItsPrizeFromLowestToHighest() throws Exception {
        // No account is set up, because the prize hint on the choice screen is checked before any
        // login or payment.
        Activity choice = openGame(launchToMain(), GameType.HBD11);
        choosePlay(choice, "任选二", 0);
        // 三个号 3 注 6 元：中一注 6 元，全中三注 18 元
        tap(grids(choice).get(0), 0, 1, 2);
        idle(300);
        // The profit is the prize minus the 6-yuan cost: from 6 − 6 = 0 up to 18 − 6 = 12.
        assertEquals("若中奖，奖金6～18元，盈利0～12元", text(choice, R.id.lottery_choice_about_awards_txt));
    }

    @Test
    public void leavingTheChoiceScreenRightAfterChoosingAPlayKeepsTheAppRunning() throws Exception {
        Activity choice = openGame(launchToMain(), GameType.HBD11);
        choosePlay(choice, "任选五", 0);
        choice.findViewById(R.id.title_back).performClick();
        assertTrue(choice.isFinishing());
        // The test drives pause, stop and destroy itself, so the screen is fully destroyed before
        // the wait. The test has no assertion after this and passes as long as the wait throws
        // nothing.
        Instrumentation platform = InstrumentationRegistry.getInstrumentation();
        platform.callActivityOnPause(choice);
        platform.callActivityOnStop(choice);
        platform.callActivityOnDestroy(choice);
        // 选玩法后 1 秒的遗漏刷新不再落到已关闭的选号页
        idle(1500);
    }
}

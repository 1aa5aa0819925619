/*
 * Drives the 竞彩篮球 choice screen under Robolectric, against a server started fresh for each test.
 * Helpers find a match's row by the home team's name and tap its option cells. Options that open a
 * dialog screen are started for a result; the helper taps the dialog's cells and passes the result
 * back. Confirming moves to the result screen, where the pass types, stake count and prize range
 * are read before paying. The tests then check the stored plan's game id, code and money and the
 * balance, and one test sends a refused bet to the server directly.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.text;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.userWithMoney;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.message.LotteryType;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SBDialogChoiceGapActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SBDialogChoiceMixActivity;
import com.ixnobex.kunleencaipiao.update.adapter.SportBasketballChoiceAdapterNew;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;

import java.util.HashMap;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 竞彩篮球：购彩页进入选场、混合过关付款留单扣款，胜分差与大小分的计算，过关方式的拒绝 */
@RunWith(RobolectricTestRunner.class)
public class BasketballBettingJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The basketball choice screen of a play (mixed when 0), as a person opens it. */
    private static Activity openBasketball(int playType) throws Exception {
        // Without the extra, the screen uses its own default play, which the tests use for mixed
        // bets. Any other value is passed on as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportBasketballChoiceActivityNew.class);
        if (playType != 0) {
            intent.putExtra(SportBasketballChoiceActivityNew.EXTRA_PLAY_TYPE, playType);
        }
        Activity choice = ServerTestSupport.start(intent);
        idle(2000);
        return choice;
    }

    /** The row of the match whose host is given, as the list shows it. */
    private static View row(Activity choice, String host) {
        ExpandableListView list = (ExpandableListView) choice.findViewById(R.id.sport_basketball_choice_expand_listview);
        SportBasketballChoiceAdapterNew adapter = (SportBasketballChoiceAdapterNew) list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (host.equals(((SportBasketballInfo) adapter.getChild(g, c)).getVs1Name())) {
                    // Groups and children are searched in order, and the first match with this
                    // host is used. The row returned is built by the adapter, not read from the
                    // screen.
                    return adapter.getChildView(g, c, false, null, list);
                }
            }
        }
        throw new AssertionError("no match of " + host);
    }

    private static void tap(Activity choice, String host, int cellId) {
        row(choice, host).findViewById(cellId).performClick();
        idle(100);
    }

    /** Taps a cell of a match's row that opens a dialog, taps the dialog's cells and confirms. */
    private static void inDialog(Activity choice, String host, int cellId, Class<?> dialogType, int... dialogCells) throws Exception {
        tap(choice, host, cellId);
        // Tapping the cell starts the dialog screen for a result, and that intent must name the
        // expected dialog class.
        ShadowActivity.IntentForResult forResult = shadowOf(choice).getNextStartedActivityForResult();
        assertEquals(dialogType.getName(), forResult.intent.getComponent().getClassName());
        Activity dialog = ServerTestSupport.start(forResult.intent);
        for (int cell : dialogCells) {
            dialog.findViewById(cell).performClick();
        }
        dialog.findViewById(R.id.choice_address_confirm).performClick();
        // The dialog's result code and intent are handed back to the choice screen here. The
        // choice screen sees the dialog's picks only after this hand-back.
        shadowOf(choice).receiveResult(forResult.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle(200);
    }

    private static Activity confirm(Activity choice) throws Exception {
        choice.findViewById(R.id.lottery_bottom_confirm).performClick();
        Intent next = ServerTestSupport.nextStartedActivity();
        // The next started activity must be the result screen; any other means the picks were
        // refused.
        assertEquals(SportbasketballResultActivityNew.class.getName(), next.getComponent().getClassName());
        Activity result = ServerTestSupport.start(next);
        idle(500);
        return result;
    }

    private static String passTypes(Activity result, int gridId) {
        GridView grid = (GridView) result.findViewById(gridId);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Labels are joined with spaces in adapter order, for example "2串1 3串1 4串1".
            names.append(text(grid.getAdapter().getView(i, null, grid), R.id.choice_k3_type_item_tb)).append(' ');
        }
        return names.toString().trim();
    }

    private void pay(Activity result) {
        // The result screen's own confirm pays, and two seconds cover the server's reply.
        result.findViewById(R.id.lottery_bottom_confirm).performClick();
        idle(2000);
    }

    @Test
    public void twoMatchesFromTheBuyPageAreKeptAndPaid() throws Exception {
        userWithMoney(server, "13900139000", 10000);
        Activity main = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // A three-second wait lets the main tabs load their lottery grid.
        idle(3000);
        GridView grid = (GridView) main.findViewById(R.id.buy_lottery_new_number_lottery_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Every grid item whose game is JCLQ is clicked.
            if (((HighListViewMoudle) grid.getAdapter().getItem(i)).getGameType() == GameType.JCLQ) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        Intent next = ServerTestSupport.nextStartedActivity();
        // Other screens may have been started first, so started intents are skipped until the
        // basketball choice screen appears. A null means it never started.
        while (next != null && !SportBasketballChoiceActivityNew.class.getName().equals(next.getComponent().getClassName())) {
            next = ServerTestSupport.nextStartedActivity();
        }
        Activity choice = ServerTestSupport.start(next);
        idle(2000);

        // 混合投注：湖人 主胜 1.55、让分主胜 1.75；凯尔特人 让分主胜 1.70（让分客胜 1.80）
        tap(choice, "湖人", R.id.new_host_layout);
        // The second tap adds another option on the same match, so 湖人 has two picks but still
        // counts as one match.
        tap(choice, "湖人", R.id.new_host_rq_layout);
        tap(choice, "凯尔特人", R.id.new_host_rq_layout);
        assertEquals("已选择2场", text(choice, R.id.lottery_bottom_txt_desc));
        Activity result = confirm(choice);
        assertEquals("2串1", passTypes(result, R.id.sf_top_grid_view_one));
        // 2串1 over matches with 2 and 1 picks gives 2 × 1 = 2 stakes, 4 yuan.
        assertEquals("共2注 1倍 合计4元", text(result, R.id.lottery_bottom_txt));
        // Each stake pays 2 yuan times its odds product. The lowest is 2 × 1.55 × 1.70 = 5.27 and
        // the highest is 2 × 1.75 × 1.70 = 5.95.
        assertEquals("预计奖金：5.27～5.95元", text(result, R.id.lottery_bottom_txt_desc));

        pay(result);
        assertEquals("投注成功", ServerTestSupport.toastText());
        assertEquals(1, server.orders.plans.size());
        Plan plan = server.orders.plans.get(0);
        // A mixed bet is stored under JCLQHT. The money 400 is 4 yuan, which leaves 10000 − 400 =
        // 9600.
        assertEquals(GameType.JCLQHT.getNumber(), plan.getGameId().intValue());
        assertEquals(400, plan.getBetMoney().intValue());
        assertEquals(2, plan.getBetNum().intValue());
        assertTrue(plan.getCodeDetail().contains("|BSK001*3,BSK002*3#1.55,1.75|"));
        assertEquals(9600, server.accounts.get("13900139000").passport.getBalanceMoney().intValue());
    }

    @Test
    public void pointGapAndBigSmallPicksAreCountedWithTheirOwnOdds() throws Exception {
        userWithMoney(server, "13900139001", 10000);

        // 胜分差：湖人 主胜1-5 4.50、主胜6-10 4.80，凯尔特人 客胜1-5 6.50
        Activity gap = openBasketball(702);
        // Point-gap options open the gap dialog. 湖人 takes two of its cells and 凯尔特人 one.
        inDialog(gap, "湖人", R.id.half_full_item_choice_layout, SBDialogChoiceGapActivity.class,
                R.id.sb_dialog_choice_gap_win_one_layout, R.id.sb_dialog_choice_gap_win_six_layout);
        inDialog(gap, "凯尔特人", R.id.half_full_item_choice_layout, SBDialogChoiceGapActivity.class,
                R.id.sb_dialog_choice_gap_lose_one_layout);
        Activity gapResult = confirm(gap);
        assertEquals("共2注 1倍 合计4元", text(gapResult, R.id.lottery_bottom_txt));
        // The range is 2 × 4.50 × 6.50 = 58.50 to 2 × 4.80 × 6.50 = 62.40.
        assertEquals("预计奖金：58.50～62.40元", text(gapResult, R.id.lottery_bottom_txt_desc));
        pay(gapResult);
        assertEquals(1, server.orders.plans.size());
        assertEquals(GameType.JCLQSFC.getNumber(), server.orders.plans.get(0).getGameId().intValue());

        // 大小分：盘口 221.5；湖人 大分 1.72（小分 1.78），广东 大分 1.70（小分 1.80）
        Activity size = openBasketball(703);
        assertEquals("大分221.5分", text(row(size, "湖人"), R.id.size_big_txt));
        tap(size, "湖人", R.id.size_big_layout);
        tap(size, "广东", R.id.size_big_layout);
        Activity sizeResult = confirm(size);
        assertEquals("共1注 1倍 合计2元", text(sizeResult, R.id.lottery_bottom_txt));
        // Both big picks make one stake: 2 × 1.72 × 1.70 = 5.848, shown as 5.85 at both ends.
        assertEquals("预计奖金：5.85～5.85元", text(sizeResult, R.id.lottery_bottom_txt_desc));
        pay(sizeResult);
        assertEquals(2, server.orders.plans.size());
        // The second plan's code carries 湖人's big pick with its odds 1.72.
        assertTrue(server.orders.plans.get(1).getCodeDetail().contains("|1#1.72|"));
        // The two bets cost 4 and 2 yuan, so 10000 − 400 − 200 = 9400.
        assertEquals(9400, server.accounts.get("13900139001").passport.getBalanceMoney().intValue());
    }

    @Test
    public void aPassTypeThePlaysDoNotAllowIsRefused() throws Exception {
        userWithMoney(server, "13900139002", 10000);
        Activity choice = openBasketball(0);
        for (String host : new String[]{"湖人", "凯尔特人", "广东", "雄鹿", "北京"}) {
            // Each of the five matches gets its guest-side option first.
            tap(choice, host, R.id.new_guest_layout);
        }
        // 湖人 在混合弹窗里改选主胜，再加一个胜分差
        inDialog(choice, "湖人", R.id.sport_basketball_choice_item_open_dialog, SBDialogChoiceMixActivity.class,
                R.id.sb_dialog_choice_mix_wl_lose_layout, R.id.sb_dialog_choice_mix_wl_win_layout,
                R.id.sb_dialog_choice_gap_win_one_layout);
        // With a point-gap pick on 湖人, the result screen offers no 5串1 for the five matches.
        Activity result = confirm(choice);
        // 五场，但选了胜分差最多 4 串
        assertEquals("2串1 3串1 4串1", passTypes(result, R.id.sf_top_grid_view_one));
        // The 18 yuan is the 9 stakes at 2 yuan each.
        assertEquals("共9注 1倍 合计18元", text(result, R.id.lottery_bottom_txt));
        pay(result);
        assertEquals(1, server.orders.plans.size());
        String anteCode = server.orders.plans.get(0).getCodeDetail();
        // The stored code keeps 湖人 with both its picks and their odds, 1.55 and 4.50.
        assertTrue(anteCode, anteCode.contains("|BSK001*3,BSK003*01#1.55,4.50|"));

        // 同样五场过 5串1，服务器拒绝
        JCBuyRequest bet = new JCBuyRequest();
        bet.setGameType(GameType.JCLQHT);
        bet.setPlanType(LotteryType.GUOGUANG);
        bet.setAnteCode(anteCode);
        bet.setSgtypename("5串1");
        bet.setBetNum(2);
        bet.setPlayTimes(1);
        bet.setBetMoney(400);
        bet.setPassport(IxnobexApp.getPassport());
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(LotteryManager.PARAMS_JC_BUY_REQUEST, bet);
        JCBuyRequest refused = (JCBuyRequest) ServerTestSupport.send(new LotteryManager(), LotteryManager.AC_BUY_FOOTBALL_MATCH, params);
        // The server answers with code 2103 and the 4串1 limit, and the plan count stays at 1.
        assertEquals("2103", refused.getCode());
        assertEquals("所选玩法最多只能4串1", refused.getMessage());
        assertEquals(1, server.orders.plans.size());

        // 单关只按单关投注类型收下
        Activity single = openBasketball(88);
        tap(single, "湖人", R.id.new_host_layout);
        Activity singleResult = confirm(single);
        // The single-match screen offers only 单关, and the plan is stored under JCLQDG.
        assertEquals("单关", passTypes(singleResult, R.id.sf_top_grid_view_one));
        pay(singleResult);
        assertEquals("投注成功", ServerTestSupport.toastText());
        assertEquals(2, server.orders.plans.size());
        assertEquals(GameType.JCLQDG.getNumber(), server.orders.plans.get(1).getGameId().intValue());
    }
}

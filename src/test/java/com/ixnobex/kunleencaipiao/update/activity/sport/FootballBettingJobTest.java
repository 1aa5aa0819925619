/*
 * Drives the football betting flow in Robolectric against an in-process lottery server, from
 * picking matches on the choice screen to paying on the result screen. The helpers open the
 * screens, tap result cells on rows the adapter builds for a given home team, and read or tap the
 * pass types a grid offers. After each payment the tests read the orders and accounts held by the
 * server to check what was stored and charged. They cover mixed two-match bets, the hot match
 * single, the four-match cap a score pick sets, and refusals of too few matches, both on screen
 * and by the server.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.text;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.userWithMoney;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.message.LotteryType;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.DialogChoiceMixActivity;
import com.ixnobex.kunleencaipiao.update.adapter.SportFootballChoiceAdapterNew;

import java.util.ArrayList;
import java.util.HashMap;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 竞彩足球：购彩页进入选场、混合过关付款留单扣款，过关方式与场次的规则 */
@RunWith(RobolectricTestRunner.class)
public class FootballBettingJobTest {

    /**
     * A fresh server for each test, started in setUp and stopped in tearDown. Its orders and
     * accounts are what the tests read back after paying.
     */
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The football choice screen, opened from the buy page's game grid. */
    private Activity openFootballFromBuyPage() throws Exception {
        Activity main = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // Waits 3000 ms so the main screen can fill its game grid from the server before the grid
        // is read.
        idle(3000);
        GridView grid = (GridView) main.findViewById(R.id.buy_lottery_new_number_lottery_gv);
        int tile = -1;
        // The loop does not break, so if several tiles carry GameType.JCZQ the last one is
        // clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((HighListViewMoudle) grid.getAdapter().getItem(i)).getGameType() == GameType.JCZQ) {
                tile = i;
            }
        }
        assertTrue("no football tile", tile >= 0);
        // Clicks with a row view the adapter builds for that position, so the grid's item listener
        // runs as it would for a real tap.
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
        Intent next = ServerTestSupport.nextStartedActivity();
        // The tile click may start other activities first. Started intents are drained until the
        // choice screen's intent appears, and only that one is started.
        while (!SportFootballChoiceActivityNew.class.getName().equals(next.getComponent().getClassName())) {
            next = ServerTestSupport.nextStartedActivity();
        }
        Activity choice = ServerTestSupport.start(next);
        idle(2000);
        return choice;
    }

    /** Taps a cell of the row of the match whose host is given, as the list shows it. */
    private static void tap(Activity choice, String host, int cellId) {
        ExpandableListView list = (ExpandableListView) choice.findViewById(R.id.sport_football_choice_expand_listview);
        SportFootballChoiceAdapterNew adapter = (SportFootballChoiceAdapterNew) list.getExpandableListAdapter();
        // Searches every day group and stops at the first row whose host matches, so a repeated
        // host name only ever reaches its first row.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                SportFootballInfo info = adapter.getChild(g, c);
                if (host.equals(info.getVs1Name())) {
                    // getChildView with a null convertView inflates a new row bound to the same
                    // SportFootballInfo the screen holds, so the click runs the adapter's own
                    // listener. The 100 ms idle lets posted updates, such as the bottom count,
                    // run.
                    adapter.getChildView(g, c, false, null, list).findViewById(cellId).performClick();
                    idle(100);
                    return;
                }
            }
        }
        throw new AssertionError("no match of " + host);
    }

    /** The football choice screen as a person opens it (mixed betting). */
    private static Activity openFootball() throws Exception {
        // Starts the choice screen directly, skipping the buy page, and waits 2000 ms for the
        // match list to load from the server.
        Activity choice = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), SportFootballChoiceActivityNew.class));
        idle(2000);
        return choice;
    }

    /** The matches the choice screen lists, by host. */
    private static SportFootballInfo match(Activity choice, String host) {
        ExpandableListView list = (ExpandableListView) choice.findViewById(R.id.sport_football_choice_expand_listview);
        SportFootballChoiceAdapterNew adapter = (SportFootballChoiceAdapterNew) list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (host.equals(adapter.getChild(g, c).getVs1Name())) {
                    // Returns the adapter's own object, so the selections read from it show the
                    // taps made on the screen.
                    return adapter.getChild(g, c);
                }
            }
        }
        throw new AssertionError("no match of " + host);
    }

    /** Confirms the choice screen and opens the result screen it starts. */
    private static Activity confirm(Activity choice) throws Exception {
        choice.findViewById(R.id.lottery_bottom_confirm).performClick();
        Intent next = ServerTestSupport.nextStartedActivity();
        // Checks that the next started activity is the result screen before starting it, so a
        // refused confirm fails here rather than later.
        assertEquals(SportFootballResultActivityNew.class.getName(), next.getComponent().getClassName());
        Activity result = ServerTestSupport.start(next);
        idle(500);
        return result;
    }

    /** The pass types a grid of the result screen offers, and taps the one named, if any. */
    private static String passTypes(Activity result, int gridId, String tap) {
        GridView grid = (GridView) result.findViewById(gridId);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each toggle is read from a freshly built item view, and clicking it goes through the
            // adapter's listener.
            View item = grid.getAdapter().getView(i, null, grid);
            TextView toggle = (TextView) item.findViewById(R.id.choice_k3_type_item_tb);
            names.append(toggle.getText()).append(' ');
            // A null or unmatched name taps nothing, so the helper can also just read the offered
            // types.
            if (toggle.getText().toString().equals(tap)) {
                toggle.performClick();
                idle(200);
            }
        }
        // Names are joined by single spaces and trimmed, so an empty grid gives the empty string.
        return names.toString().trim();
    }

    /** Deletes the first match of the result screen's list. */
    private static void deleteFirstMatch(Activity result) {
        ListView list = (ListView) result.findViewById(R.id.sport_football_result_listview);
        // Always removes position 0. The tests then check how the offered pass types and the
        // totals follow.
        list.getAdapter().getView(0, null, list).findViewById(R.id.sport_football_result_item_total_goal_del_btn).performClick();
        idle(300);
    }

    @Test
    public void twoMatchesTwoByOneFromTheBuyPageAreKeptAndPaid() throws Exception {
        userWithMoney(server, "13800138000", 10000);
        Activity choice = openFootballFromBuyPage();

        // 混合过关：阿森纳 胜 1.85、平 3.40，皇家马德里 胜 1.50
        tap(choice, "阿森纳", R.id.fspnl);
        tap(choice, "阿森纳", R.id.fppnl);
        tap(choice, "皇家马德里", R.id.fspnl);
        // Two taps on 阿森纳 still count as one match, so two matches are selected.
        assertEquals("已选择2场", text(choice, R.id.lottery_bottom_txt_desc));
        choice.findViewById(R.id.lottery_bottom_confirm).performClick();

        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(SportFootballResultActivityNew.class.getName(), next.getComponent().getClassName());
        Activity result = ServerTestSupport.start(next);
        idle(500);
        // In 2串1, 阿森纳's two results times 皇家马德里's one result give 2 bets at 2 yuan each, 4 yuan.
        assertEquals("共2注 1倍 合计4元", text(result, R.id.lottery_bottom_txt));
        // At one multiple, the lowest prize is 1.85 × 1.50 × 2 = 5.55 and the highest is 3.40 ×
        // 1.50 × 2 = 10.20 yuan.
        assertEquals("预计奖金：5.55～10.20元", text(result, R.id.lottery_bottom_txt_desc));

        // 倍数框里打入 6 倍
        TextView multiple = (TextView) result.findViewById(R.id.sf_top_input_bei).findViewById(R.id.view_count_edt);
        // Setting the text alone must recount the totals: 2 bets × 6 × 2 yuan = 24 yuan.
        multiple.setText("6");
        idle(300);
        assertEquals("6", multiple.getText().toString());
        assertEquals("共2注 6倍 合计24元", text(result, R.id.lottery_bottom_txt));

        result.findViewById(R.id.lottery_bottom_confirm).performClick();
        idle(2000);

        assertEquals(1, server.orders.plans.size());
        Plan plan = server.orders.plans.get(0);
        // Mixed picks are stored under the mixed game JCZQHT, not the JCZQ of the tile.
        assertEquals(GameType.JCZQHT.getNumber(), plan.getGameId().intValue());
        // Money is held in hundredths of a yuan: 24 yuan is 2400, and the balance drops from 10000
        // to 7600.
        assertEquals(2400, plan.getBetMoney().intValue());
        // The stored bet count is 12, which is the 2 bets times the multiple of 6.
        assertEquals(12, plan.getBetNum().intValue());
        assertNotNull(plan.getCodeDetail());
        assertEquals(7600, server.accounts.get("13800138000").passport.getBalanceMoney().intValue());
    }

    @Test
    public void aLeagueFilterKeepsTheMatchesPickedOnTheScreen() throws Exception {
        Activity choice = openFootball();
        tap(choice, "阿森纳", R.id.fspnl);
        tap(choice, "皇家马德里", R.id.fspnl);
        ArrayList<String> leagues = new ArrayList<String>();
        // The league names come from the picked matches themselves, so the filter keeps exactly
        // the leagues of those two matches.
        leagues.add(match(choice, "阿森纳").getLeague());
        leagues.add(match(choice, "皇家马德里").getLeague());

        choice.findViewById(R.id.sportfootball_scrren).performClick();
        Intent filter = ServerTestSupport.nextStartedActivity();
        // The filter screen is never run. Its result is handed straight back with the chosen
        // leagues under the selectedData extra.
        shadowOf(choice).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("selectedData", leagues));
        idle(300);
        // The count stays at 2, so the filter must not drop selections on the matches it keeps.
        assertEquals("已选择2场", text(choice, R.id.lottery_bottom_txt_desc));
    }

    @Test
    public void theHotMatchOfTheBuyPageIsBoughtAsASingle() throws Exception {
        userWithMoney(server, "13800138001", 10000);
        Activity main = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        idle(3000);

        // 热门赛事第一场：阿森纳 胜 1.85，默认 5 倍
        View pager = main.findViewById(R.id.buy_lottery_new_ball_lottery);
        assertEquals("阿森纳", ((TextView) pager.findViewById(R.id.ball_lottery_tv_host_name)).getText().toString());
        // The hot match's confirm button goes straight to the result screen, skipping the choice
        // screen.
        pager.findViewById(R.id.ball_lottery_new_confirm_btn).performClick();
        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(SportFootballResultActivityNew.class.getName(), next.getComponent().getClassName());
        Activity result = ServerTestSupport.start(next);
        idle(500);
        assertEquals("单关", passTypes(result, R.id.sf_top_grid_view_one, null));
        // One bet at 2 yuan times the default multiple of 5 is 10 yuan.
        assertEquals("共1注 5倍 合计10元", text(result, R.id.lottery_bottom_txt));
        // The prize 1.85 × 2 × 5 = 18.50 has no range, since only one result is picked.
        assertEquals("预计奖金：18.50～18.50元", text(result, R.id.lottery_bottom_txt_desc));

        result.findViewById(R.id.lottery_bottom_confirm).performClick();
        idle(2000);

        assertEquals(1, server.orders.plans.size());
        Plan plan = server.orders.plans.get(0);
        // A single is stored under JCZQDG. The money 1000 is 10 yuan, which leaves 9000 of the
        // 10000.
        assertEquals(GameType.JCZQDG.getNumber(), plan.getGameId().intValue());
        assertEquals(1000, plan.getBetMoney().intValue());
        assertEquals(5, plan.getPlayTimes().intValue());
        assertEquals(9000, server.accounts.get("13800138001").passport.getBalanceMoney().intValue());
    }

    @Test
    public void aScorePickCapsThePassAtFourMatches() throws Exception {
        userWithMoney(server, "13800138002", 10000);
        Activity choice = openFootball();
        // Five matches, each with its home win.
        for (String host : new String[]{"阿森纳", "皇家马德里", "拜仁慕尼黑", "国际米兰", "巴黎圣日耳曼"}) {
            tap(choice, host, R.id.fspnl);
        }
        // 阿森纳 再在混合投注弹窗里选比分 1:0（7.00）
        tap(choice, "阿森纳", R.id.openPnl);
        // The mixed dialog is started for a result, so it is taken from the shadow's
        // started-for-result queue rather than from nextStartedActivity.
        ShadowActivity.IntentForResult forResult = shadowOf(choice).getNextStartedActivityForResult();
        assertEquals(DialogChoiceMixActivity.class.getName(), forResult.intent.getComponent().getClassName());
        Activity dialog = ServerTestSupport.start(forResult.intent);
        dialog.findViewById(R.id.sf_dialog_choice_mix_score_win_one_zero_layout).performClick();
        dialog.findViewById(R.id.choice_address_confirm).performClick();
        // The dialog's result is not delivered by itself. Its result code and intent are forwarded
        // to the choice screen by hand.
        shadowOf(choice).receiveResult(forResult.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle(200);
        // 阿森纳 now holds the win plus the 1:0 score, two picks spread over the two lists.
        assertEquals(2, match(choice, "阿森纳").getWflSelectedList().size() + match(choice, "阿森纳").getScoreSelectedList().size());

        Activity result = confirm(choice);
        // 五场，但选了比分最多 4 串；默认选中最大的 4串1
        assertEquals("2串1 3串1 4串1", passTypes(result, R.id.sf_top_grid_view_one, null));
        assertEquals("3串3 3串4 4串4 4串5 4串6 4串11", passTypes(result, R.id.sf_top_grid_view_two, null));
        // 五个 4 场组合，含阿森纳的四个各 2 注，另一个 1 注
        assertEquals("共9注 1倍 合计18元", text(result, R.id.lottery_bottom_txt));
        assertEquals("预计奖金：12.59～307.67元", text(result, R.id.lottery_bottom_txt_desc));

        result.findViewById(R.id.lottery_bottom_confirm).performClick();
        idle(2000);
        assertEquals(1, server.orders.plans.size());
        // 9 bets × 2 yuan = 18 yuan, so 10000 − 1800 leaves 8200.
        assertEquals(9, server.orders.plans.get(0).getBetNum().intValue());
        assertEquals(8200, server.accounts.get("13800138002").passport.getBalanceMoney().intValue());
    }

    @Test
    public void tooFewMatchesForThePassTypeAreRefused() throws Exception {
        userWithMoney(server, "13800138003", 10000);
        Activity choice = openFootball();
        tap(choice, "阿森纳", R.id.fspnl);
        choice.findViewById(R.id.lottery_bottom_confirm).performClick();
        // With one match the choice screen refuses to confirm and shows a toast instead.
        assertEquals("请至少选择2场比赛", ServerTestSupport.toastText());
        tap(choice, "皇家马德里", R.id.fspnl);
        tap(choice, "拜仁慕尼黑", R.id.fspnl);
        // The match objects are kept so the raw server request at the end can use their ids.
        SportFootballInfo arsenal = match(choice, "阿森纳");
        SportFootballInfo madrid = match(choice, "皇家马德里");
        Activity result = confirm(choice);

        // 3串4 over three single-pick matches is the three 2串1 plus one 3串1, so 4 bets and 8 yuan.
        assertEquals("3串3 3串4", passTypes(result, R.id.sf_top_grid_view_two, "3串4"));
        assertEquals("共4注 1倍 合计8元", text(result, R.id.lottery_bottom_txt));
        // 删去一场：3串4 不再可选，也不再选中
        deleteFirstMatch(result);
        assertEquals("2串1", passTypes(result, R.id.sf_top_grid_view_one, null));
        assertEquals("", passTypes(result, R.id.sf_top_grid_view_two, null));
        result.findViewById(R.id.lottery_bottom_confirm).performClick();
        // With 3串4 gone nothing is selected, so confirm asks for a pass type.
        assertEquals("您还没有选择过关方式", ServerTestSupport.toastText());
        passTypes(result, R.id.sf_top_grid_view_one, "2串1");
        // Two matches in 2串1 give one bet of 2 yuan.
        assertEquals("共1注 1倍 合计2元", text(result, R.id.lottery_bottom_txt));
        deleteFirstMatch(result);
        result.findViewById(R.id.lottery_bottom_confirm).performClick();
        // Down to one match, the result screen refuses just as the choice screen did.
        assertEquals("请至少选择2场比赛", ServerTestSupport.toastText());
        idle(1000);
        // The 1000 ms idle gives any stray request time to reach the server before its order list
        // is checked.
        assertTrue(server.orders.plans.isEmpty());

        // 服务器同样拒绝两场的 3串1
        JCBuyRequest bet = new JCBuyRequest();
        bet.setGameType(GameType.JCZQSPF);
        bet.setPlanType(LotteryType.GUOGUANG);
        // Two match entries joined by '/', built from the kept ids, while the 3串1 set below needs
        // three.
        bet.setAnteCode(arsenal.getId() + "|英超|3#1.85|0|0/" + madrid.getId() + "|西甲|3#1.50|0|0");
        bet.setSgtypename("3串1");
        bet.setBetNum(1);
        bet.setPlayTimes(1);
        // 200 is one bet at one multiple, 2 yuan.
        bet.setBetMoney(200);
        bet.setPassport(IxnobexApp.getPassport());
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(LotteryManager.PARAMS_JC_BUY_REQUEST, bet);
        // Sent through LotteryManager directly, bypassing the screens, so only the server's own
        // check can refuse it.
        JCBuyRequest refused = (JCBuyRequest) ServerTestSupport.send(new LotteryManager(), LotteryManager.AC_BUY_FOOTBALL_MATCH, params);
        assertEquals("2104", refused.getCode());
        assertEquals("3串1至少需要选择3场比赛", refused.getMessage());
        assertTrue(server.orders.plans.isEmpty());
        // Refused before any charge: no plan is stored and the full 10000 balance remains.
        assertEquals(10000, server.accounts.get("13800138003").passport.getBalanceMoney().intValue());
    }
}

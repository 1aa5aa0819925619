/*
 * Drives the 快3 choice screen of JXK3 under Robolectric. Each play is a fragment page of the
 * screen, reached through the title's popup, and helpers tap its number views or grid cells one at
 * a time. The tests check the stake count and price in the bottom bar for each play, the refusals
 * shown as toasts, and the bet list's multiple and issue counts. Nothing here pays, so no account
 * is set up.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.buyPage;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.openGame;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.texts;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.game.GameType;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 快3投注：从购彩大厅打开新快三，各玩法选号的注数、金额，到投注单的倍数和追号 */
@RunWith(RobolectricTestRunner.class)
public class K3BettingJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Chooses a play from the title's popup: a row of its grid, or one of its dan-tuo buttons. */
    private static View play(Activity k3, int row, int danTuoButton) {
        click(k3.findViewById(R.id.title_layout_center));
        PopupWindow plays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (danTuoButton != 0) {
            click(plays.getContentView().findViewById(danTuoButton));
        } else {
            GridView grid = (GridView) plays.getContentView().findViewById(R.id.gv);
            click(grid.getAdapter().getView(row, null, grid).findViewById(R.id.root_view));
        }
        idle(300);
        // Grid rows map to pages of the same index, while three_dif_dan opens page 6 and
        // two_dif_dan opens page 7. A wrong index here returns another play's view.
        int page = danTuoButton == R.id.three_dif_dan ? 6 : danTuoButton == R.id.two_dif_dan ? 7 : row;
        return ((FragmentActivity) k3).getSupportFragmentManager().getFragments().get(page).getView();
    }

    /** A tap; the screen's click handlers let one tap through at a time. */
    private static void click(View view) {
        view.performClick();
        // The 60 ms idle lets each tap settle before the next one.
        idle(60);
    }

    private static void clickAll(View page, int... ids) {
        for (int id : ids) {
            click(page.findViewById(id));
        }
    }

    /** Taps cells of a selection grid (of a page's grids, the one with this id). */
    private static void cells(View page, int gridId, int... positions) {
        GridView grid = (GridView) page.findViewById(gridId);
        for (int position : positions) {
            // Cells are grid children, so only laid-out positions can be tapped. The click goes to
            // each cell's layout_all_value view.
            click(grid.getChildAt(position).findViewById(R.id.layout_all_value));
        }
    }

    private static String bottom(Activity k3) {
        // Trimmed so that assertions compare only the stake and price text.
        return ((TextView) k3.findViewById(R.id.lottery_bottom_txt)).getText().toString().trim();
    }

    @Test
    public void threeDifferentNumbersFromTheBuyPageReachTheBetListWithItsMultipleAndIssues() throws Exception {
        Activity k3 = openGame(buyPage(), GameType.JXK3);
        // The screen opens on 和值, the first play.
        assertEquals("快3-和值", ((TextView) k3.findViewById(R.id.title_name)).getText().toString());

        View threeDifferent = play(k3, 2, 0);
        assertEquals("快3-三不同号", ((TextView) k3.findViewById(R.id.title_name)).getText().toString());
        // Four numbers in 三不同号 give C(4,3) = 4 stakes, 8 yuan: 123, 124, 134 and 234, as the list
        // then shows.
        clickAll(threeDifferent, R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04);
        idle(200);
        assertEquals("4 注 8 元", bottom(k3));

        click(k3.findViewById(R.id.lottery_bottom_confirm));
        Activity list = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(500);
        String bets = texts(list.findViewById(R.id.lottery_result_listview));
        assertTrue(bets, bets.contains("123|124|134|234|三不同号   4注  8元"));

        // One multiple press makes it 2×, and two issue presses take the issues from 1 to 3. That
        // gives 4 stakes × 2 yuan × 2 × 3 = 48 元.
        click(list.findViewById(R.id.lottery_result_plus_bei));
        click(list.findViewById(R.id.lottery_result_plus_qi));
        click(list.findViewById(R.id.lottery_result_plus_qi));
        assertEquals("xx期4 注2 倍", ((TextView) list.findViewById(R.id.lottery_result_bottom_txt)).getText().toString());
        assertEquals("48 元", ((TextView) list.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void eachPlayCountsItsStakesAndAnIncompletePickIsRefused() throws Exception {
        Activity k3 = openGame(buyPage(), GameType.JXK3);

        // 和值：每个和值一注
        cells(play(k3, 0, 0), R.id.grid_view, 0, 4, 7);
        // Each of the three sums is a stake of its own: 3 stakes, 6 yuan.
        idle(200);
        assertEquals("3 注 6 元", bottom(k3));

        // 二不同号：3 个号码两两组合
        clickAll(play(k3, 1, 0), R.id.tv01, R.id.tv03, R.id.tv05);
        // Three numbers pair up as C(3,2) = 3 stakes: 13, 15 and 35.
        assertEquals("3 注 6 元", bottom(k3));

        // 二同号复选、三同号（含三同号通选）：每个选项一注
        clickAll(play(k3, 4, 0), R.id.tv02, R.id.tv06);
        assertEquals("2 注 4 元", bottom(k3));
        // tv01 and the 通选 option are one stake each, 2 stakes together.
        clickAll(play(k3, 5, 0), R.id.tv01, R.id.tv_3same);
        assertEquals("2 注 4 元", bottom(k3));

        // 二不同号胆拖：1 个胆码，第二个胆码被拒；每个拖码一注
        View danTuo = play(k3, 0, R.id.two_dif_dan);
        // Dan 0 is kept. Tapping 1 as a second dan is refused with the toast.
        cells(danTuo, R.id.grid_dan, 0, 1);
        assertEquals("胆码最多选择一个", toastText());
        cells(danTuo, R.id.gv_tuo, 2, 3);
        idle(200);
        // With one dan, each tuo makes a stake with it, so 2 tuos give 2 stakes.
        assertEquals("2 注 4 元", bottom(k3));
        // 胆码、拖码不能是同一个号码
        cells(danTuo, R.id.gv_tuo, 0);
        // A tuo equal to the dan is refused, so the count does not change.
        assertEquals("胆码和拖码不能重复", toastText());

        // 没有胆码不能确认
        cells(danTuo, R.id.grid_dan, 0);
        // Tapping dan 0 again removes the only dan, so confirming is refused and no bet list
        // starts.
        click(k3.findViewById(R.id.lottery_bottom_confirm));
        assertEquals("请选择胆码", toastText());
        assertNull(ServerTestSupport.nextStartedActivity());

        // 没有选号不能确认
        play(k3, 2, 0);
        // Nothing has been tapped on the 三不同号 page in this test, so confirming it is refused.
        click(k3.findViewById(R.id.lottery_bottom_confirm));
        assertEquals("请选择号码", toastText());
        assertNull(ServerTestSupport.nextStartedActivity());
    }
}

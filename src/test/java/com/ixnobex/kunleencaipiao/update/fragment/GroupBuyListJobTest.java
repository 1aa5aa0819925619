/*
 * Runs the group-buy list page against a local server holding two started group buys, then reads
 * the rows its grid shows and drives the filter popup from the title bar. The helpers turn the
 * grid into a "name amount;" string and pick a filter line by its text, waiting for the list to
 * reload after each pick. The test checks three things: filtering by one game narrows the rows,
 * the title shows that game's name, and 全部彩种 brings both rows back.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.userWithMoney;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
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

/** 合买大厅：列出进行中的合买方案，筛选只看一个彩种 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyListJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Clears the passport held on IxnobexApp so it does not carry into the next test.
        IxnobexApp.setPassport(null);
        server.stop();
    }

    /** The names of the plans the list shows, top first. */
    private static String shown(BuyTogether list) {
        // Rows are built fresh from the adapter, so the text read is what the adapter binds for
        // each position.
        GridView grid = (GridView) list.getView().findViewById(R.id.buy_together_gridview);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            // Each row adds "name amount;", so two rows read like "大乐透 12元;双色球 14元;" and an empty
            // list gives "".
            names.append(((TextView) row.findViewById(R.id.item_lottery_type)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.item_all_money)).getText()).append(';');
        }
        return names.toString();
    }

    /** Opens the filter from the list's title bar and taps one of its lines. */
    private static void filter(BuyTogether list, String game) {
        ViewGroup titleBar = (ViewGroup) list.getView().findViewById(R.id.cus_title_bar);
        // The third child of the title bar opens the filter. The popup is then found as the latest
        // one Robolectric recorded.
        titleBar.getChildAt(2).performClick();
        idle(300);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lines = (ListView) pop.getContentView().findViewById(R.id.pop_bt_screen_lv);
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            // Lines are matched with equals on the adapter item, so the name must be exact.
            if (game.equals(lines.getAdapter().getItem(i))) {
                lines.performItemClick(lines.getAdapter().getView(i, null, lines), i, i);
                // Waits 2000 ms for the list to reload from the server.
                idle(2000);
                return;
            }
        }
        throw new AssertionError(game + " not in the filter");
    }

    @Test
    public void theFilterNarrowsTheListToOneGameAndBack() throws Exception {
        userWithMoney(server, "13900139100", 10000);
        // A 14-yuan 双色球 plan comes first, then a 12-yuan plan of SPORT_C355C122, which the list
        // shows as 大乐透. The later plan is expected at the top.
        ServerTestSupport.startGroupBuy(GameType.SSQ, "01,02,03,04,05,06,07#01*99*1", 14, 2);
        ServerTestSupport.startGroupBuy(GameType.SPORT_C355C122, "01,02,03,04,05,06#01,02*99*1", 12, 3);
        BuyTogether list = ServerTestSupport.page(ServerTestSupport.buyPage(), R.id.id_home_radioButton2, BuyTogether.class);
        assertEquals("大乐透 12元;双色球 14元;", shown(list));

        filter(list, "大乐透");
        assertEquals("大乐透 12元;", shown(list));
        ViewGroup titleBar = (ViewGroup) list.getView().findViewById(R.id.cus_title_bar);
        // The picked filter name replaces the title text in the bar's second child.
        assertEquals("大乐透", ((TextView) titleBar.getChildAt(1)).getText().toString());

        filter(list, "全部彩种");
        assertEquals("大乐透 12元;双色球 14元;", shown(list));
    }
}

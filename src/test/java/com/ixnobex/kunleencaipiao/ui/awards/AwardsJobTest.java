/*
 * Checks the older results screen against a LotteryServer started for each test: the latest SSQ
 * draw row, then that game's history list paged until every stored draw is loaded.
 * server.draws.latest supplies the expected issue and numbers, and drawCount supplies the expected
 * total. parentOf walks the list's last view to find the container holding the "查看更多" text, and
 * that container's visibility drives the paging loop.
 */
package com.ixnobex.kunleencaipiao.ui.awards;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.drawCount;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.filledTexts;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.AwardsInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 旧开奖页：各彩种最新一期，彩种往期列表按服务器的总期数加载更多 */
@RunWith(RobolectricTestRunner.class)
public class AwardsJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resultsTabShowsLatestDrawsAndTheGameListLoadsMoreUntilAllAreIn() throws Exception {
        // Read before the screen opens, so the expected row text comes from the same draw the
        // server serves.
        AwardMessage last = server.draws.latest(GameType.SSQ);
        // 服务器答的彩种里本页没有的不占行
        Activity awards = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), AwardsActivity.class));
        idle(2000);
        ListView games = (ListView) awards.findViewById(R.id.awards_listview);
        // Position 1 must be the SSQ row. The expected strings are the row's texts joined by '|'
        // with a trailing '|'.
        View ssq = games.getAdapter().getView(1, null, games);
        String row = filledTexts(ssq);
        assertTrue(row, row.startsWith("双色球|第" + last.getIssueName() + "期|"));
        // The award code separates balls with ',' and the back part with '#'. Replacing both with
        // '|' turns, for example, "01,02#03" into "01|02|03" to match the row's cells.
        assertTrue(row, row.endsWith("|" + last.getAwardCode().replace(',', '|').replace('#', '|') + "|"));

        games.performItemClick(ssq, 1, 1);
        Intent next = ServerTestSupport.nextStartedActivity();
        // The clicked row must carry SSQ's number as the game id extra; the default of -1 makes a
        // missing extra fail.
        assertEquals(GameType.SSQ.getNumber(), next.getIntExtra(AwardsListActivity.EXTRA_GAME_ID, -1));
        Activity history = ServerTestSupport.start(next);
        idle(2000);
        ListView list = (ListView) history.findViewById(R.id.awards_list_listview);
        // The list has header or footer views, so the wrapped adapter counts data rows only; the
        // first page holds 10.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(10, rows.getCount());

        // 还有没取的期就显示“查看更多”，取完即收起
        View more = parentOf(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "查看更多");
        // The adapter's last position is the footer. The loop is capped at 10 clicks, so a footer
        // that never hides ends it and the assertions below fail instead of the loop running
        // forever.
        for (int page = 0; page < 10 && more.getVisibility() == View.VISIBLE; page++) {
            more.performClick();
            idle(1500);
        }
        assertEquals(View.GONE, more.getVisibility());
        assertEquals(drawCount(GameType.SSQ), rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows run newest first with consecutive issue numbers: if the latest issue is 100,
            // row 2 must be 98.
            assertEquals(String.valueOf(Long.parseLong(last.getIssueName()) - i), ((AwardsInfo) rows.getItem(i)).getIssue());
        }
    }

    /** The view holding a text view with this text. */
    private static View parentOf(View root, String text) {
        // Depth-first search that returns the group whose direct child TextView has this text. A
        // child's subtree is searched before its later siblings. Null comes back when root is not
        // a group or nothing matches. contentEquals lets styled text match as well.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                    return root;
                }
                View found = parentOf(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Exercises the trend chart screens against a LotteryServer started for each test. open, and the
 * rebuild test, build the activity while holding the server.draws monitor, then idle once it is
 * released so the reply can arrive and be shown. The 11-from-5 test checks per-issue cells and the
 * four statistic rows computed from four fixed draws. It then hides misses and statistics through
 * the settings screen, whose result it passes back by hand. The lotto test checks the front/back
 * split of the latest draw, and the last test checks that three chart screens refill their lists
 * after being rebuilt.
 */
package com.ixnobex.kunleencaipiao.ui.chart;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.filledTexts;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 走势图：服务器按开奖号码算出的各期遗漏，图下的出现次数、平均遗漏、最大遗漏、最大连出，设置隐藏遗漏和统计 */
@RunWith(RobolectricTestRunner.class)
public class TrendChartJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens a chart screen. The stand-in answers once the screen is up, as a server over the
     * network does: its draws are held until then.
     */
    private Activity open(Class<? extends Activity> screen, GameType game) throws Exception {
        // The chart screen finds its game through the "gameShortName" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("gameShortName", game.getShortName());
        Activity chart;
        synchronized (server.draws) {
            chart = ServerTestSupport.start(intent);
        }
        // Runs after the lock is released, so the held reply can be delivered and the list filled.
        idle(2000);
        return chart;
    }

    @Test
    public void elevenOfFiveChartShowsTheMissesOfItsFourDraws() throws Exception {
        // 新11选5 的四期：01,02,03,04,05 / 03,04,06,08,10 / 01,05,06,09,11 / 02,05,07,09,11
        Activity chart = open(Chart11xuan5Activity.class, GameType.GDD11);
        ListView list = (ListView) chart.findViewById(R.id.listview);
        ListAdapter rows = list.getAdapter();

        // Four issue rows plus one statistics row at the end.
        assertEquals(4 + 1, rows.getCount());
        // In an issue row, a drawn number shows as its two-digit ball and an undrawn one shows as
        // the issues missed so far. In 1717, 06 to 11 have each missed once, so they show 1.
        assertEquals("1717期|01|02|03|04|05|1|1|1|1|1|1|", filledTexts(rows.getView(0, null, list)));
        assertEquals("1718期|1|1|03|04|1|06|2|08|2|10|2|", filledTexts(rows.getView(1, null, list)));
        assertEquals("1720期|1|02|2|2|05|1|07|2|09|2|11|", filledTexts(rows.getView(3, null, list)));
        ViewGroup counts = (ViewGroup) rows.getView(4, null, list);
        // In 1717, 1719 and 1720, 05 is drawn, so its count is 3. 07 first appears in 1720 after
        // missing three issues, so its maximum miss is 3. 03 is drawn in 1717 and 1718 back to
        // back, so its maximum run is 2.
        assertEquals("出现次数|2|2|2|2|3|2|1|1|2|1|2|", filledTexts(counts.getChildAt(1)));
        assertEquals("平均遗漏|0|0|0|0|0|0|1|1|0|1|0|", filledTexts(counts.getChildAt(2)));
        assertEquals("最大遗漏|1|2|2|2|1|1|3|2|2|2|2|", filledTexts(counts.getChildAt(3)));
        assertEquals("最大连出|1|1|2|2|2|2|1|1|2|1|2|", filledTexts(counts.getChildAt(4)));

        // 设置：隐藏遗漏和统计
        chart.findViewById(R.id.settings).performClick();
        Intent settingsIntent = ServerTestSupport.nextStartedActivity();
        Activity settings = ServerTestSupport.start(settingsIntent);
        settings.findViewById(R.id.omit_hide_layout).performClick();
        settings.findViewById(R.id.hide_count_layout).performClick();
        settings.findViewById(R.id.ok).performClick();
        // receiveResult hands the settings screen's recorded result code and intent to the chart's
        // activity-result handling.
        shadowOf(chart).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        idle(500);

        // The adapter is read again in case the chart installed a new one. Without statistics,
        // only the four issue rows remain, and undrawn cells add no text.
        rows = list.getAdapter();
        assertEquals(4, rows.getCount());
        assertEquals("1720期|02|05|07|09|11|", filledTexts(rows.getView(3, null, list)));
    }

    @Test
    public void daletouChartSplitsTheFrontAndBackBallsOfTheLastDraw() throws Exception {
        AwardMessage last = server.draws.latest(GameType.SPORT_C355C122);
        // Index 0 holds the front balls and index 1 the back balls.
        String[] halves = last.getAwardCode().split("#");
        Activity chart = open(ChartDaletouActivity.class, GameType.SPORT_C355C122);
        ListView grid = (ListView) chart.findViewById(R.id.listview);
        ListView issues = (ListView) chart.findViewById(R.id.left_listView);

        // The newest issue sits at count - 2 of the left list, because the final entry is not an
        // issue row. The grid row at the same position is checked.
        int newest = issues.getAdapter().getCount() - 2;
        // The label drops the first four characters of the issue name, so an issue name of 1234567
        // is shown as 567期.
        assertEquals(last.getIssueName().substring(4) + "期", filledTexts(issues.getAdapter().getView(newest, null, issues)).replace("|", ""));
        // drawn appends ',' after each ball, hence the comma added to the expected front half.
        assertEquals(halves[0] + ",", drawn(grid.getAdapter().getView(newest, null, grid)));

        // The houqu button switches the same grid row to the back-ball columns.
        chart.findViewById(R.id.houqu).performClick();
        idle(200);
        assertEquals(halves[1] + ",", drawn(grid.getAdapter().getView(newest, null, grid)));
    }

    @Test
    public void aChartScreenRebuiltByTheSystemShowsItsChartAgain() throws Exception {
        // One screen of each chart kind, each paired with a game it charts.
        Object[][] charts = {{Chart0to9Activity.class, GameType.SPORT_PICK3}, {Chart11xuan5Activity.class, GameType.GDD11},
                {ChartDaletouActivity.class, GameType.SPORT_C355C122}};
        for (Object[] chart : charts) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) chart[0])
                    .putExtra("gameShortName", ((GameType) chart[1]).getShortName());
            ActivityController<? extends Activity> screen;
            synchronized (server.draws) {
                // setup takes the activity through create, start, resume and visible while the
                // lock is held, as open does.
                screen = Robolectric.buildActivity(((Class<?>) chart[0]).asSubclass(Activity.class), intent).setup();
            }
            idle(2000);
            // 旋转屏幕等由系统重建页面后，走势图重新取数并显示
            synchronized (server.draws) {
                // recreate replaces the activity with a new instance built from saved state. get()
                // afterwards returns that new instance, which must fetch its draws again.
                screen.recreate();
            }
            idle(2000);
            ListView list = (ListView) screen.get().findViewById(R.id.listview);
            // isShown needs the list and every ancestor to be visible, so a list left hidden after
            // the rebuild fails even with rows.
            assertTrue(chart[0].toString(), list.isShown() && list.getAdapter().getCount() > 0);
        }
    }

    /** The drawn balls of a grid row: the cells drawn as balls (white numbers), in order. */
    private static String drawn(View row) {
        StringBuilder balls = new StringBuilder();
        // Ball cells are recognised only by text colour: getColor returns the packed colour value
        // of R.color.white, which is compared with each TextView's current text colour.
        collectDrawn(row, row.getResources().getColor(R.color.white), balls);
        return balls.toString();
    }

    private static void collectDrawn(View view, int white, StringBuilder balls) {
        // A pre-order walk: a matching view is appended before its children are visited, so balls
        // come out in view-tree order.
        if (view instanceof TextView && ((TextView) view).getCurrentTextColor() == white) {
            balls.append(((TextView) view).getText()).append(',');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDrawn(((ViewGroup) view).getChildAt(i), white, balls);
            }
        }
    }
}

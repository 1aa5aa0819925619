/*
 * Checks the draw results screens against a local LotteryServer. The first test draws a new 双色球
 * issue, finds it at the top of the results tab, opens its detail page and scrolls that list until
 * every past issue has been paged in. The second test opens the detail page and then the bet
 * screen of each game row that has balls, in list order. The third picks days in the football
 * results date dialog and reads the basketball results. The private helpers find views by walking
 * the tree, bind list rows straight from adapters and drive the date picker dialog.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.drawCount;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.filledTexts;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.number.k3.LotteryK3Activity;
import com.ixnobex.kunleencaipiao.update.activity.sport.AwardsSportBasketballListActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.AwardsSportFootballListActivityNew;


import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 开奖：开奖页各彩种最新一期、往期开奖分页、竞彩足球篮球按日期的赛果 */
@RunWith(RobolectricTestRunner.class)
public class DrawResultsJobTest {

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
    public void resultsPageShowsTheNewDrawAndItsGamePagesThroughPastDraws() throws Exception {
        // Draws one more issue so the newest draw is known; its name is used to work out every
        // older issue below.
        String issue = server.draws.draw(GameType.SSQ, "04,08,15,16,23,33#11").getIssueName();
        Activity main = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        idle(2000);
        // The third tab of the main frame is the results page.
        main.findViewById(R.id.id_home_radioButton3).performClick();
        idle(2000);

        // The results list is picked out as a RecyclerView whose adapter is a
        // HeaderAndFooterWrapper.
        RecyclerView awards = find(main.getWindow().getDecorView(), RecyclerView.class, HeaderAndFooterWrapper.class);
        // 公告跑马灯在列表头部
        assertTrue(awards.getChildAt(0).findViewById(R.id.marqueeView).isShown());
        View ssq = row(awards, "双色球");
        // The row must show the new issue followed by its six red numbers and the blue 11.
        assertEquals(issue + " 期|04|08|15|16|23|33|11|", filledTexts(ssq.findViewById(R.id.tv_issue_name))
                + filledTexts(ssq.findViewById(R.id.layout_ball_view)));

        ssq.performClick();
        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(GameTypeBallDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = ServerTestSupport.start(next);
        idle(2000);
        // The detail page's title carries the same issue in full-width brackets.
        assertEquals("（第" + issue + "期）", ((TextView) detail.findViewById(R.id.tv_issue_name)).getText().toString());

        // 首页 10 期舍去顶部已显示的最新一期，之后每次滚到底部再取 10 期，取完提示已加载全部
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycle_view);
        // The first page asks for 10 issues, drops the newest one already shown above and adds a
        // loading row: 9 + 1.
        assertEquals(9 + 1, list.getAdapter().getItemCount());
        long total = drawCount(GameType.SSQ);
        // Scrolls to the last row total/10 + 1 times, for example 4 times for 35 draws, which is
        // enough for each page left plus one more fetch.
        for (int page = 0; page <= total / 10; page++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle(1500);
        }
        assertEquals(detail.getString(R.string.load_more_all), ServerTestSupport.toastText());
        // 新开的一期在顶部，其余各期依次往前，没有重复和遗漏，加载行已去掉
        assertEquals(total - 1, list.getAdapter().getItemCount());
        for (int i = 0; i < total - 1; i++) {
            // Row i must hold issue − 1 − i, so rows run down one issue at a time from just below
            // the new draw.
            assertEquals("第" + (Long.parseLong(issue) - 1 - i) + "期", issueAt(list, i));
        }
    }

    @Test
    public void eachGameOfTheResultsPageOpensItsBetScreenFromItsDrawPage() throws Exception {
        Activity main = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        idle(2000);
        main.findViewById(R.id.id_home_radioButton3).performClick();
        idle(2000);
        RecyclerView awards = find(main.getWindow().getDecorView(), RecyclerView.class, HeaderAndFooterWrapper.class);
        StringBuilder opened = new StringBuilder();
        // Each position is scrolled to first so its row is bound and has a view holder.
        for (int i = 0; i < awards.getAdapter().getItemCount(); i++) {
            awards.scrollToPosition(i);
            idle(100);
            View row = awards.findViewHolderForAdapterPosition(i).itemView;
            // 头部与竞彩行没有号码球
            if (row.findViewById(R.id.layout_ball_view) == null) {
                continue;
            }
            String game = ((TextView) row.findViewById(R.id.tv_award_name)).getText().toString();
            row.performClick();
            // The row's tap starts the draw page, and that page's tv_add_to_bet starts the bet
            // screen.
            Activity detail = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
            idle(1500);
            detail.findViewById(R.id.tv_add_to_bet).performClick();
            Activity bet = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
            idle(1500);
            // The game shown under JXK3's name opens LotteryK3Activity; every other listed game
            // must open LotteryChoiceActivityNew with at least one number grid.
            if (game.equals(GameType.JXK3.getShowName())) {
                assertEquals(LotteryK3Activity.class, bet.getClass());
            } else {
                assertEquals(game, LotteryChoiceActivityNew.class, bet.getClass());
                assertFalse(game, ServerTestSupport.grids(bet).isEmpty());
            }
            // Records each game that has a ball row, in list order, for the final check against
            // the expected list.
            opened.append(game).append(' ');
        }
        // 本页列出的数字彩、快三与 11 选 5（服务器只开售 App 有投注页的彩种）
        assertEquals("双色球 大乐透 新快三 鄂11选5 新11选5 排列三 排列五 ", opened.toString());
    }

    /** The issue the list shows in a row, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static String issueAt(RecyclerView list, int position) {
        // Creates and binds a holder by hand, so rows beyond the laid-out part of the list can be
        // read.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_issue_name)).getText().toString();
    }

    @Test
    public void footballResultsFollowTheDayChosenAndBasketballShowsTheLastDay() throws Exception {
        Activity football = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(),
                AwardsSportFootballListActivityNew.class));
        idle(2000);
        // 未选日期：最近一个有赛果的日子
        ExpandableListView list = (ExpandableListView) football.findViewById(R.id.awards_sf_list_expand_listview);
        // With no day chosen, the list opens on 2026-12-16 with two matches.
        assertEquals("三 |  2026-12-16", groupTitle(list, 0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        // Months count from 0, so 11 picks December: 2026-12-15, which holds three matches.
        choose(football, 2026, 11, 15);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("二 |  2026-12-15", groupTitle(list, 0));
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        // 皇马 1:1 巴萨，让 -1：半场 0:0，胜平负平，让球负，总进球 2，半全场平平
        String madrid = filledTexts(list.getExpandableListAdapter().getChildView(0, 1, false, null, list));
        // Child 1 of the day is read as every filled text in order.
        assertTrue(madrid, madrid.contains("周二002|西甲|23:30|皇家马德里|1 : 1|巴塞罗那|半场 0:0 比分|"));
        assertTrue(madrid, madrid.contains("胜平负|平|--|让球|(-1)负|--|比分|1 : 1|--|总进球|2 球|--|半全场|平平|"));

        // 2026-12-10 has no results, so a toast appears and the list keeps the day it showed
        // before.
        choose(football, 2026, 11, 10);
        assertEquals(football.getString(R.string.awards_sport_football_list_null), ServerTestSupport.toastText());
        assertEquals("二 |  2026-12-15", groupTitle(list, 0));

        Activity basketball = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(),
                AwardsSportBasketballListActivityNew.class));
        idle(2000);
        ExpandableListView games = (ExpandableListView) basketball.findViewById(R.id.awards_sf_list_expand_listview);
        // With no day chosen, the basketball list opens on a day with one game.
        assertEquals(1, games.getExpandableListAdapter().getChildrenCount(0));
        // 快船 98:95 太阳，客队在前显示
        String clippers = filledTexts(games.getExpandableListAdapter().getChildView(0, 0, false, null, games));
        assertTrue(clippers, clippers.contains("周三301|NBA|12-16 11:30|太阳|胜|95 : 98|快船|"));
    }

    private static String groupTitle(ExpandableListView list, int group) {
        // A fresh group view is built so the title can be read without layout.
        View view = list.getExpandableListAdapter().getGroupView(group, true, null, list);
        return ((TextView) view.findViewById(R.id.sport_football_choice_item_group_txt)).getText().toString();
    }

    /** Picks a day in the date dialog of a sport results screen. */
    private static void choose(Activity screen, int year, int month, int day) {
        screen.findViewById(R.id.sportfootball_time_screen).performClick();
        // The dialog the date button just opened is the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null adapter class skips the adapter check in find.
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class, null);
        picker.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the list time to reload for the new day.
        idle(2000);
    }

    /** The row of the results list whose game name is this one. */
    private static View row(RecyclerView list, String game) {
        // Only rows laid out as children are searched, so a game scrolled out of view is reported
        // as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.tv_award_name);
            if (name != null && game.contentEquals(name.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row of " + game);
    }

    /** The first view of this type (and, for lists, with an adapter of that type) under root. */
    private static <T extends View> T find(View root, Class<T> type, Class<?> adapter) {
        // When an adapter class is given, root is cast to RecyclerView, so type must then be
        // RecyclerView or a subclass.
        if (type.isInstance(root) && (adapter == null || adapter.isInstance(((RecyclerView) root).getAdapter()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            // A node is checked before its children, and the children in order, so the first match
            // in pre-order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing under root matches.
        return null;
    }
}

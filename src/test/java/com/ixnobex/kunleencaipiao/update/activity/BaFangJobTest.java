/*
 * Shows that tapping 八方 in a choice-list row starts BaFangActivity with an odds URL built from
 * that match, with one path for football and one for basketball. Each test fills a real choice
 * adapter with one day group holding one match and hosts it in a bare Activity's
 * ExpandableListView. It then builds the first child row straight from the adapter and clicks its
 * button. The football test also seeds the page's WebView history to check that the title bar's
 * back steps back inside the page before it closes the page.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.update.adapter.SportBasketballChoiceAdapterNew;
import com.ixnobex.kunleencaipiao.update.adapter.SportFootballChoiceAdapterNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** 八方预测：选场列表点“八方”打开该场足球或篮球的赔率页，标题栏返回先在页内后退 */
@RunWith(RobolectricTestRunner.class)
public class BaFangJobTest {

    /**
     * The same string is the group id in oneDay and the key of each data map, so the adapter finds
     * the match under its group.
     */
    private static final String GROUP = "2024-06-01#周六";

    private Activity choice;
    private ExpandableListView list;

    @Before
    public void setUp() {
        // A plain Activity only hosts the list; none of the real choice screen runs.
        choice = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ExpandableListView(choice);
        choice.setContentView(list);
    }

    private static ArrayList<GroupInfo> oneDay() {
        GroupInfo group = new GroupInfo();
        group.setGroupId(GROUP);
        group.setDateStr("2024-06-01");
        group.setWeek("周六");
        // Count 1 matches the single match placed under this group.
        group.setCount(1);
        return new ArrayList<GroupInfo>(Arrays.asList(group));
    }

    /**
     * The adapters take a listener, but neither test checks bet counts, so changes are ignored.
     */
    private static final SportFootballCaculateListener NONE = new SportFootballCaculateListener() {
        @Override
        public void onCalculateChanged(int type, int value) {
        }
    };

    /** Taps 八方 on the first row and opens the page it starts. */
    private Activity tapBaFang(BaseExpandableListAdapter adapter) throws Exception {
        // Passing null as the convert view makes the adapter inflate a new row for group 0, child
        // 0, so the row need not be laid out in the list.
        adapter.getChildView(0, 0, true, null, list).findViewById(R.id.tv_bf).performClick();
        Intent started = ServerTestSupport.nextStartedActivity();
        assertEquals(BaFangActivity.class.getName(), started.getComponent().getClassName());
        // Starts the recorded intent as a real activity so its WebView can be inspected.
        return ServerTestSupport.start(started);
    }

    private static WebView web(Activity page) {
        return (WebView) page.findViewById(R.id.webView);
    }

    @Test
    public void footballRowOpensTheFootballOddsPageAndBackStepsBackInThePage() throws Exception {
        // 胜平负选场的一场比赛，如 SportFootballChoiceActivityNew 从赔率应答填写
        SportFootballInfo match = new SportFootballInfo();
        match.setId("20240601*3001");
        match.setMatchNumber("20240601*3001");
        match.setTeamId("周六001");
        match.setLeague("欧洲杯");
        match.setVs1Name("德国");
        match.setVs2Name("法国");
        match.setWflTimes(new String[]{"1.85", "3.20", "4.10"});
        match.setLetPoint(-1.0);
        HashMap<String, ArrayList<SportFootballInfo>> data = new HashMap<String, ArrayList<SportFootballInfo>>();
        data.put(GROUP, new ArrayList<SportFootballInfo>(Arrays.asList(match)));
        SportFootballChoiceAdapterNew adapter = new SportFootballChoiceAdapterNew(choice, NONE, 0);
        list.setAdapter(adapter);
        adapter.setData(600, oneDay(), data, true);

        Activity page = tapBaFang(adapter);
        WebView web = web(page);
        // For this match the path holds 20240601 followed by team id 周六001, under lotterymatch.
        String odds = "http://football.sportsodds.example/odds/lotterymatch/20240601周六001?_hide_back=1";
        assertEquals(odds, shadowOf(web).getLastLoadedUrl());

        // 页内点开一个链接后，标题栏返回回到赔率页，再返回关闭页面
        ShadowWebView shadow = shadowOf(web);
        // Two entries give the shadow WebView a page to go back to, as if a link had been followed
        // inside the odds page.
        shadow.pushEntryToHistory(odds);
        shadow.pushEntryToHistory("http://football.sportsodds.example/odds/europe/20240601周六001");
        backOnTitleBar(page);
        // The first back must call goBack once and keep the page open; with no earlier entry left,
        // the second back must finish it.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        backOnTitleBar(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void basketballRowOpensTheBasketballOddsPage() throws Exception {
        SportBasketballInfo match = new SportBasketballInfo();
        match.setId("20240601*3301");
        match.setTeamId("周六301");
        match.setLeague("NBA");
        match.setVs1Name("湖人");
        match.setVs2Name("凯尔特人");
        match.setWlTimes(new String[]{"1.60", "2.20"});
        HashMap<String, ArrayList<SportBasketballInfo>> data = new HashMap<String, ArrayList<SportBasketballInfo>>();
        data.put(GROUP, new ArrayList<SportBasketballInfo>(Arrays.asList(match)));
        SportBasketballChoiceAdapterNew adapter = new SportBasketballChoiceAdapterNew(choice, NONE, 0);
        list.setAdapter(adapter);
        adapter.setData(700, oneDay(), data, true);

        Activity page = tapBaFang(adapter);
        // Basketball uses lotterybasketball in the path, with team id 周六301.
        assertEquals("http://football.sportsodds.example/odds/lotterybasketball/20240601周六301?_hide_back=1",
                shadowOf(web(page)).getLastLoadedUrl());
    }

    /** The title bar's left arrow, as a person taps it. */
    private static void backOnTitleBar(Activity page) {
        // The left arrow is the first child, index 0, of the title bar.
        ViewGroup bar = (ViewGroup) page.findViewById(R.id.cus_title_bar);
        bar.getChildAt(0).performClick();
    }
}

/*
 * Drives SportFootballChoiceAdapterNew on its own inside a bare Robolectric activity, feeding it
 * one day of generated 胜平负 matches and clicking result cells on row views it builds. A listener
 * counts every calculate callback. Each test can therefore check both the selections stored on the
 * SportFootballInfo objects and how many times the adapter reported a change. The tests cover
 * toggling a result on and off and the 15-match ceiling.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 竞彩足球胜平负选场：点选计入场次、再点取消、超过 15 场不再接受 */
@RunWith(RobolectricTestRunner.class)
public class FootballChoiceAdapterJobTest {

    /**
     * Key shared by the GroupInfo and the data map, so the adapter can find that day's matches.
     */
    private static final String GROUP = "2024-06-01#周六";

    private Activity activity;
    private ExpandableListView list;
    private SportFootballChoiceAdapterNew adapter;
    private ArrayList<SportFootballInfo> matches;
    /**
     * Number of onCalculateChanged calls. Refused taps must not raise it.
     */
    private int heard;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ExpandableListView(activity);
        activity.setContentView(list);
        adapter = new SportFootballChoiceAdapterNew(activity, new SportFootballCaculateListener() {
            @Override
            public void onCalculateChanged(int type, int value) {
                // The type reported is the 600 passed to setData in giveMatches.
                assertEquals(600, type);
                heard++;
            }
        }, 0);
        list.setAdapter(adapter);
    }

    /** Matches of one day for 胜平负, filled as SportFootballChoiceActivityNew fills them from the odds answer. */
    private void giveMatches(int count) {
        matches = new ArrayList<SportFootballInfo>();
        for (int i = 1; i <= count; i++) {
            SportFootballInfo info = new SportFootballInfo();
            info.setId("20240601" + (1000 + i));
            info.setTeamId("周六" + (100 + i));
            info.setLeague("欧洲杯");
            info.setVs1Name("主队" + i);
            info.setVs2Name("客队" + i);
            // Every match gets the same three odds and let point, so only ids and team names
            // differ.
            info.setWflTimes(new String[]{"1.85", "3.20", "4.10"});
            info.setLetPoint(-1.0);
            matches.add(info);
        }
        GroupInfo group = new GroupInfo();
        group.setGroupId(GROUP);
        group.setDateStr("2024-06-01");
        group.setWeek("周六");
        group.setCount(count);
        HashMap<String, ArrayList<SportFootballInfo>> data = new HashMap<String, ArrayList<SportFootballInfo>>();
        data.put(GROUP, matches);
        adapter.setData(600, new ArrayList<GroupInfo>(Arrays.asList(group)), data, true);
    }

    /** Taps a result cell of a match row as the list shows it. */
    private void tap(int match, int cellId) {
        // Uses group 0 only, since giveMatches builds a single day. A new row, bound to the match
        // at that position, is built for each tap.
        View row = adapter.getChildView(0, match, false, null, list);
        row.findViewById(cellId).performClick();
    }

    @Test
    public void tappingWinCountsTheMatchAndTappingAgainTakesItOut() {
        giveMatches(2);

        tap(0, R.id.winflatlost_item_vs1_layout);
        assertEquals(Arrays.asList(WinFlatLoseEnum.WIN), matches.get(0).getWflSelectedList());
        // One tap both counts the match and fires one callback.
        assertEquals(1, adapter.getSelectedChangShu());
        assertEquals(1, heard);

        tap(0, R.id.winflatlost_item_vs1_layout);
        assertTrue(matches.get(0).getWflSelectedList().isEmpty());
        assertEquals(0, adapter.getSelectedChangShu());
        assertEquals(2, heard);
    }

    @Test
    public void aSixteenthMatchIsRefusedButASelectedMatchMayTakeMoreResults() {
        giveMatches(16);
        for (int i = 0; i < 15; i++) {
            tap(i, R.id.winflatlost_item_vs1_layout);
        }
        assertEquals(15, adapter.getSelectedChangShu());

        tap(15, R.id.winflatlost_item_vs1_layout);
        // The sixteenth pick is refused: nothing is stored, the count stays 15 and no callback is
        // made, only the toast.
        assertTrue(matches.get(15).getWflSelectedList().isEmpty());
        assertEquals(15, adapter.getSelectedChangShu());
        assertEquals(15, heard);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_txt);
        assertEquals("最多只能选择15场比赛", toast.getText().toString());

        // 已选场次再加选“平”不增加场次，仍被接受
        tap(0, R.id.winflatlost_item_vs_layout);
        assertEquals(Arrays.asList(WinFlatLoseEnum.WIN, WinFlatLoseEnum.FLAT), matches.get(0).getWflSelectedList());
        // The accepted extra result still fires a callback, taking the count to 16.
        assertEquals(16, heard);
    }
}

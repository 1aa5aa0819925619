/*
 * Tests the play-type chooser that SimpleFactory builds for number lotteries. setUp gives it a
 * Robolectric activity with a title TextView and a hidden icon, which the factory fills in with
 * the default play type. tapPlayType shows the popup and clicks one grid item, which reports a
 * ChoiceType to the listener, where it is kept in chosen. chosen.getPosition then indexes
 * mPlayTypeInfoList for the chosen PlayTypeInfo. stakes builds a bet code for that play type and
 * asks the game's rules how many stakes it makes.
 */
package com.ixnobex.kunleencaipiao.model.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.game.CodePartConfigInfo;
import com.ixnobex.kunleencaipiao.model.game.GameFactory;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.model.game.common.game.vo.Stake;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;

import java.text.DecimalFormat;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 数字彩选择玩法：工厂给出的玩法决定选号页的注数 */
@RunWith(RobolectricTestRunner.class)
public class PlayTypeChoiceJobTest {

    private Activity activity;
    /**
     * Handed to the factory, which writes the default play type's name here.
     */
    private TextView title;
    private ImageView titleIcon;
    /**
     * Null until a popup item is clicked; set only by the listener below.
     */
    private ChoiceType chosen;
    /**
     * Records whatever the popup reports on close; the method name is as the interface declares
     * it.
     */
    private final ChoiceTypePopupWindow.ChoiceTypePopupListener listener = new ChoiceTypePopupWindow.ChoiceTypePopupListener() {
        @Override
        public void onPopupColesed(ChoiceType choiceType) {
            chosen = choiceType;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout bar = new LinearLayout(activity);
        title = new TextView(activity);
        titleIcon = new ImageView(activity);
        // Starts hidden so the later VISIBLE check shows the factory itself revealed the icon.
        titleIcon.setVisibility(View.GONE);
        bar.addView(title);
        bar.addView(titleIcon);
        activity.setContentView(bar);
    }

    /** Opens the play-type popup as the title tap does and taps the item at this place of a grid. */
    private static void tapPlayType(LotteryChoicePlayType playType, int gridId, int place) {
        // The popup must be shown before its content view is searched for the grid.
        playType.mChoicePopup.show();
        GridView grid = (GridView) playType.mChoicePopup.getContentView().findViewById(gridId);
        // The item view is built straight from the grid's adapter, then its
        // R.id.choice_k3_type_item_tb child is clicked to raise the choice.
        View item = grid.getAdapter().getView(place, null, grid);
        item.findViewById(R.id.choice_k3_type_item_tb).performClick();
    }

    /**
     * Stakes as LotteryChoiceActivityNew.calculate counts them: each part's picks in order, a dan
     * part closed by "$", the others by the part separator; none when a part is below its minimum.
     */
    private static int stakes(GameType game, PlayTypeInfo info, int[]... picks) throws Exception {
        StringBuilder code = new StringBuilder();
        int part = 0;
        for (CodePartConfigInfo codePart : info.getCodePartSet()) {
            // Formats each pick with the part's pattern; a pattern of "00" turns 3 into "03".
            DecimalFormat format = new DecimalFormat(codePart.getPattern());
            // The TreeSet drops duplicate picks and sorts the strings, which matches numeric order
            // only when the pattern zero-pads.
            TreeSet<String> selected = new TreeSet<String>();
            for (int number : picks[part]) {
                selected.add(format.format(number));
            }
            // One short part makes the whole bet count zero, before any rule is asked.
            if (selected.size() < codePart.getDrawCountMin()) {
                return 0;
            }
            StringBuilder joined = new StringBuilder();
            for (String number : selected) {
                // Puts the number separator only between numbers, never before the first.
                joined.append(joined.length() > 0 ? info.getCodeSplitString() : "").append(number);
            }
            // A dan part (part type 1) is closed by "$" so the next part holds its tuo numbers.
            // With "," and "#" as separators, picks {1,2},{3..7},{8} build
            // "01,02$03,04,05,06,07#08#".
            code.append(joined).append(codePart.getPartType() == 1 ? "$" : info.getPartSplitString());
            part++;
        }
        // Drops the trailing part separator, so the example becomes "01,02$03,04,05,06,07#08".
        code.deleteCharAt(code.lastIndexOf(info.getPartSplitString()));
        return GameFactory.getGame(game).getDrawings(new Stake(code.toString(), info), info.getPlayType());
    }

    @Test
    public void ssqDantuoChosenFromThePopupCountsTuoCombinations() throws Exception {
        LotteryChoicePlayType ssq = SimpleFactory.getLotteryChoicePlayType(activity, listener, title, titleIcon, GameType.SSQ);
        // The factory's default play type for SSQ.
        assertEquals("普通投注", title.getText().toString());
        assertEquals(View.VISIBLE, titleIcon.getVisibility());

        // The second item in the first grid of the popup.
        tapPlayType(ssq, R.id.k3_type_gridview, 1);
        assertNotNull(chosen);
        PlayTypeInfo dantuo = ssq.mPlayTypeInfoList.get(chosen.getPosition());
        assertEquals("胆拖投注", chosen.getShowString());
        assertEquals(1103, dantuo.getPlayType());

        // 2 胆 5 拖 1 蓝：C(5, 6-2) 注
        assertEquals(5, stakes(GameType.SSQ, dantuo, new int[]{1, 2}, new int[]{3, 4, 5, 6, 7}, new int[]{8}));
    }

    @Test
    public void ssqNormalPickBelowTheMinimumCountsNoStake() throws Exception {
        LotteryChoicePlayType ssq = SimpleFactory.getLotteryChoicePlayType(activity, listener, title, titleIcon, GameType.SSQ);
        PlayTypeInfo normal = ssq.mPlayTypeInfoList.get(0);

        // 7 red and 1 blue give C(7,6) × C(1,1) = 7 × 1 = 7 stakes.
        assertEquals(7, stakes(GameType.SSQ, normal, new int[]{1, 2, 3, 4, 5, 6, 7}, new int[]{16}));
        // 5 红：红球区不足 6 个
        assertEquals(0, stakes(GameType.SSQ, normal, new int[]{1, 2, 3, 4, 5}, new int[]{16}));
    }

    @Test
    public void elevenFiveDantuoChosenFromTheSecondColumnCountsItsOwnRule() throws Exception {
        LotteryChoicePlayType gdd11 = SimpleFactory.getLotteryChoicePlayType(activity, listener, title, titleIcon, GameType.GDD11);
        // GDD11 opens on this play type instead of a normal-bet name.
        assertEquals("任选二", title.getText().toString());

        // 胆拖一栏的第二项：任选三胆拖
        tapPlayType(gdd11, R.id.k3_type_gridview2, 1);
        assertNotNull(chosen);
        // chosen's position indexes the whole play-type list, not just the second column, so it
        // lands on play type 213 here.
        PlayTypeInfo renxuan3 = gdd11.mPlayTypeInfoList.get(chosen.getPosition());
        assertEquals(213, renxuan3.getPlayType());

        // 1 胆 4 拖：C(4, 3-1) 注
        assertEquals(6, stakes(GameType.GDD11, renxuan3, new int[]{1}, new int[]{2, 3, 4, 5}));
    }
}

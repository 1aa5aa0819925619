/*
 * Tests how number-lottery rules from GameFactory count stakes for a code string wrapped in a
 * Stake. ssqNormal builds an SSQ normal play type by hand, and plays takes the play types in the
 * chooser's order from SimpleFactory. Other tests cover machine picks and rejected bets. They also
 * cover PlayType.valueOf refusing an unknown code, and the round trip from a plan code to its
 * UiPlayType and back to the chooser's list.
 */
package com.ixnobex.kunleencaipiao.model.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.model.factory.SimpleFactory;
import com.ixnobex.kunleencaipiao.model.game.common.exception.SystemException;
import com.ixnobex.kunleencaipiao.model.game.common.game.Game;
import com.ixnobex.kunleencaipiao.model.game.common.game.vo.Stake;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 数字彩投注规则：注数计算、机选、不合规的投注 */
@RunWith(RobolectricTestRunner.class)
public class NumberBetRulesJobTest {

    /** 双色球普通投注，与 SsqPlayType 的配置相同：红球 1-33 至少 6 个，蓝球 1-16 至少 1 个 */
    private static PlayTypeInfo ssqNormal() {
        // The machine-pick test relies on send codes using "," between numbers and "#" between
        // parts.
        PlayTypeInfo info = new PlayTypeInfo("普通投注", 2, 1100, ",", "#", 200);
        info.addCodePart(new CodePartConfigInfo(0, "红球", 1, 33, 6, 12, "00", " ", 0, -1, 0, "#FF354C", 0, "至少选择6个红球", 0, 0, 0));
        info.addCodePart(new CodePartConfigInfo(1, "蓝球", 1, 16, 1, 12, "00", " ", 0, -1, 0, "#1F8EEC", 0, "至少选择1个蓝球", 0, 0, 0));
        return info;
    }

    /**
     * Always uses the SSQ rules, whatever play type the info carries.
     */
    private static int stakes(String code, PlayTypeInfo info) throws Exception {
        Game game = GameFactory.getGame(GameType.SSQ);
        return game.getDrawings(new Stake(code, info), info.getPlayType());
    }

    /** The play types the choice screen offers for a game, in the order of its popup. */
    private static List<PlayTypeInfo> plays(GameType type) {
        // A throwaway activity; the listener is null because no popup is tapped here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return SimpleFactory.getLotteryChoicePlayType(activity, null, new TextView(activity), new ImageView(activity), type).mPlayTypeInfoList;
    }

    private static int stakes(GameType type, PlayTypeInfo info, String code) throws Exception {
        return GameFactory.getGame(type).getDrawings(new Stake(code, info), info.getPlayType());
    }

    @Test
    public void machinePickGivesOneValidSsqStakeOfTwoYuan() {
        // Asks for three random bets for the SSQ normal play type.
        List<BetInfo> bets = LotteryUtil.machinRandomCode(GameType.SSQ, ssqNormal(), 3);

        assertEquals(3, bets.size());
        for (BetInfo bet : bets) {
            // Each machine pick is exactly one stake, priced at 2.
            assertEquals(1, bet.getBetAmount());
            assertEquals(2, bet.getBetMoney());
            // Part 0 holds the red numbers and part 1 the blue, so the split counts show a minimal
            // 6 + 1 pick.
            String[] parts = bet.getSendCode().split("#");
            assertEquals(6, parts[0].split(",").length);
            assertEquals(1, parts[1].split(",").length);
        }
    }

    @Test
    public void multipleAndDantuoPicksCountTheirCombinations() throws Exception {
        // 复式：7 红 2 蓝 = C(7,6) * C(2,1)
        assertEquals(14, stakes("01,02,03,04,05,06,07#01,02", ssqNormal()));
        // 胆拖：2 胆 5 拖 + 1 蓝 = C(5,4)
        PlayTypeInfo dantuo = new PlayTypeInfo("胆拖投注", 3, 1103, ",", "#", 200);
        assertEquals(5, stakes("01,02$03,04,05,06,07#08", dantuo));
    }

    @Test
    public void picksThatBreakTheRulesCountNoStake() throws Exception {
        // 胆码加拖码不足 7 个
        PlayTypeInfo dantuo = new PlayTypeInfo("胆拖投注", 3, 1103, ",", "#", 200);
        // One dan and four tuo make 5 red numbers, which is below 7, so the bet counts 0.
        assertEquals(0, stakes("01$02,03,04,05,06#08", dantuo));
        // 没有这样的投注方式：GameException，记为 0 注
        PlayTypeInfo unknown = new PlayTypeInfo("未知", 2, 4242, ",", "#", 200);
        assertEquals(0, stakes("01,02,03,04,05,06#01", unknown));
        // 不支持的彩种没有规则
        assertEquals(null, GameFactory.getGame(GameType.JCZQ));
    }

    @Test
    public void unknownPlayTypeCodeIsRefused() {
        try {
            // Passing means valueOf threw a SystemException whose message names the bet method;
            // any return falls through to the AssertionError.
            PlayType.valueOf(-1);
        } catch (SystemException e) {
            assertTrue(e.getMessage().contains("投注方式"));
            return;
        }
        throw new AssertionError("unknown play type accepted");
    }

    @Test
    public void groupThreeCountsEveryPairTwiceAndGroupSixEveryTriple() throws Exception {
        List<PlayTypeInfo> pick3 = plays(GameType.SPORT_PICK3);
        // 组三：3 个号码两两成对，每对可作对子的号码有两种 = C(3,2) * 2
        assertEquals(301, pick3.get(1).getPlayType());
        assertEquals(6, stakes(GameType.SPORT_PICK3, pick3.get(1), "1,2,3"));
        // 组六：4 个号码取 3 个 = C(4,3)
        assertEquals(4, stakes(GameType.SPORT_PICK3, pick3.get(2), "1,2,3,4"));
    }

    @Test
    public void danTuoCountsTheTuoCombinationsTheDanLeavesOpen() throws Exception {
        PlayTypeInfo dlt = plays(GameType.SPORT_C355C122).get(1);
        assertEquals(103, dlt.getPlayType());
        // 前区 1 胆 5 拖 = C(5,4)，后区无胆 3 拖 = C(3,2)
        assertEquals(15, stakes(GameType.SPORT_C355C122, dlt, "01$02,03,04,05,06#$01,02,03"));
        // 前区胆码加拖码不足 6 个：不成胆拖
        assertEquals(0, stakes(GameType.SPORT_C355C122, dlt, "01$02,03,04,05#$01,02"));

        List<PlayTypeInfo> gdd11 = plays(GameType.GDD11);
        // 任选三胆拖：1 胆 4 拖 = C(4,2)；前三组选胆拖：2 胆 2 拖 = C(2,1)
        assertEquals(213, gdd11.get(13).getPlayType());
        assertEquals(6, stakes(GameType.GDD11, gdd11.get(13), "1$2,3,4,5"));
        assertEquals(219, gdd11.get(19).getPlayType());
        assertEquals(2, stakes(GameType.GDD11, gdd11.get(19), "1,2$3,4"));
    }

    @Test
    public void elevenFivePlanCodesGetTheirPlayTypeBackForTheirDetails() throws Exception {
        List<PlayTypeInfo> hbd11 = plays(GameType.HBD11);
        String[][] plans = {
                {"1,3,5,7,9*4*1", "任选四"},
                {"1,2,3,4,5*5*1", "任选五"},
                {"1,2#4,5*3*1", "任选三胆拖"},
                {"2|1,3*9*1", "前二直选"},
                {"1,2,3,4,5,6,7,8*8*1", "任选八"}};
        for (String[] plan : plans) {
            // Only the first bet parsed from each plan code is checked.
            UiPlayType type = LotteryUtil.getPlanCode(plan[0], GameType.HBD11).get(0).getUiPlayType();
            // The plan code is the failure message, so a failing row names itself.
            assertEquals(plan[0], plan[1], type.getName());
            // 这个玩法在选号页的配置
            assertEquals(type.getType(), hbd11.get(LotteryUtil.getBetInfoPlaytypeIndex(type.getType())).getPlayType());
        }
    }
}

/*
 * Stand-in for the lottery server's number-lottery betting (part of LotteryServer): the issue on sale
 * with how many issues a plan may follow and the highest multiple, the missing counts (GameOmit) of
 * each number worked out from the past draws the choice screen pages through, the newest prizes (from
 * the kept winning plans, else the data file numberbets.json), and the bet itself: the issue must be
 * the one on sale, every stake of the bet code must keep its game's rules, the stake count and the
 * money sent must agree with them, and the balance must cover it; then the plan is kept (a plain bet
 * AGENCYBUY, more than one issue FOLLOWBUY) and the money taken.
 */
package lotteryserver;

import com.google.gson.JsonElement;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.Bonus;
import com.ixnobex.kunleencaipiao.model.message.BuyRequest;
import com.ixnobex.kunleencaipiao.model.message.GameMessage;
import com.ixnobex.kunleencaipiao.model.message.NewestBonusMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.GameOmit;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NumberBets {

    /** The highest multiple of a plan; the result screen's plus button stops there too. */
    static final int MAX_MULTIPLE = 99;
    /** How many issues a follow plan may run for. */
    static final int MAX_ISSUES = 100;

    private final LotteryServer server;

    NumberBets(LotteryServer server) {
        this.server = server;
    }

    void register() {
        server.on(TransType.IssueQuery_HUASHU, request -> {
            AwardMessage reply = server.draws.latest(((GameMessage) request).getGameType());
            reply.setCanFlowCount(MAX_ISSUES);
            reply.setMaxPlayTimesPlan(MAX_MULTIPLE);
            return reply;
        });
        LotteryServer.Handler pages = server.handler(TransType.AwardQueryList_HUASHU);
        server.on(TransType.AwardQueryList_HUASHU, request -> {
            AwardQueryListResponse reply = (AwardQueryListResponse) pages.handle(request);
            GameType type = ((AwardQueryListMessage) request).getGameType();
            if (parts(type) != null) {
                AwardQueryListMessage all = new AwardQueryListMessage();
                all.setGameType(type);
                all.setPageIndex(1);
                all.setCount(Integer.MAX_VALUE);
                reply.setGameOmitMap(omits(type, ((AwardQueryListResponse) pages.handle(all)).getAwardList()));
            }
            return reply;
        });
        server.on(TransType.NEWSESTBONUS_HUASHU, request -> {
            NewestBonusMessage m = (NewestBonusMessage) request;
            NewestBonusMessage reply = new NewestBonusMessage();
            List<Bonus> bonus = winners();
            int count = m.getCount() == null ? bonus.size() : Math.min(m.getCount(), bonus.size());
            reply.setCount(count);
            reply.setBonus(bonus.subList(0, count).toArray(new Bonus[0]));
            return reply;
        });
        server.on(TransType.Buy, request -> buy((BuyRequest) request));
    }

    private TransMessage buy(BuyRequest m) throws LotteryServer.Refused {
        Accounts.Account account = server.accounts.of(m.getPassport());
        GameType type = m.getGameType();
        if (parts(type) == null || !Boolean.TRUE.equals(server.draws.latest(type).getIsMarket())) {
            throw new LotteryServer.Refused("2001", "该彩种暂未开售");
        }
        String issue = server.draws.currentIssue(type);
        if (!issue.equals(m.getIssueName())) {
            throw new LotteryServer.Refused("2101", "第" + m.getIssueName() + "期已截止，当前在售第" + issue + "期");
        }
        int multiple = m.getPlayTimes() == null ? 0 : m.getPlayTimes();
        int issues = m.getNumber() == null ? 0 : m.getNumber();
        if (multiple < 1 || multiple > MAX_MULTIPLE) {
            throw new LotteryServer.Refused("2102", "倍数须在1到" + MAX_MULTIPLE + "之间");
        }
        if (issues < 1 || issues > MAX_ISSUES) {
            throw new LotteryServer.Refused("2103", "追号期数须在1到" + MAX_ISSUES + "之间");
        }
        if ((issues > 1 ? PlanType.FOLLOWBUY : PlanType.AGENCYBUY) != m.getPlanType()) {
            throw new LotteryServer.Refused("2104", issues > 1 ? "多期投注须为追号方案" : "追号方案须多于一期");
        }
        int stakes = 0;
        int fen = 0;
        for (String entry : (m.getAnteCode() == null ? "" : m.getAnteCode()).split(";")) {
            String[] fields = entry.split("\\*");
            int play;
            try {
                play = Integer.parseInt(fields[1]);
            } catch (RuntimeException e) {
                throw new LotteryServer.Refused("2105", "投注号码有误：" + entry);
            }
            int n = stakes(type, play, fields[0]);
            if (n <= 0) {
                throw new LotteryServer.Refused("2105", "投注号码有误：" + entry);
            }
            stakes += n;
            fen += n * (play == 70 || play == 71 || play == 75 || play == 76 ? 300 : 200);
        }
        if (m.getBetNum() == null || m.getBetNum() != stakes * multiple * issues) {
            throw new LotteryServer.Refused("2106", "注数与投注号码不符");
        }
        if (m.getBetMoney() == null || m.getBetMoney() != fen * multiple * issues) {
            throw new LotteryServer.Refused("2107", "投注金额与注数不符");
        }
        Plan plan = new Plan();
        plan.setGameId(type.getNumber());
        plan.setTitle(type.getShowName());
        plan.setIssueName(issue);
        plan.setUserName(account.passport.getUserName());
        plan.setBetCardNo(account.passport.getBetCardNo());
        plan.setCodeDetail(m.getAnteCode());
        plan.setBetMoney(m.getBetMoney());
        plan.setBetNum(m.getBetNum());
        plan.setPlayTimes(multiple);
        plan.setSuccessCount(0);
        plan.setFailureCount(0);
        plan.setState(Plan.PlanState.SUCCESS);
        plan.setStatus(Plan.PlanStatus.PROCESS);
        plan.setBonusState(Plan.PlanBonusState.UNCHECKED);
        plan.setIsWin(BoolValue.NO);
        plan.setPrizeMoney(0);
        plan.setBonusFollow(m.getBonusFollow());
        synchronized (account) {
            if (account.passport.getBalanceMoney() < m.getBetMoney()) {
                throw new LotteryServer.Refused("1043", "账户余额不足");
            }
            boolean follow = issues > 1;
            server.orders.keep(plan, follow ? Plan.PlanType.FOLLOWBUY : Plan.PlanType.AGENCYBUY, issues);
            server.accounts.book(account, follow ? AccountTransType.FOLLOWBUY : AccountTransType.AGENCYBUY,
                    -m.getBetMoney(), String.valueOf(plan.getId()));
        }
        TransMessage reply = new TransMessage();
        reply.setCode(TransMessage.SuccessCode);
        reply.setMessage("投注成功");
        return reply;
    }

    /**
     * The parts of a game's numbers as {lowest, highest, how many one stake takes}; the digit games
     * (a part per position) take one digit 0-9 a position. Null for a game not sold here.
     */
    static int[][] parts(GameType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case SSQ:
                return new int[][] {{1, 33, 6}, {1, 16, 1}};
            case SPORT_C355C122:
                return new int[][] {{1, 35, 5}, {1, 12, 2}};
            case C730:
                return new int[][] {{1, 30, 7}};
            case D3:
            case SPORT_PICK3:
                return positions(3);
            case SPORT_PICK5:
                return positions(5);
            case SPORT_NUM7:
                return positions(7);
            case GDD11:
            case HBD11:
                return new int[][] {{1, 11, 5}};
            default:
                return null;
        }
    }

    private static int[][] positions(int count) {
        int[][] parts = new int[count][];
        for (int i = 0; i < count; i++) {
            parts[i] = new int[] {0, 9, 1};
        }
        return parts;
    }

    private static boolean digitGame(GameType type) {
        return type == GameType.D3 || type == GameType.SPORT_PICK3 || type == GameType.SPORT_PICK5
                || type == GameType.SPORT_NUM7;
    }

    /**
     * The stakes one entry of a bet code holds under its play type, 0 when it breaks the rules:
     * ball games "red,...#blue,..." (a dan-tuo part "dan,...$tuo,..."), the digit games a position
     * per comma-separated part (its digits run together; group 3 and group 6 one stake "a,b,c"), the
     * 11 of 5 games "n,..." (dan-tuo "dan,...#tuo,...", direct positions "n,...|n,...").
     */
    static int stakes(GameType type, int play, String code) {
        int[][] parts = parts(type);
        try {
            if (digitGame(type)) {
                String[] positions = code.split(",", -1);
                if (play == 25 || play == 26) {
                    if (positions.length != 3 || type == GameType.SPORT_PICK5 || type == GameType.SPORT_NUM7) {
                        return 0;
                    }
                    Set<Integer> distinct = new HashSet<Integer>();
                    for (String position : positions) {
                        distinct.addAll(numbers(position, ",", 0, 9));
                    }
                    return distinct.size() == (play == 25 ? 2 : 3) ? 1 : 0;
                }
                if (play != 8 || positions.length != parts.length) {
                    return 0;
                }
                int stakes = 1;
                for (String position : positions) {
                    stakes *= numbers(String.join(",", position.split("")), ",", 0, 9).size();
                }
                return stakes;
            }
            if (type == GameType.SSQ || type == GameType.SPORT_C355C122 || type == GameType.C730) {
                boolean danTuo = play == 5 || play == 75;
                if (!danTuo && play != 99 && play != 70 && play != 71) {
                    return 0;
                }
                if (type != GameType.SPORT_C355C122 && play != 99 && !(type == GameType.SSQ && play == 5)) {
                    return 0;
                }
                String[] halves = code.split("#", -1);
                if (halves.length != parts.length) {
                    return 0;
                }
                int stakes = 1;
                for (int p = 0; p < parts.length; p++) {
                    stakes *= pick(halves[p], "\\$", danTuo, parts[p][0], parts[p][1], parts[p][2]);
                }
                return stakes;
            }
            // 11 of 5
            if (play >= 2 && play <= 8 || play == 11 || play == 12) {
                int take = play == 11 ? 2 : play == 12 ? 3 : play;
                return pick(code, "#", true, 1, 11, take);
            }
            if (play == 1 || play == 9 || play == 10) {
                String[] positions = code.split("\\|", -1);
                if (positions.length != (play == 1 ? 1 : play - 7)) {
                    return 0;
                }
                List<List<Integer>> picked = new ArrayList<List<Integer>>();
                for (String position : positions) {
                    picked.add(numbers(position, ",", 1, 11));
                }
                return distinctTuples(picked, 0, new HashSet<Integer>());
            }
            return 0;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** Stakes of taking `take` numbers lo..hi from a part, with dan numbers before `danMark` if allowed. */
    private static int pick(String part, String danMark, boolean danAllowed, int lo, int hi, int take) {
        String[] danTuo = part.split(danMark, -1);
        if (danTuo.length > 2 || danTuo.length == 2 && !danAllowed) {
            return 0;
        }
        List<Integer> dan = danTuo.length == 2 ? numbers(danTuo[0], ",", lo, hi) : new ArrayList<Integer>();
        List<Integer> tuo = numbers(danTuo[danTuo.length - 1], ",", lo, hi);
        if (danTuo.length == 2 && (dan.isEmpty() || dan.size() >= take)) {
            return 0;
        }
        for (Integer number : dan) {
            if (tuo.contains(number)) {
                return 0;
            }
        }
        return combinations(tuo.size(), take - dan.size());
    }

    /** Tuples of one number a position, no number twice. */
    private static int distinctTuples(List<List<Integer>> positions, int from, Set<Integer> used) {
        if (from == positions.size()) {
            return 1;
        }
        int count = 0;
        for (Integer number : positions.get(from)) {
            if (used.add(number)) {
                count += distinctTuples(positions, from + 1, used);
                used.remove(number);
            }
        }
        return count;
    }

    /** The numbers of a list, each lo..hi and none twice; refuses anything else. */
    private static List<Integer> numbers(String list, String separator, int lo, int hi) {
        List<Integer> numbers = new ArrayList<Integer>();
        for (String text : list.split(separator, -1)) {
            int number = Integer.parseInt(text.trim());
            if (number < lo || number > hi || numbers.contains(number)) {
                throw new IllegalArgumentException(list);
            }
            numbers.add(number);
        }
        return numbers;
    }

    private static int combinations(int n, int k) {
        if (k < 0 || k > n) {
            return 0;
        }
        long c = 1;
        for (int i = 1; i <= k; i++) {
            c = c * (n - k + i) / i;
        }
        return (int) c;
    }

    /**
     * The missing count of every number of a game, keyed "part#number" with the part counted from 1
     * and the number written as the choice screen writes its balls: how many draws, newest first,
     * passed since it last came up in that part (all of them when it never did). The 11 of 5 games
     * have up to three parts on their screens (the positions of 前三直选, or 胆码 and 拖码), each
     * counting the draws since the number came up at all.
     */
    static Map<String, GameOmit> omits(GameType type, AwardMessage[] draws) {
        int[][] parts = parts(type);
        boolean digits = digitGame(type);
        boolean elevenOfFive = type == GameType.GDD11 || type == GameType.HBD11;
        Map<String, GameOmit> omits = new HashMap<String, GameOmit>();
        for (int p = 0; p < (elevenOfFive ? 3 : parts.length); p++) {
            int[] range = parts[elevenOfFive ? 0 : p];
            for (int number = range[0]; number <= range[1]; number++) {
                String drawnAs = digits ? String.valueOf(number) : String.format("%02d", number);
                int miss = 0;
                while (miss < draws.length
                        && !drawn(type, draws[miss].getAwardCode(), elevenOfFive ? 0 : p).contains(drawnAs)) {
                    miss++;
                }
                GameOmit omit = new GameOmit();
                omit.setOmitCount(miss);
                omits.put((p + 1) + "#" + (elevenOfFive ? String.valueOf(number) : drawnAs), omit);
            }
        }
        return omits;
    }

    /** The numbers of one part of a drawn code. */
    private static List<String> drawn(GameType type, String awardCode, int part) {
        if (digitGame(type)) {
            String[] positions = awardCode.split(",");
            return part < positions.length ? Arrays.asList(positions[part]) : new ArrayList<String>();
        }
        String[] halves = awardCode.split("#");
        return part < halves.length ? Arrays.asList(halves[part].split(",")) : new ArrayList<String>();
    }

    /** The newest prizes: the kept winning plans, newest first, else the prizes of the data file. */
    private List<Bonus> winners() throws LotteryServer.Refused {
        List<Bonus> bonus = new ArrayList<Bonus>();
        for (int i = server.orders.plans.size() - 1; i >= 0; i--) {
            Plan plan = server.orders.plans.get(i);
            if (plan.getIsWin() == BoolValue.YES && plan.getPrizeMoney() != null && plan.getPrizeMoney() > 0) {
                Bonus prize = new Bonus();
                prize.setGameType(GameType.valueOf(plan.getGameId()));
                prize.setUserName(plan.getUserName());
                prize.setBetCardNo(plan.getBetCardNo());
                prize.setIssueName(plan.getIssueName());
                prize.setPlanNo(String.valueOf(plan.getId()));
                prize.setBetTime(plan.getCreateTime());
                prize.setBonusMoney(plan.getPrizeMoney());
                bonus.add(prize);
            }
        }
        if (bonus.isEmpty()) {
            try {
                for (JsonElement prize : server.data("numberbets.json").getAsJsonArray("newestBonus")) {
                    bonus.add(server.gson.fromJson(prize, Bonus.class));
                }
            } catch (IOException e) {
                throw new LotteryServer.Refused("9003", "最新中奖暂不可用");
            }
        }
        return bonus;
    }
}

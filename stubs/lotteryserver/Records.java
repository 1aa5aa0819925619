/*
 * Stand-in for the lottery server's account-centre records (part of LotteryServer): the bet records,
 * plan details, follow details and their cancelling, and red packets, all answered from the order
 * book (Orders) and the accounts.
 * A record list holds the asking user's plans, newest first, page by page, narrowed by what the
 * request names: the plan type, the draw state, won or not (win true: won; false: not won; none:
 * both) and the days placed (begin and end date, yyyyMMdd, both included).
 * A follow plan runs from the issue it was placed on: an issue counts as bought once it has come on
 * sale (the draws have reached it), up to the plan's issue count; its money was all taken when the
 * plan was placed. Cancelling stops it: the issues not yet bought are dropped and their money goes
 * back to the account (RETREAT); the issues bought stay. The follow detail lists the issues bought.
 * Plan details carry the kept plan; a sports plan also carries its matches (team names, the picks
 * with their odds, the handicap), noted when the bet was placed from the match list then on sale.
 * Red packets are those something gave an account (redPackets); an account has none otherwise.
 */
package lotteryserver;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.FollowDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.message.LotteryDetailMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordListMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.model.message.MatchLossRatioMessage;
import com.ixnobex.kunleencaipiao.model.message.PlanStatus;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.RedMoneyListMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.AnteOrderFixtureVo;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Follow;
import com.ixnobex.kunleencaipiao.model.vo.LotteryDetailsVo;
import com.ixnobex.kunleencaipiao.model.vo.MatchBaseVo;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.model.vo.RedMoneyVo;
import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Records {

    /** The options of each sports play, to name a pick. */
    private static final Map<String, Class<? extends Enum<?>>> PLAY_OPTIONS = new HashMap<String, Class<? extends Enum<?>>>();
    /** The play of a game that has one, and of a mixed pick's prefix ("FT001*3"). */
    private static final Map<String, String> PLAYS = new HashMap<String, String>();

    static {
        PLAY_OPTIONS.put("spf", WinFlatLoseEnum.class);
        PLAY_OPTIONS.put("rqspf", WinFlatLoseEnum.class);
        PLAY_OPTIONS.put("bf", ScoreEnum.class);
        PLAY_OPTIONS.put("zjqs", TotalGoalEnum.class);
        PLAY_OPTIONS.put("bqc", HalfFullWinEnum.class);
        PLAY_OPTIONS.put("sf", WinLoseEnum.class);
        PLAY_OPTIONS.put("rfsf", WinLoseEnum.class);
        PLAY_OPTIONS.put("sfc", GapEnum.class);
        PLAY_OPTIONS.put("dxf", SizeEnum.class);
        String[][] plays = {{"JCZQSPF", "FT001", "spf"}, {"JCZQRQSPF", "FT006", "rqspf"}, {"JCZQBF", "FT002", "bf"},
                {"JCZQZJQS", "FT003", "zjqs"}, {"JCZQBQC", "FT004", "bqc"}, {"JCLQSF", "BSK001", "sf"},
                {"JCLQRFSF", "BSK002", "rfsf"}, {"JCLQSFC", "BSK003", "sfc"}, {"JCLQDXF", "BSK004", "dxf"}};
        for (String[] play : plays) {
            PLAYS.put(play[0], play[2]);
            PLAYS.put(play[1], play[2]);
        }
    }

    private final LotteryServer server;
    /** Red packets given to an account, by user name. */
    public final Map<String, List<RedMoneyVo>> redPackets = new ConcurrentHashMap<String, List<RedMoneyVo>>();
    /** The matches of each sports plan, by plan id. */
    private final Map<Long, AnteOrderFixtureVo[]> fixtures = new ConcurrentHashMap<Long, AnteOrderFixtureVo[]>();

    Records(LotteryServer server) {
        this.server = server;
    }

    void register() {
        server.on(TransType.LotteryRecordList_HUASHU, request -> records((LotteryRecordListMessage) request));
        server.on(TransType.LotteryDetail_HUASHU, request -> detail((LotteryDetailMessage) request));
        server.on(TransType.FollowDetail_HUASHU, request -> followDetail((LotteryDetailMessage) request));
        server.on(TransType.CancelFollow_HUASHU, request -> cancelFollow((LotteryDetailMessage) request));
        server.on(TransType.REDMONEY_HUASHU, request -> redPackets((RedMoneyListMessage) request));
        LotteryServer.Handler sportsBet = server.handler(TransType.JCLottery_HUASHU);
        if (sportsBet != null) {
            server.on(TransType.JCLottery_HUASHU, request -> {
                TransMessage reply = sportsBet.handle(request);
                if (reply instanceof JCBuyRequest && ((JCBuyRequest) reply).getPlanNo() != null) {
                    fixtures.put(Long.valueOf(((JCBuyRequest) reply).getPlanNo()), fixtures((JCBuyRequest) request));
                }
                return reply;
            });
        }
    }

    private static <T extends TransMessage> T ok(T message) {
        message.setCode(TransMessage.SuccessCode);
        return message;
    }

    private static <T> List<T> page(List<T> all, Integer pageIndex, Integer count) {
        int size = count == null || count <= 0 ? all.size() : count;
        int from = Math.min((pageIndex == null ? 0 : Math.max(pageIndex - 1, 0)) * size, all.size());
        return new ArrayList<T>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** The type a plan was placed as; one kept without a type is a plain bet. */
    private Plan.PlanType type(Plan plan) {
        Plan.PlanType type = server.orders.types.get(plan.getId());
        return type == null ? Plan.PlanType.AGENCYBUY : type;
    }

    private int issues(Plan plan) {
        Integer issues = server.orders.issues.get(plan.getId());
        return issues == null ? 1 : issues;
    }

    /** The issues of a plan bought so far: those the draws have reached, frozen when it was cancelled. */
    private int bought(Plan plan) {
        if (plan.getStatus() == Plan.PlanStatus.CANCEL) {
            return plan.getSuccessCount();
        }
        try {
            BigInteger passed = new BigInteger(server.draws.currentIssue(GameType.valueOf(plan.getGameId())))
                    .subtract(new BigInteger(plan.getIssueName()));
            return (int) Math.max(1, Math.min(issues(plan), passed.longValue() + 1));
        } catch (LotteryServer.Refused | RuntimeException e) {
            return issues(plan);
        }
    }

    /** The asking account's own plan of an id; refuses any other. */
    private Plan own(Accounts.Account account, String planId) throws LotteryServer.Refused {
        Plan plan;
        try {
            plan = server.orders.find(Long.valueOf(planId));
        } catch (RuntimeException e) {
            plan = null;
        }
        if (plan == null || !account.passport.getUserName().equals(plan.getUserName())) {
            throw new LotteryServer.Refused("3001", "方案不存在");
        }
        return plan;
    }

    private String statusText(Plan plan) {
        if (plan.getStatus() == Plan.PlanStatus.CANCEL) {
            return "已撤销";
        }
        if (plan.getIsWin() == BoolValue.YES) {
            return "已中奖";
        }
        if (type(plan) == Plan.PlanType.FOLLOWBUY && plan.getStatus() == Plan.PlanStatus.PROCESS) {
            return "追号中";
        }
        return plan.getBonusState() == Plan.PlanBonusState.UNCHECKED ? "待开奖" : "未中奖";
    }

    private LotteryRecordListMessage records(LotteryRecordListMessage m) throws LotteryServer.Refused {
        Accounts.Account account = server.accounts.of(m.getPassport());
        String begin = m.getBeginDate();
        String end = m.getEndDate();
        for (String day : new String[] {begin, end}) {
            if (day != null && !day.matches("\\d{8}")) {
                throw new LotteryServer.Refused("3005", "日期格式不正确");
            }
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        List<LotteryRecordVo> matching = new ArrayList<LotteryRecordVo>();
        for (int i = server.orders.plans.size() - 1; i >= 0; i--) {
            Plan plan = server.orders.plans.get(i);
            String day = dayFormat.format(plan.getCreateTime());
            boolean won = plan.getIsWin() == BoolValue.YES;
            if (!account.passport.getUserName().equals(plan.getUserName())
                    || m.getPlanType() != null && m.getPlanType() != type(plan)
                    || m.getBonusState() != null && m.getBonusState() != plan.getBonusState()
                    || m.getWin() != null && m.getWin() != won
                    || begin != null && day.compareTo(begin) < 0 || end != null && day.compareTo(end) > 0) {
                continue;
            }
            LotteryRecordVo vo = new LotteryRecordVo();
            vo.setPlanId(plan.getId());
            vo.setGameId(plan.getGameId());
            vo.setType(PlanType.valueOf(type(plan).name()));
            vo.setIssueName(plan.getIssueName());
            vo.setCreateTime(plan.getCreateTime());
            vo.setStatus(PlanStatus.valueOf(plan.getStatus().name()));
            vo.setState(plan.getState());
            vo.setBonusState(plan.getBonusState());
            vo.setIsWin(won);
            vo.setStatusCn(statusText(plan));
            vo.setBetMoney(plan.getBetMoney());
            vo.setPrizeMoney(plan.getPrizeMoney() == null ? 0 : plan.getPrizeMoney());
            vo.setBetNum(plan.getBetNum());
            vo.setPlayTimes(plan.getPlayTimes());
            vo.setTotalIssueCount(issues(plan));
            vo.setSuccessCount(bought(plan));
            vo.setUserName(plan.getUserName());
            vo.setBetCardNo(plan.getBetCardNo());
            matching.add(vo);
        }
        LotteryRecordListMessage reply = ok(new LotteryRecordListMessage());
        reply.setList(page(matching, m.getPageIndex(), m.getCount()).toArray(new LotteryRecordVo[0]));
        reply.setTotalCount((long) matching.size());
        reply.setPageIndex(m.getPageIndex());
        reply.setCount(m.getCount());
        return reply;
    }

    private LotteryDetailResponse detail(LotteryDetailMessage m) throws LotteryServer.Refused {
        Plan plan = own(server.accounts.of(m.getPassport()), m.getPlanId());
        LotteryDetailResponse reply = ok(new LotteryDetailResponse());
        reply.setPlanId(String.valueOf(plan.getId()));
        reply.setGameId(plan.getGameId());
        reply.setGameType(GameType.valueOf(plan.getGameId()));
        reply.setPlayTimes(plan.getPlayTimes());
        reply.setTotalMoney(plan.getBetMoney());
        LotteryDetailsVo details = new LotteryDetailsVo();
        details.setPlan(plan);
        reply.setLotteryDetailsVo(details);
        JCBuyRequest sports = server.matches.bets.get(plan.getId());
        if (sports != null) {
            reply.setSgtypename(sports.getSgtypename());
            reply.setAofList(fixtures.get(plan.getId()));
        }
        return reply;
    }

    private Plan followPlan(Accounts.Account account, String planId) throws LotteryServer.Refused {
        Plan plan = own(account, planId);
        if (type(plan) != Plan.PlanType.FOLLOWBUY) {
            throw new LotteryServer.Refused("3002", "该方案不是追号方案");
        }
        return plan;
    }

    private FollowDetailResponse followDetail(LotteryDetailMessage m) throws LotteryServer.Refused {
        Plan plan = followPlan(server.accounts.of(m.getPassport()), m.getPlanId());
        int bought = bought(plan);
        Plan shown = server.gson.fromJson(server.gson.toJson(plan), Plan.class);
        shown.setSuccessCount(bought);
        List<Follow> follows = new ArrayList<Follow>();
        for (int i = 0; i < bought; i++) {
            Follow follow = new Follow();
            follow.setIssueName(new BigInteger(plan.getIssueName()).add(BigInteger.valueOf(i)).toString());
            follow.setStatus(Follow.FollowState.SUCCESS);
            follow.setMoney(plan.getBetMoney() / issues(plan));
            follow.setPlayTimes(plan.getPlayTimes());
            follow.setIsWin(BoolValue.NO);
            follow.setPrizeMoney(0);
            follows.add(follow);
        }
        FollowDetailResponse reply = ok(new FollowDetailResponse());
        reply.setPlan(shown);
        reply.setFollowList(page(follows, m.getCurrentPage(), m.getPageSize()).toArray(new Follow[0]));
        return reply;
    }

    private PrivateMessage cancelFollow(LotteryDetailMessage m) throws LotteryServer.Refused {
        Accounts.Account account = server.accounts.of(m.getPassport());
        Plan plan = followPlan(account, m.getPlanId());
        synchronized (account) {
            if (plan.getStatus() != Plan.PlanStatus.PROCESS) {
                throw new LotteryServer.Refused("3003", "该追号已" + plan.getStatus().getText() + "，不能撤销");
            }
            int bought = bought(plan);
            int left = issues(plan) - bought;
            if (left <= 0) {
                throw new LotteryServer.Refused("3004", "追号期次已全部投注，不能撤销");
            }
            server.accounts.book(account, AccountTransType.RETREAT, plan.getBetMoney() / issues(plan) * left,
                    String.valueOf(plan.getId()));
            plan.setSuccessCount(bought);
            plan.setStatus(Plan.PlanStatus.CANCEL);
            plan.setStatusNote("撤销" + left + "期");
        }
        PrivateMessage reply = ok(new PrivateMessage());
        reply.setPassport(account.passport);
        reply.setMessage("撤销追号成功");
        return reply;
    }

    private RedMoneyListMessage redPackets(RedMoneyListMessage m) throws LotteryServer.Refused {
        Accounts.Account account = server.accounts.of(m.getPassport());
        List<RedMoneyVo> matching = new ArrayList<RedMoneyVo>();
        List<RedMoneyVo> given = redPackets.get(account.passport.getUserName());
        for (RedMoneyVo packet : given == null ? new CopyOnWriteArrayList<RedMoneyVo>() : given) {
            boolean empty = packet.getRemainderMoney() == null || packet.getRemainderMoney() <= 0;
            if (m.getCouponState() == null || "EMPTY".equals(m.getCouponState()) == empty) {
                matching.add(packet);
            }
        }
        Comparator<RedMoneyVo> byCreated = (a, b) -> a.getCreateTime().compareTo(b.getCreateTime());
        Collections.sort(matching, "ASC".equalsIgnoreCase(m.getOrderType()) ? byCreated : byCreated.reversed());
        RedMoneyListMessage reply = ok(new RedMoneyListMessage());
        reply.setList(page(matching, m.getPageIndex(), m.getCount()).toArray(new RedMoneyVo[0]));
        reply.setTotalCount((long) matching.size());
        reply.setPageIndex(m.getPageIndex());
        reply.setCount(m.getCount());
        reply.setCouponState(m.getCouponState());
        return reply;
    }

    /**
     * The matches of a sports bet ("match|league|picks#odds|dan|0" each, "/" between them), named
     * from the match list of its game now on sale.
     */
    private AnteOrderFixtureVo[] fixtures(JCBuyRequest m) {
        Map<String, MatchBaseVo> onSale = new HashMap<String, MatchBaseVo>();
        try {
            MatchLossRatioMessage query = new MatchLossRatioMessage();
            query.setGameId(String.valueOf(m.getGameType().getNumber()));
            query.setLotteryType(GameType.isCompetitiveFootBall(m.getGameType().getNumber()) ? 1 : 0);
            MatchLossRatioMessage list = (MatchLossRatioMessage) server.handler(TransType.MatchLossRatio_HUASHU).handle(query);
            for (MatchBaseVo[] day : list.getMatchMap().values()) {
                for (MatchBaseVo match : day) {
                    onSale.put(match.getMatchVo().getMatchNumber(), match);
                }
            }
        } catch (LotteryServer.Refused | RuntimeException e) {
            // the matches stay unnamed
        }
        String[] parts = m.getAnteCode().split("/");
        AnteOrderFixtureVo[] fixtures = new AnteOrderFixtureVo[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String[] fields = parts[i].split("\\|", -1);
            String[] picks = fields[2].split("#", -1);
            String[] codes = picks[0].split(",");
            String[] odds = picks.length > 1 ? picks[1].split(",") : new String[0];
            StringBuilder options = new StringBuilder();
            for (int j = 0; j < codes.length; j++) {
                options.append(j > 0 ? "," : "").append(label(m.getGameType(), codes[j]))
                        .append(j < odds.length ? " " + odds[j] : "");
            }
            AnteOrderFixtureVo fixture = new AnteOrderFixtureVo();
            MatchBaseVo match = onSale.get(fields[0]);
            if (match != null) {
                fixture.setTeamId(match.getMatchVo().getTeamId());
                fixture.setWeekName(match.getMatchVo().getWeekId());
                fixture.setHomeTeamName(match.getHostName());
                fixture.setGuestTeamName(match.getGuestName());
            } else {
                fixture.setTeamId(fields[0]);
            }
            Double concede = match == null ? null : match.getConcedeGoals();
            fixture.setFixtureNote(concede == null ? "0"
                    : concede == Math.floor(concede) ? String.valueOf(concede.intValue()) : String.valueOf(concede));
            fixture.setIssueId(fields[0]);
            fixture.setOptionVal(options.toString());
            fixture.setIsSure("1".equals(fields.length > 3 ? fields[3] : "") ? AnteOrderFixtureVo.IS_SURE_YES : AnteOrderFixtureVo.IS_SURE_NO);
            fixtures[i] = fixture;
        }
        return fixtures;
    }

    /** A pick's name ("胜", "2:1", ...) by its play; the code itself when it can't be told. */
    private static String label(GameType type, String code) {
        int star = code.indexOf('*');
        String play = PLAYS.get(star < 0 ? type.name() : code.substring(0, star));
        String value = star < 0 ? code : code.substring(star + 1);
        Class<? extends Enum<?>> options = play == null ? null : PLAY_OPTIONS.get(play);
        if (options != null) {
            try {
                for (Enum<?> option : options.getEnumConstants()) {
                    String optionCode = (String) options.getMethod("getCode").invoke(option);
                    if (optionCode.replace(":", "").replace("-", "").equals(value.replace(":", "").replace("-", ""))) {
                        return (String) options.getMethod("getName").invoke(option);
                    }
                }
            } catch (ReflectiveOperationException e) {
                // named by its code
            }
        }
        return value;
    }
}

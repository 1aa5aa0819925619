/*
 * Stand-in for the lottery server's group buys (part of LotteryServer): number-lottery plans started
 * as group buys, the list of them, the detail of one and the shares others join.
 * A plan is started on a game sold here (not the 10-minute games) for the issue on sale; its codes
 * must keep the game's rules (NumberBets.stakes) and its money must be stakes x price x multiple,
 * cut into shares of whole fen (the app makes a share a yuan). The sponsor buys at least one share
 * and may pledge a guarantee (保底) of shares not yet sold; the commission is 0-10% of the prize
 * (kept per mille, as the detail screen reads it). The sponsor pays the own part (合买, SUBSCRIBE)
 * and the guarantee (保底, PLANENSURE); the plan goes in the order book as UNITEBUY, open to join
 * until the issue closes. Joining takes whole shares, no more than are left, at the share price;
 * once fewer shares are unsold than the guarantee pledged, the guarantee no longer needed goes back
 * to the sponsor (退款, RETREAT). A full plan stays in the list at 100%.
 * The list pages the plans in progress, newest first (by plan money when asked), of one game or of
 * a sport (football or basketball, all their plays) when one is given.
 * Football and basketball group buys (FootBallUnitBuyOrder) are not answered: no screen of the app
 * sends one (the result screens' group-buy action is never called).
 */
package lotteryserver;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JoinUniteMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.model.message.PlanStatus;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryResponse;
import com.ixnobex.kunleencaipiao.model.message.UnitBuyListMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Issue;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.model.vo.Subscribe;
import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupBuys {

    /** The highest commission, in percent of the prize. */
    static final int MAX_COMMISSION = 10;

    private final LotteryServer server;
    /** The shares bought in each group-buy plan, by plan id, oldest first (the sponsor's first). */
    public final Map<Long, List<Subscribe>> members = new ConcurrentHashMap<Long, List<Subscribe>>();
    /** The guarantee money (fen) still held from the sponsor of each plan, by plan id. */
    public final Map<Long, Integer> guarantees = new ConcurrentHashMap<Long, Integer>();

    GroupBuys(LotteryServer server) {
        this.server = server;
    }

    void register() {
        server.on(TransType.UniteLottery_HUASHU, request -> start((UniteLotteryMessage) request));
        server.on(TransType.JoinUnite_HUASHU, request -> join((JoinUniteMessage) request));
        server.on(TransType.UniteDetail_HUASHU, request -> detail((UniteDetailMessage) request));
        server.on(TransType.UnitBuyList_HUASHU, request -> list((UnitBuyListMessage) request));
    }

    private static LotteryServer.Refused refused(String code, String message) {
        return new LotteryServer.Refused(code, message);
    }

    /** Yuan as sent (a Double) to fen; -1 when it is no whole number of fen. */
    private static long fen(Double yuan) {
        if (yuan == null || Math.abs(yuan * 100 - Math.round(yuan * 100)) > 1e-6) {
            return -1;
        }
        return Math.round(yuan * 100);
    }

    private static int value(Integer number) {
        return number == null ? 0 : number;
    }

    private UniteLotteryResponse start(UniteLotteryMessage m) throws LotteryServer.Refused {
        Accounts.Account account = server.accounts.of(m.getPassport());
        GameType type;
        try {
            type = m.getGameId() == null ? null : GameType.valueOf(m.getGameId());
        } catch (RuntimeException e) {
            type = null;
        }
        // the 10-minute games (11 of 5, K3) have no group buys: their bet list hides the button
        if (NumberBets.parts(type) == null || GameType.isHighLottery(type.getNumber())
                || !Boolean.TRUE.equals(server.draws.latest(type).getIsMarket())) {
            throw refused("3001", "该彩种暂不支持合买");
        }
        String issue = server.draws.currentIssue(type);
        if (!issue.equals(m.getIssueName())) {
            throw refused("2101", "第" + m.getIssueName() + "期已截止，当前在售第" + issue + "期");
        }
        int multiple = value(m.getPlayTimes());
        if (multiple < 1 || multiple > NumberBets.MAX_MULTIPLE) {
            throw refused("2102", "倍数须在1到" + NumberBets.MAX_MULTIPLE + "之间");
        }
        int stakes = 0;
        long planFen = 0;
        for (String entry : (m.getCodeDetail() == null ? "" : m.getCodeDetail()).split(";")) {
            String[] fields = entry.split("\\*");
            int play;
            try {
                play = Integer.parseInt(fields[1]);
            } catch (RuntimeException e) {
                throw refused("2105", "投注号码有误：" + entry);
            }
            int n = NumberBets.stakes(type, play, fields[0]);
            if (n <= 0) {
                throw refused("2105", "投注号码有误：" + entry);
            }
            stakes += n;
            planFen += n * (play == 70 || play == 71 || play == 75 || play == 76 ? 300 : 200);
        }
        planFen *= multiple;
        if (fen(m.getBetMoney()) != planFen) {
            throw refused("2107", "方案金额与投注号码不符，应为" + planFen / 100 + "元");
        }
        int shares = value(m.getTotalShareCount());
        if (shares < 1 || planFen % shares != 0) {
            throw refused("3002", "方案份数不正确：每份金额须为整分");
        }
        int partFen = (int) (planFen / shares);
        int own = value(m.getBuyCount());
        int guarantee = value(m.getProtectedCount());
        if (own < 1 || own > shares) {
            throw refused("3003", "认购份数须在1到" + shares + "份之间");
        }
        if (guarantee < 0 || guarantee > shares - own) {
            throw refused("3004", "保底份数不能超过剩余份数");
        }
        if (fen(m.getLotPay()) != (long) own * partFen
                || fen(m.getProtectPay() == null ? 0.0 : m.getProtectPay()) != (long) guarantee * partFen) {
            throw refused("3005", "认购金额与份数不符");
        }
        int commission = value(m.getCommissionRate());
        if (commission < 0 || commission > MAX_COMMISSION) {
            throw refused("3006", "佣金比例须在0到" + MAX_COMMISSION + "%之间");
        }
        int openLevel = value(m.getOpenLevel());
        if (openLevel < 0 || openLevel > 2) {
            throw refused("3007", "公开方式不正确");
        }
        Plan plan = new Plan();
        plan.setGameId(type.getNumber());
        plan.setIssueName(issue);
        plan.setUserName(account.passport.getUserName());
        plan.setBetCardNo(account.passport.getBetCardNo());
        plan.setTitle(m.getTitle());
        plan.setNote(m.getRemark());
        plan.setCodeDetail(m.getCodeDetail());
        plan.setBetMoney((int) planFen);
        plan.setPartMoney(partFen);
        plan.setBetNum(stakes * multiple);
        plan.setPlayTimes(multiple);
        plan.setTotalShareCount(shares);
        plan.setSellShareCount(0);
        plan.setProtectShareCount(guarantee);
        plan.setCommissionRate(commission * 10);
        plan.setOpenLevel(openLevel);
        plan.setSuccessCount(0);
        plan.setFailureCount(0);
        plan.setJoinEndTime(server.draws.currentEnd(type));
        plan.setState(Plan.PlanState.SUCCESS);
        plan.setStatus(Plan.PlanStatus.PROCESS);
        plan.setBonusState(Plan.PlanBonusState.UNCHECKED);
        plan.setIsWin(BoolValue.NO);
        plan.setPrizeMoney(0);
        plan.setBonusFollow(BoolValue.NO);
        // the plans' lock before an account's, as in join
        synchronized (this) {
            synchronized (account) {
                long cost = (long) (own + guarantee) * partFen;
                if (account.passport.getBalanceMoney() < cost) {
                    throw refused("1043", "账户余额不足");
                }
                server.orders.keep(plan, Plan.PlanType.UNITEBUY, 1);
                members.put(plan.getId(), new CopyOnWriteArrayList<Subscribe>());
                guarantees.put(plan.getId(), 0);
                String ref = String.valueOf(plan.getId());
                subscribe(plan, account, own, Subscribe.SubscribeType.INITIAL);
                if (guarantee > 0) {
                    server.accounts.book(account, AccountTransType.PLANENSURE, -guarantee * partFen, ref);
                    guarantees.put(plan.getId(), guarantee * partFen);
                }
            }
        }
        UniteLotteryResponse reply = new UniteLotteryResponse();
        reply.setMessage("发起合买成功，方案编号" + plan.getId());
        return reply;
    }

    /** Books and records shares bought in a plan, then settles what it changes. */
    private void subscribe(Plan plan, Accounts.Account account, int count, Subscribe.SubscribeType type)
            throws LotteryServer.Refused {
        server.accounts.book(account, AccountTransType.SUBSCRIBE, -count * plan.getPartMoney(), String.valueOf(plan.getId()));
        Subscribe share = new Subscribe();
        share.setId((long) (members.get(plan.getId()).size() + 1));
        share.setPlanId(plan.getId());
        share.setGameId(plan.getGameId());
        share.setUserName(account.passport.getUserName());
        share.setBetCardNo(account.passport.getBetCardNo());
        share.setCount(count);
        share.setMoney(count * plan.getPartMoney());
        share.setType(type);
        share.setStatus(Subscribe.SubscribeStatus.SUCCESS);
        share.setBonusState(Subscribe.SubscribeBonusState.UNCHECKED);
        share.setIsWin(BoolValue.NO);
        share.setBonusMoney(0);
        share.setTime(new Date());
        share.setSuccessTime(share.getTime());
        members.get(plan.getId()).add(share);
        plan.setSellShareCount(plan.getSellShareCount() + count);
        int left = plan.getTotalShareCount() - plan.getSellShareCount();
        plan.setPercent((float) plan.getSellShareCount() / plan.getTotalShareCount());
        plan.setStatusNote(left == 0 ? "已满员" : "招募中");
        if (left == 0) {
            plan.setSuccessTime(new Date());
        }
        // the guarantee covers at most the shares still unsold
        int held = guarantees.get(plan.getId());
        int needed = Math.min(plan.getProtectShareCount(), left) * plan.getPartMoney();
        if (held > needed) {
            Accounts.Account sponsor = server.accounts.get(plan.getUserName());
            server.accounts.book(sponsor, AccountTransType.RETREAT, held - needed, String.valueOf(plan.getId()));
            guarantees.put(plan.getId(), needed);
        }
    }

    /** The group-buy plan of an id started here, or null. */
    private Plan groupBuy(Long id) {
        Plan plan = id == null ? null : server.orders.find(id);
        return plan != null && members.containsKey(plan.getId()) ? plan : null;
    }

    private JoinUniteMessage join(JoinUniteMessage m) throws LotteryServer.Refused {
        Accounts.Account account = server.accounts.of(m.getPassport());
        Plan plan = groupBuy(m.getPlanId());
        if (plan == null) {
            throw refused("3011", "合买方案不存在");
        }
        int count = value(m.getCount());
        synchronized (this) {
            synchronized (account) {
                int left = plan.getTotalShareCount() - plan.getSellShareCount();
                if (plan.getStatus() != Plan.PlanStatus.PROCESS || !new Date().before(plan.getJoinEndTime())) {
                    throw refused("3012", "该方案已截止认购");
                }
                if (left == 0) {
                    throw refused("3013", "该方案已满员");
                }
                if (count < 1) {
                    throw refused("3014", "认购份数至少1份");
                }
                if (count > left) {
                    throw refused("3015", "认购份数超过剩余份数，最多还可认购" + left + "份");
                }
                if (m.getLotPay() == null || (long) m.getLotPay() * 100 != (long) count * plan.getPartMoney()) {
                    throw refused("3016", "认购金额与份数不符");
                }
                if (account.passport.getBalanceMoney() < count * plan.getPartMoney()) {
                    throw refused("1043", "账户余额不足");
                }
                subscribe(plan, account, count, Subscribe.SubscribeType.BONUSING);
            }
        }
        JoinUniteMessage reply = new JoinUniteMessage();
        reply.setPlanId(plan.getId());
        reply.setGameId(plan.getGameId());
        reply.setCount(count);
        reply.setLotPay(m.getLotPay());
        reply.setBetCardNo(account.passport.getBetCardNo());
        reply.setMessage("参与合买成功");
        return reply;
    }

    /** The user of a passport sent with a public call, or null (an unknown or stale login reads as none). */
    private String asker(Passport passport) {
        try {
            return passport == null ? null : server.accounts.of(passport).passport.getUserName();
        } catch (LotteryServer.Refused e) {
            return null;
        }
    }

    private UniteDetailResponse detail(UniteDetailMessage m) throws LotteryServer.Refused {
        Plan plan = groupBuy(m.getPlanId());
        if (plan == null) {
            throw refused("3011", "合买方案不存在");
        }
        String user = asker(m.getPassport());
        Subscribe own = null;
        for (Subscribe share : members.get(plan.getId())) {
            if (share.getUserName().equals(user)) {
                own = share;
            }
        }
        Issue issue = new Issue();
        issue.setIssueName(plan.getIssueName());
        issue.setWinningCode(plan.getWinningCode());
        UniteDetailResponse reply = new UniteDetailResponse();
        reply.setPlan(plan);
        reply.setIssue(issue);
        reply.setSubscribe(own);
        reply.setSubscribeType(own != null ? 1 : 0);
        reply.setTotalBonusMoney(value(plan.getPrizeMoney()));
        return reply;
    }

    private static boolean ofGame(GameType wanted, int gameId) {
        if (wanted == null) {
            return true;
        }
        if (wanted == GameType.JCZQ) {
            return GameType.isCompetitiveFootBall(gameId);
        }
        if (wanted == GameType.JCLQ) {
            return GameType.isCompetitiveBasketBall(gameId);
        }
        return wanted.getNumber() == gameId;
    }

    private UnitBuyListMessage list(UnitBuyListMessage m) {
        List<Plan> plans = new ArrayList<Plan>();
        for (int i = server.orders.plans.size() - 1; i >= 0; i--) {
            Plan plan = server.orders.plans.get(i);
            if (members.containsKey(plan.getId()) && plan.getStatus() == Plan.PlanStatus.PROCESS
                    && ofGame(m.getGameType(), plan.getGameId())) {
                plans.add(plan);
            }
        }
        if ("betmoney".equalsIgnoreCase(m.getSortName())) {
            Comparator<Plan> byMoney = Comparator.comparing(Plan::getBetMoney);
            Collections.sort(plans, "ASC".equalsIgnoreCase(m.getOrderType()) ? byMoney : byMoney.reversed());
        }
        int count = m.getCount() == null || m.getCount() < 1 ? 10 : m.getCount();
        int from = Math.min((m.getPageIndex() == null ? 0 : Math.max(m.getPageIndex() - 1, 0)) * count, plans.size());
        List<LotteryRecordVo> page = new ArrayList<LotteryRecordVo>();
        for (Plan plan : plans.subList(from, Math.min(from + count, plans.size()))) {
            page.add(row(plan));
        }
        UnitBuyListMessage reply = new UnitBuyListMessage();
        reply.setGameType(m.getGameType());
        reply.setSortName(m.getSortName());
        reply.setOrderType(m.getOrderType());
        reply.setPageIndex(m.getPageIndex());
        reply.setCount(page.size());
        reply.setTotalCount((long) plans.size());
        reply.setLotteryList(page.toArray(new LotteryRecordVo[0]));
        return reply;
    }

    /** A plan as a row of the list. */
    private LotteryRecordVo row(Plan plan) {
        Set<String> people = new HashSet<String>();
        for (Subscribe share : members.get(plan.getId())) {
            people.add(share.getUserName());
        }
        LotteryRecordVo row = new LotteryRecordVo();
        row.setPlanId(plan.getId());
        row.setGameId(plan.getGameId());
        row.setType(PlanType.UNITEBUY);
        row.setIssueName(plan.getIssueName());
        row.setCreateTime(plan.getCreateTime());
        row.setStatus(PlanStatus.PROCESS);
        row.setState(plan.getState());
        row.setBonusState(plan.getBonusState());
        row.setStatusCn(plan.getStatusNote());
        row.setIsWin(false);
        row.setPercent(plan.getPercent());
        row.setIsProtect(plan.getProtectShareCount() > 0 ? BoolValue.YES : BoolValue.NO);
        row.setProtectShareCount(plan.getProtectShareCount());
        row.setTotalShareCount(plan.getTotalShareCount());
        row.setSellShareCount(plan.getSellShareCount());
        row.setDealCount(plan.getSellShareCount());
        row.setBetMoney(plan.getBetMoney());
        row.setPartMoney(plan.getPartMoney());
        row.setBetNum(plan.getBetNum());
        row.setPlayTimes(plan.getPlayTimes());
        row.setPrizeMoney(plan.getPrizeMoney());
        row.setTotalMemberCount(people.size());
        row.setUserName(plan.getUserName());
        row.setBetCardNo(plan.getBetCardNo());
        return row;
    }
}

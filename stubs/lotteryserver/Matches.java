/*
 * Stand-in for the lottery server's football and basketball matches with their odds, and the sports bets placed on them (part of LotteryServer).
 * The matches and the odds of every play come from matches.json beside this class; their betting
 * deadlines are counted from the hour now (endsInHours), so served matches always lie ahead. A match
 * list is answered per game id with the odds keys the app's choice screens read (mixed games carry
 * every play under its own keys; the big/small line is the concede value of the big/small game and
 * gameSpJH of the mixed ones), grouped by the day of the deadline ("yyyy-MM-dd#周X"); the hot list
 * is the matches marked hot, with their win/draw/lose odds. The game list (AwardQueryAll) gets the two
 * sports added, as the buy page and the results page read them: on sale while a match is, with the
 * slogan and the last result ("主队,主分：客分,客队,让分") of the data file.
 * A bet is checked as the real server would: known matches still on sale, options and odds as served,
 * pass types allowed for the plan type, the plays and the number of matches, the stake count worked
 * out again (dan flags are kept in the order but not counted, as the app counts), money = stakes x
 * multiple x 2 yuan; then the money is taken and the plan kept in the order book.
 */
package lotteryserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.message.LotteryType;
import com.ixnobex.kunleencaipiao.model.message.MatchLossRatioMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.football.ChuanTypeEnum;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Match;
import com.ixnobex.kunleencaipiao.model.vo.MatchBaseVo;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Matches {

    /** A match of the data file: the odds of each play (spf, rqspf, bf, zjqs, bqc; sf, rfsf, sfc, dxf) by option key. */
    static class Game {
        boolean football;
        String no;
        String league;
        String host;
        String guest;
        Integer hostRank;
        Integer guestRank;
        Integer hostWin;
        Integer hostDraw;
        Integer hostLost;
        int endsInHours;
        Double concede;
        String preset;
        boolean hot;
        String unsupport;
        final Map<String, Map<String, String>> odds = new HashMap<String, Map<String, String>>();
    }

    private static final String[] FOOTBALL_PLAYS = {"spf", "rqspf", "bf", "zjqs", "bqc"};
    private static final String[] BASKETBALL_PLAYS = {"sf", "rfsf", "sfc", "dxf"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The one play of a single-play game. */
    private static final Map<GameType, String> SINGLE_PLAY = new EnumMap<GameType, String>(GameType.class);
    /** The plays of a mixed code ("FT001*3"), by prefix. */
    private static final Map<String, String> PREFIX_PLAY = new HashMap<String, String>();
    /** The most matches one pass may join, by play. */
    private static final Map<String, Integer> PASS_LIMIT = new HashMap<String, Integer>();
    /** The pass sizes that make up an "N串M" pass with M > 1. */
    private static final Map<ChuanTypeEnum, int[]> PASS_SIZES = new EnumMap<ChuanTypeEnum, int[]>(ChuanTypeEnum.class);

    static {
        SINGLE_PLAY.put(GameType.JCZQSPF, "spf");
        SINGLE_PLAY.put(GameType.JCZQRQSPF, "rqspf");
        SINGLE_PLAY.put(GameType.JCZQBF, "bf");
        SINGLE_PLAY.put(GameType.JCZQZJQS, "zjqs");
        SINGLE_PLAY.put(GameType.JCZQBQC, "bqc");
        SINGLE_PLAY.put(GameType.JCLQSF, "sf");
        SINGLE_PLAY.put(GameType.JCLQRFSF, "rfsf");
        SINGLE_PLAY.put(GameType.JCLQSFC, "sfc");
        SINGLE_PLAY.put(GameType.JCLQDXF, "dxf");
        PREFIX_PLAY.put("FT001", "spf");
        PREFIX_PLAY.put("FT006", "rqspf");
        PREFIX_PLAY.put("FT002", "bf");
        PREFIX_PLAY.put("FT003", "zjqs");
        PREFIX_PLAY.put("FT004", "bqc");
        PREFIX_PLAY.put("BSK001", "sf");
        PREFIX_PLAY.put("BSK002", "rfsf");
        PREFIX_PLAY.put("BSK003", "sfc");
        PREFIX_PLAY.put("BSK004", "dxf");
        for (String play : new String[]{"spf", "rqspf", "sf", "rfsf", "dxf"}) {
            PASS_LIMIT.put(play, 8);
        }
        PASS_LIMIT.put("zjqs", 6);
        PASS_LIMIT.put("bf", 4);
        PASS_LIMIT.put("bqc", 4);
        PASS_LIMIT.put("sfc", 4);
        String[] sizes = {
                "3c3:2", "3c4:2,3", "4c4:3", "4c5:3,4", "4c6:2", "4c11:2,3,4",
                "5c5:4", "5c6:4,5", "5c10:2", "5c16:3,4,5", "5c20:2,3", "5c26:2,3,4,5",
                "6c6:5", "6c7:5,6", "6c15:2", "6c20:3", "6c22:4,5,6", "6c35:2,3", "6c42:3,4,5,6", "6c50:2,3,4",
                "6c57:2,3,4,5,6", "7c7:6", "7c8:6,7", "7c21:5", "7c35:4", "7c120:2,3,4,5,6,7",
                "8c8:7", "8c9:7,8", "8c28:6", "8c56:5", "8c70:4", "8c247:2,3,4,5,6,7,8"};
        for (String entry : sizes) {
            String[] parts = entry.split(":");
            String[] values = parts[1].split(",");
            int[] list = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                list[i] = Integer.parseInt(values[i]);
            }
            for (ChuanTypeEnum type : ChuanTypeEnum.values()) {
                if (type.getCode().equals(parts[0])) {
                    PASS_SIZES.put(type, list);
                }
            }
        }
    }

    private final LotteryServer server;
    private final List<Game> games = new ArrayList<Game>();
    /** JCZQ and JCLQ in the game list: slogan and last result. */
    private final Map<GameType, String[]> sports = new EnumMap<GameType, String[]>(GameType.class);
    /** The bet each kept plan came from (pass types, ante code), by plan id. */
    public final Map<Long, JCBuyRequest> bets = new ConcurrentHashMap<Long, JCBuyRequest>();

    Matches(LotteryServer server) {
        this.server = server;
        JsonObject data;
        try {
            data = server.data("matches.json");
        } catch (IOException e) {
            throw new IllegalStateException("lottery server: matches.json unreadable", e);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("games").entrySet()) {
            JsonObject json = e.getValue().getAsJsonObject();
            sports.put(GameType.valueOf(e.getKey()), new String[]{json.get("slogan").getAsString(),
                    json.get("lastResult").getAsString()});
        }
        read(data, "football", FOOTBALL_PLAYS);
        read(data, "basketball", BASKETBALL_PLAYS);
    }

    private void read(JsonObject data, String sport, String[] plays) {
        for (JsonElement element : data.getAsJsonArray(sport)) {
            JsonObject json = element.getAsJsonObject();
            Game game = new Game();
            game.football = "football".equals(sport);
            game.no = json.get("no").getAsString();
            game.league = json.get("league").getAsString();
            game.host = json.get("host").getAsString();
            game.guest = json.get("guest").getAsString();
            game.hostRank = json.has("hostRank") ? json.get("hostRank").getAsInt() : null;
            game.guestRank = json.has("guestRank") ? json.get("guestRank").getAsInt() : null;
            game.hostWin = json.has("hostWin") ? json.get("hostWin").getAsInt() : null;
            game.hostDraw = json.has("hostDraw") ? json.get("hostDraw").getAsInt() : null;
            game.hostLost = json.has("hostLost") ? json.get("hostLost").getAsInt() : null;
            game.endsInHours = json.get("endsInHours").getAsInt();
            game.concede = json.has("concede") ? json.get("concede").getAsDouble() : null;
            game.preset = json.has("preset") ? json.get("preset").getAsString() : null;
            game.hot = json.has("hot") && json.get("hot").getAsBoolean();
            game.unsupport = json.has("unsupport") ? json.get("unsupport").getAsString() : "";
            for (String play : plays) {
                Map<String, String> odds = new LinkedHashMap<String, String>();
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject(play).entrySet()) {
                    odds.put(e.getKey(), e.getValue().getAsString());
                }
                game.odds.put(play, odds);
            }
            games.add(game);
        }
    }

    /** A match's betting deadline: endsInHours after the whole hour now. */
    static Date endTime(Game game, Date now) {
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.HOUR_OF_DAY, game.endsInHours);
        return c.getTime();
    }

    private static String week(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The match number the app bets by: the deadline's day, "*", the number of the data file. */
    static String matchNumber(Game game, Date now) {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(endTime(game, now)) + "*" + game.no;
    }

    /** The matches on sale now, by match number. */
    private Map<String, Game> onSale(Date now) {
        Map<String, Game> byNumber = new HashMap<String, Game>();
        for (Game game : games) {
            if (endTime(game, now).after(now)) {
                byNumber.put(matchNumber(game, now), game);
            }
        }
        return byNumber;
    }

    private static boolean football(GameType type) {
        return type != null && type != GameType.JCZQ && GameType.isCompetitiveFootBall(type.getNumber());
    }

    private static boolean basketball(GameType type) {
        return type != null && type != GameType.JCLQ && GameType.isCompetitiveBasketBall(type.getNumber());
    }

    /** The odds of a match as the choice screens of a game read them. */
    static Map<String, String> spMap(Game game, GameType type) {
        Map<String, String> sp = new LinkedHashMap<String, String>();
        String single = SINGLE_PLAY.get(type);
        if (single != null) {
            sp.putAll(game.odds.get(single));
        } else if (game.football) {
            for (Map.Entry<String, String> e : game.odds.get("spf").entrySet()) {
                sp.put(e.getKey() + e.getKey() + e.getKey(), e.getValue());
            }
            Map<String, String> rq = game.odds.get("rqspf");
            sp.put("666", rq.get("3"));
            sp.put("555", rq.get("1"));
            sp.put("444", rq.get("0"));
            sp.putAll(game.odds.get("bf"));
            sp.putAll(game.odds.get("zjqs"));
            for (Map.Entry<String, String> e : game.odds.get("bqc").entrySet()) {
                sp.put("2" + e.getKey(), e.getValue());
            }
        } else {
            for (Map.Entry<String, String> e : game.odds.get("sf").entrySet()) {
                sp.put("00" + e.getKey(), e.getValue());
            }
            sp.putAll(game.odds.get("rfsf"));
            sp.putAll(game.odds.get("sfc"));
            sp.putAll(game.odds.get("dxf"));
        }
        return sp;
    }

    private MatchBaseVo vo(Game game, GameType type, Date now) {
        Date end = endTime(game, now);
        Match match = new Match();
        match.setMatchNumber(matchNumber(game, now));
        match.setWeekId(week(end));
        match.setTeamId(week(end) + game.no);
        match.setLeague(game.league);
        match.setEndTime(end);
        match.setMatchTime(new Date(end.getTime() + 15 * 60 * 1000L));
        match.setUnsupport(game.unsupport);
        MatchBaseVo vo = new MatchBaseVo();
        vo.setMatchVo(match);
        vo.setHostName(game.host);
        vo.setGuestName(game.guest);
        vo.setHostRank(game.hostRank);
        vo.setGuestRank(game.guestRank);
        vo.setHostWin(game.hostWin);
        vo.setHostDraw(game.hostDraw);
        vo.setHostLost(game.hostLost);
        // the big/small game's line comes as its concede value; the mixed games carry it as gameSpJH
        vo.setConcedeGoals(type == GameType.JCLQDXF ? Double.valueOf(game.preset) : game.concede);
        vo.setGameSpJH(game.preset);
        vo.setMatchSpMap(spMap(game, type));
        return vo;
    }

    /** The matches of a sport (only the hot ones if asked), grouped by the day of their deadline. */
    private MatchLossRatioMessage list(MatchLossRatioMessage m, boolean hotOnly) throws LotteryServer.Refused {
        GameType type;
        try {
            type = GameType.valueOf(Integer.parseInt(m.getGameId()));
        } catch (RuntimeException e) {
            type = null;
        }
        boolean football = m.getLotteryType() != null && m.getLotteryType() == 1;
        if (football ? !football(type) : !basketball(type)) {
            throw new LotteryServer.Refused("2001", "不支持的玩法");
        }
        Date now = new Date();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Map<String, List<MatchBaseVo>> groups = new LinkedHashMap<String, List<MatchBaseVo>>();
        List<Game> sorted = new ArrayList<Game>(games);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.endsInHours, b.endsInHours));
        for (Game game : sorted) {
            if (game.football != football || (hotOnly && !game.hot) || !endTime(game, now).after(now)) {
                continue;
            }
            Date end = endTime(game, now);
            String key = day.format(end) + "#" + week(end);
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<MatchBaseVo>());
            }
            groups.get(key).add(vo(game, type, now));
        }
        Map<String, MatchBaseVo[]> matchMap = new LinkedHashMap<String, MatchBaseVo[]>();
        for (Map.Entry<String, List<MatchBaseVo>> e : groups.entrySet()) {
            matchMap.put(e.getKey(), e.getValue().toArray(new MatchBaseVo[0]));
        }
        MatchLossRatioMessage reply = new MatchLossRatioMessage();
        reply.setGameId(m.getGameId());
        reply.setLotteryType(m.getLotteryType());
        reply.setPassType(m.getPassType());
        reply.setMatchMap(matchMap);
        return reply;
    }

    /** Stakes of N-match combinations of the options counts: the sum over the subsets of the products. */
    private static long combinations(int[] options, int from, int size) {
        if (size == 0) {
            return 1;
        }
        long total = 0;
        for (int i = from; i <= options.length - size; i++) {
            total += options[i] * combinations(options, i + 1, size - 1);
        }
        return total;
    }

    /** Stakes of one pass over the matches: each N-match set counts its own sub-passes. */
    static long stakes(ChuanTypeEnum pass, int[] options) {
        if (pass == ChuanTypeEnum.TYPE_SINGLE) {
            return combinations(options, 0, 1);
        }
        int n = passSize(pass);
        int[] sizes = PASS_SIZES.containsKey(pass) ? PASS_SIZES.get(pass) : new int[]{n};
        long total = 0;
        for (int[] set : subsets(options, n)) {
            for (int size : sizes) {
                total += combinations(set, 0, size);
            }
        }
        return total;
    }

    private static List<int[]> subsets(int[] options, int n) {
        List<int[]> sets = new ArrayList<int[]>();
        collect(options, 0, new int[n], 0, sets);
        return sets;
    }

    private static void collect(int[] options, int from, int[] chosen, int count, List<int[]> sets) {
        if (count == chosen.length) {
            sets.add(chosen.clone());
            return;
        }
        for (int i = from; i <= options.length - (chosen.length - count); i++) {
            chosen[count] = options[i];
            collect(options, i + 1, chosen, count + 1, sets);
        }
    }

    /** N of "N串M"; 1 for a single. */
    static int passSize(ChuanTypeEnum pass) {
        return pass == ChuanTypeEnum.TYPE_SINGLE ? 1 : Integer.parseInt(pass.getCode().substring(0, pass.getCode().indexOf('c')));
    }

    private static ChuanTypeEnum pass(String name) throws LotteryServer.Refused {
        for (ChuanTypeEnum type : ChuanTypeEnum.values()) {
            if (type.getName().equals(name.trim())) {
                return type;
            }
        }
        throw new LotteryServer.Refused("2107", "过关方式不正确");
    }

    private static LotteryServer.Refused badCode() {
        return new LotteryServer.Refused("2106", "投注内容格式错误");
    }

    /** Checks a bet, takes its money and keeps it as a plan. */
    private JCBuyRequest buy(JCBuyRequest m) throws LotteryServer.Refused {
        Accounts.Account account = server.accounts.of(m.getPassport());
        GameType type = m.getGameType();
        if (!football(type) && !basketball(type)) {
            throw new LotteryServer.Refused("2001", "不支持的玩法");
        }
        if (m.getAnteCode() == null || m.getAnteCode().trim().isEmpty()) {
            throw new LotteryServer.Refused("2108", "请至少选择一场比赛");
        }
        Date now = new Date();
        Map<String, Game> onSale = onSale(now);
        String[] parts = m.getAnteCode().split("/");
        int[] options = new int[parts.length];
        int limit = 8;
        List<String> seen = new ArrayList<String>();
        for (int i = 0; i < parts.length; i++) {
            // id|league|codes#odds|dan|0
            String[] fields = parts[i].split("\\|", -1);
            if (fields.length != 5) {
                throw badCode();
            }
            Game game = onSale.get(fields[0]);
            if (game == null || game.football != football(type)) {
                throw new LotteryServer.Refused("2101", "场次" + fields[0] + "不存在或已停售");
            }
            if (seen.contains(fields[0])) {
                throw badCode();
            }
            seen.add(fields[0]);
            String[] content = fields[2].split("#", -1);
            if (content.length != 2 || content[0].isEmpty()) {
                throw badCode();
            }
            String[] codes = content[0].split(",");
            String[] odds = content[1].split(",");
            if (codes.length != odds.length) {
                throw badCode();
            }
            List<String> picked = new ArrayList<String>();
            for (int j = 0; j < codes.length; j++) {
                String play = SINGLE_PLAY.get(type);
                String code = codes[j];
                if (play == null) {
                    int star = code.indexOf('*');
                    play = star < 0 ? null : PREFIX_PLAY.get(code.substring(0, star));
                    code = star < 0 ? code : code.substring(star + 1);
                }
                Map<String, String> playOdds = play == null ? null : game.odds.get(play);
                String served = playOdds == null ? null : playOdds.get(code.replace(":", "").replace("-", ""));
                if (served == null || picked.contains(play + code)) {
                    throw badCode();
                }
                picked.add(play + code);
                if (!served.equals(odds[j])) {
                    throw new LotteryServer.Refused("2105", "赔率已变化，请刷新后重新投注");
                }
                limit = Math.min(limit, PASS_LIMIT.get(play));
            }
            options[i] = codes.length;
        }
        if (m.getSgtypename() == null || m.getSgtypename().trim().isEmpty()) {
            throw new LotteryServer.Refused("2107", "请选择过关方式");
        }
        boolean single = m.getPlanType() == LotteryType.DANGUANG;
        long count = 0;
        for (String name : m.getSgtypename().split(",")) {
            ChuanTypeEnum pass = pass(name);
            if ((pass == ChuanTypeEnum.TYPE_SINGLE) != single) {
                throw new LotteryServer.Refused("2107", "过关方式" + pass.getName() + "与投注类型不符");
            }
            int n = passSize(pass);
            if (n > limit) {
                throw new LotteryServer.Refused("2103", "所选玩法最多只能" + limit + "串1");
            }
            if (n > parts.length) {
                throw new LotteryServer.Refused("2104", pass.getName() + "至少需要选择" + n + "场比赛");
            }
            count += stakes(pass, options);
        }
        int times = m.getPlayTimes() == null ? 0 : m.getPlayTimes();
        if (times < 1 || times > 9999) {
            throw new LotteryServer.Refused("2109", "倍数不正确");
        }
        if (m.getBetNum() == null || m.getBetNum() != count) {
            throw new LotteryServer.Refused("2110", "注数不正确，应为" + count + "注");
        }
        long money = count * times * 200;
        if (m.getBetMoney() == null || m.getBetMoney() != money) {
            throw new LotteryServer.Refused("2111", "投注金额不正确，应为" + money / 100 + "元");
        }
        if (money > 2000000) {
            throw new LotteryServer.Refused("2112", "单笔投注金额不能超过20000元");
        }
        Plan plan = new Plan();
        synchronized (account) {
            if (account.passport.getBalanceMoney() < money) {
                throw new LotteryServer.Refused("1043", "账户余额不足");
            }
            plan.setGameId(type.getNumber());
            plan.setIssueName(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now));
            plan.setUserName(account.passport.getUserName());
            plan.setBetCardNo(account.passport.getBetCardNo());
            plan.setCodeDetail(m.getAnteCode());
            plan.setBetMoney((int) money);
            // The plan screens read stakes x multiple as betNum.
            plan.setBetNum((int) count * times);
            plan.setPlayTimes(times);
            plan.setState(Plan.PlanState.SUCCESS);
            plan.setStatus(Plan.PlanStatus.PROCESS);
            plan.setBonusState(Plan.PlanBonusState.UNCHECKED);
            plan.setIsWin(BoolValue.NO);
            plan.setPrizeMoney(0);
            server.orders.keep(plan, Plan.PlanType.AGENCYBUY, 1);
            server.accounts.book(account, AccountTransType.AGENCYBUY, (int) -money, String.valueOf(plan.getId()));
        }
        bets.put(plan.getId(), m);
        JCBuyRequest reply = new JCBuyRequest();
        reply.setGameType(type);
        reply.setAnteCode(m.getAnteCode());
        reply.setBetNum((int) count);
        reply.setPlayTimes(times);
        reply.setBetMoney((int) money);
        reply.setPlanType(m.getPlanType());
        reply.setSgtypename(m.getSgtypename());
        reply.setPlanNo(String.valueOf(plan.getId()));
        reply.setBetTime(plan.getCreateTime());
        return reply;
    }

    /** The game list with the sports the answer lacks. */
    private AwardQueryListResponse withSports(AwardQueryListResponse reply) {
        if (reply.getAwardList() == null) {
            return reply;
        }
        List<AwardMessage> list = new ArrayList<AwardMessage>(Arrays.asList(reply.getAwardList()));
        Date now = new Date();
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (Map.Entry<GameType, String[]> e : sports.entrySet()) {
            boolean listed = false;
            for (AwardMessage award : list) {
                listed |= award.getGameType() == e.getKey();
            }
            if (listed) {
                continue;
            }
            boolean onSale = false;
            for (Game game : games) {
                onSale |= game.football == (e.getKey() == GameType.JCZQ) && endTime(game, now).after(now);
            }
            AwardMessage award = new AwardMessage();
            award.setGameType(e.getKey());
            award.setGameSlogan(e.getValue()[0]);
            award.setAwardCode(e.getValue()[1]);
            award.setAwardTime(today.getTime());
            award.setIsMarket(onSale);
            list.add(award);
        }
        reply.setAwardList(list.toArray(new AwardMessage[0]));
        return reply;
    }

    void register() {
        LotteryServer.Handler gameList = server.handler(TransType.AwardQueryAll_HUASHU);
        server.on(TransType.AwardQueryAll_HUASHU, request -> {
            TransMessage reply = gameList.handle(request);
            return reply instanceof AwardQueryListResponse ? withSports((AwardQueryListResponse) reply) : reply;
        });
        server.on(TransType.MatchLossRatio_HUASHU, request -> list((MatchLossRatioMessage) request, false));
        server.on(TransType.HotMatchLossRatio_HUASHU, request -> list((MatchLossRatioMessage) request, true));
        server.on(TransType.JCLottery_HUASHU, request -> buy((JCBuyRequest) request));
    }
}

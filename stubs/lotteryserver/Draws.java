/*
 * Stand-in for the lottery server's draw service (part of LotteryServer): the games, their past draws
 * and the issue now on sale, read from the data file data.json beside this class. The current issue
 * follows the last draw: its number counts on and it closes at the next whole period from now.
 * It answers the latest draw of each game asked for, a game's past draws page by page (newest first),
 * the trend chart of a game (each draw's misses, worked out from the draws it holds) and the football
 * and basketball results of a day (the "matchResults" of the data file). A draw can be recorded
 * while it runs (draw(): the issue on sale is drawn); the draws are read and changed under this
 * object's lock.
 */
package lotteryserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.GameMessage;
import com.ixnobex.kunleencaipiao.model.message.GameQueryMessage;
import com.ixnobex.kunleencaipiao.model.message.JCPrizeBulletinMessage;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.TrendChartMessage;
import com.ixnobex.kunleencaipiao.model.vo.MatchResultVo;
import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Draws {

    /** One game of the data file. */
    static class Game {
        String slogan;
        int periodMinutes;
        double bonusPool;
        boolean onSale;
        /** Newest first. */
        final List<AwardMessage> draws = new ArrayList<AwardMessage>();
    }

    private final LotteryServer server;
    private final Map<GameType, Game> games = new EnumMap<GameType, Game>(GameType.class);
    private final String welcomeImage;
    /** Finished matches, in the order of the data file. */
    private final List<MatchResultVo> football = new ArrayList<MatchResultVo>();
    private final List<MatchResultVo> basketball = new ArrayList<MatchResultVo>();

    Draws(LotteryServer server, JsonObject data) {
        this.server = server;
        welcomeImage = data.get("welcomeImage").getAsString();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        for (JsonElement element : data.getAsJsonArray("games")) {
            JsonObject json = element.getAsJsonObject();
            GameType type = GameType.valueOf(json.get("gameType").getAsString());
            Game game = new Game();
            game.slogan = json.get("slogan").getAsString();
            game.periodMinutes = json.get("periodMinutes").getAsInt();
            game.bonusPool = json.get("bonusPool").getAsDouble();
            game.onSale = !json.has("onSale") || json.get("onSale").getAsBoolean();
            JsonArray draws = json.getAsJsonArray("draws");
            for (JsonElement d : draws) {
                JsonObject draw = d.getAsJsonObject();
                AwardMessage award = new AwardMessage();
                award.setGameType(type);
                award.setIssueName(draw.get("issueName").getAsString());
                award.setAwardCode(draw.get("awardCode").getAsString());
                try {
                    award.setAwardTime(format.parse(draw.get("awardTime").getAsString()));
                } catch (ParseException e) {
                    throw new IllegalStateException("lottery server: bad awardTime in data.json", e);
                }
                award.setTotalMoney(draw.get("totalMoney").getAsLong());
                game.draws.add(award);
            }
            // newest first, wherever a draw stands in the file
            game.draws.sort((a, b) -> new BigInteger(b.getIssueName()).compareTo(new BigInteger(a.getIssueName())));
            games.put(type, game);
        }
        if (data.has("matchResults")) {
            JsonObject results = data.getAsJsonObject("matchResults");
            for (JsonElement match : results.getAsJsonArray("football")) {
                football.add(server.gson.fromJson(match, MatchResultVo.class));
            }
            for (JsonElement match : results.getAsJsonArray("basketball")) {
                basketball.add(server.gson.fromJson(match, MatchResultVo.class));
            }
        }
    }

    void register() {
        server.on(TransType.AwardQueryAll_HUASHU, request -> {
            List<AwardMessage> list = new ArrayList<AwardMessage>();
            for (GameType type : ((GameQueryMessage) request).getGameType()) {
                if (games.containsKey(type)) {
                    list.add(latest(type));
                }
            }
            AwardQueryListResponse reply = new AwardQueryListResponse();
            reply.setAwardList(list.toArray(new AwardMessage[0]));
            reply.setSystemTime(new Date());
            return reply;
        });
        server.on(TransType.AwardQueryList_HUASHU, request -> page((AwardQueryListMessage) request));
        server.on(TransType.IssueQuery_HUASHU, request -> latest(((GameMessage) request).getGameType()));
        server.on(TransType.TRENDCHART_HUASHU, request -> {
            TrendChartMessage m = (TrendChartMessage) request;
            GameType type = m.getGameId() == null ? null : GameType.valueOf(m.getGameId());
            TrendChartMessage reply = new TrendChartMessage();
            reply.setGameId(m.getGameId());
            reply.setGameOmit(chart(type, m.getCount() == null ? 30 : m.getCount()));
            reply.setCount(reply.getGameOmit().length);
            reply.setIssueName(currentIssue(type));
            reply.setIssueEndTime(currentEnd(type));
            reply.setIssueEndDownTime(Math.max(reply.getIssueEndTime().getTime() - System.currentTimeMillis(), 0));
            return reply;
        });
        server.on(TransType.JCPrizeBulletin_HUASHU, request -> {
            JCPrizeBulletinMessage m = (JCPrizeBulletinMessage) request;
            List<MatchResultVo> matches;
            if (m.getGameType() != null && GameType.isCompetitiveFootBall(m.getGameType().getNumber())) {
                matches = football;
            } else if (m.getGameType() != null && GameType.isCompetitiveBasketBall(m.getGameType().getNumber())) {
                matches = basketball;
            } else {
                throw new LotteryServer.Refused("2004", "该彩种没有赛果公告");
            }
            String day = m.getQueryTime() != null ? new SimpleDateFormat("yyyy-MM-dd").format(m.getQueryTime())
                    : lastResultDay(matches);
            MatchResultVo[] ofDay = matches.stream().filter(r -> r.getMatchDate().equals(day)).toArray(MatchResultVo[]::new);
            Map<String, MatchResultVo[]> map = new LinkedHashMap<String, MatchResultVo[]>();
            if (ofDay.length > 0) {
                map.put(day + "#" + week(day), ofDay);
            }
            JCPrizeBulletinMessage reply = new JCPrizeBulletinMessage();
            reply.setGameType(m.getGameType());
            reply.setQueryTime(m.getQueryTime());
            reply.setMatchResultMap(map);
            return reply;
        });
        server.on(TransType.INDEXIMAGES_HUASHU, request -> {
            LoginMessage reply = new LoginMessage();
            reply.setIndexImageUrl("http://" + server.address() + welcomeImage);
            return reply;
        });
    }

    private Game game(GameType type) throws LotteryServer.Refused {
        Game game = type == null ? null : games.get(type);
        if (game == null) {
            throw new LotteryServer.Refused("2001", "该彩种暂未开售");
        }
        return game;
    }

    /**
     * Records the draw of a game's issue now on sale, drawn now with this code: it becomes the last
     * draw, and the issue after it goes on sale.
     */
    public synchronized AwardMessage draw(GameType type, String awardCode) throws LotteryServer.Refused {
        AwardMessage award = new AwardMessage();
        award.setGameType(type);
        award.setIssueName(currentIssue(type));
        award.setAwardCode(awardCode);
        award.setAwardTime(new Date());
        award.setTotalMoney(0L);
        game(type).draws.add(0, award);
        return award;
    }

    /** The last draw of a game with the issue now on sale. */
    public synchronized AwardMessage latest(GameType type) throws LotteryServer.Refused {
        Game game = game(type);
        AwardMessage last = game.draws.get(0);
        AwardMessage award = new AwardMessage();
        award.setGameType(type);
        award.setIssueName(last.getIssueName());
        award.setAwardCode(last.getAwardCode());
        award.setAwardTime(last.getAwardTime());
        award.setTotalMoney(last.getTotalMoney());
        award.setLastAwardCode(last.getAwardCode());
        award.setBonusPool(game.bonusPool);
        award.setGameSlogan(game.slogan);
        award.setIsMarket(game.onSale);
        award.setBallView(true);
        award.setSystemTime(new Date());
        award.setNewsIssueName(currentIssue(type));
        award.setNewsIssueEndTime(currentEnd(type));
        award.setEndTime(award.getNewsIssueEndTime());
        return award;
    }

    /** One page of a game's past draws, newest first; pages count from 1. */
    private synchronized AwardQueryListResponse page(AwardQueryListMessage m) throws LotteryServer.Refused {
        Game game = game(m.getGameType());
        int count = m.getCount() == null ? 20 : m.getCount();
        int from = (m.getPageIndex() == null ? 0 : Math.max(m.getPageIndex() - 1, 0)) * count;
        List<AwardMessage> page = game.draws.subList(Math.min(from, game.draws.size()),
                Math.min(from + count, game.draws.size()));
        AwardQueryListResponse reply = new AwardQueryListResponse();
        reply.setAwardList(page.toArray(new AwardMessage[0]));
        reply.setPageIndex(m.getPageIndex());
        reply.setCount(page.size());
        reply.setTotalCount((long) game.draws.size());
        reply.setSystemTime(new Date());
        reply.setNewsIssueName(currentIssue(m.getGameType()));
        reply.setNewsIssueEndTime(currentEnd(m.getGameType()));
        return reply;
    }

    /** The issue now on sale of a game. */
    synchronized String currentIssue(GameType type) throws LotteryServer.Refused {
        return new BigInteger(game(type).draws.get(0).getIssueName()).add(BigInteger.ONE).toString();
    }

    /** When the issue now on sale closes: the next whole period from now. */
    synchronized Date currentEnd(GameType type) throws LotteryServer.Refused {
        long period = game(type).periodMinutes * 60000L;
        return new Date((System.currentTimeMillis() / period + 1) * period);
    }

    /**
     * The trend chart of the last count draws, oldest first: for each draw one row per part of the
     * numbers, "issue,part,miss of the first number,miss of the next,...", a miss being how many draws
     * have passed since the number last came up in that part (0: it came up in this draw), counted
     * from the first draw held. Parts: SSQ and DLT 1 the red (front) balls, 2 the blue (back) ones;
     * PICK3 and PICK5 the digit positions 1, 2, ... (digits 0-9); 11 of 5 1 all five numbers, 2 the
     * first two, 3 the first three (numbers 1-11).
     */
    private synchronized String[] chart(GameType type, int count) throws LotteryServer.Refused {
        Game game = game(type);
        int[] sizes;
        switch (type) {
            case SSQ:
                sizes = new int[] {33, 16};
                break;
            case SPORT_C355C122:
                sizes = new int[] {35, 12};
                break;
            case SPORT_PICK3:
                sizes = new int[] {10, 10, 10};
                break;
            case SPORT_PICK5:
                sizes = new int[] {10, 10, 10, 10, 10};
                break;
            case HBD11:
            case GDD11:
                sizes = new int[] {11, 11, 11};
                break;
            default:
                throw new LotteryServer.Refused("2003", "该彩种暂无走势图");
        }
        boolean digits = type == GameType.SPORT_PICK3 || type == GameType.SPORT_PICK5;
        int[][] miss = new int[sizes.length][];
        for (int p = 0; p < sizes.length; p++) {
            miss[p] = new int[sizes[p]];
        }
        List<String> rows = new ArrayList<String>();
        for (int d = game.draws.size() - 1; d >= 0; d--) {
            AwardMessage draw = game.draws.get(d);
            String[] halves = draw.getAwardCode().split("#");
            String[] numbers = halves[0].split(",");
            for (int p = 0; p < sizes.length; p++) {
                List<String> drawn;
                if (sizes.length == 2) {
                    drawn = Arrays.asList(halves[p].split(","));
                } else if (digits) {
                    drawn = Arrays.asList(numbers[p]);
                } else {
                    drawn = Arrays.asList(numbers).subList(0, p == 0 ? numbers.length : p + 1);
                }
                StringBuilder row = new StringBuilder(draw.getIssueName()).append(',').append(p + 1);
                for (int v = 0; v < sizes[p]; v++) {
                    int number = digits ? v : v + 1;
                    boolean came = drawn.contains(String.valueOf(number)) || drawn.contains(String.format("%02d", number));
                    miss[p][v] = came ? 0 : miss[p][v] + 1;
                    row.append(',').append(miss[p][v]);
                }
                if (d < count) {
                    rows.add(row.toString());
                }
            }
        }
        return rows.toArray(new String[0]);
    }

    /** The last day with results, not after today. */
    private static String lastResultDay(List<MatchResultVo> matches) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String last = "";
        for (MatchResultVo match : matches) {
            if (match.getMatchDate().compareTo(today) <= 0 && match.getMatchDate().compareTo(last) > 0) {
                last = match.getMatchDate();
            }
        }
        return last;
    }

    /** 一 to 日 for a day written yyyy-MM-dd. */
    private static String week(String day) throws LotteryServer.Refused {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (ParseException e) {
            throw new LotteryServer.Refused("2005", "日期格式不对");
        }
        return "日一二三四五六".substring(calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.DAY_OF_WEEK));
    }
}

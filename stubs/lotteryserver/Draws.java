/*
 * Stand-in for the lottery server's draw service (part of LotteryServer): the games, their past draws
 * and the issue now on sale, read from the data file data.json beside this class. The current issue
 * follows the last draw: its number counts on and it closes at the next whole period from now.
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
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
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
            games.put(type, game);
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
        server.on(TransType.AwardQueryList_HUASHU, request -> {
            AwardQueryListMessage m = (AwardQueryListMessage) request;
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
        });
        server.on(TransType.IssueQuery_HUASHU, request -> latest(((GameMessage) request).getGameType()));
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

    /** The last draw of a game with the issue now on sale. */
    AwardMessage latest(GameType type) throws LotteryServer.Refused {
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

    /** The issue now on sale of a game. */
    String currentIssue(GameType type) throws LotteryServer.Refused {
        return new BigInteger(game(type).draws.get(0).getIssueName()).add(BigInteger.ONE).toString();
    }

    /** When the issue now on sale closes: the next whole period from now. */
    Date currentEnd(GameType type) throws LotteryServer.Refused {
        long period = game(type).periodMinutes * 60000L;
        return new Date((System.currentTimeMillis() / period + 1) * period);
    }
}

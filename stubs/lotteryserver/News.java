/*
 * Stand-in for the lottery server's article service (part of LotteryServer): the articles of each group
 * (group "1" is the home page's banners), read from data.json; image and page addresses are on this
 * server, which serves each article's page (its title and image) as plain HTML.
 */
package lotteryserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnobex.kunleencaipiao.model.message.ArticleListMessage;
import com.ixnobex.kunleencaipiao.model.vo.Article;
import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class News {

    private final LotteryServer server;
    private final Map<String, List<JsonObject>> groups = new LinkedHashMap<String, List<JsonObject>>();

    News(LotteryServer server, JsonObject data) {
        this.server = server;
        for (Map.Entry<String, JsonElement> group : data.getAsJsonObject("articles").entrySet()) {
            List<JsonObject> articles = new ArrayList<JsonObject>();
            for (JsonElement article : group.getValue().getAsJsonArray()) {
                articles.add(article.getAsJsonObject());
            }
            groups.put(group.getKey(), articles);
        }
    }

    void register() {
        server.on(TransType.ArticleQuery_HUASHU, request -> {
            ArticleListMessage m = (ArticleListMessage) request;
            List<JsonObject> all = groups.containsKey(m.getGroupId()) ? groups.get(m.getGroupId())
                    : new ArrayList<JsonObject>();
            int count = m.getCount() == null ? all.size() : m.getCount();
            int from = Math.min((m.getPageIndex() == null ? 0 : Math.max(m.getPageIndex() - 1, 0)) * count, all.size());
            List<Article> page = new ArrayList<Article>();
            for (JsonObject json : all.subList(from, Math.min(from + count, all.size()))) {
                page.add(article(json));
            }
            ArticleListMessage reply = new ArticleListMessage();
            reply.setGroupId(m.getGroupId());
            reply.setArticlelist(page.toArray(new Article[0]));
            return reply;
        });
    }

    /** The page of an article, by its id: its title and image; null when no group holds it. */
    String page(String articleId) {
        for (List<JsonObject> articles : groups.values()) {
            for (JsonObject json : articles) {
                if (json.get("articleId").getAsString().equals(articleId)) {
                    String title = json.get("title").getAsString();
                    return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                            + title + "</h1><img src=\"" + json.get("imagesUrl").getAsString() + "\"></body></html>";
                }
            }
        }
        return null;
    }

    private Article article(JsonObject json) {
        Article article = new Article();
        article.setArticleId(json.get("articleId").getAsString());
        article.setImagesUrl("http://" + server.address() + json.get("imagesUrl").getAsString());
        article.setUrl("http://" + server.address() + json.get("url").getAsString());
        return article;
    }
}

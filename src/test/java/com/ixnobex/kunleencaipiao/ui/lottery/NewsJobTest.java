package com.ixnobex.kunleencaipiao.ui.lottery;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Gallery;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.ReqNewsDetail;
import com.ixnobex.kunleencaipiao.model.ReqNewsList;
import com.ixnobex.kunleencaipiao.model.TRequest;
import com.ixnobex.kunleencaipiao.model.TResponse_NewsDetail;
import com.ixnobex.kunleencaipiao.model.TResponse_NewsList;
import com.ixnobex.kunleencaipiao.model.vo.Article;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;

import java.util.HashMap;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 资讯：服务器的文章列表（首页幻灯片、资讯接口 48），点开一篇得到它的详情 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeSlidesListTheServerArticlesAndOpenTheDetailOfTheOneTapped() {
        WelcomActivity.articleList = null;
        LotteryActivity home = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        idle(3000);

        Gallery slides = (Gallery) home.findViewById(R.id.lottery_ads_gallery);
        slides.performItemClick(null, 1, 1);

        Intent detail = ServerTestSupport.nextStartedActivity();
        assertEquals(ShowHtmlActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://" + server.address() + "/newsDetails/102.htm", detail.getStringExtra("localUri"));
    }

    private static HashMap<String, Object> request(Object param) {
        TRequest<Object> request = new TRequest<Object>();
        request.setParam(param);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("request", request);
        return params;
    }

    @Test
    public void newsListThenTheDetailOfAnArticleInIt() {
        TResponse_NewsList list = (TResponse_NewsList) send(new UserManager(), UserManager.NEWS_LISTS,
                request(new ReqNewsList()));
        Article first = list.getList()[0];
        assertEquals("101", first.getArticleId());
        assertEquals("102", list.getList()[1].getArticleId());

        ReqNewsDetail which = new ReqNewsDetail();
        which.setTitleId(Integer.parseInt(first.getArticleId()));
        TResponse_NewsDetail detail = (TResponse_NewsDetail) send(new UserManager(), UserManager.NEWS_DETAIL,
                request(which));
        assertEquals(first.getUrl(), detail.getDetail().getUrl());

        which.setTitleId(999);
        assertNull(((TResponse_NewsDetail) send(new UserManager(), UserManager.NEWS_DETAIL, request(which))).getDetail());
    }
}

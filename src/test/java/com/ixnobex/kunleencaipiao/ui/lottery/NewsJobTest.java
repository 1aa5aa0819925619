/*
 * Checks that articles served by a LotteryServer started for each test reach two entry points:
 * LotteryActivity's slide gallery and the buy page banner. After each tap the next started intent
 * is read, and its "localUri" extra is compared with a page address on the server. The second test
 * also fetches that page over HTTP and checks its heading.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 资讯：首页幻灯片列出服务器的文章，点开一篇打开服务器上它的页面 */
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
        // Cleared so the home page cannot show articles a welcome screen left in this static list.
        WelcomActivity.articleList = null;
        LotteryActivity home = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        idle(3000);

        Gallery slides = (Gallery) home.findViewById(R.id.lottery_ads_gallery);
        // Tapping position 1 must open the detail page of article 102.
        slides.performItemClick(null, 1, 1);

        Intent detail = ServerTestSupport.nextStartedActivity();
        assertEquals(ShowHtmlActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://" + server.address() + "/newsDetails/102.htm", detail.getStringExtra("localUri"));
    }

    @Test
    public void theBuyPageBannerOpensTheServersArticlePage() throws Exception {
        MainTabActivity main = ServerTestSupport.buyPage();
        // Clicking the banner's image must start NewsActivity with the article's address.
        ServerTestSupport.find(main.findViewById(R.id.lvp_pager_new), ImageView.class).performClick();

        Intent article = ServerTestSupport.nextStartedActivity();
        assertEquals(NewsActivity.class.getName(), article.getComponent().getClassName());
        String address = article.getStringExtra("localUri");
        assertEquals("http://" + server.address() + "/news/101.htm", address);
        // Fetches the same address from the server to show that it serves the page with the
        // expected heading.
        String html = ServerTestSupport.get(address);
        assertTrue(html, html.contains("<h1>双色球奖池8.2亿</h1>"));
    }
}

package com.ixnobex.kunleencaipiao.ui.lottery;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Gallery;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 资讯：首页幻灯片列出服务器的文章，点开一篇打开它的页面 */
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
}

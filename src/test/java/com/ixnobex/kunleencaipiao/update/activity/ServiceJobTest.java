/*
 * Checks the four entries of the service tab. Each tap must start its own activity with a
 * titleName extra, and the WebView of the started activity must load the expected address; one of
 * those addresses is a file shipped in the app's assets. The helper open() chains the tap, the
 * intent checks, the start and the URL read, so each entry is a single assertion.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.CommunityActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.HelpActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.LiveActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.NewsActivity;
import com.ixnobex.kunleencaipiao.update.activity.home.ServiceFragment;

import java.io.InputStream;

import lotteryserver.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 客服页：资讯、帮助、比分直播、彩民社区四个入口各打开自己的页面，显示给出的网址或应用自带的网页 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobTest {

    /** Taps an entry of the service page and opens the page it starts; the address that page loads. */
    private static String open(ServiceFragment service, int entry, Class<? extends Activity> page, String title)
            throws Exception {
        // The intent is checked before the activity is started, and the address is read from that
        // activity's show_html_webview.
        service.getView().findViewById(entry).performClick();
        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("titleName"));
        Activity shown = ServerTestSupport.start(next);
        return shadowOf((WebView) shown.findViewById(R.id.show_html_webview)).getLastLoadedUrl();
    }

    @Test
    public void eachEntryOpensItsPage() throws Exception {
        // Only this test uses a server, so it is started and stopped inside the test rather than
        // in setUp and tearDown.
        LotteryServer server = ServerTestSupport.startServer();
        MainTabActivity host = ServerTestSupport.buyPage();
        ServiceFragment service = ServerTestSupport.page(host, R.id.id_home_radioButton4, ServiceFragment.class);

        assertEquals("http://m.lottery.example/news", open(service, R.id.layout_news, NewsActivity.class, "彩票资讯"));
        // Help loads from android_asset, so the file it names must exist among the app's assets,
        // which the block below opens.
        assertEquals("file:///android_asset/help.html", open(service, R.id.layout_match, HelpActivity.class, "帮助中心"));
        assertEquals("http://scores.example/live", open(service, R.id.layout_live, LiveActivity.class, "比分直播"));
        assertEquals("http://m.lottery.example/community",
                open(service, R.id.layout_commuity, CommunityActivity.class, "彩民社区"));
        // the help page is shipped with the app
        try (InputStream help = host.getAssets().open("help.html")) {
            // try-with-resources closes the stream after the check.
            assertNotNull(help);
        }
        server.stop();
    }
}

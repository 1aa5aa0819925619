/*
 * Checks how the live-score page's WebView handles loads by opening it from the main screen and
 * calling its WebViewClient and WebChromeClient by hand through Robolectric's shadow. The error
 * page is a view placed before the WebView in the same parent. A load error, or a title containing
 * 404, hides the WebView and shows that view. A tap on the error page reloads the live address
 * when the network is up; with no active network it only shows a toast and leaves the error page
 * up.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** 比分直播页：页面加载完成显示、加载失败显示错误页、点击错误页重新加载 */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreJobTest {

    /**
     * The address the page must load first and must return to after an error.
     */
    private static final String LIVE = "http://football.example/live";
    /** A page the person reached from the live page by a link, as the WebView loads it. */
    private static final String LINKED = "http://football.example/match/2024060101";

    private LotteryServer server;
    private Activity main;
    private WebView web;
    private ShadowWebView shadow;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        main = ServerTestSupport.launchToMain();
        idle(2000);
        // The sixth home tab opens the live page, whose first load must be LIVE.
        main.findViewById(R.id.id_home_radioButton6).performClick();
        idle(500);
        web = (WebView) main.findViewById(R.id.webView);
        shadow = shadowOf(web);
        assertEquals(LIVE, shadow.getLastLoadedUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ViewGroup page() {
        return (ViewGroup) web.getParent();
    }

    /** The error page, as onError puts it first in the WebView's parent. */
    private View errorPage() {
        // Relies on the error page sitting at index 0 of the WebView's parent, and asserts that it
        // is not the WebView itself.
        View first = page().getChildAt(0);
        assertTrue(first != web);
        return first;
    }

    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void aFailedLiveLoadShowsTheErrorPageAndATapAsksForTheLivePageAgain() {
        View loading = main.findViewById(R.id.loading_layout);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Progress 100 is the finished-load signal that hides the loading layout.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        web.loadUrl(LINKED);
        // The failing URL is a linked page, not LIVE.
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", LINKED);
        assertEquals(View.GONE, web.getVisibility());
        View error = errorPage();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("网络加载失败", ((TextView) ((ViewGroup) error).getChildAt(0)).getText().toString());

        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        // The tap reloads LIVE, not the linked page that failed.
        assertEquals(LIVE, shadow.getLastLoadedUrl());

        // 标题含 404 也算失败：再次显示同一个错误页
        int children = page().getChildCount();
        shadow.getWebChromeClient().onReceivedTitle(web, "404 Not Found");
        assertEquals(View.GONE, web.getVisibility());
        assertSame(error, errorPage());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(children, page().getChildCount());
    }

    @Test
    public void withoutANetworkTheErrorPageStaysAndATapOnlyTellsSo() {
        offline();
        web.loadUrl(LINKED);
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", LINKED);
        // Progress reaching 100 after an error hides the loading layout but does not bring the
        // WebView back.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, main.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        View error = errorPage();
        error.performClick();
        assertEquals("网络不可用，请检查网络状态后再试！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, error.getVisibility());
        // No load is made while offline: the last loaded URL is still the linked one.
        assertEquals(LINKED, shadow.getLastLoadedUrl());
    }
}

/*
 * Drives the app's launch path end to end against a LotteryServer that setUp starts for each test
 * and tearDown stops. savedLogin puts an account on the server and stores its credentials in
 * preferences; the test then launches the app and follows each started intent itself:
 * WelcomActivity, then InitTvParamsActivity, then MainTabActivity. On the main screen it checks
 * the buy page, the update dialog, and three more tabs reached through their radio buttons. idle
 * calls before each check give the app's requests to the server time to be answered.
 */
package com.ixnobex.kunleencaipiao.ui;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.find;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.ui.login.InitTvParamsActivity;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;
import com.ixnobex.kunleencaipiao.util.DecodeUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 启动：欢迎页自动登录、查询开关和期号，进入主页的四个页面 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * A new server is assigned in every setUp, so accounts and settings from one test do not carry
     * into the next.
     */
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An account on the server whose login the app saved, as LoginActivity saves it. */
    private void savedLogin(String mobile, String password) {
        // Registration must answer code "0000"; on failure the server's message becomes the
        // assertion text.
        LoginMessage registered = ServerTestSupport.registerAccount(server, mobile, password);
        assertEquals(registered.getMessage(), "0000", registered.getCode());
        // The name is stored as given, while the password is stored only through
        // DecodeUtil.encrypt keyed with the mobile number.
        SystemUtil.savePreference("LoginName", mobile);
        SystemUtil.savePreference("LoginPassword", DecodeUtil.encrypt(mobile, password));
    }

    @Test
    public void launcherLogsInBySavedLoginAndOpensTheFourPages() throws Exception {
        savedLogin("13800138000", "abc12345");
        // With no passport set, the user name checked after idle can only come from the automatic
        // login.
        IxnobexApp.setPassport(null);
        // A release version the main screen compares against, so its version check shows the
        // update dialog asserted below.
        server.releaseVersion = "2.0";

        Activity welcome = ServerTestSupport.launch();
        assertTrue(welcome instanceof WelcomActivity);
        // Four seconds let the welcome screen log in, fetch its award list and start its next
        // screen.
        idle(4000);

        assertEquals("13800138000", IxnobexApp.getPassport().getUserName());
        assertNotNull(WelcomActivity.awardList);
        // Started intents are taken one at a time and launched by the test through
        // ServerTestSupport.start, so the order InitTvParamsActivity then MainTabActivity is
        // checked step by step.
        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(InitTvParamsActivity.class.getName(), next.getComponent().getClassName());
        ServerTestSupport.start(next);
        next = ServerTestSupport.nextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        Activity main = ServerTestSupport.start(next);
        idle(3000);
        // 购彩：各彩种来自服务器的期号数据
        assertTrue(texts(main.getWindow().getDecorView()).contains("双色球|2元可中1000万"));
        // 彩种在标题栏之下，在窗口之内
        View games = main.findViewById(R.id.buy_lottery_new_number_lottery_gv);
        // getLocationInWindow fills at with x then y. A positive height together with a top y
        // inside the decor view's height means the game grid is laid out within the window. The
        // failure message shows y and height.
        int[] at = new int[2];
        games.getLocationInWindow(at);
        assertTrue(at[1] + " " + games.getHeight(), games.getHeight() > 0 && at[1] < main.getWindow().getDecorView().getHeight());
        // 版本检查：服务器版本不同，提示更新
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());

        // radioButton6 switches the pager to the live page, whose WebView must have loaded the
        // fixed live URL.
        main.findViewById(R.id.id_home_radioButton6).performClick();
        idle(1000);
        // find searches under the pager for a view of the given class.
        WebView live = find(main.findViewById(R.id.view_pager), WebView.class);
        assertEquals("http://football.example/live", shadowOf(live).getLastLoadedUrl());

        main.findViewById(R.id.id_home_radioButton3).performClick();
        idle(2000);
        RecyclerView awards = find(main.findViewById(R.id.view_pager), RecyclerView.class);
        // Only a minimum of seven rows is required, not an exact count.
        assertTrue(awards.getAdapter().getItemCount() >= 7);

        main.findViewById(R.id.id_home_radioButton5).performClick();
        idle(2000);
        // The personal tab must show the mobile number of the automatic login.
        assertTrue(texts(main.getWindow().getDecorView()).contains("13800138000"));
    }
}

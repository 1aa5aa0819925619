/*
 * Drives the older settings screen through three entries: share, survey and log-out. Share opens a
 * list of five platforms, and with no share service available it ends in a toast with nothing
 * shared. The survey entry sends a guest to login and sends a logged-in user to a web page whose
 * URL carries the Base64 of the user's bet card number. Log-out asks for confirmation, then clears
 * the app's passport and closes the screen.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.util.Base64;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 设置（旧版）：分享选平台（分享服务不可用，什么也没分享出去）、问卷调查需登录、确认退出登录 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        // Only the survey and log-out tests use the server, through account registration, but each
        // test gets a fresh server that tearDown stops.
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void shareOffersThePlatformsAndSharesNothingWhenTheServiceIsAway() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.settings_layout_shared).performClick();
        // The share board is read as the latest alert dialog, so it must be the last dialog shown.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, board.getListView().getAdapter().getCount());
        assertEquals("微信", board.getListView().getAdapter().getItem(0).toString());
        // Choosing the first platform goes to the share service, and the toast reports that the
        // service could not be reached.
        shadowOf(board).clickOnItem(0);
        idle(200);

        assertEquals("分享服务不可用，未分享", ServerTestSupport.toastText());
    }

    @Test
    public void surveyOpensTheVoteOfTheUsersCardAndAsksAGuestToLogIn() throws Exception {
        // Cleared explicitly so that the first survey tap is handled as a guest's, which opens
        // login.
        IxnobexApp.setPassport(null);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_layout_survey).performClick();
        assertEquals(LoginActivity.class.getName(),
                ServerTestSupport.nextStartedActivity().getComponent().getClassName());

        // Registering and setting the passport on the already open screen shows that the entry
        // checks login state when tapped, not when the screen was created.
        Passport passport = ServerTestSupport.registerAccount(server, "13800138000", "abc12345").getPassport();
        IxnobexApp.setPassport(passport);
        settings.findViewById(R.id.settings_layout_survey).performClick();
        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), next.getComponent().getClassName());
        SurveyActivity survey = (SurveyActivity) ServerTestSupport.start(next);
        WebView page = (WebView) survey.findViewById(R.id.show_html_webview);
        // The expected userId is Base64 of the bet card number's bytes, built the same way the
        // screen must build it.
        assertEquals("http://m.survey.example/vote.htm?userId=" + Base64.encode(passport.getBetCardNo().getBytes()),
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void confirmedLogOutForgetsTheLogin() {
        IxnobexApp.setPassport(ServerTestSupport.registerAccount(server, "13800138000", "abc12345").getPassport());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.settings_layout_logout).performClick();
        // Log-out happens only through the positive button of the confirmation dialog; the 200 ms
        // idle lets the screen finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);

        assertNull(IxnobexApp.getPassport());
        assertTrue(settings.isFinishing());
    }
}

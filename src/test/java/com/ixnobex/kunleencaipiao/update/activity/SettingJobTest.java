/*
 * Tests the settings screen's single log-out row in both login states, with a lottery server
 * started for each test. Logged in, the row reads as log out and asks for confirmation. Its
 * positive button clears the passport and both saved login preferences, starts login and finishes
 * settings. Logged out, the same row reads as log in and opens login with no dialog.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 设置页：已登录时确认退出登录会清掉登录状态和保存的账号密码，并打开登录页；未登录时直接去登录 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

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
    public void confirmedLogOutForgetsTheLoginAndOpensLogin() {
        // Registering on the server gives a real logged-in state, and the two saved preferences
        // are what log-out must clear.
        IxnobexApp.setPassport(ServerTestSupport.registerAccount(server, "13800138000", "abc12345").getPassport());
        SystemUtil.savePreference("LoginName", "13800138000");
        SystemUtil.savePreference("LoginPassword", "saved");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView logOut = (TextView) settings.findViewById(R.id.tv_log_out);
        assertEquals("退出登录", logOut.getText().toString());

        logOut.performClick();
        // The shadow's latest dialog is the confirmation, and its positive button confirms the
        // log-out.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The short idle lets the click's work run before the state is checked.
        idle(200);

        assertNull(IxnobexApp.getPassport());
        // Cleared preferences read back as empty strings.
        assertEquals("", SystemUtil.loadPreference("LoginName"));
        assertEquals("", SystemUtil.loadPreference("LoginPassword"));
        assertEquals(LoginActivity.class.getName(),
                ServerTestSupport.nextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withNoOneLoggedInTheRowOpensLogin() {
        IxnobexApp.setPassport(null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView logIn = (TextView) settings.findViewById(R.id.tv_log_out);
        assertEquals("登录", logIn.getText().toString());

        logIn.performClick();

        // In this state no dialog is shown; logging in needs no confirmation.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(LoginActivity.class.getName(),
                ServerTestSupport.nextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks logging in and out on each of the app's login screens against an in-process server
 * holding one registered account. setUp clears the app's static passport so every test starts
 * logged out. Outcomes are read from three places: the passport held by IxnobexApp, the saved
 * preferences LoginName and LoginPassword, and the message shown. That message is a toast on
 * LoginActivity and an alert dialog on the older ui.my screens. The saved password is encrypted by
 * DecodeUtil with the user name as key, and the tests decrypt it to compare.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.click;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.nextStartedActivity;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.open;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.toastText;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.ui.my.MyActivity;
import com.ixnobex.kunleencaipiao.ui.my.MyHomeActivity;
import com.ixnobex.kunleencaipiao.update.activity.home.my.MyFragment;
import com.ixnobex.kunleencaipiao.util.DecodeUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** 登录与退出：登录保存用户名和加密的密码，下次启动自动登录，密码错误提示服务器的信息，退出清除登录 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Started before each test with account 13800138000 and password abc12345, and stopped after.
     */
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        ServerTestSupport.registerAccount(server, "13800138000", "abc12345");
        // Cleared after registering so no passport left from an earlier test counts as a login.
        IxnobexApp.setPassport(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity launchToMainTab() throws Exception {
        // Drains every recorded start, calling until it gets null, so the next nextStartedActivity
        // returns only what this launch opens.
        while (nextStartedActivity() != null) {
            // 之前打开的页面
        }
        return ServerTestSupport.launchToMain();
    }

    private static String dialogMessage() {
        // Returns the message of the newest alert dialog, which is where the old login screens
        // report failures.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void logInFromTheStartStaysLoggedInOnTheNextStartAndLogsOut() throws Exception {
        Activity main = launchToMainTab();
        // Tapping the 我的 tab while logged out records a start of the login page, which is then
        // started by hand.
        click(main, R.id.id_home_radioButton5, 1000); // 未登录：转到登录页
        Activity login = ServerTestSupport.start(nextStartedActivity());
        type(login, R.id.edt_user_name, "13800138000");
        type(login, R.id.edt_pwd, "abc12345");
        click(login, R.id.tv_login, 2000);

        assertEquals("登录成功", toastText());
        // The token the app holds must equal the one the server keeps for the account.
        assertEquals(server.accounts.get("13800138000").passport.getToken(), IxnobexApp.getPassport().getToken());
        assertEquals("13800138000", SystemUtil.loadPreference("LoginName"));
        String saved = SystemUtil.loadPreference("LoginPassword");
        // The saved value must not hold the password in clear text, yet must decrypt back to it
        // with the user name as key.
        assertTrue(!saved.contains("abc12345") && "abc12345".equals(DecodeUtil.decrypt("13800138000", saved)));

        // 下次启动：欢迎页用保存的登录自动登录
        IxnobexApp.setPassport(null);
        // With the passport cleared, launching again must log in from the saved name and password
        // and receive the server's token.
        main = launchToMainTab();
        assertEquals(server.accounts.get("13800138000").passport.getToken(), IxnobexApp.getPassport().getToken());

        // 我的 -> 设置 -> 退出登录
        click(main, R.id.id_home_radioButton5, 2000);
        // Stays null if no MyFragment is present, which makes the click below fail.
        ViewGroup bar = null;
        for (Fragment page : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) {
                bar = (ViewGroup) page.getView().findViewById(R.id.cus_title_bar);
            }
        }
        // The third child of the title bar opens the settings screen.
        bar.getChildAt(2).performClick(); // 标题栏右边：设置
        Activity settings = ServerTestSupport.start(nextStartedActivity());
        assertTrue(settings instanceof SettingActivity);
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.tv_log_out)).getText().toString());
        click(settings, R.id.tv_log_out, 100);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定立即退出登录吗？", shadowOf(confirm).getMessage().toString());
        // Confirming the dialog is what logs out, so nothing is cleared before this click.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        // Logout clears the passport and both saved values, and opens LoginActivity.
        assertNull(IxnobexApp.getPassport());
        assertEquals("", SystemUtil.loadPreference("LoginName"));
        assertEquals("", SystemUtil.loadPreference("LoginPassword"));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // With nothing saved, a new launch stays logged out.
        launchToMainTab();
        assertNull(IxnobexApp.getPassport());
    }

    /**
     * abc1234 lacks the last character of the registered password. Every screen shows the server's
     * reason after 登录失败：.
     */
    @Test
    public void aWrongPasswordShowsTheServersMessageOnEveryLoginScreen() throws Exception {
        Activity login = open(LoginActivity.class);
        type(login, R.id.edt_user_name, "13800138000");
        type(login, R.id.edt_pwd, "abc1234");
        click(login, R.id.tv_login, 2000);
        assertEquals("登录失败：用户名或密码错误", toastText());

        Activity old = open(com.ixnobex.kunleencaipiao.ui.my.LoginActivity.class);
        type(old, R.id.login_username, "13800138000");
        type(old, R.id.login_password, "abc1234");
        click(old, R.id.login_btn, 2000);
        assertEquals("登录失败：用户名或密码错误", dialogMessage());

        // Both old my screens carry their own inline login form with the same view ids.
        for (Class<? extends Activity> inline : new Class[] {MyActivity.class, MyHomeActivity.class}) {
            Activity my = open(inline);
            type(my, R.id.my_login_username, "13800138000");
            type(my, R.id.my_login_password, "abc1234");
            click(my, R.id.my_login_btn, 2000);
            assertEquals("登录失败：用户名或密码错误", dialogMessage());
        }
        // Failed logins leave no passport and save no name.
        assertNull(IxnobexApp.getPassport());
        assertEquals("", SystemUtil.loadPreference("LoginName"));
    }

    @Test
    public void theLoginFormIsCheckedBeforeSending() throws Exception {
        Activity login = open(LoginActivity.class);
        click(login, R.id.tv_login, 300);
        assertEquals("请输入用户名", toastText());
        type(login, R.id.edt_user_name, "1380013800");
        click(login, R.id.tv_login, 300);
        assertEquals("请输入正确的手机号码", toastText());
        type(login, R.id.edt_user_name, "13800138000");
        click(login, R.id.tv_login, 300);
        assertEquals("请输入密码", toastText());
        assertNull(IxnobexApp.getPassport());
    }

    @Test
    public void theOldLoginScreenKeepsOnlyTheNameWhenNotToldToRemember() throws Exception {
        // A saved password is set beforehand so the test can see it cleared.
        SystemUtil.savePreference("LoginPassword", DecodeUtil.encrypt("13800138000", "abc12345"));
        Activity old = open(com.ixnobex.kunleencaipiao.ui.my.LoginActivity.class);
        type(old, R.id.login_username, "13800138000");
        type(old, R.id.login_password, "abc12345");
        ((CheckBox) old.findViewById(R.id.login_auto_chx)).setChecked(false);
        // With remember unchecked, the screen keeps the name, replaces the saved password with an
        // empty string, returns RESULT_OK to its caller and finishes.
        click(old, R.id.login_btn, 2000);

        assertEquals("13800138000", IxnobexApp.getPassport().getUserName());
        assertEquals("13800138000", SystemUtil.loadPreference("LoginName"));
        assertEquals("", SystemUtil.loadPreference("LoginPassword"));
        assertEquals(Activity.RESULT_OK, shadowOf(old).getResultCode());
        assertTrue(old.isFinishing());
    }

    /**
     * With remember checked, the encrypted password is saved and the logged-in layout, title
     * button and user name show. Confirming logout clears the passport and saved password and
     * brings back the logged-out layout.
     */
    @Test
    public void theInlineLoginOfTheOldMyScreensLogsInAndOut() throws Exception {
        for (Class<? extends Activity> inline : new Class[] {MyActivity.class, MyHomeActivity.class}) {
            Activity my = open(inline);
            type(my, R.id.my_login_username, "13800138000");
            type(my, R.id.my_login_password, "abc12345");
            ((CheckBox) my.findViewById(R.id.my_login_auto_chx)).setChecked(true);
            click(my, R.id.my_login_btn, 2000);
            assertEquals(server.accounts.get("13800138000").passport.getToken(), IxnobexApp.getPassport().getToken());
            assertEquals(View.VISIBLE, my.findViewById(R.id.my_layout_logined).getVisibility());
            assertEquals(View.VISIBLE, my.findViewById(R.id.title_ok).getVisibility());
            assertEquals("13800138000", ((TextView) my.findViewById(R.id.my_username_txt)).getText().toString());
            assertEquals("abc12345", DecodeUtil.decrypt("13800138000", SystemUtil.loadPreference("LoginPassword")));

            click(my, R.id.my_logout, 100);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(100);
            assertNull(IxnobexApp.getPassport());
            assertEquals("", SystemUtil.loadPreference("LoginPassword"));
            assertEquals(View.VISIBLE, my.findViewById(R.id.my_layout_not_login).getVisibility());
        }
    }

    @Test
    public void theOldMyScreensLetGoOfTheirSignReceiverWhenClosed() {
        for (Class<? extends Activity> inline : new Class[] {MyActivity.class, MyHomeActivity.class}) {
            Robolectric.buildActivity(inline).setup().destroy();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                    .getReceiversForIntent(new Intent("com.ixnobex.caipiao.action.NOTIFY_QUERY_SIGN")).isEmpty());
        }
    }
}

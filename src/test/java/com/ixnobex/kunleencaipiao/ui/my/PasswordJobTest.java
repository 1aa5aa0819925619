/*
 * Exercises the password screens against a local test server that is started fresh for each test,
 * with one account registered and no passport held by the app. The reset tests drive the
 * three-step forget flow: the mobile number, then the SMS code read back from the server's account
 * store, then the new password. The change tests fill in the modify screen. Each outcome is
 * checked by the toast shown and again by logging in, either through the login screen or directly
 * through the support helper, with click waits long enough for the server round trip.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.click;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.login;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.nextStartedActivity;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.open;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.toastText;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.update.activity.PersonalInfoActivity;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 密码：找回密码（账号、短信验证码、新密码）和修改密码，之后旧密码登录失败、新密码登录成功 */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps one case's accounts and SMS codes out of the next; tearDown
        // stops it.
        server = ServerTestSupport.startServer();
        ServerTestSupport.registerAccount(server, "13800138000", "abc12345");
        // Clearing the passport makes every test start as a guest, whatever a previous test left
        // in the app-wide holder.
        IxnobexApp.setPassport(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills the login form with the fixed test mobile and the given password, then taps login and
     * waits 2000 ms so the server answer and toast arrive before the caller asserts.
     */
    private static void logIn(Activity login, String password) {
        type(login, R.id.edt_user_name, "13800138000");
        type(login, R.id.edt_pwd, password);
        click(login, R.id.tv_login, 2000);
    }

    /**
     * Only VISIBLE counts as shown, so an INVISIBLE view and a GONE view both read as hidden; this
     * is how the forget screen's step layouts are told apart.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreenWithTheSmsCode() throws Exception {
        Activity main = ServerTestSupport.launchToMain();
        click(main, R.id.id_home_radioButton5, 1000); // 未登录：转到登录页
        // This login screen stays open and is reused at the end of the test to try both the old
        // and the new password.
        Activity login = ServerTestSupport.start(nextStartedActivity());
        click(login, R.id.tv_forget, 100);
        Activity forget = ServerTestSupport.start(nextStartedActivity());
        assertTrue(forget instanceof ForgetPassworddActivity);

        type(forget, R.id.forget_one_mobile, "13800138000");
        click(forget, R.id.forget_one_confirm_btn, 2000);
        // A successful step one swaps the layouts: step two must show and step one must be hidden,
        // so a half-switched screen fails.
        assertTrue(shown(forget, R.id.forget_two_layout) && !shown(forget, R.id.forget_one_layout));
        assertEquals("验证码已发送至手机：13800138000",
                ((TextView) forget.findViewById(R.id.forget_two_mobile_binding)).getText().toString());
        // The code comes from the server's own record for this mobile, so the test does not depend
        // on how codes are generated.
        type(forget, R.id.forget_two_verify, server.accounts.smsCode("13800138000"));
        click(forget, R.id.forget_two_confirm_btn, 2000);
        assertTrue(shown(forget, R.id.forget_three_layout) && !shown(forget, R.id.forget_two_layout));
        type(forget, R.id.forget_three_new_password, "new54321");
        click(forget, R.id.forget_three_confirm_btn, 2000);
        assertEquals("密码重置成功，请使用新密码登录", toastText());
        // A successful reset closes the forget screen, which leaves the earlier login screen in
        // front.
        assertTrue(forget.isFinishing());

        logIn(login, "abc12345");
        // The old password must now fail and leave the passport null; the new one then yields a
        // passport for the same user name.
        assertEquals("登录失败：用户名或密码错误", toastText());
        assertNull(IxnobexApp.getPassport());
        logIn(login, "new54321");
        assertEquals("13800138000", IxnobexApp.getPassport().getUserName());
    }

    @Test
    public void theResetStopsAtAnUnknownMobileOrAWrongCode() throws Exception {
        Activity forget = open(ForgetPassworddActivity.class);
        // Only ten digits, so the screen rejects it locally without a server call, which is why
        // 300 ms is enough.
        type(forget, R.id.forget_one_mobile, "1380013800");
        click(forget, R.id.forget_one_confirm_btn, 300);
        assertEquals("请输入正确的手机号码", toastText());
        type(forget, R.id.forget_one_mobile, "13900139000");
        // A well-formed but unregistered number reaches the server, which refuses it, and the
        // screen stays on step one.
        click(forget, R.id.forget_one_confirm_btn, 2000);
        assertEquals("操作失败：该手机号未注册", toastText());
        assertTrue(shown(forget, R.id.forget_one_layout));

        type(forget, R.id.forget_one_mobile, "13800138000");
        click(forget, R.id.forget_one_confirm_btn, 2000);
        // Confirming with the code field still empty is caught on the client.
        click(forget, R.id.forget_two_confirm_btn, 300);
        assertEquals("请输入验证码", toastText());
        String code = server.accounts.smsCode("13800138000");
        // Types a code that always differs from the real one: if the server issued 000000, 111111
        // is typed instead, so the wrong-code path is hit either way.
        type(forget, R.id.forget_two_verify, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.forget_two_confirm_btn, 2000);
        assertEquals("操作失败：验证码错误", toastText());
        assertTrue(shown(forget, R.id.forget_two_layout) && !shown(forget, R.id.forget_three_layout));

        type(forget, R.id.forget_two_verify, code);
        click(forget, R.id.forget_two_confirm_btn, 2000);
        // With the new password left empty, step three refuses on the client and the screen stays
        // open.
        click(forget, R.id.forget_three_confirm_btn, 300);
        assertEquals("输入不能为空", toastText());
        assertFalse(forget.isFinishing());
        // No reset completed, so the original password still gets the same result code that a
        // working login returns in the change test.
        assertEquals("0000", login("13800138000", "abc12345").getCode());
    }

    @Test
    public void passwordIsChangedFromThePersonalInfoScreen() throws Exception {
        // The change screen needs a logged-in user, so the passport from a direct server login is
        // set before the info screen opens.
        IxnobexApp.setPassport(login("13800138000", "abc12345").getPassport());
        Activity info = open(PersonalInfoActivity.class);
        click(info, R.id.layout_modify_pwd, 100);
        Activity modify = ServerTestSupport.start(nextStartedActivity());
        assertTrue(modify instanceof ModifyPasswordActivity);

        type(modify, R.id.modify_password_old, "abc12345");
        type(modify, R.id.modify_password_new, "new54321");
        type(modify, R.id.modify_password_new_again, "new54321");
        click(modify, R.id.modify_password_confirm, 2000);
        assertEquals("操作成功", toastText());
        // On success the change screen finishes; afterwards the server must refuse the old
        // password and accept the new one.
        assertTrue(modify.isFinishing());

        assertEquals("用户名或密码错误", login("13800138000", "abc12345").getMessage());
        assertEquals("0000", login("13800138000", "new54321").getCode());
    }

    @Test
    public void aPasswordChangeIsRefusedForAWrongOldPasswordOrBadNewOnes() throws Exception {
        IxnobexApp.setPassport(login("13800138000", "abc12345").getPassport());
        Activity modify = open(ModifyPasswordActivity.class);
        // A five-character old password is rejected locally for its length before the new fields
        // are looked at.
        type(modify, R.id.modify_password_old, "abc12");
        click(modify, R.id.modify_password_confirm, 300);
        assertEquals("密码长度为6-16位", toastText());
        type(modify, R.id.modify_password_old, "abc12345");
        // Seventeen characters, one more than the 16 named in the message.
        type(modify, R.id.modify_password_new, "new5432109876543x");
        click(modify, R.id.modify_password_confirm, 300);
        assertEquals("新密码长度为6-16位", toastText());
        type(modify, R.id.modify_password_new, "new54321");
        type(modify, R.id.modify_password_new_again, "new54322");
        click(modify, R.id.modify_password_confirm, 300);
        assertEquals("两次输入的新密码不一致", toastText());
        // A mismatch clears the repeat field, so it must be typed again before the next attempt.
        assertEquals("", ((TextView) modify.findViewById(R.id.modify_password_new_again)).getText().toString());

        // Every field now passes the local checks, so only the server can catch the wrong old
        // password; the screen stays open and the old password keeps working.
        type(modify, R.id.modify_password_old, "abc12346");
        type(modify, R.id.modify_password_new, "new54321");
        type(modify, R.id.modify_password_new_again, "new54321");
        click(modify, R.id.modify_password_confirm, 2000);
        assertEquals("操作失败：原密码错误", toastText());
        assertFalse(modify.isFinishing());
        assertEquals("0000", login("13800138000", "abc12345").getCode());
    }
}

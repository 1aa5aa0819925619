/*
 * Drives the registration screens against a lottery server started for each test, and every test
 * begins logged out. The new screen is reached from main or from login, asks the server for an SMS
 * code, and is then filled and sent through register() with the code read back from
 * server.accounts. Tests check toast text, the app's passport and saved login name, which screen
 * starts next and which screens finish. The old RegisterActivity is driven through registerOld()
 * with a real name and ID card, and its checks are tried one field at a time.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.click;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.nextStartedActivity;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.open;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.toastText;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.my.RegisterActivity;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryResultActivityNew;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 注册：短信验证码、表单校验、注册后即登录；旧注册页带实名信息注册 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Started in setUp and stopped in tearDown, so an account registered in one test never exists
     * in another.
     */
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // Clearing the passport means the My tab sends the user to login and no earlier login
        // leaks into a test.
        IxnobexApp.setPassport(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Fills the new register form and sends it: mobile, password twice, code. */
    private static void register(Activity regist, String mobile, String password, String again, String code) {
        type(regist, R.id.edt_user_name, mobile);
        type(regist, R.id.edt_pwd, password);
        type(regist, R.id.edt_pwd_sure, again);
        type(regist, R.id.edt_verify, code);
        // All four fields are retyped on each call, so one screen can be sent again with new
        // values. The 2000 ms wait covers the server round trip before the toast is read.
        click(regist, R.id.tv_regist, 2000);
    }

    @Test
    public void registerFromTheStartWithTheSmsCodeAndIsLoggedIn() throws Exception {
        Activity main = ServerTestSupport.launchToMain();
        click(main, R.id.id_home_radioButton5, 1000); // 未登录：转到登录页
        Activity login = ServerTestSupport.start(nextStartedActivity());
        // The login screen's register link is what starts RegistActivity, checked two lines on.
        click(login, R.id.tv_regist, 100);
        Activity regist = ServerTestSupport.start(nextStartedActivity());
        assertTrue(regist instanceof RegistActivity);

        type(regist, R.id.edt_user_name, "13800138000");
        // The code is later read from the server rather than typed as a literal, so the submitted
        // code is the one the server issued.
        click(regist, R.id.ct_verify, 2000);
        assertEquals("验证码已发送，请注意查收", toastText());
        assertFalse(regist.findViewById(R.id.ct_verify).isEnabled());
        register(regist, "13800138000", "abc12345", "abc12345", server.accounts.smsCode("13800138000"));

        assertEquals("注册成功", toastText());
        assertEquals("13800138000", IxnobexApp.getPassport().getUserName());
        // A token equal to the server's shows that registering also logged the app in, and the
        // login name is saved as a preference.
        assertEquals(server.accounts.get("13800138000").passport.getToken(), IxnobexApp.getPassport().getToken());
        assertEquals("13800138000", SystemUtil.loadPreference("LoginName"));
        // On success the main screen is started and the register screen finishes.
        assertEquals(MainTabActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(regist.isFinishing());
    }

    @Test
    public void registeringFromALoginScreenOverAnotherScreenClosesThatLoginScreen() throws Exception {
        Activity main = open(MainTabActivity.class);
        // With this extra the login screen counts as opened over another screen. A successful
        // register must then finish login but leave main running.
        Intent toLogin = new Intent(main, LoginActivity.class).putExtra(LotteryResultActivityNew.IS_LOTTERYRESULT_INTENT, "1");
        Activity login = ServerTestSupport.start(toLogin);
        click(login, R.id.tv_regist, 100);
        Activity regist = ServerTestSupport.start(nextStartedActivity());
        type(regist, R.id.edt_user_name, "13800138000");
        click(regist, R.id.ct_verify, 2000);
        register(regist, "13800138000", "abc12345", "abc12345", server.accounts.smsCode("13800138000"));

        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aTakenMobileIsRefusedWithTheServersMessage() throws Exception {
        // Pre-registering the mobile makes both the code request and the submit fail with the
        // server's messages.
        ServerTestSupport.registerAccount(server, "13900139000", "abc12345");
        Activity regist = open(RegistActivity.class);

        type(regist, R.id.edt_user_name, "13900139000");
        click(regist, R.id.ct_verify, 2000);
        assertEquals("该手机号已注册", toastText());
        // A refused code request leaves the send button enabled, unlike the successful case above
        // where it is disabled.
        assertTrue(regist.findViewById(R.id.ct_verify).isEnabled());

        // The refused submit also empties the mobile field and leaves the app logged out.
        register(regist, "13900139000", "abc12345", "abc12345", "123456");
        assertEquals("注册失败：该用户名已被注册", toastText());
        assertEquals("", ((TextView) regist.findViewById(R.id.edt_user_name)).getText().toString());
        assertNull(IxnobexApp.getPassport());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() throws Exception {
        Activity regist = open(RegistActivity.class);
        // Ten digits fail the local check, and the server holds no code for that number, so the
        // request was never sent.
        type(regist, R.id.edt_user_name, "2380013800");
        click(regist, R.id.ct_verify, 300);
        assertEquals("请输入正确的手机号码", toastText());
        assertNull(server.accounts.smsCode("2380013800"));

        // Eleven digits starting with 12 are refused too, so the check looks at more than the
        // length.
        register(regist, "12800138000", "abc12345", "abc12345", "123456");
        assertEquals("请输入正确的手机号码", toastText());
        // Five characters is below the 6 to 16 range.
        register(regist, "13800138000", "abc12", "abc12", "123456");
        assertEquals("密码长度为6-16位", toastText());
        // Eight Chinese characters count as 16, and the trailing letter makes 17, one over the
        // limit.
        register(regist, "13800138000", "密码密码密码密码a", "密码密码密码密码a", "123456"); // 汉字按两个字符计
        assertEquals("密码长度为6-16位", toastText());
        // abc123 is exactly six characters, so the password passes and the empty code is what gets
        // reported.
        register(regist, "13800138000", "abc123", "abc123", "");
        assertEquals("请输入验证码", toastText());
        // Passwords that differ in their last digit are refused, and after all these attempts the
        // server has no account for the mobile.
        register(regist, "13800138000", "abc12345", "abc12346", "123456");
        assertEquals("两次密码输入不一致", toastText());
        assertNull(server.accounts.get("13800138000"));
    }

    /** Fills the old register form (licence ticked) and sends it. */
    private static void registerOld(Activity screen, String mobile, String code, String realName, String idCard) {
        // The password is fixed at abc12345; only mobile, code, name and ID card vary between the
        // old-screen tests.
        type(screen, R.id.register_username_edt, mobile);
        type(screen, R.id.register_password, "abc12345");
        type(screen, R.id.register_valicode_edt, code);
        type(screen, R.id.realname_auth_realname, realName);
        type(screen, R.id.realname_auth_idcard, idCard);
        click(screen, R.id.register_confirm, 2000);
    }

    @Test
    public void theOldRegisterScreenRegistersWithRealNameAndIdCard() throws Exception {
        // The agreement box is ticked before sending; the next test shows that an unticked box
        // stops the form.
        Activity screen = open(RegisterActivity.class);
        ((CheckBox) screen.findViewById(R.id.register_agree_rules_chx)).setChecked(true);
        type(screen, R.id.register_username_edt, "13700137000");
        click(screen, R.id.register_send_valicode_btn, 2000);
        // The name and ID card must reach the server's passport, not just pass the local checks.
        registerOld(screen, "13700137000", server.accounts.smsCode("13700137000"), "张三丰", "11010519491231002X");

        // The old screen shows success in place through its success layout, and the app is logged
        // in as the new user.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.register_success_layout).getVisibility());
        assertEquals("注册成功，您的用户名是13700137000",
                ((TextView) screen.findViewById(R.id.register_success_info)).getText().toString());
        assertEquals("13700137000", IxnobexApp.getPassport().getUserName());
        assertEquals("张三丰", server.accounts.get("13700137000").passport.getRealName());
        assertEquals("11010519491231002X", server.accounts.get("13700137000").passport.getIdCode());
    }

    @Test
    public void theOldRegisterScreenChecksTheNameAndIdCard() throws Exception {
        Activity screen = open(RegisterActivity.class);
        // With the box unticked the agreement message is shown, even though name and ID card are
        // empty too.
        registerOld(screen, "13700137000", "123456", "", "");
        assertEquals("请先阅读并同意用户服务协议", toastText());
        ((CheckBox) screen.findViewById(R.id.register_agree_rules_chx)).setChecked(true);

        // From here each call leaves exactly one field wrong, so each toast names that field.
        registerOld(screen, "13700137000", "123456", "张三", "");
        assertEquals("请输入正确的身份证号码", toastText());
        registerOld(screen, "13700137000", "123456", "", "11010519491231002X");
        assertEquals("请输入2-10个汉字的真实姓名", toastText());
        registerOld(screen, "13700137000", "123456", "Zhang San", "11010519491231002X");
        assertEquals("真实姓名只能是汉字", toastText());
        registerOld(screen, "13700137000", "123456", "张三", "110105194912310021"); // 校验位不对
        assertEquals("请输入正确的身份证号码", toastText());
        // This ID card gets past the format check but is refused for age, and none of these
        // attempts creates an account.
        registerOld(screen, "13700137000", "123456", "张三", "110105201501010017");
        assertEquals("未满18周岁不能购买彩票", toastText());
        assertNull(server.accounts.get("13700137000"));
    }
}

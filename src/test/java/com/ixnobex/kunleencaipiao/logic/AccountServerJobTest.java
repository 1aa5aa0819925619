/*
 * Tests the account flow against a LotteryServer that is started before each test and stopped
 * after it. All account actions go through UserManager, using the ServerTestSupport send, params
 * and login helpers. The register helper asks for an SMS register code, reads back the code the
 * server issued, and submits it with the name and ID-card fields. The tests check success codes
 * for register, login and user-info queries. They also check the specific refusal codes for a
 * wrong password, a mobile that is already taken, a bad SMS code and a passport that a later login
 * has replaced.
 */
package com.ixnobex.kunleencaipiao.logic;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.login;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.params;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.QueryAccountMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 账户：经 UserManager 和 ClientService 注册、登录、查询用户信息 */
@RunWith(RobolectricTestRunner.class)
public class AccountServerJobTest {

    /**
     * One server per test; register reads its accounts to learn the SMS code it issued.
     */
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Pairs with startServer in setUp, so each test works against its own running server.
        server.stop();
    }

    /**
     * Requests the register SMS code first and asserts it was sent, because the register call must
     * carry the code the server issued for this mobile, which is then read from
     * server.accounts.smsCode. The register reply is returned unchecked so each caller can assert
     * on it.
     */
    private LoginMessage register(String mobile, String password) {
        TransMessage sms = (TransMessage) send(new UserManager(), UserManager.AC_SEND_SM_VERIFY_CODE,
                params(UserManager.PARAMS_MOBILE, mobile, UserManager.PARAMS_VERIFY_TYPE, LoginMessage.VerifyType.REGISTER));
        assertEquals(TransMessage.SuccessCode, sms.getCode());
        return (LoginMessage) send(new UserManager(), UserManager.AC_REGISTER, params(
                UserManager.PARAMS_USERNAME, mobile, UserManager.PARAMS_PASSWORD, password,
                UserManager.PARAMS_VERIFY_CODE, server.accounts.smsCode(mobile),
                UserManager.PARAMS_REALNAME, "张三", UserManager.PARAMS_ID_CARD, "11010519491231002X"));
    }

    @Test
    public void registerThenLogInAndReadUserInfo() {
        LoginMessage registered = register("13800138000", "abc12345");
        assertEquals(registered.getMessage(), TransMessage.SuccessCode, registered.getCode());

        LoginMessage login = login("13800138000", "abc12345");
        assertEquals(TransMessage.SuccessCode, login.getCode());
        assertEquals("13800138000", login.getPassport().getUserName());
        assertNotNull(login.getPassport().getBetCardNo());

        IxnobexApp.setPassport(login.getPassport());
        QueryAccountMessage info = (QueryAccountMessage) send(new UserManager(), UserManager.AC_QUERY_USER_INFO,
                params(UserManager.PARAMS_PASS_PORT, login.getPassport()));
        assertEquals(TransMessage.SuccessCode, info.getCode());
        assertEquals("张三", info.getPassport().getRealName());
    }

    @Test
    public void wrongPasswordTakenNameAndWrongSmsCodeAreRefused() {
        register("13900139000", "abc12345");

        LoginMessage wrong = login("13900139000", "nope");
        // A registered name with the wrong password gives code 1001 with this message.
        assertEquals("1001", wrong.getCode());
        assertEquals("用户名或密码错误", wrong.getMessage());

        // Asking for a register code for a mobile that is already registered is refused with 1002.
        TransMessage taken = (TransMessage) send(new UserManager(), UserManager.AC_SEND_SM_VERIFY_CODE,
                params(UserManager.PARAMS_MOBILE, "13900139000", UserManager.PARAMS_VERIFY_TYPE, LoginMessage.VerifyType.REGISTER));
        assertEquals("1002", taken.getCode());

        // A code is issued for this fresh mobile first, so the 1003 below comes from the
        // mismatched code rather than from no code having been sent.
        send(new UserManager(), UserManager.AC_SEND_SM_VERIFY_CODE, params(UserManager.PARAMS_MOBILE, "13700137000", UserManager.PARAMS_VERIFY_TYPE, LoginMessage.VerifyType.REGISTER));
        TransMessage badCode = (TransMessage) send(new UserManager(), UserManager.AC_REGISTER, params(
                UserManager.PARAMS_USERNAME, "13700137000", UserManager.PARAMS_PASSWORD, "abc12345",
                UserManager.PARAMS_VERIFY_CODE, "000000x"));
        assertEquals("1003", badCode.getCode());
    }

    @Test
    public void staleLoginIsRefusedWithTheSessionCode() {
        LoginMessage registered = register("13600136000", "abc12345");
        login("13600136000", "abc12345"); // 新登录使旧凭证失效
        // The passport from the register reply is sent, not the one from the later login, so the
        // server answers with 4054.
        QueryAccountMessage info = (QueryAccountMessage) send(new UserManager(), UserManager.AC_QUERY_USER_INFO,
                params(UserManager.PARAMS_PASS_PORT, registered.getPassport()));
        assertEquals("4054", info.getCode());
    }
}

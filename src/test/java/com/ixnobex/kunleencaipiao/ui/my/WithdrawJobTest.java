/*
 * Tests the withdrawal path against the test server. The My page sends a user to real-name
 * verification first, then to card binding, and only then to the withdrawal screen. The helpers
 * realName and bankCard make those same requests directly through UserManager, and userInfo
 * reloads the passport so the app sees the change. Money is booked straight into the server
 * account, and withdrawals are checked on the server's draw list, on passport amounts in fen and
 * on the account log.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.params;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.send;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.QueryAccountMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BankType;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;

import lotteryserver.Accounts;
import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 提现：先实名、再绑卡才进提现页；奖金内的提现记账扣款，超过余额的被拒 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    private LotteryServer server;
    private Accounts.Account account;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        IxnobexApp.setPassport(ServerTestSupport.registerAccount(server, "13800138000", "abc12345").getPassport());
        // Server-side account whose draws, passport and log show what the server booked.
        account = server.accounts.get("13800138000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends the real-name request for the current passport without going through the screen.
     */
    private void realName() {
        send(new UserManager(), UserManager.AC_REAL_NAME_AUTH, params(UserManager.PARAMS_PASS_PORT,
                IxnobexApp.getPassport(), UserManager.PARAMS_REALNAME, "张三",
                UserManager.PARAMS_ID_CARD, "11010519491231002X"));
    }

    /**
     * Binds a card under the same name that realName registers.
     */
    private void bankCard() {
        send(new UserManager(), UserManager.AC_BIND_BANK, params(UserManager.PARAMS_PASS_PORT,
                IxnobexApp.getPassport(), UserManager.PARAMS_BANK_TYPE, BankType.ICBC,
                UserManager.PARAMS_PROVINCE_ID, 11L, UserManager.PARAMS_CITY_ID, "1101",
                UserManager.PARAMS_BRANCH_NAME, "北京分行", UserManager.PARAMS_BANK_CARD, "6222020200001234",
                UserManager.PARAMS_REALNAME, "张三"));
    }

    /** The app's passport as the server now has it, as the My page's user-info query brings it. */
    private void userInfo() {
        // Fetches the server's current view of the account; setting it in the app makes screens
        // opened afterwards show the booked money.
        QueryAccountMessage info = (QueryAccountMessage) send(new UserManager(), UserManager.AC_QUERY_USER_INFO,
                params(UserManager.PARAMS_PASS_PORT, IxnobexApp.getPassport()));
        IxnobexApp.setPassport(info.getPassport());
    }

    /**
     * Class name of the next started activity, or null when none was started.
     */
    private static String opened() {
        Intent next = ServerTestSupport.nextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The withdrawal page of a named, card-holding user with 100 yuan of prize money, asking for an amount. */
    private DrawMoneyActivity drawWithPrizeMoney(String yuan) throws Exception {
        // The order matters: name and card first, then 10000 fen of prize money booked as
        // DISPATCH, then the passport reload, so the screen opens showing 100.00 yuan.
        realName();
        bankCard();
        server.accounts.book(account, AccountTransType.DISPATCH, 10000, "prize-1");
        userInfo();
        DrawMoneyActivity draw = Robolectric.buildActivity(DrawMoneyActivity.class).setup().get();
        assertEquals("100.00元", ((TextView) draw.findViewById(R.id.draw_money_balance)).getText().toString());
        ((EditText) draw.findViewById(R.id.draw_money_amount)).setText(yuan);
        draw.findViewById(R.id.draw_money_confirm).performClick();
        idle(2000);
        return draw;
    }

    @Test
    public void myPageAsksForTheRealNameThenTheBankCardThenOpensTheWithdrawal() {
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        main.get().findViewById(R.id.id_home_radioButton5).performClick();
        idle(2000);
        // Empties the queue so the following checks see only what the withdraw tap opens.
        while (ServerTestSupport.nextStartedActivity() != null) {
            // 主页打开时启动的其他页面不在此测试之内
        }

        main.get().findViewById(R.id.layout_withdraw).performClick();
        assertEquals(RealNameAuthActivity.class.getName(), opened());

        realName();
        // Also applies after bankCard below: only the refetched user info tells the page the new
        // step is done.
        main.pause().resume(); // 回到“我的”，重新查询用户信息
        idle(2000);
        main.get().findViewById(R.id.layout_withdraw).performClick();
        assertEquals(BindBankActivity.class.getName(), opened());

        bankCard();
        main.pause().resume();
        idle(2000);
        main.get().findViewById(R.id.layout_withdraw).performClick();
        assertEquals(DrawMoneyActivity.class.getName(), opened());
        idle(100); // 让 ButterKnife 的防连点重新放开
        main.pause().stop().destroy();
    }

    @Test
    public void withdrawalWithinThePrizeMoneyIsTakenAndBooked() throws Exception {
        DrawMoneyActivity draw = drawWithPrizeMoney("30");

        assertEquals("提现申请已提交", toastText());
        assertTrue(draw.isFinishing());
        assertEquals(1, account.draws.size());
        // 30 yuan becomes 3000 fen; bonus and balance both drop from 10000 to 7000, and the last
        // log entry is a DRAWING.
        assertEquals(3000, (int) account.draws.get(0).getMoney());
        assertEquals(7000, (int) account.passport.getBonusMoney());
        assertEquals(7000, (int) account.passport.getBalanceMoney());
        assertEquals(AccountTransType.DRAWING, account.log.get(account.log.size() - 1).getTransType());
    }

    @Test
    public void withdrawalBeyondTheBalanceIsRefusedByThePageAndByTheServer() throws Exception {
        // 100.01 is more than the 100.00 the screen shows, so the screen refuses it before any
        // request and no draw is recorded.
        DrawMoneyActivity draw = drawWithPrizeMoney("100.01");
        assertEquals("提现金额不能超过账户余额", toastText());
        assertTrue(account.draws.isEmpty());

        // 页面上的余额已过时：服务器上余额只剩 20 元，50 元的提现由服务器拒绝
        server.accounts.book(account, AccountTransType.DEDUCT, -8000, "bet-1");
        ((EditText) draw.findViewById(R.id.draw_money_amount)).setText("50");
        draw.findViewById(R.id.draw_money_confirm).performClick();
        idle(2000);
        // 50 yuan passes the screen's stale check, so the refusal comes from the server; the
        // screen stays open and the balance stays at 2000 fen.
        assertEquals("操作失败：提现金额超过账户余额", toastText());
        assertFalse(draw.isFinishing());
        assertTrue(account.draws.isEmpty());
        assertEquals(2000, (int) account.passport.getBalanceMoney());
    }
}

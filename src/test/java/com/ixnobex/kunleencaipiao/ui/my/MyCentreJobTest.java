/*
 * Covers the older personal pages against a LotteryServer started for each test. setUp registers
 * one account, books a 10000 IMPREST credit to it and sets its passport. tearDown clears the
 * passport and the static mIsSigned flag. The tests read the server's account, order and record
 * stores directly. Sign-in changes the balance and the log, the bet history opens plan and follow
 * detail screens and cancels a follow, and the red packet screen splits given packets by the money
 * left in them.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.bet;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.rows;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.send;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.RedMoneyVo;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import lotteryserver.Accounts;
import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 旧版我的页面：每日签到、投注记录与追号详情、红包 */
@RunWith(RobolectricTestRunner.class)
public class MyCentreJobTest {

    private LotteryServer server;
    /**
     * The server's own record of the account; its passport balance and transaction log are read
     * after each action.
     */
    private Accounts.Account account;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        LoginMessage registered = ServerTestSupport.registerAccount(server, "13800138000", "abc12345");
        account = server.accounts.get("13800138000");
        // Balances are in hundredths of a yuan. The 0.10元 sign-in reward moves 10000 to 10010.
        server.accounts.book(account, AccountTransType.IMPREST, 10000, "charge-1");
        IxnobexApp.setPassport(registered.getPassport());
    }

    @After
    public void tearDown() {
        IxnobexApp.setPassport(null);
        IxnobexApp.mIsSigned = null;
        server.stop();
    }

    private Activity open(Class<? extends Activity> screen) throws Exception {
        Activity opened = ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        idle(2000);
        return opened;
    }

    @Test
    public void theDailySignInPaysOnceAndASecondTryIsRefused() throws Exception {
        // Starts logged out, so the page shows its login form; logging in through it must reveal
        // the sign button.
        IxnobexApp.setPassport(null);
        Activity my = open(MyActivity.class);
        ((EditText) my.findViewById(R.id.my_login_username)).setText("13800138000");
        ((EditText) my.findViewById(R.id.my_login_password)).setText("abc12345");
        my.findViewById(R.id.my_login_btn).performClick();
        idle(1500);
        View sign = my.findViewById(R.id.my_sign_btn);
        assertEquals(View.VISIBLE, sign.getVisibility());

        sign.performClick();
        idle(1500);
        assertEquals("签到成功，获得0.10元", ServerTestSupport.toastText());
        // The reward is booked as a PRESENT entry, the last one in the log.
        assertEquals(10010, (int) account.passport.getBalanceMoney());
        assertEquals(AccountTransType.PRESENT, account.log.get(account.log.size() - 1).getTransType());

        // 同一天再签：服务器拒绝，页面记为已签到
        IxnobexApp.mIsSigned = false;
        // The local flag was set back to false so the page sends a second request. The server's
        // refusal must set the flag to TRUE and leave the balance at 10010.
        sign.performClick();
        idle(1500);
        assertEquals("今日已签到", ServerTestSupport.toastText());
        assertEquals(Boolean.TRUE, IxnobexApp.mIsSigned);
        assertEquals(10010, (int) account.passport.getBalanceMoney());
        // 再登录：当天已签到
        HashMap<String, Object> login = new HashMap<String, Object>();
        login.put("userName", "13800138000");
        login.put("password", "abc12345");
        // Sends the user name and password through UserManager with send; the passport in the
        // reply must report that the user has already signed in today.
        assertEquals(Boolean.TRUE, ((LoginMessage) send(new com.ixnobex.kunleencaipiao.logic.UserManager(), 1, login)).getPassport().getIsSign());
    }

    @Test
    public void theBetHistoryOpensAPlanAndAFollowThatIsCancelled() throws Exception {
        bet(GameType.SSQ, 1, "01,05,10,17,24,33#07*99*1");
        bet(GameType.SSQ, 3, "02,04,06,08,10,12#16*99*1");

        Activity history = open(BetHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.bet_history_list);
        String[] rows = rows(list);
        // Newest first: the 3-issue follow for 6.00元 comes before the single 2.00元 purchase.
        assertEquals(2, rows.length);
        assertTrue(rows[0], rows[0].contains("追号") && rows[0].contains("6.00元"));
        assertTrue(rows[1], rows[1].contains("代购") && rows[1].contains("2.00元"));

        // 列表第一行是下拉头，第 2 行是第二条记录
        list.performItemClick(null, 2, 2);
        Activity plan = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(2000);
        assertEquals(PlanDetailActivity.class, plan.getClass());
        // The plan detail shows the six front numbers and the back number separated by spaces.
        assertTrue(texts(plan.getWindow().getDecorView()).contains("01 05 10 17 24 33 07"));

        list.performItemClick(null, 1, 1);
        Activity follow = ServerTestSupport.start(ServerTestSupport.nextStartedActivity());
        idle(2000);
        assertEquals(FollowDetailActivity.class, follow.getClass());
        follow.findViewById(R.id.follow_detail_btn).performClick();
        idle(1500);
        assertEquals("撤销追号成功", ServerTestSupport.toastText());
        // 10000 minus 200 and 600 for the two bets is 9200, so 9600 means cancelling returned 400
        // of the follow's 600.
        assertEquals(9600, (int) IxnobexApp.getPassport().getBalanceMoney());
        // plans.get(1) is the follow, the second bet placed.
        assertEquals(Plan.PlanStatus.CANCEL, server.orders.plans.get(1).getStatus());
    }

    /**
     * Amounts are in hundredths of a yuan, so 600 left shows as 6.00元.
     */
    private static RedMoneyVo packet(int original, int left, String remark) {
        RedMoneyVo packet = new RedMoneyVo();
        packet.setBetCardNo("80000001");
        packet.setOriginalMoney(original);
        packet.setRemainderMoney(left);
        packet.setRemark(remark);
        packet.setCreateTime(new Date());
        return packet;
    }

    @Test
    public void redPacketsAreOnlyThoseGivenSplitIntoUsableAndUsedUp() throws Exception {
        Activity none = open(MyRedPacketActivity.class);
        // Before the server has any packets for this user, the list has no rows.
        assertEquals(0, rows((ListView) none.findViewById(R.id.red_packet_list)).length);

        // One packet still holds money and one holds none. The usable view must list only the
        // first, and the used-up view only the second.
        server.records.redPackets.put("13800138000", Arrays.asList(packet(1000, 600, "注册红包"), packet(500, 0, "充值红包")));
        Activity packets = open(MyRedPacketActivity.class);
        ListView list = (ListView) packets.findViewById(R.id.red_packet_list);
        String[] usable = rows(list);
        assertEquals(1, usable.length);
        assertTrue(usable[0], usable[0].contains("注册红包") && usable[0].contains("6.00元"));
        ((RadioButton) packets.findViewById(R.id.red_packet_radio_btn_no)).setChecked(true);
        // Checking the "no" radio switches the same ListView to used-up packets, which are read
        // again after idle.
        idle(1500);
        String[] usedUp = rows(list);
        assertEquals(1, usedUp.length);
        assertTrue(usedUp[0], usedUp[0].contains("充值红包"));
    }
}

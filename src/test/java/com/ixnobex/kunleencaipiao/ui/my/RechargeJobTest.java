package com.ixnobex.kunleencaipiao.ui.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.texts;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.update.activity.AccountHistoryActivityNew;

import lotteryserver.Accounts;
import lotteryserver.LotteryServer;
import lotteryserver.Payments;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 充值：快捷支付下单未支付时余额不变、测试确认支付后到账，金额不对被拒，支付宝转账凭证待审核不加钱 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    private LotteryServer server;
    /**
     * Server-side record of the registered user; its passport, tickets and log show what the
     * server actually booked.
     */
    private Accounts.Account account;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        IxnobexApp.setPassport(ServerTestSupport.registerAccount(server, "13800138000", "abc12345").getPassport());
        account = server.accounts.get("13800138000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the quick-pay screen, enters an amount in yuan and confirms, then waits 2000 ms for
     * the order request and its answer; the caller checks the dialog or toast that follows.
     */
    private static UmPayActivity quickPay(String yuan) {
        UmPayActivity umpay = Robolectric.buildActivity(UmPayActivity.class).setup().get();
        ((EditText) umpay.findViewById(R.id.umpay_input_edt)).setText(yuan);
        umpay.findViewById(R.id.umpay_confirm).performClick();
        idle(2000);
        return umpay;
    }

    @Test
    public void quickPayOrderStaysUnpaidUntilTheTestConfirmsIt() throws Exception {
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        main.get().findViewById(R.id.id_home_radioButton5).performClick();
        idle(2000);
        TextView balance = (TextView) main.get().findViewById(R.id.tv_banlance_money);
        assertEquals("0.00", balance.getText().toString());
        // Pausing the main screen now lets the later resume trigger the My page's user-info
        // refresh.
        main.pause();

        // 下单：服务器记下 50 元的订单，快捷支付替身答复未支付，页面提示后关闭
        UmPayActivity umpay = quickPay("50");
        assertEquals(1, server.payments.orders.size());
        Payments.Order order = server.payments.orders.get(0);
        // The order is stored in fen, so 50 yuan becomes 5000.
        assertEquals(5000, order.fen);
        assertEquals(account.passport.getBetCardNo(), order.betCardNo);
        assertFalse(order.isPaid());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("快捷支付不可用，订单未支付", shadowOf(notice).getMessage().toString());
        // Dismissing the notice with its neutral button is what closes the quick-pay screen.
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(100);
        assertTrue(umpay.isFinishing());

        // 回到“我的”：未支付，余额不变
        main.resume();
        idle(2000);
        assertEquals("0.00", balance.getText().toString());
        assertEquals(0, (int) account.passport.getBalanceMoney());

        // 测试确认支付：到账，下一次查询用户信息时显示，资金明细中有这笔充值
        server.payments.confirm(order.id);
        // A pause and resume cycle fetches user info again, and that is where the confirmed 50
        // yuan first shows up.
        main.pause().resume();
        idle(2000);
        assertEquals("50.00", balance.getText().toString());
        Activity log = Robolectric.buildActivity(AccountHistoryActivityNew.class).setup().get();
        idle(2000);
        // Gathers all text in the history screen's view tree, so the check does not depend on
        // which row or view holds the entry.
        String shown = texts(log.getWindow().getDecorView());
        assertTrue(shown, shown.contains("充值") && shown.contains("50.00"));
        main.pause().stop().destroy();
    }

    @Test
    public void zeroAmountIsRefusedByTheServerAndBooksNoOrder() {
        // Zero passes the screen and reaches the server, which refuses it without recording an
        // order.
        quickPay("0");
        assertEquals("充值失败：充值金额不正确", toastText());
        assertEquals(0, server.payments.orders.size());
    }

    @Test
    public void alipayTransferVoucherIsKeptPendingAndAddsNoMoney() throws Exception {
        Activity transfer = Robolectric.buildActivity(PaymentAlipayTransferActivity.class).setup().get();
        transfer.findViewById(R.id.recharge_ticket_link).performClick();
        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(PaymentAlipayTicketActivity.class.getName(), next.getComponent().getClassName());
        Activity ticket = ServerTestSupport.start(next);
        // The ticket screen fills in the mobile from the logged-in user's account.
        assertEquals("13800138000", ((EditText) ticket.findViewById(R.id.alipay_ticket_mobile)).getText().toString());
        ((EditText) ticket.findViewById(R.id.alipay_ticket_account)).setText("payer@example.com");
        ((EditText) ticket.findViewById(R.id.alipay_ticket_order_no)).setText("2026121700001");
        ((EditText) ticket.findViewById(R.id.alipay_ticket_amount)).setText("100");
        ticket.findViewById(R.id.alipay_ticket_submit).performClick();
        idle(2000);

        assertEquals("凭证已提交，审核通过后金额将充入您的账户", toastText());
        assertEquals(1, account.tickets.size());
        assertEquals("2026121700001", account.tickets.get(0).getOrderNo());
        // Submitting only records a ticket: the balance stays at zero and the account log stays
        // empty.
        assertEquals(0, (int) account.passport.getBalanceMoney());
        assertTrue(account.log.isEmpty());
    }
}

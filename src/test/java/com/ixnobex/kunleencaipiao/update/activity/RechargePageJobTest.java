/*
 * Exercises the recharge flow against a lottery server started for each test. setUp registers one
 * account and makes its passport the app's login. It then builds the main tab activity, switches
 * to the My tab, and drains every activity the main page started, so each test reads only intents
 * its own taps cause. One test follows the recharge row into the payment web page and checks the
 * address, the server's HTML and how an Alipay link is handed off. The other feeds WeChat pay
 * results to WXPayEntryActivity and watches the My page balance.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lotteryserver.Accounts;
import lotteryserver.LotteryServer;
import lotteryserver.Payments;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 充值页：从“我的”打开服务器的充值页，微信支付结果交回后“我的”刷新余额 */
@RunWith(RobolectricTestRunner.class)
public class RechargePageJobTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own accounts and payments.
     */
    private LotteryServer server;
    /**
     * The server-side record of the registered account; both tests read its card number from its
     * passport.
     */
    private Accounts.Account account;
    /**
     * Kept so tearDown can walk the main activity through pause, stop and destroy.
     */
    private ActivityController<MainTabActivity> main;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // Registering on the server and then setting the passport makes the app start logged in as
        // that account, so the My tab shows it instead of sending the user to login.
        IxnobexApp.setPassport(ServerTestSupport.registerAccount(server, "13800138000", "abc12345").getPassport());
        account = server.accounts.get("13800138000");

        main = Robolectric.buildActivity(MainTabActivity.class).setup();
        // The fifth home button shows the My page, whose recharge row and balance view the tests
        // use; the 2000 ms idle lets its user-info request finish first.
        main.get().findViewById(R.id.id_home_radioButton5).performClick();
        idle(2000);
        // The loop ends at the first null, so the first intent a test reads afterwards is one it
        // caused.
        while (ServerTestSupport.nextStartedActivity() != null) {
            // 主页打开时启动的其他页面不在此测试之内
        }
    }

    @After
    public void tearDown() {
        // The remaining lifecycle steps run in Android's order before the server is stopped.
        main.pause().stop().destroy();
        server.stop();
    }

    /** What WeChat opens the app's pay entry with when a payment ends: the result, signed as its SDK signs it. */
    private static Intent fromWeChat(int errCode) {
        // toBundle writes the response into the extras the same way the SDK does, and only errCode
        // differs between calls, so the entry activity sees a cancel or a success for the same
        // prepay id.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx201612170000001";
        Bundle result = new Bundle();
        resp.toBundle(result);
        // The same content, SDK version and package are both put in the extras and passed to the
        // checksum call, so the three must be changed together.
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(result)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void myPageOpensTheServersRechargePageForTheCard() throws Exception {
        // Tapping the recharge row starts PaymentActivityNew; the page is not shown inside the
        // main activity.
        main.get().findViewById(R.id.layout_recharge).performClick();
        idle(100); // 让 ButterKnife 的防连点重新放开

        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(PaymentActivityNew.class.getName(), next.getComponent().getClassName());
        // Starting the intent creates the payment activity, and the WebView shadow records the
        // last URL it was asked to load.
        WebView page = (WebView) ServerTestSupport.start(next).findViewById(R.id.pay_webview);
        String address = shadowOf(page).getLastLoadedUrl();
        // The card number goes in the uid parameter with cid fixed at 900, and the host is the
        // running test server's address.
        assertEquals("http://" + server.address() + "/member_operate/pay/userPayClient.htm?uid="
                + account.passport.getBetCardNo() + "&cid=900", address);

        // 服务器给这张卡的充值页：卡号、余额和各金额的付款链接
        String html = ServerTestSupport.get(address);
        // A newly registered account has no money, so the served page must show a balance of 0.00
        // next to the card number.
        assertTrue(html, html.contains(account.passport.getBetCardNo()) && html.contains("余额：0.00元"));
        // Finds the first href using the Alipay scheme; group 1 is the link without its quotes.
        Matcher alipay = Pattern.compile("href=\"(alipays://platformapi/startapp[^\"]*)\"").matcher(html);
        assertTrue(html, alipay.find());
        // 点支付宝的链接：页面不加载它，交给支付宝应用打开
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, alipay.group(1)));
        // The hand-off is an ACTION_VIEW intent carrying the link unchanged, while the WebView
        // still shows the recharge page.
        Intent handed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals(alipay.group(1), handed.getDataString());
        assertEquals(address, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void weChatResultIsShownAndAPaymentRefreshesTheMyPage() throws Exception {
        // The balance view belongs to the My page built in setUp; the account starts at 0.00.
        TextView balance = (TextView) main.get().findViewById(R.id.tv_banlance_money);
        assertEquals("0.00", balance.getText().toString());
        // 充值页在服务器上下的微信订单
        Payments.Order order = server.payments.book(account.passport.getBetCardNo(), "wxpay", 2000);

        // The cancel result only yields the toast checked next; at this point the booked order is
        // still unconfirmed.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());

        // 微信通知服务器到账（由测试确认），并把成功结果交回应用
        server.payments.confirm(order.id);
        // The OK result arrives only after the server has confirmed the order. The 2000 ms idle
        // lets the My page refetch, and the 2000 booked shows as 20.00, so amounts are counted in
        // hundredths.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK)).setup();
        idle(2000);
        assertEquals("20.00", balance.getText().toString());
    }
}

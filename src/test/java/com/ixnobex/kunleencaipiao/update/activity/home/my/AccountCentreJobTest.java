/*
 * Checks that the My tab shows the user's name and balance as the server reports them, and that a
 * bet placed from the buy page lowers the balance it shows. The test funds an account, tops it up
 * on the server side and switches to the My tab. It then places an ssq quick bet through the
 * result list screen and checks the My page again.
 */
package com.ixnobex.kunleencaipiao.update.activity.home.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.buyPage;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.text;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.userWithMoney;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的页面：用户名和余额来自用户信息，投注成功后余额随之刷新 */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The passport is cleared as well as the server stopped, since the test runs logged in.
        IxnobexApp.setPassport(null);
        server.stop();
    }

    @Test
    public void theMyPageShowsTheUserAndRefreshesTheBalanceAfterABet() throws Exception {
        // 10000 plus the 2000 top-up booked next makes 12000, which shows as 120.00, so amounts
        // are counted in hundredths.
        userWithMoney(server, "13800138000", 10000);
        // 在别处充值：我的页面从用户信息取到最新余额
        server.accounts.book(server.accounts.get("13800138000"), AccountTransType.IMPREST, 2000, "charge-2");

        Activity main = buyPage();
        ((RadioButton) main.findViewById(R.id.id_home_radioButton5)).setChecked(true);
        // The idle lets the My page fetch user info after the tab switch.
        idle(1500);
        assertEquals("13800138000", text(main, R.id.tv_nick_name));
        assertEquals("120.00", text(main, R.id.tv_banlance_money));

        // 购彩大厅的双色球快投：再加一注机选，付 4 元
        ((ViewPager) main.findViewById(R.id.buy_lottery_new_number_lottery)).setCurrentItem(1);
        idle(300);
        // The bet button starts the result list screen. Adding one random line and confirming
        // books one plan on the server.
        main.findViewById(R.id.number_lottery_ssq_bet_btn).performClick();
        Intent next = ServerTestSupport.nextStartedActivity();
        Activity list = ServerTestSupport.start(next);
        idle(1500);
        list.findViewById(R.id.lottery_result_add_random_btn).performClick();
        idle(300);
        list.findViewById(R.id.lottery_result_bottom_start_confirm).performClick();
        idle(2500);

        assertEquals(1, server.orders.plans.size());
        // 4.00 comes off 120.00 to give 116.00, and the My page shows it without being reopened.
        assertEquals("116.00", text(main, R.id.tv_banlance_money));
    }
}

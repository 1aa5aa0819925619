package com.ixnobex.kunleencaipiao.update.activity.home.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;

import java.util.HashMap;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        IxnobexApp.setPassport(null);
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMyPageShowsTheUserAndRefreshesTheBalanceAfterABet() throws Exception {
        HashMap<String, Object> login = new HashMap<String, Object>();
        login.put(UserManager.PARAMS_MOBILE, "13800138000");
        ServerTestSupport.send(new UserManager(), UserManager.AC_SEND_SM_VERIFY_CODE, login);
        login.put(UserManager.PARAMS_USERNAME, "13800138000");
        login.put(UserManager.PARAMS_PASSWORD, "abc12345");
        login.put(UserManager.PARAMS_VERIFY_CODE, server.accounts.smsCode("13800138000"));
        login.put(UserManager.PARAMS_REALNAME, "张三");
        login.put(UserManager.PARAMS_ID_CARD, "11010519491231002X");
        ServerTestSupport.send(new UserManager(), UserManager.AC_REGISTER, login);
        server.accounts.book(server.accounts.get("13800138000"), AccountTransType.IMPREST, 10000, "charge-1");
        IxnobexApp.setPassport(((LoginMessage) ServerTestSupport.send(new UserManager(), UserManager.AC_LOGIN, login)).getPassport());
        // 在别处充值：我的页面从用户信息取到最新余额
        server.accounts.book(server.accounts.get("13800138000"), AccountTransType.IMPREST, 2000, "charge-2");

        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(3000);
        while (ServerTestSupport.nextStartedActivity() != null) {
            // the main frame's own start-up screens
        }
        ((RadioButton) main.findViewById(R.id.id_home_radioButton5)).setChecked(true);
        idle(1500);
        assertEquals("13800138000", text(main, R.id.tv_nick_name));
        assertEquals("120.00", text(main, R.id.tv_banlance_money));

        // 购彩大厅的双色球快投：再加一注机选，付 4 元
        ((ViewPager) main.findViewById(R.id.buy_lottery_new_number_lottery)).setCurrentItem(1);
        idle(300);
        main.findViewById(R.id.number_lottery_ssq_bet_btn).performClick();
        Intent next = ServerTestSupport.nextStartedActivity();
        Activity list = ServerTestSupport.start(next);
        idle(1500);
        list.findViewById(R.id.lottery_result_add_random_btn).performClick();
        idle(300);
        list.findViewById(R.id.lottery_result_bottom_start_confirm).performClick();
        idle(2500);

        assertEquals(1, server.orders.plans.size());
        assertEquals("116.00", text(main, R.id.tv_banlance_money));
    }
}

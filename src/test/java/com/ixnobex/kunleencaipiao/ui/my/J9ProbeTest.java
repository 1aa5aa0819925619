package com.ixnobex.kunleencaipiao.ui.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.send;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.BuyRequest;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;

import java.util.HashMap;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class J9ProbeTest {
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        LoginMessage r = ServerTestSupport.registerAccount(server, "13800138000", "abc12345");
        server.accounts.book(server.accounts.get("13800138000"), AccountTransType.IMPREST, 10000, "c");
        IxnobexApp.setPassport(r.getPassport());
        bet(1, "01,05,10,17,24,33#07*99*1");
        bet(3, "02,04,06,08,10,12#16*99*1");
    }

    @After
    public void tearDown() { IxnobexApp.setPassport(null); server.stop(); }

    private void bet(int issues, String code) {
        HashMap<String, Object> issue = new HashMap<String, Object>();
        issue.put("gameType", GameType.SSQ);
        AwardMessage onSale = (AwardMessage) send(new AwardsManager(), AwardsManager.AC_QUERY_ISSUE, issue);
        BuyRequest request = new BuyRequest();
        request.setGameType(GameType.SSQ);
        request.setPlayTimes(1);
        request.setNumber(issues);
        request.setPlayType(PlayType.MIX_BET);
        request.setAnteCode(code);
        request.setBetMoney(200 * issues);
        request.setBetNum(issues);
        request.setPassport(IxnobexApp.getPassport());
        request.setPlanType(issues > 1 ? PlanType.FOLLOWBUY : PlanType.AGENCYBUY);
        request.setBonusFollow(BoolValue.NO);
        request.setBetCardNo(IxnobexApp.getPassport().getBetCardNo());
        request.setIssueName(onSale.getNewsIssueName());
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(LotteryManager.PARAMS_BUY_REQUEST, request);
        System.out.println("BET " + ((com.ixnobex.kunleencaipiao.model.message.TransMessage) send(new LotteryManager(), LotteryManager.AC_BUY, params)).getCode());
    }

    static String texts(View view) {
        StringBuilder t = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) t.append(((TextView) view).getText()).append('|');
            if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) t.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return t.toString();
    }

    private void probe(Class<? extends Activity> type, Intent intent) {
        try {
            Activity a = ServerTestSupport.start(intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
            idle(2500);
            System.out.println("PROBE " + type.getSimpleName() + ": " + texts(a.getWindow().getDecorView()) + " TOAST " + ServerTestSupport.toastText());
        } catch (Throwable e) {
            System.out.println("PROBE " + type.getSimpleName() + " FAILED: " + e);
            e.printStackTrace(System.out);
        }
    }

    @Test
    public void probeAll() throws Exception {
        String agency = String.valueOf(server.orders.plans.get(0).getId());
        String follow = String.valueOf(server.orders.plans.get(1).getId());
        probe(BetHistoryActivity.class, null);
        probe(BetFollowHistoryActivity.class, null);
        probe(HmHistoryActivity.class, null);
        probe(AccountHistoryActivity.class, null);
        probe(MyRedPacketActivity.class, null);
        probe(MyBalanceActivity.class, null);
        probe(MyHomeActivity.class, null);
        probe(MyActivity.class, null);
        probe(PlanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class).putExtra("planId", agency).putExtra("gameType", GameType.SSQ));
        probe(FollowDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), FollowDetailActivity.class).putExtra("planId", follow).putExtra("gameType", GameType.SSQ));
    }
}

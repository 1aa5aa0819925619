package com.ixnobex.kunleencaipiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.kingbo.framework.net.http.HttpDataListener;
import com.kingbo.framework.net.http.HttpManager;

import java.time.Duration;
import java.util.HashMap;

import lotteryserver.LotteryServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in lottery server for a test and waits for what the app hears back. */
public final class ServerTestSupport {

    private ServerTestSupport() {
    }

    /** A stand-in on a free loopback port, with the app's server setting pointed at it. */
    public static LotteryServer startServer() throws Exception {
        LotteryServer server = LotteryServer.start(0);
        server.pointAppHere();
        return server;
    }

    /** Sends a request through a manager as a screen does and returns the result it hands on. */
    public static Object send(HttpManager manager, int action, HashMap<String, Object> params) {
        final Object[] result = new Object[1];
        final boolean[] done = new boolean[1];
        manager.send(RuntimeEnvironment.getApplication(), new HttpDataListener() {
            @Override
            public boolean onResult(int a, HashMap<String, Object> p, Object r) {
                result[0] = r;
                done[0] = true;
                return true;
            }
        }, action, params);
        idleUntil(done);
        return result[0];
    }

    /** Runs the main looper for about this long, so that requests sent meanwhile come back. */
    public static void idle(long millis) {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The app started as the launcher starts it: the activity of its launcher intent, created and shown. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** Opens the activity an intent names, created and shown. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity of the app that was started, passing over the platform's own (permission requests). */
    public static Intent nextStartedActivity() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Runs the main looper until the flag is set, for 20 seconds at the most. */
    public static void idleUntil(boolean[] flag) {
        long end = System.currentTimeMillis() + 20000;
        while (!flag[0]) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** An account registered on the stand-in as the register screens do it (SMS code, then register); the reply. */
    public static com.ixnobex.kunleencaipiao.model.message.LoginMessage registerAccount(LotteryServer server,
            String mobile, String password) {
        HashMap<String, Object> sms = new HashMap<String, Object>();
        sms.put(com.ixnobex.kunleencaipiao.logic.UserManager.PARAMS_MOBILE, mobile);
        send(new com.ixnobex.kunleencaipiao.logic.UserManager(), com.ixnobex.kunleencaipiao.logic.UserManager.AC_SEND_SM_VERIFY_CODE, sms);
        HashMap<String, Object> register = new HashMap<String, Object>();
        register.put(com.ixnobex.kunleencaipiao.logic.UserManager.PARAMS_USERNAME, mobile);
        register.put(com.ixnobex.kunleencaipiao.logic.UserManager.PARAMS_PASSWORD, password);
        register.put(com.ixnobex.kunleencaipiao.logic.UserManager.PARAMS_VERIFY_CODE, server.accounts.smsCode(mobile));
        return (com.ixnobex.kunleencaipiao.model.message.LoginMessage) send(new com.ixnobex.kunleencaipiao.logic.UserManager(),
                com.ixnobex.kunleencaipiao.logic.UserManager.AC_REGISTER, register);
    }

    /** The text of the last toast the app showed (ToastUtil's own view), or null when none was shown. */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        android.widget.TextView text = toast.getView() == null ? null
                : (android.widget.TextView) toast.getView().findViewById(com.ixnobex.kunleencaipiao.R.id.toast_txt);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * A group buy started by the logged-in user as the bet list and the sponsor screen send it: the
     * codes of the issue on sale at one share a yuan, this many shares bought, no guarantee, open to
     * all; the reply.
     */
    public static Object startGroupBuy(com.ixnobex.kunleencaipiao.model.game.GameType type, String codeDetail,
            int yuan, int own) {
        HashMap<String, Object> issue = new HashMap<String, Object>();
        issue.put("gameType", type);
        com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage m = new com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage();
        m.setPlayType(com.ixnobex.kunleencaipiao.model.vo.PlayType.MIX_BET);
        m.setGameId(type.getNumber());
        m.setIssueName(((com.ixnobex.kunleencaipiao.model.message.AwardMessage) send(new com.ixnobex.kunleencaipiao.logic.AwardsManager(),
                com.ixnobex.kunleencaipiao.logic.AwardsManager.AC_QUERY_ISSUE, issue)).getNewsIssueName());
        m.setCodeDetail(codeDetail);
        m.setBetMoney(yuan + 0.0);
        m.setPlayTimes(1);
        m.setTitle(type.getShowName());
        m.setTotalShareCount(yuan);
        m.setOpenLevel(0);
        m.setCommissionRate(0);
        m.setBuyCount(own);
        m.setProtectedCount(0);
        m.setProtectPay(0.0);
        m.setLotPay(own + 0.0);
        m.setPassport(com.ixnobex.kunleencaipiao.IxnobexApp.getPassport());
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(com.ixnobex.kunleencaipiao.logic.HmManager.PARAMS_UNITE_LOTTERY_MESSAGE, m);
        return send(new com.ixnobex.kunleencaipiao.logic.HmManager(), com.ixnobex.kunleencaipiao.logic.HmManager.AC_CREATE_HM, params);
    }
}

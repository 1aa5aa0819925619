package com.ixnobex.kunleencaipiao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.logic.HmManager;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.BuyRequest;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.login.InitTvParamsActivity;
import com.ixnobex.kunleencaipiao.ui.view.BallGridView;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;
import com.kingbo.framework.net.http.HttpDataListener;
import com.kingbo.framework.net.http.HttpManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import lotteryserver.Accounts;
import lotteryserver.LotteryServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in lottery server for a test and waits for what the app hears back. */
public final class ServerTestSupport {

    private ServerTestSupport() {
    }

    /** A stand-in on a free loopback port, with the app's server setting pointed at it. */
    public static LotteryServer startServer() throws Exception {
        LotteryServer server = LotteryServer.start(0);
        server.pointAppHere();
        // ButterKnife drops clicks until a runnable it posts has run; a test that ended before it
        // ran leaves every later click of the test run dropped
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return server;
    }

    /** The page a GET of this address answers, as a browser reads it (UTF-8). */
    public static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(address, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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

    /** Runs the main looper for about this long, and on while requests sent meanwhile are on their way (10 s at most). */
    public static void idle(long millis) {
        long giveUp = System.currentTimeMillis() + 10000;
        for (long waited = 0; waited < millis
                || ((requestsRunning() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < giveUp);
                waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Whether a request the app sent (HttpManager's worker threads) is still on its way. */
    private static boolean requestsRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("HttpManager-") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** The app started as the launcher starts it: the activity of its launcher intent, created and shown. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** The app from its launcher to its main frame: the welcome screen, the push set-up, then the main frame, shown. */
    public static MainTabActivity launchToMain() throws Exception {
        launch();
        idle(3000);
        Intent init = nextStartedActivity();
        assertEquals(InitTvParamsActivity.class.getName(), init.getComponent().getClassName());
        start(init);
        Intent main = nextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        return (MainTabActivity) start(main);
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
    public static LoginMessage registerAccount(LotteryServer server, String mobile, String password) {
        send(new UserManager(), UserManager.AC_SEND_SM_VERIFY_CODE, params(UserManager.PARAMS_MOBILE, mobile, UserManager.PARAMS_VERIFY_TYPE, LoginMessage.VerifyType.REGISTER));
        return (LoginMessage) send(new UserManager(), UserManager.AC_REGISTER, params(
                UserManager.PARAMS_USERNAME, mobile, UserManager.PARAMS_PASSWORD, password,
                UserManager.PARAMS_VERIFY_CODE, server.accounts.smsCode(mobile)));
    }

    /** The text of the last toast the app showed (ToastUtil's own view), or null when none was shown. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.toast_txt);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A group buy of the issue on sale started by the logged-in user, one share a yuan, no guarantee; the reply. */
    public static Object startGroupBuy(GameType type, String codeDetail, int yuan, int own) {
        HashMap<String, Object> issue = new HashMap<String, Object>();
        issue.put("gameType", type);
        UniteLotteryMessage m = new UniteLotteryMessage();
        m.setPlayType(PlayType.MIX_BET);
        m.setGameId(type.getNumber());
        m.setIssueName(((AwardMessage) send(new AwardsManager(), AwardsManager.AC_QUERY_ISSUE, issue)).getNewsIssueName());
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
        m.setPassport(IxnobexApp.getPassport());
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(HmManager.PARAMS_UNITE_LOTTERY_MESSAGE, m);
        return send(new HmManager(), HmManager.AC_CREATE_HM, params);
    }

    /** A bet of the logged-in user sent as the bet list sends it, one 2-yuan stake a code and issue; must be taken. */
    public static TransMessage bet(GameType type, int issues, String... codes) {
        HashMap<String, Object> issue = new HashMap<String, Object>();
        issue.put("gameType", type);
        AwardMessage onSale = (AwardMessage) send(new AwardsManager(), AwardsManager.AC_QUERY_ISSUE, issue);
        BuyRequest request = new BuyRequest();
        request.setGameType(type);
        request.setPlayTimes(1);
        request.setNumber(issues);
        request.setPlayType(PlayType.MIX_BET);
        request.setAnteCode(String.join(";", codes));
        request.setBetMoney(200 * codes.length * issues);
        request.setBetNum(codes.length * issues);
        request.setPassport(IxnobexApp.getPassport());
        request.setPlanType(issues > 1 ? PlanType.FOLLOWBUY : PlanType.AGENCYBUY);
        request.setBonusFollow(BoolValue.NO);
        request.setBetCardNo(IxnobexApp.getPassport().getBetCardNo());
        request.setIssueName(onSale.getNewsIssueName());
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(LotteryManager.PARAMS_BUY_REQUEST, request);
        TransMessage reply = (TransMessage) send(new LotteryManager(), LotteryManager.AC_BUY, params);
        assertEquals(reply.getMessage(), TransMessage.SuccessCode, reply.getCode());
        return reply;
    }

    /** Request parameters from name, value pairs. */
    public static HashMap<String, Object> params(Object... pairs) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Logs in through UserManager as the login screen does; the reply. */
    public static LoginMessage login(String name, String password) {
        return (LoginMessage) send(new UserManager(), UserManager.AC_LOGIN,
                params(UserManager.PARAMS_USERNAME, name, UserManager.PARAMS_PASSWORD, password));
    }

    /** A user registered with a real name (password abc12345), given this much money (fen), logged in. */
    public static Accounts.Account userWithMoney(LotteryServer server, String mobile, int fen) throws Exception {
        send(new UserManager(), UserManager.AC_SEND_SM_VERIFY_CODE, params(UserManager.PARAMS_MOBILE, mobile, UserManager.PARAMS_VERIFY_TYPE, LoginMessage.VerifyType.REGISTER));
        send(new UserManager(), UserManager.AC_REGISTER, params(
                UserManager.PARAMS_USERNAME, mobile, UserManager.PARAMS_PASSWORD, "abc12345",
                UserManager.PARAMS_VERIFY_CODE, server.accounts.smsCode(mobile),
                UserManager.PARAMS_REALNAME, "张三", UserManager.PARAMS_ID_CARD, "11010519491231002X"));
        Accounts.Account account = server.accounts.get(mobile);
        server.accounts.book(account, AccountTransType.IMPREST, fen, "test");
        IxnobexApp.setPassport(login(mobile, "abc12345").getPassport());
        return account;
    }

    /** How many past draws of a game the stand-in lists. */
    public static long drawCount(GameType game) {
        AwardQueryListMessage query = new AwardQueryListMessage();
        query.setGameType(game);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(AwardsManager.PARAMS_AWARD_QUERY_LIST_MESSAGE, query);
        return ((AwardQueryListResponse) send(new AwardsManager(),
                AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST, params)).getTotalCount();
    }

    /** Opens the screen of this class. */
    public static Activity open(Class<? extends Activity> screen) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The main frame on its buy page, with the screens it starts on its own passed over. */
    public static MainTabActivity buyPage() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(3000);
        while (nextStartedActivity() != null) {
            // the main frame's own start-up screens
        }
        return main;
    }

    /** The page of the main frame that its button shows, after tapping the button. */
    public static <T extends Fragment> T page(MainTabActivity main, int button, Class<T> type) {
        main.findViewById(button).performClick();
        idle(2000);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getUserVisibleHint()) {
                return type.cast(page);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The choice screen of a number game, opened from its tile on the buy page. */
    public static Activity openGame(Activity main, GameType type) throws Exception {
        GridView games = (GridView) main.findViewById(R.id.buy_lottery_new_number_lottery_gv);
        for (int i = 0; i < games.getAdapter().getCount(); i++) {
            if (((HighListViewMoudle) games.getAdapter().getItem(i)).getGameType() == type) {
                games.performItemClick(games.getChildAt(i), i, i);
                Activity screen = start(nextStartedActivity());
                idle(1500);
                return screen;
            }
        }
        throw new AssertionError(type + " not on the buy page");
    }

    /** The ball grids of a number game's choice screen, part by part. */
    public static List<BallGridView> grids(Activity choice) {
        List<BallGridView> grids = new ArrayList<BallGridView>();
        collect(choice.findViewById(R.id.lottery_choice_container), grids);
        return grids;
    }

    private static void collect(View view, List<BallGridView> found) {
        if (view instanceof BallGridView) {
            found.add((BallGridView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Touches these balls of a grid as a finger does. */
    public static void tap(BallGridView grid, int... positions) {
        for (int position : positions) {
            View ball = grid.getChildAt(position);
            float x = ball.getLeft() + ball.getWidth() / 2f;
            float y = ball.getTop() + ball.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle(200);
    }

    /** Types into a text view of a screen. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view of a screen and runs the looper this long. */
    public static void click(Activity screen, int id, long millis) {
        screen.findViewById(id).performClick();
        idle(millis);
    }

    /** The text a text view of a screen shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text a text view under a view shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views under a view, in order, each followed by '|'. */
    public static String texts(View view) {
        return texts(view, true);
    }

    /** As texts(view), passing over empty text views. */
    public static String filledTexts(View view) {
        return texts(view, false);
    }

    private static String texts(View view, boolean empty) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && (empty || ((TextView) view).getText().length() > 0)) {
                texts.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.append(texts(((ViewGroup) view).getChildAt(i), empty));
                }
            }
        }
        return texts.toString();
    }

    /** The texts of each row of a list (its own rows, without header and footer views). */
    public static String[] rows(ListView list) {
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        String[] rows = new String[adapter.getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = texts(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The first view of this type under a view (itself included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

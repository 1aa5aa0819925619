/*
 * Runs the app against a local LotteryServer and follows push from binding to the message list.
 * Launching to the main frame must leave a push user id and channel id in IxnobexApp. A notice
 * changed on the push settings screen must then reach the server under that id pair. A pushed
 * message must post a notification whose intent opens the welcome screen, which hands over to the
 * message list. The statics of IxnobexApp and the push table outlive a single test, so tearDown
 * resets them before the server stops.
 */
package com.ixnobex.kunleencaipiao.ui.push;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.logic.push.Utils;
import com.ixnobex.kunleencaipiao.model.PushInfo;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;
import com.ixnobex.kunleencaipiao.update.activity.home.OpenAwardsFragment;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 推送：启动时绑定推送；改了的推送设置带着推送的 id 送到服务器；推送来的消息点开通知后由欢迎页打开消息页列出 */
@RunWith(RobolectricTestRunner.class)
public class PushStartJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        IxnobexApp.pushFlag = 0;
        IxnobexApp.setPushUserId(null);
        IxnobexApp.setPushChannelId(null);
        // the app keeps one database for all tests
        IxnobexApp.getDBInstance().getWritableDatabase().delete("push_table", null, null);
        server.stop();
    }

    @Test
    public void pushBindsAtTheStartSendsItsSettingsAndAnOpenedPushShowsInTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabActivity main = ServerTestSupport.launchToMain();
        // Waits long enough for the push bind started at launch to report its ids.
        idle(2000);
        String userId = IxnobexApp.getPushUserId();
        assertNotNull(userId);
        assertNotNull(IxnobexApp.getPushChannelId());
        assertTrue(Utils.hasBind(app));
        // Drains every queued start so the next nextStartedActivity returns the one the title bar
        // tap starts.
        while (nextStartedActivity() != null) {
            // the main frame's own start-up screens
        }

        // 开奖 → 推送设置：关掉开奖提醒，离开时送到服务器
        OpenAwardsFragment awards = ServerTestSupport.page(main, R.id.id_home_radioButton3, OpenAwardsFragment.class);
        ((ViewGroup) awards.getView().findViewById(R.id.cus_title_bar)).getChildAt(2).performClick();
        // The tap above is on the third child, index 2, of the results page's title bar.
        Intent open = nextStartedActivity();
        assertEquals(PushSettingsActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<PushSettingsActivity> settings = Robolectric.buildActivity(PushSettingsActivity.class, open).setup();
        settings.get().findViewById(R.id.push_settings_lottery_switchView).performClick();
        // The settings are expected to go out as the screen leaves, so the server is read only
        // after destroy and an idle.
        settings.pause().stop().destroy();
        idle(1000);
        // The server keys kept settings by user id and channel id joined with a slash; only the
        // prize notice was switched, so bonus stays YES.
        Passport kept = server.accounts.pushSettings.get(userId + "/" + IxnobexApp.getPushChannelId());
        assertEquals(BoolValue.NO, kept.getPrizeNotify());
        assertEquals(BoolValue.YES, kept.getBonusNotify());

        // 推送来的消息：点开它的通知，应用从欢迎页打开消息页
        PushManager.deliver(app, "中奖通知", "您的方案中奖 10 元");
        idle(500);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("中奖通知", shadowOf(shown).getContentTitle().toString());
        // Sending the notification's content intent does what a tap on it would.
        shown.contentIntent.send();
        idle(500);
        Intent welcome = nextStartedActivity();
        assertEquals(WelcomActivity.class.getName(), welcome.getComponent().getClassName());
        Activity first = ServerTestSupport.start(welcome);
        Intent list = nextStartedActivity();
        assertEquals(PushActivity.class.getName(), list.getComponent().getClassName());
        // The welcome screen both starts the list and finishes itself.
        assertTrue(first.isFinishing());
        Activity messages = ServerTestSupport.start(list);
        // pushFlag must be zero once the list is open; tearDown resets it anyway for the next
        // test.
        assertEquals(0, IxnobexApp.pushFlag);
        PushInfo message = (PushInfo) ((ListView) messages.findViewById(R.id.push_lv)).getAdapter().getItem(0);
        assertEquals("中奖通知", message.title);
        assertEquals("您的方案中奖 10 元", message.content);
    }
}

package com.ixnobex.kunleencaipiao.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.login.InitTvParamsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 推送启动：从推送通知启动时欢迎页直接打开消息页（并清掉该标志）；初始化推送页启动推送后进入主页 */
@RunWith(RobolectricTestRunner.class)
public class PushStartJobTest {

    @After
    public void tearDown() {
        IxnobexApp.pushFlag = 0;
    }

    @Test
    public void startFromAPushOpensTheMessagesAndClearsTheFlag() throws Exception {
        IxnobexApp.pushFlag = 1;
        Activity welcome = ServerTestSupport.launch();

        Intent next = ServerTestSupport.nextStartedActivity();
        assertEquals(PushActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        ServerTestSupport.start(next);
        assertEquals(0, IxnobexApp.pushFlag);
    }

    @Test
    public void pushInitGoesOnToTheMainScreen() {
        InitTvParamsActivity init = Robolectric.buildActivity(InitTvParamsActivity.class).setup().get();

        assertEquals(MainTabActivity.class.getName(),
                ServerTestSupport.nextStartedActivity().getComponent().getClassName());
        assertTrue(init.isFinishing());
    }
}

/*
 * Tests sending feedback from the settings page to a LotteryServer started for each test.
 * feedbackFromSettings opens SettingActivity, clicks its feedback row and starts the intent that
 * produced. The tests then type text, press submit, and check server.feedback, the last toast and
 * whether the screen finishes. One test uses a registered user's passport; the other has no one
 * logged in and blank input.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.message.UserCommentMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.update.activity.SettingActivity;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 意见反馈：从设置页进入，提交的反馈连同登录用户的手机号和投注卡号由服务器保存 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The feedback screen as the settings page's feedback row opens it. */
    private static FeedbackActivity feedbackFromSettings() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_comment).performClick();
        // The click is recorded as a started intent; the test starts it and casts, so any other
        // target class fails with ClassCastException.
        Intent next = ServerTestSupport.nextStartedActivity();
        return (FeedbackActivity) ServerTestSupport.start(next);
    }

    @Test
    public void feedbackFromSettingsIsKeptWithTheUsersMobileAndCard() throws Exception {
        Passport passport = ServerTestSupport.registerAccount(server, "13800138000", "abc12345").getPassport();
        IxnobexApp.setPassport(passport);
        FeedbackActivity feedback = feedbackFromSettings();

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("  希望增加开奖提醒  ");
        // The text has leading and trailing spaces, so the stored content checked below shows that
        // it was trimmed.
        feedback.findViewById(R.id.feedback_submit).performClick();
        idle(2000);

        // Exactly one entry, so a click that sent twice would fail here.
        assertEquals(1, server.feedback.size());
        UserCommentMessage kept = server.feedback.get(0);
        assertEquals("希望增加开奖提醒", kept.getContent());
        // The user name is the passport's mobile, and the card number comes from the same
        // passport.
        assertEquals(passport.getMobile(), kept.getUserName());
        assertEquals(passport.getBetCardNo(), kept.getBetCardNo());
        assertEquals("感谢您的反馈！", ServerTestSupport.toastText());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void blankFeedbackIsNotSent() throws Exception {
        // No one is logged in; the blank check must still stop the send.
        IxnobexApp.setPassport(null);
        FeedbackActivity feedback = feedbackFromSettings();

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("   ");
        // Input of spaces only counts as empty, so nothing reaches the server and the screen stays
        // open.
        feedback.findViewById(R.id.feedback_submit).performClick();
        idle(1000);

        assertTrue(server.feedback.isEmpty());
        assertEquals("请输入反馈内容", ServerTestSupport.toastText());
        assertFalse(feedback.isFinishing());
    }
}

/*
 * Inserts three push messages into the app's local database out of time order, then checks that
 * the message screen lists them newest first. Since the expected order follows the time strings
 * and not the insertion order, the list must sort on time.
 */
package com.ixnobex.kunleencaipiao.ui.push;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.PushInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 推送消息：本地数据库保存的消息在消息页按时间倒序列出 */
@RunWith(RobolectricTestRunner.class)
public class PushListJobTest {

    /**
     * Builds a message whose content is derived from its title; only the title and time matter to
     * the order checked.
     */
    private static PushInfo message(String title, String time) {
        PushInfo info = new PushInfo();
        info.title = title;
        info.content = title + "的内容";
        info.time = time;
        return info;
    }

    @Test
    public void storedMessagesAreListedNewestFirst() {
        IxnobexApp.getDBInstance().insert(message("中奖通知", "2026-12-15 21:30"));
        IxnobexApp.getDBInstance().insert(message("追号结束", "2026-12-17 09:00"));
        IxnobexApp.getDBInstance().insert(message("账户变动", "2026-12-16 12:00"));

        PushActivity screen = Robolectric.buildActivity(PushActivity.class).setup().get();

        ListView list = (ListView) screen.findViewById(R.id.push_lv);
        // Three rows in descending time: the second message inserted comes first, the third
        // second, and the first last.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("追号结束", ((PushInfo) list.getAdapter().getItem(0)).title);
        assertEquals("账户变动", ((PushInfo) list.getAdapter().getItem(1)).title);
        assertEquals("中奖通知", ((PushInfo) list.getAdapter().getItem(2)).title);
    }
}

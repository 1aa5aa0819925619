/*
 * Runs the app under Robolectric against a local lottery server and prints what it shows. It
 * follows up to three screens in a row, starting from the launcher activity and moving to
 * whichever activity the previous screen starts. On the main frame, found by its tab radio group,
 * it also clicks five tabs in turn and prints each page. The server is stopped in finally, even
 * when a step throws.
 */
package com.ixnobex.kunleencaipiao;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lotteryserver.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command: starts the stand-in lottery server and the app from its launcher under
 * Robolectric, and prints each screen the app opens with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        LotteryServer server = ServerTestSupport.startServer();
        try {
            Activity screen = ServerTestSupport.launch();
            for (int i = 0; i < 3 && screen != null; i++) {
                // The long idle lets start-up timers and network replies arrive before the screen
                // is read.
                idle(4000);
                show(screen);
                if (screen.findViewById(R.id.id_home_radioGroup) != null) {
                    // the main frame: each page in turn
                    for (int tab : new int[]{R.id.id_home_radioButton2, R.id.id_home_radioButton6,
                            R.id.id_home_radioButton3, R.id.id_home_radioButton4, R.id.id_home_radioButton5}) {
                        screen.findViewById(tab).performClick();
                        idle(2000);
                        show(screen);
                    }
                }
                Intent next = ServerTestSupport.nextStartedActivity();
                // When no further activity has been started, the loop ends.
                screen = next == null ? null : ServerTestSupport.start(next);
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // GONE or INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is followed by " | ", and empty texts are left out.
            texts.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

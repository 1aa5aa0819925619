/*
 * Stand-in for the outside com.kingbo.framework HTTP helper (served by no registry). A manager subclass
 * writes doHttp(), which reads getAction() and getSendData() and calls the server; send() runs it off the
 * main thread and hands the result to the listener on the main thread. The caller is the screen that
 * sends, an activity or a fragment: with no listener given, it hears the result when it is a listener,
 * and when it is a ProgressListener it is told when the request starts and ends.
 */
package com.kingbo.framework.net.http;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class HttpManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int action;
    private HashMap<String, Object> sendData;

    public abstract Object doHttp();

    public int getAction() {
        return action;
    }

    public HashMap<String, Object> getSendData() {
        return sendData;
    }

    public void send(Object caller, HttpDataListener listener, final int action,
                     final HashMap<String, Object> params) {
        final HttpDataListener target = listener != null ? listener
                : caller instanceof HttpDataListener ? (HttpDataListener) caller : null;
        final ProgressListener progress = caller instanceof ProgressListener ? (ProgressListener) caller : null;
        if (progress != null) {
            progress.onProgress(true);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = call(action, params);
                } catch (RuntimeException e) {
                    result = null;
                }
                final Object answer = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null) {
                            progress.onProgress(false);
                        }
                        if (target != null) {
                            target.onResult(action, params, answer);
                        }
                    }
                });
            }
        }, "HttpManager-" + action).start();
    }

    /** One request at a time per manager, so that doHttp() reads this request's action and data. */
    private synchronized Object call(int action, HashMap<String, Object> params) {
        this.action = action;
        this.sendData = params;
        return doHttp();
    }
}

/*
 * Runs a private Looper on its own thread and creates a DecodeHandler there, so messages sent to
 * getHandler are handled off the UI thread.
 */
package com.ixnobex.kunleencaipiao.logic.qr.decode;

import android.os.Handler;
import android.os.Looper;

import com.ixnobex.kunleencaipiao.ui.lottery.QrScanActivity;

import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的 Looper 上运行 DecodeHandler，扫码页把相机帧发给 getHandler()
 */
public class DecodeThread extends Thread {

	private final QrScanActivity activity;
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	public DecodeThread(QrScanActivity activity) {
		super("QrDecode");
		this.activity = activity;
	}

	/** 解码线程的 Handler，线程启动后可用 */
	public Handler getHandler() {
		try {
			// start must have been called, or this waits indefinitely; if interrupted it restores
			// the flag and may return null.
			handlerInitLatch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity);
		// Counted down only after the handler is assigned, so threads released by the latch see
		// the field set.
		handlerInitLatch.countDown();
		Looper.loop();
	}
}

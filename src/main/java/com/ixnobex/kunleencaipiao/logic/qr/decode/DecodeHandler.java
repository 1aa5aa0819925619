/*
 * Runs on a looper thread that receives camera frames. On a decode message it rotates the
 * luminance bytes a quarter turn and passes them, with the activity's crop rectangle, to
 * ZbarManager. It then sends the decoded text, or a failure, to the activity's handler. A quit
 * message stops this thread's looper.
 */
package com.ixnobex.kunleencaipiao.logic.qr.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.lottery.QrScanActivity;
import com.zbar.lib.ZbarManager;

/**
 * 解码处理.
 */
final class DecodeHandler extends Handler {

	QrScanActivity activity = null;

	DecodeHandler(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			// 解码.
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.quit:
			// 退出.
			Looper.myLooper().quit();
			break;
		}
	}

	/**
	 * @Title: decode
	 * @Description: 解码.
	 * @param data
	 *            data.
	 * @param width
	 *            width.
	 * @param height
	 *            height.
	 */
	private void decode(byte[] data, int width, int height) {
		byte[] rotatedData = new byte[data.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++)
				rotatedData[x * height + height - y - 1] = data[x + y * width];
		}
		// After rotation the image is height pixels wide, so the dimensions are swapped before
		// decoding.
		int tmp = width;
		width = height;
		height = tmp;

		ZbarManager manager = new ZbarManager();

		String code = manager
				.decode(rotatedData, width, height, true, activity.getX(),
						activity.getY(), activity.getCropWidth(),
						activity.getCropHeight());

		if (code != null) {
			// If the activity has no handler, the result is dropped and nothing is sent.
			if (activity.getHandler() != null) {
				Message message = new Message();
				message.obj = code;
				message.what = R.id.decode_succeeded;
				activity.getHandler().sendMessage(message);
			}
		} else {
			if (activity.getHandler() != null) {
				activity.getHandler().sendEmptyMessage(R.id.decode_failed);
			}
		}

	}

}

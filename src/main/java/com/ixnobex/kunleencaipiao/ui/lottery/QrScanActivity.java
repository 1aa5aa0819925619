/*
 * Scans a QR code with the camera and sends its text as the request id of a TV login for the
 * current passport. openCamera and closeCamera follow both the activity lifecycle and the preview
 * surface, so the camera runs only while the surface exists and the activity is not paused. Frames
 * are pulled one at a time through a one-shot preview callback and handed to DecodeThread. The
 * result comes back through mHandler, which either asks for the next frame or calls handleDecode.
 * mScanning and mLoggingIn gate each step, so late frames or results are dropped and only one
 * login request is in flight.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.qr.decode.DecodeThread;
import com.ixnobex.kunleencaipiao.model.message.MessagePackage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.my.LoginActivity;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 扫码登录电视：相机预览帧交给解码线程（logic/qr/decode/DecodeHandler），读到二维码后以当前用户发起 OTT 登录。
 * 没有相机（或没有权限）时只提示，不退出。
 */
public class QrScanActivity extends BasicActivity implements View.OnClickListener,
		SurfaceHolder.Callback, Camera.PreviewCallback {

	private static final String TAG = "QrScanActivity";
	/**
	 * Request code that onRequestPermissionsResult matches before it retries opening the camera.
	 */
	private static final int REQUEST_CAMERA = 1;

	private SurfaceView mPreviewView;
	private View mCropView;
	private TextView mStatusTxt;

	private Camera mCamera;
	private boolean mHasSurface;
	private boolean mPermissionAsked;
	/** 正在取帧识别 */
	private boolean mScanning;
	/** 电视登录请求中 */
	private boolean mLoggingIn;
	private DecodeThread mDecodeThread;

	/**
	 * Preview size reported by the camera, passed with each frame to the decode thread. The crop
	 * fields below are written on the main thread by computeCrop and read on the decode thread
	 * through the getters, which is why they are volatile.
	 */
	private int mPreviewWidth;
	private int mPreviewHeight;
	// 识别区域：旋转成竖屏后的帧中的位置和大小，解码线程读取
	private volatile int mCropX;
	private volatile int mCropY;
	private volatile int mCropWidth;
	private volatile int mCropHeight;

	/** 主线程：接收解码线程的结果 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A result that arrives after scanning has stopped (pause, or a code already handled)
			// is ignored.
			if (msg.what == R.id.decode_succeeded) {
				if (mScanning) {
					handleDecode((String) msg.obj);
				}
			} else if (msg.what == R.id.decode_failed) {
				// A failed decode asks for the next frame at once, which keeps the scan loop going
				// one frame at a time.
				requestFrame();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.qr_scan);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText("扫码登录电视");
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);

		mPreviewView = (SurfaceView) findViewById(R.id.qr_scan_preview);
		mCropView = findViewById(R.id.qr_scan_crop);
		mStatusTxt = (TextView) findViewById(R.id.qr_scan_status);
		mStatusTxt.setOnClickListener(this);
		mPreviewView.getHolder().addCallback(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the surface already exists, as when coming back from pause, the camera opens now;
		// otherwise surfaceCreated opens it later.
		if (mHasSurface) {
			openCamera();
		} else if (Camera.getNumberOfCameras() == 0) {
			mStatusTxt.setText("没有可用的相机，无法扫码");
		}
	}

	@Override
	protected void onPause() {
		// Camera and decode thread are released before the base pause handling runs.
		closeCamera();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHasSurface = true;
		// The surface can be created while the activity is paused; the camera then waits for
		// onResume.
		if (!isPaused) {
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
		closeCamera();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Retried whatever the user chose. If permission was granted the camera opens. If it was
		// denied, openCamera finds mPermissionAsked set and shows the no-permission message
		// instead of asking again.
		if (requestCode == REQUEST_CAMERA && mHasSurface && !isPaused) {
			openCamera();
		}
	}

	private void openCamera() {
		// Already open: onResume and surfaceCreated can both call this, so a second call does
		// nothing.
		if (mCamera != null) {
			return;
		}
		if (Camera.getNumberOfCameras() == 0) {
			mStatusTxt.setText("没有可用的相机，无法扫码");
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// The system permission dialog is shown at most once per activity instance; later
			// attempts only show the message.
			if (!mPermissionAsked) {
				mPermissionAsked = true;
				requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
			} else {
				mStatusTxt.setText("没有相机权限，无法扫码");
			}
			return;
		}
		try {
			mCamera = Camera.open();
			if (mCamera == null) {
				mStatusTxt.setText("无法打开相机");
				return;
			}
			Camera.Parameters parameters = mCamera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			// Continuous autofocus is set only when the device lists it as supported.
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				mCamera.setParameters(parameters);
			}
			// The preview size is read back after the parameters are applied; the decode thread
			// receives these dimensions with each frame.
			Camera.Size size = mCamera.getParameters().getPreviewSize();
			mPreviewWidth = size.width;
			mPreviewHeight = size.height;
			// Rotates only the on-screen preview 90 degrees for the portrait layout. The frame
			// bytes stay unrotated, which is why computeCrop swaps width and height.
			mCamera.setDisplayOrientation(90);
			mCamera.setPreviewDisplay(mPreviewView.getHolder());
			mCamera.startPreview();
		} catch (Exception e) {
			LogUtil.e(TAG, "open camera: " + e);
			// Frees a half-opened camera so that a later openCamera starts from scratch.
			releaseCamera();
			mStatusTxt.setText("无法打开相机");
			return;
		}
		// The crop area is computed once per open; computeCrop falls back to the whole frame if
		// the views have no size yet.
		computeCrop();
		mDecodeThread = new DecodeThread(this);
		mDecodeThread.start();
		// Without a decode handler no frames can be processed, so scanning never starts while the
		// preview keeps running.
		if (mDecodeThread.getHandler() == null) {
			mStatusTxt.setText("无法识别二维码");
			return;
		}
		// If a TV login is still pending when the camera reopens, scanning stays off until
		// onResult ends it and the user taps to rescan.
		if (!mLoggingIn) {
			mScanning = true;
			mStatusTxt.setText("将二维码放入框内，即可自动扫描");
			requestFrame();
		}
	}

	private void closeCamera() {
		// Cleared first so that a frame or result arriving during teardown is dropped.
		mScanning = false;
		// Decode results already queued on the main thread are discarded.
		mHandler.removeMessages(R.id.decode_succeeded);
		mHandler.removeMessages(R.id.decode_failed);
		releaseCamera();
		if (mDecodeThread != null) {
			Handler decodeHandler = mDecodeThread.getHandler();
			if (decodeHandler != null) {
				// Asks the decode looper to stop, then waits at most 500 ms for the thread to end,
				// so pausing is not blocked for long.
				Message.obtain(decodeHandler, R.id.quit).sendToTarget();
			}
			try {
				mDecodeThread.join(500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			mDecodeThread = null;
		}
	}

	private void releaseCamera() {
		if (mCamera != null) {
			// Clears any pending one-shot callback before the camera is stopped and released.
			mCamera.setOneShotPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	/** 识别框在预览中的位置换算到旋转后的帧（宽为预览高，高为预览宽） */
	private void computeCrop() {
		// Scales the crop view's bounds by frame size over view size, multiplying before dividing
		// in integer maths. For example, a 1280x720 preview gives a 720x1280 frame; in a 1080x1920
		// view, a crop at left 240, top 600 with size 600x600 becomes x 160, y 400, 400x400.
		int frameWidth = mPreviewHeight;
		int frameHeight = mPreviewWidth;
		int viewWidth = mPreviewView.getWidth();
		int viewHeight = mPreviewView.getHeight();
		if (viewWidth <= 0 || viewHeight <= 0 || mCropView.getWidth() <= 0) {
			mCropX = 0;
			mCropY = 0;
			mCropWidth = frameWidth;
			mCropHeight = frameHeight;
			return;
		}
		mCropX = mCropView.getLeft() * frameWidth / viewWidth;
		mCropY = mCropView.getTop() * frameHeight / viewHeight;
		mCropWidth = mCropView.getWidth() * frameWidth / viewWidth;
		mCropHeight = mCropView.getHeight() * frameHeight / viewHeight;
	}

	/** 取下一帧 */
	private void requestFrame() {
		// A one-shot callback delivers a single frame, and the next is asked for only after a
		// decode fails, so frames are decoded one after another instead of queuing up.
		if (mScanning && mCamera != null && mDecodeThread != null) {
			mCamera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The frame is dropped if scanning has stopped or the decode thread is gone. Otherwise the
		// raw bytes are posted with the preview width and height as arg1 and arg2.
		Handler decodeHandler = mDecodeThread == null ? null : mDecodeThread.getHandler();
		if (!mScanning || decodeHandler == null || data == null) {
			return;
		}
		decodeHandler.obtainMessage(R.id.decode, mPreviewWidth, mPreviewHeight, data).sendToTarget();
	}

	/** 读到二维码：以当前用户请求电视登录 */
	public void handleDecode(String result) {
		// A second result that arrives while a login is pending is ignored.
		if (mLoggingIn) {
			return;
		}
		// Scanning stops at the first result whatever its outcome; each failure path below leaves
		// it off until the user taps the status text.
		mScanning = false;
		if (StringUtil.isNullOrEmpty(result)) {
			mStatusTxt.setText("无法识别的二维码，点击重新扫描");
			return;
		}
		Passport passport = IxnobexApp.getPassport();
		if (passport == null) {
			mStatusTxt.setText("请先登录后再扫码，点击重新扫描");
			showToast(R.string.not_login);
			// Leaving for the login screen pauses this activity; on return, onResume reopens the
			// camera and scanning starts again.
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		if (!checkNet(false)) {
			mStatusTxt.setText("网络不可用，点击重新扫描");
			return;
		}
		mLoggingIn = true;
		mStatusTxt.setText("正在登录电视…");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(LotteryManager.PARAMS_PASSPORT, passport);
		// The decoded text is sent unchanged as the request id.
		params.put(LotteryManager.PARAMS_REQUEST_ID, result);
		new LotteryManager().send(this, null, LotteryManager.AC_OTT_REQUEST_LOGIN, params);
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> params, Object result) {
		if (!super.onResult(action, params, result)) {
			return false;
		}
		if (action == LotteryManager.AC_OTT_REQUEST_LOGIN) {
			// Cleared on either outcome. After a failure, scanning does not resume by itself; the
			// user taps the status text.
			mLoggingIn = false;
			MessagePackage pkg = (MessagePackage) result;
			if (pkg != null && StringUtil.equals(pkg.getResponseCode(), TransMessage.SuccessCode)) {
				mStatusTxt.setText("电视登录成功");
				showToast("电视登录成功");
				finish();
			} else {
				// Uses the server's message when there is one, else the generic failure text.
				String message = pkg != null && !StringUtil.isNullOrEmpty(pkg.getResponseMessage())
						? pkg.getResponseMessage() : getString(R.string.operator_fail);
				mStatusTxt.setText("电视登录失败：" + message + "，点击重新扫描");
				showToast(getString(R.string.operator_fail_param, message));
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_back) {
			finish();
		} else if (id == R.id.qr_scan_status) {
			// 重新扫描
			if (!mScanning && !mLoggingIn && mCamera != null) {
				// Rescans only when idle: not already scanning, no login pending, and a camera
				// open.
				mScanning = true;
				mStatusTxt.setText("将二维码放入框内，即可自动扫描");
				requestFrame();
			}
		}
	}

	/** 主线程上接收解码结果（R.id.decode_succeeded / decode_failed）的 Handler */
	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * The decode thread reads these crop values to cut the scan area out of each rotated frame.
	 */
	public int getX() {
		return mCropX;
	}

	public int getY() {
		return mCropY;
	}

	public int getCropWidth() {
		return mCropWidth;
	}

	public int getCropHeight() {
		return mCropHeight;
	}
}

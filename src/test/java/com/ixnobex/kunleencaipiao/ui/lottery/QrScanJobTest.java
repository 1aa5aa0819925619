/*
 * Tests the QR scan screen that logs a TV in for the current user. setUp registers one camera and
 * grants the camera permission. scanScreen builds the activity and tells each preview-surface
 * callback that the surface exists. frame renders a ZXing QR code into a brightness buffer of the
 * preview's size. Frames are pushed straight into onPreviewFrame, and results are read from the
 * server's ottLogins map, the status text, the next started intent and whether the screen is
 * finishing.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.ui.my.LoginActivity;

import java.util.Arrays;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** 扫码登录电视：相机帧中的二维码经 ZBar 替身解出，以当前用户向服务器请求电视登录 */
@RunWith(RobolectricTestRunner.class)
public class QrScanJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // 设备：一台后置相机，已授权
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The scan screen with its preview surface up, as the device brings it up. */
    private static QrScanActivity scanScreen() {
        QrScanActivity screen = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        SurfaceView preview = (SurfaceView) screen.findViewById(R.id.qr_scan_preview);
        // Each callback the screen registered on the fake holder gets surfaceCreated, the step
        // that lets the screen start its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return screen;
    }

    /** A grey preview frame of the camera's preview size, showing a QR code of the text (or nothing). */
    private static byte[] frame(String text) throws Exception {
        // Camera.open uses the camera added in setUp. The buffer holds one byte of brightness per
        // preview pixel.
        Camera.Size size = Camera.open().getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height];
        // Every pixel starts at 0xff; only the code's dark modules are set to 0 below.
        Arrays.fill(frame, (byte) 0xff);
        if (text != null) {
            // The code is 20 pixels smaller than the shorter side and is centred. For a 640×480
            // preview, side is 460, left is 90 and top is 10.
            int side = Math.min(size.width, size.height) - 20;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (size.width - side) / 2;
            int top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        // Row-major index: pixel (left + x, top + y) is at (top + y) * width +
                        // left + x.
                        frame[(top + y) * size.width + left + x] = 0;
                    }
                }
            }
        }
        return frame;
    }

    @Test
    public void qrFrameIsDecodedIntoTheTvLoginOfTheUser() throws Exception {
        LoginMessage account = ServerTestSupport.registerAccount(server, "13800138000", "abc12345");
        // The registration passport makes the scan act for this user.
        IxnobexApp.setPassport(account.getPassport());
        QrScanActivity screen = scanScreen();

        // The camera argument is null, so the screen must decode from the bytes alone.
        screen.onPreviewFrame(frame("tv-login-7f3a"), null);
        idle(3000);

        // The server keeps the decoded text as the key and the user's mobile as the value.
        assertEquals("13800138000", server.ottLogins.get("tv-login-7f3a"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankFrameScansOnAndACodeReadWithNoOneLoggedInOpensLoginSendingNothing() throws Exception {
        IxnobexApp.setPassport(null);
        QrScanActivity screen = scanScreen();
        TextView status = (TextView) screen.findViewById(R.id.qr_scan_status);

        // A frame with no code leaves the prompt unchanged.
        screen.onPreviewFrame(frame(null), null);
        idle(1000);
        assertEquals("将二维码放入框内，即可自动扫描", status.getText().toString());

        screen.onPreviewFrame(frame("tv-login-7f3a"), null);
        idle(1000);
        // With no passport, a decoded code only changes the prompt and opens LoginActivity.
        // ottLogins stays empty and the screen keeps running.
        assertEquals("请先登录后再扫码，点击重新扫描", status.getText().toString());
        assertEquals(LoginActivity.class.getName(),
                ServerTestSupport.nextStartedActivity().getComponent().getClassName());
        assertTrue(server.ottLogins.isEmpty());
        assertFalse(screen.isFinishing());
    }
}

/*
 * Tests the version-update flow: when the server reports a newer release, a prompt appears, and
 * confirming it downloads the package from the server and hands an install view intent to the
 * system. Two triggers are covered: the automatic check when the main screen starts, driven by
 * releaseVersion, and the manual check in settings, driven by releaseVersionCode. The tests also
 * cover the once-a-day limit on the optional prompt and the up-to-date toast. installStarted and
 * assertInstalls check the intent and compare the downloaded file byte for byte with the resource
 * the server serves.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.update.utils.ShareUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** 版本更新：服务器版本较新时提示更新（可选更新一天内只提示一次），确认后从服务器下载安装包并调起安装 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // FileProvider keeps the roots it read in a static cache, which outlives each test's own folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so access is forced before its static value is read with a
        // null receiver.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a stream to its end into a byte array, and try-with-resources closes it however the
     * read ends.
     */
    private static byte[] bytes(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // InputStream.read with a non-empty buffer returns at least one byte or -1 at the end,
            // so the loop stops exactly at end of data.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The install the download handed to the system (a view of the package), or null when none was started. */
    private static Intent installStarted() {
        // Drains the started-activity queue, passing over other screens the main activity opened,
        // and returns the first view intent; the intents it skips are consumed.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    /** The install handed to the system offers the package downloaded, which has the bytes the server gave out. */
    private static void assertInstalls(String serverFile, Intent install) throws Exception {
        // The intent must carry the package-archive MIME type and a FileProvider content URI under
        // the app's Download files folder.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.ixnobex.kunleencaipiao.fileprovider/files/Download/upgrade.apk",
                install.getData().toString());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "upgrade.apk");
        // Both sides are read in full, so a partial or altered download fails the array
        // comparison.
        assertArrayEquals(bytes(LotteryServer.class.getResourceAsStream(serverFile)), bytes(new FileInputStream(apk)));
    }

    @Test
    public void newerServerVersionIsOfferedAndConfirmingDownloadsItFromTheServer() throws Exception {
        // Version 2.0 makes the server announce a newer release to the main screen's startup
        // check.
        server.releaseVersion = "2.0";
        ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        idle(3000);

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(3000);

        // The main-screen route installs the server's ixnobex.apk resource, while the settings
        // route installs app.apk.
        assertInstalls("ixnobex.apk", installStarted());
    }

    @Test
    public void optionalUpdateIsNotOfferedAgainWithinADay() throws Exception {
        server.releaseVersion = "2.0";
        // The stored last-prompt time is 23 hours ago, inside the one-day window, so startup must
        // show no dialog at all.
        ShareUtils.putLong("updateTime", System.currentTimeMillis() - 23 * 3600 * 1000L);
        ServerTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        idle(3000);

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingsCheckForUpdateOffersANewerBuildAndDownloadsItFromTheServer() throws Exception {
        // The settings check compares a version code, so this test sets the code, not the version
        // name.
        server.releaseVersionCode = 2;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_layout_check_update).performClick();
        idle(2000);

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(3000);

        assertInstalls("app.apk", installStarted());
    }

    @Test
    public void settingsCheckForUpdateSaysNewestWhenTheServerHasNoNewerBuild() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_layout_check_update).performClick();
        idle(2000);

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With the server's defaults the settings check finds nothing newer, shows the up-to-date
        // string from resources and opens no dialog.
        assertEquals(settings.getString(R.string.upgrade_is_newest), ServerTestSupport.toastText());
    }
}

/*
 * Collects Android helpers used across the app: reading the manifest version, storing strings in
 * one private SharedPreferences file, showing and hiding the soft keyboard, dp/px conversion, dial
 * and share intents, screenshots saved as PNG files, opening a game's local HTML help page, spin
 * animations, a Wi-Fi check and sizing dialog-style activities. The version, preference and
 * keyboard helpers reach the application context through IxnobexApp.getContext(); the rest work on
 * the Context, Activity or View passed in. The only shared state is the DisplayMetrics cache,
 * filled on the first getDisplayMetris call and handed back on every later one. shoot chains
 * takeScreenShot into savePic, so the window is captured before the file is written.
 */
package com.ixnobex.kunleencaipiao.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 手机系统常用方法工具类
 */
public final class SystemUtil {
    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private SystemUtil() {
        // nonInstant
    }

    /**
     * 返回应用程序在清单文件中的版本名称, 如1.0
     * 
     * @return 返回String 类型的版本名称
     */
    public static String getAppVersionName() {
        // Starts as an empty string, so a failed package lookup also returns "".
        String verName = "";
        try {
            verName = IxnobexApp
                    .getContext()
                    .getPackageManager()
                    .getPackageInfo(IxnobexApp.getContext().getPackageName(), 0).versionName;
            // A null or blank versionName from the manifest is normalised to "" so callers never
            // get null.
            if (verName == null || verName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            LogUtil.e("VersionInfo", "Exception", e);
        }
        return verName;
    }

    /**
     * 返回应用程序在清单文件中的版本号, 如1
     * 
     * @return 返回int类型应用程序的版本号
     */
    public static int getAppVersionCode() {
        // Stays 0 when the package lookup throws, so 0 signals that the version could not be read.
        int verCode = 0;
        try {
            verCode = IxnobexApp.getContext().getPackageManager()
                    .getPackageInfo(IxnobexApp.getContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            LogUtil.e("VersionInfo", "Exception", e);
        }
        return verCode;
    }

    /**
     * 获取当前系统的屏幕宽高信息
     * 
     * @param context 上下文信息
     * @return DisplayMetrics 屏幕信息
     */
    public static synchronized DisplayMetrics getDisplayMetris(Context context) {
        // Metrics are measured only once; later calls skip this block, ignore their context
        // argument and return the same shared instance, so a caller that changes its fields
        // changes them for everyone.
        if (null == sDisplayMetris) {
            sDisplayMetris = new DisplayMetrics();

            WindowManager windowMgr = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);

            windowMgr.getDefaultDisplay().getMetrics(sDisplayMetris);
        }

        return sDisplayMetris;
    }

    /**
     * 从SharedPreferences中取数据 若数据为空，则返回值为 空字符串
     * 
     * @param key 键值
     * @return 键值对应的value
     */
    public static String loadPreference(String key) {
        // All three preference helpers use the same private file name, so keys written by
        // savePreference are the ones read and removed here; a missing key yields "".
        SharedPreferences sp = IxnobexApp.getContext().getSharedPreferences(
                "com.ixnobex.android",
                Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        return value;
    }

    /**
     * 将数据保存到SharedPreferences文件中
     * 
     * @param key 键值
     * @param value 存储的内容
     */
    public static void savePreference(String key, String value) {
        SharedPreferences sp = IxnobexApp.getContext().getSharedPreferences(
                "com.ixnobex.android",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor userInfoEdit = sp.edit();
        userInfoEdit.putString(key, value);
        // commit() writes synchronously on the calling thread before returning; its boolean result
        // is not checked.
        userInfoEdit.commit();
        userInfoEdit.clear();
    }

    /**
     * 从SharedPreferences中删除数据
     * 
     * @param key 键值
     * 
     */

    public static void removePreference(String key) {
        SharedPreferences sp = IxnobexApp.getContext().getSharedPreferences(
                "com.ixnobex.android",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor userInfoEdit = sp.edit();
        // Removing a key that is absent leaves the file unchanged, and a later loadPreference
        // returns "" for it.
        userInfoEdit.remove(key);
        userInfoEdit.commit();
        userInfoEdit.clear();
    }

    /**
     * 隐藏软键盘
     * 
     * @param v 视图对象
     */
    public static void hideInputWindow(View v) {
        InputMethodManager imm = (InputMethodManager) IxnobexApp.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // With a null view there is no window token to pass, so the call is skipped.
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    

    /**
     * 切换软键盘的显示状态
     */
    public static void changeInputWindow() {
        InputMethodManager imm = (InputMethodManager) IxnobexApp.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Show flags of 0 with HIDE_NOT_ALWAYS make this toggle show the keyboard when it is
            // hidden and hide it when it is shown.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 拨号界面
     * 
     * @param activity Activity实例
     * @param phone 电话号码
     */
    public static void goDialActivity(Activity activity, String phone) {
        // A null activity or an empty number opens nothing.
        if (null == activity || StringUtil.isNullOrEmpty(phone)) {
            return;
        }

        Uri uri = Uri.parse("tel:" + phone);

        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(it);
    }

    /**
     * 将dp转换成像素px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10 dp
        // at density 1.5 gives 15.0 + 0.5 = 15.5, which truncates to 15, and 3 dp gives 4.5 + 0.5
        // = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将像素px转换成dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // The same rounding in reverse: 100 px at density 3 gives 33.33 + 0.5 = 33.83, truncated
        // to 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 分享文件
     */
    public static void sharedContent(Activity activity, String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // FLAG_ACTIVITY_NEW_TASK together with the read-URI grant is applied to the intent wrapped
        // by the chooser.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent,
                activity.getString(R.string.share_title)));
    }

    /**
     * 分享文件
     */
    public static void sharedContentWithMedia(Activity activity, String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The subject extra is added only when a title is given, while the text goes in
        // unconditionally.
        if (!StringUtil.isNullOrEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra(Intent.EXTRA_TITLE, "ssss");

        intent.setType("text/plain");
        intent.putExtra("sms_body", content);

        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://"
                + activity.getPackageName() + "/" + R.drawable.ic_launcher));
        activity.startActivity(Intent.createChooser(intent,
                activity.getString(R.string.share_title)));
    }

    /**
     * 当前页面截屏
     */
    public static String shoot(Activity a, String filename) {
        // Returns the path the file was meant to take, built by savePic whether or not the write
        // succeeded.
        return SystemUtil.savePic(takeScreenShot(a), filename);
    }

    // 获取指定Activity的截屏
    private static Bitmap takeScreenShot(Activity activity) {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        // The decor view covers the whole window, status area included, and its drawing cache must
        // be built before getDrawingCache returns a bitmap.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();
        // 全屏
        Bitmap b = Bitmap.createBitmap(b1, 0, 0, b1.getWidth(),
                b1.getHeight());
        // The cache is released only after its pixels have been copied into the new bitmap, so the
        // returned image outlives it.
        view.destroyDrawingCache();
        return b;
    }

    // 保存为png文件，返回文件路径
    private static String savePic(Bitmap b, String strFileName) {
        // The directory string is joined to the file name without a separator, so it is expected
        // to end with one.
        String smxzDir = FileUtil.getLocalStorageDir(FileUtil.LocalDirType.IMAGE);
        File file = new File(smxzDir);
        if (!file.exists()) {
            // Missing parent folders are created first, or the FileOutputStream below could not
            // open the file.
            file.mkdirs();
        }
        FileOutputStream fos = null;

        File fileimg = new File(smxzDir + strFileName + ".png");
        String strPath = fileimg.getPath();
        try {
            fos = new FileOutputStream(fileimg);
            if (null != fos) {
                // PNG is lossless, so the quality value of 90 has no effect on the output.
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            // Write failures are only printed; the method still returns the path below.
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return strPath;
    }

    /**
     * 进入游戏规则页面
     * 
     * @param gameType 游戏名称
     */
    public static void goGameHelpActivity(Activity activity, GameType gameType) {
        if (null == activity || null == gameType) {
            return;
        }

        Intent it = new Intent(activity, ShowHtmlActivity.class);
        
        String helpUrl = null;
        
        // Each listed game type is mapped to its bundled HTML rules page; SPORT_ZJD11, GDD11 and
        // HBD11 share one page.
        if (gameType == GameType.SPORT_C355C122) {
            helpUrl = "file:///android_asset/game_dlt.html";
        } else if (gameType == GameType.SPORT_ZJD11
                || gameType == GameType.GDD11
                || gameType == GameType.HBD11) {
            helpUrl = "file:///android_asset/game_11x5.html";
        } else if (gameType == GameType.SPORT_PICK3) {
            helpUrl = "file:///android_asset/game_pl3.html";
        } else if (gameType == GameType.SPORT_PICK5) {
            helpUrl = "file:///android_asset/game_pl5.html";
        } else if (gameType == GameType.FY) {
            helpUrl = "file:///android_asset/game_fy.html";
        } else if (gameType == GameType.SSQ) {
            helpUrl = "file:///android_asset/game_ssq.html";
        } else if (gameType == GameType.C730) {
            helpUrl = "file:///android_asset/game_qlc.html";
        } else if (gameType == GameType.SPORT_NUM7) {
            helpUrl = "file:///android_asset/game_qxc.html";
        }
        
        // Any game type not matched above leaves helpUrl null, and no activity is started.
        if (!StringUtil.isNullOrEmpty(helpUrl)) {
            // The title is built from a format string filled with the game's display name and is
            // passed together with the asset URL.
            it.putExtra("titleName",
                    activity.getString(R.string.lottery_choice_help, gameType.getShowName()));
            it.putExtra("localUri", helpUrl);
            activity.startActivity(it);
        }
    }

    /**
     * 开始旋转动画操作
     */
    public static void startRefreshAnimation(Context context, View view) {
        // The animation is loaded before the null check, so a null view still costs a resource
        // load but starts nothing.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate);
        if (null != view) {
            // A linear interpolator keeps the rotation at constant speed instead of the default
            // ease in and out.
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            view.startAnimation(animation);
        }
    }

    /**
     * 停止动画
     * 
     * @param view 需要停止动画效果的view
     */
    public static void stopAnimation(View view) {
        if (null != view) {
            view.clearAnimation();
        }
    }

    /**
     * 判断当前是否为已连接的WiFi网络
     */
    public static boolean isWifi(Context context) {
        boolean result = false;
        ConnectivityManager conMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = conMgr.getActiveNetworkInfo();

        // Only the active network is checked: no active network, or one that is not available and
        // connected, returns false.
        if (mWifi != null && mWifi.isAvailable() && mWifi.isConnected()) {

            // A connected mobile or other non-Wi-Fi network also yields false.
            if (mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 设置ExpandListView处于展开状态
     */
    public static void setExpandListviewOpen(ExpandableListView expListView) {
        if (null == expListView) {
            return;
        }
        // An adapter must already be set; only groups that exist at call time are expanded.
        ExpandableListAdapter expandableListAdapter = expListView.getExpandableListAdapter();
        int groupCount = expandableListAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expListView.expandGroup(i);
        }
    }

    /**
     * 设置Dialog样式Activity的宽高并居中
     * 
     * @param activity Activity实例
     * @param widthProcent 宽度占屏幕宽度的百分比
     * @param heightProcent 高度占屏幕宽度的百分比
     */
    public static void setDialogActiviWidthPercent(Activity activity, float widthProcent,
            float heightProcent) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Both dimensions are fractions of the screen width: on a 1080 px wide display, 0.8 and
        // 0.6 give a 864 x 648 window.
        lp.width = (int) (display.getWidth() * widthProcent);
        lp.height = (int) (display.getWidth() * heightProcent);
        activity.getWindow().setAttributes(lp);
        // Setting the gravity after the attributes centres the resized window on the screen.
        activity.getWindow().setGravity(Gravity.CENTER);
    }

    public static void setDialogActiviWidthPercent(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The factor 1 makes the window exactly as wide as the display, and its height is left as
        // it was.
        lp.width = (int) (display.getWidth() * 1);
        activity.getWindow().setAttributes(lp);
        activity.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isWorked(Context context) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are returned and scanned.
        ArrayList<ActivityManager.RunningServiceInfo> runningService =
                (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            // Returns true at the first service whose class name matches this exact string; if
            // none match, the loop ends and false is returned.
            if (runningService.get(i).service.getClassName().toString()
                    .equals("com.android.controlAddFunctions.PhoneService")) {
                return true;
            }
        }
        return false;
    }

    public static String getDeviceId(Context context) {
        return "";
    }

    // 当前窗口信息
    private static DisplayMetrics sDisplayMetris;
}

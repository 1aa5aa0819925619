/*
 * Shows an upgrade prompt for an Activity and, once the user accepts, starts a background download
 * of downUrl and shows a short toast. The forceUpgrade flag decides whether the dialog can be
 * cancelled, whether it has a second button, and whether it stays open after the download has
 * started.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.download.ApkDownloadManager;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

/**
 * 版本更新提示: 普通更新可"以后再说", 强制更新只能"立即更新"且对话框不可关闭
 */
public class UpdataUtils {
    private Activity activity;
    private String downUrl;
    private boolean forceUpgrade;

    public UpdataUtils(Activity activity, String downUrl, boolean forceUpgrade) {
        this.activity = activity;
        this.downUrl = downUrl;
        this.forceUpgrade = forceUpgrade;
    }

    /**
     * 弹出更新提示
     */
    public void checkUpdateInfo() {
        // Skips the prompt when there is no Activity or it is finishing, so no dialog is shown for
        // a screen that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.upgrade_title)
                .setMessage(R.string.upgrade_msg)
                .setCancelable(!forceUpgrade)
                .setPositiveButton(R.string.upgrade_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload();
                    }
                });
        if (!forceUpgrade) {
            builder.setNegativeButton(R.string.upgrade_cancel, null);
        }
        // getButton only returns the button once the dialog is shown, so the forced-upgrade
        // override below must come after this call.
        AlertDialog dialog = builder.show();
        if (forceUpgrade) {
            // 强制更新: 点击后对话框保持显示, 按钮置灰, 防止重复下载
            final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Replacing the button's own click listener bypasses the dialog's automatic dismiss,
            // so the forced dialog stays open. Disabling the button stops a second tap from
            // starting another download.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setEnabled(false);
                    startDownload();
                }
            });
        }
    }

    // 后台下载新版本
    private void startDownload() {
        new ApkDownloadManager(activity).downloadUpgradeApk(downUrl);
        ToastUtil.showShortText(activity, R.string.upgrade_download_for_background);
    }
}

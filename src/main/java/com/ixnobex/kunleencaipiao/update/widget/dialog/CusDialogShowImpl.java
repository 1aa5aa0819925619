/*
 * Shows alerts through one AlertDialog per instance, built on first use and reused afterwards with
 * a new title and message.
 */
package com.ixnobex.kunleencaipiao.update.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixnobex.kunleencaipiao.R;

/**
 * 提示框：标题、一段信息和按钮；同一个对象再次显示时只更新标题和信息。
 */
public class CusDialogShowImpl {

    private Context context;
    private AlertDialog dialog;

    public CusDialogShowImpl(Context context) {
        this.context = context;
    }

    /** 显示提示信息，标题为“提示” */
    public void showDialogAlert(String message) {
        showDialogAlert(context.getString(R.string.prompt), message);
    }

    /** 显示标题和提示信息 */
    public void showDialogAlert(String title, String message) {
        // 页面已关闭时不显示
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message);
            // 页面实现了DialogInterface.OnClickListener时，确定、取消都回调页面；否则只有确定按钮
            if (context instanceof DialogInterface.OnClickListener) {
                DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) context;
                // Both buttons pass the same listener, which tells them apart by its which
                // argument, such as DialogInterface.BUTTON_POSITIVE.
                builder.setPositiveButton(R.string.confirm, listener)
                        .setNegativeButton(R.string.cancel, listener);
            } else {
                // A null listener still closes the dialog when the button is tapped.
                builder.setPositiveButton(R.string.confirm, null);
            }
            dialog = builder.create();
            // A touch outside does not close it; a button or the back key does.
            dialog.setCanceledOnTouchOutside(false);
        } else {
            // A reused dialog keeps the buttons it was built with, and only the title and message
            // change.
            dialog.setTitle(title);
            dialog.setMessage(message);
        }
        // A dialog that is already showing just gets its new text and is not shown twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** 关闭提示框 */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            // The dialog object is kept, so the next showDialogAlert reuses it.
            dialog.dismiss();
        }
    }
}

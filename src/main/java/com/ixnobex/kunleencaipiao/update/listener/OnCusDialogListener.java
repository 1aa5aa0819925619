/*
 * Callback that forwards a dialog and its int which value to the implementer.
 */
package com.ixnobex.kunleencaipiao.update.listener;

import android.content.DialogInterface;

public interface OnCusDialogListener {
    void onCustomDialog(DialogInterface dialog, int which);
}

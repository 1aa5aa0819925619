/*
 * Callback that delivers a Bitmap together with a date string.
 */
package com.ixnobex.kunleencaipiao.update.listener;

import android.graphics.Bitmap;

public interface GetPictureListener {
    void getPicture(Bitmap bitmap,String date);
}

/*
 * STAND-IN: Umeng share (com.umeng.socialize) cannot be had here (see ShareAction); an image to
 * share, given as a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Context context;
    private final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }
}

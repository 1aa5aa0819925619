/*
 * STAND-IN: Umeng share (com.umeng.socialize) cannot be had here (see ShareAction); hears how a share
 * ended. With the stand-in it always ends in onError.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA media);

    void onError(SHARE_MEDIA media, Throwable error);

    void onCancel(SHARE_MEDIA media);
}

/*
 * STAND-IN: Umeng share (com.umeng.socialize) is a closed SDK whose platforms (WeChat, Weibo, QQ)
 * cannot be reached from here. This ShareAction collects what is to be shared; open() shows a plain
 * list of the platforms and hands the tapped one to the board listener, and share() shares nothing:
 * it tells the callback onError (nothing was shared) and shows a short notice.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private ShareBoardlistener boardListener;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The platforms open() offers. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /** Hears the platform picked on the board open() shows. */
    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /** The platform share() would go to. */
    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the platforms of the display list; the tapped one goes to the board listener, or is shared to. */
    public void open() {
        final SHARE_MEDIA[] choices = displayList;
        String[] names = new String[choices.length];
        for (int i = 0; i < choices.length; i++) {
            names[i] = choices[i].toString();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(), choices[which]);
                        } else {
                            setPlatform(choices[which]).share();
                        }
                    }
                })
                .show();
    }

    /** Shares nothing: the share platforms cannot be reached, so the callback hears onError. */
    public void share() {
        String reason = "Umeng share is not available here; nothing was shared to " + platform;
        Toast.makeText(activity, "分享服务不可用，未分享", Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onError(platform, new UnsupportedOperationException(reason));
        }
    }
}

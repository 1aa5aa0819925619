/*
 * Stand-in for the outside com.kingbo.framework HTTP helper (served by no registry): told when a request
 * starts and ends, so that a screen can show its loading dialog.
 */
package com.kingbo.framework.net.http;

public interface ProgressListener {

    void onProgress(boolean start);
}

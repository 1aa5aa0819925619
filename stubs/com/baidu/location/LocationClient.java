/*
 * STAND-IN: Baidu location (com.baidu.location) is a closed SDK whose service cannot be reached from
 * here. This LocationClient takes its options and starts, but never gets a fix: it reports
 * none (the app's city stays unknown) and logs that location is off.
 */
package com.baidu.location;

import android.content.Context;
import android.util.Log;

public class LocationClient {

    private static final String TAG = "LocationClient(stand-in)";

    private final Context context;
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        Log.i(TAG, "start: Baidu location is not available, no fix will be reported");
    }
}

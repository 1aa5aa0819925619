/*
 * STAND-IN: Baidu location (com.baidu.location) is a closed SDK whose service cannot be reached from
 * here (see LocationClient, which reports no fix); this holds the options set for a location request.
 */
package com.baidu.location;

public class LocationClientOption {

    /** How a fix would be sought. */
    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Whether the fix should come with a street address (city and so on). */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}

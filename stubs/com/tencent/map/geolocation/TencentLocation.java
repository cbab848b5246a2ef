// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocation): one fix, read from an
// android.location.Location (WGS-84) and given in GCJ-02 as the SDK gives it.
package com.tencent.map.geolocation;

import android.location.Location;

import app.image.CoordinateConverter;
import com.ch999.lib.map.core.data.LatLng;

public class TencentLocation {
    private final Location location;
    private final LatLng gcj;

    public TencentLocation(Location location) {
        this.location = location;
        this.gcj = CoordinateConverter.wgsToGcj(location.getLatitude(), location.getLongitude());
    }

    public double getLatitude() { return gcj.getLat(); }
    public double getLongitude() { return gcj.getLng(); }
    public double getAltitude() { return location.getAltitude(); }
    public float getAccuracy() { return location.getAccuracy(); }
    public String getProvider() { return location.getProvider(); }
    public int isMockGps() { return location.isMock() ? 1 : 0; }
    /** The system fix carries no address: these stay null. */
    public String getCityCode() { return null; }
    public String getProvince() { return null; }
    public String getCity() { return null; }
    public String getAddress() { return null; }
}

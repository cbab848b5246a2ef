// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocation): one fix, read from an
// android.location.Location (WGS-84) and given in GCJ-02 as the SDK gives it, with the place the request level asks for.
package com.tencent.map.geolocation;

import android.location.Address;
import android.location.Location;

import app.image.CoordinateConverter;
import com.ch999.lib.map.core.data.LatLng;

public class TencentLocation {
    private final Location location;
    private final LatLng gcj;
    private final Address place;
    private final int requestLevel;

    public TencentLocation(Location location, Address place, int requestLevel) {
        this.location = location;
        this.gcj = CoordinateConverter.wgsToGcj(location.getLatitude(), location.getLongitude());
        this.place = place;
        this.requestLevel = requestLevel;
    }

    public double getLatitude() { return gcj.getLat(); }
    public double getLongitude() { return gcj.getLng(); }
    public double getAltitude() { return location.getAltitude(); }
    public float getAccuracy() { return location.getAccuracy(); }
    public String getProvider() { return location.getProvider(); }
    public int isMockGps() { return location.isMock() ? 1 : 0; }
    /** What the request level asks for: the address at REQUEST_LEVEL_NAME (1) and ADMIN_AREA (3), the province and
     *  city at ADMIN_AREA and POI (4); no city code (the geocoder has none). Null where the fix has no place. */
    public String getCityCode() { return null; }
    public String getProvince() { return place != null && requestLevel >= 3 ? place.getAdminArea() : null; }
    public String getCity() { return place != null && requestLevel >= 3 ? place.getLocality() : null; }
    public String getAddress() { return place != null && (requestLevel == 1 || requestLevel == 3) ? place.getAddressLine(0) : null; }
}

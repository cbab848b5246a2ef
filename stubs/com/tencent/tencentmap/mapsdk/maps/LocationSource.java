// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.LocationSource): feeds the my-location layer.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.object.param.Geo2AddressParam): reverse geocoding.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    public static class PoiOptions {
        private int radius;
        private int policy;

        public PoiOptions setRadius(int radius) { this.radius = radius; return this; }
        public PoiOptions setPolicy(int policy) { this.policy = policy; return this; }
    }

    public final LatLng location;
    private CoordTypeEnum coordType = CoordTypeEnum.DEFAULT;
    private PoiOptions poiOptions;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public Geo2AddressParam coord_type(CoordTypeEnum type) { coordType = type; return this; }
    public Geo2AddressParam setPoiOptions(PoiOptions options) { poiOptions = options; return this; }
}

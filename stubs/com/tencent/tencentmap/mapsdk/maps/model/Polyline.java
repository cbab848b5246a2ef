// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.model.Polyline): a line on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public PolylineOptions getOptions() { return options; }
}

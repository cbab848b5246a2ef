// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    final LatLng position;
    float anchorU = 0.5f, anchorV = 1f;
    boolean draggable;
    float zIndex;
    BitmapDescriptor icon;

    public MarkerOptions(LatLng position) { this.position = position; }

    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
}

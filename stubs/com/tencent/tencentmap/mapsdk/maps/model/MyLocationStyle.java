// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle): how the my-location dot looks.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
    int type;
    int strokeColor;
    int fillColor;
    int strokeWidth;
    BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) { this.type = type; return this; }
    public MyLocationStyle strokeColor(int color) { strokeColor = color; return this; }
    public MyLocationStyle fillColor(int color) { fillColor = color; return this; }
    public MyLocationStyle strokeWidth(int width) { strokeWidth = width; return this; }
    public MyLocationStyle icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public int getMyLocationType() { return type; }
}

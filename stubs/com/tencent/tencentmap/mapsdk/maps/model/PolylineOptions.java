// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions): a route line.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color;
    float width;
    int lineType;

    public PolylineOptions addAll(List<LatLng> points) { if (points != null) this.points.addAll(points); return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions lineType(int lineType) { this.lineType = lineType; return this; }
    public List<LatLng> getPoints() { return points; }
}

// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.model.Circle): a circle on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() { return options.center; }
    public double getRadius() { return options.radius; }
    public int getFillColor() { return options.fillColor; }
    public int getStrokeColor() { return options.strokeColor; }
}

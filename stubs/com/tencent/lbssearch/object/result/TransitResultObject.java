// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.object.result.TransitResultObject): transit routes,
// each a list of steps that are either a ride (Transit) or a walk (Walking).
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TransitResultObject {
    public Result result = new Result();

    public static class Result {
        public List<Route> routes = new ArrayList<>();
    }

    public static class Route {
        public List<Segment> steps = new ArrayList<>();
    }

    public static class Segment {
    }

    public static class Line {
        public List<LatLng> polyline = new ArrayList<>();
    }

    public static class Transit extends Segment {
        public List<Line> lines = new ArrayList<>();
    }

    public static class Walking extends Segment {
        public List<LatLng> polyline = new ArrayList<>();
    }
}

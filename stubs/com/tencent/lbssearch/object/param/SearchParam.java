// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.object.param.SearchParam): a place search by keyword
// near a point or in a region.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {
    public interface Boundary {
    }

    public static class Nearby implements Boundary {
        public final LatLng center;
        public final int radius;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public static class Region implements Boundary {
        public final String city;
        public LatLng center;

        public Region(String city) {
            this.city = city;
        }

        public Region center(LatLng center) {
            this.center = center;
            return this;
        }
    }

    protected String keyword;
    protected Boundary boundary;
    protected boolean orderByDistance;
    protected int pageIndex = 1;
    protected int pageSize = 10;

    public SearchParam keyword(String keyword) { this.keyword = keyword; return this; }
    public SearchParam boundary(Boundary boundary) { this.boundary = boundary; return this; }
    public SearchParam orderby(boolean byDistance) { orderByDistance = byDistance; return this; }
    public SearchParam pageIndex(int pageIndex) { this.pageIndex = pageIndex; return this; }
    public SearchParam pageSize(int pageSize) { this.pageSize = pageSize; return this; }

    public boolean checkParams() {
        return keyword != null && boundary != null;
    }
}

// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.object.result.SearchResultObject): places found.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class SearchResultObject {
    public List<SearchResultData> data;

    public static class AdInfo {
        public String province;
        public String city;
        public String district;
        public String adcode;
    }

    public static class SearchResultData {
        public String title;
        public String address;
        public String tel;
        public double distance;
        public LatLng latLng;
        public AdInfo ad_info;
    }
}

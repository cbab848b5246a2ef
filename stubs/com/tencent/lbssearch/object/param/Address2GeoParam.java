// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.object.param.Address2GeoParam): geocoding an address.
package com.tencent.lbssearch.object.param;

public class Address2GeoParam {
    public final String address;
    private String region;

    public Address2GeoParam(String address) {
        this.address = address;
    }

    public Address2GeoParam region(String region) { this.region = region; return this; }
}

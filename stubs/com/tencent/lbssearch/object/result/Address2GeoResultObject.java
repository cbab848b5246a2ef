// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.object.result.Address2GeoResultObject).
package com.tencent.lbssearch.object.result;

public class Address2GeoResultObject {
}

// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.object.result.Geo2AddressResultObject).
package com.tencent.lbssearch.object.result;

public class Geo2AddressResultObject {
}

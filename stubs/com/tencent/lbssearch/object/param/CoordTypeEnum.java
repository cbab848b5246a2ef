// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.object.param.CoordTypeEnum).
package com.tencent.lbssearch.object.param;

public enum CoordTypeEnum {
    GPS, DEFAULT
}

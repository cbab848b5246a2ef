// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationRequest): the options of a request.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private int locMode;
    private boolean indoorLocationMode;
    private long interval = 10000;
    private boolean gpsFirst;
    private int requestLevel;
    private boolean allowCache;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setLocMode(int mode) { locMode = mode; return this; }
    public TencentLocationRequest setIndoorLocationMode(boolean indoor) { indoorLocationMode = indoor; return this; }
    public TencentLocationRequest setInterval(long interval) { this.interval = interval; return this; }
    public TencentLocationRequest setGpsFirst(boolean gpsFirst) { this.gpsFirst = gpsFirst; return this; }
    public TencentLocationRequest setRequestLevel(int level) { requestLevel = level; return this; }
    public TencentLocationRequest setAllowCache(boolean allowCache) { this.allowCache = allowCache; return this; }

    public long getInterval() { return interval; }
    public boolean isGpsFirst() { return gpsFirst; }
    public int getRequestLevel() { return requestLevel; }
}

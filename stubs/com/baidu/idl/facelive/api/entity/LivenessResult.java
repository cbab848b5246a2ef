// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the outcome of a liveness check: a safety code (1 = collected) and the collected request.
package com.baidu.idl.facelive.api.entity;

import org.json.JSONObject;

public class LivenessResult {
    public static class RequestInfo {
        public String sKey;
        public String xDeviceId;
        public JSONObject data;
        public String path;
    }

    private final int safetyCode;
    private final RequestInfo requestInfo;

    public LivenessResult(int safetyCode, RequestInfo requestInfo) {
        this.safetyCode = safetyCode;
        this.requestInfo = requestInfo;
    }

    public int getSafetyCode() {
        return safetyCode;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }
}

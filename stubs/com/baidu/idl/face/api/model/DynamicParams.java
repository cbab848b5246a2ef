// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the parameters of a verification request, kept as a map that is sent as JSON.
package com.baidu.idl.face.api.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    public void putParam(Map<String, Object> values) {
        if (values != null) params.putAll(values);
    }

    public void putBooleanParam(String key, boolean value) {
        params.put(key, value);
    }

    public void putMapParam(String key, List<Map<String, Object>> value) {
        params.put(key, value);
    }

    public void setData(String data) {
        params.put("data", data);
    }

    public void setSdkVersion(String version) {
        params.put("sdk_version", version);
    }

    public void setSecLevel(String level) {
        params.put("sec_level", level);
    }

    public void setApp(String app) {
        params.put("app", app);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}

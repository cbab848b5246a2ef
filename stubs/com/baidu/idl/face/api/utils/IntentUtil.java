// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// hands the captured image data to the verification screen outside the Intent.
package com.baidu.idl.face.api.utils;

import org.json.JSONObject;

public class IntentUtil {
    private static final IntentUtil INSTANCE = new IntentUtil();
    private JSONObject imageData;

    public static IntentUtil getInstance() {
        return INSTANCE;
    }

    public void setImageData(JSONObject data) {
        imageData = data;
    }

    public JSONObject getImageData() {
        return imageData;
    }
}

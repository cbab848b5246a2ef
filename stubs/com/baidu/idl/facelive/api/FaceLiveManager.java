// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the liveness check. With no camera pipeline here, a check ends at once with safety code 0
// (nothing collected), which the app reports as a failed capture.
package com.baidu.idl.facelive.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.facelive.api.callback.InitCallback;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.FaceConfig;
import com.baidu.idl.facelive.api.entity.InitOption;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessStatus;

import java.util.Map;

public class FaceLiveManager {
    public static final int INIT_SUCCESS = 1000;
    public static final int INIT_NO_LICENSE = -1;

    private static final FaceLiveManager INSTANCE = new FaceLiveManager();
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceLiveManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, InitOption options, InitCallback callback) {
        if (options == null || options.licenseKey == null || options.licenseKey.isEmpty()) {
            callback.onError(INIT_NO_LICENSE, "no license");
        } else {
            callback.onSuccess(INIT_SUCCESS, "success");
        }
    }

    public void startFaceLiveness(Activity activity, Map<String, Object> extras, LivenessCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onLivenessStatus(LivenessStatus.FINISHED);
            callback.onLivenessResult(new LivenessResult(0, null));
        });
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }

    public void release() {
    }
}

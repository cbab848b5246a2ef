/*
 * Runs face capture flows on FaceLiveManager from a single, lazily created instance. init passes
 * the license data to LH and FaceLiveManager and reports the outcome through FaceInitCallback.
 * Each start call stores the caller's FaceServiceCallbck in a shared field. It reports -1005 and
 * stops when LH.isInitSuc(1) is false; otherwise it opens liveness capture on the given Activity.
 * A completed capture (safety code 1) goes either to the server through HttpService, when
 * onLoadingListener is set, or to CollectVerifyActivity; other codes are reported with a message,
 * after which the shared callback field is cleared.
 */
package com.baidu.idl.face.api.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.idl.face.api.CollectVerifyActivity;
import com.baidu.idl.face.api.OnLoadingListener;
import com.baidu.idl.face.api.OnResultListener;
import com.baidu.idl.face.api.exception.FaceException;
import com.baidu.idl.face.api.model.DynamicParams;
import com.baidu.idl.face.api.utils.IntentUtil;
import com.baidu.idl.face.api.utils.VerifyErrorCodeUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.callback.InitCallback;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.InitOption;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessStatus;
import com.baidu.liantian.ac.LH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceServiceManager {
    private static final String TAG = "FaceServiceManager";

    /**
     * Set from outside. When it is non-null at capture time, the captured data goes to
     * policeVerifyFromServer; otherwise it goes to the verify page. A server reply clears it.
     */
    public OnLoadingListener onLoadingListener;
    /**
     * Shared by every flow: the latest start call overwrites it, and it is set to null after a
     * final report.
     */
    public FaceServiceCallbck faceServiceCallbck;
    /**
     * Holds the map from the last startFaceVerify, startFaceLiveness or startFaceRecognize call;
     * policeVerifyFromServer adds it to the request.
     */
    public Map paramsMap;

    /**
     * The nested holder creates the instance on the first getInstance call, relying on class
     * initialization to construct it once.
     */
    public static final class Holder {
        private static final FaceServiceManager INSTANSE = new FaceServiceManager();

        private Holder() {
        }
    }

    public static FaceServiceManager getInstance() {
        return Holder.INSTANSE;
    }

    private FaceServiceManager() {

    }

    /**
     * @param context             上下文
     * @param licenseKey          加密串
     * @param licenseFileName     license文件
     * @param faceInitCallback    初始化接口回调
     */
    public void init(Context context,
                     String licenseKey,
                     String licenseFileName,
                     String agreePolicy,
                     FaceInitCallback faceInitCallback) {
        // Always passes true here, while the agreePolicy string goes to LH.init; both calls use
        // the application context rather than the context passed in.
        LH.setAgreePolicy(context.getApplicationContext(), true);// true表示同意隐私政策，false表示不同意
        LH.init(context.getApplicationContext(), licenseKey, null, agreePolicy);
        InitOption options = new InitOption();
        options.licenseKey = licenseKey;
        options.licenseFileName = licenseFileName;

        // The passed context, not the application context, goes to FaceLiveManager; a null
        // faceInitCallback makes both outcomes silent.
        FaceLiveManager.getInstance().init(context, options, new InitCallback() {
            @Override
            public void onSuccess(int successCode, String successMsg) {
                if (faceInitCallback != null) {
                    // Success is reported with FaceLiveManager's code but a fixed message, while
                    // failure keeps FaceLiveManager's message after a fixed prefix.
                    faceInitCallback.onCallback(successCode, "face init success!");
                }
            }

            @Override
            public void onError(int failCode, String failMsg) {
                if (faceInitCallback != null) {
                    faceInitCallback.onCallback(failCode, "face init failed:" + failMsg);
                }
            }
        });
    }

    /**
     * (FaceLiveness)人脸活体唤起客户端SDK
     *
     * @param context 上下文
     * @param params  参数
     * @param callbck 回调的风控接口
     */
    @Deprecated
    public void startFaceLiveness(Context context, Map<String, Object> params, FaceServiceCallbck callbck) {
        if (params == null) return;
        paramsMap = params;
        // Writes recogType into the caller's own map, which is also kept as paramsMap and later
        // read by the verify page path.
        params.put("recogType", "FaceLiveness");
        accessFaceService(context, params, callbck);
    }

    /**
     * (FaceRecognize)人脸识别唤起客户端SDK
     *
     * @param context 上下文
     * @param params  参数
     * @param callbck 回调的风控接口
     */
    @Deprecated
    public void startFaceRecognize(Context context, Map<String, Object> params, FaceServiceCallbck callbck) {
        if (params == null) return;
        paramsMap = params;
        params.put("recogType", "FaceRecognize");
        accessFaceService(context, params, callbck);
    }

    /**
     * (FaceVerify)人脸校验唤起客户端SDK
     *
     * @param context 上下文
     * @param params  参数
     * @param callbck 回调的风控接口
     */
    public void startFaceVerify(Context context, Map<String, Object> params, FaceServiceCallbck callbck) {
        if (params == null) {
            return;
        }
        // Unlike the deprecated starters, this adds no recogType, so the verify page receives
        // whatever recogType the caller's map already holds, possibly null.
        paramsMap = params;
        accessFaceService(context, params, callbck);
    }

    /**
     * 唤起回调界面前初始化判断事件和设置回调镜像，做参数校验等状态校验
     */
    private void accessFaceService(Context context,
                                   Map<String, Object> params,
                                   FaceServiceCallbck faceServiceCallbck) {
        // A null callback or a null map returns with no report at all.
        if (faceServiceCallbck == null || params == null) {
            return;
        }

        this.faceServiceCallbck = faceServiceCallbck;

        boolean callbackStatus = true;
        // When LH.isInitSuc(1) is false, the caller gets code -1005 with a fixed resultMsg and the
        // liveness screen is never opened.
        if (!LH.isInitSuc(1)) {
            Map<String, Object> error = new HashMap<>();
            error.put("resultMsg", "安全SDK初始化失败");
            faceServiceCallbck.onCallback(-1005, error);
            callbackStatus = false;
        }

        if (!callbackStatus) {
            // getInstance() returns this same object, so this clears the field that was just set,
            // leaving no callback for a later result.
            FaceServiceManager.getInstance().faceServiceCallbck = null;
            return;
        }
        startFaceVerify(context, params);
    }

    /**
     * 唤起回调界面驱动回调界面
     */
    private void startFaceVerify(Context context, Map<String, Object> params) {
        // The context must be an Activity; otherwise the cast throws ClassCastException before
        // anything is shown.
        FaceLiveManager.getInstance().startFaceLiveness((Activity) context, null, new LivenessCallback() {
            @Override
            public void onLivenessStatus(LivenessStatus status) {
            }

            @Override
            public void onLivenessResult(LivenessResult result) {
                if (result == null) return;
                // When the face config shows its own result view, this listener returns without
                // reporting and the callback field stays set.
                if (FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
                    return;
                }

                int safetyCode = result.getSafetyCode();
                if (safetyCode == 1) {// 信息采集完成
                    // With code 1 but no request info, nothing is reported and the callback stays
                    // set.
                    if (result.getRequestInfo() != null) {
                        if (onLoadingListener != null) {
                            try {
                                policeVerifyFromServer(result.getRequestInfo().sKey,
                                        result.getRequestInfo().xDeviceId,
                                        result.getRequestInfo().data.getString("data"),
                                        result.getRequestInfo().path);
                            } catch (JSONException exception) {
                                // Reading the data entry can throw JSONException, which is
                                // rethrown unchecked so it escapes the liveness callback.
                                throw new RuntimeException(exception);
                            }
                        } else {
                            startVerifyPage(context, params, result);
                        }
                    }
                } else {
                    if (faceServiceCallbck != null) {
                        Map<String, Object> error = new HashMap<>();
                        // The message is the string resource that
                        // VerifyErrorCodeUtils.getCodeMessage gives for this code, and the caller
                        // receives that same code.
                        error.put("resultMsg", context.getResources().getString(VerifyErrorCodeUtils.getCodeMessage(safetyCode)));
                        faceServiceCallbck.onCallback(safetyCode, error);
                        FaceServiceManager.getInstance().faceServiceCallbck = null;
                    }
                }
            }
        });
    }

    /**
     * 只采集，不校验
     */
    public void startFaceCollect(Context context, FaceServiceCallbck faceServiceCallbck) {
        // Skips the server and the verify page: code 1 returns the capture fields with code 0, and
        // any other code returns that code with a message.
        if (faceServiceCallbck == null) return;
        this.faceServiceCallbck = faceServiceCallbck;

        boolean callbackStatus = true;
        if (!LH.isInitSuc(1)) {
            Map<String, Object> error = new HashMap<>();
            error.put("resultMsg", "安全SDK初始化失败");
            faceServiceCallbck.onCallback(-1005, error);
            callbackStatus = false;
        }

        if (!callbackStatus) {
            FaceServiceManager.getInstance().faceServiceCallbck = null;
            return;
        }

        FaceLiveManager.getInstance().startFaceLiveness((Activity) context, null, new LivenessCallback() {
            @Override
            public void onLivenessStatus(LivenessStatus status) {
            }

            @Override
            public void onLivenessResult(LivenessResult result) {
                if (result == null) return;
                if (FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
                    return;
                }
                int safetyCode = result.getSafetyCode();
                // Here faceServiceCallbck is the captured method parameter, not the field, so this
                // check always passes, and the report still goes out even if the field was cleared
                // or replaced meanwhile.
                if (faceServiceCallbck != null) {
                    Map<String, Object> callbacklist = new HashMap<>();
                    if (safetyCode == 1) {// 信息采集完成
                        // sKey, xDeviceId and data are copied from the request info; path is added
                        // only when it is non-empty, and the caller then gets code 0.
                        callbacklist.put("sKey", result.getRequestInfo().sKey);
                        callbacklist.put("xDeviceId", result.getRequestInfo().xDeviceId);
                        callbacklist.put("data", result.getRequestInfo().data);
                        if (!TextUtils.isEmpty(result.getRequestInfo().path)) {
                            callbacklist.put("path", result.getRequestInfo().path);
                        }
                        faceServiceCallbck.onCallback(0, callbacklist);
                        FaceServiceManager.getInstance().faceServiceCallbck = null;
                    } else {
                        callbacklist.put("resultMsg", context.getResources().getString(VerifyErrorCodeUtils.getCodeMessage(safetyCode)));
                        faceServiceCallbck.onCallback(safetyCode, callbacklist);
                        FaceServiceManager.getInstance().faceServiceCallbck = null;
                    }
                }
            }
        });
    }

    /**
     * Builds a DynamicParams request from the capture and the stored paramsMap, shows loading, and
     * posts the request to HttpService's verify URL. Each listener outcome hides loading, reports
     * to the callback field, then clears both that field and onLoadingListener.
     */
    private void policeVerifyFromServer(String sKey, String xDeviceId, String data, String path) { // 服务对比的接口
        DynamicParams parameter = new DynamicParams();
        parameter.putBooleanParam("risk_identify", true);
        parameter.setData(data);

        StringBuilder builder = new StringBuilder(HttpService.getInstance().getVerifyUrl());

        Map map = new HashMap();
        map.put("image", data);
        map.put("tag", "");
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        parameter.putMapParam("images", list);
        parameter.putParam("data", data);
        parameter.putBooleanParam("risk", true);
        parameter.setSdkVersion("4");
        parameter.putParam("s_key", sKey);
        parameter.putParam("device_id", xDeviceId);
        parameter.setSecLevel("lite");
        // The caller's paramsMap is added after the fixed entries.
        parameter.putParam(paramsMap);
        parameter.setApp("android");

        if (onLoadingListener != null) {
            onLoadingListener.showLoading();
        }
        HttpService.getInstance().policeVerify(builder.toString(), parameter,
                new OnResultListener<String>() {
                    @Override
                    public void onError(FaceException error) {
                        // A null error returns early, leaving the loading indicator shown and the
                        // callback set.
                        if (error == null) {
                            return;
                        }
                        if (onLoadingListener != null) {
                            onLoadingListener.hideLoading();
                        }
                        Map<String, Object> callbacklist = new HashMap<>();
                        callbacklist.put("resultMsg", error.getErrorMessage());
                        // Reads the field through getInstance when the reply arrives, so a
                        // callback stored by a newer start call receives this reply.
                        FaceServiceCallbck mFaceServiceCallbck = FaceServiceManager.getInstance().faceServiceCallbck;
                        if (mFaceServiceCallbck != null) {
                            mFaceServiceCallbck.onCallback(error.getErrorCode(), callbacklist);
                            FaceServiceManager.getInstance().faceServiceCallbck = null;
                            // Clearing onLoadingListener means a later capture that sets no new
                            // listener opens the verify page instead of posting to the server.
                            FaceServiceManager.getInstance().onLoadingListener = null;
                        }
                    }

                    @Override
                    public void onResult(String result) {
                        if (result == null) {
                            return;
                        }
                        if (onLoadingListener != null) {
                            onLoadingListener.hideLoading();
                        }

                        Map<String, Object> callbacklist = new HashMap<>();
                        // The capture fields are echoed back only when path is non-empty.
                        if (!TextUtils.isEmpty(path)) {
                            callbacklist.put("data", data);
                            callbacklist.put("sKey", sKey);
                            callbacklist.put("xDeviceId", xDeviceId);
                            callbacklist.put("path", path);
                        }

                        JSONObject errorJson = new JSONObject();
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            String logId = resultJson.optString("log_id");
                            // Example: a reply {"code":216,"message":"m","log_id":"9"} yields a
                            // resultJson holding error_code 216, error_msg m and log_id 9; an
                            // empty message leaves out error_msg.
                            int code = resultJson.optInt("code");
                            String message = resultJson.optString("message");
                            errorJson.put("error_code", code);
                            if (!TextUtils.isEmpty(message)) {
                                errorJson.put("error_msg", message);
                            }
                            errorJson.put("log_id", logId);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                        callbacklist.put("resultJson", errorJson.toString());

                        FaceServiceCallbck mFaceServiceCallbck = FaceServiceManager.getInstance().faceServiceCallbck;
                        if (mFaceServiceCallbck != null) {
                            // The caller always gets code 0 here; the server's own code is inside
                            // resultJson.
                            mFaceServiceCallbck.onCallback(0, callbacklist);
                            FaceServiceManager.getInstance().faceServiceCallbck = null;
                            FaceServiceManager.getInstance().onLoadingListener = null;
                        }
                    }
                });
    }

    /**
     * Hands the image data to IntentUtil rather than to the Intent. It passes the capture ids plus
     * access_token, verify_token and recogType from params as extras; a non-String value in any of
     * those three entries throws ClassCastException.
     */
    private void startVerifyPage(Context context, Map<String, Object> params, LivenessResult result) {
        if (params == null) {
            return;
        }
        Intent verifyIntent = new Intent(context, CollectVerifyActivity.class);
        IntentUtil.getInstance().setImageData(result.getRequestInfo().data);
        verifyIntent.putExtra("sKey", result.getRequestInfo().sKey);
        verifyIntent.putExtra("xDeviceId", result.getRequestInfo().xDeviceId);
        verifyIntent.putExtra("path", result.getRequestInfo().path);
        verifyIntent.putExtra("accessToken", (String) params.get("access_token"));
        verifyIntent.putExtra("verifyToken", (String) params.get("verify_token"));
        verifyIntent.putExtra("recogType", (String) params.get("recogType"));
        context.startActivity(verifyIntent);
    }

    /**
     * 检测必须的字段
     */
    private boolean checkStringField(Map<String, Object> params,
                                     String key,
                                     int errorCode,
                                     String msg) {
        // There are three failures: a missing key, a non-String value and an empty string. Each
        // reports errorCode with msg once and clears the callback, so a later failing check
        // reports nothing; for example, a key mapped to Integer 5 fails the second test.
        if (!params.containsKey(key)) {
            if (faceServiceCallbck != null) {
                Map<String, Object> callbacklist = new HashMap<>();
                callbacklist.put("resultMsg", msg);
                faceServiceCallbck.onCallback(errorCode, callbacklist);
                faceServiceCallbck = null;
            }
            return false;
        }
        if (!(params.get(key) instanceof String)) {
            if (faceServiceCallbck != null) {
                Map<String, Object> callbacklist = new HashMap<>();
                callbacklist.put("resultMsg", msg);
                faceServiceCallbck.onCallback(errorCode, callbacklist);
                faceServiceCallbck = null;
            }
            return false;
        }
        if (TextUtils.isEmpty((String) params.get(key))) {
            if (faceServiceCallbck != null) {
                Map<String, Object> callbacklist = new HashMap<>();
                callbacklist.put("resultMsg", msg);
                faceServiceCallbck.onCallback(errorCode, callbacklist);
                faceServiceCallbck = null;
            }
            return false;
        }
        return true;
    }

    // 释放资源
    public static void release() {
        // Releases only FaceLiveManager; the callback and listener fields keep their values.
        FaceLiveManager.getInstance().release();
    }
}

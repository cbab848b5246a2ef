// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the request to Baidu's verification service. No such service is reachable from this build,
// so every request fails with a network error.
package com.baidu.idl.face.api.manager;

import com.baidu.idl.face.api.OnResultListener;
import com.baidu.idl.face.api.exception.FaceException;
import com.baidu.idl.face.api.model.DynamicParams;

public class HttpService {
    private static final HttpService INSTANCE = new HttpService();

    public static HttpService getInstance() {
        return INSTANCE;
    }

    public String getVerifyUrl() {
        return "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/verify";
    }

    public void policeVerify(String url, DynamicParams params, OnResultListener<String> listener) {
        listener.onError(new FaceException(-1, "人脸核验服务不可用"));
    }
}

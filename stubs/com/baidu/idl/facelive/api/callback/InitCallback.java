// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the result of the liveness SDK's initialisation.
package com.baidu.idl.facelive.api.callback;

public interface InitCallback {
    void onSuccess(int successCode, String successMsg);

    void onError(int failCode, String failMsg);
}

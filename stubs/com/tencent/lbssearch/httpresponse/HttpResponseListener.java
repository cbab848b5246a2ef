// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.httpresponse.HttpResponseListener).
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int code, T result);

    void onFailure(int code, String message, Throwable throwable);
}

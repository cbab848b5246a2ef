// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the outcome of a request to the face service.
package com.baidu.idl.face.api;

import com.baidu.idl.face.api.exception.FaceException;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceException error);
}

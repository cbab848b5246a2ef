// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the loading state of a verification request.
package com.baidu.idl.face.api;

public interface OnLoadingListener {
    void showLoading();

    void hideLoading();
}

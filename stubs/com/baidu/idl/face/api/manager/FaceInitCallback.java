// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the result of the SDK's initialisation.
package com.baidu.idl.face.api.manager;

public interface FaceInitCallback {
    void onCallback(int resultCode, String resultMsg);
}

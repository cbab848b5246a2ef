// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the result of a face collection or verification.
package com.baidu.idl.face.api.manager;

import java.util.Map;

public interface FaceServiceCallbck {
    void onCallback(int resultCode, Map<String, Object> resultMap);
}

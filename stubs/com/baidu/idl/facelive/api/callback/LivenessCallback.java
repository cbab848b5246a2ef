// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the progress and the result of a liveness check.
package com.baidu.idl.facelive.api.callback;

import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessStatus;

public interface LivenessCallback {
    void onLivenessStatus(LivenessStatus status);

    void onLivenessResult(LivenessResult result);
}

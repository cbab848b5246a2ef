// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the stage a liveness check is in.
package com.baidu.idl.facelive.api.entity;

public enum LivenessStatus {
    STARTED,
    FINISHED
}

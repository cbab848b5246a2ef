// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the actions a liveness check asks for.
package com.baidu.idl.facelive.api.entity;

public class LivenessValueModel {
    public int actionRandomNumber = 1;
}

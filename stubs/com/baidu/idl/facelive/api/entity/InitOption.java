// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the licence the liveness SDK is initialised with.
package com.baidu.idl.facelive.api.entity;

public class InitOption {
    public String licenseKey;
    public String licenseFileName;
}

// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the text shown for a liveness result code.
package com.baidu.idl.face.api.utils;

public class VerifyErrorCodeUtils {
    /** A string resource for the code; this stand-in has one text for every failure. */
    public static int getCodeMessage(int safetyCode) {
        return com.ch999.soldalin.R.string.baidu_face_capture_failed;
    }
}

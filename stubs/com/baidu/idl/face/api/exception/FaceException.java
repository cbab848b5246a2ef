// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// an error of the face service with its code and message.
package com.baidu.idl.face.api.exception;

public class FaceException extends Exception {
    private final int errorCode;

    public FaceException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}

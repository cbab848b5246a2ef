// Stand-in for Agora RTM (io.agora.rtm, not served by any registry): the error a ResultCallback gets.
package io.agora.rtm;

public class ErrorInfo {
    private final int errorCode;
    private final String errorDescription;

    public ErrorInfo(int errorCode) { this(errorCode, ""); }

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorDescription() { return errorDescription; }

    @Override
    public String toString() { return "ErrorInfo{" + errorCode + ", " + errorDescription + "}"; }
}

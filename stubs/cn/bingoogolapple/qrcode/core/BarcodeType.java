// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-core), not served by any registry:
// the kinds of code a scan view is asked to look for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, ONLY_CODE_128, ONLY_EAN_13, HIGH_FREQUENCY, CUSTOM
}

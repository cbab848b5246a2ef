// Stand-in for OpenCV (org.opencv:opencv), whose wechat_qrcode module no registry serves: the one
// matrix type the code uses.
package org.opencv.core;

public final class CvType {
    public static final int CV_8UC1 = 0;

    private CvType() {
    }
}

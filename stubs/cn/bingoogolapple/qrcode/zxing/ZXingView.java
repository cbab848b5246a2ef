// Stand-in for BGAQRCode-Android's zxing module (cn.bingoogolapple:bga-qrcode-zxing), not served by
// any registry: the camera scan view. There is no camera here; the view keeps the camera and
// spotting state the scan screens switch, and reports codes handed to it to its delegate.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    private boolean cameraOpen;
    private boolean spotting;
    private boolean needImgWithScanResult;

    public ZXingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    /** Opens the camera if needed and starts looking for codes. */
    public void startSpot() {
        startCamera();
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public void setNeedImgWithScanResult(boolean need) {
        needImgWithScanResult = need;
    }

    /** A decoded frame: reported once while spotting, which then stops until started again. */
    public void onDecoded(String result) {
        if (!spotting || mDelegate == null) return;
        spotting = false;
        mDelegate.onScanQRCodeSuccess(result);
    }
}

// Stand-in for BGAQRCode-Android's zxing module (cn.bingoogolapple:bga-qrcode-zxing), not served by
// any registry: the camera scan view. It shows no preview; it opens the device camera only when a
// screen asks for it (getCamera), keeps the camera and spotting state the scan screens switch,
// searches preview frames handed to it with ZXing, and reports codes to its delegate.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;

public class ZXingView extends QRCodeView {
    private boolean cameraOpen;
    private boolean spotting;
    private boolean needImgWithScanResult;
    private boolean autoFocus;
    private boolean flashOn;
    private boolean rectShown;
    private boolean barcodeStyle;
    private int frameLineSize;
    private BarcodeType type = BarcodeType.HIGH_FREQUENCY;
    private ScanBoxView scanBoxView;
    private Camera camera;
    private boolean takingPicture;

    public ZXingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** The device camera, opened on first use (the screens that take pictures from the preview ask for it). */
    public Camera getCamera() {
        if (camera == null) camera = Camera.open();
        return camera;
    }

    /** While a picture is taken from the preview, its frames are not searched for codes. */
    public void setTakingPicture(boolean taking) {
        takingPicture = taking;
    }

    public boolean isNeedImgWithScanResult() {
        return needImgWithScanResult;
    }

    /** A preview frame (NV21) from the camera: searched for a code while spotting. */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!spotting || takingPicture || data == null || frameCamera == null) return;
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        try {
            onDecoded(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText());
        } catch (Exception e) {
            // no code in this frame
        }
    }

    /** Opens the camera if needed and starts looking for codes. */
    public void startSpot() {
        startCamera();
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void showScanRect() {
        rectShown = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public ScanBoxView getScanBoxView() {
        if (scanBoxView == null) scanBoxView = new ScanBoxView(getContext());
        return scanBoxView;
    }

    public void setType(BarcodeType barcodeType, Map<?, ?> hints) {
        type = barcodeType;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setFrameLineSize(int size) {
        frameLineSize = size;
    }

    public void openFlashlight() {
        flashOn = true;
    }

    public void closeFlashlight() {
        flashOn = false;
    }

    public void changeToScanBarcodeStyle() {
        barcodeStyle = true;
    }

    public void changeToScanQRCodeStyle() {
        barcodeStyle = false;
    }

    /** Decodes a picture with ZXing; null when the picture is missing or holds no code. */
    public String decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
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

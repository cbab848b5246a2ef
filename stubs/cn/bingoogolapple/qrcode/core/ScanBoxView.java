// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-core), not served by any registry:
// the scan box drawn over the camera preview. Only called members: it keeps the box's size,
// offset and tips, and hands the flash switch to its listener.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class ScanBoxView extends View {
    private int rectWidth;
    private int rectHeight;
    private int topOffset;
    private String tipText;
    private String barCodeTipText;
    private OnFlashLightStateChangeListener flashListener;

    public ScanBoxView(Context context) {
        super(context);
        rectWidth = rectHeight = Math.round(200 * context.getResources().getDisplayMetrics().density);
    }

    public int getRectWidth() { return rectWidth; }

    public void setRectWidth(int width) { rectWidth = width; }

    public int getRectHeight() { return rectHeight; }

    public int getTopOffset() { return topOffset; }

    /** The barcode box is as wide as the QR box and a third as high. */
    public int getBarcodeRectHeight() { return rectHeight / 3; }

    /** No toolbar is drawn inside the box view. */
    public int getToolbarHeight() { return 0; }

    public void setTopOffset(int offset) { topOffset = offset; }

    /** The box (centred across, topOffset down) in the coordinates of a preview picture this many pixels high. */
    public Rect getScanBoxAreaRect(int previewHeight) {
        float ratio = getHeight() > 0 ? previewHeight / (float) getHeight() : 1f;
        int left = Math.max((getWidth() - rectWidth) / 2, 0);
        return new Rect(Math.round(left * ratio), Math.round(topOffset * ratio),
                Math.round((left + rectWidth) * ratio), Math.round((topOffset + rectHeight) * ratio));
    }

    public void setTipText(String text) { tipText = text; }

    public void setQRCodeTipText(String text) { tipText = text; }

    public String getBarCodeTipText() { return barCodeTipText; }

    public void setBarCodeTipText(String text) { barCodeTipText = text; }

    public void setOnFlashLightStateChangeListener(OnFlashLightStateChangeListener listener) {
        flashListener = listener;
    }

    /** The flash switch drawn in the box was tapped. */
    public void onFlashLightTapped(boolean isOpen) {
        if (flashListener != null) flashListener.onStateChanged(isOpen);
    }

    public interface OnFlashLightStateChangeListener {
        void onStateChanged(boolean isOpen);
    }
}

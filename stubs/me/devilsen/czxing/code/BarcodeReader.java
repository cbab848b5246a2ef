// Stand-in for CZXing (io.github.devilsen:czxing), not served by any registry. The native reader is
// replaced by ZXing (com.google.zxing:core): read(...) reports to the listener, readSync(...) returns.
package me.devilsen.czxing.code;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeReader {

    public interface ReadCodeListener {
        void onReadCodeResult(CodeResult result);

        void onFocus();

        void onAnalysisBrightness(boolean isDark);
    }

    private static BarcodeReader instance;

    private final MultiFormatReader reader = new MultiFormatReader();
    private ReadCodeListener listener;
    private volatile boolean reading;

    public static synchronized BarcodeReader getInstance() {
        if (instance == null) {
            instance = new BarcodeReader();
        }
        return instance;
    }

    public void enableCVDetect(boolean enable) {
    }

    public void prepareRead() {
        reading = true;
    }

    public void stopRead() {
        reading = false;
    }

    public void setReadCodeListener(ReadCodeListener listener) {
        this.listener = listener;
    }

    public CodeResult read(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        CodeResult result = decode(new RGBLuminanceSource(width, height, pixels));
        report(result);
        return result;
    }

    public void read(byte[] data, int left, int top, int width, int height, int dataWidth, int dataHeight) {
        if (!reading) {
            return;
        }
        report(readSync(data, left, top, width, height, dataWidth, dataHeight));
    }

    public CodeResult readSync(byte[] data, int left, int top, int width, int height, int dataWidth, int dataHeight) {
        return decode(new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false));
    }

    private void report(CodeResult result) {
        ReadCodeListener l = listener;
        if (l != null && result != null) {
            l.onReadCodeResult(result);
        }
    }

    private synchronized CodeResult decode(LuminanceSource source) {
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            ResultPoint[] rp = result.getResultPoints();
            float[] points = new float[rp == null ? 0 : rp.length * 2];
            for (int i = 0; rp != null && i < rp.length; i++) {
                points[2 * i] = rp[i].getX();
                points[2 * i + 1] = rp[i].getY();
            }
            return new CodeResult(BarcodeFormat.valueOf(result.getBarcodeFormat().name()), result.getText(), points);
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}

// Stand-in for OpenCV's wechat_qrcode module (no registry serves it): the CNN model files are not
// read; QR codes in the grey matrix are decoded with ZXing (com.google.zxing:core) instead.
package org.opencv.wechat_qrcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.opencv.core.Mat;

import java.util.ArrayList;
import java.util.List;

public class WeChatQRCode {

    public WeChatQRCode(String detectorPrototxt, String detectorCaffeModel, String srPrototxt, String srCaffeModel) {
    }

    public List<String> detectAndDecode(Mat img) {
        List<String> out = new ArrayList<>();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                    img.bytes(), img.cols(), img.rows(), 0, 0, img.cols(), img.rows(), false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            out.add(result.getText());
        } catch (Exception ignored) {
        }
        return out;
    }
}

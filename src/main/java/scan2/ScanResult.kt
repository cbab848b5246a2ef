/*
 * Holds one scan outcome: the text, how it was entered, and the raw camera frame with its preview
 * size. saveScanImg decodes the stored NV21 frame into a rotated bitmap and writes it as a full
 * JPEG into the scan image cache. When scanRect is set, it also writes a cropped JPEG and records
 * both paths. frameData and previewSize must be set before saveScanImg is called.
 */
package scan2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import app.image.StorageUtils
import app.permission.ImageSaver
import app.calling.ui.Logger2
import java.io.ByteArrayOutputStream
import java.io.File

class ScanResult(var result: String?) {

    /** The scanned or typed code; the scan page writes a picked recognition word here. */
    var text: String?
        get() = result
        set(value) {
            result = value
        }

    /** 0 camera scan, 1 picture recognition, -1 typed by hand. */
    var inputType = 0

    var imageBase64: String? = null

    var imagePath: String? = null

    var scanRect: Rect? = null

    var frameData: ByteArray? = null

    var previewSize: Camera.Size? = null

    var originalImagePath: String? = null

    var scanRectImagePath: String? = null

    var scanMode = 0

    /**
     * Returns false only when there is no frame or when any step throws, such as a null
     * previewSize. It returns true even if a JPEG fails to compress; in that case the matching
     * path field is simply left unset.
     */
    fun saveScanImg(context: Context): Boolean {
        if (frameData == null) {
            return false
        }
        return try {
            val startTime = System.currentTimeMillis()
            val originalBitmap = getOriginalBitmapFromCache()
            val scanCacheFile = File(StorageUtils.getCacheFilePath(context, "/scanImg"))
            if (!scanCacheFile.exists()) {
                scanCacheFile.mkdirs()
            }
            // Both files share one millisecond timestamp T, so full_T.jpg and rect_T.jpg can be
            // paired.
            val time = System.currentTimeMillis()
            //原图
            val originalImgPath = scanCacheFile.absolutePath + "/full_" + time + ".jpg"
            val originalImgFile = File(originalImgPath)
            if (ImageSaver.compressBitmapToFile(originalBitmap, originalImgFile)) {
                originalImagePath = originalImgPath
            }
            //识别框图
            if (scanRect != null) {
                // Negative edges are clamped to 0, and the size is capped at the bitmap's extent past left/top.
                val left = Math.max(scanRect!!.left, 0)
                val top = Math.max(scanRect!!.top, 0)
                // scanRect is read in the rotated bitmap's pixels. For example, with a 720-wide
                // bitmap and a rect running from -10 to 600, left becomes 0 and the width is
                // min(610, 720) = 610.
                val access = Bitmap.createBitmap(
                    originalBitmap, left, top,
                    Math.min(scanRect!!.width(), originalBitmap.width - left),
                    Math.min(scanRect!!.height(), originalBitmap.height - top)
                )
                val rectImgPath = scanCacheFile.absolutePath + "/rect_" + time + ".jpg"
                val rectImgFile = File(rectImgPath)
                if (ImageSaver.compressBitmapToFile(access, rectImgFile)) {
                    scanRectImagePath = rectImgPath
                }
            }
            Logger2.error("saveScanImg cost time: " + (System.currentTimeMillis() - startTime))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Requires frameData to be non-null and in NV21 layout, with previewSize matching the frame's
     * width and height.
     */
    private fun getOriginalBitmapFromCache(): Bitmap {
        val data = frameData!!
        val size = previewSize
        val newOpts = BitmapFactory.Options()
        newOpts.inJustDecodeBounds = true
        val yuvImg = YuvImage(data, ImageFormat.NV21, size!!.width, size.height, null)
        val baos = ByteArrayOutputStream()
        // The whole frame is encoded to JPEG at quality 80 and then decoded back to a Bitmap.
        yuvImg.compressToJpeg(Rect(0, 0, size.width, size.height), 80, baos)
        val rawImage = baos.toByteArray()
        //将rawImage转换成bitmap
        val options = BitmapFactory.Options()
        // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        val bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.size, options)
        //旋转图像
        val matrix = Matrix()
        // Rotates 90 degrees clockwise. createBitmap shifts the result back to the origin, so a
        // 640x480 frame comes out 480 wide and 640 high.
        matrix.setRotate(90f, bitmap.width.toFloat(), bitmap.height.toFloat())
        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height,
            matrix, true
        )
    }

    /**
     * Lists the result, the crop rect, both saved paths and the scan mode. It omits inputType and
     * the frame data.
     */
    override fun toString(): String {
        return "ScanResult{" +
                "result='" + result +
                ", scanRect='" + scanRect +
                "', originalImg='" + originalImagePath +
                "', scanRectImg='" + scanRectImagePath +
                "', scanMode='" + scanMode +
                "'}"
    }
}

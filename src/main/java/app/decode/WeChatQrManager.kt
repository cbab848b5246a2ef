/*
 * Decodes barcodes with OpenCV's WeChatQRCode detector. init hands model loading to a pooled
 * background thread, which loads the native OpenCV library, copies four model files from assets
 * into a "qrcode" folder and only then assigns the detector. decodeBitmap (ARGB pixels) and
 * decodeBytes (a cropped window of planar YUV data) both build a ZXing luminance source, and
 * decodeSource copies it into a single-channel Mat for detection. Until the background load has
 * set the detector, decodeSource logs and returns null, so decode calls made right after init find
 * nothing.
 */
package app.decode

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.wechat_qrcode.WeChatQRCode
import cn.bingoogolapple.qrcode.core.BarcodeType
import text.process
import java.io.File
import java.io.FileOutputStream

/**
 * WeChatQRCode 实现的条码管理器
 */
class WeChatQrManager : Decoder {
    /**
     * Stays null until loadModels finishes, and stays null for good if the native library fails to
     * load.
     */
    private var detector:WeChatQRCode? = null

    companion object{
    }

    /**
     * getPixels fills one ARGB int per pixel with row stride equal to width, so a 640x480 bitmap
     * yields 307200 ints that RGBLuminanceSource reduces to luminance bytes.
     */
    override fun decodeBitmap(bitmap: Bitmap): DecodeResult? {
        val width = bitmap.width
        val height = bitmap.height
        val data = IntArray(width * height)
        bitmap.getPixels(data, 0, width, 0, 0, width, height)

        val source: LuminanceSource = RGBLuminanceSource(width, height, data)
        return decodeSource(source, width, height)
    }

    /**
     * left, top, width and height pick a crop inside the dataWidth x dataHeight frame, and false
     * means no horizontal mirroring. The crop size, not the frame size, goes to decodeSource,
     * because the source's matrix holds exactly width*height bytes.
     */
    override fun decodeBytes(data: ByteArray,dataWidth:Int,dataHeight:Int,left: Int, top: Int, width:Int,height:Int): DecodeResult? {
        val source = PlanarYUVLuminanceSource(
            data,
                dataWidth,
                dataHeight,
            left,
            top,
            width,
            height,
            false
        )
        return decodeSource(source,width,height)
    }

    override fun setHints(barcodeType: BarcodeType?, extendHints: Map<DecodeHintType, *>?) {super.setHints(barcodeType,extendHints)}

    override fun start() {super.start()
    }

    override fun stop() {super.stop()
    }

    override fun onDestroy() {super.onDestroy()
    }

    /**
     * Uses the app's external files directory when storage is mounted or not removable, otherwise
     * internal storage. The "qrcode" subfolder is created on demand, and a failed mkdirs is not
     * checked.
     */
    private fun getModelDir(context: Context): File {
        val subPath = "qrcode"
        val outputDirectory: File = if (Environment.MEDIA_MOUNTED == Environment
                .getExternalStorageState() || !Environment.isExternalStorageRemovable()
        ) {
            File(context.getExternalFilesDir(null), subPath)
        } else {
            File(context.filesDir, subPath)
        }
        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs()
        }
        return outputDirectory
    }

    //复制assets中文件
    private fun copyAsset(context: Context, assetName: String, outFile: File) {
        // An existing target is reused as is. Because bytes land in a ".tmp" file and are renamed
        // only at the end, an interrupted copy leaves no target file, so the copy runs again on
        // the next load.
        if (outFile.exists()) {
            "$assetName 已存在，无需复制".process()
            return
        }
        "$assetName 开始复制".process()

        val inputStream = context.assets.open(assetName)

        inputStream.use {
            val tmpFile = File(outFile.path + ".tmp")
            FileOutputStream(tmpFile).use { fileOutputStream ->
                var byteCount: Int
                val buffer = ByteArray(1024)
                // read returns -1 at end of stream, which ends the loop; every chunk it reads,
                // even a short one, is written out in full.
                byteCount = inputStream.read(buffer, 0, buffer.size)
                while (byteCount >= 0) {
                    fileOutputStream.write(buffer, 0, byteCount)
                    byteCount = inputStream.read(buffer, 0, buffer.size)
                }
                "$assetName 复制成功，$outFile".process()
            }
            // Runs after the output stream's use block has closed and flushed the temp file.
            tmpFile.renameTo(outFile)
        }
    }

    /**
     * Mat rows are height and columns are width, and put fills them row by row from getMatrix. The
     * width and height passed in must therefore equal the source's own dimensions.
     */
    fun decodeSource(source: LuminanceSource,width: Int,height: Int): DecodeResult? {

        val data = Mat(height, width, CvType.CV_8UC1)
        data.put(0, 0, source.getMatrix())

        val result = detector?.detectAndDecode(data)
        // Frees the Mat's native memory as soon as detection returns, before the result is
        // examined.
        data.release()

        // A null result here only means the detector has not been assigned yet. An empty list
        // means detection ran but found no code.
        if (result == null) {
            "weChatQRCode 还未初始化".process()
        }

        // Only the first decoded string is kept, and an empty list gives null.
        val finalResult = result?.let { it0 ->
            it0.firstOrNull()
        }

        return finalResult?.let {
            DecodeResult(
                 it
            )
        }
    }

    /**
     * Returns at once. The application context is passed so the background task holds no Activity.
     */
    override fun init(context: Context) {
        "WeChatQRCodeManager 开始初始化".process()
         val application = context.applicationContext
        ThreadUtils.getCachedPool().execute {
            loadModels(application)
        }
    }

    private fun loadModels(context: Context){
        //加载模型
        try {
            // On failure it logs and returns before any model copy, so the detector never gets
            // set.
            System.loadLibrary("opencv_java4")
        }catch (t:Throwable){
            "加载 so 失败".process()
            Log.getStackTraceString(t).process()
            return
        }
        val dstFolder = getModelDir(context)
        //定义文件名和文件路径
        val fileNames = arrayOf(
            "detect.prototxt", "detect.caffemodel",
            "sr.prototxt", "sr.caffemodel"
        )
        // Replaces each asset name in place with its copied file's absolute path. The order must
        // stay detect.prototxt, detect.caffemodel, sr.prototxt, sr.caffemodel to match the
        // constructor arguments below.
        for (i in fileNames.indices) {
            fileNames[i] = File(dstFolder, fileNames[i]).apply {
                //复制assets中的模型文件
                copyAsset(context, fileNames[i], this)
            }.absolutePath
        }
        detector = WeChatQRCode(
            fileNames[0],
            fileNames[1],
            fileNames[2],
            fileNames[3]
        )

        "WeChatQRCode 初始化完成".process()

        detector.takeIf { detector -> detector == null }?.apply {
            "WeChatQRCode 初始化失败".process()
        }
    }
}

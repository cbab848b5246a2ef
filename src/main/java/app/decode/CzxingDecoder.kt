/*
 * Adapts the czxing BarcodeReader to the Decoder interface, with results delivered through a
 * listener rather than return values. init() fetches the shared reader, enables CV detection and
 * prepares it, and start() registers the listener. decodeBitmap and decodeBytes only feed frames
 * to the reader and always return null. When the listener gets non-empty text, it switches to the
 * UI thread, reports the text to the provider's delegate and, for QR codes, draws two points.
 * Calls made before init() do nothing, because the reader is still null.
 */
package app.decode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import com.google.zxing.DecodeHintType
import me.devilsen.czxing.code.BarcodeFormat
import me.devilsen.czxing.code.BarcodeReader
import me.devilsen.czxing.code.CodeResult
import cn.bingoogolapple.qrcode.core.BarcodeType
import text.process
import com.blankj.utilcode.util.ThreadUtils

class CzxingDecoder(private val provider: ScanProvider?) : Decoder {

    private var reader: BarcodeReader? = null

    override fun decodeBitmap(bitmap: Bitmap): DecodeResult? {
        reader?.read(bitmap)
        return null
    }

    override fun decodeBytes(
        data: ByteArray,
        dataWidth: Int,
        dataHeight: Int,
        left: Int,
        top: Int,
        width: Int,
        height: Int
    ): DecodeResult? {
        // Arguments go in the reader's order, which puts the crop rectangle first and the full
        // frame size last, unlike this method's own parameter order. The null return means
        // MultiDecoder logs a failure and tries the next decoder, even if this read succeeds
        // later.
        reader?.read(
            data,
            left,
            top,
            width,
            height,
            dataWidth,
            dataHeight
        )
        return null
    }

    override fun setHints(barcodeType: BarcodeType?, hints: Map<DecodeHintType, *>?) {
        super.setHints(barcodeType, hints)
    }

    override fun start() {
        reader?.let { reader ->
            reader.setReadCodeListener(object : BarcodeReader.ReadCodeListener {

                override fun onAnalysisBrightness(isDarkEnv: Boolean) {}

                override fun onFocus() {}

                override fun onReadCodeResult(result: CodeResult?) {
                    val tag = this@CzxingDecoder::class.java.simpleName
                    val logText = result?.text?.let { text ->
                        text.ifEmpty { null }?.also { process("$tag 解析结果为 $it") }
                    }
                    // Null or empty text is only logged, and the delegate is not told.
                    if (logText == null) {
                        process("$tag 解析结果为 空")
                    } else {
                        ThreadUtils.runOnUiThread {
                            provider?.getDelegate()?.onScanQRCodeSuccess(logText)
                            result?.let { processResult(it) }
                        }
                    }
                }

                private fun processResult(result: CodeResult) {
                    val points = result.points
                    // Points is a flat list of x,y values, so four entries make two points. For
                    // example, [10, 20, 30, 40] draws (10, 20) and (30, 40).
                    if (points.size > 3 && result.format == BarcodeFormat.QR_CODE
                        && provider?.isActive() == true
                    ) {
                        provider.drawPoints(
                            arrayOf(
                                PointF(points[0], points[1]),
                                PointF(points[2], points[3])
                            )
                        )
                    }
                }
            })
        }
    }

    override fun stop() {
        reader?.apply {
            stopRead()
            setReadCodeListener(null)
        }
    }

    override fun init(context: Context) {
        reader = BarcodeReader.getInstance().apply {
            enableCVDetect(true)
            prepareRead()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

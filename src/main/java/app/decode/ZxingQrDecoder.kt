/*
 * Decodes barcodes with ZXing's MultiFormatReader. setHints builds a fresh reader configured for a
 * barcode type, and init calls it with the type from paramProvider. Until one of them runs, the
 * reader is null and every decode returns a DecodeResult holding a null result. Both entry points
 * build a luminance source and pass it to decodeSource, which tries two binarizers in turn and
 * then resets the reader.
 */
package app.decode

import android.content.Context
import android.graphics.Bitmap
import app.scan2.DecodeHintsPresets
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import cn.bingoogolapple.qrcode.core.BarcodeType
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.common.GlobalHistogramBinarizer

/**
 * 使用 ZXing 进行二维码识别
 */
class ZxingQrDecoder(
    private val paramProvider: ScanProvider?,
) : Decoder {

    private var reader: MultiFormatReader? = null

    /**
     * A null paramProvider gives a null barcode type, which falls through to DEFAULT_HINTS.
     */
    override fun init(context: Context) {
        super.init(context)
        setHints(paramProvider?.getFrame(),null)
    }

    /**
     * Each pixel becomes one ARGB int with row stride equal to width, which RGBLuminanceSource
     * then turns into luminance.
     */
    override fun decodeBitmap(bitmap: Bitmap): DecodeResult {
        val width = bitmap.width
        val height = bitmap.height
        val data = IntArray(width * height)
        bitmap.getPixels(data, 0, width, 0, 0, width, height)

        val source: LuminanceSource = (RGBLuminanceSource(width, height, data))
        return decodeSource(source)
    }

    /**
     * The crop window (left, top, width, height) must lie inside dataWidth x dataHeight, and false
     * means no horizontal mirroring.
     */
    override fun decodeBytes(data: ByteArray, dataWidth:Int,dataHeight:Int,left: Int, top: Int, width:Int,height:Int): DecodeResult? {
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
        return decodeSource(source)
    }

    /**
     * Each call replaces the whole reader rather than changing the current one. extendHints is
     * used only for CUSTOM, where it may be null. Any other type, including null, gets
     * DEFAULT_HINTS.
     */
    override fun setHints(barcodeType: BarcodeType?, extendHints: Map<DecodeHintType, *>?) {
        val reader = MultiFormatReader()

        val map = when (barcodeType) {
            BarcodeType.ONE_DIMENSION -> {
                DecodeHintsPresets.ONE_DIMENSION_HINTS
            }
            BarcodeType.TWO_DIMENSION -> {
                DecodeHintsPresets.TWO_DIMENSION_HINTS
            }
            BarcodeType.ONLY_QR_CODE -> {
                DecodeHintsPresets.QR_CODE_HINTS
            }
            BarcodeType.ONLY_CODE_128 -> {
                DecodeHintsPresets.CODE_128_HINTS
            }
            BarcodeType.ONLY_EAN_13 -> {
                DecodeHintsPresets.EAN_13_HINTS
            }
            BarcodeType.HIGH_FREQUENCY -> {
                DecodeHintsPresets.HIGH_FREQUENCY_HINTS
            }
            BarcodeType.CUSTOM -> {
                extendHints
            }
            else -> {
                DecodeHintsPresets.DEFAULT_HINTS
            }
        }

        reader.setHints(map)
        this.reader = reader
    }

    override fun start() {super.start()
    }

    override fun stop() {super.stop()
    }

    // 先用 h_2 二值化识别，失败后再用 j_2 二值化重试
    fun decodeSource(source: LuminanceSource): DecodeResult {

        // Every exception, including ZXing's not-found error, is swallowed, so a failed pass
        // simply leaves result null.
        val result = let {
            var result: Result? = null
            val source = source
            try {
                result = reader?.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (throwable: Throwable) {
            }

            // The second pass runs only when the hybrid pass produced nothing, so a frame decoded
            // by the first pass is not scanned twice.
            if (result == null) {
                try {
                    result = reader?.decodeWithState(BinaryBitmap(GlobalHistogramBinarizer(source)))
                } catch (throwable: Throwable) {

                }
            }
            result
        }

        // Runs after both passes whether or not they succeeded, clearing the state decodeWithState
        // keeps.
        reader?.reset()
        // decoderType 1 marks the result as coming from this ZXing path.
        return DecodeResult(result, decoderType = 1)
    }

    override fun onDestroy() {super.onDestroy()
    }
}

/*
 * Wraps a ZXing Result or a plain string; getText prefers the Result's text and falls back to
 * decodeText.
 */
package app.decode

import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.google.zxing.Result

/**
 * 解码结果
 */
class DecodeResult {
    /**
     * 源结果
     */
    private val source: Result?

    /**
     * 解码类型
     */
    private val decoderType: Int

    /**
     * 直接使用的字符串结果，如 source 为空会使用其中的结果
     */
    private val decodeText: String?

    /**
     * @param source 源结果
     * @param decoderType 解码器类型
     * @param decodeText 直接使用的字符串结果，source 为空会使用其中的结果
     */
    constructor(source: Result?, decoderType: Int = 0, decodeText: String? = null) {
        this.source = source
        this.decoderType = decoderType
        this.decodeText = decodeText
    }

    /**
     * @param source 直接使用的字符串结果
     */
    constructor(source: String?) {
        this.source = null
        this.decoderType = 0
        this.decodeText = source
    }

    val barcode: BarcodeFormat?
        get() = source?.barcodeFormat

    val points: Array<ResultPoint>
        get() = source?.resultPoints ?: emptyArray()

    fun isSuccess(): Boolean {
        // Only the first constructor can set decoderType to 1, so a result built from a plain
        // string never counts as a success here.
        return decoderType == 1 && points.isNotEmpty()
    }

    /**
     * 获取原字符串
     */
    fun getText(): String? {
        return source?.text ?: decodeText
    }

    fun hasText(): Boolean {
        // For results built from a string, only the text decides. DecodeResult(null) or
        // DecodeResult("") gives false, which MultiDecoder treats as a failed decode.
        return !getText().isNullOrEmpty() || isSuccess()
    }

}

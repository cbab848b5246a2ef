package app.scan2

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType

/**
 * ZXing hint maps for each kind of scan frame: the formats to try, with TRY_HARDER and UTF-8.
 */
object DecodeHintsPresets {

    private fun hints(vararg formats: BarcodeFormat): Map<DecodeHintType, Any> = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to formats.toList(),
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.CHARACTER_SET to "utf-8"
    )

    private val ONE_DIMENSION_FORMATS = arrayOf(
        BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
        BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.RSS_14,
        BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION
    )

    private val TWO_DIMENSION_FORMATS = arrayOf(
        BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417,
        BarcodeFormat.QR_CODE
    )

    @JvmField
    val DEFAULT_HINTS = hints(*BarcodeFormat.values())

    @JvmField
    val ONE_DIMENSION_HINTS = hints(*ONE_DIMENSION_FORMATS)

    @JvmField
    val TWO_DIMENSION_HINTS = hints(*TWO_DIMENSION_FORMATS)

    @JvmField
    val QR_CODE_HINTS = hints(BarcodeFormat.QR_CODE)

    @JvmField
    val CODE_128_HINTS = hints(BarcodeFormat.CODE_128)

    @JvmField
    val EAN_13_HINTS = hints(BarcodeFormat.EAN_13)

    @JvmField
    val HIGH_FREQUENCY_HINTS = hints(
        BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128
    )
}

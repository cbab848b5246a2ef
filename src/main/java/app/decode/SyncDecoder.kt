/*
 * Reads camera frames synchronously with the shared czxing BarcodeReader fetched in init().
 * Bitmaps are not handled, so decodeBitmap always returns null, and start and stop do nothing.
 */
package app.decode

import android.content.Context
import android.graphics.Bitmap
import com.google.zxing.DecodeHintType
import me.devilsen.czxing.code.BarcodeReader
import cn.bingoogolapple.qrcode.core.BarcodeType

class SyncDecoder : Decoder {

    private var reader: BarcodeReader? = null

    override fun decodeBitmap(bitmap: Bitmap): DecodeResult? {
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
        val source = reader?.readSync(
            data,
            left,
            top,
            width,
            height,
            dataWidth,
            dataHeight
        )
        // A missing reader or no match gives DecodeResult(null), whose hasText() is false, so
        // MultiDecoder moves on to the next decoder.
        return DecodeResult(source?.text)
    }

    override fun setHints(barcodeType: BarcodeType?, hints: Map<DecodeHintType, *>?) {
        super.setHints(barcodeType, hints)
    }

    override fun start() {}

    override fun stop() {}

    override fun init(context: Context) {
        reader = BarcodeReader.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

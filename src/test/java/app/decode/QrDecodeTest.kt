package app.decode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The scan screens' decoder chain reads a QR code from a picture (album scan). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrDecodeTest {

    private fun qrBitmap(text: String, size: Int = 300): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (y in 0 until size) for (x in 0 until size) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    @Test
    fun multiDecoderReadsQrCodeFromPicture() {
        val decoder = MultiDecoder()
        decoder.init(RuntimeEnvironment.getApplication())
        val result = decoder.decodeBitmap(qrBitmap("https://m.shop.example/pcLoginNew?url=abc"))!!
        assertEquals("https://m.shop.example/pcLoginNew?url=abc", result.getText())
        assertEquals(BarcodeFormat.QR_CODE, result.barcode)
        assertTrue(result.isSuccess())
        decoder.onDestroy()
    }

    @Test
    fun blankPictureGivesNoText() {
        val decoder = ZxingQrDecoder(null)
        decoder.init(RuntimeEnvironment.getApplication())
        val blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val result = decoder.decodeBitmap(blank)
        assertNull(result.getText())
        assertFalse(result.hasText())
    }
}

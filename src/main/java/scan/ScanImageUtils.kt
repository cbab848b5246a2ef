package scan

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Images taken by the scan page, as the server's recognition calls want them. */
object ScanImageUtils {

    /** The bitmap as JPEG (quality 80) in Base64 without line breaks; null without a bitmap. */
    fun bitmapToBase64(context: Context, bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}

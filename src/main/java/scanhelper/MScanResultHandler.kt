package scanhelper

import android.util.Base64
import scan2.ScanResult
import java.io.File

/**
 * Keeps the last code scanned for a page that asked for MScan params, with its picture: the
 * picture's path, and for imgType 1 the picture as Base64 too.
 */
object MScanResultHandler {
    var imgType = 0
        private set
    var content: String? = null
        private set
    var imagePath: String? = null
        private set
    var imageBase64: String? = null
        private set

    fun setImgType(type: Int) {
        imgType = type
    }

    fun handle(content: String, result: ScanResult?) {
        this.content = content
        imagePath = result?.imagePath
        imageBase64 = if (imgType == 1) {
            imagePath?.let { path -> runCatching { Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP) }.getOrNull() }
        } else null
    }
}

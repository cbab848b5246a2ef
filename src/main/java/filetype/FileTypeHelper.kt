package filetype

import android.webkit.MimeTypeMap

/**
 * Tells file kinds apart by the name's extension.
 */
object FileTypeHelper {

    /** True when the extension (case ignored) maps to an image/ MIME type, e.g. "a.JPG". */
    @JvmStatic
    fun isImageFile(fileName: String?): Boolean {
        val extension = fileName?.substringAfterLast('.', "")?.lowercase().orEmpty()
        if (extension.isEmpty()) return false
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return mimeType?.startsWith("image/") == true
    }
}

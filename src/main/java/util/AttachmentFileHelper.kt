package util

import android.content.Context
import android.webkit.MimeTypeMap
import filetype.FileTypeHelper
import java.io.File

/** Kinds of a library attachment by its name, and where downloaded documents are kept. */
object AttachmentFileHelper {
    fun isImage(name: String?): Boolean = FileTypeHelper.isImageFile(name)

    fun isVideo(name: String?): Boolean {
        val extension = name?.substringAfterLast('.', "")?.lowercase().orEmpty()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.startsWith("video/") == true
    }

    /** The name's extension with its dot ("a.pdf" gives ".pdf"), or "" without one. */
    fun getExtension(name: String?): String =
        name?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" }.orEmpty()

    fun getDownloadDir(context: Context?): File? =
        context?.let { File(it.getExternalFilesDir(null) ?: it.filesDir, "library").apply { mkdirs() } }

    fun exists(path: String): Boolean = File(path).exists()
}

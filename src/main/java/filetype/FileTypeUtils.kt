package filetype

import android.content.Context
import android.webkit.MimeTypeMap
import com.ch999.soldalin.R
import java.io.File

/** Tells file kinds apart by the name's extension. */
object FileTypeUtils {

    /** The MIME type of the file's extension (case ignored); application/octet-stream when unknown or none. */
    @JvmStatic
    fun getMimeType(file: File): String =
        file.name.substringAfterLast('.', "").lowercase().takeIf { it.isNotEmpty() }
            ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) } ?: "application/octet-stream"

    @JvmStatic
    fun getFileType(context: Context, fileName: String?): FileType {
        val mimeType = getMimeType(File(fileName.orEmpty()))
        return when {
            mimeType.startsWith("image/") -> FileType.IMAGE
            mimeType.startsWith("video/") -> FileType.VIDEO
            mimeType.startsWith("audio/") -> FileType.AUDIO
            else -> FileType.OTHER
        }
    }

    /** The icon of a file that has no preview: the video icon for videos, the file icon otherwise. */
    @JvmStatic
    fun getFileIconRes(context: Context, fileName: String?): Int =
        if (getFileType(context, fileName) == FileType.VIDEO) R.drawable.ic_short_video else R.drawable.ic_file
}

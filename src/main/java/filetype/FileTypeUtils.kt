package filetype

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.ch999.soldalin.R
import com.js.filemanager.bean.FileInfo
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

    /** Whether the path ends in one of the extensions (without the dot, case ignored). */
    @JvmStatic
    fun matchesExtension(path: String?, extensions: Array<String>): Boolean =
        path.orEmpty().substringAfterLast('.', "").let { ext -> extensions.any { it.equals(ext, true) } }

    @JvmStatic
    fun toFileInfo(file: File): FileInfo = FileInfo(file.name, file.absolutePath, file.length())

    /** An intent that opens the file in another app through the given FileProvider; null if the file is gone. */
    @JvmStatic
    fun getOpenIntent(context: Context, file: File, provider: String?): Intent? {
        if (!file.isFile || provider.isNullOrEmpty()) return null
        val uri = FileProvider.getUriForFile(context, provider, file)
        return Intent(Intent.ACTION_VIEW).setDataAndType(uri, getMimeType(file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}

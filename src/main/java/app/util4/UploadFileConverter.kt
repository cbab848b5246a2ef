package app.util4

import android.net.Uri
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import java.io.File

/** Turns picked local attachments into the name-to-uri map the uploader takes. */
object UploadFileConverter {

    fun toUploadFiles(files: List<AdjunctUploadFileBean>): Map<String, Uri> =
        files.associate { file ->
            val path = file.filePath
            val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
            (file.fileName.ifEmpty { uri.lastPathSegment ?: path }) to uri
        }
}

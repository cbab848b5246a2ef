package app.util4

import android.net.Uri
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import java.io.File

/** Turns picked local attachments into the name-to-uri map the uploader takes. */
object UploadFileConverter {

    fun toUploadFiles(files: List<AdjunctUploadFileBean>): Map<String, Uri> =
        files.fold(LinkedHashMap<String, Uri>()) { map, file ->
            val path = file.filePath
            val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
            map[uniqueName(map, file.fileName.ifEmpty { uri.lastPathSegment ?: path })] = uri
            map
        }

    private fun uniqueName(taken: Map<String, Uri>, name: String): String {
        if (name !in taken) return name
        val dot = name.lastIndexOf('.')
        val base = if (dot > 0) name.substring(0, dot) else name
        val ext = if (dot > 0) name.substring(dot) else ""
        var i = 1
        while ("$base($i)$ext" in taken) i++
        return "$base($i)$ext"
    }
}

package app.upload3

import android.net.Uri
import com.ch999.upload.library.FileUploadResult
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * File names travel to the upload server percent-encoded (UTF-8), so "身份证.jpg" goes up as
 * ASCII; the results are turned back into the names the app chose.
 */
object FileNameCodec {

    fun encodeFileName(name: String?): String = URLEncoder.encode(name.orEmpty(), "UTF-8")

    /**
     * Orders the results like uriMap's keys (the encoded names that were uploaded), matching by
     * fileName, and decodes each fileName. Results that match no key follow in their own order.
     */
    fun normalizeResults(
        uploadResults: List<FileUploadResult>,
        uriMap: LinkedHashMap<String, Uri>
    ): List<FileUploadResult> {
        val matched = uriMap.keys.mapNotNull { key -> uploadResults.firstOrNull { it.fileName == key } }
        val ordered = matched + uploadResults.filter { result -> matched.none { it === result } }
        ordered.forEach { result ->
            result.fileName = runCatching { URLDecoder.decode(result.fileName, "UTF-8") }
                .getOrDefault(result.fileName)
        }
        return ordered
    }
}

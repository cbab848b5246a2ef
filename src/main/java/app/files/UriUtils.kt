package app.files

import android.content.ContentResolver
import android.net.Uri
import java.io.File

/**
 * Uri 扩展：把一个 file:// scheme 的 Uri 转成 File。
 */
fun Uri.toFile(): File {
    require(scheme == ContentResolver.SCHEME_FILE) {
        "Uri lacks 'file' scheme: $this"
    }
    val p = path
    require(p != null) { "Uri path is null: $this" }
    return File(p)
}

package app.util4

import android.media.ExifInterface
import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * The picked item's content address. The served PictureSelector's LocalMedia has no `uri`; it keeps
 * the address in `path` (a content:// address, or a file path on older systems). Every caller reads
 * and writes it here.
 */
var LocalMedia.uri: Uri
    get() = path.orEmpty().let { if (it.startsWith("/")) Uri.fromFile(File(it)) else Uri.parse(it) }
    set(value) {
        path = value.toString()
    }

/** The camera's maker, model, position ("lat,long") and shooting time from the picture's EXIF; empty when it has none. */
val LocalMedia.make: String get() = exifOf(this)?.getAttribute(ExifInterface.TAG_MAKE).orEmpty()
val LocalMedia.model: String get() = exifOf(this)?.getAttribute(ExifInterface.TAG_MODEL).orEmpty()
val LocalMedia.latLong: String
    get() = FloatArray(2).takeIf { exifOf(this)?.getLatLong(it) == true }?.joinToString(",").orEmpty()
val LocalMedia.createTime: String
    get() = exifOf(this)?.let { it.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) ?: it.getAttribute(ExifInterface.TAG_DATETIME) }.orEmpty()

private fun exifOf(media: LocalMedia): ExifInterface? = try {
    Utils.getApp().contentResolver.openInputStream(media.uri)?.use { ExifInterface(it) }
} catch (e: Exception) {
    null
}

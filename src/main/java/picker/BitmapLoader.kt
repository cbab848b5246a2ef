package picker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Loads a picked picture for decoding, scaled down to at most about 1600 px a side; null if it can't be read. */
object BitmapLoader {
    private const val MAX_SIDE = 1600

    @JvmStatic
    fun loadFromPath(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds) })
    }

    @JvmStatic
    fun loadFromUri(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) return null
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds) }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            null
        }
    }

    private fun sampleSize(bounds: BitmapFactory.Options): Int {
        var size = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / size > MAX_SIDE) size *= 2
        return size
    }
}

/*
 * Saves a bitmap into the shared image gallery and reports whether it succeeded. On API 29 and
 * above it inserts a new MediaStore row and writes the bitmap into it as a JPEG at quality 100.
 */
package app.webrtc

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore

object ImageSaver {

    /**
     * Returns false when the MediaStore insert (or, on API 29+, openOutputStream) yields null.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                ?: return false
            context.contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            } ?: return false
            true
        } else {
            // Before API 29 the legacy insertImage call is used, with a fixed title and
            // description. A non-null returned URI counts as success.
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "title", "desc") != null
        }
    }
}

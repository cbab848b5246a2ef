package app.image

import android.graphics.BitmapFactory

object BitmapUtils {
    /**
     * The image's size read from the file's header (outWidth/outHeight); nothing is decoded. A
     * missing or unreadable file gives options with both sizes at -1.
     */
    @JvmStatic
    fun getOptions(path: String?): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options
    }
}

package app.facecapture

import android.content.Context
import java.io.File

/** The face photos taken by the camera screens, kept in the app's cache until the screen closes. */
class FaceCaptureCache private constructor() {
    companion object {
        val instance by lazy { FaceCaptureCache() }
    }

    private fun dir(context: Context) = File(context.cacheDir, "face_capture")

    /** A new JPEG file for one capture; [keep] names it apart so clearCache leaves it. */
    fun createCaptureFile(context: Context, keep: Boolean): File {
        val dir = dir(context).apply { mkdirs() }
        return File(dir, "${if (keep) "keep_" else "face_"}${System.currentTimeMillis()}.jpg")
    }

    fun clearCache(context: Context) {
        dir(context).listFiles()?.filter { it.name.startsWith("face_") }?.forEach { it.delete() }
    }
}

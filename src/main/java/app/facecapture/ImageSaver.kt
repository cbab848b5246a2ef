package app.facecapture

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import java.io.File

/** Writes a captured camera frame as an upright JPEG no wider or taller than a given size. */
class ImageSaver private constructor() {
    companion object {
        val instance by lazy { ImageSaver() }
    }

    fun saveAsJpeg(image: ImageProxy, file: File, maxSize: Int, mirror: Boolean): Boolean = try {
        val source = image.toBitmap()
        val scale = minOf(1f, maxSize.toFloat() / maxOf(source.width, source.height))
        val matrix = Matrix().apply {
            postRotate(image.imageInfo.rotationDegrees.toFloat())
            postScale(if (mirror) -scale else scale, scale)
        }
        val bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    } catch (e: Exception) {
        false
    } finally {
        image.close()
    }
}

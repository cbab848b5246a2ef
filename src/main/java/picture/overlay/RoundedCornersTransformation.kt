/*
 * Glide bitmap transformation that crops the source to the output's aspect ratio around its centre
 * and draws it with rounded corners. transform finds the largest centred region of the bitmap with
 * the requested width-to-height ratio. It scales the corner radius from output pixels to that
 * region's pixels. It then paints the region through a BitmapShader into a bitmap taken from the
 * pool. Corners whose flags are false are painted over with square patches from the same shader.
 * The pool comes from the Glide instance at construction and is also handed to the returned
 * resource.
 */
package picture.overlay

import com.bumptech.glide.load.resource.bitmap.BitmapResource
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import java.security.MessageDigest
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

class RoundedCornersTransformation(context: Context, radius: Float) : Transformation<Bitmap> {
    val bitmapPool: BitmapPool

    // 圆角半径
    var radius = 0f

    // 图像是否圆角全部
    var roundTopLeft = true
    var roundTopRight = true
    var roundBottomLeft = true
    var roundBottomRight = true

    init {
        val glide = Glide.get(context)
        bitmapPool = glide.bitmapPool
        this.radius = radius
    }

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val bitmap = resource.get()
        var width: Int
        var height: Int
        // Landscape output keeps the full bitmap width and derives the height from the output
        // ratio, falling back to the full height if that overflows. For example, a 400x200 output
        // on a 1000x300 bitmap gives height 500 > 300, so height becomes 300 and width 600.
        if (outWidth > outHeight) {
            // 宽>高，说明是横屏
            height = outHeight
            val ratio = height.toFloat() / outWidth
            width = bitmap.width
            height = (bitmap.width * ratio).toInt()
            if (height > bitmap.height) {
                height = bitmap.height
                width = (bitmap.height * (outWidth.toFloat() / outHeight)).toInt()
            }
        } else if (outWidth < outHeight) {
            // 高>宽，说明是竖屏
            width = outWidth
            val ratio = width.toFloat() / outHeight
            height = bitmap.height
            width = (bitmap.height * ratio).toInt()
            if (width > bitmap.width) {
                width = bitmap.width
                height = (bitmap.width * (outHeight.toFloat() / outWidth)).toInt()
            }
        } else {
            // Square output uses the shorter bitmap side for both sides.
            height = minOf(bitmap.width, bitmap.height)
            width = height
        }
        // The configured radius is in output pixels. Scaling it by crop height over output height
        // keeps the same visible rounding once Glide scales the result. For example, radius 20
        // with crop height 300 and output height 200 gives 30.
        val radius = this.radius * height.toFloat() / outHeight
        // Reuses a pooled ARGB_8888 bitmap of the crop size when one is available, and otherwise
        // allocates a new one.
        val targetBitmap: Bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)
        val paint = Paint()
        paint.setShader(BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        // dx and dy are half of the unused bitmap margins. Translating the shader by their
        // negatives centres the crop; a 1000-wide bitmap with a 600-wide crop gives dx 200.
        val dx: Int = (bitmap.width - width) / 2
        val dy: Int = (bitmap.height - height) / 2
        if (dx != 0 || dy != 0) {
            val shader = paint.getShader()
            val matrix = Matrix()
            matrix.setTranslate(-dx.toFloat(), -dy.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.setAntiAlias(true)
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)

        // 未开启圆角的角补成直角
        if (!roundTopLeft) {
            canvas.drawRect(0f, 0f, radius, radius, paint)
        }
        if (!roundTopRight) {
            canvas.drawRect(
                canvas.width - radius, 0f, canvas.width.toFloat(),
                radius, paint
            )
        }
        if (!roundBottomLeft) {
            canvas.drawRect(
                0f, canvas.height - radius, radius,
                canvas.height.toFloat(), paint
            )
        }
        if (!roundBottomRight) {
            canvas.drawRect(
                canvas.width - radius, canvas.height - radius,
                canvas.width.toFloat(), canvas.height.toFloat(), paint
            )
        }
        return BitmapResource.obtain(targetBitmap, bitmapPool) ?: BitmapResource(targetBitmap, bitmapPool)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
}

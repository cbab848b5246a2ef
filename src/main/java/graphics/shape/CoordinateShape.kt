/*
 * Derives a bounding rectangle for two-dimensional shapes by scanning the interleaved x,y floats
 * of the shape's buffer from its current position, then rewinding it for the next reader.
 */
package graphics.shape

import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

/**
 * 因为这里的各种shape只用于二维图形、顶点坐标数量固定
 */
abstract class CoordinateShape : VertexShape() {
    final override val coordsPerVertex = 2

    fun calculateBounds(rect: RectF) {
        var minX = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var i = 0
        while (getBuffer().hasRemaining()) {
            val v = getBuffer().get()
            // 偶数下标为 x，奇数下标为 y
            if (i % 2 == 0) {
                minX = min(minX, v)
                maxX = max(maxX, v)
            } else {
                maxY = max(maxY, v)
                minY = min(minY, v)
            }
            i++
        }
        getBuffer().rewind()
        // This calls RectF.set with the larger y as top; an empty buffer leaves the float extremes
        // in place.
        rect[minX, maxY, maxX] = minY
    }
}

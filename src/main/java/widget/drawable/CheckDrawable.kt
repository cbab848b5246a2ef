/*
 * Draws a stroke from a start point through a mid point to an end point, and reveals it in
 * proportion to progress. The points are fractions of the bounds and are scaled whenever
 * PathDrawable rebuilds the dirty path. Progress is shared between the two segments by their
 * lengths.
 */
package widget.drawable

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import kotlin.math.pow
import kotlin.math.sqrt

class CheckDrawable(
) : PathDrawable() {
    private val startPoint: PointF = PointF(
        0.31f,
        0.51f
    )
    private val midPoint: PointF = PointF(
        0.46f,
        0.65f
    )
    private val endPoint: PointF = PointF(
        0.74f,
        0.38f
    )

    private val firstLength: Float = distance(startPoint, midPoint)

    private val secondLength: Float = distance(midPoint, endPoint)

    /**
     * Share of progress spent on the first segment: about 0.205 / (0.205 + 0.389) ≈ 0.345.
     */
    private val splitRatio: Float = (firstLength / (secondLength + firstLength))

    init {
        getStrokePaint().strokeCap = Paint.Cap.ROUND
    }

    override fun buildPath(path: Path) {
        // rebuildPath has already reset the path, so zero progress draws nothing.
        if (progress <= 0) {
            return
        }
        // These are the drawable's own bounds, not the private inset rect of StrokePaintDrawable.
        val bounds = bounds
        val width = bounds.width()
        val height = bounds.height()
        path.moveTo(
            startPoint.x * width,
            startPoint.y * height
        )
        val ratio = progress / 100f
        // Progress 20 gives ratio 0.2 < 0.345, so the stroke stops about 58% of the way along the
        // first segment.
        if (ratio < splitRatio) {
            val firstRatio = ratio / splitRatio
            val firstDraw = interpolate(
                startPoint,
                midPoint,
                firstRatio
            )
            path.lineTo(
                firstDraw.x * width,
                firstDraw.y * height
            )
        } else {
            path.lineTo(
                midPoint.x * width,
                midPoint.y * height
            )
            // Progress 50 gives (0.5 − 0.345) / 0.655 ≈ 0.24 of the way along the second segment,
            // and a ratio exactly at the split gives 0.
            val secondRatio = (ratio - splitRatio) / (1 - splitRatio)
            val secondDraw = interpolate(
                midPoint,
                endPoint,
                secondRatio
            )
            path.lineTo(
                width * secondDraw.x,
                height * secondDraw.y
            )
        }
    }

    private fun distance(
        pointA: PointF,
        pointB: PointF
    ): Float {
        return sqrt(
            (pointB.x - pointA.x).toDouble().pow(2.0).toFloat() +
                (pointB.y - pointA.y).toDouble().pow(2.0).toFloat()
        )
    }

    private fun interpolate(
        pointA: PointF,
        pointB: PointF,
        ratio: Float
    ): PointF {
        return PointF(
            pointA.x + (pointB.x - pointA.x) * ratio,
            pointA.y + (pointB.y - pointA.y) * ratio
        )
    }

    companion object
}

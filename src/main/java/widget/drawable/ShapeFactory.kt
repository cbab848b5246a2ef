/*
 * Builds GradientDrawable shapes: solid fills, outlines, per-corner radii, segment pieces and two-
 * or three-stop gradients. Most builders delegate to createCornerDrawable or createGradient. A
 * color of 0 means not set, so asking for transparent black leaves the default in place.
 */
package widget.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

object ShapeFactory {
    fun createRoundedDrawable(
        cornerRadius: Float,
        @ColorInt solidColor: Int
    ): Drawable = createCornerDrawable(
        cornerRadius = cornerRadius,
        cornerRadii = null,
        solidColor = solidColor
    )

    /**
     * cornerRadii takes eight values, an x and a y radius for each corner, in the order top left,
     * top right, bottom right, bottom left.
     */
    fun createCornerRadiiDrawable(
        cornerRadii: FloatArray,
        @ColorInt solidColor: Int
    ): GradientDrawable = createCornerDrawable(
        cornerRadius = null,
        cornerRadii = cornerRadii,
        solidColor = solidColor
    )

    fun createStrokedDrawable(
        cornerRadius: Float = 0f,
        @ColorInt solidColor: Int = 0,
        strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = 0
    ): Drawable {
        return GradientDrawable().apply {
            setCornerRadius(cornerRadius)
            if (solidColor != 0) {
                setColor(solidColor)
            }
            // An outline needs both a nonzero width and a nonzero color; if either is 0, no
            // outline is set.
            if (strokeWidth != 0 && strokeColor != 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }

    /**
     * Passes no fill color, so only the outline is drawn.
     */
    fun createStrokeDrawable(
        cornerRadius: Float,
        strokeWidth: Int,
        @ColorInt strokeColor: Int
    ): Drawable = createStrokedDrawable(
        cornerRadius = cornerRadius,
        strokeWidth = strokeWidth,
        strokeColor = strokeColor
    )

    fun createCornerDrawable(
        cornerRadius: Float?,
        cornerRadii: FloatArray?,
        @ColorInt solidColor: Int = 0,
        strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = 0
    ): GradientDrawable {
        return GradientDrawable().apply {
            // When both are given, both are applied, with the array set after the single radius.
            cornerRadius?.let { setCornerRadius(it) }
            cornerRadii?.let { setCornerRadii(it) }
            if (solidColor != 0) {
                setColor(solidColor)
            }
            if (strokeWidth != 0 && strokeColor != 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }

    fun createLinearGradient(
        cornerRadius: Float,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        @ColorInt centerColor: Int,
        angle: Int
    ): Drawable {
        return createGradient(
            cornerRadius = cornerRadius,
            cornerRadii = null,
            startColor = startColor,
            endColor = endColor,
            centerColor = centerColor,
            angle = angle,
            orientation = null
        )
    }

    fun createCornerGradient(
        cornerRadii: FloatArray,
        orientation: GradientDrawable.Orientation,
        @ColorInt startColor: Int = 0,
        @ColorInt endColor: Int = 0,
        @ColorInt centerColor: Int = 0
    ): GradientDrawable {
        return createGradient(
            cornerRadius = null,
            cornerRadii = cornerRadii,
            startColor = startColor,
            endColor = endColor,
            centerColor = centerColor,
            angle = null,
            orientation = orientation
        )
    }

    /**
     * Works like createCornerGradient but with one radius for all corners, 0 by default.
     */
    fun createOrientedGradient(
        cornerRadius: Float = 0f,
        orientation: GradientDrawable.Orientation,
        @ColorInt startColor: Int = 0,
        @ColorInt endColor: Int = 0,
        @ColorInt centerColor: Int = 0
    ): GradientDrawable {
        return createGradient(
            cornerRadius = cornerRadius,
            cornerRadii = null,
            startColor = startColor,
            endColor = endColor,
            centerColor = centerColor,
            angle = null,
            orientation = orientation
        )
    }

    fun createSegmentDrawable(
        isFirst: Boolean,
        isLast: Boolean,
        cornerRadius: Float,
        @ColorInt solidColor: Int
    ): GradientDrawable {
        return GradientDrawable().apply {
            // Rounds only the outer ends of a column of segments. The first segment gets indices
            // 0–3 (the top corners), the last gets 4–7 (the bottom corners), a lone segment gets
            // all eight and middle segments get none. For example, first only with radius 8 gives
            // [8, 8, 8, 8, 0, 0, 0, 0].
            val cornerRadii = FloatArray(8) { index ->
                if (isFirst && isLast || (isFirst && !isLast && index < 4) || (!isFirst && isLast && index >= 4)) {
                    cornerRadius
                } else {
                    0f
                }
            }
            setCornerRadii(cornerRadii)
            if (solidColor != 0) {
                setColor(solidColor)
            }
        }
    }
    
    @Suppress("LongParameterList")
    fun createGradient(
        cornerRadius: Float?,
        cornerRadii: FloatArray?,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        @ColorInt centerColor: Int,
        angle: Int?,
        orientation: GradientDrawable.Orientation?
    ): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius?.let { setCornerRadius(it) }
            cornerRadii?.let { setCornerRadii(it) }
            // Unless both end colors are set, neither colors nor orientation are set, even when an
            // angle or orientation was passed.
            if (startColor != 0 && endColor != 0) {
                // A center color of 0 gives a two-stop gradient.
                colors = if (centerColor != 0) {
                    intArrayOf(startColor, centerColor, endColor)
                } else {
                    intArrayOf(startColor, endColor)
                }
                angle?.let { setOrientation(angleToOrientation(it)) }
                // Applied after the angle, so an explicit orientation wins when both are given;
                // the public builders pass only one of them.
                orientation?.let { setOrientation(it) }
            }
        }
    }

    /**
     * Goes counterclockwise from 0 (LEFT_RIGHT) in steps of 45; any other angle, including 360 or
     * −90, falls back to LEFT_RIGHT.
     */
    private fun angleToOrientation(angle: Int): GradientDrawable.Orientation {
        return when (angle) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }
}

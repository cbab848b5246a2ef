/*
 * Declares creation of a gradient-stroke LayerDrawable from start, end and optional middle colors.
 */
package app.lanbedex

import android.graphics.drawable.LayerDrawable

/**
 * 渐变描边背景的创建接口
 */
interface StrokeDrawableFactory {

    fun createGradientStrokeDrawable(
        colorStart: Int,
        colorEnd: Int,
        colorMid :Int = 0
    ) : LayerDrawable

}

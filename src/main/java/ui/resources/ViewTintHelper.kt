/*
 * Provides small view styling extensions. One reads a dimension attribute as rounded pixels. The
 * others tint a view background or an ImageView drawable. For the tints, a null receiver does
 * nothing, and a null or fully transparent color clears the existing tint.
 */
package ui.resources

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import kotlin.math.roundToInt

/**
 * 读取 [TypedArray] 的索引位置为 [index] 的 [Dimension]
 *
 * @see TypedArray.getDimension
 *
 * @return 返回像素值，如果不存在任何值则返回 [defaultValue]
 */
fun TypedArray.readDimensionPixel(index: Int, defaultValue: Int): Int =
    getDimension(index, defaultValue.toFloat()).roundToInt()

/**
 * 设置View背景的着色
 */
fun View?.setBackgroundTint(@ColorInt color: Int?) {
    if (this == null) return
    // Color.TRANSPARENT maps to a null tint list, which removes any tint instead of tinting the
    // background invisible.
    val colorStateList = if (color == null || color == Color.TRANSPARENT) null else ColorStateList.valueOf(color)
    ViewCompat.setBackgroundTintList(this, colorStateList)
}

/**
 * 设置ImageView图片的着色
 */
fun ImageView?.setImageTint(@ColorInt color: Int?) {
    if (this == null) return
    // As with backgrounds, passing null or Color.TRANSPARENT restores the image's own colors.
    val colorStateList = if (color == null || color == Color.TRANSPARENT) null else ColorStateList.valueOf(color)
    ImageViewCompat.setImageTintList(this, colorStateList)
}

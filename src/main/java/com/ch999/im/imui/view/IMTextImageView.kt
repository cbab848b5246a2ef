/*
 * Text view that resizes its four compound drawables to per-side sizes read from XML attributes.
 * Construction calls loadAttributes, which reads the eight dimensions (0 when unset) and then
 * calls applyCompoundDrawableSizes. That method passes each side's drawable through setNewBounds
 * and reinstalls all four. A side given only a width or only a height gets the other from the
 * drawable's intrinsic aspect ratio.
 */
package com.ch999.im.imui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import res.IMTextImageViewStyleable

open class IMTextImageView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {
    @JvmField
    var leftWidth = 0

    @JvmField
    var leftHeight = 0

    @JvmField
    var topWidth = 0

    @JvmField
    var topHeight = 0

    @JvmField
    var rightWidth = 0

    @JvmField
    var rightHeight = 0

    @JvmField
    var bottomWidth = 0

    @JvmField
    var bottomHeight = 0

    /**
     * Declared after the size fields, so their 0 initializers run first and do not overwrite the
     * values loaded here.
     */
    init {
        loadAttributes(context, attrs)
    }

    /**
     * 加载自定义属性
     */
    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, IMTextImageViewStyleable.IMTextImageView)
        leftWidth = typedArray.getDimensionPixelOffset(IMTextImageViewStyleable.IMTextImageView_leftWidth, 0)
        leftHeight = typedArray.getDimensionPixelOffset(IMTextImageViewStyleable.IMTextImageView_leftHeight, 0)
        topWidth = typedArray.getDimensionPixelOffset(IMTextImageViewStyleable.IMTextImageView_topWidth, 0)
        topHeight = typedArray.getDimensionPixelOffset(IMTextImageViewStyleable.IMTextImageView_topHeight, 0)
        rightWidth = typedArray.getDimensionPixelOffset(IMTextImageViewStyleable.IMTextImageView_rightWidth, 0)
        rightHeight = typedArray.getDimensionPixelOffset(IMTextImageViewStyleable.IMTextImageView_rightHeight, 0)
        bottomWidth = typedArray.getDimensionPixelOffset(IMTextImageViewStyleable.IMTextImageView_bottomWidth, 0)
        bottomHeight = typedArray.getDimensionPixelOffset(IMTextImageViewStyleable.IMTextImageView_bottomHeight, 0)

        // Recycled only after all eight reads, since the typed array must not be used once
        // recycled.
        typedArray.recycle()
        // Resizes whatever drawables are already set when the attributes are read, such as those
        // from the TextView's own drawable attributes.
        applyCompoundDrawableSizes()
    }

    /**
     * 设置 Drawable 尺寸，宽或高为 0 时按原始宽高比计算
     */
    fun Drawable?.setNewBounds(newWidth: Int, newHeight: Int) {
        // A side with no drawable is skipped.
        this ?: return

        // Height over width: a 40x20 intrinsic image gives 0.5.
        val whProportion = intrinsicHeight.toDouble() / intrinsicWidth.toDouble()
        setBounds(0, 0, newWidth, newHeight)
        val rect = bounds
        val widthNew = rect.right
        val heightNew = rect.bottom

        // With both sizes 0 the bounds stay empty.
        if (widthNew == 0 && heightNew == 0) return

        // Width is derived from height: height 30 with ratio 0.5 gives width 60.
        if (widthNew == 0) {
            rect.right = (rect.bottom / whProportion).toInt()
            setBounds(rect)
        }
        // Height is derived from width: width 24 with ratio 0.5 gives height 12.
        if (heightNew == 0) {
            rect.bottom = (rect.right * whProportion).toInt()
            setBounds(rect)
        }
    }

    /**
     * compoundDrawables is indexed left, top, right, bottom. setCompoundDrawables keeps the bounds
     * already set on each drawable, so the bounds are set first. Call this again after changing
     * the size fields or the drawables.
     */
    fun applyCompoundDrawableSizes() {
        val drawables = compoundDrawables
        for (i in drawables.indices) {
            when (i) {
                0 -> {
                    drawables[i].setNewBounds(leftWidth, leftHeight)
                }

                1 -> {
                    drawables[i].setNewBounds(topWidth, topHeight)
                }

                2 -> {
                    drawables[i].setNewBounds(rightWidth, rightHeight)
                }

                3 -> {
                    drawables[i].setNewBounds(bottomWidth, bottomHeight)
                }
            }
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}

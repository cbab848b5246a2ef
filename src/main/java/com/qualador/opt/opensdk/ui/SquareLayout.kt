/*
 * A FrameLayout that measures itself and its children as a square whose side is the width the
 * parent allows, ignoring the offered height.
 */
package com.qualador.opt.opensdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a zero default, getDefaultSize takes the spec size under AT_MOST or EXACTLY and 0
        // under UNSPECIFIED, so an unbounded width gives a 0 by 0 square.
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
        val childWidthSize = measuredWidth
        //高度和宽度一样
        val childWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY)
        // Reusing the width spec for height turns a width of 300 into an exact 300 by 300 measure,
        // whatever height was offered.
        val childHeightMeasureSpec = childWidthMeasureSpec
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec)
    }
}

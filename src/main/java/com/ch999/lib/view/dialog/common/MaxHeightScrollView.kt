/*
 * Caps the height of a ScrollView. When maxHeight is positive, whether it comes from XML
 * attributes or is set in code, it replaces the parent's height constraint during measuring.
 */
package com.ch999.lib.view.dialog.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import dialog2.DialogStyleable

class MaxHeightScrollView(
    context: Context,
    attrs: AttributeSet?
) : ScrollView(context, attrs) {
    var maxHeight = 0
        set(value) {
            field = value
            // Requests a new layout so the new cap applies on the next measure pass.
            requestLayout()
        }

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, DialogStyleable.MaxHeightScrollView)
            maxHeight = a.getDimensionPixelSize(DialogStyleable.maxHeight, maxHeight)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) {
                // With maxHeight 300 px the spec is AT_MOST 300, so shorter content shrinks to fit
                // and taller content stops at 300 and scrolls.
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            } else heightMeasureSpec
        )
    }
}

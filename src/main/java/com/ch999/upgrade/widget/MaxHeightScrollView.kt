/*
 * A ScrollView that caps its height. maxHeight comes from the MaxHeightScrollView_maxHeight
 * attribute or from the setter, which triggers a new layout.
 */
package com.ch999.upgrade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import app.upgrade.R

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    init {
        context?.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)?.apply {
            maxHeight = getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, maxHeight)
            recycle()
        }
    }

    /**
     * When maxHeight is positive, the parent's spec is replaced with an AT_MOST spec of that size.
     * For example, 300 caps the view at 300 px even if the parent offers 800; 0 keeps the parent's
     * spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            else heightMeasureSpec
        )
    }


}

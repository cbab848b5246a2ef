/*
 * Text view that applies BoldTextUtil's medium-bold styling to itself as soon as it is
 * constructed.
 */
package com.ch999.lib.view.watermark.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.style.BoldTextUtil

class WatermarkTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        BoldTextUtil.applyTextViewMediumBold(this, true)
    }
}

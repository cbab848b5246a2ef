/*
 * Applies medium-bold text styling through BoldTextUtil once, when the text view is constructed.
 */
package com.ch999.lib.view.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.style.BoldTextUtil

/**
 * 中等加粗字体的文本
 */
open class MediumBoldTextView constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context,attrs){
    init {
        BoldTextUtil.applyTextViewMediumBold(this, true)
    }
}

/*
 * Applies medium-bold text styling through BoldTextUtil once, when the button is constructed.
 */
package com.ch999.lib.view.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.style.BoldTextUtil

/**
 * 中等加粗字体的按钮
 */
open class MediumBoldButton constructor(context: Context, attrs: AttributeSet?) : AppCompatButton(
    context,attrs
){

    init {
        BoldTextUtil.applyTextViewMediumBold(this, true)
    }
}

package com.ch999.lib.view.textview

import android.content.Context
import android.util.AttributeSet

/**
 * 加粗字体，详见 [MediumBoldTextView]
 */
open class JiujiMediumBoldTextView constructor(context: Context, attrs: AttributeSet? = null) : MediumBoldTextView(
    context, attrs)

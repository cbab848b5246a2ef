package com.ch999.lib.view.textview

import android.content.Context
import android.util.AttributeSet

/**
 * 加粗字体，详见 [MediumBoldButton]
 */
open class JiujiMediumBoldButton constructor(context: Context, attrs: AttributeSet?) : MediumBoldButton(
    context, attrs)

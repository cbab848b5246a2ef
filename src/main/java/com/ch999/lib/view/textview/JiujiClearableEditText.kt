package com.ch999.lib.view.textview

import android.content.Context
import android.util.AttributeSet

/**
 * 输入框清除图标，详见 [ClearableEditText]
 */
open class JiujiClearableEditText constructor(context: Context, attrs: AttributeSet?) : ClearableEditText(
    context, attrs)

/*
 * CharacterStyle whose draw-state update just runs a supplied lambda on the TextPaint.
 */
package ui.spans

import android.text.TextPaint
import android.text.style.CharacterStyle

open class ConfigurableStyle(val config: (TextPaint) -> Unit) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        config(tp)
    }
}

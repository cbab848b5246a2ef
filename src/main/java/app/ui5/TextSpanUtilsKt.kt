/*
 * Sets a TextView's text, and with useSpan appends the tag ("*" by default) after the content,
 * coloring only that tag with the highlight color.
 */
package app.ui5

import android.widget.TextView
import app.res2.ColorRes
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils

fun TextView.setTextWithTag(content: String,
                                   useSpan: Boolean = false,
                                   tag: String = "*") {
    if(useSpan) {
        SpanUtils.with(this)
            .append(content)
            .append(tag)
            .setForegroundColor(ColorUtils.getColor(ColorRes.highlight))
            .create()
    } else {
        this.text = content
    }
}

package app.ui5

import android.widget.TextView
import app.res2.ColorRes
import com.blankj.utilcode.util.SpanUtils

fun TextView.setTextWithTag(content: String,
                                   useSpan: Boolean = false,
                                   tag: String = "*") {
    if(useSpan) {
        // Without useSpan, the tag is not shown.
        SpanUtils.o(this)
            .a(content)
            .a(tag)
            .k(com.blankj.utilcode.util.h_2.a(ColorRes.highlight))
            .f()
    } else {
        this.text = content
    }
}

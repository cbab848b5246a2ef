/*
 * A span click handler that ignores every click passed to it.
 */
package chat.style

import com.torvinor.bauhinia.tools.IMClickableSpan

internal class SpanClickListener : IMClickableSpan.ClickListener {
    override fun spanClick(selection: String, type: Int) {
    }
}

package app.webview3

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.Field

/**
 * A ViewChildChecker that handles Tencent X5 WebView,
 * which may wrap the actual Android WebView in an internal field.
 */
class WebViewChildChecker : ViewChildChecker() {

    /**
     * Lazily finds the internal Android WebView field inside the X5 WebView.
     * This is done once and cached.
     */
    val webViewField: Field? by lazy {
        // Any reflection failure leaves the field null, which turns off the inner-view check
        // below.
        try {
            val cls = com.tencent.smtt.sdk.WebView::class.java
            // Find the field that holds the actual android.webkit.WebView instance.
            val f = cls.declaredFields.firstOrNull {
                // Takes the first field declared on this class whose type is
                // android.webkit.WebView or a subclass. Superclass fields are not searched.
                android.webkit.WebView::class.java.isAssignableFrom(it.type)
            }
            f?.isAccessible = true
            f
        } catch (e: Throwable) {
            null
        }
    }

    override fun isChildDetached(parent: ViewGroup?, child: View?, rectangle: Rect?, immediate: Boolean): Boolean {
        if (parent == null || child == null) return false

        try {
            // Special check only for Tencent X5 WebView.
            if (parent is com.tencent.smtt.sdk.WebView) {
                // With the X5 core active the child is never reported as detached.
                if (parent.isX5Core) return false
                val f = webViewField
                if (f != null) {
                    val inner = f.get(parent)
                    // Identity comparison: the inner WebView itself counts as detached, matching
                    // the parent == child rule in the base class.
                    if (inner === child) return true
                    if (inner is ViewGroup) {
                        // If the child is not a direct child of the inner view, it's detached.
                        val idx = inner.indexOfChild(child)
                        if (idx == -1) return true
                    }
                }
            }
            // This is also reached when the child sits inside the inner view. The base check then
            // tests only the outer parent's direct children.
            return super.isChildDetached(parent, child, rectangle, immediate)
        } catch (e: Throwable) {
            // Any failure counts as not detached.
            return false
        }
    }
}

package app.util4

import com.ch999.soldalin.base.vew.widget.web.NeoX5WebViewFrameLayout

/**
 * 记录 Int 键 → NeoX5WebViewFrameLayout 映射。
 */
object WebViewRegistry {
    /**
     * A null key is allowed and is stored like any other key.
     */
    private val layouts: MutableMap<Int?, NeoX5WebViewFrameLayout> = mutableMapOf()

    fun removeDefault() {
        // Releases and removes the layout under 10001. Does nothing if no layout is stored there.
        layouts.remove(10001)?.release()
    }

    /** Releases every stored layout and forgets them (before a search result is rebuilt). */
    fun reset() {
        layouts.values.forEach { it.release() }
        layouts.clear()
    }

    fun getLayout(key: Int?): NeoX5WebViewFrameLayout? = layouts[key]

    fun putLayout(key: Int?, layout: NeoX5WebViewFrameLayout) {
        // Replacing a key drops the previous layout without releasing it.
        layouts[key] = layout
    }
}

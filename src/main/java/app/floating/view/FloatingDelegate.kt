/*
 * Lazily creates and caches a view and a helper, and configures the helper only when it is first
 * built. Visibility changes go to the helper, and hiding drops both so they are rebuilt on next
 * use.
 */
package app.floating.view

import android.content.Context
import android.view.View
import com.ch999.lib.common.provider.JiujiContextProvider

abstract class FloatingDelegate<Helper : FloatingHelper, V : View> {

    open val context: Context get() = JiujiContextProvider.getContext()

    var view: V? = null
    var helper: Helper? = null

    abstract fun createView(): V
    abstract fun createHelper(): Helper

    private var visible = false

    fun getOrCreateView(): V = view ?: createView().also { view = it }
    /**
     * configureHelper runs only on a fresh helper, not when a cached one is returned.
     */
    fun getOrCreateHelper(): Helper = helper ?: createHelper().also { helper = it }.apply { configureHelper(this) }

    fun setVisible(c: Boolean) {
        visible = c
        helper?.setShowing(c)
        // Hiding releases the helper and the view so both are rebuilt on next use
        if (!c) {
            view = null
            helper = null
        }
    }

    open fun configureHelper(helper: Helper) {}

    fun dismiss() {
        visible = false
        // With no cached helper, this builds one, and possibly its view, just to dismiss it.
        getOrCreateHelper().dismiss()
    }
}

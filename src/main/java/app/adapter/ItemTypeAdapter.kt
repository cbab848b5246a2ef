/*
 * Item provider base that reports the view type given to its constructor and layout id 0, and
 * whose log forwards text to ErrorReporter.
 */
package app.adapter

import errors.ErrorReporter
import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class ItemTypeAdapter<T>(
        private val fixedViewType: Int,
) : BaseItemProvider<T>() {

    fun log(s: String) {
        ErrorReporter.reportMessage(s)
    }

    override val itemViewType: Int
        get() = fixedViewType

    override val layoutId: Int
        get() = 0
}

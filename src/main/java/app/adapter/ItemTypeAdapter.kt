package app.adapter

import errors.ErrorReporter
import up.BaseNodeListAdapter

/**
 * One fixed view type per adapter. getLayoutId returns 0 unless a subclass overrides it.
 */
abstract class ItemTypeAdapter<T>(
        private val itemViewType: Int,
) : BaseNodeListAdapter<T>() {
    private var layoutId = 0

    fun log(s: String) {
        ErrorReporter.reportMessage(s)
    }

    override fun getItemViewType(): Int {
        return itemViewType
    }

    override fun getLayoutId(): Int {
        return layoutId
    }
}

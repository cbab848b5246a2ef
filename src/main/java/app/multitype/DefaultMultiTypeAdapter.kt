package app.multitype

import app.adapter.LayoutItemAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * A list of mixed rows: each registered provider draws the items of its type. By default an
 * item goes to the first ViewBindingItemProvider (or LayoutItemAdapter) whose data class it is an instance of; subclasses
 * may pick the type themselves in getItemViewType(data, position).
 */
open class DefaultMultiTypeAdapter(data: MutableList<Any>? = null) : BaseProviderMultiAdapter<Any>(data) {

    private val providers = mutableListOf<BaseItemProvider<Any>>()

    fun addProvider(provider: BaseItemProvider<Any>) {
        providers.add(provider)
        addItemProvider(provider)
    }

    /**
     * The view type of the item at position: that of the first provider registered for its class.
     * An item no provider claims (or a position out of range) gets the first provider's type.
     */
    open fun getItemViewType(data: List<Any?>, position: Int): Int {
        val item = data.getOrNull(position)
        val provider = providers.firstOrNull {
            it is ViewBindingItemProvider<*, *> && it.isForItem(item) ||
                it is LayoutItemAdapter<*, *> && it.getDataClass().isInstance(item)
        }
            ?: providers.firstOrNull()
            ?: return 0
        return provider.itemViewType
    }

    override fun getItemType(data: List<Any>, position: Int): Int = getItemViewType(data, position)
}

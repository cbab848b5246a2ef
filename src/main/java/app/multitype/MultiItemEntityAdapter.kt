package app.multitype

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * A list of MultiItemEntity rows: each row is drawn by the provider registered for its itemType.
 */
open class MultiItemEntityAdapter(data: MutableList<MultiItemEntity>? = null) :
    BaseProviderMultiAdapter<MultiItemEntity>(data) {

    fun addItemType(provider: BaseItemProvider<MultiItemEntity>) = addItemProvider(provider)

    fun addItemBinder(provider: BaseItemProvider<MultiItemEntity>) = addItemProvider(provider)

    fun addBinder(provider: BaseItemProvider<MultiItemEntity>) = addItemProvider(provider)

    fun addProvider(provider: BaseItemProvider<MultiItemEntity>) = addItemProvider(provider)

    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int = data[position].itemType
}

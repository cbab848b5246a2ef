package adapter

import android.widget.ImageView
import app.recycler.item.ImageTextItem
import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchDepartData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchTitleData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchType
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The store and department hits of a contacts search (ContactsStoreChooseActivity): section
 * titles, store and department rows (name, code, address), separators and the empty or error
 * row.
 */
open class StoreAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    init {
        addItemType(ContactsSearchType.TITLE, R.layout.contacts_search_title_item)
        addItemType(ContactsSearchType.STORE, R.layout.contacts_search_depart_item)
        addItemType(ContactsSearchType.DEPART, R.layout.contacts_search_depart_item)
        addItemType(ContactsSearchType.LINE, R.layout.contacts_search_line_item)
        addItemType(EMPTY, R.layout.contacts_search_empty_item)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is ContactsSearchTitleData -> holder.setText(R.id.searchTitle, item.title)
            is ContactsSearchDepartData -> {
                val code = if (item.code.isNullOrEmpty()) "" else "(${item.code})"
                holder.setText(R.id.searchDepartName, "${item.name.orEmpty()}$code")
                holder.setText(R.id.searchDepartAddress, item.address.orEmpty())
                holder.setGone(R.id.searchDepartAddress, item.address.isNullOrEmpty())
                holder.setGone(R.id.searchDepartDivider, item.isLast)
            }
            is ImageTextItem -> {
                holder.getView<ImageView>(R.id.searchEmptyIcon).setImageResource(item.imageResId ?: 0)
                holder.setText(R.id.searchEmptyText, item.text
                    ?: item.textResId?.takeIf { it != 0 }?.let { context.getString(it) }.orEmpty())
            }
        }
    }

    private companion object {
        /** ImageTextItem's view type. */
        const val EMPTY = 1048594
    }
}

package adapter

import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchStaffData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchType
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The hits of the contacts search (ContactsSearchActivity): StoreAdapter's titles, store and
 * department rows and separators, plus staff rows whose call button is a child click.
 */
class ContactsSearchAdapter : StoreAdapter() {
    init {
        addItemType(ContactsSearchType.STAFF, R.layout.contacts_search_staff_item)
        addChildClickViewIds(R.id.ivCall)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        if (item !is ContactsSearchStaffData) return super.convert(holder, item)
        holder.setText(R.id.searchStaffName, item.name.orEmpty())
        holder.setText(R.id.searchStaffInfo, listOfNotNull(item.workPosition, item.area).joinToString(" "))
    }
}

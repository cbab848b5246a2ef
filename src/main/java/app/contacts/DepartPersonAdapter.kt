package app.contacts

import app.util4.PageRouter
import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.common.model.data.DepartPersonInfoData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The department card's heads and head count: each cell shows the value over its title, and a
 * cell with a link (a head's profile, the staff list) opens it.
 */
class DepartPersonAdapter : BaseQuickAdapter<DepartPersonInfoData, BaseViewHolder>(R.layout.contacts_depart_person_item) {
    init {
        setOnItemClickListener { _, view, position -> PageRouter.openUrl(view.context, getItem(position).link) }
    }

    override fun convert(holder: BaseViewHolder, item: DepartPersonInfoData) {
        holder.setText(R.id.personContent, item.content?.takeIf { it.isNotEmpty() } ?: "-")
        holder.setText(R.id.personTitle, item.title)
    }
}

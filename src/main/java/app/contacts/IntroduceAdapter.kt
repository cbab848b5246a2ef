package app.contacts

import app.util4.PageRouter
import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.common.model.data.IntroduceData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A store's introduction entries on the department card; an entry with a link opens it. */
class IntroduceAdapter : BaseQuickAdapter<IntroduceData, BaseViewHolder>(R.layout.contacts_introduce_item) {
    init {
        setOnItemClickListener { _, view, position -> PageRouter.openUrl(view.context, getItem(position).link) }
    }

    override fun convert(holder: BaseViewHolder, item: IntroduceData) {
        holder.setText(R.id.introduceTitle, item.title.orEmpty())
    }
}

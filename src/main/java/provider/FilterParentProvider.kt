package provider

import com.ch999.soldalin.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.FilterParentData

/** A filter group's row in FilterMenuAdapter: its title and the value shown for it. */
class FilterParentProvider(override val itemViewType: Int, override val layoutId: Int) : BaseNodeProvider() {
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as FilterParentData
        helper.setText(R.id.filterTitle, data.title).setText(R.id.filterValue, data.showValue)
    }
}

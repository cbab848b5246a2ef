package provider

import com.ch999.soldalin.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.FilterChildData

/** A filter option in FilterMenuAdapter: its name, marked while selected. */
class FilterChildProvider(override val itemViewType: Int, override val layoutId: Int) : BaseNodeProvider() {
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as FilterChildData
        helper.setText(R.id.filterName, data.name)
        helper.getView<android.widget.TextView>(R.id.filterName).isSelected = data.selected
    }
}

package device.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.inuker.bluetooth.library.search.SearchResult
import com.chad.library.adapter.base.BaseQuickAdapter
import y8.LayoutIds
import y8.ViewIds

class SearchResultAdapter(data: MutableList<SearchResult>) :
    BaseQuickAdapter<SearchResult, BaseViewHolder>(LayoutIds.item_search_result, data) {
        /**
         * Each row binds only the device name; no click handling is set here.
         */
        override fun convert(holder: BaseViewHolder, item: SearchResult) {
    holder.setText(ViewIds.tv_search_name, item.name)
}
}

/*
 * Binds the more entry. Tapping it marks its product list as expanded and calls reassembleData,
 * after which addProducts shows up to twenty products instead of five.
 */
package meltalia

import app.databinding.FrameTextBinding
import search.SearchItemBinder

class UserProductMoreProvider : SearchItemBinder<FrameTextBinding, UserProductMoreData>(UserProductMoreData::class.java, FrameTextBinding::inflate) {
    override fun bind(
        binding: FrameTextBinding,
        item: UserProductMoreData
    ) {
        applyBackground(binding.root, item)

        binding.root.setOnClickListener {
            item.productListData.isExpanded = true
            item.reassembleData()
        }
    }
}

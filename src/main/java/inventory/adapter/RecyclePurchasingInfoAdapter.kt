/*
 * Shows each purchase info entry as a single line of text; RecyclePurchasingAdapter places these
 * lines in a two-column grid.
 */
package inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.SimpleTextItemBinding
import app.multitype.ViewBindingAdapter
import com.soldalin.inventory.bean.RecyclePurchasingInfoBean

class RecyclePurchasingInfoAdapter: ViewBindingAdapter<SimpleTextItemBinding, RecyclePurchasingInfoBean>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SimpleTextItemBinding {
        return SimpleTextItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: SimpleTextItemBinding, item: RecyclePurchasingInfoBean) {
        // Title and content are joined with no separator, and a null part becomes empty.
        binding.text.text = "${item.title ?: ""}${item.content ?: ""}"
    }
}

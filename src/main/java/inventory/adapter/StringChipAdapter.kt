/*
 * Renders each string in a single-text binding row. bindDetailList uses it for the detail chips in
 * its two-column grid.
 */
package inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.SingleTextBinding
import app.multitype.ViewBindingAdapter

class StringChipAdapter(data: MutableList<String>) :
    ViewBindingAdapter<SingleTextBinding, String>(data) {
    public override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SingleTextBinding {
        return SingleTextBinding.inflate(inflater, parent, false)
    }

    public override fun bindItem(binding: SingleTextBinding, item: String) {
        binding.textView.text = item
    }
}

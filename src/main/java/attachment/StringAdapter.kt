/*
 * Shows each string from the given list as the text of one inflated row.
 */
package attachment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.multitype.ViewBindingAdapter
import databinding.ItemStringBinding

class StringAdapter(list: MutableList<String>) : ViewBindingAdapter<ItemStringBinding, String>(list) {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemStringBinding {
        return ItemStringBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ItemStringBinding, item: String) {

        binding.tvText.text = item
    }
}

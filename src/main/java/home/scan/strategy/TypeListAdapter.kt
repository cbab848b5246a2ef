/*
 * Shows each bottom-sheet item as a row with its title. A selected row has opaque white text and a
 * visible check icon; other rows have translucent white text and the icon hidden.
 */
package home.scan.strategy

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.BottomSheetItem
import app.databinding.ItemTypeListBinding
import app.multitype.ViewBindingAdapter

class TypeListAdapter : ViewBindingAdapter<ItemTypeListBinding, BottomSheetItem>() {

    override fun bindItem(binding: ItemTypeListBinding, item: BottomSheetItem) {
        binding.titleText.text = item.title
        binding.titleText.setTextColor(Color.parseColor(if(item.isSelected) "#FFFFFFFF" else "#99FFFFFF"))
        binding.ivCheck.visibility = if(item.isSelected) View.VISIBLE else View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemTypeListBinding {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return ItemTypeListBinding.inflate(inflater, parent, false)
    }
}

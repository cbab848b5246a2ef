/*
 * Shows menu items as icon tiles with a label. Tapping a tile passes the item to onRemove, and the
 * adapter does not change its own data. DraggableModule adds drag support to the list.
 */
package inventory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding4.IconFrameBinding
import app.image.ImageLoader
import app.multitype.ViewBindingAdapter
import com.soldalin.inventory.bean.InventoryMenuItemBean
import ef.AppDrawables
import com.chad.library.adapter.base.module.DraggableModule

class RemovableMenuItemAdapter(
    data: MutableList<InventoryMenuItemBean>,
    private val onRemove: (InventoryMenuItemBean) -> Unit
) : ViewBindingAdapter<IconFrameBinding, InventoryMenuItemBean>(data), DraggableModule {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconFrameBinding {
        return IconFrameBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: IconFrameBinding, item: InventoryMenuItemBean) {
        ImageLoader.loadUrlWithPlaceholder(item.icon, binding.icon, AppDrawables.m)
        binding.label.text = item.name
        // The divider shows only for the first four positions, 0 to 3; the fifth item at index 4
        // and every later one hide it.
        binding.divider.visibility = if (getItemPosition(item) in 0..3) View.VISIBLE else View.GONE
        binding.iconFrame.setOnClickListener {
            onRemove(item)
        }
    }
}

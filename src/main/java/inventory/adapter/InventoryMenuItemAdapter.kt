/*
 * Binds one menu entry: the icon is loaded from its URL with a placeholder, the name is shown, and
 * a click on the container passes the item to onAdd.
 */
package inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.multitype.ViewBindingAdapter
import com.soldalin.inventory.bean.InventoryMenuItemBean
import databinding.InventoryMenuItemBinding
import res.AppDrawables
import app.image.ImageLoader

/**
 * 仓库菜单项适配器
 * 
 * 用于显示菜单分组内的各个菜单项
 */
class InventoryMenuItemAdapter(val onAdd:(InventoryMenuItemBean) -> Unit)
    : ViewBindingAdapter<InventoryMenuItemBinding, InventoryMenuItemBean>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): InventoryMenuItemBinding {
        return InventoryMenuItemBinding.inflate(inflater,parent,false)
    }


    override fun bindItem(
        binding: InventoryMenuItemBinding,
        item: InventoryMenuItemBean
    ) {
        ImageLoader.loadUrlWithPlaceholder(item.icon,binding.iconImage,AppDrawables.menuIconPlaceholder)
        binding.nameText.text = item.name
        // The indicator shows only when getItemPosition yields 0 through 3; for example, position
        // 3 shows it and position 4 hides it.
        binding.indicator.isVisible =  (getItemPosition(item) in 0..3)
        binding.container.setOnClickListener { onAdd(item) }
    }

}

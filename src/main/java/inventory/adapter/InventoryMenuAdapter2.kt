/*
 * Binds inventory menu entries to icon-and-text rows through view binding: createBinding inflates
 * each row and bindItem fills its icon and label. The edit entry is recognised only by its exact
 * id string, so any other id goes through the URL loader with the placeholder drawable.
 */
package inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.IconTextItemBinding
import app.image.ImageLoader
import app.multitype.ViewBindingAdapter
import com.soldalin.inventory.bean.InventoryMenuItemBean
import res.AppDrawables

/**
 * 盘点菜单
 */
class InventoryMenuAdapter2 : ViewBindingAdapter<IconTextItemBinding, InventoryMenuItemBean>() {


    /**
     * 编辑项显示本地图标，其余项按 icon 地址加载
     */
    override fun bindItem(binding: IconTextItemBinding, item: InventoryMenuItemBean) {
        if (item.id == "inventory_common_menu_edit") {
            binding.iconView.setImageResource(AppDrawables.editIcon)
        } else {
            ImageLoader.loadUrlWithPlaceholder(
                item.icon,
                binding.iconView,
                AppDrawables.placeholderIcon
            )
        }

        binding.messageText.text = item.name
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconTextItemBinding {
        // attachToRoot is false because the list adds the row to its parent itself.
        return IconTextItemBinding.inflate(inflater, parent, false)
    }


}

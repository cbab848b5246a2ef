/*
 * Binds menu search results through view binding. When menuEditSearch is true, rows take on the
 * edit panel's look: edit background, extra bottom padding, and an add icon for unselected
 * entries.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding6.MenuSearchItemBinding
import app.image.ImageLoader
import app.multitype.ViewBindingAdapter
import app.resources.ids.ResBackground
import app.resources.ids.ResDrawable
import app.android.util.DensityUtils
import app.util6.highlightMatches
import com.soldalin.menu.bean.MenuData

/**
 * 菜单搜索 Adapter。
 */
class MenuSearchAdapter(
    private val menuEditSearch: Boolean,
) : ViewBindingAdapter<MenuSearchItemBinding, MenuData>() {

    override fun bindItem(binding: MenuSearchItemBinding, item: MenuData) {
        binding.clMenuItem.setBackgroundResource(
            if (menuEditSearch) ResBackground.editBackground else ResBackground.normalBackground,
        )
        binding.clMenuItem.setPadding(0, 0, 0, DensityUtils.toPx(if (menuEditSearch) 6 else 0))
        binding.ivAdd.visibility = if (menuEditSearch && !item.select) View.VISIBLE else View.GONE
        // Highlighting runs only when both the name and the search key are non-empty. Otherwise
        // the plain name is shown, which may be null.
        binding.tvName.text = if (item.searchKey.isNullOrEmpty() || item.name.isNullOrEmpty()) {
            item.name
        } else {
            item.name.highlightMatches(item.searchKey)
        }
        ImageLoader.loadImage(item.icon, binding.ivIcon, ResDrawable.iconPlaceholder, 80)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): MenuSearchItemBinding {
        return MenuSearchItemBinding.inflate(inflater, parent, false)
    }
}

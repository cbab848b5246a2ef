/*
 * Shows the menu edit panel as a mixed list of title, menu and bottom rows, chosen by each item's
 * type number. The editMenu flag, fixed at construction, changes how menu rows look: edit
 * background, extra bottom padding, and an add icon on unselected items.
 */
package app.menu

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader
import app.resources.ids.Layouts
import app.resources.ids.ResBackground
import app.resources.ids.ResColor
import app.resources.ids.ResDrawable
import app.resources.ids.ViewIds
import app.android.util.DensityUtils
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.MenuData

/**
 * 菜单编辑面板适配器。
 */
class MenuEditAdapter(
    data: MutableList<MenuData>,
    private val editMenu: Boolean,
) : BaseMultiItemQuickAdapter<MenuData, BaseViewHolder>(data) {

    /**
     * Types 1, 2 and 3 map to the title, menu and bottom layouts. convert fills in only types 1
     * and 2, so bottom rows show their layout as inflated.
     */
    init {
        addItemType(1, Layouts.itemMenuEditTitle)
        addItemType(2, Layouts.itemMenuEditMenu)
        addItemType(3, Layouts.itemMenuEditBottom)
    }

    override fun convert(holder: BaseViewHolder, item: MenuData) {
        when (item.itemType) {
            1 -> holder.setText(ViewIds.tvTitle, item.name)

            2 -> {
                // The add icon shows only when editing and the item is unselected. For example,
                // editMenu true with select false gives setGone(false), while any selected item
                // hides it.
                holder.setText(ViewIds.tvTitle, item.name)
                    .setTextColor(ViewIds.tvTitle, ColorUtils.getColor(if (item.select) ResColor.colorAccent else ResColor.colorNormal))
                    .setGone(ViewIds.ivAdd, !(editMenu && !item.select))
                holder.setBackgroundResource(
                    ViewIds.clMenuItem,
                    if (editMenu) ResBackground.editBackground else ResBackground.normalBackground,
                )
                val ivIcon = holder.getView<ImageView>(ViewIds.ivIcon)
                ImageLoader.loadImage(item.icon, ivIcon, ResDrawable.iconPlaceholder, 80)
                holder.getView<ConstraintLayout>(ViewIds.clMenuItem)
                    .setPadding(0, 0, 0, DensityUtils.toPx(if (editMenu) 6 else 0))
            }
        }
    }
}

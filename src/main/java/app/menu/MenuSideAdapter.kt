/*
 * Binds side-menu entries with their icon and name, and implements DraggableModule so the base
 * adapter can offer drag support.
 */
package app.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.ImageView
import app.image.ImageLoader
import app.resources.ids.Layouts
import app.resources.ids.ResDrawable
import app.resources.ids.ViewIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.MenuData
import com.chad.library.adapter.base.module.DraggableModule

/**
 * 菜单侧边项适配器。
 */
class MenuSideAdapter : BaseQuickAdapter<MenuData, BaseViewHolder>(Layouts.itemMenuSide), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: MenuData) {
        val iconView = holder.getView<ImageView>(ViewIds.ivMenuIcon)
        ImageLoader.loadUrlWithPlaceholder(
            item.icon,
            iconView,
            ResDrawable.menuIconPlaceholder,
        )
        // The delete icon and its companion view both hide when delPermission is false, so entries
        // without permission show no delete control.
        holder.setText(ViewIds.tvMenuName, item.name)
            .setGone(ViewIds.ivMenuDelete, !item.delPermission)
            .setGone(ViewIds.viewMenuDelete, !item.delPermission)
    }
}

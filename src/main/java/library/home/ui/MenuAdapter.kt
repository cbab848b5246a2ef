/*
 * Shows each LibraryMenuData name in tv_menu and picks both its text color and its background
 * color by the select flag. The selected pair is used when the flag is true and the normal pair
 * otherwise. Colors change only when a row is bound again, so a change to select shows only after
 * this adapter is notified.
 */
package library.home.ui

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.library.home.model.data.LibraryMenuData
import library.R
import com.chad.library.adapter.base.BaseQuickAdapter

class MenuAdapter(data: MutableList<LibraryMenuData>) :
    BaseQuickAdapter<LibraryMenuData, BaseViewHolder>(R.layout.library_item_menu, data) {
    override fun convert(holder: BaseViewHolder, item: LibraryMenuData) {
        holder.setText(R.id.tv_menu, item.name)
            .setTextColor(
                R.id.tv_menu,
                ColorUtils.getColor(if (item.select) R.color.menu_text_selected else R.color.menu_text_normal)
            )
            .setBackgroundColor(
                R.id.tv_menu,
                ColorUtils.getColor(if (item.select) R.color.menu_bg_selected else R.color.menu_bg_normal)
            )

    }
}

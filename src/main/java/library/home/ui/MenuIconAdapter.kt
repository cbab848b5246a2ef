/*
 * Binds each menu entry through IconTextHeaderBinding on the row's existing view. The name goes
 * into label, and ImageLoader loads iconUrl into icon, with ic_placeholder passed as the
 * placeholder image.
 */
package library.home.ui

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.library.home.model.data.LibraryMenuData
import app.binding10.IconTextHeaderBinding
import app.image.ImageLoader
import library.R
import com.chad.library.adapter.base.BaseQuickAdapter

class MenuIconAdapter(data: MutableList<LibraryMenuData>) : BaseQuickAdapter<LibraryMenuData, BaseViewHolder>(R.layout.library_item_icon_text,data) {
    override fun convert(holder: BaseViewHolder, item: LibraryMenuData) {
        IconTextHeaderBinding.bind(holder.itemView).apply {
            label.text = item.name
            ImageLoader.loadUrlWithPlaceholder(
                item.iconUrl,
                icon,
                R.drawable.ic_placeholder
            )
        }
    }
}

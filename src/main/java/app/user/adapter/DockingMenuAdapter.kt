package app.user.adapter

import android.widget.ImageView
import app.image.ImageLoader
import com.ch999.soldalin.R
import com.ch999.soldalin.user.bean.DockingMenu
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The docking service's menu grid: icon, name and, when there is one, a count badge. */
class DockingMenuAdapter(data: MutableList<DockingMenu>) :
    BaseQuickAdapter<DockingMenu, BaseViewHolder>(R.layout.item_docking_menu, data) {

    override fun convert(holder: BaseViewHolder, item: DockingMenu) {
        val count = item.count ?: 0
        holder.setText(R.id.docking_menu_name, item.name.orEmpty())
            .setText(R.id.docking_menu_count, count.toString())
            .setGone(R.id.docking_menu_count, count <= 0)
        ImageLoader.loadUrl(item.icon, holder.getView<ImageView>(R.id.docking_menu_icon))
    }
}

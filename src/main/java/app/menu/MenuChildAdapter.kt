/*
 * Binds each second-level menu entry to its row through data binding rather than manual view
 * lookups.
 */
package app.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.databinding.DataBindingUtil
import app.binding6.ChildItemBinding
import app.resources.ids.Layouts
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.MenuBean

/**
 * 菜单二级项适配器。
 */
class MenuChildAdapter(data: MutableList<MenuBean.Child.ChildX>) :
    BaseQuickAdapter<MenuBean.Child.ChildX, BaseViewHolder>(Layouts.itemMenuChild, data) {

    override fun convert(holder: BaseViewHolder, item: MenuBean.Child.ChildX) {
        // A null binding leaves the row unchanged.
        val binding: ChildItemBinding? = DataBindingUtil.bind(holder.itemView)
        binding?.child = item
    }
}

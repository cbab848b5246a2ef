/*
 * Builds contact-list row holders from an integer view type. Each supported type inflates its own
 * layout into parent without attaching it and wraps the view in the matching ContactViewHolder
 * subclass. Any other type yields null.
 */
package contact.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ContactBindingIds

/**
 * 通讯录列表项视图持有者工厂类
 * 
 * 根据不同的视图类型创建相应的ViewHolder实例
 * 
 * 支持的视图类型：
 * - 1: DetailViewHolder - 详情项（包含标签、值、更多按钮等）
 * - 2: TagViewHolder - 标签列表项
 * - 3: TitleValueViewHolder - 标题-值对项
 * - 5: LinkListViewHolder - 链接列表项
 * 
 * 使用单例模式确保全局唯一实例
 */
object ContactViewHolderFactory {

    /**
     * ViewHolder创建工厂方法
     * 
     * 根据视图类型创建相应的ViewHolder
     * 
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 创建的ViewHolder实例，如果类型不支持则返回null
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder? {
        // Only 1, 2, 3 and 5 are handled, so 4 and every other value return null and a caller must
        // cope with that. For example, viewType 5 gives item_contact_link_list wrapped in a
        // LinkListViewHolder.
        return when (viewType) {
            // 详情项：包含标签、值、更多按钮、右侧文本等功能
            1 -> {
                // Passing attachToRoot false lets parent supply the layout params while leaving
                // attachment to the RecyclerView.
                val view = LayoutInflater.from(parent.context).inflate(
                    ContactBindingIds.item_contact_detail,
                    parent, false
                )
                ContactViewHolder.DetailViewHolder(view)
            }
            
            // 标签列表项：显示标题和流式标签列表
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    ContactBindingIds.item_contact_tags,
                    parent, false
                )
                ContactViewHolder.TagViewHolder(view)
            }
            
            // 标题-值对项：简单的标题和值显示
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    ContactBindingIds.item_contact_title_value,
                    parent, false
                )
                ContactViewHolder.TitleValueViewHolder(view)
            }
            
            // 链接列表项：显示项目列表和更多按钮
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    ContactBindingIds.item_contact_link_list,
                    parent, false
                )
                ContactViewHolder.LinkListViewHolder(view)
            }
            
            // 默认情况：不支持的视图类型
            else -> null
        }
    }
}

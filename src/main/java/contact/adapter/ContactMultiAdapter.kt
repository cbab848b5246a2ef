/*
 * Multi-type list adapter built on BaseMultiItemQuickAdapter. The init block maps item types 0, 1
 * and 2 to layouts. convert then sends titles to bindTitle and users to bindUser based on item
 * type. Taps on the registered child views are reported through the library's child click
 * listener.
 */
package contact.adapter

import android.widget.ImageView
import com.ch999.soldalin.base.bean.ContactDataBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.contact.bean.ContactTitle
import fd.ContactBindingIds
import fd.ContactViewIds
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import app.ImagePlaceholders

class ContactMultiAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        data
    ) {
    init {
        addItemType(0, ContactBindingIds.contactTitleLayout)
        addItemType(1, ContactBindingIds.contactUserLayout)
        addItemType(2, ContactBindingIds.contactExtraLayout)
        // The child views registered here are title delete, item action and extra action.
        addChildClickViewIds(ContactViewIds.titleDelete, ContactViewIds.itemActionView, ContactViewIds.itemExtraActionView)
    }

    /**
     * Type 2 rows use their layout as it is, because this method fills in nothing for them.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            0 -> {
                // If an item reports type 0 but isn't a ContactTitle, bindTitle gets null and
                // leaves the row unbound.
                bindTitle(if (item is ContactTitle) item else null, holder)
            }
            1 -> {
                bindUser(if (item is ContactDataBean.UserInfo) item else null, holder)
            }
        }
    }

    fun bindTitle(title: ContactTitle?, holder: BaseViewHolder) {
        if (title == null) return
        // The delete view is removed from layout when the title has no delete option.
        holder.setText(ContactViewIds.titleText, title.title)
            .setGone(ContactViewIds.titleDelete, !title.hasDel)
    }

    fun bindUser(info: ContactDataBean.UserInfo?, holder: BaseViewHolder) {
        if (info == null) return
        // The placeholder shows while the image at headImg loads.
        ImageLoader.loadUrlWithPlaceholder(
            info.headImg,
            holder.getView<ImageView>(ContactViewIds.avatarImage),
            ImagePlaceholders.avatarPlaceholder
        )
        holder.setText(ContactViewIds.nameText, info.name)
            .setText(ContactViewIds.departmentText, info.department)
    }
}

/*
 * Renders one child record node under a record header: date, content, an optional button label, a
 * divider line and an optional icon, each optional part hidden when its value is empty. Tapping
 * the row opens the record's link through the router, if it has one.
 */
package contacts.detail.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader
import com.ch999.soldalin.contacts.detail.model.data.PersonRecordSubItemBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseNodeProvider
import res.ContactsViewIds
import res.LabelLayoutRes
import router.Router

class RecordSubItemProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = LabelLayoutRes.recordSubItem


    override fun convert(holder: BaseViewHolder, item: BaseNode) {
        val bean = item as PersonRecordSubItemBean
        holder.setText(ContactsViewIds.recordDate, bean.date)
            .setText(ContactsViewIds.recordContent, bean.record)
            .setText(ContactsViewIds.recordButton, bean.btnText)
            .setGone(ContactsViewIds.recordButton, bean.btnText.isNullOrEmpty())
            .setGone(ContactsViewIds.recordLine, bean.isShowLine.not())
            .setGone(ContactsViewIds.recordIcon, bean.icon.isNullOrEmpty())

        // The image load runs even when the icon is empty, in which case the view was already
        // hidden above.
        ImageLoader.loadImage(bean.icon, holder.getView<ImageView>(ContactsViewIds.recordIcon))

        holder.getView<ConstraintLayout>(ContactsViewIds.recordItemLayout)
            .setOnClickListener { onContactLinkClick(bean,it)
        }

    }

    private fun onContactLinkClick(contentInfo: PersonRecordSubItemBean,view:View){
        // Null or empty links are dropped here, so the tap does nothing for records without a
        // target.
        contentInfo.link?.takeIf {it.isNotEmpty()}?.let {
            Router.RouteBuilder()
                .url(it)
                .context(view.context)
                .open()
        }
    }
}

/*
 * Renders the header node of an expandable record group in the node adapter: its date, an arrow
 * showing the expanded state, and a click that toggles the group open or closed.
 */
package contacts.detail.adapter

import com.ch999.soldalin.contacts.detail.model.data.PersonRecordItemBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseNodeProvider
import res.ContactsViewIds
import res.DrawableRes
import res.LabelLayoutRes

class RecordHeadProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = LabelLayoutRes.recordHeadItem

    override fun convert(holder: BaseViewHolder, item: BaseNode) {
        val bean = item as PersonRecordItemBean
        // The arrow is hidden when the group has no children, matching the click handler, which
        // then does nothing.
        holder.setText(ContactsViewIds.headDate, bean.date)
            .setImageResource(
                ContactsViewIds.headArrow,
                if (bean.isExpanded) DrawableRes.arrowExpanded else DrawableRes.arrowCollapsed
            )
            .setGone(ContactsViewIds.headArrow, bean.subList.isNullOrEmpty())
        holder.itemView.setOnClickListener { v ->
            run {
                // Expand and collapse use the holder's current adapter position with animation
                // off, so the toggle targets this header even after rows above it were inserted or
                // removed.
                if (bean.subList.isNullOrEmpty().not()) {
                    if (bean.isExpanded) {
                        getAdapter()?.collapse(holder.bindingAdapterPosition, false)
                    } else {
                        getAdapter()?.expand(holder.bindingAdapterPosition, false)
                    }
                }


            }

        }
    }
}

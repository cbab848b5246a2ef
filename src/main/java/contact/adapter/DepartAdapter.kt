/*
 * List adapter for departments whose row layout is chosen by the caller. Each row shows a
 * department name. The last row gets a separate text color and hides its separator.
 */
package contact.adapter

import com.ch999.soldalin.base.bean.ContactDataBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import fd.ContactColors
import fd.ContactViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

class DepartAdapter(layoutId: Int, data: MutableList<ContactDataBean.Depart>) :
    BaseQuickAdapter<ContactDataBean.Depart, BaseViewHolder>(
        layoutId,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: ContactDataBean.Depart) {
        // Example with 3 items: only position 2 counts as last. Earlier rows keep the style they
        // were bound with until they are bound again.
        val isLast = helper.adapterPosition == itemCount - 1
        helper.setText(ContactViewIds.departName, item.name)
            .setTextColorRes(
                ContactViewIds.departName,
                if (isLast) ContactColors.lastDepartColor else ContactColors.departColor
            )
            .setVisible(ContactViewIds.departSeparator, !isLast)
    }
}

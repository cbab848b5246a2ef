/*
 * Label list adapter with two layouts chosen by itemType: 0 for label content and 1 for an extra
 * item.
 */
package vd

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.contacts.detail.model.data.PersonalLabelItemBean
import hd.ContactsViewIds
import hd.LabelLayoutRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

class PersonalLabelAdapter :
    BaseMultiItemQuickAdapter<PersonalLabelItemBean, BaseViewHolder>() {

    init {
        addItemType(0, LabelLayoutRes.labelContentItem)
        addItemType(1, LabelLayoutRes.labelExtraItem)
    }


    override fun convert(holder: BaseViewHolder, item: PersonalLabelItemBean) {
        when(item.itemType) {
            // Only type 0 is bound. It sets the content and hides the edit view unless edit is
            // true. Type 1 keeps its inflated layout as is.
            0 -> {
                holder
                    .setText(ContactsViewIds.labelContent, item.content)
                    .setGone(ContactsViewIds.labelEdit, !item.edit)
            }
        }
    }
}

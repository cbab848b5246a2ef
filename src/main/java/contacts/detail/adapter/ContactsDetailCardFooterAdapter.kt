/*
 * Supplies the footer row of a contact detail card. It only inflates a frame layout and applies
 * nothing from the item, so every footer looks the same.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.FrameBinding
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailCardFooterItemData

class ContactsDetailCardFooterAdapter : MultiItemBindingAdapter<FrameBinding, ContactsDetailCardFooterItemData>(33) {

    /**
     * No field of the item is read, so rebinding leaves the inflated view unchanged.
     */
    override fun bindBinding(binding: FrameBinding, item: ContactsDetailCardFooterItemData) {
    }

    override fun getDataClass(): Class<ContactsDetailCardFooterItemData> = ContactsDetailCardFooterItemData::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FrameBinding {
        return FrameBinding.inflate(inflater,parent,false)
    }
}

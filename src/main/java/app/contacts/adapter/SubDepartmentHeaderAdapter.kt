/*
 * Shows a sub-department section header (view type 21) as a single bold text view whose root is
 * the text view itself. The text is the department's childrenShowTitle, assigned directly.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.BoldTextBinding
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentHeaderData

class SubDepartmentHeaderAdapter : MultiItemBindingAdapter<BoldTextBinding, ContactsSubDepartmentHeaderData>(21) {
    override fun getDataClass(): Class<ContactsSubDepartmentHeaderData> =
        ContactsSubDepartmentHeaderData::class.java

    override fun bindBinding(binding: BoldTextBinding, item: ContactsSubDepartmentHeaderData) {
        val hasStore = item.department.childrenShowTitle
        // No click listener is set, so this header is display-only.
        binding.root.text = hasStore
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BoldTextBinding {
        return BoldTextBinding.inflate(inflater, parent, false)
    }

}

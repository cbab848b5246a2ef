/*
 * Shows a nested grid of base-info entries inside one multi-item row. The inner RecyclerView gets
 * its grid layout and ContactDetailContentDelegate once, when the binding is created. Each bind
 * installs a span lookup and then hands over the item's list. Column widths depend on genderSpan,
 * which finds where the anchor title sits in the list.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MultiItemBindingAdapter
import app.binding8.RecyclerFrameBinding
import com.ch999.soldalin.contacts.detail.model.data.ContactsBaseInfoItemData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailContentBaseData
import vd.ContactDetailContentDelegate
import res.StringRes

class ContactsBaseInfoAdapter : MultiItemBindingAdapter<RecyclerFrameBinding, ContactsBaseInfoItemData>(41) {

    override fun bindBinding(binding: RecyclerFrameBinding, item: ContactsBaseInfoItemData) {
        // Computed once per bind, before the lookup is installed, so every position of this item
        // uses the same parity rule.
        val colSpan = genderSpan(item.baseList)
        (binding.recycler.adapter as? ContactDetailContentDelegate)?.let { adapter ->
            adapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
                when (position % 2) {
                    0 -> {
                        if (colSpan) 6 else 5
                    }

                    else -> {
                        if (colSpan) 5 else 6
                    }
                }
            }
            // The lookup is set before the data, so the new list is laid out with this item's
            // widths. A null list is passed on as an empty one.
            adapter.setList(item.baseList?:ArrayList())
        }
    }

    override fun getDataClass(): Class<ContactsBaseInfoItemData> = ContactsBaseInfoItemData::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerFrameBinding {
        return RecyclerFrameBinding.inflate(inflater,parent,false)
    }

    override fun onBindingCreated(binding: RecyclerFrameBinding) {
        super.onBindingCreated(binding)
        binding.recycler.let {
            // 11 columns, so that two neighbouring entries of 6 and 5 spans share one row.
            it.layoutManager = GridLayoutManager(it.context,11)
            it.adapter = ContactDetailContentDelegate()
        }
    }

    // true when the list is null or the anchor title sits at an even index; false when it is missing
    private fun genderSpan(baseList: List<ContactsDetailContentBaseData>?): Boolean {
        // An anchor at index 2 gives 2 % 2 == 0, so true. An anchor at index 3 gives false. A
        // missing anchor gives -1, and Kotlin's % keeps the sign, so -1 % 2 is -1.
        val index = baseList?.indexOfFirst { it.title == context.getString(
            StringRes.baseInfoSpanAnchor) } ?: 0
        return index % 2 == 0
    }
}

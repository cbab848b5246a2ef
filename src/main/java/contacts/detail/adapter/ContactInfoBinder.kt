/*
 * Binds a contact-info section made of an optional title, an edit button and a nested vertical
 * list of contact entries. The nested list and its ContactInfoAdapter are set up once per created
 * binding in onBindingCreated, and each later bind only swaps the list contents. The edit button
 * hands that same list to the event helper's contact way dialog.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiItemBindingAdapter
import app.binding8.RecyclerListBinding
import com.ch999.soldalin.contacts.detail.model.data.ContactInfo
import contacts.detail.helper.ContactsDetailEventHelper

class ContactInfoBinder(val eventHelper: ContactsDetailEventHelper) :
    MultiItemBindingAdapter<RecyclerListBinding, ContactInfo>(46) {
    override fun getDataClass(): Class<ContactInfo> {
        return ContactInfo::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, parent, false)
    }

    override fun onBindingCreated(binding: RecyclerListBinding) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setAdapter(ContactInfoAdapter())
        }
    }

    override fun bindBinding(binding: RecyclerListBinding, item: ContactInfo) {
        binding.searchTipsText.apply {
            text = item.title
            visibility = if (item.title.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        binding.tv.apply {
            visibility = if (item.edit) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener { v ->
                eventHelper.showContactWayDialog(item.list)
            }
        }
        // The safe cast means the list is only refreshed while the RecyclerView still holds the
        // ContactInfoAdapter installed in onBindingCreated.
        val adapter = binding.recyclerView.adapter
        (adapter as? ContactInfoAdapter)?.setList(item.list)

    }
}

/*
 * Shows one position-duty row with the duty name and its summary text. It also shows a code view
 * only when item.self is true. Tapping that view passes the item to the shared
 * ContactsDetailEventHelper, which opens the duty dialog.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.StatsBinding
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailPositionDutyItemData
import contacts.detail.helper.ContactsDetailEventHelper

class ContactsDetailPositionDutyAdapter(
    private val eventHelper: ContactsDetailEventHelper,
) : MultiItemBindingAdapter<StatsBinding, ContactsDetailPositionDutyItemData>(44) {

    override fun bindBinding(binding: StatsBinding, item: ContactsDetailPositionDutyItemData) {

        binding.codeView.visibility = if (item.self) View.VISIBLE else View.GONE
        binding.statusView.text = item.summarize
        binding.nameView.text = item.duty
        // The listener is replaced on every bind, even while codeView is gone. A recycled row
        // therefore always opens the dialog for the item it now shows.
        binding.codeView.setOnClickListener {
            eventHelper.showPositionDutyDialog(item)
        }
    }

    override fun getDataClass(): Class<ContactsDetailPositionDutyItemData> = ContactsDetailPositionDutyItemData::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): StatsBinding {
        return StatsBinding.inflate(inflater,parent,false)
    }

}

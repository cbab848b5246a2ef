package adapters

import android.text.InputFilter
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.contacts.detail.model.data.ContactInfoData
import contacts.R

/** The contact ways of the edit dialog: a name and an editable value a row, typed into the item. */
class ContactWayAdapter(data: MutableList<ContactInfoData>) :
    BaseQuickAdapter<ContactInfoData, BaseViewHolder>(R.layout.item_contact_way, data) {

    override fun convert(holder: BaseViewHolder, item: ContactInfoData) {
        holder.setText(R.id.contactWayName, item.name)
        val edit = holder.getView<EditText>(R.id.contactWayValue)
        edit.tag = null
        edit.filters = if (item.limit > 0) arrayOf(InputFilter.LengthFilter(item.limit)) else arrayOf()
        if (item.inputType != 0) edit.inputType = item.inputType
        edit.setText(item.value)
        edit.tag = item
        if (edit.getTag(R.id.contactWayValue) == null) {
            edit.doAfterTextChanged { text -> (edit.tag as? ContactInfoData)?.value = text?.toString() }
            edit.setTag(R.id.contactWayValue, true)
        }
    }
}

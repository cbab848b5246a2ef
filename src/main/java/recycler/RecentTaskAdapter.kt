package recycler

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.contacts.common.model.data.RecentTaskContentBean
import contacts.R
import res.ContactsViewIds

/** The recent task rows of the edit dialog: number, editable text and, where allowed, delete. */
class RecentTaskAdapter(data: MutableList<RecentTaskContentBean>) :
    BaseQuickAdapter<RecentTaskContentBean, BaseViewHolder>(R.layout.item_recent_task_edit, data) {

    init {
        addChildClickViewIds(ContactsViewIds.DELETE)
    }

    override fun convert(holder: BaseViewHolder, item: RecentTaskContentBean) {
        holder.setText(R.id.recentTaskPosition, "${item.position}.")
        holder.setGone(ContactsViewIds.DELETE, !item.canDelete)
        val edit = holder.getView<EditText>(R.id.recentTaskContent)
        edit.tag = null
        edit.setText(item.content)
        edit.tag = item
        if (edit.getTag(R.id.recentTaskContent) == null) {
            edit.doAfterTextChanged { text -> (edit.tag as? RecentTaskContentBean)?.content = text?.toString() }
            edit.setTag(R.id.recentTaskContent, true)
        }
    }
}

package app.contacts2

import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentFooterData
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Shows or hides the sub-departments past the first 100 of each department whose footer was
 * toggled, in the list as it stands (the rows ContactsListBuilder laid out), then redraws it.
 */
class ContactsAddHelper {
    fun showAddDialog(items: MutableList<MultiItemEntity>, adapter: RecyclerView.Adapter<*>) {
        for (footer in items.filterIsInstance<ContactsSubDepartmentFooterData>()) {
            val children = footer.department.children ?: continue
            val rows = items.filter { it is ContactsSubDepartmentItemData && it.department in children }
            val start = items.indexOf(rows.firstOrNull() ?: continue)
            val firstFlag = (rows.first() as ContactsSubDepartmentItemData).isFirstItem
            items.removeAll(rows)
            val shown = if (footer.department.expandSubDepartmentList) children else children.take(100)
            items.addAll(start, shown.mapIndexed { i, dep ->
                ContactsSubDepartmentItemData(dep, i == shown.lastIndex, firstFlag && i == 0)
            })
        }
        adapter.notifyDataSetChanged()
    }
}

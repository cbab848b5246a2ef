/*
 * Passes cache callbacks on to the contacts list. Cached department info is forwarded to the host
 * as a successful result, and staff status changes are pushed into rows already in the adapter.
 */
package app.contacts2

import androidx.recyclerview.widget.RecyclerView
import app.contacts.adapter.ContactsListAdapter
import app.contacts.cache.ContactsView
import app.contacts4.DepartmentInfoSource
import app.contacts4.UserBlockSource
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import com.chad.library.adapter.base.entity.MultiItemEntity

class ContactsResultHandler(
    private val host: ContactsListView?,
    private val adapterProvider: () -> RecyclerView.Adapter<*>
)  : ContactsView {
    /**
     * The provider is called on each use, so the current adapter is always the one used.
     */
    fun getListAdapter(): ContactsListAdapter? = adapterProvider() as? ContactsListAdapter

    override fun setListener(source: DepartmentInfoSource) {
        val data = source.get()
        // Flags the data as cached and from the dynamic interface before the host sees it.
        data.isFromCache = true
        data.isFromDynamicInterface = true
        getListHost()?.onDepartmentInfoResult(Result.success(data))
    }

    override fun getListHost(): ContactsListView? = host

    /**
     * Only rows for which syncStaffStatus returns true are set again at their index. Nothing
     * happens when the adapter is not a ContactsListAdapter.
     */
    override fun setCallback(source: UserBlockSource) {
        val localAdapter = getListAdapter() ?: return
        for ((idx, it) in localAdapter.data.withIndex()) {
            val item = it as MultiItemEntity
            if (item is ContactsUserItemData && source.syncStaffStatus(item.user)) {
                localAdapter.setData(idx, item)
            }
        }
    }
}

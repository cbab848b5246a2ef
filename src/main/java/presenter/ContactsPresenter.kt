package presenter

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding8.LinearRecyclerBinding
import app.binding8.MainContentBinding
import app.contacts2.ContactsListBase
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.contacts.widget.ContactsMoreDepartmentView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import contacts.viewmodel.ContactsViewModel

/**
 * The contacts tab's list (ContactsFragment): the fragment counterpart of
 * contacts2.ContactsListPresenter. It starts at the user's own department, browses and searches
 * the whole address book, and keeps the frequent contacts on top.
 */
class ContactsPresenter(
    private val fragment: Fragment,
    private val binding: MainContentBinding,
    private val viewModel: ContactsViewModel,
) : ContactsListBase() {

    override fun getHostFragment(): Fragment = fragment

    override fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    override fun getBinding(): LinearRecyclerBinding = binding.panel.header

    /** The tab always shows the frequent contacts, so they reload with the list. */
    override fun isCacheEnabled(): Boolean = true

    override fun getRecyclerView(): RecyclerView = binding.header.list

    override fun getRefreshLayout(): SmartRefreshLayout = binding.header.refresh

    override fun getSearchView(): SearchView = binding.panel.footer.searchView

    override fun getContactsViewModel(): ContactsViewModel = viewModel

    override fun isSelectMode(): Boolean = false

    override fun getActivity(): Activity = fragment.requireActivity()

    override fun getMoreDepartView(): ContactsMoreDepartmentView = binding.panel.departmentView

    override fun getContext3(): Context = fragment.requireContext()

    override fun getDepartName(): TextView = binding.titleText

    override fun onPostInit() {
        super.onPostInit()
        refreshStateView()
    }

    /** Back on the tab: an empty list loads from the start, a shown one reloads its frequent contacts. */
    fun reload() {
        if (getItems().isEmpty()) {
            refreshOnEmpty()
        } else {
            clearCacheIfNeeded()
        }
    }

    /** Drops the search and the list; with [reload] the user's own department loads again. */
    fun reset(reload: Boolean) {
        setKeyword(null)
        setDepartId(null)
        setPreviousDepartId(null)
        presenter.clearSearch()
        presenter.clearAll()
        presenter.setHasLoaded(false)
        if (reload) refreshOnEmpty()
    }
}

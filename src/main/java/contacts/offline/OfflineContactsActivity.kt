/*
 * Shows a contact list and a contact search that read from a local OfflineContactsHelper instead
 * of remote pages, by overriding the loading hooks of ContactsListPresenter. loadPage and
 * loadSearchResult call the helper inside the activity's lifecycleScope and pass its results to
 * the presenter's success handlers, shaped like a single remote page or search response.
 * updateOfflineView runs the base behaviour first and then resizes the toolbar and footer
 * depending on the offline flag.
 */
package contacts.offline

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.soldalin.contacts.list.model.data.ContactsUserBlockData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData
import app.binding8.FrameToolbarBinding
import contactsres.ContactsDimens
import contactsres.ContactsViewIds
import kotlinx.coroutines.launch
import app.contacts3.OfflineContactsHelper
import contacts2.ContactsListPresenter
import app.android.util.DensityUtils
import contacts.viewmodel.ContactsViewModel

class OfflineContactsActivity(
    activity: AppCompatActivity,
    private val binding: FrameToolbarBinding,
    viewModel: ContactsViewModel
) : ContactsListPresenter(activity, binding, viewModel) {

    val showsTitleBar = true
    /**
     * Created lazily, so the helper is built only when a load or search first uses it.
     */
    private val helper by lazy {
        OfflineContactsHelper(activity)
    }

    override fun updateOfflineView(isOffline: Boolean) {
        super.updateOfflineView(isOffline)
        // Online only: if the toolbar container's parent has exactly two children, the first child
        // is set to 56 dp high; a missing view or any other child count changes nothing.
        if (!isOffline) {
            val toolbarContainer = getActivity().findViewById<View?>(ContactsViewIds.toolbarContainer)
            (toolbarContainer?.parent as? ViewGroup)?.let { parent ->
                if (parent.childCount == 2) {
                    parent.getChildAt(0)?.layoutParams?.height = DensityUtils.dp(56)
                }
            }
        }
        binding.footer.footer.root.apply {
            val paddingCompat = DensityUtils.dp(31)
            // Online, the footer gets 31 dp of top padding and its height grows by the same
            // amount, so the content area keeps toolbarHeight. For example, a 48 dp toolbarHeight
            // gives 79 dp online and 48 dp offline.
            setPadding(0, if (isOffline) 0 else paddingCompat, 0, 0)
            // The layoutParams are assigned back so the view is laid out again with the new
            // height.
            layoutParams = layoutParams?.apply {
                height =
                    context.resources.getDimensionPixelSize(ContactsDimens.toolbarHeight) + if (isOffline) 0 else paddingCompat
            }
        }

    }

    override fun initSearchAndList() {
        super.initSearchAndList()
        binding.toolbar.centerTitle = "紧急联系人"
        binding.footer.footer.searchView.binding.input.hint = "请输入姓名/电话"
        // A failed department result is passed once during setup, so the department part gets no
        // data from this screen.
        handleSearchDepartResult(Result.failure(LoadFailure()))
    }

    override fun loadPage(page: Int) {
        // The helper returns every contact in one load, so requests for any page after the first
        // are ignored.
        if(page > 1){
            return
        }
        getActivity().lifecycleScope.launch {
            stateView.show()
            val data = helper.getAll()
            // The whole list is wrapped as one block with a null header, with the first flag set
            // to true.
            handleUserPageData(
                Result.success(
                    ContactsUserPageData(
                        true, listOf(
                            ContactsUserBlockData(
                                null, data
                            )
                        )
                    )
                )
            )
        }
    }

    /**
     * Refreshing the list goes through startLoadMore rather than calling loadPage directly.
     */
    override fun requestList() {
        startLoadMore()
    }

    override fun loadSearchResult() {
        val keyword = getKeyword()
        // A null or empty keyword reloads the full list instead of searching.
        if(keyword.isNullOrEmpty()){
            startLoadMore()
        }else{
            getActivity().lifecycleScope.launch {
                val result = helper.search(keyword)
                // Only staffResult is filled; the department result, department list and store
                // list are all null.
                handleSearchResult(
                    Result.success(
                        ContactsSearchResultData(
                            departResult = null, staffResult = result, departList = null, storeList = null
                        )
                    )
                )
            }
        }
    }

    /**
     * Has an empty message and is used only to mark the department result as failed.
     */
    class LoadFailure: RuntimeException("")

}

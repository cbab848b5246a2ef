/*
 * Wires an approval screen's search box, search-type drop-down and two-tab pager to a view model.
 * setup calls initViews first, which hooks the search box and builds the tabs. It then calls
 * loadFilterData, which fetches filter options asynchronously and fills the drop-down. Pressing
 * enter calls reloadFragments, which asks every approval list fragment in the activity's fragment
 * manager to reload if it is visible. Those fragments can call fillSearchParams to copy the
 * keyword and the selected search type into their request parameters.
 */
package library.approval.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.lib.view.searchview.DropDownMenu
import com.soldalin.library.approval.view.fragment.LibraryApprovalBaseFragment
import com.soldalin.library.approval.view.fragment.LibraryApprovalMyFragment
import com.soldalin.library.approval.view.fragment.LibraryApprovalPendingFragment
import com.soldalin.library.view.model.SearchItemBean
import app.binding10.ToolbarTabPagerBinding
import dropdown.SearchItemDropDownHelper
import kotlinx.coroutines.launch
import res.IdRes
import app.tabs2.TabViewPagerBinder
import viewmodel.ApprovalViewModel

class LibraryApprovalHelper(
    val activity: AppCompatActivity,
    val binding: ToolbarTabPagerBinding,
    val viewModel: ApprovalViewModel
) {
    val tabHelper = TabViewPagerBinder(
        activity, binding.tabLayout, binding.pager
    )

    fun setup() {
        initViews()
        loadFilterData()
    }


    /**
     * Runs in the activity's lifecycle scope, so the request is cancelled when the activity is
     * destroyed. A failed result leaves the drop-down untouched, and a null item list binds as
     * empty.
     */
    fun loadFilterData() {
        activity.lifecycleScope.launch {
            val filter = viewModel.getFilterData()
            if (filter.isSuccess) {
                bindSearchItems(filter.getOrThrow().searchItems.orEmpty())
            }
        }
    }

    fun fillSearchParams(params: MutableMap<String, Any?>) {
        // Adds nothing when the input is null or blank, so any keys already in the map stay as
        // they are. searchType is stored as null if the drop-down is missing or has no selection.
        if (!(binding.searchView.inputTxt ?: "").isBlank()) {
            val dropDownMenu =
                binding.searchView.findViewById<DropDownMenu>(IdRes.dropDownMenu)
            params["searchType"] = dropDownMenu?.getSelectedData()?.value

            params["keyword"] = binding.searchView.inputTxt
        }
    }

    fun bindSearchListener() {
        // Only the enter flag is used, so typing alone never triggers a reload.
        binding.searchView.inputChange = { _, _, enter ->
            if (enter) {
                reloadFragments()
            }
        }
    }

    fun setupTabs() {
        tabHelper.setFragmentPairs(
            "待我审核" to {
                LibraryApprovalPendingFragment()
            },
            "我的文章" to {
                LibraryApprovalMyFragment()
            }

        )

        // The extra is read as a string. A missing or non-numeric value gives 0, and negative
        // values are clamped to 0, so "-2" selects the first tab.
        val tabIndex = (activity.intent.getStringExtra("tabPosition")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        tabHelper.tabLayout.selectTab(tabHelper.tabLayout.getTabAt(tabIndex))
    }

    fun initViews() {
        bindSearchListener()
        setupTabs()
    }

    // 刷新所有审批列表页
    fun reloadFragments() {
        // Only fragments attached directly to the activity's fragment manager are scanned. Each
        // one decides through loadIfVisible whether it actually reloads.
        for (fragment in activity.supportFragmentManager.fragments) {
            if (fragment is LibraryApprovalBaseFragment) {
                fragment.getHelper().loadIfVisible()
            }
        }
    }

    fun bindSearchItems(list: List<SearchItemBean>) {
        SearchItemDropDownHelper.populateDropDown(binding.searchView, list)
    }

}

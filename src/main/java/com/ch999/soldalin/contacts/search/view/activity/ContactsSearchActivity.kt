/*
 * Runs a search screen for the address book. Typed keywords go to the view model, and its result
 * LiveData is turned into one sectioned list of staff, store and department rows. A
 * SearchHistoryView shows that list and keeps past searches under the contactsHistory key. Tapping
 * a row opens the matching detail screen through ContactsRouter, and tapping the call icon dials
 * the row's number. The view binding is inflated first in onCreate, and every later step reads it
 * through binding!!, including the lazy resultAdapter, so none of them may run before that. A flag
 * set when a row is opened tells onPause whether to keep the system transition or turn it off.
 */
package com.ch999.soldalin.contacts.search.view.activity

import adapter.ContactsSearchAdapter
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchDepartData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchLineData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchStaffData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchTitleData
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.util5.DialogUtils
import contacts.R
import databinding.ActivityContactsSearchBinding
import app.ui4.LoadingDialog
import com.blankj.utilcode.util.KeyboardUtils
import router.ContactsRouter
import app.core.SearchHistoryListener
import app.core.SearchHistoryView
import app.core.SearchHistory
import app.permission.StatusBarHelper
import app.ui2.NightModeUtils
import app.toast.ToastUtils2 as ToastUtils
import app.base.mvp.BaseViewModelActivity
import androidx.recyclerview.widget.LinearLayoutManager
import viewmodel.ContactsSearchViewModel

class ContactsSearchActivity : BaseViewModelActivity<ContactsSearchViewModel>(),
    SearchHistoryListener<MultiItemEntity> {

    private var binding: ActivityContactsSearchBinding? = null
    private val helper by lazy { ContactsSearchAdapter() }
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val historyCache by lazy { SearchHistory("contactsHistory", 5) }
    /**
     * Built on first access, which must come after binding is set; loadHistory in onCreate is the
     * first caller. The activity is passed as the listener, so row and child taps come back to
     * onItemClick and onChildClick, and searches come back to onKeywordSearch.
     */
    private val resultAdapter by lazy {
        SearchHistoryView<MultiItemEntity>(
            this,
            historyCache,
            binding!!.layoutSearch.etSearch,
            binding!!.layoutHistory.root,
            binding!!.tflHistory,
            null,
            binding!!.recyclerView,
            true,
            1,
            helper,
            this
        )
    }

    override fun getViewModelClass(): Class<ContactsSearchViewModel> {
        return ContactsSearchViewModel::class.java
    }

    override fun onItemClick(data: MultiItemEntity?) {
        openItemDetail(data)
    }

    override fun onChildClick(
        type: Int,
        data: MultiItemEntity?
    ) {
        onPhoneClick(type, data)
    }

    /**
     * Set when a row tap starts opening a detail screen. onPause reads it once and then clears it,
     * so the default transition is kept only for that navigation.
     */
    private var skipPendingTransition = false

    // Item types: 2 = staff, 3 = department, 4 = store
    private fun openItemDetail(data: MultiItemEntity?) {
        if (data == null) {
            return
        }
        // Set before the type is checked, so the next onPause skips its no-animation override.
        skipPendingTransition = true
        when (data.itemType) {
            2 -> {
                // A failed cast or a null id returns from the whole method. An empty id falls
                // through and opens nothing.
                val contact = data as? ContactsSearchStaffData
                val staffId = contact?.staffId ?: return
                if (staffId.isNotEmpty()) {
                    contact.let { ContactsRouter.openStaffDetail(this, staffId) }
                }
            }
            3 -> {
                val department = data as? ContactsSearchDepartData
                val deptId = department?.id ?: return
                if (deptId.isNotEmpty()) {
                    department.let { ContactsRouter.openDepartDetail(this, deptId) }
                }
            }
            // Store rows are ContactsSearchDepartData too. Only the itemType set in
            // buildResultList tells them apart from departments, and they open the area detail
            // instead.
            4 -> {
                val area = data as? ContactsSearchDepartData
                val areaId = area?.id ?: return
                if (areaId.isNotEmpty()) {
                    area.let { ContactsRouter.openAreaDetail(this, areaId) }
                }
            }
            else -> return
        }
    }

    private fun onPhoneClick(clickType: Int, data: MultiItemEntity?) {
        if (data == null) {
            return
        }

        // Only the call icon is handled; any other child id is ignored.
        if (clickType == R.id.ivCall) {

            var staffId: String? = null
            var phoneNumber: String? = null

            // Staff rows dial their mobile number and pass their staffId along. Store and
            // department rows dial companyTel, with staffId left null.
            when (data.itemType) {
                2 -> {
                    val contact = data as? ContactsSearchStaffData ?: return
                    staffId = contact.staffId
                    phoneNumber = contact.mobile
                }

                3,
                4 -> {
                    val department = data as? ContactsSearchDepartData ?: return
                    phoneNumber = department.companyTel
                }

                else -> return
            }

            // Covers both null and empty, so a row with no number never reaches the dialer.
            if (phoneNumber.isNullOrEmpty()) {
                return
            }

            ContactsRouter.call(this, phoneNumber, staffId)
        }
    }

    /**
     * Flattens the three result lists into one adapter list in the order staff, stores,
     * departments. Each section is headed by a title row, and a line row separates it from any
     * non-empty section above it. For example, 2 staff, no stores and 1 department give 6 rows:
     * title, staff, staff (isLast), line, title, department (isLast). A null data returns without
     * touching the shown list.
     */
    private fun buildResultList(data: ContactsSearchData?) {
        if (data == null) {
            return
        }

        // Read from the search box when the result arrives, not taken from the query that was
        // sent; each item gets it as searchKey.
        val keyWord = binding!!.layoutSearch.etSearch.inputTxt.toString().trim()
        val resultList = mutableListOf<MultiItemEntity>()

        data.staffList?.let { staffList ->
            if (staffList.isNotEmpty()) {
                resultList.add(ContactsSearchTitleData("联系人"))
                staffList.forEachIndexed { index, staff ->
                    staff.isLast = index == staffList.size - 1
                    staff.searchKey = keyWord
                }
                resultList.addAll(staffList)
            }
        }
        data.areaList?.let { areaList ->
            if (areaList.isNotEmpty()) {
                if (!data.staffList.isNullOrEmpty()) {
                    resultList.add(ContactsSearchLineData())
                }
                resultList.add(ContactsSearchTitleData("门店"))
                areaList.forEachIndexed { index, area ->
                    area.itemType = 4
                    area.isLast = index == areaList.size - 1
                    area.searchKey = keyWord
                }
                resultList.addAll(areaList)
            }
        }
        data.departList?.let { departList ->
            if (departList.isNotEmpty()) {
                // A separator is needed only when staff or stores were shown above.
                if (!(data.staffList.isNullOrEmpty() && data.areaList.isNullOrEmpty())) {
                    resultList.add(ContactsSearchLineData())
                }
                resultList.add(ContactsSearchTitleData("部门"))
                departList.forEachIndexed { index, department ->
                    department.itemType = 3
                    department.isLast = index == departList.size - 1
                    department.searchKey = keyWord
                }
                resultList.addAll(departList)
            }
        }

        resultAdapter.setSearchResults(resultList)
    }

    /**
     * The answer arrives later through the getSearchResult observer, not from this call.
     */
    override fun onKeywordSearch(query: String) {
        viewModel?.search(query)
    }

    private fun loadHistory() {
        resultAdapter.initialize()
        // The hits are rows, one a line, and the search box takes the contacts hint.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.layoutSearch.etSearch.inputHint = getString(R.string.contacts_search_hint)
    }

    private val bindClickListeners: () -> Unit = {
        binding!!.layoutSearch.ivBack.setOnClickListener {
            finish()
        }
    }

    private val observeViewModel: () -> Unit = {
        viewModel?.apply {
            // The loading flag shows or dismisses the single lazily built dialog.
            getLoading().observe(this@ContactsSearchActivity) {
                if (it)
                    DialogUtils.show(loadingDialog)
                else
                    DialogUtils.dismiss(loadingDialog)
            }
            getSearchResult().observe(this@ContactsSearchActivity) {
                // A success with null data draws nothing. A failure shows the exception message,
                // or a fallback text when there is none, and leaves the old list in place.
                if (it.isSuccess) {
                    buildResultList(it.getOrNull())
                }
                it.exceptionOrNull()?.let { exception ->
                    ToastUtils.showToast(
                        this@ContactsSearchActivity,
                        exception.message ?: "搜索失败",
                        false
                    )
                }
            }
        }
    }

    /**
     * The status bar text mode follows night mode, and the spacer view is given the status bar's
     * height so the content starts below it.
     */
    private val setupWindowLayout: () -> Unit = {
        StatusBarHelper.setStatusBarTextMode(this, !NightModeUtils.isNightModeActive(this))
        val layoutParams = binding!!.viewStatusBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = StatusBarHelper.getStatusBarHeight(this)
        binding!!.viewStatusBar.layoutParams = layoutParams
        //弹框适配键盘
        loadingDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before loadHistory, which first touches the lazy resultAdapter
        // that reads the binding's views.
        binding = ActivityContactsSearchBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        loadHistory()
        setupWindowLayout()
        bindClickListeners()
        observeViewModel()
    }


    /**
     * If the keyboard is hidden, the search box only loses focus; otherwise the keyboard is
     * closed. Unless a detail screen is being opened, the transition animation is turned off, and
     * the flag is then reset for the next pause.
     */
    override fun onPause() {
        super.onPause()
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            binding!!.layoutSearch.etSearch.clearFocus();
        } else {
            KeyboardUtils.hideSoftInput(this)
        }
        if (!skipPendingTransition) {
            overridePendingTransition(0, 0)
        }
        skipPendingTransition = false
    }

    companion object {
    }

}

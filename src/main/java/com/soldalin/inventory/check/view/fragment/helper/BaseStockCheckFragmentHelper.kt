/*
 * Provides the shared behaviour behind a stock-check fragment, while subclasses supply the views,
 * the API path, the status and paging fetches, and the rule that marks a record as checked.
 * setup() attaches listeners and registers the helper on the fragment's view lifecycle. The first
 * onResume then calls loadCheckStatus, which stores checkStatus and either fetches a page with
 * requestParams when the status is active or just refreshes. Each page is split into checkedItems
 * and uncheckedItems, after which refreshList and refreshUi push a rebuilt StockCheckUiState into
 * the activity view model. Search, drawer confirm and the end-of-check submit all lead back into
 * loadPaging or loadCheckStatus.
 */
package com.soldalin.inventory.check.view.fragment.helper

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.net.callback.GenericResponseCallback
import dialog.DefaultDialogHelper
import app.dialog5.DialogUtils
import com.alibaba.fastjson.JSONObject as JsonObject
import kotlinx.coroutines.launch
import app.loading.ProgressDialogController
import neterror.ApiException
import res.LayoutIds
import res.ViewIds
import router.Router
import app.util4.PageRouter
import scan.ScanDispatcher
import scan2.ScanResult
import viewmodel2.StockCheckViewModel
import app.ui4.LoadingDialog
import app.ui4.ToastHelper
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.ch999.lib.view.searchview.SearchView
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.google.gson.Gson
import com.soldalin.inventory.check.model.data.StockCheckDrawerData
import com.soldalin.inventory.check.model.data.StockCheckFilterBean
import com.soldalin.inventory.check.model.data.StockCheckFilterData
import com.soldalin.inventory.check.model.data.StockCheckStatusData
import com.soldalin.inventory.check.model.data.StockCheckUiState
import com.soldalin.inventory.check.view.StockCheckActivity
import com.soldalin.inventory.check.view.fragment.BaseStockCheckFragment

/**
 * T is the record type of a page; fragmentViewModel serves this fragment's requests, while
 * activityViewModel holds the filter, UI state and scan permission flags read from the activity.
 */
abstract class BaseStockCheckFragmentHelper<T>(
    val fragment: BaseStockCheckFragment<*>,
    val fragmentViewModel: StockCheckViewModel,
    private val activityViewModel: StockCheckViewModel
) : DefaultLifecycleObserver {

    /**
     * requireActivity throws when the fragment is not attached, so the helper can only be
     * constructed after attachment.
     */
    val activity: FragmentActivity = fragment.requireActivity()

    val context: Context
        get() = activity

    private val loadingDialog = ProgressDialogController(activity) { LoadingDialog(it) }

    /**
     * Guards onFirstLoad so the status is loaded on the first onResume only, not every time the
     * fragment resumes.
     */
    private var initialized = false

    /**
     * Set to true when the scan page is opened and reset on the next onResume; showMessage hands
     * it to ScanDispatcher.
     */
    var scanning = false
        private set

    /**
     * Passed as the category extra of the scan page; subclasses override it.
     */
    open val category = 0

    var checkStatus: StockCheckStatusData? = null

    /**
     * False shows the checked count and the "查看未盘" label; toggleMode flips it without refetching.
     */
    var unchecked = false
        private set

    /**
     * Filled at most once by fillDropDownItems, because later calls return early while it is
     * non-empty.
     */
    private val dropDownItems: MutableList<DropDownItemBean> = ArrayList()

    val drawerItems: MutableList<StockCheckDrawerData> = ArrayList()

    /**
     * Sent unchanged by loadPaging and emptied by resetState.
     */
    open val requestParams: JsonObject = JsonObject()

    /**
     * Value of the selected drop-down key; isProductKeyword on it decides whether typing asks for
     * product suggestions.
     */
    var selectedValue: String = ""

    var inputText: String = ""
        private set

    val checkedItems: MutableList<T> = ArrayList()

    val uncheckedItems: MutableList<T> = ArrayList()

    /**
     * setPagingData never fills this list; it is only cleared after a successful submit.
     */
    val allItems: MutableList<T> = ArrayList()

    abstract val apiPath: String

    abstract val recyclerView: RecyclerView

    abstract val statusPanel: LinearLayout

    abstract val searchView: SearchView

    abstract val scanButton: ImageView

    abstract val filterButton: ImageView

    abstract val bottomContainer: FrameLayout

    abstract suspend fun fetchStatus(): Result<StockCheckStatusData>

    abstract suspend fun fetchPaging(params: JsonObject): Result<PagingBean<T>>

    abstract fun isCheckedItem(item: T): Boolean

    abstract fun isActiveStatus(status: StockCheckStatusData): Boolean

    abstract fun isRecordEmpty(): Boolean

    abstract fun setDrawerFilters(filter: StockCheckFilterData)

    abstract fun isProductKeyword(value: String): Boolean

    abstract fun submitInventoryAction(checkType: String, result: ScanResult?)

    abstract fun refreshList()

    open suspend fun refreshAll() {
        // Hides the loading shown by loadCheckStatus, which reaches here when the status is not
        // active.
        hideLoading()
        refreshList()
        refreshUi()
    }

    // region search view

    fun applyDropDown() {
        searchView.showAssociated(dropDownItems)
    }

    private fun clearSearchInput() {
        searchView.hideDropDown()
    }

    private fun onClickSearch() {
        updateInputText()
        showLoading()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            loadPaging()
        }
    }

    fun setupSearchView() {
        searchView.apply {
            // search is true on a search commit; otherwise suggestions are requested only for a
            // product-type key, and an empty box hides the drop-down.
            inputChange = { txt, _, search ->
                if (search) {
                    onClickSearch()
                    hideDropDown()
                } else if (isProductKeyword(selectedValue)) {
                    if (txt.isEmpty()) {
                        hideDropDown()
                    } else {
                        searchProduct(txt)
                    }
                }
            }
            // Picking a non-product key hides the drop-down, and the text is re-read either way.
            dropDownSelectListener = { _, item ->
                selectedValue = item.value
                if (!isProductKeyword(selectedValue)) {
                    clearSearchInput()
                }
                updateInputText()
            }
            associatedSelectEvent = {
                onClickSearch()
            }
        }
    }

    // endregion

    // region fragment

    fun setup() {
        // Listeners run first, so resetState has cleared requestParams before the observer can
        // trigger the first load.
        setupListeners()
        registerLifecycle()
    }

    open fun onFirstLoad() {
        loadCheckStatus()
    }

    open fun onClickStart() {
        // With an active status the button ends the check; otherwise it asks to start at the
        // current area's store, and onStartCheck does nothing unless overridden.
        if (hasActiveStatus()) {
            confirmEnd()
        } else {
            val content = "是否在${AreaBean.getArea()?.area.orEmpty()}门店开始盘点"
            showConfirmDialog(content) {
                onStartCheck()
            }
        }
    }

    open fun toggleMode() {
        // Only re-renders from the lists already split, so no request is made.
        unchecked = !unchecked
        refreshList()
        refreshUi()
        clearSearchInput()
    }

    open fun confirmEnd() =
        showConfirmDialog("即将结束盘点，请确认是否结束") {
            clearSearchInput()
            submitCheck()
        }

    /**
     * requestParams is cleared and the input text re-read before the page is fetched.
     */
    open fun onClickDrawerConfirm() {
        resetState()
        showLoading()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            loadPaging()
        }
    }

    // endregion

    // region activity

    fun loadCheckStatus() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            // handleError shows any non-empty failure message; on failure checkStatus keeps its
            // previous value and only the loading is hidden.
            fetchStatus().handleError()
                .onSuccess {
                    checkStatus = it
                    handleCheckStatus(it)
                }
                .onFailure {
                    hideLoading()
                }
        }
    }

    open fun handleCheckStatus(it: StockCheckStatusData) {
        // Loading stays visible until handlePaging or refreshAll hides it, depending on which
        // branch runs.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            if (isActiveStatus(it)) {
                loadPaging()
            } else {
                refreshAll()
            }
        }
    }

    private fun submitCheck() {
        showLoading()
        submitRequest(object : GenericResponseCallback<Any>() {
            override fun onError(error: ApiException, code: Int?, msg: String?) {
                // After the default handling, the callback itself is passed on so an override of
                // onSubmitError can reuse it.
                super.onError(error, code, msg)
                onSubmitError(error, code, msg, this)
            }

            override fun onSuccess(result: GenericResponse<Any>, data: Any?, resultMsg: String?) {
                showToast(resultMsg)
                // Lists are emptied before the status is reloaded, so no stale records are split
                // again.
                clearAllLists()
                loadCheckStatus()
            }
        })
    }

    private fun clearAllLists() {
        checkedItems.clear()
        uncheckedItems.clear()
        allItems.clear()
    }

    open fun onStartCheck() = Unit

    open fun submitRequest(callback: GenericResponseCallback<Any>) {
        // Sends apiPath with a fixed false flag through the fragment's view model.
        fragmentViewModel.endCheck(apiPath, false, callback)
    }

    open fun onSubmitError(
        error: ApiException,
        code: Int?,
        msg: String?,
        callback: GenericResponseCallback<Any>
    ) {
        hideLoading()
        showToast(error.message)
    }

    open suspend fun loadPaging() {
        // Errors are not thrown here; handlePaging receives the Result whether it failed or not.
        handlePaging(fetchPaging(requestParams))
    }

    // endregion

    // region drawer

    /**
     * Drawer filter value update method.
     * Receives value list and label list, updates selected filters, then refreshes view and applies filter.
     */
    open fun setPrimaryDrawerValues(valueList: List<String>, labelList: List<String>) {
        // 1 selects the drawer item whose funType is 1.
        updateDrawerLabels(valueList, labelList, 1)
    }

    /**
     * Secondary drawer filter value update method.
     * Same semantics as primary.
     */
    open fun setSecondaryDrawerValues(valueList: List<String>, labelList: List<String>) {
        // 2 selects the drawer item whose funType is 2.
        updateDrawerLabels(valueList, labelList, 2)
    }

    open fun clearDrawer() {
        drawerItems.clear()
        refreshUi()
    }

    // endregion

    // region util

    open fun applyFilterData() {
        // Without a filter the drop-down is not re-applied either.
        val filter = activityViewModel.filter ?: return
        // Works on a copy so the drawer does not change the shared filter
        setDrawerFilters(Gson().fromJson(Gson().toJson(filter), StockCheckFilterData::class.java))
        applyDropDown()
    }

    /**
     * Called after data refresh; assembles display string and updates UI state.
     */
    fun refreshUi() {
        applyFilterData()
        // Panel visibility follows the stored status, which stays inactive until a status has been
        // loaded.
        statusPanel.setVisibility(if (hasActiveStatus()) View.VISIBLE else View.GONE)
        // A missing state falls back to a default StockCheckUiState before being copied.
        val uiState = activityViewModel.uiState.value ?: StockCheckUiState()
        activityViewModel.uiState.value = copyUiState(uiState)
    }

    /**
     * Example: active status, unchecked false, 4 checked items gives "已盘点件数：4 件", true, "查看未盘",
     * true, "结束盘点"; the fourth value is true when the status is active or the record is empty.
     */
    open fun copyUiState(uiState: StockCheckUiState): StockCheckUiState =
        uiState.copy(
            buildCountText(),
            isStatusActive(),
            if (unchecked) "查看已盘" else "查看未盘",
            hasActiveStatus() || isRecordEmpty(),
            if (hasActiveStatus()) "结束盘点" else "开始盘点"
        )

    /**
     * Builds the count text from the item counts and the current mode flag.
     */
    open fun buildCountText(): String {
        // Example: unchecked true with 3 unchecked items gives "未盘点件数：3 件".
        return if (unchecked) {
            "未盘点件数：${uncheckedItems.size} 件"
        } else {
            "已盘点件数：${checkedItems.size} 件"
        }
    }

    fun showMessage(message: String?) {
        // A null message is shown as an empty string.
        ScanDispatcher.showErrorDialog(activity, message ?: "", scanning)
    }

    open fun isStatusActive() = hasActiveStatus()

    private fun updateDrawerLabels(valueList: List<String>, labelList: List<String>, type: Int) {
        // Only the first item with a matching funType is updated, with labels joined by commas, so
        // ["A","B"] becomes "A,B"; with no match nothing changes, but refreshUi still runs.
        for (item in drawerItems) {
            if (item.funType == type) {
                item.label = labelList.joinToString(",")
                item.valueList = valueList
                break
            }
        }
        refreshUi()
    }

    fun createEmptyView(): View {
        val inflater = LayoutInflater.from(context)
        // With a null parent the root's layout parameters from the XML are not applied.
        val view = inflater.inflate(LayoutIds.layout_empty, null)
        view.findViewById<TextView>(ViewIds.tv_empty).text = "暂无盘点记录"
        return view
    }

    open fun hasActiveStatus() =
        if (checkStatus == null) {
            false
        } else {
            isActiveStatus(checkStatus!!)
        }

    // Splits the records into checked and unchecked items
    fun setPagingData(records: List<T>?) {
        checkedItems.clear()
        uncheckedItems.clear()
        // Null records leave both lists empty; record order is kept within each list.
        records?.forEach { record ->
            if (isCheckedItem(record)) {
                checkedItems.add(record)
            } else {
                uncheckedItems.add(record)
            }
        }
    }

    open fun setupListeners() {
        resetState()
        setupSearchView()
        filterButton.setOnClickListener {
            clearSearchInput()
            (activity as StockCheckActivity).submit()
        }
        scanButton.setOnClickListener {
            // Permission flags are read at click time from the activity view model.
            scanProduct(category, activityViewModel.inputEnabled, activityViewModel.photoUploadEnabled)
        }
    }

    /**
     * Resets request parameters and input text.
     */
    open fun resetState() {
        requestParams.clear()
        updateInputText()
    }

    open fun updateInputText() {
        // Leading and trailing spaces are dropped.
        inputText = searchView.inputTxt.toString().trim()
    }

    fun fillDropDownItems(items: List<StockCheckFilterBean>?) {
        if (dropDownItems.isNotEmpty()) return
        if (items != null) {
            dropDownItems += items.map {
                DropDownItemBean(it.label.orEmpty(), it.value.orEmpty())
            }
        }
        // The first entry becomes selected and its value the selectedValue; with no entries
        // selectedValue is empty.
        dropDownItems.getOrNull(0)?.selected = true
        selectedValue = dropDownItems.getOrNull(0)?.value.orEmpty()
        inputText = ""
        updateInputText()
    }

    open fun scanProduct(category: Int, inputPermission: Boolean, snRecognizePermission: Boolean) {
        clearSearchInput()
        // Reset by onResume when the user returns from the scan page.
        scanning = true
        val bundle = Bundle().apply {
            putInt("category", category)
            putBoolean("inputPermission", inputPermission)
            putBoolean("snRecognizePermission", snRecognizePermission)
            // needScanImage is always true for this route.
            putBoolean("needScanImage", true)
        }
        Router.RouteBuilder()
            .extras(bundle)
            .path("inventoryScanNew")
            .from(activity)
            .go()
    }

    fun onProductNotesClick(view: View, productNotesId: String?, notesType: Int) {
        // Only the product notes button reacts; other view ids are ignored.
        when (view.id) {
            ViewIds.btn_product_notes -> {
                val bundle = Bundle().apply {
                    putString("mkcId", productNotesId.orEmpty())
                    putInt("notesType", notesType)
                }
                PageRouter.openUrlWithParams(context, "app/productNotes", bundle)
            }
        }
    }

    private fun searchProduct(keyword: String) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragmentViewModel.searchProductInfo(keyword)
                .onSuccess { list ->
                    if (searchView.inputTxt.toString().trim().isNotEmpty()) {
                        searchView.showDropDown(bottomContainer, list.map {
                            DropDownItemBean(it.productName.orEmpty(), it.productId.orEmpty())
                        })
                    }
                }
        }
    }

    // Show loading overlay
    fun showLoading() {
        loadingDialog.showLoading()
    }

    // Hide loading overlay
    fun hideLoading() {
        loadingDialog.dismissLoading()
    }

    fun showToast(message: String?) {
        ToastHelper.showToast(message)
    }

    // Shows the failure message in a tip dialog
    fun <R> Result<R>.handleError(): Result<R> {
        // Errors with a null or empty message show no dialog, and the same Result is returned for
        // further chaining.
        val error = exceptionOrNull()
        if (error?.message?.isNotEmpty() == true) {
            DefaultDialogHelper.showMessage(activity, "温馨提示", error.message)
        }
        return this
    }

    fun showConfirmDialog(message: String?, onYesClick: () -> Unit) {
        // Only the confirm button has a listener; cancelling just closes the dialog.
        DialogUtils.showHtmlTwoButtonDialog(
            activity, "温馨提示", message, "确定", "取消",
            false, DialogInterface.OnClickListener { _, _ ->
                onYesClick()
            }, null)
    }

    fun showOverrideDialog(tip: String?, onYesClick: (Boolean) -> Unit) {
        // The first button passes true and the second passes false to the same callback.
        DialogUtils.showHtmlTwoButtonDialog(
            activity, "温馨提示", tip, "覆盖盘点", "追加盘点",
            true, DialogInterface.OnClickListener { _, _ ->
                onYesClick(true)
            }, DialogInterface.OnClickListener { _, _ ->
                onYesClick(false)
            })
    }

    open fun registerLifecycle() {
        // The view lifecycle is used, so the observer follows the fragment's view rather than the
        // fragment itself.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    // endregion

    companion object {}

    open fun handlePaging(it: Result<PagingBean<T>>) {
        // On failure data is null, so both lists are cleared and the UI shows zero counts, e.g.
        // "已盘点件数：0 件".
        hideLoading()
        it.handleError()
        val data = it.getOrNull()
        setPagingData(data?.records)
        refreshList()
        refreshUi()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Returning from the scan page ends scan mode here.
        scanning = false
        if (!initialized) {
            initialized = true
            onFirstLoad()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Detaches from the view lifecycle, which has just been destroyed.
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
    }
}

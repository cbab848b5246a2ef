/*
 * Hosts an express entry and a print entry, and each opens a bottom dialog where the user turns
 * that option on or off and fills in its details: carrier, sub-type, tracking number and insurance
 * amount for express, or printer and copy count for print. While a dialog is open its values live
 * in private vars. These are reloaded from the submit objects each time the dialog opens and
 * written back only when a confirm passes its checks. A passing confirm also updates the entry
 * label and writes the cache, and for express it calls the result listener. Construction must read
 * XML attributes, then inflate views and restore the print cache, then restore the express cache
 * and load printers, because each step uses state set by the one before. Carrier and printer lists
 * come from the repository and share one selection dialog, whose item-click handler is rebound for
 * each list type.
 */
package com.soldalin.inventory.widget

import errors.ErrorReporter
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleObserver
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding4.DrawableTextPairBinding
import app.binding4.FormBinding
import app.binding4.ImageTextRecyclerBinding
import app.binding4.SearchFilterBinding
import app.cache.prefs.CacheFacade
import app.common.AppConfig
import app.dialog5.DialogBuilder
import app.net.callback.NoOpCallback
import app.res.R
import app.ui4.LoadingDialog
import app.util5.DialogUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldalin.inventory.printexpress.model.data.ExpressAddressData
import com.soldalin.inventory.printexpress.model.data.ExpressTypeData
import com.soldalin.inventory.printexpress.model.data.PrintClientData
import com.soldalin.inventory.printexpress.model.data.PrintConfigInfoData
import com.soldalin.inventory.printexpress.model.data.PrintTypeData
import com.soldalin.inventory.printexpress.model.data.SubmitExpressTypeData
import com.soldalin.inventory.printexpress.model.data.SubmitPrintData
import com.soldalin.inventory.printexpress.model.data.TransferBaseBean
import com.soldalin.inventory.printexpress.model.repository.PrintExpressRepository
import java.util.concurrent.TimeUnit
import transfer2.TransferAdapter

/**
 * 快递与打印配置组件
 */
class TransferNewView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), LifecycleObserver {

    // ---------- UI 与状态 ----------
    private lateinit var binding: DrawableTextPairBinding

    /**
     * Shared bottom sheet for the carrier, sub-type and printer lists; it is built on the first
     * showSelectionDialog call and reused after that.
     */
    private var selectionDialog: DialogBuilder? = null
    private val printDialog: DialogBuilder by lazy { DialogBuilder(context) }

    /**
     * Content of the shared selection sheet: a title textView, a close imageView and a
     * recyclerView backed by expressAdapter.
     */
    private val typeDialog: ImageTextRecyclerBinding by lazy {
        ImageTextRecyclerBinding.inflate(LayoutInflater.from(context))
    }
    private val expressDialog: DialogBuilder by lazy { DialogBuilder(context) }

    // 快递弹窗 Binding
    private val transferExpressBinding: FormBinding by lazy {
        FormBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Print dialog content: searchInput holds the copy count, priceText the printer name, and
     * sortLayout/priceLayout act as the off/on switch rows.
     */
    private val transferPrintBinding: SearchFilterBinding by lazy {
        SearchFilterBinding.inflate(LayoutInflater.from(context))

    }
    /**
     * 使用的打印机数据
     */
    private var printClientId: String? = ""

    /**
     * Name of the printer picked in the dialog; it reaches printConfigData only on a passing print
     * confirm.
     */
    private var printClientName: String? = ""

    /**
     * Copy count, defaulting to 1; confirm re-reads it from searchInput and refuses anything below
     * 1.
     */
    private var printCount = 1

    /**
     * Carrier name shown in rightText and used in the entry label when no sub-type is chosen.
     */
    private var expressTypeName: String? = ""

    /**
     * Id of the chosen carrier. When blank, the sub-type and insurance rows stay hidden and
     * confirm refuses; when it contains "lc", the tracking number is not editable.
     */
    private var deliveryCompany: String? = ""

    /**
     * Sub-type name; when set together with a number it takes the place of the carrier name in the
     * entry label.
     */
    private var expressChildTypeName: String? = ""

    private var expressChildType: String? = ""

    /**
     * Tracking number; the placeholder text is never stored here, it is mapped to "" wherever the
     * edit text is read.
     */
    private var expressNo: String? = ""

    /**
     * On/off choices shown inside the dialogs; they become part of the submit data only on
     * confirm.
     */
    private var usePrint = false
    private var useExpress = false
    /**
     * Flag copied from the chosen printer item and stored with the print config on confirm.
     */
    private var newFlag = false

    /**
     * One adapter serves all three lists; showSelectionDialog swaps its contents and its click
     * listener on each call.
     */
    private val expressAdapter: TransferAdapter by lazy {
        TransferAdapter()
    }

    /**
     * Source of the carrier list (getExpressType) and the printer list (getPrintList), both
     * answered through callbacks.
     */
    private val dataControl: PrintExpressRepository by lazy {
        PrintExpressRepository()
    }

    /**
     * 快递列表
     */
    private val expressTypeList: ArrayList<ExpressTypeData> by lazy {
        // Carrier list, filled only by fetchExpressTypes; selectedExpressIndex indexes into it,
        // with -1 meaning no carrier.
        ArrayList()
    }

    /**
     * 打印机列表
     */
    private val printList: ArrayList<PrintClientData> by lazy {
        // Printer list, filled by loadPrintClients at start-up and by reloadPrintList when the
        // picker is opened while it is empty.
        ArrayList()
    }

    /**
     * Shown only for non-silent fetches, so the silent cache-restore fetch never needs to hide it.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(context)
    }

    /**
     * 当前选择的快递索引
     */
    private var selectedExpressIndex = -1

    /**
     * 快递信息数据
     */
    private val expressAddressData: ExpressAddressData by lazy {
        // Single instance for the view's lifetime; confirm and cache restore change its fields in
        // place instead of replacing it.
        ExpressAddressData()
    }

    /**
     * 快递提交数据
     */
    private val submitExpressTypeData: SubmitExpressTypeData by lazy {
        // The address is set to the same expressAddressData object, so later writes to that object
        // show up in the submitted data without being assigned again.
        val submitExpressType = SubmitExpressTypeData()
        submitExpressType.address = expressAddressData
        submitExpressType
    }

    /**
     * 打印配置数据
     */
    private val printConfigData: PrintConfigInfoData by lazy {
        PrintConfigInfoData()
    }

    /**
     * 打印提交数据
     */
    val submitPrintTypeData: SubmitPrintData by lazy {
        // Public so the host can read the confirmed print choice; its printConfig refers to
        // printConfigData, which confirm and restore update in place.
        val printData = SubmitPrintData()
        printData.printConfig = printConfigData
        printData
    }

    /**
     * Receives submitExpressTypeData after each passing express confirm and after a silent cache
     * restore; when null, no one is notified.
     */
    private var resultListener: ((SubmitExpressTypeData) -> Unit)? = null
    /**
     * Both entry flags stay true when the attribute is absent or attrs is null, because
     * readAttributes then returns early.
     */
    private var showExpressEntry = true  // 对应 XML showExpressEntry
    private var showPrintEntry = true    // 对应 XML showPrintEntry

    /**
     * XML prefix for the express cache key; the key is prefix plus tenant id, and a null or empty
     * prefix turns express caching off in both directions.
     */
    private var cacheKeyPrefix: String? = null

    /**
     * For example, an activity named MainActivity with tenant id 5 gives "MainActivity-cache5"; a
     * non-Activity context gives a key starting with "null".
     */
    private val printCacheName: String by lazy {
        val activityName = (context as? Activity)?.javaClass?.simpleName
        "$activityName-cache${AppConfig.multiCompanyTenantId}"
    }

    /**
     * Order matters: attributes decide entry visibility and the cache key, initViews creates
     * binding before the silent express fetch writes to it, and printers load last so that a
     * recently used printer overrides the cached one.
     */
    init {
        readAttributes(attrs)
        initViews()
        getSubmitDataCache()
        loadPrintClients()
    }

    fun setResultListener(listener: ((SubmitExpressTypeData) -> Unit)?) {
        resultListener = listener
    }

    private fun onTypeDialogCloseClick(view: View) {
        selectionDialog?.dismiss2()
    }

    /**
     * Click handler for the shared sheet; type selects the branch: 1 for a carrier, 2 for a
     * sub-type, 3 for a printer.
     */
    private fun onTypeItemSelected(
        list: List<TransferBaseBean>,
        type: Int,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Marks only the tapped item as selected, so that item is highlighted the next time the
        // list is shown.
        list.forEachIndexed { index, it ->
            it.select = index == position
        }

        list.getOrNull(position)?.let {
            when (type) {
                1 -> {
                    // Tapping the carrier already chosen just closes the sheet, which keeps the
                    // current sub-type and number.
                    if (selectedExpressIndex == position) {
                        selectionDialog?.dismiss2()
                        return
                    }

                    // Clears the sub-type marks of the previous carrier while selectedExpressIndex
                    // still points at it, before the index is moved.
                    expressTypeList.getOrNull(selectedExpressIndex)?.children?.forEach {
                        it.select = false
                    }

                    // 切换快递时重置二级与单号，并设置默认单号文案
                    selectedExpressIndex = position
                    transferExpressBinding.rightText.text = it.name
                    expressTypeName = it.name
                    deliveryCompany = it.id
                    transferExpressBinding.leftText.text = ""
                    expressChildTypeName = ""
                    expressChildType = ""
                    // Reads the index set just above, so the sub-type row appears only if the new
                    // carrier has children.
                    transferExpressBinding.row1.isVisible = shouldShowChildType()
                    // 支持保价时显示保价行
                    if (shouldShowInsurance()) {
                        transferExpressBinding.row3.visibility = VISIBLE
                    } else {
                        transferExpressBinding.row3.visibility = GONE
                        // Clears the insurance amount when the new carrier has no insurance row,
                        // so an old amount is not shown for it.
                        transferExpressBinding.nameEdit.setText("")
                    }

                    // Focusability must be updated before setText, because the placeholder below
                    // is written only when the field cannot be edited.
                    updateEditableState()
                    // A carrier id without "lc" gives an empty editable field; an id such as
                    // "xlcx" locks the field and shows the placeholder.
                    transferExpressBinding.codeEdit.setText(
                        if (isExpressNoEditable()) "" else "单号将在提交后自动生成"
                    )
                }
                // Choosing a sub-type changes only the sub-type fields; the carrier and number
                // stay as they are.
                2 -> {
                    transferExpressBinding.leftText.text = it.name
                    expressChildTypeName = it.name
                    expressChildType = it.id
                }
                3 -> {
                    transferPrintBinding.priceText.text = it.name
                    printClientName = it.name
                    printClientId = it.id
                    // Copies the printer's flag so that confirm can store it in printConfigData
                    // along with the id and name.
                    newFlag = it.newFlag
                }
            }
        }
        selectionDialog?.dismiss2()
    }

    /**
     * Runs on every print dialog open and reloads the dialog from printConfigData, so changes left
     * unconfirmed last time are discarded.
     */
    private fun restorePrintFields() {
        usePrint = submitPrintTypeData.usePrint
        printClientName = printConfigData.clientName
        printClientId = printConfigData.client
        // A missing count in the config falls back to 1 copy.
        printCount = printConfigData.count ?: 1
        newFlag = printConfigData.newFlag
        transferPrintBinding.searchInput.setText(printCount.toString())
        // Puts the cursor after the restored count, for example at index 1 for "3".
        transferPrintBinding.searchInput.setSelection(printCount.toString().length)
        transferPrintBinding.priceText.text = printClientName ?: ""
        // Re-marks the printer list against the restored id before the picker can be opened.
        syncPrintClientSelection()
        updatePrintSwitchUi()
    }

    /**
     * 公共选择弹窗（TransferBaseBean）：快递(1)、快递二级(2)、打印机(3)
     */
    private fun showSelectionDialog(type: Int, list: List<TransferBaseBean>) {
        // The sheet and its recycler are set up only once; later calls just swap the list, the
        // title and the listener.
        if (selectionDialog == null) {
            selectionDialog = DialogBuilder(context).apply {
                setContentView2(typeDialog.root)
                setBackgroundColor2(0)
                setGravity2(Gravity.BOTTOM)
                createDialog()
            }

            typeDialog.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = expressAdapter
            }

            // 点击关闭弹窗
            typeDialog.imageView.setOnClickListener {
                onTypeDialogCloseClick(it)
            }
        }

        // 每次显示前刷新点击监听，确保上下文为当前类型
        expressAdapter.setOnItemClickListener { adapter, view, position ->
            onTypeItemSelected(list, type, adapter, view, position)
        }

        // Printers get the printer title; carriers and sub-types share the express title.
        typeDialog.textView.text = when (type) {
            3 -> "请选择打印机"
            else -> "快递方式"
        }
        // Refreshes the adapter with the list passed in, which for types 1 and 3 is the shared
        // expressTypeList or printList object.
        expressAdapter.setList(list)
        selectionDialog?.show()
    }

    /**
     * 通用 Toast
     */
    private fun showToast(message: String?) {
        // A null message, such as from an exception without one, shows no toast.
        message?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    /**
     * 单号是否可编辑
     */
    private fun isExpressNoEditable(): Boolean = deliveryCompany?.contains("lc") != true

    /**
     * Reports the showExpressEntry XML flag, not the current visibility of the entry.
     */
    fun isExpressVisible(): Boolean = showExpressEntry

    /**
     * When the number is not editable, the field can take no focus, so the user can neither type
     * nor clear the placeholder.
     */
    private fun updateEditableState() {
        val editable = isExpressNoEditable()
        transferExpressBinding.codeEdit.isFocusable = editable
        transferExpressBinding.codeEdit.isFocusableInTouchMode = editable
    }

    /**
     * silent=true is the cache-restore path, with no loading dialog and no error toast; otherwise
     * the sheet opens once the list arrives.
     */
    private fun fetchExpressTypes(silent: Boolean = false) {
        if (!silent) {
            DialogUtils.showLoading(loadingDialog)
        }

        dataControl.getExpressType(object : NoOpCallback<MutableList<ExpressTypeData>>() {
            override fun onSuccess(expressList: MutableList<ExpressTypeData>) {
                super.onSuccess(expressList)
                // The silent path needs the loaded list before restoring, because
                // syncExpressSelection finds selectedExpressIndex in it and the child and
                // insurance rows depend on that index.
                if (silent) {
                    expressTypeList.clear()
                    expressTypeList.addAll(expressList)
                    restoreExpressFields()
                    // Label rules: off gives "否"; a sub-type plus a number gives, for example,
                    // "A-123"; a carrier plus a number gives its name and the number; a name alone
                    // is shown as is; anything else gives "是".
                    binding.firstAction.text = if (!useExpress) "否" else when {
                        !expressNo.isNullOrBlank() && !expressChildType.isNullOrBlank() ->
                            "$expressChildTypeName-$expressNo"
                        !expressNo.isNullOrBlank() && !deliveryCompany.isNullOrBlank() ->
                            "$expressTypeName-$expressNo"
                        !expressChildType.isNullOrBlank() -> expressChildTypeName.toString()
                        !deliveryCompany.isNullOrBlank() -> expressTypeName.toString()
                        else -> "是"
                    }
                    // 缓存恢复完成后同步结果
                    resultListener?.invoke(submitExpressTypeData)
                } else {
                    // Opening the sheet here handles the first tap on the carrier row while the
                    // list is still empty.
                    DialogUtils.hideLoading(loadingDialog)
                    expressTypeList.clear()
                    expressTypeList.addAll(expressList)
                    // 弹出选择框
                    showSelectionDialog(1, expressTypeList)
                }
            }

            // Silent restore failures are ignored, which leaves the cached fields in
            // expressAddressData without a UI refresh.
            override fun onError(e: Throwable) {
                super.onError(e)
                if (!silent) {
                    DialogUtils.hideLoading(loadingDialog)
                    showToast(e.message)
                }
            }
        })
    }

    /**
     * Validates and commits the express dialog: the carrier first, then the sub-type if the
     * carrier has children, then the number if it is editable; each failure shows a toast and
     * keeps the dialog open.
     */
    private fun confirmExpressSelection() {
        if (useExpress) {
            // 使用快递，校验必填并赋值
            expressNo = transferExpressBinding.codeEdit.text.toString().let {
                if (TextUtils.equals(it, "单号将在提交后自动生成")) "" else it
            }
            if (deliveryCompany.isNullOrBlank()) {
                showToast("请选择快递方式")
                return
            }
            if (shouldShowChildType()) {
                if (expressChildType.isNullOrBlank()) {
                    showToast("请选细分方式")
                    return
                }
            }
            // Numbers that cannot be edited ("lc" carriers) may be empty, since the placeholder
            // was mapped to "" above.
            if (isExpressNoEditable()) {
                if (expressNo.isNullOrBlank()) {
                    showToast("请填写快递单号")
                    return
                }
            }
            // Written only once every check has passed, so a refused confirm leaves the last
            // confirmed express data whole.
            expressAddressData.expressTypeName = expressTypeName
            expressAddressData.deliverCompany = deliveryCompany
            expressAddressData.expressChildTypeName = expressChildTypeName
            expressAddressData.expressChildType = expressChildType
            expressAddressData.expressNo = expressNo

            // 保价金额
            expressAddressData.insurancePrice =
                if (shouldShowInsurance()) transferExpressBinding.nameEdit.text.toString() else ""
        }else{
            // 不使用快递，清空
            expressAddressData.expressTypeName = ""
            expressAddressData.deliverCompany = ""
            expressAddressData.expressChildTypeName = ""
            expressAddressData.expressChildType = ""
            expressAddressData.expressNo = ""
            expressAddressData.insurancePrice = ""
        }

        // Runs on both branches, so turning express off is itself committed and cached.
        submitExpressTypeData.useExpress = useExpress
        // 关闭弹窗并同步文案
        expressDialog.dismiss2()
        // Same label rules as the silent restore, applied to the values just confirmed.
        binding.firstAction.text = if (!useExpress) {
            "否"
        } else {
            when {
                !expressNo.isNullOrBlank() && !expressChildType.isNullOrBlank() -> "$expressChildTypeName-$expressNo"
                !expressNo.isNullOrBlank() && !deliveryCompany.isNullOrBlank() -> "$expressTypeName-$expressNo"
                !expressChildType.isNullOrBlank() -> expressChildTypeName.toString()
                !deliveryCompany.isNullOrBlank() -> expressTypeName.toString()
                else -> "是"
            }
        }

        // 缓存提交数据
        cacheKeyPrefix?.takeIf { it.isNotEmpty() }?.let {
            // The tenant id is added to the key so that each tenant keeps its own cached choice;
            // getSubmitDataCache reads the same key.
            CacheFacade.putObject(it + AppConfig.multiCompanyTenantId, submitExpressTypeData)
        }

        resultListener?.invoke(submitExpressTypeData)
    }

    /**
     * Rebuilds the carrier and sub-type selection marks from the ids; if no carrier matches, the
     * index stays -1 and the sub-type and insurance rows stay hidden.
     */
    private fun syncExpressSelection() {
        selectedExpressIndex = -1
        expressTypeList.forEachIndexed { index, expressTypeData ->
            val selected = expressTypeData.deliveryCompanyId == deliveryCompany
            if (selected) {
                selectedExpressIndex = index
                expressTypeData.select = true
            } else {
                expressTypeData.select = false
            }
            // Sub-types are marked for every carrier, not only the matching one, by comparing each
            // child's id with expressChildType.
            expressTypeData.children?.takeIf { it.isNotEmpty() }?.forEach {
                it.select = it.deliveryCompanyId == expressChildType
            }
        }
    }

    /**
     * Applies useExpress to the switch icons and rows: row2 is the carrier row, row1 the sub-type
     * row, row5 the number row and row3 the insurance row.
     */
    private fun updateExpressSwitchUi() {
        if (useExpress) {
            transferExpressBinding.secondIcon.setImageResource(R.mipmap.icon_checkbox_checed)
            transferExpressBinding.thirdIcon.setImageResource(R.mipmap.icon_checkbox_uncheck)
            transferExpressBinding.row2.visibility = VISIBLE
            transferExpressBinding.row1.isVisible = shouldShowChildType()
            transferExpressBinding.row5.visibility = VISIBLE
            // 支持保价时显示保价行
            if (shouldShowInsurance()) {
                transferExpressBinding.row3.visibility = VISIBLE
            } else {
                transferExpressBinding.row3.visibility = GONE
                // Clearing the amount keeps a hidden insurance row from holding a stale value.
                transferExpressBinding.nameEdit.setText("")
            }
        } else {
            transferExpressBinding.secondIcon.setImageResource(R.mipmap.icon_checkbox_uncheck)
            transferExpressBinding.thirdIcon.setImageResource(R.mipmap.icon_checkbox_checed)
            transferExpressBinding.row2.visibility = GONE
            transferExpressBinding.row1.visibility = GONE
            transferExpressBinding.row5.visibility = GONE
            transferExpressBinding.row3.visibility = GONE
        }
    }

    /**
     * Validates and commits the print dialog; with print off, the config is reset to no printer, 1
     * copy and no flag.
     */
    private fun confirmPrintSelection() {
        if (usePrint) {
            // An empty or non-numeric field makes toInt throw, which is reported and treated as 0,
            // so it fails the check below.
            printCount = try {
                transferPrintBinding.searchInput.text?.toString()?.toInt() ?: 0
            } catch (e: Throwable) {
                ErrorReporter.reportError(e)
                0
            }

            if (printCount < 1) {
                showToast("请填写打印份数")
                return
            }
            printConfigData.count = printCount

            // A blank printer id fails the check even when a count is valid.
            if (printClientId.isNullOrBlank()) {
                showToast("请选择打印机")
                return
            }
            printConfigData.clientName = printClientName
            printConfigData.client = printClientId
            printConfigData.newFlag = newFlag
        } else {
            printConfigData.client = ""
            printConfigData.clientName = ""
            printConfigData.count = 1
            printConfigData.newFlag = false
        }

        // Reassigns the same config object, then records the switch before closing the dialog.
        submitPrintTypeData.printConfig = printConfigData
        submitPrintTypeData.usePrint = usePrint
        printDialog.dismiss2()
        binding.secondAction.text = if (usePrint) "是" else "否"
        // The print choice is always cached, under the activity-and-tenant key, whatever
        // cacheKeyPrefix is.
        CacheFacade.putObject(printCacheName, submitPrintTypeData)
    }

    /**
     * Marks the printer whose clientId equals the chosen id; a null or unmatched id leaves none
     * marked.
     */
    private fun syncPrintClientSelection() {
        printList.forEach { it.select = it.clientId == printClientId }
    }

    /**
     * Shows or hides the printer row (filterLayout) and the count row (dateLayout) together with
     * the switch icons.
     */
    private fun updatePrintSwitchUi() {
        if (usePrint) {
            transferPrintBinding.searchIcon.setImageResource(R.mipmap.icon_checkbox_checed)
            transferPrintBinding.moreIcon.setImageResource(R.mipmap.icon_checkbox_uncheck)
            transferPrintBinding.filterLayout.visibility = VISIBLE
            transferPrintBinding.dateLayout.visibility = VISIBLE
        } else {
            transferPrintBinding.searchIcon.setImageResource(R.mipmap.icon_checkbox_uncheck)
            transferPrintBinding.moreIcon.setImageResource(R.mipmap.icon_checkbox_checed)
            transferPrintBinding.filterLayout.visibility = GONE
            transferPrintBinding.dateLayout.visibility = GONE
        }
    }

    /**
     * 读取自定义属性
     */
    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        // recycle() below must run after every value is read from the typed array.
        val typed = context.obtainStyledAttributes(attrs, R.styleable.ExpressTransferView)
        showExpressEntry = typed.getBoolean(R.styleable.ExpressTransferView_showExpressEntry, true)
        showPrintEntry = typed.getBoolean(R.styleable.ExpressTransferView_showPrintEntry, true)
        cacheKeyPrefix = typed.getString(R.styleable.ExpressTransferView_cacheKeyPrefix)
        typed.recycle()
    }

    /**
     * 快递弹窗：初始化布局与交互
     */
    private fun setupExpressDialog() {
        // Built once during init; opening the dialog only refreshes the fields and calls show().
        expressDialog.apply {
            setContentView2(transferExpressBinding.root)
            setBackgroundColor2(0)
            setGravity2(Gravity.BOTTOM)
            createDialog()
        }

        // 开关状态初始化
        transferExpressBinding.secondIcon.setImageResource(if (useExpress) R.mipmap.icon_checkbox_checed else R.mipmap.icon_checkbox_uncheck)
        // Sets the initial icons directly, because useExpress is still false at this point;
        // restoreExpressFields corrects them on each open.
        transferExpressBinding.thirdIcon.setImageResource(if (useExpress) R.mipmap.icon_checkbox_uncheck else R.mipmap.icon_checkbox_checed)

        // 弹窗基础点击
        transferExpressBinding.firstIcon.setOnClickListener {
            onExpressDialogClose(it)
        }
        transferExpressBinding.row4.setOnClickListener {
            onUseExpressOff(it)
        }
        transferExpressBinding.row6.setOnClickListener {
            onUseExpressOn(it)
        }

        // 行点击
        transferExpressBinding.row2.setOnClickListener {
            onExpressTypeClick(it)
        }
        transferExpressBinding.row1.setOnClickListener {
            onExpressChildTypeClick(it)
        }

        // skip(1) drops the value emitted on subscribe, and the debounce updates expressNo only
        // after a 200 ms pause in typing.
        RxTextView.textChanges(transferExpressBinding.codeEdit)
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                expressNo = if (TextUtils.equals(it.toString(), "单号将在提交后自动生成")) "" else it.toString()
            }

        // 确认按钮
        transferExpressBinding.submitButton.setOnClickListener {
            onExpressConfirm(it)
        }

        transferExpressBinding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString()
                // Allows 0, 0.x or 0.xx, or 1 to 8 integer digits with up to two decimals; for
                // example "12.345" is cut back to "12.34".
                if (str.isNotEmpty() && !str.matches(Regex("^(0(\\.\\d{0,2})?|[1-9]\\d{0,7}(\\.\\d{0,2})?)$"))) {
                    // setText fires this watcher again, so invalid input keeps losing its last
                    // character until it matches or is empty; "0123" ends as "0".
                    transferExpressBinding.nameEdit.setText(str.substring(0, str.length - 1))
                    transferExpressBinding.nameEdit.setSelection(transferExpressBinding.nameEdit.text.toString().length)
                }
            }
        })
    }

    /**
     * 打印弹窗：初始化布局与事件
     */
    private fun setupPrintDialog() {
        // Same bottom-sheet setup as the express dialog, using the print layout.
        printDialog.apply {
            setContentView2(transferPrintBinding.root)
            setBackgroundColor2(0)
            setGravity2(Gravity.BOTTOM)
            createDialog()
        }

        transferPrintBinding.searchIcon.setImageResource(if (usePrint) R.mipmap.icon_checkbox_checed else R.mipmap.icon_checkbox_uncheck)
        transferPrintBinding.moreIcon.setImageResource(if (usePrint) R.mipmap.icon_checkbox_uncheck else R.mipmap.icon_checkbox_checed)

        transferPrintBinding.backIcon.setOnClickListener {
            onPrintDialogDismiss(it)
        }
        transferPrintBinding.submitButton.setOnClickListener {
            onPrintDialogCancel(it)
        }
        transferPrintBinding.sortLayout.setOnClickListener {
            onUsePrintOff(it)
        }
        transferPrintBinding.priceLayout.setOnClickListener {
            onUsePrintOn(it)
        }
        transferPrintBinding.filterLayout.setOnClickListener {
            onPrintSelectClick(it)
        }

        // Listens to the copy count; skip(1) ignores the current value emitted on subscribe.
        RxTextView.textChanges(transferPrintBinding.searchInput)
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val input = it.toString()
                // A lone "0" is cleared, so the count cannot start with zero; "10" is kept because
                // its length is 2.
                if (!input.isBlank() && input.length == 1 && input == "0") {
                    transferPrintBinding.searchInput.setText("")
                }
            }

        // Binds the submit button to the print confirm, which validates, stores and caches the
        // print choice.
        transferPrintBinding.submitButton.setOnClickListener {
            onPrintConfirm(it)
        }
    }

    /**
     * Copies the cached print choice into the live objects before any view exists, so initViews
     * can label the print entry from it.
     */
    private fun restorePrintCache() {
        CacheFacade.getObject(printCacheName, SubmitPrintData::class.java)?.let { printData ->
            usePrint = printData.usePrint
            submitPrintTypeData.usePrint = usePrint
            printData.printConfig?.let { config ->
                printConfigData.count = config.count
                printConfigData.clientName = config.clientName
                printConfigData.client = config.client
                printConfigData.newFlag = config.newFlag
            }
        }
    }

    /**
     * 打印相关：首次加载并根据缓存或默认选中最近使用
     */
    private fun loadPrintClients() {
        // Picks the start-up printer: a printer marked recentUse first, then the cached printer if
        // it is still in the list, then the first entry; an empty list changes nothing.
        dataControl.getPrintList(
            AreaBean.getArea()?.code,
            object : NoOpCallback<PrintTypeData>() {
                override fun onSuccess(result: PrintTypeData) {
                    printList.clear()
                    printList.addAll(result.clients ?: arrayListOf())
                    if (printList.isNotEmpty()) {
                        // 优先恢复最近使用的打印机（recentUse=true）
                        val recentUsedPrinter = printList.find { it.recentUse }
                        // A recently used printer overrides any cached choice and fills both
                        // printConfigData and the dialog fields.
                        if (recentUsedPrinter != null) {
                            printConfigData.clientName = recentUsedPrinter.clientName
                            printConfigData.client = recentUsedPrinter.id
                            printConfigData.newFlag = recentUsedPrinter.newFlag
                            printClientName = printConfigData.clientName
                            printClientId = printConfigData.client
                            newFlag = printConfigData.newFlag
                            return
                        }
                        
                        // 如果没有最近使用的打印机，再检查缓存中的选择
                        if (!printConfigData.client.isNullOrEmpty() &&
                            printList.find { it.clientId == printConfigData.client } != null
                        ) {
                            // The cached config is kept as it is; the dialog fields pick it up
                            // from printConfigData when the dialog opens.
                            return
                        }
                        // The fallback is the first printer, for example when the cached id is no
                        // longer in the list.
                        printConfigData.clientName = printList[0].clientName
                        printConfigData.client = printList[0].id
                        printConfigData.newFlag = printList[0].newFlag
                        printClientName = printConfigData.clientName
                        printClientId = printConfigData.client
                        newFlag = printConfigData.newFlag
                    }
                }
            })
    }

    /**
     * 初始化UI
     */
    private fun initViews() {
        // Must run before the label below, which reads the usePrint value it restores.
        restorePrintCache()

        // Inflates with attachToRoot true, so this LinearLayout becomes the parent of the two
        // entries.
        binding = DrawableTextPairBinding.inflate(LayoutInflater.from(context), this, true)

        // Hidden entries ignore taps, though their dialogs are still built below.
        binding.leftLayout.visibility = if (showExpressEntry) VISIBLE else GONE
        binding.rightLayout.visibility = if (showPrintEntry) VISIBLE else GONE

        binding.secondAction.text = if (usePrint) "是" else "否"
        binding.leftLayout.setOnClickListener {
            onExpressOpen(it)
        }
        binding.rightLayout.setOnClickListener {
            onPrintOpen(it)
        }

        // Both dialogs are built here, before getSubmitDataCache, whose silent fetch writes into
        // the express binding.
        setupPrintDialog()
        setupExpressDialog()
    }

    /**
     * 快递是否需要展示保价金额行：支持保价且使用快递
     */
    private fun shouldShowInsurance(): Boolean =
        expressTypeList.getOrNull(selectedExpressIndex)?.supportInsurance == true &&
                useExpress &&
                !deliveryCompany.isNullOrBlank()

    /**
     * True only when express is on, a carrier is chosen and the carrier at selectedExpressIndex
     * has children; -1 gives null, which counts as empty.
     */
    private fun shouldShowChildType(): Boolean =
        useExpress &&
                !deliveryCompany.isNullOrBlank() &&
                !expressTypeList.getOrNull(selectedExpressIndex)?.children.isNullOrEmpty()

    /**
     * Copies the committed express data into the fields and the dialog; it runs on each open and
     * after the silent fetch, so unconfirmed edits are discarded.
     */
    private fun restoreExpressFields() {
        useExpress = submitExpressTypeData.useExpress
        expressTypeName = expressAddressData.expressTypeName
        deliveryCompany = expressAddressData.deliverCompany
        expressChildTypeName = expressAddressData.expressChildTypeName
        expressChildType = expressAddressData.expressChildType
        expressNo = expressAddressData.expressNo

        transferExpressBinding.rightText.text = expressTypeName ?: ""
        transferExpressBinding.leftText.text = expressChildTypeName ?: ""

        // Runs before displayNo, so focusability and placeholder follow the restored carrier.
        updateEditableState()

        // A blank number shows "" for editable carriers and the placeholder for "lc" carriers; a
        // stored number is shown as it is.
        val displayNo = if (expressNo.isNullOrBlank()) {
            if (isExpressNoEditable()) "" else "单号将在提交后自动生成"
        } else {
            expressNo
        }
        transferExpressBinding.codeEdit.setText(displayNo)
        // Puts the cursor after a stored number; with a null number it goes to 0.
        transferExpressBinding.codeEdit.setSelection(expressNo?.length ?: 0)

        // 保价金额
        val insurancePrice = submitExpressTypeData.address?.insurancePrice ?: ""
        transferExpressBinding.nameEdit.setText(insurancePrice)

        // 同步列表选中状态，确保二级列表选中项正确
        syncExpressSelection()

        updateExpressSwitchUi()
    }

    /**
     * 快递：读取缓存
     */
    private fun getSubmitDataCache() {
        // Restores only the carrier and sub-type choice and the switch; without a prefix nothing
        // is read.
        val cacheKey = cacheKeyPrefix
        if (cacheKey.isNullOrEmpty()) return
        val cacheName = cacheKey + AppConfig.multiCompanyTenantId

        CacheFacade.getObject(cacheName, SubmitExpressTypeData::class.java)?.let { cache ->
            submitExpressTypeData.useExpress = cache.useExpress
            expressAddressData.expressTypeName = cache.address?.expressTypeName
            expressAddressData.deliverCompany = cache.address?.deliverCompany
            expressAddressData.expressChildTypeName = cache.address?.expressChildTypeName
            expressAddressData.expressChildType = cache.address?.expressChildType
            // The tracking number is not restored, so each new view starts with an empty number.
            expressAddressData.expressNo = null
            // Reassigns the same shared object before the silent fetch refreshes the UI and
            // notifies the listener.
            submitExpressTypeData.address = expressAddressData

            // 回填显示
            fetchExpressTypes(true)
        }
    }

    // 关闭快递弹窗
    private fun onExpressDialogClose(view: View) {
        expressDialog.dismiss2()
    }

    // 使用快递关闭
    private fun onUseExpressOff(view: View) {
        // Changes only the dialog state; nothing is committed until confirm.
        useExpress = false
        updateExpressSwitchUi()
    }

    // 使用快递开启
    private fun onUseExpressOn(view: View) {
        useExpress = true
        updateExpressSwitchUi()
    }

    // 选择快递（一级）
    private fun onExpressTypeClick(view: View) {
        // An empty list means no fetch has succeeded yet, so this fetches and then opens the
        // sheet.
        if (expressTypeList.isEmpty()) {
            fetchExpressTypes()
        } else {
            showSelectionDialog(1, expressTypeList)
        }
    }

    // 选择快递细分（二级）
    private fun onExpressChildTypeClick(view: View) {
        // Does nothing when no carrier is chosen or the carrier has no sub-types.
        val childList = expressTypeList.getOrNull(selectedExpressIndex)?.children
        if (!childList.isNullOrEmpty()) {
            showSelectionDialog(2, childList)
        }
    }

    // 确认快递信息
    private fun onExpressConfirm(view: View) {
        confirmExpressSelection()
    }

    // 使用打印关闭
    private fun onUsePrintOff(view: View) {
        usePrint = false
        updatePrintSwitchUi()
    }

    // 使用打印开启
    private fun onUsePrintOn(view: View) {
        usePrint = true
        updatePrintSwitchUi()
    }

    // 选择打印机
    private fun onPrintSelectClick(view: View) {
        // An empty list, for example after a failed start-up load, starts a reload with a loading
        // dialog.
        if (printList.isEmpty()) {
            reloadPrintList()
        } else {
            showSelectionDialog(3, printList)
        }
    }

    // 确认打印信息
    private fun onPrintConfirm(view: View) {
        confirmPrintSelection()
    }

    // 关闭打印弹窗
    private fun onPrintDialogDismiss(view: View) {
        printDialog.dismiss2()
    }

    // 取消打印弹窗
    private fun onPrintDialogCancel(view: View) {
        printDialog.dismiss2()
    }

    // 打开快递弹窗
    private fun onExpressOpen(view: View) {
        // Restoring first makes the dialog show the last confirmed state, not edits left
        // unconfirmed.
        restoreExpressFields()
        expressDialog.show()
    }

    // 打开打印弹窗
    private fun onPrintOpen(view: View) {
        // Same idea for print: the dialog shows the last confirmed or cached config.
        restorePrintFields()
        printDialog.show()
    }

    /**
     * User-triggered printer fetch; if a list arrives, the sheet opens with the current printer
     * marked.
     */
    private fun reloadPrintList() {
        DialogUtils.showLoading(loadingDialog)
        dataControl.getPrintList(
            AreaBean.getArea()?.code,
            object : NoOpCallback<PrintTypeData>() {
                override fun onSuccess(result: PrintTypeData) {
                    super.onSuccess(result)
                    DialogUtils.hideLoading(loadingDialog)
                    printList.clear()
                    // A null clients field leaves the list empty, which shows the "no printer"
                    // toast.
                    result.clients?.let { printList.addAll(it) }
                    if (printList.isEmpty()) {
                        showToast("没有找到打印机")
                    } else {
                        // 同步选中并显示打印机选择框
                        syncPrintClientSelection()
                        showSelectionDialog(3, printList)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    DialogUtils.hideLoading(loadingDialog)
                    showToast(e.message)
                }
            }
        )
    }
}

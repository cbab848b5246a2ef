/*
 * A filter bar of up to three entries (express delivery, label printing and a free-text title),
 * with visibility set from XML attributes. The express and print entries each open a bottom
 * dialog. That dialog edits working fields such as useExpress, deliveryCompanyId, usePrint and
 * printClientId. refreshExpressView and refreshPrintView reload those fields from the confirmed
 * objects each time the dialog opens, so edits stick only when confirmExpressSelection or
 * confirmPrintSelection validates them and copies them into expressAddressData or printConfigData.
 * Company, child-type and printer choices all go through one shared list dialog whose click
 * handler is rebound for each list. Confirmed express data is cached under cacheKeyPrefix plus the
 * tenant id and handed to resultListener. Confirmed print data is cached under a key built from
 * the hosting Activity's class name, and both caches are read back during construction.
 */
package com.soldalin.inventory.widget

import errors.ErrorReporter
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.soldalin.inventory.printexpress.model.data.ExpressAddressData
import com.soldalin.inventory.printexpress.model.data.ExpressTypeData
import com.soldalin.inventory.printexpress.model.data.PrintClientData
import com.soldalin.inventory.printexpress.model.data.PrintConfigInfoData
import com.soldalin.inventory.printexpress.model.data.PrintTypeData
import com.soldalin.inventory.printexpress.model.data.SubmitExpressTypeData
import com.soldalin.inventory.printexpress.model.data.SubmitPrintData
import com.soldalin.inventory.printexpress.model.data.TransferBaseBean
import com.soldalin.inventory.printexpress.model.repository.PrintExpressRepository
import app.binding4.FilterBarBinding
import app.binding4.FormBinding
import app.binding4.ImageTextRecyclerBinding
import app.binding4.SearchFilterBinding
import res.AppImages
import app.res.R
import transfer2.TransferAdapter
import app.util5.DialogUtils
import app.dialog5.DialogBuilder
import app.ui4.EditDialog
import app.ui4.LoadingDialog
import app.common.AppConfig
import app.cache.prefs.CacheFacade
import app.net.callback.NoOpCallback
import java.util.concurrent.TimeUnit

class TransferView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), LifecycleObserver {
    /**
     * Inflated into this layout by initViews, which runs from init, so it is set before any public
     * method can be reached.
     */
    private lateinit var binding: FilterBarBinding
    private val printDialog: DialogBuilder by lazy { DialogBuilder(context) }
    private val expressDialog: DialogBuilder by lazy { DialogBuilder(context) }
    /**
     * Content of the shared selection dialog (listDialog); its RecyclerView shows expressAdapter
     * for company, child-type and printer lists alike.
     */
    private val typeDialog: ImageTextRecyclerBinding by lazy { ImageTextRecyclerBinding.inflate(LayoutInflater.from(context)) }
    private val transferExpressBinding: FormBinding by lazy { FormBinding.inflate(LayoutInflater.from(context)) }
    private val transferPrintBinding: SearchFilterBinding by lazy { SearchFilterBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Working copies for the print dialog: refreshPrintView reloads them from confirmed data, and
     * only confirmPrintSelection writes them back.
     */
    private var usePrint: Boolean = false
    private var printClientId: String? = ""
    private var printClientName: String? = ""
    private var printCount = 1
    private var newFlag: Boolean = false
    /**
     * Working copies for the express dialog: refreshExpressView reloads them from
     * expressAddressData on every open, and only a passing confirmExpressSelection writes them
     * back, so closing the dialog any other way discards edits.
     */
    private var useExpress: Boolean = false
    private var expressTypeName: String? = ""
    private var deliveryCompanyId: String? = ""
    private var expressChildTypeName: String? = ""
    private var expressChildType: String? = ""
    private var expressNo: String? = ""
    /**
     * One adapter serves every list shown by showSelectionList; its items and click handler are
     * replaced on each call.
     */
    private val expressAdapter: TransferAdapter by lazy { TransferAdapter() }
    private val dataControl: PrintExpressRepository by lazy { PrintExpressRepository() }
    /**
     * Filled by loadExpressTypes; while empty, clicking the company row triggers a fetch instead
     * of opening the list.
     */
    private val expressTypeList: ArrayList<ExpressTypeData> by lazy { ArrayList<ExpressTypeData>() }
    /**
     * Filled by loadPrintList at startup or by fetchPrintList on demand; while empty, clicking the
     * printer row fetches first.
     */
    private val printList: ArrayList<PrintClientData> by lazy { ArrayList<PrintClientData>() }
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(context) }
    /**
     * Index into expressTypeList of the chosen company, -1 for none; getOrNull turns -1 or an
     * out-of-range index into null, which the predicates below read as no insurance and no child
     * types.
     */
    private var selectedExpressIndex = -1
    /**
     * submitExpressTypeData holds this same instance as its address, so every write to
     * expressAddressData is what the confirmed result carries.
     */
    private val expressAddressData: ExpressAddressData by lazy { ExpressAddressData() }
    private val submitExpressTypeData: SubmitExpressTypeData by lazy {
        SubmitExpressTypeData().also {
            it.address = expressAddressData
        }
    }
    /**
     * Receives submitExpressTypeData after each accepted express confirm and after a cached
     * selection has been restored silently.
     */
    private var resultListener: ((SubmitExpressTypeData) -> Unit)? = null

    /**
     * Confirmed print result; its printConfig is the printConfigData instance, so
     * confirmPrintSelection's writes to printConfigData show through it. Both are lazy, so the
     * later declaration of printConfigData is initialised on first access here.
     */
    val submitPrintTypeData: SubmitPrintData by lazy {
        SubmitPrintData().also {
            it.printConfig = printConfigData
        }
    }
    private val printConfigData: PrintConfigInfoData by lazy { PrintConfigInfoData() }
    /**
     * Set from XML attributes in readAttributes; each decides whether one of the three bar entries
     * is visible.
     */
    private var showExpressButton = false
    private var showPrintButton = false
    private var showTitleButton = false
    /**
     * A null or empty prefix turns off express caching in both restoreCachedExpress and
     * confirmExpressSelection.
     */
    private var cacheKeyPrefix: String? = null
    private var inputTitle: String? = ""
    /**
     * Null, empty and whitespace-only strings all count as not filled.
     */
    private fun isFilled(value: String?): Boolean = !value.isNullOrBlank()

    // Express numbers of "lc" companies are generated on submit and can't be typed in
    private fun isExpressNoEditable(): Boolean =
        !(deliveryCompanyId?.contains("lc") ?: false)

    /**
     * Example: a deliveryCompanyId of "xlc1" gives true; null or "sf" gives false, because the
     * elvis turns a null id into "does not contain".
     */
    val isExpressNoAutoGenerated: Boolean get() = !isExpressNoEditable()

    /**
     * The insurance row applies only when express is on, a company is chosen and the entry at
     * selectedExpressIndex has supportInsurance set; a null flag counts as false.
     */
    private fun isInsuranceVisible(): Boolean =
        useExpress && isFilled(deliveryCompanyId) &&
                (expressTypeList.getOrNull(selectedExpressIndex)?.supportInsurance ?: false)

    /**
     * True when the chosen company has a non-empty children list; a child type must then be picked
     * before confirming. A null children list counts as empty.
     */
    private fun isChildTypeRequired(): Boolean =
        useExpress && isFilled(deliveryCompanyId) &&
                !expressTypeList.getOrNull(selectedExpressIndex)?.children.isNullOrEmpty()

    /**
     * Text for the bar's express entry; branch order makes the child type win over the company.
     * Example: child name "Same day" with number "123" gives "Same day-123", company "X" with no
     * number gives "X", and express on with nothing chosen gives 是.
     */
    private fun expressSummaryText(): String = when {
        !useExpress -> "否"
        isFilled(expressNo) && isFilled(expressChildType) -> "$expressChildTypeName-$expressNo"
        isFilled(expressNo) && isFilled(deliveryCompanyId) -> "$expressTypeName-$expressNo"
        isFilled(expressChildType) -> "$expressChildTypeName"
        isFilled(deliveryCompanyId) -> "$expressTypeName"
        else -> "是"
    }

    /**
     * Runs from init after initViews. It copies the cached company and child type into
     * expressAddressData (insurancePrice is not copied), then loads the express type list
     * silently. That load's success path rebuilds the dialog, updates the bar summary and notifies
     * resultListener. Nothing happens without a prefix or a cached entry.
     */
    private fun restoreCachedExpress() {
        cacheKeyPrefix?.takeIf { it.isNotEmpty() }?.let { prefix ->
            CacheFacade.getObject(
                "$prefix${AppConfig.multiCompanyTenantId}",
                SubmitExpressTypeData::class.java
            )?.let { cached ->
                submitExpressTypeData.useExpress = cached.useExpress
                expressAddressData.expressTypeName = cached.address?.expressTypeName
                expressAddressData.deliverCompany = cached.address?.deliverCompany
                expressAddressData.expressChildTypeName = cached.address?.expressChildTypeName
                expressAddressData.expressChildType = cached.address?.expressChildType
                // The number is cleared, so only company and child type carry over from the cache.
                expressAddressData.expressNo = null
                // Reassigns the instance the lazy initializer already set, keeping address
                // pointing at expressAddressData.
                submitExpressTypeData.address = expressAddressData
                loadExpressTypes(silent = true)
            }
        }
    }

    /**
     * Reads three visibility flags (default false) and the cache prefix; with null attrs all keep
     * their defaults. recycle() releases the TypedArray once the values are read.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.TransferView).run {
                showExpressButton = getBoolean(R.styleable.TransferView_showExpress, false)
                showPrintButton = getBoolean(R.styleable.TransferView_showPrint, false)
                showTitleButton = getBoolean(R.styleable.TransferView_showTitle, false)
                cacheKeyPrefix = getString(R.styleable.TransferView_cacheKey)
                recycle()
            }
        }
    }

    private fun initViews() {
        // Runs before the bar is inflated so secondText can show the cached usePrint straight
        // away.
        restoreCachedPrint()
        binding = FilterBarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.firstLayout.visibility = if (showExpressButton) View.VISIBLE else View.GONE
        binding.secondLayout.visibility = if (showPrintButton) View.VISIBLE else View.GONE
        binding.thirdLayout.visibility = if (showTitleButton) View.VISIBLE else View.GONE
        binding.secondText.text = if (usePrint) "是" else "否"
        // Each open reloads the working fields from confirmed data before showing, so edits from a
        // dialog closed without confirming are gone.
        binding.firstLayout.setOnClickListener {
            refreshExpressView()
            expressDialog.show()
        }
        binding.secondLayout.let {
            it.setOnClickListener {
                refreshPrintView()
                printDialog.show()
            }
        }
        binding.thirdLayout.setOnClickListener { showInputTitleDialog() }
        setupPrintDialog()
        setupExpressDialog()
    }

    /**
     * Builds the express dialog once. row4 and row6 switch express off and on, row2 picks the
     * company and row1 the child type; codeEdit holds the number and nameEdit the insurance
     * amount.
     */
    private fun setupExpressDialog() {
        expressDialog.setContentView2(transferExpressBinding.root)
        expressDialog.setBackgroundColor2(Color.TRANSPARENT)
        expressDialog.setGravity2(Gravity.BOTTOM)
        expressDialog.createDialog()
        // The initial icons follow useExpress (secondIcon checked means on, thirdIcon checked
        // means off), the same pairing updateExpressUi keeps later.
        transferExpressBinding.secondIcon.setImageResource(if (useExpress) AppImages.jx_checked else AppImages.jx_check)
        transferExpressBinding.thirdIcon.setImageResource(if (useExpress) AppImages.jx_check else AppImages.jx_checked)
        // Closing with the header icon does not confirm, so working changes are dropped at the
        // next open.
        transferExpressBinding.firstIcon.setOnClickListener { expressDialog.dismiss2() }
        transferExpressBinding.row4.setOnClickListener {
            useExpress = false
            updateExpressUi()
        }
        transferExpressBinding.row6.setOnClickListener {
            useExpress = true
            updateExpressUi()
        }

        // With no types loaded, the first click fetches them behind a loading dialog and opens the
        // list from the success callback.
        transferExpressBinding.row2.setOnClickListener {
            if (expressTypeList.isEmpty()) {
                loadExpressTypes()
            } else {
                showSelectionList(1, expressTypeList)
            }
        }

        // Does nothing until the chosen company has child types; isChildTypeRequired keeps the row
        // hidden otherwise.
        transferExpressBinding.row1.setOnClickListener {
            expressTypeList.getOrNull(selectedExpressIndex)?.children?.takeIf { it.isNotEmpty() }
                ?.let {
                    showSelectionList(2, it)
                }
        }
        // skip(1) drops the emission of the current text on subscribe. debounce(200 ms) coalesces
        // typing and emits on a background scheduler, so observeOn brings the update back to the
        // main thread.
        RxTextView.textChanges(transferExpressBinding.codeEdit)
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                expressNo = if (TextUtils.equals(it.toString(), "单号将在提交后自动生成")) {
                    ""
                } else {
                    it.toString()
                }
            }
        transferExpressBinding.submitButton.setOnClickListener { confirmExpressSelection() }
        transferExpressBinding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Enforces an amount format on the insurance field: empty, 0 with up to two decimals,
            // or a number starting 1-9 with at most eight integer digits and two decimals.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Examples: "0.25" and "12345678.9" pass; "01", "1.234" and "123456789" fail.
                if (text.isNotEmpty() && !Regex("^(0(\\.\\d{0,2})?|[1-9]\\d{0,7}(\\.\\d{0,2})?)$").matches(
                        text
                    )
                ) {
                    // Drops the last character. setText fires this watcher again, so trimming
                    // repeats until the text matches: "1.234" becomes "1.23", and a pasted "ab"
                    // shrinks to empty.
                    val newText = text.substring(0, text.length - 1)
                    transferExpressBinding.nameEdit.setText(newText)
                    // Puts the caret back at the end after the replacement.
                    transferExpressBinding.nameEdit.setSelection(transferExpressBinding.nameEdit.text.toString().length)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Builds the print dialog once. sortLayout and priceLayout switch printing off and on,
     * filterLayout picks the printer, and searchInput holds the copy count; dateLayout is shown
     * together with filterLayout.
     */
    private fun setupPrintDialog() {
        printDialog.setContentView2(transferPrintBinding.root)
        printDialog.setBackgroundColor2(Color.TRANSPARENT)
        printDialog.setGravity2(Gravity.BOTTOM)
        printDialog.createDialog()
        transferPrintBinding.searchIcon.setImageResource(if (usePrint) AppImages.jx_checked else AppImages.jx_check)
        transferPrintBinding.moreIcon.setImageResource(if (usePrint) AppImages.jx_check else AppImages.jx_checked)
        transferPrintBinding.backIcon.setOnClickListener { printDialog.dismiss2() }
        transferPrintBinding.submitButton.setOnClickListener { printDialog.dismiss2() }
        transferPrintBinding.sortLayout.setOnClickListener {
            usePrint = false
            updatePrintUi()
        }
        transferPrintBinding.priceLayout.setOnClickListener {
            usePrint = true
            updatePrintUi()
        }
        // With no printers loaded, the click fetches them first; fetchPrintList opens the list on
        // success.
        transferPrintBinding.filterLayout.setOnClickListener {
            if (printList.isEmpty()) {
                fetchPrintList()
            } else {
                showSelectionList(3, printList)
            }
        }
        // No debounce here; skip(1) ignores the emission of the initial text.
        RxTextView.textChanges(transferPrintBinding.searchInput).skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val text = it.toString()
                // Clears the field only when its whole content is "0"; "05" or "10" are left as
                // typed.
                if (!text.isBlank() && text.length == 1 && text == "0") {
                    transferPrintBinding.searchInput.setText("")
                }
            }
        // Confirm validates count and printer before the dialog closes.
        transferPrintBinding.submitButton.setOnClickListener { confirmPrintSelection() }
    }

    /**
     * Loads the print choice cached by confirmPrintSelection. Fields are copied one by one into
     * the existing printConfigData, so submitPrintTypeData.printConfig still refers to it.
     */
    private fun restoreCachedPrint() {
        CacheFacade.getObject(printCacheName, SubmitPrintData::class.java)?.let {
            usePrint = it.usePrint
            submitPrintTypeData.usePrint = usePrint
            it.printConfig?.let { config ->
                printConfigData.count = config.count
                printConfigData.clientName = config.clientName
                printConfigData.client = config.client
                printConfigData.newFlag = config.newFlag
            }
        }
    }

    /**
     * Startup fetch that picks a default printer without showing anything. A printer flagged
     * recentUse wins. Otherwise the first printer is taken when no client is configured or the
     * configured client isn't in the list. An empty result leaves the previous choice untouched.
     */
    private fun loadPrintList() {
        dataControl.getPrintList(
            AreaBean.getArea()?.code,
            object : NoOpCallback<PrintTypeData>() {
                override fun onSuccess(result: PrintTypeData) {
                    printList.clear()
                    // A null clients list is treated as empty.
                    printList.addAll(result.clients ?: ArrayList())
                    if (printList.isEmpty()) {
                        return
                    }
                    val defaultPrinter = printList.firstOrNull { it.recentUse == true }
                    if (defaultPrinter != null) {
                        printConfigData.clientName = defaultPrinter.clientName
                        printConfigData.client = defaultPrinter.id
                        printConfigData.newFlag = defaultPrinter.newFlag
                        // The working fields are updated as well, so a dialog opened before any
                        // confirm starts from this printer.
                        printClientId = printConfigData.client
                        printClientName = printConfigData.clientName
                        newFlag = printConfigData.newFlag
                    } else if (printConfigData.client.isNullOrEmpty() || printList.none { it.clientId == printConfigData.client }) {
                        printList[0].run {
                            printConfigData.clientName = clientName
                            printConfigData.client = id
                            printConfigData.newFlag = newFlag
                        }
                        printClientId = printConfigData.client
                        printClientName = printConfigData.clientName
                        newFlag = printConfigData.newFlag
                    }
                }
            })
    }

    /**
     * Resets the working print fields from confirmed data and writes them into the dialog; a null
     * count shows as 1.
     */
    private fun refreshPrintView() {
        usePrint = submitPrintTypeData.usePrint
        printClientName = printConfigData.clientName
        printClientId = printConfigData.client
        printCount = printConfigData.count ?: 1
        newFlag = printConfigData.newFlag
        transferPrintBinding.searchInput.setText(printCount.toString())
        transferPrintBinding.searchInput.setSelection(printCount.toString().length)
        transferPrintBinding.priceText.setText(printClientName ?: "")
        // Marks the matching entry in printList so the list opens with the current printer
        // selected.
        syncPrintSelection()
        updatePrintUi()
    }

    /**
     * A checked searchIcon means printing is on; the printer and count rows are shown only then.
     */
    private fun updatePrintUi() {
        if (usePrint) {
            transferPrintBinding.searchIcon.setImageResource(AppImages.jx_checked)
            transferPrintBinding.moreIcon.setImageResource(AppImages.jx_check)
            transferPrintBinding.filterLayout.visibility = View.VISIBLE
            transferPrintBinding.dateLayout.visibility = View.VISIBLE
        } else {
            transferPrintBinding.searchIcon.setImageResource(AppImages.jx_check)
            transferPrintBinding.moreIcon.setImageResource(AppImages.jx_checked)
            transferPrintBinding.filterLayout.visibility = View.GONE
            transferPrintBinding.dateLayout.visibility = View.GONE
        }
    }

    /**
     * Sets each printer's select flag by comparing its clientId with printClientId.
     */
    private fun syncPrintSelection() {
        printList.forEach { it.select = it.clientId == printClientId }
    }

    /**
     * Opens an edit dialog prefilled with the current title; confirming stores the text and shows
     * it in the bar. The keyboard request is posted 100 ms later so it runs after show().
     */
    private fun showInputTitleDialog() {
        val dialog = EditDialog(context, "标题", inputTitle ?: "", "请输入...", 20)
        dialog.show()
        dialog.setOnConfirm {
            dialog.dismiss()
            inputTitle = it
            binding.thirdText.text = it
            KeyboardUtils.hideSoftInput(dialog.getEditText())
        }
        dialog.getEditText().postDelayed({
            KeyboardUtils.showSoftInput(dialog.getEditText())
        }, 100)
    }

    /**
     * A null message, such as an exception without one, shows nothing; otherwise the toast is
     * centred.
     */
    private fun showToast(message: String?) {
        message?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).apply {
                setGravity(android.view.Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    /**
     * Clears both the stored title and the bar text.
     */
    fun resetInputTitle() {
        inputTitle = ""
        binding.thirdText.text = ""
    }

    /**
     * Has two modes. Interactive (the default) shows a loader, fills expressTypeList and opens the
     * company list, or on error hides the loader and toasts the message. Silent (used for cache
     * restore) shows no loader or toast; on success it rebuilds the express dialog, refreshes the
     * bar summary and notifies resultListener.
     */
    private fun loadExpressTypes(silent: Boolean = false) {
        if (!silent) DialogUtils.showLoading(loadingDialog)
        dataControl.getExpressType(
            object : NoOpCallback<MutableList<ExpressTypeData>>() {
                override fun onSuccess(listExpress: MutableList<ExpressTypeData>) {
                    super.onSuccess(listExpress)
                    if (silent) {
                        expressTypeList.clear()
                        expressTypeList.addAll(listExpress)
                        // refreshExpressView needs the filled list to find selectedExpressIndex
                        // for the cached company, which decides the child-type and insurance rows.
                        refreshExpressView()
                        binding.firstText.text = expressSummaryText()
                        resultListener?.invoke(submitExpressTypeData)
                    } else {
                        DialogUtils.dismissDialog(loadingDialog)
                        expressTypeList.clear()
                        expressTypeList.addAll(listExpress)
                        showSelectionList(1, expressTypeList)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (!silent) {
                        DialogUtils.dismissDialog(loadingDialog)
                        showToast(e.message)
                    }
                }
            })
    }

    /**
     * Created on the first showSelectionList call and reused for every list type.
     */
    private lateinit var listDialog: DialogBuilder

    /**
     * Type 1 lists express companies, 2 the chosen company's child types, 3 printers. The click
     * handler is replaced on every call so it captures the current dataList and type. A click
     * marks only the tapped entry selected, applies the type's update and closes the dialog.
     */
    private fun showSelectionList(type: Int, dataList: List<TransferBaseBean>) {
        if (!::listDialog.isInitialized) {
            listDialog = DialogBuilder(context).apply {
                setContentView2(typeDialog.root)
                setBackgroundColor2(Color.TRANSPARENT)
                setGravity2(Gravity.BOTTOM)
                createDialog()
                typeDialog.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = expressAdapter
                }
                typeDialog.imageView.setOnClickListener { listDialog.dismiss2() }
            }
        }

        expressAdapter.setOnItemClickListener { _, _, position ->
            dataList.forEachIndexed { index, data -> data.select = index == position }
            dataList.getOrNull(position)?.let {
                when (type) {
                    1 -> {
                        // Tapping the current company again changes nothing. A new company clears
                        // the old company's child flags, the child-type fields and the number,
                        // then recomputes which rows show.
                        if (selectedExpressIndex != position) {
                            expressTypeList.getOrNull(selectedExpressIndex)?.children?.forEach {
                                it.select = false
                            }
                            selectedExpressIndex = position
                            transferExpressBinding.rightText.text = it.name
                            expressTypeName = it.name
                            deliveryCompanyId = it.id
                            transferExpressBinding.leftText.text = ""
                            expressChildTypeName = ""
                            expressChildType = ""
                            transferExpressBinding.row1.visibility = if (isChildTypeRequired()) View.VISIBLE else View.GONE
                            if (isInsuranceVisible()) {
                                transferExpressBinding.row3.visibility = View.VISIBLE
                            } else {
                                transferExpressBinding.row3.visibility = View.GONE
                                // Hiding the insurance row also empties its amount.
                                transferExpressBinding.nameEdit.setText("")
                            }
                            updateExpressNoFocus()
                            // Shows the placeholder for companies whose number is generated and
                            // empties the field otherwise; the debounced watcher then sets
                            // expressNo to empty in both cases.
                            transferExpressBinding.codeEdit.setText(if (!isExpressNoEditable()) "单号将在提交后自动生成" else "")
                        }
                    }

                    2 -> {
                        transferExpressBinding.leftText.text = it.name
                        expressChildTypeName = it.name
                        expressChildType = it.id
                    }

                    // Only the working printer fields change; printConfigData is written by
                    // confirmPrintSelection.
                    3 -> {
                        transferPrintBinding.priceText.text = it.name
                        printClientName = it.name
                        printClientId = it.id
                        newFlag = it.newFlag
                    }
                }
            }
            listDialog.dismiss2()
        }
        typeDialog.textView.text = if (type == 3) "请选择打印机" else "快递方式"
        expressAdapter.setList(dataList)
        listDialog.show()
    }

    fun getInputTitle(): String? = inputTitle

    /**
     * Stores the title that the edit dialog prefills next time; the bar text is not changed here.
     */
    fun setInputTitle(title: String?) {
        inputTitle = title
    }

    /**
     * Recomputes selectedExpressIndex from deliveryCompanyId, starting at -1 so no match means no
     * company. It also sets each company's and child's select flag from the working ids; if
     * several companies match, the last index wins.
     */
    private fun syncExpressSelection() {
        selectedExpressIndex = -1
        expressTypeList.forEachIndexed { index, data ->
            if (data.deliveryCompanyId == deliveryCompanyId) {
                selectedExpressIndex = index
                data.select = true
            } else {
                data.select = false
            }
            data.children?.forEach { child ->
                child.select = child.deliveryCompanyId == expressChildType
            }
        }
    }

    /**
     * Called on dialog open and after a silent load. It reloads working fields from
     * expressAddressData, fills the company, child, number and insurance fields, then recomputes
     * selection and rows. syncExpressSelection must run before updateExpressUi, which reads
     * selectedExpressIndex for the child-type and insurance rows.
     */
    private fun refreshExpressView() {
        useExpress = submitExpressTypeData.useExpress
        expressTypeName = expressAddressData.expressTypeName
        deliveryCompanyId = expressAddressData.deliverCompany
        expressChildTypeName = expressAddressData.expressChildTypeName
        expressChildType = expressAddressData.expressChildType
        expressNo = expressAddressData.expressNo
        transferExpressBinding.rightText.text = expressTypeName ?: ""
        transferExpressBinding.leftText.text = expressChildTypeName ?: ""
        updateExpressNoFocus()
        transferExpressBinding.codeEdit.setText(
            when {
                !isFilled(expressNo) -> if (isExpressNoEditable()) "" else "单号将在提交后自动生成"
                else -> expressNo
            }
        )
        // The caret goes to the end of a stored number, or to 0 when there is none.
        transferExpressBinding.codeEdit.setSelection(expressNo?.length ?: 0)
        transferExpressBinding.nameEdit.setText(submitExpressTypeData.address?.insurancePrice ?: "")
        syncExpressSelection()
        updateExpressUi()
    }

    /**
     * The number field can take focus only when its company's number can be typed.
     */
    private fun updateExpressNoFocus() {
        transferExpressBinding.codeEdit.isFocusable = isExpressNoEditable()
        transferExpressBinding.codeEdit.isFocusableInTouchMode = isExpressNoEditable()
    }

    /**
     * With express off, every detail row is hidden but the working values are kept, so switching
     * back on shows them again.
     */
    private fun updateExpressUi() {
        if (useExpress) {
            transferExpressBinding.secondIcon.setImageResource(AppImages.jx_checked)
            transferExpressBinding.thirdIcon.setImageResource(AppImages.jx_check)
            transferExpressBinding.row2.visibility = View.VISIBLE
            transferExpressBinding.row1.visibility = if (isChildTypeRequired()) View.VISIBLE else View.GONE
            transferExpressBinding.row5.visibility = View.VISIBLE
            if (isInsuranceVisible()) {
                transferExpressBinding.row3.visibility = View.VISIBLE
            } else {
                transferExpressBinding.row3.visibility = View.GONE
                transferExpressBinding.nameEdit.setText("")
            }
        } else {
            transferExpressBinding.secondIcon.setImageResource(AppImages.jx_check)
            transferExpressBinding.thirdIcon.setImageResource(AppImages.jx_checked)
            transferExpressBinding.row2.visibility = View.GONE
            transferExpressBinding.row1.visibility = View.GONE
            transferExpressBinding.row5.visibility = View.GONE
            transferExpressBinding.row3.visibility = View.GONE
        }
    }

    /**
     * Checks run in order: company, then child type when the type has children, then number when
     * editable. expressAddressData is written only after every check has passed, so a refused
     * confirm leaves the last confirmed data (and useExpress) unchanged.
     */
    fun confirmExpressSelection() {
        if (useExpress) {
            // Reads the field directly instead of relying on the debounced watcher, so a number
            // typed within the last 200 ms still counts.
            expressNo = transferExpressBinding.codeEdit.text.toString().let {
                if (TextUtils.equals(it, "单号将在提交后自动生成")) "" else it
            }
            if (!isFilled(deliveryCompanyId)) {
                showToast("请选择快递方式")
                return
            }
            if (isChildTypeRequired() && !isFilled(expressChildType)) {
                showToast("请选细分方式")
                return
            }
            if (isExpressNoEditable() && !isFilled(expressNo)) {
                showToast("请填写快递单号")
                return
            }
            expressAddressData.expressTypeName = expressTypeName
            expressAddressData.deliverCompany = deliveryCompanyId
            expressAddressData.expressChildTypeName = expressChildTypeName
            expressAddressData.expressChildType = expressChildType
            expressAddressData.expressNo = expressNo
            // The insurance amount is saved only while its row applies; otherwise it is stored as
            // empty.
            expressAddressData.insurancePrice =
                if (isInsuranceVisible()) transferExpressBinding.nameEdit.text.toString() else ""
        } else {
            // Switching express off confirms with every field blanked and no checks.
            expressAddressData.expressTypeName = ""
            expressAddressData.deliverCompany = ""
            expressAddressData.expressChildTypeName = ""
            expressAddressData.expressChildType = ""
            expressAddressData.expressNo = ""
            expressAddressData.insurancePrice = ""
        }
        submitExpressTypeData.useExpress = useExpress
        expressDialog.dismiss2()
        binding.firstText.text = if (!useExpress) "否" else expressSummaryText()
        // Saved under the same key that restoreCachedExpress reads, then the listener is notified.
        cacheKeyPrefix?.takeIf { it.isNotEmpty() }?.let { prefix ->
            CacheFacade.putObject("$prefix${AppConfig.multiCompanyTenantId}", submitExpressTypeData)
        }
        resultListener?.invoke(submitExpressTypeData)
    }

    /**
     * Print cache key: the hosting Activity's simple class name, "-cache" and the tenant id, so
     * each screen keeps its own print choice. The name part renders as null when the context is
     * not an Activity.
     */
    private val printCacheName: String by lazy {
        "${(context as? Activity)?.javaClass?.simpleName}-cache${AppConfig.multiCompanyTenantId}"
    }

    fun setResultListener(listener: ((SubmitExpressTypeData) -> Unit)?) {
        resultListener = listener
    }

    /**
     * Interactive printer fetch behind a loading dialog. Unlike loadPrintList it picks no default;
     * it marks the working choice and opens the list, or shows a toast when no printer comes back.
     */
    private fun fetchPrintList() {
        DialogUtils.showLoading(loadingDialog)
        dataControl.getPrintList(
            AreaBean.getArea()?.code,
            object : NoOpCallback<PrintTypeData>() {
                override fun onSuccess(result: PrintTypeData) {
                    super.onSuccess(result)
                    DialogUtils.dismissDialog(loadingDialog)
                    printList.clear()
                    result.clients?.let(printList::addAll)
                    if (printList.isEmpty()) {
                        showToast("没有找到打印机")
                    } else {
                        syncPrintSelection()
                        showSelectionList(3, printList)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    DialogUtils.dismissDialog(loadingDialog)
                    showToast(e.message)
                }
            })
    }

    /**
     * Checks the count, then the printer. Empty or non-numeric text makes toInt throw; the error
     * is reported and the count becomes 0, which is refused. The count is stored before the
     * printer check, so a refusal for a missing printer still keeps the new count. Switching
     * printing off resets the config to no client and one copy.
     */
    fun confirmPrintSelection() {
        if (usePrint) {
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
            if (!isFilled(printClientId)) {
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
        // The result is then cached under printCacheName, where restoreCachedPrint finds it on the
        // next construction.
        submitPrintTypeData.printConfig = printConfigData
        submitPrintTypeData.usePrint = usePrint
        printDialog.dismiss2()
        binding.secondText.text = if (usePrint) "是" else "否"
        CacheFacade.putObject(printCacheName, submitPrintTypeData)
    }

    /**
     * Order matters. Attributes must be read first because initViews uses the visibility flags and
     * restoreCachedExpress uses cacheKeyPrefix. restoreCachedExpress must follow initViews because
     * its silent load writes binding.firstText.
     */
    init {
        readAttributes(attrs)
        initViews()
        restoreCachedExpress()
        // Fetches printers in the background so a default printer can be set without the user
        // opening the list.
        loadPrintList()
    }
}

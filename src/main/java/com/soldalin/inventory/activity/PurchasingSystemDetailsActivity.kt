/*
 * Runs a purchase receiving screen with two pages: goods received by serial number (mainGoods,
 * where each unit is a ScanImeiResult with one or more serial/SN slots) and goods received by
 * count (subGoods, counted through scanCount). Codes arrive from the scan gun through
 * onScanSuccess or from the bus through postEvent. In serial mode each code is checked by the view
 * model against stock, and onCheckRepetitionResult then fills the next empty slot of the selected
 * item's last entry or appends a new entry. The auxiliary-serial and SN settings loaded in
 * onDetailsResult decide how many slots a new entry gets. The bottom button checks that every slot
 * is filled, then submits a save request in exchange mode or a purchase request with an optional
 * printer clientId; onSaveResult and onSubmitResult react to those outcomes.
 */
package com.soldalin.inventory.activity
import com.alibaba.fastjson.JSONObject

import inventory.adapter.ClientNameWheelAdapter
import inventory.adapter.InventoryPagerAdapter
import inventory.adapter.PurchasingDetailAdapter
import inventory.adapter.PurchasingDetailsAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.bus.MainThreadBus
import app.bus.Message2
import app.cache.prefs.CacheFacade
import com.ch999.soldalin.base.bean.AreaBean
import com.contrarywind.view.WheelView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.soldalin.inventory.bean.CheckRepetitionBean
import com.soldalin.inventory.bean.PrinterResultBean
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.soldalin.inventory.bean.PurchasingResultBean
import com.soldalin.inventory.bean.PurchasingSystemEditBean
import com.soldalin.inventory.bean.ScanImeiResult
import com.soldalin.inventory.bean.ScanListBean
import com.soldalin.inventory.bean.StorageNumData
import com.soldalin.inventory.uitl.ScanGunKeyEventHelper
import app.util4.AppUtils
import app.loading.DialogController
import app.binding4.PurchasingDetailsBinding2
import app.binding4.TitledListBinding2
import dialog.DefaultDialogHelper
import com.squareup.otto.Subscribe
import com.alibaba.fastjson.JSONArray
import app.common.mvvm.Resource
import popup.ImeiEditPopup
import app.inventory.ui.StorageNumPopup
import res.AppImages
import res.ColorIds
import res.LayoutIds
import res.ViewIds
import router.Router
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import app.inventory.scan.PurchaseDetailAdapter
import app.inventory.scan.PurchaseSerialAdapter
import app.permission.StatusBarHelper
import app.res3.ToastHelper
import statistics.albedor.PageTracker
import app.android.util.DensityUtils
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import app.util5.ActivityLauncher
import app.util5.ColorUtils
import app.util4.PageRouter
import app.util5.getInt
import app.inventory.scan.DialogProvider
import app.inventory.viewmodel.PurchasingDetailViewModel
import app.ui4.LoadingDialog

/**
 * Relies on BaseScanGunActivity for the shared static scanHelper, which initScanGun creates, and
 * for the onScanSuccess callback that feeds scan-gun codes into onScanCode.
 */
class PurchasingSystemDetailsActivity : BaseScanGunActivity<PurchasingDetailViewModel>() {

    /**
     * True while an external scan screen opened from this activity is in front. Results are then
     * pushed to that screen instead of playing a sound, and error dialogs receive the flag.
     * onResume clears it once this screen is visible again.
     */
    private var scanning = false
    /**
     * Set only by pull-to-refresh so that onDetailsResult clears the old lists before adding fresh
     * data and stops the refresh animation.
     */
    private var refreshing = false
    private var pagerAdapter: InventoryPagerAdapter? = null
    private var detailAdapter: PurchasingDetailAdapter? = null
    private var serialAdapter: PurchasingDetailsAdapter? = null
    /**
     * The serial-mode item that scanned codes go into. A row click toggles it and a row's scan
     * button sets it; when it is null, scans in serial mode are refused.
     */
    private var selectedBean: PurchasingDetailsBean.ListBean? = null
    /**
     * User switch for the auxiliary serial, either 0 or 1. While it is 1, new entries get extra
     * slots counted from tvTab. It is also stored as the scanImeiType of new entries, so it
     * decides whether those entries can be reopened for further codes.
     */
    private var aideSerialState = 0
    /**
     * Dialog of the IMEI edit popup, kept so that a successful duplicate check in observeResults
     * can close it.
     */
    private var dialogInterface: DialogInterface? = null
    /**
     * The entry being edited in the popup, which observeResults overwrites with the checked codes.
     */
    private var editBean: PurchasingSystemEditBean? = null
    /**
     * Printer dialog built on first use. Once it exists, showPrinterPicker only shows it again and
     * does not reload printers.
     */
    private var dialogBuilder: DialogBuilder? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Server flag for whether the auxiliary serial feature exists at all; aideSerialState is the
     * user's on/off switch inside it.
     */
    private var auxiliaryImeiEnabled = false
    /**
     * Server flag for SN support. It changes the wording of messages and controls the SN row; a
     * new entry gets an SN slot only when snSwitchOn is also true.
     */
    private var snEnabled = false
    private var imeiPopup: ImeiEditPopup? = null
    private var _binding: PurchasingDetailsBinding2? = null
    private val binding: PurchasingDetailsBinding2
        get() = _binding!!
    private var recordId = ""
    /**
     * 1 on the serial page and 2 on the count page; it is set from the selected tab and decides
     * the branch taken in onScanCode.
     */
    private var scanMode = 1
    private val scanSerialAdapter = PurchaseSerialAdapter()
    /**
     * Serial-mode goods given to detailAdapter. They are mutated in place and the adapter is then
     * refreshed.
     */
    private var mainGoods = ArrayList<PurchasingDetailsBean.ListBean>()
    /**
     * Serial goods that have at least one scanned entry, newest first, kept without duplicates
     * through addToHistory. They are sent as isMobile=true products, or as products in exchange
     * mode.
     */
    private var checkedGoods = ArrayList<PurchasingDetailsBean.ListBean>()
    /**
     * Count-mode goods given to serialAdapter; only those with scanCount above zero are submitted.
     */
    private var subGoods = ArrayList<PurchasingDetailsBean.ListBean>()
    private var orderId = ""
    /**
     * Area whose code goes into every load and submit request. loadInitialData replaces the code
     * with the intent's areaCode when one is given.
     */
    private var area: AreaBean.AreaData? = AreaBean.getArea()
    /**
     * Decided once from the raw route URL. It switches the title, the load call, the submit path,
     * how slots are padded and how quantity is checked.
     */
    private val isExchangeMode: Boolean by lazy {
        ActivityLauncher.getString(intent, Router.KEY_RAW_URL).contains("app/exchange/storage/detail")
    }
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private var printers: ArrayList<PrinterResultBean.ClientBean> = ArrayList()
    /**
     * User switch for the SN slot; it only has effect while snEnabled is true.
     */
    private var snSwitchOn = true
    /**
     * Choices for the auxiliary serial count, filled in onDetailsResult and shown by
     * storageNumPopup.
     */
    private var aideNums: MutableList<StorageNumData> = ArrayList()

    /**
     * Confirming a choice writes it into tvTab, which scanBaseCount reads, and caches it under
     * "aideNum" so that the next details load preselects it.
     */
    private val storageNumPopup: StorageNumPopup by lazy {
        StorageNumPopup(this, aideNums).apply {
            setOnConfirmListener { data ->
                binding.tvTab.setText(data.num)
                CacheFacade.putString("aideNum", data.num)
            }
        }
    }

    /**
     * The order of calls matters. The binding must exist before setupViews, because the binding
     * getter throws while it is null, and detailAdapter is created in setupPager before
     * setupListeners attaches to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, LayoutIds.activityPurchasingSystemDetails)
        binding.lifecycleOwner = this
        // Bus registration delivers postEvent messages; onDestroy undoes it.
        MainThreadBus.getInstance().register(this)
        setupViews()
        setupListeners()
        bindObservers()
        loadInitialData()
        initScanGun()
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from an external scan screen ends the scanning state, so later scan feedback
        // falls back to a sound.
        scanning = false
        PageTracker.trackActivity(this, intentParamName = "id")
    }

    override fun getViewModelClass(): Class<PurchasingDetailViewModel> = PurchasingDetailViewModel::class.java

    private fun setupViews() {
        // Sizes the divider to the status bar height in place of the default status bar handling.
        statusBarEnabled = false
        StatusBarHelper.applyStatusBarInset(this, 0, null, false)
        binding.divider.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(context)
        binding.toolbar.getRightImageButton().visibility = View.GONE
        // Hides the auxiliary serial UI until the loaded details say whether it exists.
        setAuxiliaryImei(false)
        pagerAdapter = InventoryPagerAdapter()
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        setupPager()
    }

    /**
     * Page 0 is the serial list and page 1 the count list. The tab listener relies on this order,
     * mapping position 0 to scanMode 1.
     */
    private fun setupPager() {
        val views = ArrayList<View>()
        val titles = ArrayList<String>()
        recyclerView = createRecyclerView()
        detailAdapter = PurchasingDetailAdapter(mainGoods)
        recyclerView?.adapter = detailAdapter
        titles.add("录入序列号入库")
        views.add(recyclerView!!)

        val secondRecycler = createRecyclerView()
        serialAdapter = PurchasingDetailsAdapter(this, LayoutIds.itemPurchasingCount, subGoods, isExchangeMode)
        secondRecycler.adapter = serialAdapter
        titles.add("按数量入库")
        views.add(secondRecycler)
        pagerAdapter?.setPages(views, titles)
    }

    private fun setupListeners() {
        binding.refreshLayout.setOnRefreshListener { reloadDetails() }
        // The toolbar scan button is visible only on the count tab. It opens the scanner with the
        // goods already counted and marks scanning so that later counts are pushed to it.
        binding.toolbar.getRightImageButton().setOnClickListener {
            val scannedData = subGoods.filter { it.scanCount > 0 }
            scanning = true
            scanSerialAdapter.setList(scannedData)
            ScanDispatcher.startZxingWithData(this, scanSerialAdapter)
        }
        // Single selection by toggle. With A checked, clicking B checks B, unchecks A and selects
        // B; clicking B again unchecks it and clears selectedBean.
        detailAdapter?.setOnItemClickListener { _, _, position ->
            for (i in mainGoods.indices) {
                if (i == position) mainGoods[i].checked = !mainGoods[i].checked else mainGoods[i].checked = false
            }
            detailAdapter?.setList(mainGoods)
            selectedBean = if (mainGoods[position].checked) mainGoods[position] else null
        }
        detailAdapter?.actionListener = { bean: PurchasingSystemEditBean, index: Int ->
            editBean = bean
            showImeiEditor(bean, index)
        }
        // Toggles the auxiliary serial switch and its count picker row. Only entries created
        // afterwards are affected, because imeiNumForNew reads the state at scan time.
        binding.ivBack.setOnClickListener {
            if (aideSerialState == 0) {
                aideSerialState = 1
                binding.ivBack.setImageResource(AppImages.switchOn)
                binding.layoutBottom.setVisibility(View.VISIBLE)
            } else {
                aideSerialState = 0
                binding.ivBack.setImageResource(AppImages.switchOff)
                binding.layoutBottom.setVisibility(View.GONE)
            }
        }
        binding.ivRight.setOnClickListener { setSnSwitch(!snSwitchOn) }
        binding.tvBottom.setOnClickListener {
            // Every slot up to imeiNum must be non-empty. For example imeiNum 3 with imeiList
            // ["a","b"] fails at index 2, and the toast names that item.
            for (goods in mainGoods) {
                for (imei in goods.scanImeiResult) {
                    for (j in 0 until imei.imeiNum) {
                        if (imei.imeiList.getOrNull(j).isNullOrEmpty()) {
                            ToastHelper.show("请将${goods.name}商品${if (snEnabled) "序列号或SN" else "序列号"}输入完整!")
                            return@setOnClickListener
                        }
                    }
                }
            }
            // Exchange mode submits directly. Otherwise the user is asked about label printing:
            // choosing to print goes through printer selection, and declining submits with an
            // empty clientId.
            if (isExchangeMode) submitPurchase() else {
                app.ui4.DialogUtils.showHtmlTwoButtonDialog(context, "打印提示", "是否进行标签打印？", "打印", "不打印", false,
                    { _, _ -> showPrinterPicker() }, { _, _ -> submitWithClient("") })
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    scanMode = if (it.position == 0) 1 else 2
                    binding.viewPager.setCurrentItem(it.position, true)
                    // The auxiliary, SN and tip rows belong to the serial page, so they appear
                    // only on tab 0 and only when their feature is enabled or the tip text is set.
                    binding.layoutRoot.setVisibility(if (it.position == 0 && auxiliaryImeiEnabled) View.VISIBLE else View.GONE)
                    binding.toolbar.getRightImageButton().setVisibility(if (it.position == 0) View.GONE else View.VISIBLE)
                    binding.layoutTop.setVisibility(if (it.position == 0 && snEnabled) View.VISIBLE else View.GONE)
                    binding.tvLeft.setVisibility(if (it.position == 0 && !binding.tvLeft.getText().isNullOrEmpty()) View.VISIBLE else View.GONE)
                    if (isExchangeMode) binding.tvBottom.setVisibility(if (it.position == 0) View.VISIBLE else View.GONE)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        detailAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == ViewIds.scanButton) {
                selectedBean = mainGoods[position]
                selectedBean?.purchaseTitle = binding.purchasingDetails?.title
                val scannedData = ArrayList<ScanListBean>()
                selectedBean?.scanImeiResult?.forEach { imei ->
                    val scanBean = ScanListBean("", 1, imei.imei)
                    scanBean.secondImei = imei.imei2
                    scanBean.scanImeiType = imei.scanImeiType
                    scanBean.elteViaNum = (if (imei.imeiNum == 0) imeiNumForNew() else imei.imeiNum)
                    scanBean.imeiList = imei.imeiList.toMutableList()
                    scanBean.needSN = imei.needSN
                    scannedData.add(scanBean)
                }
                scanning = true
                // Remaining quantity for the scan screen. For example a number of "5" with two
                // entries gives 3.
                val number = (selectedBean?.number ?: "0").toInt() - scannedData.size
                ScanDataManager.openElteVia(context, scannedData, number)
            }
        }
        binding.layoutBottom.setOnClickListener { storageNumPopup.show() }
    }

    /**
     * Builds the purchase request. clientId is empty when no label is printed, and newFlag is
     * added only when a printer was chosen. Products are the scanned serial goods, sent as mobile
     * with their codes, followed by the counted goods.
     */
    fun submitWithClient(clientId: String, newFlag: Boolean? = null) {
        val jsonObject = JSONObject()
        jsonObject.put("areaId", area?.code)
        jsonObject.put("selectedAreaId", area?.code)
        jsonObject.put("purchaseId", orderId)
        jsonObject.put("clientId", clientId)
        if (newFlag != null) jsonObject.put("newFlag", newFlag)
        val products = JSONArray().apply {
            addAll(buildProducts(true, checkedGoods))
            addAll(buildProducts(false, subGoods))
        }
        jsonObject.put("product", products)
        viewModel?.submitPurchase(jsonObject)
    }

    private fun bindObservers() {
        observeResults()
    }

    /**
     * Handles the duplicate check started from the edit popup in submitImeis, which is separate
     * from the scan path in onCheckRepetitionResult.
     */
    private fun observeResults() {
        viewModel?.let { vm ->
            val data = vm.checkResultLiveData
            run {
                data.observe(this) { result: Resource<List<CheckRepetitionBean>> ->
                    app.util5.DialogUtils.dismiss(loadingDialog)
                    if (result.isSuccess) {
                        val checkRepetitionBeans = result.data
                        if (checkRepetitionBeans != null) {
                            val imeiList = ArrayList<String>()
                            for (checkRepetitionBean in checkRepetitionBeans) {
                                // Any returned code already in stock with a non-blank value stops
                                // the edit, and the popup stays open so it can be corrected.
                                if (checkRepetitionBean.exist) {
                                    val imei = checkRepetitionBean.imei
                                    if (imei != null && !imei.isBlank()) {
                                        DefaultDialogHelper.showMessage(this, message = "修改失败，库存已存在相同的" + (if (snEnabled) "序列号或SN" else "序列号") + "：" + checkRepetitionBean.imei)
                                        return@observe
                                    }
                                }
                                imeiList.add(checkRepetitionBean.imei ?: "")
                            }
                            // Every code passed, so the popup closes and the entry is rewritten
                            // from the returned codes in the order they were sent.
                            dialogInterface?.dismiss()
                            val editBean = editBean
                            if (editBean != null) {
                                editBean.imeiResult.imei = imeiList.getOrNull(0) ?: ""
                                // Only type-1 entries keep a second code in imei2. For example the
                                // returned codes ["A","B","S"] on a type-1 entry give imei "A",
                                // imei2 "B" and imeiList [A,B,S].
                                editBean.imeiResult.imei2 = if (editBean.imeiResult.scanImeiType == 1) imeiList.getOrNull(1) ?: "" else ""
                                editBean.imeiResult.imeiList = imeiList
                            }
                            detailAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        DefaultDialogHelper.showMessage(this, message = result.message)
                    }
                }
            }
        }
    }

    private fun showImeiEditor(bean: PurchasingSystemEditBean, index: Int) {
        val popup = ImeiEditPopup(this, bean.imeiResult)
        // The dialog is kept so that observeResults can dismiss it only after the server check
        // succeeds.
        popup.setOnConfirmListener { dialog: DialogInterface, imeiChecks: List<String> ->
            dialogInterface = dialog
            submitImeis(bean, imeiChecks, index)
        }
        // A code scanned from this route comes back on the bus as event 40006, which postEvent
        // passes to imeiPopup.
        popup.setOnScanListener { PageRouter.openUrl(popup.getHostActivity(), "inventoryScanNew?showResult=false&businessCode=2") }
        imeiPopup = popup
        popup.show()
    }

    private fun showImeiExistTip(imei: String) {
        DefaultDialogHelper.showMessage(this, message =
            "修改失败，${if (snEnabled) "序列号或SN" else "序列号"}" + imei + "已录入")
    }

    /**
     * First checks locally against other entries, comparing each typed value with the value at the
     * same slot so that unchanged slots pass. Then it sends all slots for a stock check whose
     * result is handled in observeResults.
     */
    private fun submitImeis(bean: PurchasingSystemEditBean, imeiChecks: List<String>, index: Int) {
        for ((i, imei) in imeiChecks.withIndex()) {
            if (isDuplicateImei(bean.imeiResult.imeiList.getOrNull(i) ?: "", imei, index)) {
                showImeiExistTip(imei)
                return
            }
        }
        app.util5.DialogUtils.show(loadingDialog)
        val jsonObject = JSONObject()
        val imeiList = JSONArray()
        for (i in imeiChecks.indices) {
            val imeiObject = JSONObject()
            imeiObject.put("imei", imeiChecks[i])
            // Only the first slot is marked as the primary code.
            imeiObject.put("imeiFlag", i == 0)
            // The last slot of an SN entry with more than one slot is sent as type 4 and the other
            // slots as their position plus one; for example three slots with needSN give types 1,
            // 2 and 4.
            if (bean.imeiResult.needSN && imeiChecks.size > 1 && imeiChecks.size - 1 == i) {
                imeiObject.put("imeiType", 4)
            } else {
                imeiObject.put("imeiType", i + 1)
            }
            imeiList.add(imeiObject)
        }
        jsonObject.put("imeiList", imeiList)
        jsonObject.put("ppid", bean.skuId)
        viewModel?.checkRepetition(context, jsonObject.toJSONString(), true)
    }

    /**
     * The helper is stored statically on the base class and created only when none exists yet.
     */
    private fun initScanGun() {
        if (BaseScanGunActivity.scanHelper == null) {
            BaseScanGunActivity.scanHelper = ScanGunKeyEventHelper(this)
        }
    }

    private fun loadInitialData() {
        // Record id and optional area override come from the launching intent. Exchange mode loads
        // through loadPurchasingDetails, and any other mode through fetchPurchasingDetails.
        recordId = intent?.getStringExtra("id") ?: ""
        intent?.getStringExtra("areaCode")?.let { area?.code = it }
        if (isExchangeMode) binding.toolbar.setCenterTitle("采购换货入库")
        // Loading is dismissed in onDetailsResult.
        showLoading()
        if (isExchangeMode) {
            viewModel?.let { vm ->
                vm.loadPurchasingDetails(recordId, area?.code ?: "")
            }
        } else {
            viewModel?.let { vm ->
                vm.fetchPurchasingDetails(context, recordId, area?.code ?: "")
            }
        }
    }

    /**
     * Builds a full-size vertical list page for the pager.
     */
    private fun createRecyclerView(): RecyclerView {
        val recyclerView = RecyclerView(context!!)
        val params: ViewGroup.LayoutParams = ViewPager.LayoutParams()
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        recyclerView.layoutManager = LinearLayoutManager(context)
        return recyclerView
    }

    /**
     * Enabling the feature also turns its switch on. Disabling it forces state 0, so new entries
     * never get auxiliary slots.
     */
    private fun setAuxiliaryImei(enabled: Boolean) {
        auxiliaryImeiEnabled = enabled
        binding.layoutRoot.setVisibility(if (enabled) View.VISIBLE else View.GONE)
        binding.layoutBottom.setVisibility(if (enabled) View.VISIBLE else View.GONE)
        aideSerialState = if (enabled) 1 else 0
        binding.ivBack.setImageResource(if (aideSerialState == 0) AppImages.switchOff else AppImages.switchOn)
    }

    private fun setSnSwitch(on: Boolean) {
        snSwitchOn = on
        binding.ivRight.setImageResource(if (on) AppImages.switchOn else AppImages.switchOff)
    }

    /**
     * The picker has three paths: reuse a dialog already built, request printers when none are
     * known (onPrinterResult then builds the dialog), or build the dialog from the cached list.
     */
    private fun showPrinterPicker() {
        if (dialogBuilder != null) {
            dialogBuilder?.show()
        } else if (printers.isEmpty()) {
            viewModel?.loadPrinters(area?.code)
        } else {
            showPrinterDialog()
        }
    }

    private fun showPrinterDialog() {
        // Warns instead of showing an empty wheel, which can happen after onPrinterResult loads no
        // printers.
        if (printers.isEmpty()) {
            DialogUtils.showWarningMessage(context, "没有可用的打印机")
        } else {
            val view = LayoutInflater.from(context).inflate(LayoutIds.dialogPrinterPicker, null)
            val wheelView: WheelView = view.findViewById(ViewIds.wheelView)
            view.findViewById<TextView>(ViewIds.cancelButton).setOnClickListener { dialogBuilder?.dismiss2() }
            view.findViewById<TextView>(ViewIds.confirmButton).setOnClickListener {
                dialogBuilder?.dismiss2()
                // The wheel position indexes printers directly, since the wheel adapter is built
                // from the same list.
                val bean = printers[wheelView.getCurrentItem()]
                submitWithClient(bean.clientId, bean.newFlag)
            }
            wheelView.also {
                it.setTextSize(15f)
                it.setTextColorCenter(ColorUtils.getColor(this, ColorIds.wheelTextCenter))
                it.setTextColorOut(ColorUtils.getColor(this, ColorIds.wheelTextOut))
                it.setDividerColor(ColorUtils.getColor(this, ColorIds.wheelDivider))
                it.setLineSpacingMultiplier(2.5f)
                it.setCyclic(false)
                it.setAdapter(ClientNameWheelAdapter(printers))
            }
            var index = -1
            // Preselects the first printer marked recentUse; otherwise the wheel stays on its
            // default item.
            for ((i, printer) in printers.withIndex()) {
                if (printer.recentUse) {
                    index = i
                    break
                }
            }
            if (index != -1) wheelView.setCurrentItem(index)
            val builder = DialogBuilder(context)
            dialogBuilder = builder
            builder.setContentView2(view)
            dialogBuilder?.setGravity2(0)
            dialogBuilder?.setWidth(DensityUtils.dp2px(context, 320.0f))
            dialogBuilder?.createDialog()
            dialogBuilder?.show()
        }
    }

    /**
     * Exchange-mode payload. Only checked goods with entries are sent, each as its
     * purchaseDetailId with one slot object per entry.
     */
    private fun submitPurchase() {
        val jsonObject = JSONObject()
        val products = JSONArray()
        for (bean in checkedGoods) {
            if (!bean.scanImeiResult.isEmpty()) {
                val productObject = JSONObject()
                productObject.put("id", bean.purchaseDetailId)
                val imeiArray = JSONArray()
                for (imeiNumBean in bean.scanImeiResult) imeiArray.add(toJsonObject(imeiNumBean))
                productObject.put("imeiList", imeiArray)
                products.add(productObject)
            }
        }
        jsonObject.put("products", products)
        viewModel?.savePurchasing(jsonObject)
    }

    /**
     * Maps the slots to keys: slot 0 becomes "imei", the last slot of an SN entry becomes "imei4",
     * and any other slot becomes "imei" plus its position plus one. For example imeiNum 3 with SN
     * gives imei, imei2, imei4; imeiNum 2 with SN gives imei, imei4; and imeiNum 3 without SN
     * gives imei, imei2, imei3. Missing slots are sent as "".
     */
    private fun toJsonObject(bean: ScanImeiResult): JSONObject {
        val jsonObject = JSONObject()
        for (j in 0 until bean.imeiNum) {
            if (j == 0) {
                jsonObject.put("imei", bean.imeiList.getOrNull(j) ?: "")
            } else if (bean.needSN && j == bean.imeiNum - 1) {
                jsonObject.put("imei4", bean.imeiList.getOrNull(j) ?: "")
            } else {
                jsonObject.put("imei" + (j + 1), bean.imeiList.getOrNull(j) ?: "")
            }
        }
        return jsonObject
    }

    /**
     * Serial goods without entries and counted goods with scanCount of zero or less are skipped.
     * counts is the number of entries for serial goods and scanCount for counted goods, and
     * counted goods always send an empty imeiList.
     */
    private fun buildProducts(isMobile: Boolean, productList: ArrayList<PurchasingDetailsBean.ListBean>?): JSONArray {
        val products = JSONArray()
        if (productList == null || productList.isEmpty()) return products
        for (bean in productList) {
            if (isMobile && bean.scanImeiResult.isNullOrEmpty()) continue
            if (!isMobile && bean.scanCount <= 0) continue
            val productObject = JSONObject()
            productObject.put("ppid", bean.skuId)
            productObject.put("isMobile", isMobile)
            productObject.put("counts", if (isMobile) bean.scanImeiResult.size else bean.scanCount)
            productObject.put("mkcId", bean.mkcId)
            var imeiList = JSONArray()
            for (imeiNumBean in bean.scanImeiResult) imeiList.add(toJsonObject(imeiNumBean))
            if (!isMobile) imeiList = JSONArray()
            productObject.put("imeiList", imeiList)
            productObject.put("purchaseDetailId", bean.purchaseDetailId)
            products.add(productObject)
        }
        // Reverses the order. For example subGoods [X(2), Y(0), Z(1)] produce [Z, X].
        products.reverse()
        return products
    }

    /**
     * Unchanged, null or blank values are never duplicates. Otherwise it gathers the entries of
     * all serial goods, leaving out the entry at index within the goods whose serialNumber matches
     * selectedBean, and reports whether any slot already holds the new value.
     */
    private fun isDuplicateImei(original: String, newImei: String?, index: Int): Boolean {
        if (original == newImei || newImei == null || newImei.isBlank()) return false
        val allImeis = ArrayList<ScanImeiResult>()
        for (goods in mainGoods) {
            if (goods.serialNumber == selectedBean?.serialNumber) {
                var i = 0
                for (imei in goods.scanImeiResult) {
                    if (i++ != index) allImeis.add(imei)
                }
            } else {
                allImeis.addAll(goods.scanImeiResult)
            }
        }
        for (imei in allImeis) if (imei.imeiList.contains(newImei)) return true
        return false
    }

    /**
     * Slot count for a new entry. For example, with the auxiliary switch on, tvTab "1" and SN on,
     * the base is 2 and the result is 3.
     */
    private fun imeiNumForNew() = if (isSnEnabledAndSwitchOn()) scanBaseCount() + 1 else scanBaseCount()

    /**
     * 1 when the auxiliary switch is off; otherwise 1 plus the count shown in tvTab, where
     * non-numeric text counts as 0.
     */
    private fun scanBaseCount() = if (aideSerialState != 0) 1 + (binding.tvTab.getText().toString().toIntOrNull() ?: 0) else 1

    private fun isSnEnabledAndSwitchOn() = snEnabled && snSwitchOn

    /**
     * Slot type the next scanned code will fill, numbered as in submitImeis: 1 when a new entry
     * starts, 4 for a pending SN slot, and otherwise the slot position plus one.
     */
    private fun nextImeiType(): Int {
        val result = findEditableImei() ?: return 1
        val index = imeiIndex(result)
        return if (result.needSN && index == result.imeiNum - 1) 4 else index + 1
    }

    /**
     * Only the last entry of selectedBean can be continued. It must not be an apple box, must be
     * type 1 or need an SN, and must still have an empty slot. Type-0 entries without SN hold one
     * code and are never reopened.
     */
    private fun findEditableImei(): ScanImeiResult? {
        val scanResults = selectedBean?.scanImeiResult ?: return null
        val result = scanResults.lastOrNull() ?: return null
        val type = result.scanImeiType
        val editable = !result.isAppleBox && (type == 1 || result.needSN) && imeiIndex(result) >= 0
        return if (editable) result else null
    }

    /**
     * Returns the first null or empty slot, or the list size when the list is shorter than
     * imeiNum, or -1 when the entry is full or imeiNum is not positive. For example, with imeiNum
     * 3, ["a",""] gives 1, ["a","b"] gives 2 and ["a","b","c"] gives -1.
     */
    private fun imeiIndex(result: ScanImeiResult): Int {
        if (result.imeiNum <= 0) return -1
        for ((i, imei) in result.imeiList.withIndex()) if (imei.isNullOrEmpty()) return i
        val size = result.imeiList.size
        return if (size < result.imeiNum) size else -1
    }

    private fun setImeiAt(result: ScanImeiResult, value: String) {
        val index = imeiIndex(result)
        if (index < 0) return
        // Writes into a copy, replacing a padded empty slot or appending when the list is still
        // short.
        result.imeiList = result.imeiList.toMutableList().also { if (index < it.size) it[index] = value else it.add(value) }
        if (index == 0) {
            result.imei = value
        } else if (index == 1 && (!result.needSN || index != result.imeiNum - 1)) {
            result.imei2 = value
        }
    }

    /**
     * True while an open entry is being continued, so onScanCode marks a code as primary only when
     * it starts a new entry.
     */
    private fun hasImeiFilled() = findEditableImei() != null

    /**
     * Blocks a scan when the selected item already has more entries than its number. It also
     * blocks when the count is exactly reached and the last entry can take no further code: an
     * apple box, a single-code type-0 entry without SN, or an entry whose filled slots equal
     * imeiNum.
     */
    private fun isQuantityExceeded(): Boolean {
        val expected = AppUtils.parseIntSafe(selectedBean?.number ?: "0")
        val scanResults = selectedBean?.scanImeiResult
        var actual = 0
        val last = if (scanResults != null && scanResults.isNotEmpty()) scanResults[scanResults.size - 1] else null
        if (scanResults != null) actual = scanResults.size
        val filled = when {
            // Exchange entries are padded with "", so only non-empty slots count there; otherwise
            // list size is the filled count. For example a number of 2 with two entries, where the
            // last has imeiNum 2 and list ["a"], is not exceeded, so the next scan fills slot 1.
            isExchangeMode -> last?.imeiList?.count { !it.isNullOrEmpty() } ?: 0
            else -> last?.imeiList?.size ?: 0
        }
        return when {
            actual > expected -> true
            actual == expected -> last?.isAppleBox == true ||
                (last?.scanImeiType == 0 && last?.needSN == false) ||
                last?.imeiNum == filled
            else -> false
        }
    }

    /**
     * An apple box returns all its codes at once, so the full slot list is built here. For
     * example, with the auxiliary switch on, tvTab "1" and SN on, the count is 3 and the list is
     * [imei, imei2, sn]. With the auxiliary switch off and SN on, the list is [imei, sn].
     */
    private fun buildScanResult(bean: CheckRepetitionBean): ScanImeiResult {
        val count = imeiNumForNew()
        val imeiList = ArrayList<String>(count)
        for (j in 0 until count) {
            imeiList.add("")
        }
        imeiList[0] = bean.imei ?: ""
        // imei2 gets a slot of its own only when the auxiliary switch adds at least one extra
        // slot.
        if (aideSerialState == 1 && scanBaseCount() > 1) {
            imeiList[1] = bean.imei2 ?: ""
        }
        if (isSnEnabledAndSwitchOn()) {
            imeiList[imeiNumForNew() - 1] = bean.sn ?: ""
        }
        return ScanImeiResult(bean.imei ?: "", if (aideSerialState == 1) bean.imei2 ?: "" else "", aideSerialState, imeiList, imeiNumForNew(), isSnEnabledAndSwitchOn(), true)
    }

    /**
     * New entry from a single code. In exchange mode a type-1 entry is padded to full size, for
     * example [code, "", ""] for 3 slots. Otherwise it holds just the code, and later codes are
     * appended by setImeiAt.
     */
    private fun createScanResult(imei: String): ScanImeiResult {
        val scanImeiResult = ScanImeiResult(imei, scanImeiType = aideSerialState, needSN = isSnEnabledAndSwitchOn())
        scanImeiResult.imeiNum = imeiNumForNew()
        val imeiList: MutableList<String> = if (isExchangeMode && scanImeiResult.scanImeiType == 1) {
            val count: Int = imeiNumForNew()
            val list = ArrayList<String>(count)
            for (i in 0 until count) {
                list.add(if (i == 0) imei else "")
            }
            list
        } else {
            mutableListOf(imei)
        }
        scanImeiResult.imeiList = imeiList
        return scanImeiResult
    }

    private fun addToHistory(bean: PurchasingDetailsBean.ListBean?) {
        if (bean == null) return
        // The identity check keeps each item once, and the newest item goes to the front.
        if (checkedGoods.none { it === bean }) checkedGoods.add(0, bean)
    }

    /**
     * Pushes the selected item's entries and the remaining quantity to an open scan screen; with
     * no scan screen open it only plays the success sound.
     */
    private fun refreshScanList() {
        val bean = selectedBean ?: return
        val scanBeans = bean.scanImeiResult.map { imeiNumBean ->
            ScanListBean("", 1, imeiNumBean.imei, true).apply {
                secondImei = imeiNumBean.imei2
                scanImeiType = imeiNumBean.scanImeiType
                needSN = imeiNumBean.needSN
                elteViaNum = if (imeiNumBean.imeiNum == 0) imeiNumForNew() else imeiNumBean.imeiNum
                imeiList.addAll(imeiNumBean.imeiList)
            }
        }
        if (scanning) {
            val number = (selectedBean?.number ?: "0").toInt()
            ScanDataManager.updateElteViaList(scanBeans, number - scanBeans.size)
        } else {
            ScanSoundUtil.play(context, true)
        }
    }

    /**
     * Count-mode counterpart of refreshScanList, sending the counted goods to the scan screen.
     */
    private fun notifyScanResult() {
        if (scanning) {
            val scanList = subGoods.filter { it.scanCount > 0 }
            scanSerialAdapter.setList(scanList)
            ScanDispatcher.notifyDataSetChanged(this, scanSerialAdapter)
        } else {
            ScanSoundUtil.play(context, true)
        }
    }

    private fun onGoodsSelected(bean: PurchasingDetailsBean.ListBean?) {
        if (bean == null) return
        // A finished item takes no more counts; otherwise each accepted scan adds one.
        if (bean.isScanFinish) {
            ScanDispatcher.showErrorDialog(this, "已超过最大扫码数量", scanning)
            return
        }
        bean.scanCount += 1
        notifyScanResult()
        serialAdapter?.notifyDataSetChanged()
    }

    /**
     * Used when several count-mode goods share the scanned code, so the user must pick the
     * purchase price line to count.
     */
    private fun showGoodsPicker(goods: List<PurchasingDetailsBean.ListBean>) {
        ScanDispatcher.showDialogOrSendMessage(this, provider = DialogProvider { activity ->
            val dialog = android.app.AlertDialog.Builder(activity).setTitle("选择采购价")
                .setView(android.widget.FrameLayout(activity).apply { id = ViewIds.dialogContainer })
                .setPositiveButton("确定", null).show()
            // The button listener is replaced after show so that the dialog stays open when
            // nothing is checked and closes only on a valid choice.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                val checkedGoods = goods.firstOrNull { it.isDialogChecked }
                if (checkedGoods == null) ToastHelper.show("请选择采购价")
                else {
                    dialog.dismiss()
                    onGoodsSelected(checkedGoods)
                }
            }
            val container = dialog.findViewById<ViewGroup>(ViewIds.dialogContainer)
            if (container != null) {
                // The header shows the first match, since all matches share the scanned code.
                val goodsBean: PurchasingDetailsBean.ListBean? = goods.firstOrNull()
                container.removeAllViews()
                val titledListBinding = TitledListBinding2.inflate(layoutInflater, container, true)
                titledListBinding.emphasisView.setText(goodsBean?.name)
                titledListBinding.subtitleView.setText("sku_id：" + (goodsBean?.skuId ?: ""))
                titledListBinding.titleView.setText("条码：" + (goodsBean?.barCode ?: ""))
                var adapter: PurchaseDetailAdapter? = null
                val adapterObj = titledListBinding.recyclerView.getAdapter()
                if (adapterObj is PurchaseDetailAdapter) adapter = adapterObj
                if (adapter == null) {
                    adapter = PurchaseDetailAdapter()
                    titledListBinding.recyclerView.setLayoutManager(LinearLayoutManager(context))
                    titledListBinding.recyclerView.setAdapter(adapter)
                }
                // Finished goods lose their check mark so they cannot be confirmed again.
                goods.forEach { if (it.isDialogChecked && it.isScanFinish) it.isDialogChecked = false }
                adapter.setList(goods)
            }
            dialog
        })
    }

    private fun onBarcodeEntered(barcode: String) {
        if (subGoods.isEmpty()) {
            ScanDispatcher.showErrorDialog(this, "没有对应的商品", scanning)
            return
        }
        val matched = ArrayList<PurchasingDetailsBean.ListBean>()
        for (goods in subGoods) {
            // A code matches either the barcode or the skuId.
            if (goods.barCode == barcode || goods.skuId == barcode) matched.add(goods)
        }
        when {
            matched.isEmpty() -> ScanDispatcher.showErrorDialog(this, "没有对应的商品", scanning)
            matched.all { it.isScanFinish } -> ScanDispatcher.showErrorDialog(this, "已超过最大扫码数量", scanning)
            matched.size == 1 -> onGoodsSelected(matched.first())
            else -> showGoodsPicker(matched)
        }
    }

    override fun onScanSuccess(barcode: String) {
        onScanCode(barcode)
    }

    private fun onScanCode(barcode: String) {
        // In serial mode the checks run in order: an item is selected, its quantity is not
        // exceeded and the code is not already in any entry. Only then is a single code sent for
        // the stock check.
        if (scanMode == 2) onBarcodeEntered(barcode)
        else if (selectedBean == null) {
            ScanDispatcher.showErrorDialog(context!!, "请先选择需要入库的序列号商品", scanning)
        } else if (isQuantityExceeded()) {
            ScanDispatcher.showErrorDialog(context!!, "超过待入库数量，此商品待入库数量为${selectedBean?.number}", scanning)
        } else {
            val editable = findEditableImei()
            for (goods in mainGoods) {
                // Any entry of any serial item already holding the code rejects it, apart from the
                // case allowed just below.
                val result = goods.scanImeiResult.firstOrNull { it.imeiList.contains(barcode) }
                if (result != null) {
                    val index = editable?.let { imeiIndex(it) } ?: -1
                    // the pending SN slot of the entry being filled may repeat a code already in it
                    if (editable != null && editable === result && editable.needSN && index == editable.imeiNum - 1) continue
                    ScanDispatcher.showErrorDialog(context!!, if (snEnabled) "序列号或SN重复扫描" else "序列号重复扫描", scanning)
                    return
                }
            }
            val jsonObject = JSONObject()
            val imeiList = JSONArray()
            val imei = JSONObject()
            imei.put("imei", barcode)
            // The type and primary flag describe the slot this code will fill, matching how
            // onCheckRepetitionResult later places it.
            imei.put("imeiFlag", !hasImeiFilled())
            imei.put("imeiType", nextImeiType())
            imeiList.add(imei)
            jsonObject.put("imeiList", imeiList)
            jsonObject.put("ppid", selectedBean?.skuId)
            viewModel?.let { vm -> vm.checkRepetition(context, jsonObject.toJSONString()) }
        }
    }

    /**
     * Each returned code either stops processing with an error, which exits the whole method, or
     * is placed. An apple box adds a complete entry; any other code fills the open entry or starts
     * a new one. The list and scan screen are refreshed once after the loop.
     */
    fun onCheckRepetitionResult(result: Resource<List<CheckRepetitionBean>>) {
        if (result.isSuccess) {
            result.data?.forEach { bean ->
                when {
                    bean.exist -> {
                        ScanDispatcher.showErrorDialog(context!!, "库存中已存在相同的" + (if (snEnabled) "序列号或SN" else "序列号") + "：" + bean.imei, scanning)
                        return
                    }
                    bean.isAppleBox && isScanFull() -> {
                        ScanDispatcher.showErrorDialog(context!!, "超过待入库数量，此商品待入库数量为${selectedBean?.number}", scanning)
                        return
                    }
                    bean.isAppleBox && isAppleBoxDuplicate(bean) -> {
                        ScanDispatcher.showErrorDialog(context!!, if (snEnabled) "序列号或SN重复扫描" else "序列号重复扫描", scanning)
                        return
                    }
                }
                // Replaces a null or empty list with a fresh ArrayList before adding.
                if (selectedBean?.scanImeiResult.isNullOrEmpty()) selectedBean?.scanImeiResult = ArrayList()
                if (bean.isAppleBox) {
                    selectedBean?.scanImeiResult?.add(buildScanResult(bean))
                } else {
                    // A non-apple-box result without a code is skipped, and the loop moves on to
                    // the next result.
                    val imei = bean.imei ?: return@forEach
                    val editable = findEditableImei()
                    if (editable == null) selectedBean?.scanImeiResult?.add(createScanResult(imei))
                    else setImeiAt(editable, imei)
                }
                addToHistory(selectedBean)
            }
            detailAdapter?.setList(mainGoods)
            refreshScanList()
        } else {
            ScanDispatcher.showErrorDialog(context!!, result.message, scanning)
        }
    }

    /**
     * True once the entries reach the selected item's number; a number that fails parseIntSafe is
     * handled by that helper.
     */
    private fun isScanFull(): Boolean {
        val expected = AppUtils.parseIntSafe(selectedBean?.number ?: "0")
        val actual = selectedBean?.scanImeiResult ?: emptyList()
        return actual.size >= expected
    }

    /**
     * Compares each non-blank code of the apple box with every slot of every serial entry.
     */
    private fun isAppleBoxDuplicate(bean: CheckRepetitionBean): Boolean {
        val scannedImeis = listOf(bean.imei, bean.imei2, bean.sn)
            .filterNotNull()
            .filter { !it.isBlank() }
        if (scannedImeis.isEmpty()) return false
        for (goods in mainGoods) for (scanResult in goods.scanImeiResult) {
            for (imei in scanResult.imeiList) if (scannedImeis.contains(imei)) return true
        }
        return false
    }

    fun onDetailsResult(result: Resource<PurchasingDetailsBean>) {
        dismissLoading()
        if (result.isSuccess) {
            // A refresh starts from empty lists and returns to the serial page so that no stale
            // entries survive.
            if (refreshing) {
                mainGoods.clear()
                subGoods.clear()
                checkedGoods.clear()
                aideNums.clear()
                binding.viewPager.setCurrentItem(0, false)
            }
            result.data?.let { detail ->
                detail.auxiliaryImeiNumList?.let { nums ->
                    aideNums.addAll(nums.map { StorageNumData(it.toInt().toString(), false) })
                    val savedNum = CacheFacade.getString("aideNum")
                    if (!savedNum.isNullOrEmpty()) aideNums.find { it.num == savedNum }?.selected = true
                    else aideNums.firstOrNull()?.selected = true
                    aideNums.firstOrNull { it.selected }?.let { binding.tvTab.setText(it.num) }
                }
                binding.purchasingDetails = detail
                orderId = detail.orderId.toString()
                detail.bgoodsList?.let { bgoods ->
                    if (isExchangeMode) {
                        for (bgood in bgoods) {
                            for (imei in bgood.scanImeiResult) {
                                imei.imeiNum = imei.imeiList.size
                                imei.imei = imei.imeiList.getOrNull(0) ?: ""
                                imei.imei2 = imei.imeiList.getOrNull(1) ?: ""
                                imei.scanImeiType = if (imei.imeiNum == 1 && !imei.needSN) 0 else 1
                            }
                            bgood.scanCount = bgood.scanImeiResult.size
                        }
                    }
                    mainGoods.addAll(bgoods)
                    // Goods that already have entries count as scanned and will be submitted.
                    checkedGoods.addAll(bgoods.filter { !it.scanImeiResult.isNullOrEmpty() })
                    detailAdapter?.notifyDataSetChanged()
                }
                detail.sgoodsList?.let { sgoods ->
                    if (isExchangeMode) sgoods.forEach { it.scanCount = it.number.getInt() }
                    subGoods.addAll(sgoods)
                    serialAdapter?.notifyDataSetChanged()
                }
                // Server flags are applied after the lists. offImeiSwitch turns the auxiliary
                // switch off while keeping the feature visible, and offSnSwitch starts with the SN
                // slot off.
                setAuxiliaryImei(detail.enableAuxiliaryImei)
                if (detail.enableAuxiliaryImei && detail.offImeiSwitch) {
                    aideSerialState = 0
                    binding.ivBack.setImageResource(AppImages.switchOff)
                    binding.layoutBottom.setVisibility(View.GONE)
                }
                snEnabled = detail.enableSN
                binding.layoutTop.setVisibility(if (snEnabled) View.VISIBLE else View.GONE)
                setSnSwitch(snEnabled && !detail.offSnSwitch)
                binding.tvLeft.setText(detail.tip)
                binding.tvLeft.setVisibility(if (detail.tip.isNullOrEmpty()) View.GONE else View.VISIBLE)
            }
        } else DialogUtils.showWarningMessage(context, result.message)
        // Runs on failure as well, so the refresh animation always stops.
        if (refreshing) {
            refreshing = false
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun reloadDetails() {
        // Marks the reload as a refresh so that onDetailsResult clears the old data; it uses the
        // same load call as loadInitialData.
        refreshing = true
        if (isExchangeMode) viewModel?.let { viewModel ->
            viewModel.loadPurchasingDetails(recordId, area?.code ?: "")
        } else viewModel?.let { viewModel ->
            viewModel.fetchPurchasingDetails(context, recordId, area?.code ?: "")
        }
    }

    fun onPrinterResult(result: Resource<PrinterResultBean>) {
        if (result.isSuccess) {
            // Replaces the printer list and shows the dialog, which warns instead when the list is
            // empty.
            printers.clear()
            result.data?.clients?.let(printers::addAll)
            showPrinterDialog()
        } else result.showMessage(context)
    }

    fun onSubmitResult(result: Resource<PurchasingResultBean>) {
        if (result.isSuccess) {
            // On success the result is passed as JSON to the receipt page, and this screen closes
            // with RESULT_OK.
            checkedGoods.clear()
            val bundle = Bundle().apply { putString("data", Gson().toJson(result.data)) }
            Router.Builder().path("app/warehouseReceipt").extras(bundle).from(this).go()
            setResult(RESULT_OK, intent)
            finish()
        } else DialogUtils.showWarningMessage(context, result.message)
    }

    fun onSaveResult(checkResult: Resource<Any>) {
        if (checkResult.isSuccess) {
            ToastHelper.show("提交成功")
            // Posts event 40005 on the bus before closing.
            MainThreadBus.getInstance().post(Message2(40005))
            finish()
        } else DialogUtils.showWarningMessage(context, checkResult.message)
    }

    /**
     * Bus events: 10001 is a scanned code, handled the same way as a scan-gun code. 10003 replaces
     * the selected item's entries with the payload list and clears them even when the payload is
     * missing or of another type. 40006 passes a code into the open IMEI popup.
     */
    @Subscribe
    fun postEvent(event: Message2) {
        when (event.code) {
            10001 -> onScanCode(event.content)
            10003 -> {
                @Suppress("UNCHECKED_CAST")
                val imeis = event.payload as? MutableList<ScanImeiResult>
                selectedBean?.scanImeiResult?.clear()
                if (!imeis.isNullOrEmpty()) selectedBean?.scanImeiResult?.addAll(imeis)
                detailAdapter?.notifyDataSetChanged()
            }
            40006 -> imeiPopup?.setScanResult(event.content)
        }
    }

    companion object {}
}

/*
 * Shows two tabs of FixedAssetFragment lists that share one search keyword, one type filter and
 * one set of area codes, and turns scanned barcodes into asset commits. A barcode arrives from the
 * scan gun or from a bus message and goes through handleBarcode to the presenter's check. The
 * check result then opens an idle/in-use dialog or commits directly, depending on
 * needSelectStatus. Commit outcomes come back through notifyRefresh, which refreshes the lists at
 * once or defers the refresh through the bus and a resume flag. Counts reported by the first
 * fragment drive the badges on both tabs.
 */
package com.soldalin.inventory.funcmodule.fixedassets.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.get
import app.areaselect.SoldaLinAreaSelect
import app.fixedasset.FixedAssetActivityPresenter
import com.squareup.otto.Subscribe
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.MultiSelectDepartmentData
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.flyco.tablayout.widget.MsgView
import com.google.gson.Gson
import com.soldalin.inventory.activity.BaseScanGunActivity
import com.soldalin.inventory.funcmodule.fixedassets.model.callback.FixedAssetListener
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetListData
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetProductDataUtil
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetScreenData
import com.soldalin.inventory.funcmodule.fixedassets.view.fragment.FixedAssetFragment
import com.js.custom.widget.DrawableTextView
import app.util4.AppUtils
import app.binding4.SlidingTabSearchBinding
import app.android.util.DensityUtils
import app.bus.MainThreadBus
import app.bus.Message2
import fixedasset.FixedAssetPagerAdapter
import app.intent.IntentLauncher
import storage.SpHelper
import resources.StringIds
import resources.ViewIds
import scan.ScanSoundUtil
import app.recycler.selector.SelectorLauncher
import app.util6.orDefaultIfEmpty
import tree.selection.MultiSelectListener
import tree.selection.TreeSelectConfig
import app.ui4.DialogUtils
import app.ui4.ToastHelper

class FixedAssetActivity : BaseScanGunActivity<FixedAssetActivityPresenter>(), FixedAssetListener {

    private lateinit var binding: SlidingTabSearchBinding

    private val tabTitles: List<String> by lazy { listOf(getString(StringIds.firstTabTitle), getString(StringIds.secondTabTitle)) }
    private val fragments = ArrayList<FixedAssetFragment>()
    /**
     * Trimmed search text handed to every fragment on each refresh; typing updates it, but only a
     * forced search refreshes.
     */
    private var keyword: String = ""
    /**
     * Value of the selected drop-down type; it stays null until screen types load with at least
     * one entry.
     */
    private var dropDownValue: String? = null
    /**
     * Starts true, so a confirm dialog is shown for each checked barcode until the dialog setting
     * loads and says otherwise.
     */
    private var needSelectStatus = true
    /**
     * Keeps a second confirm dialog from opening while one is shown; either dialog button sets it
     * back to true.
     */
    private var canShowConfirmDialog = true
    /**
     * Last accepted barcode, read later by the check-result observer, so it must be set before
     * checkAsset runs.
     */
    private var barcode: String? = null
    /**
     * Blocks new barcodes while a check is pending; it is cleared on both success and failure of
     * the check result.
     */
    private var barcodeBusy = false
    private val screenRequestCode = 10051

    /**
     * Set by notifyRefresh and cleared in onPause, so onResume refreshes only when a commit was
     * reported after the last pause.
     */
    private var needRefreshOnResume = false

    /**
     * Area stored as JSON in preferences; a missing key or a parse error gives null, which leaves
     * the area code empty and the label at its default.
     */
    private val areaData: AreaBean.AreaData? by lazy {
        try {
            SpHelper.getString("sp_key_area", null)?.let {
                Gson().fromJson(it, AreaBean.AreaData::class.java)
            }
        } catch (_: Throwable) {
            null
        }
    }

    private val areaCode: String? by lazy { areaData?.code }

    /**
     * Built on first use from the same fragments list that setupPager fills just before it assigns
     * the adapter.
     */
    private val pagerAdapter by lazy {
        FixedAssetPagerAdapter(supportFragmentManager, tabTitles, fragments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SlidingTabSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupPager must run before setupBadgeStyle, which walks the fragments and the tab views
        // created by setViewPager.
        setupPager()
        setupListeners()
        observeViewModel()

        MainThreadBus.getInstance().register(this)

        viewModel?.fetchScreen()
        viewModel?.fetchCheckDialogSetting()

        setupBadgeStyle()
        FixedAssetProductDataUtil.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        needRefreshOnResume = false
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshOnResume) {
            refreshFragments()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the screen activity started with screenRequestCode triggers
        // a refresh.
        if (resultCode == RESULT_OK && requestCode == screenRequestCode) {
            refreshFragments()
        }
    }

    override fun getViewModelClass(): Class<FixedAssetActivityPresenter> {
        return FixedAssetActivityPresenter::class.java
    }

    override fun onScanSuccess(barcode: String) {
        super.onScanSuccess(barcode)
        handleBarcode(barcode)
    }

    @Subscribe
    fun busEvent(message: Message2) {
        // Only bus messages with code 10020 are treated as barcodes, taken from the message tag.
        if (message.code == 10020) {
            handleBarcode(message.tag)
        }
    }

    override fun callbackData(fixedAssetData: FixedAssetListData) {
        updateBadgeCounts(fixedAssetData)
    }

    /**
     * Plays the success or failure sound from isOk. When this activity is on top it refreshes
     * immediately; otherwise it posts bus code 10025 after 1200 ms, and the flag still forces a
     * refresh on the next resume.
     */
    fun notifyRefresh(isOk: Boolean, msg: String) {
        needRefreshOnResume = true
        val currentActivity = ActivityUtils.getTopActivity()
        ToastHelper.showToast(msg)
        ScanSoundUtil.play(context, isOk)
        if (currentActivity is FixedAssetActivity) {
            refreshFragments()
        } else {
            binding.toolbar.postDelayed({
                val message = Message2().apply { code = 10025 }
                MainThreadBus.getInstance().dispatch(message)
            }, 1200L)
        }
    }

    /**
     * The callback reads binding, so it only works once onCreate has inflated it. Each selection
     * is labelled by its area, or by its name when the area is empty; e.g. area "A" plus an empty
     * area named "B" gives "A,B". Null codes become empty strings, and the area ids go to both
     * fragments before they refresh.
     */
    private val departmentLauncher: SelectorLauncher<MultiSelectDepartmentData> =
        SoldaLinAreaSelect.createDepartmentSelect(this, "3_asset", object : MultiSelectListener<MultiSelectDepartmentData> {
            override fun setSelectedList(it: List<MultiSelectDepartmentData>) {
                (binding.toolbar.rightCustomView as? DrawableTextView)?.text = it.joinToString(",") {
                    it.area?.takeIf { area -> area.isNotEmpty() } ?: it.name.orEmpty()
                }.orDefaultIfEmpty("门店选择")
                val areaList = ArrayList<String>()
                it.forEach {
                    areaList.add(it.code ?: "")
                }
                fragments.forEach {
                    it.setSelectAreaIds(areaList)
                }
                refreshFragments()
            }
        })

    /**
     * Both fragments start with the stored area code, but only the first gets this activity as
     * listener, so only its data reaches callbackData and the badges.
     */
    private fun setupPager() {
        (binding.toolbar.rightCustomView as? DrawableTextView)?.text = areaData?.area ?: "请选择"
        val areaCodeValue = areaCode.orEmpty()
        val fragment = FixedAssetFragment.newInstance(areaCodeValue, tabTitles[0])
        fragment.setListener(this)
        fragments.add(fragment)
        fragments.add(FixedAssetFragment.newInstance(areaCodeValue, tabTitles[1]))
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    private fun observeViewModel() {
        viewModel?.getScreenData()?.observe(this) { result ->
            result.onSuccess { data ->
                setScreenTypes(data.types)
            }
        }
        // A successful check either asks for a status or commits straight away with status 0 and
        // false; a failure only shows the error.
        viewModel?.getCheckResult()?.observe(this) { result ->
            result.onSuccess {
                barcodeBusy = false
                if (needSelectStatus) {
                    showConfirmDialog(barcode)
                } else {
                    viewModel?.commitAsset(barcode, 0, false)
                }
            }.onFailure { error ->
                barcodeBusy = false
                ToastHelper.showToast(error.message)
            }
        }
        viewModel?.getSettingData()?.observe(this) { result ->
            result.onSuccess { data ->
                needSelectStatus = data.needSelectStatus
            }
        }
    }

    /**
     * Null or empty types are ignored, so no filter is applied. Otherwise the first item is marked
     * selected and applied to every fragment before the list is shown.
     */
    private fun setScreenTypes(types: List<FixedAssetScreenData>?) {
        if (types.isNullOrEmpty()) return
        val items = types.map { DropDownItemBean(it.name.orEmpty(), it.type.orEmpty(), false) }
            .let { list ->
                val results = ArrayList<DropDownItemBean>()
                results.addAll(list)
                results
            }
        val selectItem = items.getOrNull(0)
        if (selectItem != null) {
            selectItem.selected = true
            dropDownValue = selectItem.value
            applyType(dropDownValue)
        }
        binding.searchView.showAssociated(items)
    }

    private fun setupListeners() {
        // Opens the department tree selector; its result arrives in departmentLauncher's listener.
        binding.toolbar.rightCustomView.setOnClickListener {
            val selectConfig = TreeSelectConfig.create()
            selectConfig.titleText = "门店选择"
            departmentLauncher.launch(selectConfig)
        }
        binding.searchView.inputChange = { hint, _, forceSearch ->
            keyword = hint.trim().toString()
            if (forceSearch) {
                refreshFragments()
            }
        }
        // Selecting a type passes it to every fragment through applyType; the keyword is not
        // refreshed here.
        binding.searchView.dropDownSelectListener = { _, item ->
            dropDownValue = item.value
            applyType(dropDownValue)
        }
        binding.leftIcon.setOnClickListener {
            IntentLauncher.startActivityForResult(this, FixedAssetScreenActivity::class.java, screenRequestCode)
        }
        binding.rightIcon.setOnClickListener {
            AppUtils.requestScanPermission(this, true, "app/native/fixedAssetList")
        }
    }

    private fun setupBadgeStyle() {
        val tabLayout = binding.tabLayout
        // Expects the tab layout's first child to be the LinearLayout holding the tab views.
        val tabsContainer = tabLayout[0] as? LinearLayout ?: return
        for (i in fragments.indices) {
            val tabView = tabsContainer.getChildAt(i)
            // A missing title, missing badge view or non-RelativeLayout params ends the whole
            // loop, so later tabs stay unstyled.
            val tabContent = tabView.findViewById<TextView>(ViewIds.tabTitle) ?: return
            val msgView: MsgView = tabView.findViewById(ViewIds.tabMsg) ?: return
            msgView.setBackgroundColor(Color.parseColor("#F15643"))
            val params = msgView.layoutParams as? RelativeLayout.LayoutParams ?: return
            params.addRule(RelativeLayout.RIGHT_OF, tabContent.id)
            msgView.layoutParams = params
        }
    }

    private fun refreshFragments() {
        fragments.forEach {
            it.search(keyword)
        }
    }

    private fun applyType(type: String?) {
        fragments.forEach {
            it.setType(type)
        }
    }

    /**
     * Empty codes are dropped, and so are scans that arrive while a check is pending; they are not
     * queued.
     */
    private fun handleBarcode(code: String?) {
        if (code.isNullOrEmpty()) return
        if (barcodeBusy) return
        barcode = code
        barcodeBusy = true
        viewModel?.checkAsset(code)
    }

    // Status sent with the commit: 1 for idle, 0 for in use
    private fun showConfirmDialog(code: String?) {
        // Does nothing for an empty code or while another confirm dialog is open; the committed
        // code is the captured argument, not the current barcode field.
        if (code.isNullOrEmpty()) return
        if (!canShowConfirmDialog) return
        canShowConfirmDialog = false
        // The dialog is attached to whatever activity is on top, which may not be this one.
        val currentActivity = ActivityUtils.getTopActivity()
        DialogUtils.showHtmlTwoButtonCancelable(
            currentActivity,
            "提示",
            "请确认资产闲置状态",
            "闲置",
            "使用",
            false,
            false,
            { dialog, _ ->
                dialog.dismiss()
                canShowConfirmDialog = true
                viewModel?.commitAsset(code, 1, true)
            },
            { dialog, _ ->
                dialog.dismiss()
                canShowConfirmDialog = true
                viewModel?.commitAsset(code, 0, true)
            }
        )
    }

    /**
     * Counts arrive as strings; null or non-numeric values become 0, which hides the badge.
     * noCount goes to tab 0 and okCount to tab 1.
     */
    private fun updateBadgeCounts(data: FixedAssetListData) {
        val firstCount = data.noCount?.toLongOrNull() ?: 0L
        val secondCount = data.okCount?.toLongOrNull() ?: 0L
        updateBadge(binding.tabLayout.getMsgView(0), firstCount)
        updateBadge(binding.tabLayout.getMsgView(1), secondCount)
    }

    private fun updateBadge(msgView: MsgView?, count: Long) {
        if (msgView == null) return
        // For example, 42 shows "42" with 5 dp side padding, 1500 shows "···" with 6 dp, and 0 or
        // a negative count hides the badge.
        if (count > 0) {
            msgView.visibility = View.VISIBLE
            msgView.text = formatBadgeCount(count)
            msgView.includeFontPadding = false
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            val padding = if (count > 999) 6 else 5
            msgView.setPadding(
                DensityUtils.dp2px(padding),
                DensityUtils.dp2px(1),
                DensityUtils.dp2px(padding),
                DensityUtils.dp2px(1)
            )
            // If the params are not RelativeLayout params, the margins are skipped but the badge
            // stays visible with its text and padding.
            val params = msgView.layoutParams as? RelativeLayout.LayoutParams ?: return
            params.setMargins(DensityUtils.dp2px(6), DensityUtils.dp2px(8), 0, 0)
            msgView.layoutParams = params
        } else {
            msgView.visibility = View.GONE
        }
    }

    private fun formatBadgeCount(count: Long): String {
        // Counts over 999 collapse to a fixed ellipsis so the badge keeps a small width.
        return if (count > 999) {
            "···"
        } else {
            count.toString()
        }
    }
}

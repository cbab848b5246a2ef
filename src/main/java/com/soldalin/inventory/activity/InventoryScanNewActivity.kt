/*
 * Runs a camera scanning screen that accepts codes from the live camera, from typed text, or from
 * a still image sent for remote recognition, and passes every accepted code through onResult.
 * onResult either moves a product between the two lists held in ScanDataManager.scanListData or
 * posts a Message2 on MainThreadBus and shows a loading dialog. Replies arrive on the same bus in
 * onPostEvent, which refreshes the tab adapters and plays a sound, then restartScanAfterEvent
 * hides the dialog and restarts spotting. The result field, the adapters list (index-aligned with
 * mRecyclerList and the shared lists) and ScanDataManager.scanListData are shared across these
 * paths, and scanListData is cleared in onDestroy.
 */
package com.soldalin.inventory.activity
import app.bus.MainThreadBus
import app.bus.Message2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.GsonUtils
import com.soldalin.inventory.widget.ElteViaResultDialogFragment

import app.util5.DialogUtils
import com.ch999.soldalin.base.utils.SoldalinTools


import app.dialog8.DialogFactory

import app.common.showError


import app.util5.dp

import kotlinx.coroutines.launch

import com.chad.library.adapter.base.BaseQuickAdapter

import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil

import menu.TitleIcon


import ui.permission.PermissionRequestDialog

import app.inventory.ui.ScanTypePopup

import inventory.repository.InventoryScanRepository

import rule.ScanCodeRules

import scan.BaseScanActivity
import scan.ScanImageUtils

import inventory.adapter.ScanImeiAdapter2
import inventory.adapter.ScanDataAdapter

import scan2.ScanResult

import com.squareup.otto.Subscribe


import app.ui4.LoadingDialog
import app.res3.ToastHelper

class InventoryScanNewActivity : BaseScanActivity() {
    // 扫描结果
    private var result: ScanResult? = null
    // 是否显示扫描结果
    private var showResult = true
    // 是否为串号扫描
    private var elteVia = false

    /**
     * Read once on first access; a missing extra gives 0, which falls into the else branch of
     * onResult.
     */
    val businessCode: Int by lazy {
        this.intent?.getIntExtra("businessCode", 0) ?: 0
    }
    /**
     * Resolves to this activity instance and is passed to ScanDispatcher.showRescanDialog for code
     * 10005.
     */
    private val activityRef:InventoryScanNewActivity by lazy {
        this
    }


    /**
     * resultPresenter covers the wait for a bus reply after onResult posts, and is dismissed in
     * restartScanAfterEvent; scanPresenter covers only the image recognition request in
     * loadImeiData.
     */
    private val resultPresenter by lazy { LoadingDialog(this) }

    private val scanPresenter by lazy { LoadingDialog(this)}

    private val repository  by lazy { InventoryScanRepository() }

    /**
     * Built on first use, so the offset (llScanResult height plus 10dp, or null when showResult is
     * false) is measured at that moment and never recomputed. A picked word replaces result.text
     * and goes through onResult like typed input, and closing the dialog restarts the preview.
     */
    private val elteViaResultDialog: ElteViaResultDialogFragment by lazy {
        ElteViaResultDialogFragment.newInstance(if (showResult) (llScanResult.height + 10.dp) else null).apply { setOnWordsSelectedListener {
                result?.text = it
                onResult(it, null)
        } }.apply {
            setOnDismissListener {
                restartScanSafely()
            }
        }
    }

    // 业务类型
    private val category by lazy {
        intent?.getIntExtra("category", 0) ?: 0
    }

    // 是否允许输入录入权限
    private val inputPermission by lazy {
        intent?.getBooleanExtra("inputPermission", true) ?: true
    }

    // 是否支持扫码录入权限
    private val snRecognizePermission by lazy {
        intent?.getBooleanExtra("snRecognizePermission", true) ?: true
    }

    private val needScanImg by lazy {
        intent?.getBooleanExtra("needScanImage", false) ?: false
    }

    /**
     * "扫码识别" selects mode 0, the three recognition labels all select mode 1, and any other label
     * goes to onOtherModeSelected.
     */
    private val inputHelper: ScanTypePopup by lazy {
        ScanTypePopup(this,category).apply {
            setOnSelectListener {
                when (it) {
                    "扫码识别" -> {
                        switchScanMode(0)
                    }
                    "序列号识别" -> {
                        switchScanMode(1)
                    }
                    "条码识别" -> {
                        switchScanMode(1)
                    }
                    "串号识别" -> {
                        switchScanMode(1)
                    }
                    else -> {
                        onOtherModeSelected()
                    }
                }
            }
        }
    }


    /**
     * Entry i is the adapter of mRecyclerList[i] and is filled from index i of scanList or
     * elteViaList in updateScanLists.
     */
    private val adapters: MutableList<BaseQuickAdapter<*, *>> = mutableListOf()
    private fun getStatusBarHeight(): Int {
        // Looks the system dimension up by name; when it is not found, -1 is returned and passed
        // unchanged to setBottomPanelHeight.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            -1 // 如果获取失败，返回 -1
        }
    }

    /**
     * Typed text takes the same path as a camera result; empty text ends in the toast at the top
     * of onResult.
     */
    override fun decodeText(text: String?) {
        this.result = ScanResult(text).apply {
            inputType = -1 //自己伪造的数据 所以记为人为输入码
        }
        onResult(text, null)
    }


    override fun onPictureDecodeFailed(picturePath: String?) {
        Log.e("TAG", "BarcodeRecognition: $picturePath")

        // Only an empty path while the preview is paused restarts scanning; any other path goes on
        // to base64 conversion and recognition.
        if (picturePath.isNullOrEmpty()&&previewPaused) {
            //解析失败的  继续扫码
            restartScanSafely()
        }

        val result = SoldalinTools.imageToBase64(picturePath)
        if (result != null){
            loadImeiData(result)
        }
    }

    /**
     * The ScanResult keeps empty text plus the image, so if needScanImg is set, onResult can later
     * post this object with code 40011 once recognition supplies the text.
     */
    override fun onDecodeBitmapResult(bitmap: Bitmap?, picturePath: String?) {
        super.onDecodeBitmapResult(bitmap, picturePath)
        val base64 = ScanImageUtils.bitmapToBase64(this, bitmap)
        this.result = ScanResult("").apply {
            imageBase64 = base64
            imagePath = picturePath
            inputType = 1
        }
        // Reuses the failed-decode path so the saved image is sent for recognition.
        onPictureDecodeFailed(picturePath)
    }
    // 当有弹窗 处于 扫描结果界面时 如果扫码异常 重启扫码
    private fun restartScanSafely() {
        // 使用安全的方式重启扫码
        runCatching {
            restartPreview()
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun initRecyclerAdapters() {
        if (needScanImg) {
            // Asks the scan view to keep the captured image alongside the decoded result.
            scanView.setNeedImgWithScanResult(true)
        }

        //交互显示 只以交互为主
        if (intent.hasExtra("interaction_request_code")){
            val data= intent.getStringArrayListExtra("scan_result_title_list")
            if (data != null) {
                // Interaction mode takes its tabs from the intent and lets ScanDispatcher bind the
                // recycler views for the given code. It returns before any local adapter is made,
                // so adapters stays empty and updateScanLists does nothing here.
                initTabs(data)
                val code = intent.getIntExtra("interaction_request_code",0)
                //判断配置的 code 是哪种类型
                ScanDispatcher.attachRecyclerViews(code,mRecyclerList)
            }
            return
        }

        // Clearing first keeps exactly one adapter per recycler view.
        adapters.clear()
        // When no shared data was prepared, no tabs or adapters are created.
        ScanDataManager.scanListData?.let {
            initTabs(it.scanTitleList)

            //扫码结果的 已发数量的展示 或者imei总数List
            repeat(mRecyclerList.size) {
                // elteVia must already be read from the intent (done in onCreate before this call)
                // because it picks which adapter type, and so which shared list, each tab shows.
                @Suppress("UNCHECKED_CAST")
                val mAdapter = if (elteVia) ScanImeiAdapter2(mutableListOf()) else ScanDataAdapter()
                (mRecyclerList[it] as RecyclerView).apply {
                    adapter = mAdapter
                }
                adapters.add(mAdapter)
            }
        }
        updateScanLists()
    }

    private fun setupScanUi() {
        // On newer APIs the layout extends under a transparent status bar, so the bottom panel is
        // given the status bar height to make room.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = 0x00000000
            setBottomPanelHeight(getStatusBarHeight())
        }

        llScanResult.visibility = if (showResult) View.VISIBLE else View.GONE

        tvEnterCode.visibility = View.VISIBLE
        // The title button keeps its default state unless the caller passed inputPermission
        // explicitly.
        intent?.let {
            if (it.hasExtra("inputPermission")) {

                // Both permissions off hides the button, both on shows the "更多" menu, and exactly
                // one on shows a single label chosen by category.
                when {
                    //不显示切换按钮
                    !inputPermission && !snRecognizePermission -> {
                        tvEnterCode.visibility = View.GONE
                    }


                    inputPermission && snRecognizePermission -> {
                        showTitle("更多", TitleIcon.MORE, true)
                    }

                    //只展示 一种扫码 显示名字即可
                    else -> {
                        when (category) {
                            1 -> showTitle(
                                if (snRecognizePermission) "序列号识别" else "输入序列号",
                                if (snRecognizePermission) TitleIcon.SERIAL else TitleIcon.NORMAL,
                                snRecognizePermission
                            )

                            2 -> showTitle(
                                if (snRecognizePermission) "条码识别" else "输入条码",
                                if (snRecognizePermission) TitleIcon.NORMAL else TitleIcon.NORMAL,
                                snRecognizePermission
                            )

                            else -> showTitle(
                                if (snRecognizePermission) "串号识别" else "输入串号",
                                if (snRecognizePermission) TitleIcon.NORMAL else TitleIcon.NORMAL,
                                snRecognizePermission
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the base64 text produced in onPictureDecodeFailed, not a file path.
     */
    private fun loadImeiData(picturePath: String) {
        DialogUtils.showDialog(scanPresenter)
        // The loading dialog is dismissed after either outcome; a null word list is shown as an
        // empty one, and a failure restarts the preview before showing the error.
        lifecycleScope.launch {
            repository.identifyImei(picturePath).onSuccess {
                elteViaResultDialog.showScanResults(it.wordsResultList ?: ArrayList())
            }.onFailure {
                restartScanSafely()
                this@InventoryScanNewActivity.showError(it)
            }
            DialogUtils.dismissDialog(scanPresenter)
        }
    }

    private fun setTabTitles(titles: List<String>) {
        val tabCount = tabLayout.tabCount
        // Titles are applied only when their count equals the existing tab count; for example, 2
        // tabs and 3 titles leave every tab unchanged.
        if (tabCount == titles.size && tabCount > 0) {
            titles.forEachIndexed { index, title ->
                tabLayout.getTabAt(index)?.text = title
            }
            // A single-tab screen also mirrors its title into tvScanTitle.
            if (titles.size == 1) {
                tvScanTitle.text = titles.getOrNull(0) ?: ""
            }
        }
    }

    private fun updateScanLists() {
        // The adapter type decides the source: ScanDataAdapter reads scanList and ScanImeiAdapter2
        // reads elteViaList, both at the adapter's own index.
        adapters.forEachIndexed { index, adapter ->
            if (adapter is ScanDataAdapter) {
                adapter.setList(ScanDataManager.scanListData?.scanList?.get(index))
            } else if (adapter is ScanImeiAdapter2) {
                adapter.setList(ScanDataManager.scanListData?.elteViaList?.get(index))
            }
        }
    }

    override fun onTipClick() {
        // 获取右上角的按钮
        val btnTitle = tvEnterCode.text.toString()
        // With both permissions the popup offers every mode; otherwise the button toggles between
        // "扫码识别" and one category-specific label.
        if (inputPermission && snRecognizePermission) {
            inputHelper.showAsDropDown(tvEnterCode)
        } else {
            when (category) {
                1 -> {
                    // Example for category 1: the button reads "扫码识别", so mode 0 is chosen and the
                    // label becomes "序列号识别"; the next tap chooses mode 1 and sets the label back
                    // to "扫码识别".
                    if (btnTitle == "扫码识别") {
                        showTitle(
                            "序列号识别",
                            TitleIcon.SERIAL, true
                        )
                        switchScanMode(0)
                    } else {
                        showTitle(
                            "扫码识别",
                            TitleIcon.NORMAL, true
                        )
                        switchScanMode(1)
                    }
                }

                2 -> {
                    if (btnTitle == "扫码识别") {
                        showTitle(
                            "条码识别",
                            TitleIcon.NORMAL, true
                        )
                        switchScanMode(0)
                    } else {
                        showTitle(
                            "扫码识别",
                            TitleIcon.NORMAL, true
                        )
                        switchScanMode(1)
                    }
                }

                else -> {
                    if (btnTitle == "扫码识别") {
                        showTitle(
                            "串号识别",
                            TitleIcon.NORMAL, true
                        )
                        switchScanMode(0)
                    } else {
                        showTitle(
                            "扫码识别",
                            TitleIcon.NORMAL, true
                        )
                        switchScanMode(1)
                    }
                }
            }

        }
    }

    override fun onResult(result: String?, tip: Uri?) {
        // Null or empty codes stop here, before spotting is stopped or anything is posted.
        if (result.isNullOrEmpty()) {
            ToastHelper.show("请输入条码/序列号后，再进行添加")
            return
        }
        // Spotting stays stopped until a bus reply, a dialog callback or a restart brings it back.
        scanView.stopSpot()
        when (businessCode) {
            1 -> { //会发送消息
                moveProductToResult(result)
            }

            2 -> {
                //做规则 扫码所得
                if (ScanCodeRules.isAppleBoxLink(result)) {
                    DialogFactory.showDialogWithTwoButtons(
                        this,
                        message = "编辑序列号不支持扫Apple Box Link二维码，请扫条码或手动修改",
                        cancelCallback = {
                            startCamera()
                        }
                    ).setCancelable(false)

                } else {
                    // Any other code is posted with code 40006 and the screen closes immediately.
                    MainThreadBus.getInstance().post( Message2().apply {
                        setContent(result)
                        setCode(40006)
                    })
                    finish()
                }
            }

            else -> {
                // With needScanImg and a stored ScanResult, the whole object (inputType and any
                // image) is posted with code 40011 instead of the plain string under 10001.
                if (needScanImg) {
                    this.result?.let { scanResult ->
                        DialogUtils.showDialog(resultPresenter)
                        MainThreadBus.getInstance().post(Message2().apply {
                            setObject(scanResult)
                            setContent(result)
                            setCode(40011)
                        } )
                        return
                    }
                }
                DialogUtils.showDialog(resultPresenter)
                MainThreadBus.getInstance().post( Message2().apply {
                    setObject(result)
                    setContent(result)
                    setCode(10001)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering first lets replies to early posts reach onPostEvent.
        MainThreadBus.getInstance().register(this)

        // elteVia and showResult must be read before setupScanUi and initRecyclerAdapters, which
        // both depend on them.
        elteVia = intent?.getBooleanExtra("elteVia",false)?:false

        showResult = intent?.getBooleanExtra("showResult", true) ?: true
        setupScanUi()

        autoFocus = true
        previewPaused = true
        initRecyclerAdapters()
        // Granting permission marks scanning ready and starts spotting; refusing shows a dialog
        // whose cancel closes the screen.
        PermissionRequestDialog(this).request(4097) {
            if (it) {
                // The page looks for codes again when it comes back (BaseScanActivity.onResume).
                isScanReady = true
                scanView.startSpot()
            } else {
                DialogFactory.showDialogWithTwoButtons(
                    this,
                    message = "使用扫码功能，需要您授予相机权限才能正常使用",
                    cancelCallback = {
                        finish()
                    }
                ).setCancelable(false)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared lists end with this screen, so a caller must fill
        // ScanDataManager.scanListData again before the next launch for tabs and adapters to
        // appear.
        ScanDataManager.scanListData = null
        MainThreadBus.getInstance().unregister(this)
    }

    override fun onScanResult(result: ScanResult) {
        super.onScanResult(result)
        // Camera results are marked inputType 0, and a null text becomes "", which onResult
        // rejects with the toast.
        result.inputType = 0
        this.result = result

        onResult(result.text?:"", null)

    }

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        // Each event is handled here, and then restartScanAfterEvent decides separately whether to
        // hide the dialog and restart spotting.
        when (postEvent.getCode()) {
            10005 -> {
                ScanDispatcher.showRescanDialog(activityRef,postEvent.getContent(),postEvent.getObject())
            }
            10037 -> {
                // The event content is parsed as an int (0 when it is not one) before binding the
                // interaction.
                ScanDispatcher.attachRecyclerViews(postEvent.getContent().toIntOrNull() ?: 0,mRecyclerList)
                ScanSoundUtil.play(this@InventoryScanNewActivity, false)
            }
            10035 -> {
                // 10035 is not in restartScanAfterEvent's list, so after restoring the dialog,
                // scanning stays as it is.
                ScanDispatcher.restoreDialog(this,postEvent.getContent().toIntOrNull() ?: 0)
            }

            10002 -> {//更新扫码数据
                updateScanLists()
                ScanSoundUtil.play(this@InventoryScanNewActivity, true)
            }

            10021 -> { // 更新Title
                ScanDataManager.scanListData?.scanTitleList?.let { setTabTitles(it) }
                updateScanLists()
                ScanSoundUtil.play(this@InventoryScanNewActivity, true)
            }

            10004 -> {
                ScanSoundUtil.play(this@InventoryScanNewActivity, false)
                ToastHelper.show(postEvent.getContent())
            }

            10033 -> {//扫一扫加商品成功
                ToastHelper.show(postEvent.getContent())
                ScanSoundUtil.play(this@InventoryScanNewActivity, true)
            }

            10034 -> {
                ScanSoundUtil.play(this@InventoryScanNewActivity, false)
                DialogFactory.showDialogWithTwoButtons(this, postEvent.getContent())
            }
        }

        restartScanAfterEvent(postEvent)
    }

    private fun moveProductToResult(productId: String) {
        // scanList index 0 holds unscanned products and index 1 holds scanned ones; a missing
        // index-1 list counts as not found.
        val resultIndex = ScanDataManager.scanListData?.scanList?.getOrNull(1)
            ?.indexOfFirst { it.id == productId } ?: -1
        if (resultIndex >= 0) {
            ScanDispatcher.postErrorMessage( "改商品已在扫描结果中")
            return
        }

        val uncheckedList = ScanDataManager.scanListData?.scanList?.getOrNull(0)

        if (uncheckedList.isNullOrEmpty()) {
            ScanDispatcher.postErrorMessage( "当前未扫描列表为空")
            return
        }

        // Products are matched by id against the code text itself.
        val product = uncheckedList.firstOrNull { it.id == productId }
        if (product == null) {
            ScanDispatcher.postErrorMessage( "该商品不在当前发货列表中")
            return
        }

        // The product moves from list 0 to list 1 before the scan-finished message, so listeners
        // see the updated lists.
        uncheckedList.remove(product)
        ScanDataManager.scanListData?.scanList?.getOrNull(1)?.add(product)
        ScanDispatcher.postScanFinished()

        ToastHelper.show("扫码成功")
        // The moved id is sent as a JSON object keyed by fxOrderUnique, under code 40004.
        MainThreadBus.getInstance().post(Message2(40004).apply {
            setContent("recycleScanAddProductsCallback")
            setObject(GsonUtils.toJson(mapOf("fxOrderUnique" to productId)))
        })

        // The comparison is true when list 0 is empty or missing; for example, with unscanned [A,
        // B], scanning A leaves [B] and stays open, while scanning B then closes the screen.
        if (ScanDataManager.scanListData?.scanList?.getOrNull(0)?.isNullOrEmpty() != false){
            finish()
        }
    }


    private fun restartScanAfterEvent(postEvent: Message2) {
        when (postEvent.getCode()) {
            // 10036 has no branch in onPostEvent but still hides the loading dialog and restarts
            // spotting here.
            10021, 10002, 10004, 10037, 10005, 10033, 10034, 10036 -> {
                DialogUtils.dismissDialog(resultPresenter)
                // Spotting restarts 1000 ms after the event, run through the cached thread pool.
                scanView.postDelayed({
                    ThreadUtils.getCachedPool().execute {
                        scanView.startSpot()
                    } // 延迟一秒重启扫码
                }, 1000)
            }
        }
    }

}

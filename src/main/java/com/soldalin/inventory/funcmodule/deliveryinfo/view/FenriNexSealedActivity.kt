/*
 * Runs a scan screen for binding sealed packages, built on ZxingScanActivity but sending every
 * scanned or typed code to a FenriNexSealedHelper instead of the base class's result handling. The
 * helper is built lazily from the view model, the list adapter, the title binding inflated into
 * the scan box, and a delayed camera restart. Order matters in onCreate: the intent extras must be
 * set before the superclass reads them, and views must be set up before the helper is first
 * touched. Tapping an item in the list opens the helper's bind confirm dialog through
 * OrderDataCallback.
 */
package com.soldalin.inventory.funcmodule.deliveryinfo.view

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding4.TextGridBinding
import drawable.AppDrawables
import app.inventory.shelf.FenriNexInfoAdapter
import app.util5.dp
import com.soldalin.inventory.activity.HandleScanHelper
import com.soldalin.inventory.funcmodule.deliveryinfo.model.FenriNexInfoOrderData
import decoration.LinearSpacingDecoration
import fenrinex.FenriNexSealedHelper
import fenrinex.viewmodel.FenriNexSealedViewModel
import statistics.albedor.PageTracker

class FenriNexSealedActivity : ZxingScanActivity() {

    // region 适配器缓存段
    private val adapter: FenriNexInfoAdapter by lazy {
        // Item taps reach showOrderData through OrderDataCallback.
        FenriNexInfoAdapter(OrderDataCallback(this))
    }
    private val scanService: FenriNexSealedViewModel by lazy(ScanServiceFactory)
    /**
     * Reads the lateinit titleBinding when first accessed, so it must not be touched before
     * setupViews has run; onCreate first uses it in reloadOrders.
     */
    private val presenter: FenriNexSealedHelper by lazy {
        FenriNexSealedHelper(
            activity = this,
            viewModel = scanService,
            adapter = adapter,
            titleBinding = titleBinding,
            restartPreview = DelayedRefreshAction(this),
        )
    }
    private lateinit var titleBinding: TextGridBinding
    private val scanHelper: HandleScanHelper by lazy {
        // Physical scan gun input goes to the same presenter.onScanInput path as camera results.
        HandleScanHelper(this, scanGunEnabled = true, onScanResult = ScanCodeCallback(this))
    }
    // endregion

    // region 标题初始化段
    private fun applyScanExtras() {
        // Written before super.onCreate, so ZxingScanActivity reads them as true: autoScan turns
        // on galleryMode, and the other two show the result box and the manual input hint. A null
        // intent leaves all three unset.
        intent?.let {
            it.putExtra("autoScan", true)
            it.putExtra("showScanResult", true)
            it.putExtra("showInput", true)
        } ?: return
    }

    /**
     * Runs after super.onCreate, because that is where scanBoxContainer is assigned from the
     * parent of resultList.
     */
    private fun setupViews() {
        (scanBoxContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            bottomMargin = 0
            width = LinearLayout.LayoutParams.MATCH_PARENT
            scanBoxContainer.layoutParams = this
        }
        scanBoxContainer.setBackgroundResource(AppDrawables.backgroundRes)
        (scanBoxContainer.getChildAt(0) as? TextView)?.let(scanBoxContainer::removeView)
        titleBinding = TextGridBinding.inflate(layoutInflater, scanBoxContainer, false)
        scanBoxContainer.addView(titleBinding.root, 0)

        resultList.run {
            layoutParams?.apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                resultList.layoutParams = this
            }
            setBackgroundResource(0)
            layoutManager = LinearLayoutManager(this@FenriNexSealedActivity)
            adapter = this@FenriNexSealedActivity.adapter
            addItemDecoration(LinearSpacingDecoration(size = dp(10)))
        }
    }
    // endregion

    // region 结果回调段
    override fun onScanResultReceived(result: String?, bitmap: Uri?) {
        // Overrides the base handler, so neither returnScanResult nor its 1500 ms restart runs
        // here, and a null result is dropped.
        result?.let(presenter::onScanInput)
    }

    private fun showOrderData(data: FenriNexInfoOrderData) {
        presenter.showBindConfirmDialog(data)
    }
    // endregion

    // region 生命周期段
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        if (scanHelper.tryHandleKey(event)) true else super.dispatchKeyEvent(event)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the superclass setup runs.
        adjustScanBox = false
        applyScanExtras()
        super.onCreate(savedInstanceState)
        setupViews()
        presenter.reloadOrders()
        presenter.observeResults()
        // Key handling starts only after the presenter has been built and is observing.
        scanHelper.onStart(this)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy.
        presenter.clearHolderCache()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        PageTracker.trackActivity(this)
    }
    // endregion

    // region 回调类声明段
    private object ScanServiceFactory : () -> FenriNexSealedViewModel {
        override fun invoke(): FenriNexSealedViewModel = FenriNexSealedViewModel()
    }

    private class ScanCodeCallback(private val activity: FenriNexSealedActivity) : (String?) -> Unit {
        override fun invoke(code: String?) {
            activity.presenter.onScanInput(code)
        }
    }

    private class OrderDataCallback(private val activity: FenriNexSealedActivity) : (FenriNexInfoOrderData) -> Unit {
        override fun invoke(data: FenriNexInfoOrderData) {
            activity.showOrderData(data)
        }
    }

    /**
     * Handed to the helper as restartPreview. It posts on resultList, so the camera restart waits
     * 1500 ms and runs on the UI thread.
     */
    private class DelayedRefreshAction(private val activity: FenriNexSealedActivity) : () -> Unit {
        override fun invoke() {
            activity.resultList.postDelayed({
                activity.startCameraScan()
            }, 1500)
        }
    }
    // endregion
}

/*
 * Runs a stock-check screen by sending scanned codes and scan results to a view helper. The helper
 * sets up the views and watches UI state, using the inflated binding and the activity's view
 * model.
 */
package com.soldalin.inventory.check.view

import android.os.Bundle
import androidx.activity.viewModels
import app.binding4.DrawerTabBinding
import app.bus.Message2
import com.squareup.otto.Subscribe
import app.inventory.scan.BaseScanActivity
import helper.StockCheckViewHelper
import viewmodel2.StockCheckViewModel
import scan2.ScanResult
import statistics.albedor.PageTracker

class StockCheckActivity: BaseScanActivity() {
    private lateinit var binding: DrawerTabBinding
    private val viewModel: StockCheckViewModel by viewModels()
    /**
     * Lazy, so it is built on first use, which must come after binding is assigned in onCreate, or
     * reading the lateinit binding throws.
     */
    private val presenter by lazy { StockCheckViewHelper(this, viewModel, binding) }

    override fun handleScanCode(code: String?) {
        // A bare code carries no scan result, so null is passed to mark that case.
        presenter.search(code, scanResult = null)
    }

    override fun handleScanResult(result: ScanResult) {
        presenter.search(result.result, scanResult = result)
    }

    fun submit() {
        presenter.toggleDrawer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.setupViews()
        presenter.observeUiState()
        clickDebounceEnabled = false
    }

    /**
     * Bus messages received through the Otto subscription are passed to the base class's
     * scan-event handling.
     */
    @Subscribe public override fun onPostEvent(event: Message2) = handleScanEvent(event)

    override fun onResume() {
        super.onResume()
        PageTracker.trackActivity(this)
    }

    override val isZxingWithoutFinish: Boolean = true


}

/*
 * Shows a search-toolbar screen that takes scanned codes and hands them to a helper built from
 * this activity, its view model and the binding. Scan events arriving on the Otto bus go to the
 * base class's scan handling, and decoded codes reach the helper through onScanCodeReceived.
 */
package com.soldalin.inventory.funcmodule.pjt.gartevik.view

import android.os.Bundle
import androidx.activity.viewModels
import app.binding4.SearchToolbarBinding
import app.bus.Message2
import com.squareup.otto.Subscribe
import inventory.gartevik.adapter.PjtGarteVikHelper
import app.gartevik.PjtGarteVikViewModel
import app.inventory.scan.BaseScanActivity
import statistics.albedor.PageTracker

class PjtGarteVikActivity : BaseScanActivity() {

    private val viewModel: PjtGarteVikViewModel by viewModels()
    /**
     * Lazy, so the binding is read only on first use; touching presenter before onCreate assigns
     * binding would throw for an uninitialized lateinit.
     */
    private val presenter by lazy { PjtGarteVikHelper(this, viewModel, binding) }
    private lateinit var binding: SearchToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView so the helper sets up views that are already inflated and
        // attached.
        presenter.setupViews()
    }

    @Subscribe
    override fun onPostEvent(event: Message2) {
        // Subscribed on the Otto bus; every posted Message2 is passed to the base class's scan
        // handler unchanged.
        handleScanEvent(event)
    }

    override fun onScanCodeReceived(result: String) {
        presenter.onScanResult(result)
    }

    override fun onResume() {
        super.onResume()
        PageTracker.trackActivity(this)
    }

    override val isZxingWithoutFinish: Boolean = true
}

/*
 * Shows a tab pager screen and passes each decoded scan code to the tab helper through
 * dispatchScanCode. Event-bus messages go to the base class's handleScanEvent.
 */
package com.soldalin.inventory.funcmodule.elnovo.view

import android.os.Bundle
import app.binding4.TabPagerBinding
import app.inventory.scan.BaseScanActivity
import app.bus.Message2
import com.squareup.otto.Subscribe
import statistics.albedor.PageTracker
import elnovo.helper.ElnoVoTabs

class ElnoVoActivity : BaseScanActivity() {
    /**
     * Lazy, because binding is only assigned in onCreate; touching presenter earlier would throw
     * on the unset lateinit binding.
     */
    private val presenter by lazy { ElnoVoTabs(this, binding) }
    private lateinit var binding: TabPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView so the tabs are built on the attached views.
        presenter.setupTabs()
    }

    @Subscribe
    override fun onPostEvent(event: Message2) {
        handleScanEvent(event)
    }

    override fun onScanCodeReceived(result: String) {
        presenter.dispatchScanCode(result)
    }

    override val isZxingWithoutFinish = true

    override fun onResume() {
        super.onResume()
        PageTracker.trackActivity(this)
    }
}

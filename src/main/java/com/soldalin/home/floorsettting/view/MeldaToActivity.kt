/*
 * Screen that inflates a toolbar-plus-list layout and hands the binding and view model to a helper
 * that drives the page.
 */
package com.soldalin.home.floorsettting.view

import android.os.Bundle
import androidx.activity.viewModels
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.home.floorsettting.helper.MeldaToManagerHelper
import app.databinding.ToolbarRecyclerBinding
import meldato.viewmodel.MeldaToViewModel

class MeldaToActivity : SoldalinBaseActivity() {

    private val viewModel by viewModels<MeldaToViewModel>()

    /**
     * Lazy so the helper is built only after binding is assigned in onCreate; touching it earlier
     * would read the uninitialized lateinit binding.
     */
    private val managerHelper: MeldaToManagerHelper by lazy { MeldaToManagerHelper(this, binding, viewModel) }
    lateinit var binding: ToolbarRecyclerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This first access constructs the helper, after setContentView.
        managerHelper.onFinish()
    }

}

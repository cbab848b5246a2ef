/*
 * Base for stock-check fragments, where each subclass supplies a helper. The helper is set up once
 * the view exists and refreshed on every resume.
 */
package com.soldalin.inventory.check.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.soldalin.inventory.check.view.fragment.helper.BaseStockCheckFragmentHelper
import viewmodel2.StockCheckViewModel

abstract class BaseStockCheckFragment<VB: ViewBinding> : BaseViewBindingFragment<VB>() {
    abstract val helper: BaseStockCheckFragmentHelper<*>
    /**
     * Both properties have the same view model type but are separate instances: this one is shared
     * by all fragments of the host activity, while fragmentViewModel lives only as long as this
     * fragment.
     */
    val activityViewModel: StockCheckViewModel by activityViewModels()
    val fragmentViewModel: StockCheckViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        helper.refreshUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper.setup()
    }
}

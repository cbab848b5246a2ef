/*
 * Shows the search-panel layout and hands its behaviour to a small-check helper.
 */
package com.soldalin.inventory.check.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.SearchPanelBinding
import com.soldalin.inventory.check.view.fragment.helper.SmallStockCheckHelper

class SmallStockCheckFragment : BaseStockCheckFragment<SearchPanelBinding>() {
    /**
     * Lazy because binding is not ready until the view is inflated, and onViewCreated first reads
     * helper.
     */
    override val helper: SmallStockCheckHelper by lazy { SmallStockCheckHelper(this, binding, fragmentViewModel, activityViewModel) }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchPanelBinding = SearchPanelBinding.inflate(inflater, container, false)

}

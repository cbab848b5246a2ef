/*
 * Shows the search-panel layout and hands its behaviour to a recycle-check helper.
 */
package com.soldalin.inventory.check.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.SearchPanelBinding
import com.soldalin.inventory.check.view.fragment.helper.RecycleStockCheckHelper

class RecycleStockCheckFragment : BaseStockCheckFragment<SearchPanelBinding>() {
    /**
     * Lazy so binding is read only after inflation, when onViewCreated first reads helper.
     */
    override val helper: RecycleStockCheckHelper by lazy { RecycleStockCheckHelper(this, binding, fragmentViewModel, activityViewModel) }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchPanelBinding = SearchPanelBinding.inflate(inflater, container, false)

}

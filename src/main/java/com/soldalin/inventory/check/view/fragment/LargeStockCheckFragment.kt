/*
 * Shows the stock-check list layout and hands its behaviour to a large-check helper.
 */
package com.soldalin.inventory.check.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.SearchListBinding3
import com.soldalin.inventory.check.view.fragment.helper.LargeStockCheckHelper

class LargeStockCheckFragment : BaseStockCheckFragment<SearchListBinding3>() {
    /**
     * Lazy because binding exists only after inflation, and the base class first reads helper in
     * onViewCreated.
     */
    override val helper: LargeStockCheckHelper by lazy { LargeStockCheckHelper(this, binding, fragmentViewModel, activityViewModel) }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchListBinding3 = SearchListBinding3.inflate(inflater, container, false)
}

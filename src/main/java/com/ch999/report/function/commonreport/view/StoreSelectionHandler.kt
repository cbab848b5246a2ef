package com.ch999.report.function.commonreport.view

import tree.selection.TreeSelectConfig

class StoreSelectionHandler(private val activity: CommonReportActivity) : (String?) -> Unit {
    override fun invoke(key: String?) {
        // Stores the key before the store tree picker launches. The tree opens expanded, and the
        // closed-store controls depend on the two activity flags.
        activity.setSelectedKey(key)
        val selector = activity.getMultiSelectCallback()
        val selectConfig = TreeSelectConfig.create().apply {
            label = "门店"
            isExpanded = true
            isRequired = activity.isViewCloseArea()
            isClosedStoreVisible = activity.isClosedStoreVisible()
        }
        selector.launch(selectConfig)
    }
}

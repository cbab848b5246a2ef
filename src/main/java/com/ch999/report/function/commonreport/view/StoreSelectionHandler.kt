package com.ch999.report.function.commonreport.view

import tree.selection.TreeSelectConfig

class StoreSelectionHandler(private val activity: CommonReportActivity) : (String?) -> Unit {
    override fun invoke(key: String?) {
        // Stores the key before the store tree picker launches. Checking a store does not check
        // its parent or children, and the closed-store controls depend on the two activity flags.
        activity.setSelectedKey(key)
        val selector = activity.getMultiSelectCallback()
        val selectConfig = TreeSelectConfig.create().apply {
            titleText = "门店"
            isDisableSelectLinkage = true
            showStoreStateControlLayout = activity.isViewCloseArea()
            isClosedStoreVisible = activity.isClosedStoreVisible()
        }
        selector.launch(selectConfig)
    }
}

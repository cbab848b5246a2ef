/*
 * Drives a question list through QaListFragment. The controller is initialised once the binding
 * exists, and every search input change reloads the list from the first page. On resume, a
 * recording-active flag is checked; AISalesAssistantQaHelper sets that flag after a successful
 * submit or when it opens the result page, and here it triggers a fresh first-page load.
 */
package com.ch999.sales.ai.qa.list

import androidx.lifecycle.LifecycleOwner
import app.sales.assistant.AiSalesAssistantManager
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.SearchListBinding
import ai.qa.list.QaListFragment

class AISalesAssistantQaListHelper(fragment: FragmentHelperFragment<SearchListBinding>) : FragmentHelper<SearchListBinding>(fragment) {

    private val controller = QaListFragment(fragment) { binding }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        AiSalesAssistantManager.run {
            // The flag is cleared before the reload, so each time it is set it causes only one
            // reload.
            if (isRecordingActive()) {
                setRecordingActive(false)
                controller.reloadFirstPage()
            }
        }
    }

    override fun onBindingReady(binding: SearchListBinding) {
        super.onBindingReady(binding)

        controller.init()

        binding.searchView.run {
            inputChange = { input, isCollapsed, isSearchEnabled ->
                controller.loadFirstPage()
            }
        }

    }
}

/*
 * Wires a PracticeListFragment controller to this helper's binding, initialises it once the
 * binding is ready, and on each resume reloads the first page whenever the assistant manager's
 * recording flag is set.
 */
package com.ch999.sales.ai.practice.list

import androidx.lifecycle.LifecycleOwner
import app.sales.assistant.AiSalesAssistantManager
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.RefreshListBinding
import practice.PracticeListFragment

class AISalesAssistantPracticeListHelper(
    fragment: FragmentHelperFragment<RefreshListBinding>
) : FragmentHelper<RefreshListBinding>(fragment) {

    val controller = PracticeListFragment(
        fragment
    ) { binding }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reload the list once when the flag has been set elsewhere
        if (AiSalesAssistantManager.isRecordingActive()) {
            // The flag is cleared before the reload, so later resumes skip reloading until the
            // flag is set again.
            AiSalesAssistantManager.setRecordingActive(false)
            controller.reloadFirstPage()
        }
    }

    override fun onBindingReady(binding: RefreshListBinding) {
        super.onBindingReady(binding)
        controller.init()
    }
}

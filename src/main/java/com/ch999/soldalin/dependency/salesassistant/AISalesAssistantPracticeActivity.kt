/*
 * Hosts the practice Q&A screen: getLabel returns the name of AISalesAssistantPracticeQaFragment.
 * On the first resume it adjusts the fake status bar, passing false as the third argument.
 */
package com.ch999.soldalin.dependency.salesassistant

import com.ch999.soldalin.R
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.sales.ai.practice.qa.AISalesAssistantPracticeQaFragment
import app.fragment.helper.LabelProvider
import app.permission.FullScreenAdapter

class AISalesAssistantPracticeActivity : FragmentHelperActivity(), LabelProvider {

    override fun getLabel(): String = AISalesAssistantPracticeQaFragment::class.java.name

    private var statusBarApplied = false

    override fun onResume() {
        // Runs once per activity instance, before super.onResume.
        if (!statusBarApplied) {
            statusBarApplied = true
            FullScreenAdapter.adjustViewForFullScreen(this, findViewById(R.id.fakeStatusBar), false)
        }
        super.onResume()
    }
}

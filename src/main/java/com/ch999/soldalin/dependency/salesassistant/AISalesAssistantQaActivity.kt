/*
 * Hosts the Q&A screen: getLabel returns the name of AISalesAssistantQaFragment. On the first
 * resume only, it adjusts the fake status bar with false as the third argument.
 */
package com.ch999.soldalin.dependency.salesassistant

import com.ch999.soldalin.R
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.sales.ai.qa.AISalesAssistantQaFragment
import app.fragment.helper.LabelProvider
import app.permission.FullScreenAdapter

class AISalesAssistantQaActivity : FragmentHelperActivity(), LabelProvider {

    override fun getLabel(): String = AISalesAssistantQaFragment::class.java.name

    private var statusBarApplied = false

    /**
     * The flag keeps the adjustment to one call per activity instance, made before super.onResume.
     */
    override fun onResume() {
        if (!statusBarApplied) {
            statusBarApplied = true
            FullScreenAdapter.adjustViewForFullScreen(this, findViewById(R.id.fakeStatusBar), false)
        }
        super.onResume()
    }
}

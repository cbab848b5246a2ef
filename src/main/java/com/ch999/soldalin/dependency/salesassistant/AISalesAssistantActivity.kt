/*
 * Hosts the AI sales assistant screen: getLabel returns the name of AISalesAssistantFragment. On
 * the first resume only, it adjusts the fake status bar for full screen and sets the header
 * background image.
 */
package com.ch999.soldalin.dependency.salesassistant

import android.widget.ImageView
import com.ch999.soldalin.R
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.sales.ai.AISalesAssistantFragment
import app.fragment.helper.LabelProvider
import app.permission.FullScreenAdapter

class AISalesAssistantActivity : FragmentHelperActivity(), LabelProvider {

    override fun getLabel(): String = AISalesAssistantFragment::class.java.name

    /**
     * Keeps the one-time view setup from running again on later resumes.
     */
    private var statusBarApplied = false

    override fun onResume() {
        if (!statusBarApplied) {
            statusBarApplied = true
            FullScreenAdapter.adjustViewForFullScreen(this, findViewById(R.id.fakeStatusBar), true)
            // This is skipped when the layout has no ivTopBackground view.
            findViewById<ImageView>(R.id.ivTopBackground)?.setImageResource(R.drawable.bg_common_home_header)
        }
        super.onResume()
    }
}

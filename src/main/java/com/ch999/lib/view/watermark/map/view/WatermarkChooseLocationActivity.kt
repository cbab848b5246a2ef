/*
 * Screen for choosing a watermark location. It only sets up the window and view binding, hands all
 * behaviour to WatermarkChooseLocationHelper, and forwards state saving to it.
 */
package com.ch999.lib.view.watermark.map.view

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.touch.TouchDispatcher
import databinding.WatermarkChooseLocationBinding
import app.permission.StatusBarHelper

class WatermarkChooseLocationActivity : AppCompatActivity() {

    private var helper: WatermarkChooseLocationHelper? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch is first reported to the global listener, if one is set; the dispatch result
        // is unchanged.
        TouchDispatcher.listener?.onActivityDispatchTouchEvent(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and status bar styling are applied before super.onCreate so they take
        // effect before any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        StatusBarHelper.setTranslucentStatusBar(this, Color.WHITE, 0)
        StatusBarHelper.setLightStatusBar(this)
        super.onCreate(savedInstanceState)
        val binding = WatermarkChooseLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        helper = WatermarkChooseLocationHelper(this, binding).apply {
            initialize(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        helper?.saveState(outState)
    }
}

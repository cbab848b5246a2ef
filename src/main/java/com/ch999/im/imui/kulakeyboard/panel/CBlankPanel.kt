/*
 * A keyboard panel that contributes zero height and hides itself on reset through a post to its
 * message queue.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import keyboard.PanelInterface

class CBlankPanel(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), PanelInterface {

    override fun getPanelHeight(): Int {
        return 0
    }

    override fun reset() {
        post { visibility = GONE }
    }
}

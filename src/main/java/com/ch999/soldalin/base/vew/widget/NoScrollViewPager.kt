/*
 * A ViewPager whose swiping can be switched off. While noScroll is true, touches are neither
 * intercepted nor handled, so pages change only through code. Swiping starts disabled.
 */
package com.ch999.soldalin.base.vew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var noScroll = true
    fun getNoScroll(): Boolean = noScroll

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false declines the gesture, so the pager does not react to it.
        if (noScroll) return false else return super.onTouchEvent(
            event
        )
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (noScroll) return false else return super.onInterceptTouchEvent(
            event
        )
    }
}

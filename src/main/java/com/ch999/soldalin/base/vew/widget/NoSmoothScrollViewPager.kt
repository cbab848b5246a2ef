/*
 * A ViewPager whose one-argument setCurrentItem always jumps straight to the page without smooth
 * scrolling.
 */
package com.ch999.soldalin.base.vew.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class NoSmoothScrollViewPager(context: Context, attr: AttributeSet?) : ViewPager(context, attr) {

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}

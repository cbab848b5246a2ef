/*
 * Sets visibility around the height animation of the "more" row. When showing, the height is reset
 * to 0 and the view is made visible as soon as the animation starts. When hiding, the view is only
 * made invisible once the animation ends at height 0. Cancel and repeat do nothing.
 */
package com.ch999.soldalin.contacts.widget

import android.animation.Animator
import android.view.View
import androidx.core.view.isVisible

/**部门查看更多隐藏显示逻辑
 */
class VisibilityAnimatorListener(private val visible: Boolean, private val view: View) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (visible) {
            // The height is zeroed before the view becomes visible, so the view never appears at
            // its old full height for one frame.
            view.layoutParams.height = 0
            view.requestLayout()
            view.isVisible = true
        }
    }
    override fun onAnimationEnd(animation: Animator) {
        if (visible) {
            view.isVisible = true
        } else {
            view.isVisible = false
        }
    }
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationRepeat(animation: Animator) {
    }
}

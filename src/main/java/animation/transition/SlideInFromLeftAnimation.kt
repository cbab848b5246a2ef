/*
 * Slides a view in from the left by moving translationX from minus the root view's width to 0 over
 * 400 ms, decelerating strongly.
 */
package animation.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromLeftAnimation : AnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "translationX", -view.rootView.width.toFloat(), 0f).apply {
                duration = 400L
                interpolator = DecelerateInterpolator(1.8f)
            }
        )
    }
}

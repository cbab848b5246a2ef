/*
 * Slides a view up into place by moving translationY from one measured view height down to 0 over
 * 400 ms.
 */
package animation.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimation : AnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
                duration = 400L
                interpolator = DecelerateInterpolator(1.3f)
            }
        )
    }
}

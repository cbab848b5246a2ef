/*
 * Grows a view to full size by animating scaleX and scaleY from startScale to 1 over 300 ms,
 * slowing down towards the end.
 */
package animation.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * startScale defaults to 0.5, so the view starts at half its size.
 */
class ScaleAnimation(
    private val startScale: Float = 0.5f
) : AnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        // Two separate animators are returned, so the caller must start both for the scale to stay
        // uniform.
        return arrayOf(
            ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
            },
            ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
            }
        )
    }

    companion object
}

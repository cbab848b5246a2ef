/*
 * Fades a view in by animating its alpha from startValue to fully opaque over 300 ms at a constant
 * rate.
 */
package animation.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * startValue defaults to 0, so the view starts fully transparent; 0.5 would start it half visible.
 */
class FadeAnimation(
    private val startValue: Float = 0f
) : AnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", startValue, 1f).apply {
                duration = 300L
                interpolator = LinearInterpolator()
            }
        )
    }

    companion object
}

/*
 * Shows and hides a view by scaling it on both axes, from 0 to 1 or from 1 to 0, over 200 ms. The
 * two lazily built animator sets share the animating flag, which is set on start and cleared on
 * end, so show and hide ignore calls while either animation runs. The view becomes VISIBLE when
 * either animation starts and GONE only when the hide animation ends.
 */
package app.bindings

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/*
* 控制视图的渐显渐隐
* */
class ViewScaleToggler(private val view: View) {

    /**
     * Cleared only in onAnimationEnd; the cancel callbacks leave it unchanged.
     */
    private var animating: Boolean = false
    private val showAnimator: AnimatorSet by lazy {
        AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            playTogether(scaleX, scaleY)
            duration = 200L
        }
    }
    private val hideAnimator: AnimatorSet by lazy {
        AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    // Kept visible while the view shrinks so the animation can be seen; GONE is
                    // set only at the end.
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    view.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            playTogether(scaleX, scaleY)
            duration = 200L
        }
    }

    /**
     * Without animation the visibility is set directly. Showing also resets the scale to 1, in
     * case a hide animation left it at 0.
     */
    fun setVisibleAnimated(visible: Boolean, animated: Boolean) {
        if (animated) {
            if (visible) {
                show()
            } else {
                hide()
            }
        } else {
            view.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }
    }

    fun hide() {
        // A view that is already GONE or INVISIBLE is left as it is.
        if (view.visibility != View.VISIBLE) return
        if (animating) return
        hideAnimator.start()
    }

    fun show() {
        // A view that is visible, including one in the middle of hiding, is not shown again.
        if (view.visibility == View.VISIBLE) return
        if (animating) return
        showAnimator.start()
    }
}

/*
 * Builds, for a given view, the animators to run on it.
 */
package animation.transition

import android.animation.Animator
import android.view.View

fun interface AnimatorFactory {
    fun createAnimators(view: View): Array<Animator>
}

package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Tells whether a lifecycle owner (an activity, or a fragment's view) is on screen: resumed.
 */
object VisibilityChecker {
    fun isVisible(owner: LifecycleOwner): Boolean =
        owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}

package app.util5

import androidx.fragment.app.Fragment

/** The fragment is still on screen: added to an activity that is not finishing. */
fun Fragment.isAlive(): Boolean = isAdded && !isDetached && activity?.isFinishing == false

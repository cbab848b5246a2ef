/*
 * Reports a <fragment> tag adding a fragment to a container, and keeps that possibly null
 * container.
 */
package app.fragment.error

import android.view.ViewGroup

import androidx.fragment.app.Fragment

class FragmentContainerException(fragment: Fragment, val parentContainer: ViewGroup?) : FragmentViolation(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to container $parentContainer"
)

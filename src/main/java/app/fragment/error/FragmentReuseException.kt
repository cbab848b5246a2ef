/*
 * Reports reuse of a fragment, and keeps the earlier ID that the message names.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class FragmentReuseException(fragment: Fragment, val previousFragmentId: String) : FragmentViolation(
    fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)

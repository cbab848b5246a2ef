/*
 * Reports setting a fragment's user-visible hint, and keeps the requested Boolean for callers to
 * read.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class UserVisibleHintException(fragment: Fragment, val visibleToUser: Boolean) :
    FragmentViolation(
        fragment, "Attempting to set user visible hint to $visibleToUser for fragment $fragment"
    )

/*
 * Reports a read of a fragment's target fragment as a FragmentStateViolation.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class TargetFragmentGetException(fragment: Fragment) : FragmentStateViolation(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)

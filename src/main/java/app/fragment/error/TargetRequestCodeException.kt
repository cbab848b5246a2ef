/*
 * Reports a read of a fragment's target request code as a FragmentStateViolation.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class TargetRequestCodeException(fragment: Fragment) : FragmentStateViolation(
    fragment,
    "Attempting to get target request code from fragment $fragment"
)

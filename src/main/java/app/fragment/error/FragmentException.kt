/*
 * Abstract base that passes a fragment and an optional message unchanged to FragmentViolation.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(fragment: Fragment, message: String?) : FragmentViolation(
    fragment, message
)

/*
 * Abstract violation for fragment state problems; it adds nothing beyond FragmentViolation.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentStateViolation(fragment: Fragment, message: String) : FragmentViolation(fragment, message)

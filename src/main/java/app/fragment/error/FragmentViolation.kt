/*
 * Abstract unchecked exception that keeps the offending Fragment together with its optional
 * message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentViolation(fragment: Fragment, violationMessage: String?) : RuntimeException(violationMessage) {
    val fragment: Fragment = fragment
}

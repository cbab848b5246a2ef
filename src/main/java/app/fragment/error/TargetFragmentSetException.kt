/*
 * Reports setting a target fragment with a request code, and keeps both values, which the message
 * also names.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class TargetFragmentSetException(fragment: Fragment, val targetFragment: Fragment, val requestCode: Int) :
    FragmentStateViolation(
        fragment,
        "Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment"
    )

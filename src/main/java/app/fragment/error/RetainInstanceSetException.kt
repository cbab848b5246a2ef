/*
 * Reports a write to a fragment's retain-instance setting, with a fixed message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class RetainInstanceSetException(fragment: Fragment) :
    FragmentException(fragment, "Attempting to set retain instance for fragment $fragment")

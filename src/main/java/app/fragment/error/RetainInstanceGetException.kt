/*
 * Reports a read of a fragment's retain-instance setting, with a fixed message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class RetainInstanceGetException(fragment: Fragment) :
    FragmentException(fragment, "Attempting to get retain instance for fragment $fragment")

/*
 * Contract for objects that hand out a Fragment on request.
 */
package app.core

import androidx.fragment.app.Fragment

interface FragmentProvider {
    fun getFragment(): Fragment
}

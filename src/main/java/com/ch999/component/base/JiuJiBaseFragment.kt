/*
 * Calls onFirstLoad the first time the fragment resumes while isVisibleToUser() is true, and
 * onRevisit on each later such resume; resumes while the fragment is invisible trigger neither.
 */
package com.ch999.component.base

import androidx.fragment.app.Fragment

abstract class JiuJiBaseFragment : Fragment() {

    var visibleToUser = false
    private var loaded = false

    override fun onResume() {
        super.onResume()
        if (isVisibleToUser()) {
            if (loaded) {
                onRevisit()
            } else {
                onFirstLoad()
                loaded = true
            }
        }
    }

    open fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    open fun onFirstLoad() {}

    open fun onRevisit() {}

}

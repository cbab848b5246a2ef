/*
 * Lets a fragment be built from a binding inflate function, such as a generated Binding::inflate
 * reference, without writing a subclass.
 */
package com.ch999.soldalin.base.vew.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

open class SimpleViewBindingFragment<VB : ViewBinding>(
    private val onCreateViewBinding: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseViewBindingFragment<VB>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB {
        // Passing false for attachToParent leaves attaching the root to the fragment manager.
        return onCreateViewBinding(inflater, container, false)
    }
}

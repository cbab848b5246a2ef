/*
 * Single-select member helper that hands the base one GroupMemberDelegate built with true, for
 * both list wiring and keyword refiltering, and hides the toolbar's right text view.
 */
package com.ch999.imoa.chat.select

import android.view.View
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.SearchListBinding2
import app.chat.group.GroupMemberDelegate

abstract class GroupSingleSelectMemberHelper(
    fragment: FragmentHelperFragment<SearchListBinding2>,
    pageTitle: CharSequence?
) : GroupSelectMemberHelper(fragment, pageTitle) {

    /**
     * A single instance is returned on every call, so keyword refiltering updates the adapter the
     * base attached to the list.
     */
    private val adapter = GroupMemberDelegate(true)

    override fun getAdapter(): GroupMemberDelegate {
        return adapter
    }

    override fun onBindingReady(binding: SearchListBinding2) {
        super.onBindingReady(binding)
        binding.toolBar.rightTextView?.visibility = View.GONE
    }
}

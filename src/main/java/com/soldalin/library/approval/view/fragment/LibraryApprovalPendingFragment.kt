/*
 * A tab with type 1, which also makes detail launches pass the config tab type.
 */
package com.soldalin.library.approval.view.fragment

class LibraryApprovalPendingFragment : LibraryApprovalBaseFragment(1) {

    private val pageHelper by lazy {
        LibraryApprovalFragmentHelper(this, binding, viewModel, tabType)
    }

    override fun getHelper(): LibraryApprovalFragmentHelper {
        return pageHelper
    }

}

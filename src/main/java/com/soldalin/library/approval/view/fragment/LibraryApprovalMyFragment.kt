/*
 * A tab with type 2. Its helper is built lazily and shared by every getHelper call.
 */
package com.soldalin.library.approval.view.fragment

class LibraryApprovalMyFragment : LibraryApprovalBaseFragment(2) {
    private val pageHelper by lazy {
        LibraryApprovalFragmentHelper(this, binding, viewModel, tabType)
    }

    override fun getHelper(): LibraryApprovalFragmentHelper {
        return pageHelper
    }
}

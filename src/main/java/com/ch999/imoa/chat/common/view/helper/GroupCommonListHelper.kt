/*
 * Concrete list helper for ChatBaseListBinding pages that hands the binding's recyclerView to the
 * base setup, so subclasses only need to fill the list items.
 */
package com.ch999.imoa.chat.common.view.helper

import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.ChatBaseListBinding

open class GroupCommonListHelper(
    fragment: FragmentHelperFragment<ChatBaseListBinding>,
    pageTitle: CharSequence
) : GroupBaseListHelper<ChatBaseListBinding>(
    fragment, pageTitle
) {
    override fun ChatBaseListBinding.getRecyclerView(): RecyclerView = recyclerView
}

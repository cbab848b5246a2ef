package com.ch999.imoa.chat.message.view.helper

import androidx.lifecycle.LifecycleOwner
import app.binding2.MainPageBinding
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment

/** The conversation page's title bar: the title with the unread total, shown again on each resume ([reloadData] reloads the page). */
class MessageViewHelper(
    fragment: FragmentHelperFragment<MainPageBinding>,
    private val reloadData: () -> Unit,
    private val unreadProvider: () -> Int
) : FragmentHelper<MainPageBinding>(fragment) {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val unread = unreadProvider()
        binding?.titleView?.text = if (unread > 0) "消息($unread)" else "消息"
    }
}

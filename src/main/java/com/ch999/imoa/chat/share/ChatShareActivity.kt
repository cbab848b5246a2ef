/*
 * Supplies ChatShareFragment's fully qualified class name as the label of this fragment-helper
 * activity.
 */
package com.ch999.imoa.chat.share

import com.ch999.lib.helper.fragment.FragmentHelperActivity
import app.fragment.helper.LabelProvider

class ChatShareActivity : FragmentHelperActivity(), LabelProvider {
    override fun getLabel() = ChatShareFragment::class.java.name
}

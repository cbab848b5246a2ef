/*
 * Function object that builds a ChatMessageHelper for the given fragment; ChatMessageFragment
 * hands it to its base class as the helper factory.
 */
package com.ch999.imoa.chat.message

import app.binding2.MainPageBinding
import com.ch999.imoa.chat.message.view.helper.ChatMessageHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment

object ChatMessageHelperFactory :
    (FragmentHelperFragment<MainPageBinding>) -> ChatMessageHelper {
    override fun invoke(p1: FragmentHelperFragment<MainPageBinding>): ChatMessageHelper {
        return ChatMessageHelper(p1)
    }
}

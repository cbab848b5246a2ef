/*
 * The public text search screen: it inflates ChatSearchMessageBinding and attaches one helper, a
 * SearchMessageByTextHelper, which does all the work. Both are supplied to FragmentHelperFragment
 * as named function objects.
 */
package com.ch999.imoa.chat.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.ChatSearchMessageBinding

class SearchMessageFragment
    : FragmentHelperFragment<ChatSearchMessageBinding>(
    BindingInflater,
    TextHelperFactory
) {
    private object BindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> ChatSearchMessageBinding {
        /**
         * Passes the inflater, parent and attach flag straight to the generated binding's inflate.
         */
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ChatSearchMessageBinding {
            return ChatSearchMessageBinding.inflate(p1, p2, p3)
        }
    }
    private object TextHelperFactory : (FragmentHelperFragment<ChatSearchMessageBinding>) -> SearchMessageByTextHelper {
        override fun invoke(p1: FragmentHelperFragment<ChatSearchMessageBinding>): SearchMessageByTextHelper {
            return SearchMessageByTextHelper(p1)
        }
    }

}

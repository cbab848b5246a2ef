/*
 * Fragment that inflates MainPageBinding through ChatMessageBindingInflater, gets its helper from
 * ChatMessageHelperFactory, and shows or hides loading on the binding's included view via
 * ChatServiceLocator.
 */
package com.ch999.imoa.chat.message

import app.binding2.MainPageBinding
import app.chat.di.ChatServiceLocator
import app.loading.DialogController
import com.ch999.lib.helper.fragment.FragmentHelperFragment

class ChatMessageFragment : FragmentHelperFragment<MainPageBinding>(
    ChatMessageBindingInflater,
    ChatMessageHelperFactory

), DialogController {
    override fun showLoading() {
        ChatServiceLocator.showLoading(this.bindingValue?.included)

    }

    override fun dismissLoading() {
        ChatServiceLocator.hideLoading(this.bindingValue?.included)

    }

}

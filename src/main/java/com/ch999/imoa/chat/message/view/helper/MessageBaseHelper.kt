/*
 * Base class for the message page helpers: each instance gets its own MessageRepository and a
 * requestReload that runs the reload lambda passed in at construction.
 */
package com.ch999.imoa.chat.message.view.helper

import app.binding2.MainPageBinding
import com.ch999.imoa.chat.message.model.repository.MessageRepository
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment

open class MessageBaseHelper(
    override val fragment: FragmentHelperFragment<MainPageBinding>,
    private val reloadData: () -> Unit
) : FragmentHelper<MainPageBinding>(fragment) {

    val repository = MessageRepository()

    fun requestReload() {
        reloadData.invoke()
    }
}

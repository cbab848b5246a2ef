/*
 * Inflates GroupMessageReadMemberBinding for the read-member fragment, passing the inflater, the
 * optional parent and the attach flag straight to the generated inflate method.
 */
package com.ch999.imoa.chat.message.read

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.GroupMessageReadMemberBinding

object GroupMessageReadMemberInflater: (LayoutInflater, ViewGroup?, Boolean) -> GroupMessageReadMemberBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean): GroupMessageReadMemberBinding {
        return GroupMessageReadMemberBinding.inflate(
            inflater, parent, attachToParent)
    }
}

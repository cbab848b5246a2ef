package com.ch999.imoa.chat.message.read

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.GroupMessageReadStateBinding

/**
 * Inflater handed to the fragment; passes parent and attachToParent straight to the generated
 * binding's inflate.
 */
object GroupMessageReadStateInflater: (LayoutInflater, ViewGroup?, Boolean) -> GroupMessageReadStateBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean): GroupMessageReadStateBinding {
        return GroupMessageReadStateBinding.inflate(
            inflater, parent, attachToParent)
    }
}

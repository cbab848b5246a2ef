/*
 * Inflates the TabPagerBinding for the read-state fragment, passing the inflater, the optional
 * parent and the attach flag to the generated inflate method.
 */
package com.ch999.imoa.chat.message.read

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.TabPagerBinding

object GroupMessageReadStateInflater: (LayoutInflater, ViewGroup?, Boolean) -> TabPagerBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean): TabPagerBinding {
        return TabPagerBinding.inflate(
            inflater, parent, attachToParent)
    }
}

/*
 * Creates the GroupMessageReadStateHelper for a read-state fragment; the fragment passes this
 * object to its superclass as its helper factory.
 */
package com.ch999.imoa.chat.message.read

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.TabPagerBinding

object GroupMessageReadStateHelperFactory:
    (FragmentHelperFragment<TabPagerBinding>) -> GroupMessageReadStateHelper {
    override fun invoke(fragment: FragmentHelperFragment<TabPagerBinding>,
                        ): GroupMessageReadStateHelper {
        return GroupMessageReadStateHelper(
            fragment)
    }
}

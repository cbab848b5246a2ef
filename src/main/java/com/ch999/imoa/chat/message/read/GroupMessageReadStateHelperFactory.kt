package com.ch999.imoa.chat.message.read

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.GroupMessageReadStateBinding

/**
 * One helper per fragment; member pages find it through their parent fragment's helperList.
 */
object GroupMessageReadStateHelperFactory:
    (FragmentHelperFragment<GroupMessageReadStateBinding>) -> GroupMessageReadStateHelper {
    override fun invoke(fragment: FragmentHelperFragment<GroupMessageReadStateBinding>,
                        ): GroupMessageReadStateHelper {
        return GroupMessageReadStateHelper(
            fragment)
    }
}

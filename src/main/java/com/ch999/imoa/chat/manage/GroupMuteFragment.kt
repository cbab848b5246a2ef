/*
 * Hosts the group mute screen, passing list building to GroupMuteHelper.
 */
package com.ch999.imoa.chat.manage

import com.ch999.imoa.chat.common.view.ChatBaseListFragment

class GroupMuteFragment : ChatBaseListFragment(
    { GroupMuteHelper(it) }
)

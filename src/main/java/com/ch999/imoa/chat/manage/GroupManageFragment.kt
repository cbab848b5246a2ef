/*
 * Hosts the group management screen, passing list building and events to GroupManagerHelper.
 */
package com.ch999.imoa.chat.manage

import com.ch999.imoa.chat.common.view.ChatBaseListFragment

class GroupManageFragment : ChatBaseListFragment(
    { GroupManagerHelper(it) }
)

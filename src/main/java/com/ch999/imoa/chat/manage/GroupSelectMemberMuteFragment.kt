/*
 * Hosts the member picker, passing GroupSelectMemberMuteHelper as a constructor reference.
 */
package com.ch999.imoa.chat.manage

import com.ch999.imoa.chat.select.GroupSelectMemberFragment

class GroupSelectMemberMuteFragment : GroupSelectMemberFragment(::GroupSelectMemberMuteHelper)

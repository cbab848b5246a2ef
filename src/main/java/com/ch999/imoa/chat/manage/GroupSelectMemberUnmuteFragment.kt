/*
 * Builds the shared member-selection fragment around GroupSelectMemberUnmuteHelper through its
 * constructor reference.
 */
package com.ch999.imoa.chat.manage

import com.ch999.imoa.chat.select.GroupSelectMemberFragment

class GroupSelectMemberUnmuteFragment: GroupSelectMemberFragment(::GroupSelectMemberUnmuteHelper)

/*
 * Builds the shared member-selection fragment around GroupSelectMemberUnsetAdminHelper through its
 * constructor reference.
 */
package com.ch999.imoa.chat.manage

import com.ch999.imoa.chat.select.GroupSelectMemberFragment

class GroupSelectMemberUnsetAdminFragment: GroupSelectMemberFragment(::GroupSelectMemberUnsetAdminHelper)

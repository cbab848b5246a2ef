/*
 * Hosts the member picker, passing GroupSelectMemberSetAdminHelper as a constructor reference.
 */
package com.ch999.imoa.chat.manage

import com.ch999.imoa.chat.select.GroupSelectMemberFragment

class GroupSelectMemberSetAdminFragment : GroupSelectMemberFragment(::GroupSelectMemberSetAdminHelper)

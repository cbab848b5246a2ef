/*
 * Builds the shared member-selection fragment around GroupSelectMemberTransferMasterHelper through
 * its constructor reference.
 */
package com.ch999.imoa.chat.manage

import com.ch999.imoa.chat.select.GroupSelectMemberFragment

class GroupSelectMemberTransferMasterFragment : GroupSelectMemberFragment(::GroupSelectMemberTransferMasterHelper)

/*
 * Fragment that shows the member picker through GroupSelectMemberViewHelper.
 */
package com.ch999.imoa.chat.info

import com.ch999.imoa.chat.select.GroupSelectMemberFragment

class GroupSelectMemberViewFragment : GroupSelectMemberFragment({ GroupSelectMemberViewHelper(it) })

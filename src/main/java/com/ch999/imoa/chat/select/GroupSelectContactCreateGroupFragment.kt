/*
 * Fragment that inflates GroupSelectContactBinding and attaches a
 * GroupSelectContactCreateGroupHelper to drive the contact-selection screen.
 */
package com.ch999.imoa.chat.select

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.GroupSelectContactBinding

class GroupSelectContactCreateGroupFragment :
    FragmentHelperFragment<GroupSelectContactBinding>(GroupSelectContactBinding::inflate, ::GroupSelectContactCreateGroupHelper)

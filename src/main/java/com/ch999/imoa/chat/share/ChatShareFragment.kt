/*
 * Inflates GroupSelectContactBinding and attaches four helpers built from this fragment, including
 * the binder that renders share previews.
 */
package com.ch999.imoa.chat.share

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.GroupSelectContactBinding

class ChatShareFragment : FragmentHelperFragment<GroupSelectContactBinding>(
    GroupSelectContactBinding::inflate,
    ::ChatShareHelper,
    ::ChatShareImageHelperImpl,
    ::ChatShareBinderImpl,
    ::ChatShareSenderImpl,
)

/*
 * Hosts a group-code screen by pairing the scroll-detail layout with GroupCodeHelper.
 */
package com.ch999.imoa.chat.info

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.ScrollDetailBinding

class GroupCodeFragment : FragmentHelperFragment<ScrollDetailBinding>(
    ScrollDetailBinding::inflate,
    ::GroupCodeHelper,
)

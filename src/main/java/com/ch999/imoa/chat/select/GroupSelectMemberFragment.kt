/*
 * Open fragment that inflates SearchListBinding2 and forwards any number of helper factories, each
 * taking the fragment, to FragmentHelperFragment.
 */
package com.ch999.imoa.chat.select

import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.SearchListBinding2

open class GroupSelectMemberFragment(vararg onCreateHelpers: (FragmentHelperFragment<SearchListBinding2>) -> FragmentHelper<SearchListBinding2>) :
    FragmentHelperFragment<SearchListBinding2>(SearchListBinding2::inflate, *onCreateHelpers)

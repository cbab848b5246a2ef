/*
 * Hosts the user search results in a dual-list layout, handing FragmentHelperFragment the binding
 * inflater and three helper factories, among them HomeSearchUserHelper, which fills the list.
 */
package com.soldalin.home.search.view

import app.databinding.DualListBinding
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.home.search.view.helper.HomeSearchUserAddOrderHelper
import com.soldalin.home.search.view.helper.HomeSearchUserBindWxHelper

class HomeSearchUserFragment : FragmentHelperFragment<DualListBinding>(
    DualListBinding::inflate,
    ::HomeSearchUserHelper,
    ::HomeSearchUserAddOrderHelper,
    ::HomeSearchUserBindWxHelper,
)

/*
 * Open base for the list search screens. Each one inflates RefreshListBinding through
 * ListBindingInflater and passes along to FragmentHelperFragment every helper factory given by a
 * subclass, using the spread operator.
 */
package com.ch999.imoa.chat.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.RefreshListBinding

open class SearchMessageListFragment(vararg onCreateHelpers: (FragmentHelperFragment<RefreshListBinding>) -> FragmentHelper<RefreshListBinding>)
    : FragmentHelperFragment<RefreshListBinding>(
    ListBindingInflater,
    *onCreateHelpers) {

    private object ListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RefreshListBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): RefreshListBinding {
            return RefreshListBinding.inflate(p1, p2, p3)
        }
    }
}

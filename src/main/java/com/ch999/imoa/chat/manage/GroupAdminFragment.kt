/*
 * Hosts the group admin screen: inflates the recycler-with-toolbar binding and hands list building
 * to GroupAdminHelper.
 */
package com.ch999.imoa.chat.manage

import app.binding2.RecyclerToolbarBinding2
import com.ch999.lib.helper.fragment.FragmentHelperFragment

class GroupAdminFragment : FragmentHelperFragment<RecyclerToolbarBinding2>(
    { inflater, container, attachToRoot ->
        RecyclerToolbarBinding2.inflate(inflater, container, attachToRoot)
    },
    { fragment -> GroupAdminHelper(fragment) }
)

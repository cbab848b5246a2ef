/*
 * Base helper for a screen that lists a group's members in a searchable list and passes a tapped
 * member to a subclass. When the group loads, it only asks for the group detail. When the detail
 * arrives, the list is wired to the subclass adapter on first use and filled with the members that
 * pass isMemberSelectable. Typing in the search view refilters the helper's cached group detail by
 * keyword. Subclasses supply the adapter, the click handling and, optionally, a narrower member
 * source or a selectability rule.
 */
package com.ch999.imoa.chat.select

import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.common.view.helper.GroupBaseHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.SearchListBinding2
import app.chat.group.GroupMemberDelegate
import res.LayoutIds

abstract class GroupSelectMemberHelper(
    fragment: FragmentHelperFragment<SearchListBinding2>,
    pageTitle: CharSequence?
) : GroupBaseHelper<SearchListBinding2>(fragment, pageTitle ?: "") {

    abstract fun getAdapter(): GroupMemberDelegate

    abstract fun onMemberClick(memberData: IMUserData, position: Int)

    /**
     * The adapter setup runs only once. Later detail loads find the GroupMemberDelegate already
     * attached and just replace its list.
     */
    override fun onGroupDetailLoaded(detailData: GroupDetailData) {
        super.onGroupDetailLoaded(detailData)
        val binding = binding ?: return
        val recyclerView = binding.list
        var adapter = recyclerView.adapter as? GroupMemberDelegate
        if (adapter == null) {
            adapter = getAdapter()
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            // If the detail is null, filterMembers returns null and setList receives null.
            recyclerView.itemAnimator = null
            adapter.setEmptyView(LayoutIds.empty_member_list)
            adapter.setOnItemClickListener { _, _, position ->
                val memberData = adapter.getItemOrNull(position)
                // A tap at a position that has no item is ignored.
                onMemberClick(memberData ?: return@setOnItemClickListener, position)
            }
        }
        adapter.setList(filterMembers(detailData))
    }

    /**
     * A member is kept only when the optional filter passes and isMemberSelectable also passes.
     * With no filter, only isMemberSelectable applies.
     */
    open fun filterMembers(detailData: GroupDetailData?, filter: ((GroupMemberData) -> Boolean)? = null): List<GroupMemberData>? {
        return getMembers(detailData)?.filter {
            (filter == null || filter(it)) && isMemberSelectable(it)
        }
    }

    open fun getMembers(detailData: GroupDetailData?) : List<GroupMemberData>?{
        return detailData?.members
    }

    override fun onBindingReady(binding: SearchListBinding2) {
        super.onBindingReady(binding)
        setupToolbar(binding.toolBar) // group_select_member's bar is @id/toolBar (the binding's), not the base's ViewIds.toolbar
        binding.searchView.inputChange = { keyword, _, _ ->
            applyKeyword(keyword)
        }
    }


    open fun isMemberSelectable(memberData : GroupMemberData) :Boolean{
        return true
    }

    /**
     * applyKeyword works through getAdapter() rather than the list's attached adapter, so it
     * updates the screen only when getAdapter returns that same instance.
     */
    private fun applyKeyword(keyword: String) {

        // Clearing the search restores the full selectable list instead of filtering with an empty
        // keyword.
        if (keyword.isEmpty()) {
            getAdapter().setList(filterMembers(getCachedGroupDetail()))
            return
        }

        // 按 id 或名称包含关键字过滤
        getAdapter().setList(filterMembers(getCachedGroupDetail()) {
            // Matching is case-sensitive substring matching on id or name, with null fields
            // treated as empty. For example, the keyword "12" matches id "3125".
            it.id.orEmpty().contains(keyword) || it.name.orEmpty().contains(keyword)
        })
    }

    override fun onGroupLoaded(groupData: IMGroupData) {
        reloadGroupDetailData()
    }

}

/*
 * Abstract multi-select member picker. Member clicks toggle users in a UserSelectController, and
 * tapping its count view hands the non-null picked users to the subclass's onMembersSelected. The
 * SelectableGroupMemberDelegate is both the list adapter and the controller's single section.
 */
package com.ch999.imoa.chat.select

import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.SearchListBinding2
import app.chat.group.SelectableGroupMemberDelegate
import memberitem.SelectableMemberItem

abstract class GroupMultipleSelectMemberHelper(
    fragment: FragmentHelperFragment<SearchListBinding2>,
    pageTitle: CharSequence
) : GroupSelectMemberHelper(fragment, pageTitle) {
    protected val selection = SelectableGroupMemberDelegate(true)
    /**
     * The filter passes only users whose isDefaultSelected is true; a null user fails it.
     */
    private val memberAdapter = UserSelectController(
        confirmButton = { binding?.toolBar?.rightTextView },
        recyclerView = { binding?.secondList },
        sectionProvider = { listOf(SelectableMemberItem(getAdapter())) },
        canSelectFilter = { it?.isPreselected() == true },
        onClickCountTextView = { onMembersSelected(it.filterNotNull()) }
    )
    protected abstract fun onMembersSelected(list: List<IMUserData>)
    override fun onMemberClick(item: IMUserData, position: Int) =
        memberAdapter.toggleUser(item)
    override fun getAdapter(): SelectableGroupMemberDelegate = selection

    private fun IMUserData.isPreselected() = isDefaultSelected

    override fun onGroupLoaded(groupData: IMGroupData) {
        // Restores the controller's state from the fragment arguments before the base class
        // handles the loaded group.
        memberAdapter.restoreState(fragment.arguments)
        super.onGroupLoaded(groupData)
    }
}

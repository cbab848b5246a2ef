/*
 * Shows a group message's read members in a recycler view, taking the data from the read-state
 * helper of the parent fragment. When the binding is ready, it reads the member list once and
 * reuses or creates the adapter. It then wires item clicks to open a conversation and the remind
 * entry to submit text through that same state helper. Subclasses can override the remind flag,
 * the member source and both click handlers.
 */
package com.ch999.imoa.chat.message.read

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import im.bridge.ImBridge
import im.bridge.ImFacade
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import databinding.GroupMessageReadMemberBinding
import app.chat.group.GroupMemberDelegate
import resources.LayoutIds

open class GroupMessageReadMemberHelper(fragment:
                                        FragmentHelperFragment<GroupMessageReadMemberBinding>):
    FragmentHelper<GroupMessageReadMemberBinding>(fragment) {

    open val isRemindEnabled: Boolean = true

    protected open fun onMemberItemClick(
        members: List<GroupMemberData>,
        adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // An out-of-range position, or a member without id, opens nothing.
        ImBridge.openConversation(
            members.getOrNull(position)
                ?.id ?: return)
    }

    protected open fun onRemindClick(helper: GroupMessageReadMemberHelper,
                                     members: List<GroupMemberData>, v: View) {
        // Each name goes through ImFacade.formatTitle, with a null name as "", and the results are
        // joined with no separator, so members A and B give formatTitle("A") + formatTitle("B");
        // with no state helper nothing is submitted.
        helper.stateHelper?.submitWaitingText(
            members.joinToString("") {
                    member ->
                ImFacade.formatTitle(member.name?:"");
            })
    }

    /**
     * Falls back to an empty list when there is no state helper, no read detail data or no member
     * info, so the adapter shows its empty view.
     */
    open val readMembers: List<GroupMemberData>
        get() =
        stateHelper?.readDetailData?.readMemberInfo
            ?: emptyList()

    override fun bindViews() {
        super.bindViews()
    }

    // Helper of the enclosing read-state fragment, if this page is hosted by one.
    val stateHelper: GroupMessageReadStateHelper? get() {
        // Returns null when the parent is not a GroupMessageReadStateFragment or its helper list
        // is null; otherwise it returns the first matching helper in list order.
        val fragment = fragment.parentFragment;
        val stateFragment = fragment as? GroupMessageReadStateFragment;
        for (helper in stateFragment?.helperList?:return null) {
            if (helper is GroupMessageReadStateHelper) {
                return helper;
            }
        }
        return null;
    }

    override fun onBindingReady(binding: GroupMessageReadMemberBinding) {
        super.onBindingReady(binding)
        // The list is read once, and both click handlers use this same snapshot, so click
        // positions line up with what the adapter shows.
        val list = readMembers;

        // An adapter left from an earlier binding is kept, so a new binding only replaces the data
        // and listeners and does not rebuild the layout manager.
        var adapter = binding.recyclerView.adapter as? GroupMemberDelegate
        if (adapter == null) {
            adapter = GroupMemberDelegate(false);
            binding.recyclerView.layoutManager = LinearLayoutManager(
                binding.recyclerView.context)
            binding.recyclerView.adapter = adapter;
            adapter.setEmptyView(LayoutIds.SM_PICTURE_PREVIEW_LAYOUT_ID);
        }
        adapter.setList(list);
        // Setting the listener on each binding replaces the earlier one, so clicks always use the
        // latest list.
        adapter.setOnItemClickListener {
                adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            onMemberItemClick(list, adapter, v, position);
        }

        // The remind entry is shown only when isRemindEnabled is false.
        binding.tvRemind.isVisible = !isRemindEnabled;
        if (binding.tvRemind.isVisible) {
            binding.tvRemind.setOnClickListener {
                    v ->
                onRemindClick(this, list, v);
            }
        }
    }
}

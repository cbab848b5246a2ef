/*
 * Extends the group helper with a RecyclerView list. Once the group is loaded, its detail is taken
 * from the cache or the network, and each detail load rebuilds the adapter from a ChatMenu that
 * subclasses fill in assembleListItems. Subclasses must supply the binding's RecyclerView, which
 * gets a vertical linear layout and the shared adapter.
 */
package com.ch999.imoa.chat.common.view.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import chatmenu.ChatMenu
import chatmenu.ChatMenuImpl
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.chat.group.GroupChatDelegates

/**
 * 群聊列表辅助处理类
 */
abstract class GroupBaseListHelper<VB : ViewBinding>(
    fragment: FragmentHelperFragment<VB>,
    pageTitle: CharSequence
) : GroupBaseHelper<VB>(fragment, pageTitle) {

    val adapter = GroupChatDelegates()

    val listBuilder = ChatMenuImpl()

    override fun onGroupDetailLoaded(data: GroupDetailData) {
        super.onGroupDetailLoaded(data)
        refreshList()
    }

    open fun ChatMenu.assembleListItems(data: GroupDetailData) {
    }

    open fun refreshList() {
        // This reads the cached detail rather than the loaded argument, so the list stays
        // unchanged when the cache has no entry for this group.
        val data = getCachedGroupDetail() ?: return
        adapter.setList(ChatMenu.ChatMenuDefaults.buildMenu(listBuilder) {
            assembleListItems(data)
        })
    }

    open fun setupRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    abstract fun VB.getRecyclerView(): RecyclerView?

    override fun onBindingReady(binding: VB) {
        super.onBindingReady(binding)
        setupRecyclerView(binding.getRecyclerView())
    }

    override fun onGroupLoaded(groupData: IMGroupData) {
        getOrReloadGroupDetailData()
    }
}

/*
 * Lists a group's file messages. The repository is created for the loaded group with search type 5
 * and keeps only messages whose extraType is "file". The results are grouped by date.
 */
package com.ch999.imoa.chat.search.view

import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.search.model.repository.DefaultSearchMessageRepository
import com.ch999.imoa.chat.search.model.repository.SearchMessageRepository
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.RefreshListBinding
import app.chat.common.extraType
import app.util5.dpToPx

/**
 * 搜索群消息
 */
class SearchMessageByFileHelper(fragment: FragmentHelperFragment<RefreshListBinding>) :
    SearchMessageListHelper(fragment, "文件") {
    private val selectable = true

    /**
     * This always returns true, because selectable is a constant.
     */
    override fun isGroupByDate(): Boolean = selectable
    override fun createRepository(groupData: IMGroupData): SearchMessageRepository {
        // 文件类型消息
        return DefaultSearchMessageRepository(
            groupData,
            searchType = 5,
            predicate = { msg, _ ->
                msg.extraType == "file"
            }
        )
    }

    override fun onBindingReady(binding: RefreshListBinding) {
        super.onBindingReady(binding)
        // Adds 10dp of side padding to the list after the base setup has run.
        binding.list.setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
    }
}

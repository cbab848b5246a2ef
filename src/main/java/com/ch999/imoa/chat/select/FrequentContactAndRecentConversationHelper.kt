/*
 * Drives a contact picker that first shows a merged list of starred contacts and recent
 * conversations, then swaps to address-book search results while the user types. initAndLoadData
 * loads contacts and, unless the arguments say to skip them, conversations in parallel on the
 * lifecycle scope. mergeConversations then de-duplicates them into frequentContacts and registers
 * each one with selectHelper. onSearch flips inAddressBookMode, which decides which list the
 * adapter gets and which views are hidden. Loading calls go to the optional parent
 * DialogController, and selection changes flow from selectHelper back through onItemsChanged.
 */
package com.ch999.imoa.chat.select

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.GroupChatDependencyProxy
import com.ch999.im.model.data.IMConversationData
import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.lib.helper.BaseLifecycleHelper
import com.ch999.lib.view.searchview.SearchView
import app.common.CancellationChecker
import app.common.showErrorIfFailed
import app.chat.di.ChatServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.loading.DialogController
import app.chat.common.report
import app.chat.model.UserListSource
import com.chad.library.adapter.base.BaseQuickAdapter
import picker.OnItemsChangedListener
import picker.SearchViewHelper
import res.LayoutIds
import app.res3.ToastHelper

abstract class FrequentContactAndRecentConversationHelper(
    lifecycleOwner: LifecycleOwner,
    private val parentCallback: DialogController?,
    private val arguments: Bundle?,
) : BaseLifecycleHelper(lifecycleOwner), DialogController,
    OnItemsChangedListener {
    /**
     * Supplies both the full contact load and the keyword search.
     */
    private val dataSource: ContactSearchService = ChatServiceLocator.dependency.selector
    /**
     * Holds the merged starred-contact and recent-conversation list; it is rebuilt on each merge
     * and handed back to the adapter when the search box is cleared.
     */
    val frequentContacts = mutableListOf<IMUserData>()
    /**
     * The lambdas read the abstract views lazily, so subclasses can supply them after
     * construction. Only non-null items reach isItemDisabled, the count goes to onIndexSelected,
     * and tapping the count text passes the non-null selected users to onSelectionComplete.
     */
    val selectHelper: UserSelectController =
        UserSelectController(
            confirmButton = { headerTextView },
            recyclerView = { contactRecyclerView },
            sectionProvider = null,
            canSelectFilter = { it != null && isItemDisabled(it) },
            allowEmpty = with(GroupSelectContactHelper) { arguments.isAllowEmpty() },
            countListener = { onIndexSelected(index = it) },
            onClickCountTextView = { onSelectionComplete(selected = it.filterNotNull()) }
        )

    /**
     * Hook for subclasses; by default the count from selectHelper is ignored.
     */
    open fun onIndexSelected(index: Int) {

    }

    open fun onSelectionComplete(selected: List<IMUserData>) {
    }

    /**
     * With no parent controller, loading calls do nothing.
     */
    override fun dismissLoading() {
        parentCallback?.dismissLoading()
    }

    override fun showLoading() {
        parentCallback?.showLoading()
    }

    // While search results are shown, keep the selection state of the hidden frequent list in sync.
    override fun onItemsChanged(changedItems: List<IMUserData>) {
        // Items are matched by id; frequent contacts with no matching changed item keep their
        // current flag.
        if (inAddressBookMode) {
            frequentContacts.forEach {
                val changedItem = changedItems.firstOrNull { item ->
                    item.id == it.id
                }
                if (changedItem != null) {
                    it.isSelected = changedItem.isSelected
                }
            }
        }
    }

    abstract val contactRecyclerView: RecyclerView
    abstract val conversationRecyclerView: RecyclerView?
    abstract val viewsToHide: List<View?>?
    abstract val searchView: SearchView
    abstract val headerTextView: TextView
    abstract val titleTextView: TextView?

    val selectedItems: List<IMUserData>
        get() = selectHelper.getSelectedUsers()

    open fun initAndLoadData() {
        // Selection state is restored from the arguments before any data arrives.
        selectHelper.restoreState(arguments)

        lifecycleOwner.lifecycleScope.launch {
            showLoading()

            // Both loads start concurrently; a failed contact load becomes null through getOrNull
            // below, so the merge still runs with conversations alone.
            val friendList = async { dataSource.loadAllContacts().showErrorIfFailed() }
            // conversationList is null when the arguments ask to skip conversations, which selects
            // the first branch below.
            val conversationList = if (with(GroupSelectContactHelper) { arguments.isIgnoreConversation() }) {
                null
            } else {
                async {
                    ChatServiceLocator.conversationRepository
                        .loadAllConversationAndMapToUser {
                            isNotResigned(it)
                        }
                }
            }
            val listCommonResult = friendList.await().getOrNull()
            if (conversationList == null) {
                dismissLoading()
                mergeConversations(listCommonResult, null)
            } else {
                val conversationsResult = conversationList.await().getOrNull()
                // dismissLoading runs only after both awaits, so the indicator covers the slower
                // of the two loads.
                dismissLoading()
                mergeConversations(listCommonResult, conversationsResult)
            }
        }
    }

    open fun isNotResigned(conversation: IMConversationData): Boolean {
        // A null name counts as empty and is kept; only names containing the marker text are
        // excluded.
        return !(conversation.name ?: "").contains("已离职")
    }

    /**
     * True while search results replace the frequent list; it drives view hiding and the sync in
     * onItemsChanged.
     */
    private var inAddressBookMode = false

    private var adapter: BaseQuickAdapter<*, *>? = null

    open fun setupRecyclerView() {
        searchViewHelper.bind(searchView) { text, _ ->
            onSearch(text = text)
        }

        // The proxy may return null, in which case no adapter is attached and later
        // onSelectionChanged calls receive null.
        val contactAdapter =
            GroupChatDependencyProxy.createUserSelectView(
                selectHelper,
                arguments
            ) { user ->
                toggleSelection(user = user)
            }
        if (contactAdapter != null) {
            adapter = contactAdapter
            // The adapter goes into conversationRecyclerView only when that view exists.
            conversationRecyclerView?.apply {
                adapter = contactAdapter
                layoutManager = LinearLayoutManager(context)
                itemAnimator = null
                contactAdapter.setEmptyView(LayoutIds.emptyView)
            }
        }

        // Listeners notified on selection change: the adapter if it implements the interface, then
        // this helper, whose onItemsChanged syncs frequentContacts.
        selectHelper.setSectionProvider {
            mutableListOf<OnItemsChangedListener>().also {
                if (contactAdapter is OnItemsChangedListener) {
                    it.add(contactAdapter)
                }
                it.add(this)
            }
        }
    }

    open fun isItemDisabled(item: IMUserData): Boolean = false

    open fun toggleSelection(user: IMUserData?) {
        // Null users are ignored.
        if (user == null) return
        selectHelper.toggleUser(user)
    }

    fun addToSelection(data: IMUserData) {
        selectHelper.onUserClick(data)
    }

    open fun mergeConversations(
        listCommonResult: UserListSource?,
        conversations: List<IMConversationAsUserData>?,
    ) {
        // Contacts are added first, so a conversation whose id is already present is skipped;
        // contacts 1 and 2 plus conversations 2 and 3 give frequentContacts 1, 2, 3.
        frequentContacts.clear()
        listCommonResult?.getUserList()?.forEach {
            addToSelection(it)
            frequentContacts.add(it)
        }
        report("添加星标联系人 ${frequentContacts.size} 项")

        conversations?.forEach { conversation ->
            if (frequentContacts.find { it.id == conversation.id } == null) {
                addToSelection(conversation)
                frequentContacts.add(conversation)
            }
        }
        // When conversations were skipped, the logged count reads null.
        report("最近会话 ${conversations?.size} 条，添加后共 ${frequentContacts.size} 项")
        // A merge always returns to the frequent view.
        inAddressBookMode = false
        conversationRecyclerView?.visibility = View.VISIBLE

        GroupChatDependencyProxy.onSelectionChanged(adapter, frequentContacts)
    }

    private var searchJob: Job? = null

    private val searchViewHelper: SearchViewHelper = SearchViewHelper()

    open fun onSearch(text: String?) {
        // Whitespace-only input counts as empty: "  " trims to "" and restores the frequent list.
        val keyword = (text ?: "").trim()
        if (keyword.isEmpty()) {
            dismissLoading()
            // Cancelling the running search stops a late result from switching back to search mode
            // after the box is cleared.
            searchJob?.cancel()
            inAddressBookMode = false
            titleTextView?.text = "最近联系人"
            updateViewVisibility()
            GroupChatDependencyProxy.onSelectionChanged(adapter, frequentContacts)
        } else {
            showLoading()
            // Each new keyword cancels the previous job, so only the latest search shows results.
            searchJob?.cancel()
            searchJob = lifecycleOwner.lifecycleScope.launch {
                val resultCatching = dataSource.searchContact(keyword)
                resultCatching.onSuccess {
                    dismissLoading()
                    showConversationList(it)
                }
                resultCatching.onFailure {
                    // A cancelled search is only logged; the onSearch call that cancelled it has
                    // already shown or dismissed the indicator.
                    if (CancellationChecker.isCancellation(it)) {
                        report(message = "是取消异常，不处理")
                    } else {
                        dismissLoading()
                        ToastHelper.show(it.message.orEmpty())
                    }
                }
            }
        }
    }

    /**
     * Results are registered with selectHelper but not added to frequentContacts, so clearing the
     * search brings back the earlier frequent list.
     */
    private fun showConversationList(contacts: UserListSource) {
        contacts.getUserList().forEach {
            addToSelection(it)
        }
        inAddressBookMode = true
        titleTextView?.text = "通讯录"
        updateViewVisibility()
        GroupChatDependencyProxy.onSelectionChanged(adapter, contacts.getUserList())
    }

    fun updateViewVisibility() {
        viewsToHide?.forEach {
            // Listed views are hidden during search and shown otherwise; null entries are skipped.
            it?.visibility = if (inAddressBookMode) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}

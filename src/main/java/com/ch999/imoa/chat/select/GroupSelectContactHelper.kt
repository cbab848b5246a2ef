/*
 * Abstract base for contact pickers built on GroupSelectContactBinding. When the binding is ready,
 * it builds a FrequentContactAndRecentConversationHelper from the fragment's view lifecycle and
 * arguments, points that helper's views at the binding's views, and stores it. reloadFrequent and
 * confirmSelection both go through the stored helper, so neither does anything before
 * onBindingReady. A completed selection goes to onSelectionConfirmed, and a subtitle click sends
 * the helper's selected items to onStartChat; subclasses supply both. The companion holds Bundle
 * and Intent extensions that read and write picker arguments, storing numbers as strings.
 */
package com.ch999.imoa.chat.select

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ch999.im.model.data.IMConversationData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.common.model.data.user.SimpleIMUserData
import com.ch999.imoa.chat.common.view.helper.GroupBaseHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.chat.model.UserListSource
import databinding.GroupSelectContactBinding
import app.loading.DialogController
import app.chat.di.ChatServiceLocator
import app.chat.common.ErrorReporter
import app.res3.ToastHelper
import app.util5.getInt
import java.io.Serializable

abstract class GroupSelectContactHelper(fragment: FragmentHelperFragment<GroupSelectContactBinding>, pageTitle: CharSequence) :
    GroupBaseHelper<GroupSelectContactBinding>(fragment, pageTitle), DialogController {

    /**
     * Has no upper limit by default; subclasses override it to set the cap that isItemDisabled
     * enforces.
     */
    protected open fun getMaxSelectCount() = Int.MAX_VALUE

    /**
     * Null until onBindingReady runs, so reloadFrequent does nothing before then.
     */
    private var frequentHelper: FrequentContactAndRecentConversationHelper? = null
    protected fun reloadFrequent() {
        frequentHelper?.initAndLoadData()
    }
    override fun onBindingReady(binding: GroupSelectContactBinding) {
        super.onBindingReady(binding)
        binding.subtitleText.setOnClickListener { confirmSelection() }
        // A new anonymous helper is built on each onBindingReady call, and only the last one is
        // kept in the field.
        val frequentHelper = object : FrequentContactAndRecentConversationHelper(
            fragment.viewLifecycleOwner, this, fragment.arguments,
        ) {
            var titleView: TextView? = null

            // Keeps a conversation only if it passes the base check and is also
            // typeIsAnySingleChat.
            override fun isNotResigned(conversation: IMConversationData) = super.isNotResigned(conversation)
                    && conversation.typeIsAnySingleChat

            override val contactRecyclerView get() = binding.rvSelected
            override val conversationRecyclerView get() = binding.recyclerView
            override val viewsToHide: List<View> get() = listOf(binding.subtitleText, binding.boldText)
            override val searchView get() = binding.searchView
            override val headerTextView: TextView get() = binding.toolBar.rightTextView
            override val titleTextView get() = titleView

            override fun isItemDisabled(item: IMUserData): Boolean {
                // Blocks only additions, so an already selected item can still be unselected. With
                // a cap of 9 and 9 users selected, tapping a tenth unselected user shows the toast
                // and returns true.
                if (!item.isSelected && selectHelper.getSelectedUsers().size >= getMaxSelectCount()) {
                    ToastHelper.show("最多选择${getMaxSelectCount()}人")
                    return true
                }
                return false
            }

            override fun onSelectionComplete(selected: List<IMUserData>) = onSelectionConfirmed(selected)
            override fun mergeConversations(source: UserListSource?, list: List<IMConversationAsUserData>?) {
                super.mergeConversations(source, list)
                // After the base merge, an empty frequentContacts list is only reported; nothing
                // navigates away.
                if (frequentContacts.isEmpty())
                    ErrorReporter.report("添加最近会话后为空，但不自动跳转通讯录")
            }
        }.apply {
            onFinish()
            setupRecyclerView()
        }
        // Assigned only after apply finishes, so the field stays null while the helper sets itself
        // up.
        this.frequentHelper = frequentHelper
    }

    protected abstract fun onSelectionConfirmed(selected: List<IMUserData>)

    private fun confirmSelection() {
        // Passes null when the helper has not been built yet; the subclass decides how to handle
        // that.
        onStartChat(frequentHelper?.selectedItems)
    }

    protected abstract fun onStartChat(list: List<IMUserData>?)

    override fun dismissLoading() {
        ChatServiceLocator.hideLoading(binding?.headerInclude)
    }

    override fun onGroupLoaded(groupData: IMGroupData) {
        super.onGroupLoaded(groupData)
        // Refreshes the frequent list after the base class has handled the group; this does
        // nothing before onBindingReady.
        reloadFrequent()
    }

    override fun showLoading() {
        ChatServiceLocator.showLoading(binding?.headerInclude)
    }

    companion object {
        fun Bundle?.isAllowEmpty(): Boolean {
            // A null bundle or a missing key yields false.
            return this?.getBoolean("allowEmpty", false) ?: false
        }

        fun Bundle?.isIgnoreConversation(): Boolean {
            return this?.getBoolean("ignoreConversation", false) ?: false
        }

        fun Bundle?.getMultipleSelectCount(): Int {
            // The count is stored as a string (see putMultipleSelectArg and
            // putMultipleSelectExtra), so it is read with getString and converted by getInt; a
            // null bundle passes null to getInt.
            return (this?.getString("multipleSelect")).getInt()
        }

        fun getSelectedUsers(bundle: Bundle?): List<IMUserData>? {
            // Returns null when the bundle or key is missing or the value is not a List; entries
            // that are not IMUserData are dropped, so the result can be empty.
            bundle ?: return null
            if (!bundle.containsKey("selectedUser"))
                return null
            val list: List<*>? = bundle.getSerializable("selectedUser") as? List<*>
            return list?.mapNotNull { user ->
                user as? IMUserData
            }
        }

        /**
         * Writes the same string-typed key that getMultipleSelectCount reads; a null intent is
         * ignored.
         */
        fun Intent?.putMultipleSelectExtra(value: Int) {
            this?.putExtra("multipleSelect", value.toString())
        }

        /** Where the picker is opened from (3: sharing), stored as a string like the other args. */
        fun putDataOriginal(bundle: Bundle?, value: Int) {
            bundle?.putString("dataOriginal", value.toString())
        }

        fun Bundle?.putMultipleSelectArg(value: Int) {
            this?.putString("multipleSelect", value.toString())
        }

        fun Intent?.putSelectedUsers(selectedUsers: List<IMUserData>?) {
            // A null list writes nothing.
            selectedUsers ?: return
            // Copies each user into a SimpleIMUserData that keeps only id, name, avatar and tag,
            // then stores the list under the key that getSelectedUsers reads.
            val selectedUser = selectedUsers.map { i ->
                SimpleIMUserData(i.id, i.name, i.avatar).also {
                    it.tag = i.tag
                }
            }
            this?.putExtra("selectedUser", selectedUser as Serializable)
        }
    }
}

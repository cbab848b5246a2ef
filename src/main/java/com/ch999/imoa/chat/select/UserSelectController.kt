/*
 * Holds the running user selection for a picker screen and mirrors it to a horizontal avatar
 * strip, a confirm button, a count callback and any registered sections. Every change goes through
 * setUsersSelected. It drops default-selected users, sets each remaining user's isSelected flag
 * and rebuilds the selected list by id. It then refreshes the count and button, redraws the strip
 * and notifies the sections with only the changed users. restoreState seeds both lists from an
 * arguments bundle and styles the button. Views and sections are reached through provider lambdas,
 * so a provider that returns null is skipped.
 */
package com.ch999.imoa.chat.select

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import app.binding2.AvatarOnlyBinding
import app.multitype.ViewBindingAdapter
import res.ShapeIds
import picker.OnItemsChangedListener
import com.ch999.soldalin.R
import app.ui2.AvatarLoaderDelegate
import app.util5.dp
import app.android.util.DensityUtils

class UserSelectController(
    private var confirmButton: (() -> TextView?)?,
    private var recyclerView: (() -> RecyclerView?)?,
    // 提供需要同步选中变化的坑位列表
    private var sectionProvider: (() -> List<OnItemsChangedListener?>?)?,
    private val canSelectFilter: ((IMUserData?) -> Boolean)? = null,
    private var allowEmpty: Boolean = false,
    private val countListener: ((Int) -> Unit)? = null,
    private val onClickCountTextView: (List<IMUserData?>) -> Unit,
) : UserSelection {

    /**
     * Ordered by time of selection, because a re-selected user is removed and appended at the end.
     */
    private val selectedUsers = mutableListOf<IMUserData>()
    /**
     * Filled only by restoreSelection. Users in this list are never added or removed by
     * setUsersSelected.
     */
    private val defaultSelectedUsers = mutableListOf<IMUserData>()
    override fun getDefaultSelectedUsers(): List<IMUserData> {
        return defaultSelectedUsers
    }

    override fun getSelectedUsers(): List<IMUserData> {
        return selectedUsers
    }

    /**
     * For example, with defaults [A] and the call setUsersSelected([A, B], true), A is skipped, B
     * is flagged, B is appended, and the sections receive [B].
     */
    override fun setUsersSelected(users: List<IMUserData>, select: Boolean) {
        val targetList = users.filter {
            !isDefaultSelected(it)
        }.onEach {
            it.isSelected = select
        }
        updateSelected(targetList, select)
        updateCountAndButton()
        refreshList()
        notifySelectionChanged(targetList)
    }

    override fun toggleUser(user: IMUserData?) {
        if (user == null) return
        if (user.isDefaultSelected) return //默认禁选
        // When canSelectFilter returns true for the user, the toggle is ignored.
        if (canSelectFilter != null && canSelectFilter.invoke(user)) return
        setUsersSelected(listOf(user), !user.isSelected)
    }

    /**
     * The strip adapter is created lazily on the first refresh. Tapping an avatar in the strip
     * toggles that user, which normally removes them.
     */
    private fun refreshList() {
        recyclerView?.invoke()?.let { rv ->
            var adapter = rv.adapter as? UserSelectAdapter
            if (adapter == null) {
                adapter = UserSelectAdapter()
                rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
                rv.adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    val user = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
                    toggleUser(user)
                }
                rv.itemAnimator = null
            }
            // The strip is given selectedUsers itself. It is hidden while the selection is empty.
            adapter.setList(selectedUsers)
            if (selectedUsers.isEmpty()){
                rv.visibility = View.GONE
            }else{
                rv.visibility = View.VISIBLE
            }
        }


    }


    /**
     * The selection is restored first, so the count and button text set afterwards reflect the
     * restored list.
     */
    fun restoreState(bundle: Bundle?) {
        restoreSelection(bundle)
        styleConfirmButton()
        updateCountAndButton()
    }


    /**
     * The strip is refreshed only when the bundle provides a selected list. The default list is
     * replaced afterwards in every case.
     */
    private fun restoreSelection(bundle: Bundle?) {
        val selectArgs = SelectArgs.parse(bundle)
        selectedUsers.clear()
        selectArgs.getSelectedUsers()?.let {
            selectedUsers.addAll(it)
            refreshList()
        }
        defaultSelectedUsers.clear()
        selectArgs.getDefaultSelectedUsers()?.let { defaultSelectedUsers.addAll(it) }

    }


    /**
     * 样式化确定按钮
     */
    private fun styleConfirmButton() {
        confirmButton?.invoke()?.apply {
            visibility = View.VISIBLE
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp(14).toFloat())
            setTextColor(Color.WHITE)
            setPadding(
                dp(8),
                dp(3),
                dp(8),
                dp(3)
            )
            // The right margin is applied only when the button already has margin-capable layout
            // params.
            setBackgroundResource(ShapeIds.confirmBackground)

            val lp = layoutParams as? ViewGroup.MarginLayoutParams
            lp?.let {
                it.rightMargin = dp(12)
            }

            setOnClickListener {
                // With an empty selection and allowEmpty false, the click does nothing; the button
                // only looks disabled through its alpha.
                if (allowEmpty || selectedUsers.isNotEmpty()) {
                    onClickCountTextView(selectedUsers)
                }
            }
        }
    }

    private fun updateSelected(targetList: List<IMUserData>, select: Boolean) {
        // Users are removed by id match, not by identity, so a different instance of the same user
        // is replaced. For example, selected [A, B] with target [B] gives [A, B] when selecting
        // and [A] when deselecting. Duplicate ids inside targetList are all appended.
        selectedUsers.removeAll { targetList.any { target -> target.id == it.id } }
        if (select) {
            selectedUsers.addAll(targetList)
        }
    }

    /**
     * 通知各坑位选中状态变化
     */
    private fun notifySelectionChanged(changedUsers: List<IMUserData>) {
        // Null sections, and a provider returning null, are skipped silently.
        sectionProvider?.invoke()?.forEach { section ->
            section?.onItemsChanged(changedUsers)
        }
    }

    /**
     * 提供给外部更新坑位列表的方法
     */
    fun setSectionProvider(provider: (() -> List<OnItemsChangedListener?>?)?) {
        this.sectionProvider = provider
    }

    private fun updateCountAndButton() {
        countListener?.invoke(selectedUsers.size)
        confirmButton?.invoke()?.apply {
            // For 3 selected users the text reads "确定(3)". An empty selection shows plain "确定" and
            // is dimmed to 0.4 alpha unless allowEmpty is set.
            text = if (selectedUsers.isEmpty()) "确定" else "确定(${selectedUsers.size})"
            alpha = if (allowEmpty || selectedUsers.isNotEmpty()) 1f else 0.4f
        }
    }

    /**
     * Each row shows the user's avatar at 34dp, with the name, id and placeholder passed through
     * to the avatar loader.
     */
    class UserSelectAdapter :
        ViewBindingAdapter<AvatarOnlyBinding, IMUserData>() {
        override fun bindItem(binding: AvatarOnlyBinding, item: IMUserData) {
            AvatarLoaderDelegate.bindAvatarWithName(
                binding.aliasImage,
                item.avatar,
                item.name,
                dp(34),
                item.id,
                R.mipmap.avatar_placeholder
            )
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AvatarOnlyBinding {
            return AvatarOnlyBinding.inflate(inflater, parent, false)
        }

    }


}

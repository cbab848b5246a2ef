/*
 * Runs a group-notice screen that either lists existing notices or edits one, depending on the
 * user's role. Once the binding is ready, it sets up a pager, a 500-character counter and a clear
 * button. When the group detail arrives, the pager refreshes, and each page goes through
 * loadNoticePage into bindNotices. bindNotices reads isMasterOrAdmin from the cached group detail,
 * so the detail must load before the first page. Confirming saves the text through the repository,
 * posts an event, updates the cached detail and finishes the activity.
 */
package com.ch999.imoa.chat.editinfo

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.triggerHostClose
import app.base.triggerHostRefresh
import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import app.common.loadWithCallbacks
import app.common.showErrorIfFailed
import app.keyboard.KeyboardHelper
import app.style.moveCursorToEnd
import app.style.MaxLengthWatcher
import app.android.util.DensityUtils
import app.multitype.ViewBindingAdapter
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.GroupNoticeData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.R
import app.binding2.CircleProfileBinding
import com.soldalin.imjiuxun.databinding.GroupEditNoticeFragmentBinding
import im.bridge.ImBridge
import kotlinx.coroutines.launch
import paging.PageResult
import paging.SmartRefreshPager

class GroupEditNoticeHelper(fragment: FragmentHelperFragment<GroupEditNoticeFragmentBinding>) :
    GroupEditInfoHelper<GroupEditNoticeFragmentBinding>(fragment, "群公告") {
    /**
     * Stays null until onBindingReady creates it, so any earlier refresh or onResult call is
     * skipped.
     */
    private var paging: SmartRefreshPager<GroupNoticeData>? = null
    /**
     * Kept as one instance so the edit button can read the first shown notice from its data.
     */
    private val noticeAdapter = NoticeAdapter()

    override fun getEditText(): EditText? = binding?.etInput
    override fun getConfirmView(): TextView? = binding?.toolBar?.rightTextView
    override fun onConfirm(text: String) {
        // Without loaded group data, confirming does nothing.
        val groupData = groupData ?: return
        fragment.loadWithCallbacks({
            repository
                .editGroupNotice(groupData, text)
        }) {
            // Other screens are told the notice changed before this one keeps the new notice and
            // closes.
            ImBridge.postEvent(30004)
            getCachedGroupDetail()?.setGroupNotice(text)
            finishActivity()
        }
    }

    override fun onBindingReady(binding: GroupEditNoticeFragmentBinding) {
        super.onBindingReady(binding)
        // The pager hands over the page number to load
        paging = SmartRefreshPager(binding.smartRefreshLayout) {
            loadNoticePage(it)
        }
        // Hidden until bindNotices picks a mode, so it cannot be tapped before the role is known.
        binding.toolBar.rightTextView?.visibility = View.GONE
        MaxLengthWatcher(binding.etInput, 500, binding.tvCount).applyLimit()
        binding.tvClear.setOnClickListener { clearInput(binding, it) }
        binding.etInput.addTextChangedListener(ClearTextWatcher(binding))
        setupEditor()
        binding.flContent.setOnClickListener { showInputKeyboard(binding, it) }
    }

    override fun onGroupDetailLoaded(data: GroupDetailData) {
        super.onGroupDetailLoaded(data)
        // The pager refresh comes after this call and after the detail is stored, which
        // bindNotices relies on.
        fragment.triggerHostClose()
        paging?.refresh()
    }

    override fun onGroupLoaded(groupData: IMGroupData) {
        loadGroup()
    }

    private fun loadNoticePage(page: Int) {
        // With no activity there is no coroutine scope, so the page request is dropped.
        val activity = activity ?: return
        activity.lifecycleScope.launch {
            val paging = repository
                .getGroupNoticeList(groupData?.groupId, page)
                .showErrorIfFailed()
            fragment.triggerHostRefresh()
            // A failed request still reaches bindNotices as null, so the mode is chosen either
            // way.
            bindNotices(paging.getOrNull())
        }
    }

    private fun bindNotices(paging: PageResult<GroupNoticeData>?) {
        this.paging?.onResult(paging)
        // Turned off after every result, so scrolling never asks for further pages.
        this.paging?.setLoadMoreEnabled(false)
        val list = this.paging?.records
        // For example, an admin with no notices gets the editor with the keyboard open. An admin
        // with notices sees the list and an edit button. Anyone else sees the list only.
        if (getCachedGroupDetail()?.isMasterOrAdmin == true) {
            ErrorReporter.report("可以编辑群公告")
            setEditMode(list.isNullOrEmpty())
            if (list.isNullOrEmpty()) {
                KeyboardHelper.showSoftInputDelayed(getEditText())
                refreshConfirmColor()
            }
        } else {
            ErrorReporter.report("不可编辑群公告")
            setEditMode(false)
            // setEditMode(false) has just made the button visible, so it has to be hidden after
            // that call.
            binding?.toolBar?.rightTextView?.visibility = View.GONE
        }
        val binding = binding ?: return
        // When the list is empty, the recycler keeps whatever it already showed.
        if (!list.isNullOrEmpty()) {
            // The adapter and layout manager are attached on the first non-empty page and reused
            // after that.
            val noticeAdapter = (binding.recyclerView.adapter as? NoticeAdapter)
                ?: noticeAdapter.also {
                    with(binding.recyclerView) {
                        layoutManager = LinearLayoutManager(context)
                        adapter = it
                        it.setEmptyView(R.layout.chat_empty_view)
                    }
                }
            noticeAdapter.setList(list)
        }
    }

    private fun setEditMode(editMode: Boolean) {
        val binding = binding ?: return
        // The editor views and the notice list are always shown one at a time.
        binding.flContent.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.etInput.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.tvCount.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.smartRefreshLayout.visibility = if (editMode) View.GONE else View.VISIBLE
        val rightView = binding.toolBar.rightTextView
        if (rightView == null) {
            return
        }
        rightView.visibility = View.VISIBLE
        rightView.text = if (editMode) "发布" else "编辑"
        // The listener captures editMode, so each switch calls setEditMode again to replace it.
        rightView.setOnClickListener {
            if (editMode) {
                confirmInput(binding.etInput)
            } else {
                // The editor is prefilled with the first listed notice, then the cursor moves to
                // the end.
                binding.etInput.setText(noticeAdapter.data.firstOrNull()?.content)
                setEditMode(true)
                moveCursorToEnd(binding.etInput, true)
                KeyboardHelper.showSoftInputDelayed(getEditText())
            }
        }
    }

    private fun clearInput(binding: GroupEditNoticeFragmentBinding, view: View) {
        // Emptying the text lets ClearTextWatcher hide the clear button.
        binding.etInput.setText("")
    }

    private fun showInputKeyboard(binding: GroupEditNoticeFragmentBinding, view: View) {
        KeyboardHelper.showSoftInput(binding.etInput)
    }

    private class NoticeAdapter : ViewBindingAdapter<CircleProfileBinding, GroupNoticeData>() {
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CircleProfileBinding = CircleProfileBinding.inflate(inflater, parent, false)

        /**
         * Each row shows the creator's avatar at 54dp, their name, the creation time and the
         * notice text.
         */
        override fun convert(binding: CircleProfileBinding, item: GroupNoticeData) {
            ChatServiceLocator.searchRepository.bindAvatar(
                item.createUserInfo,
                binding.avatarImage,
                DensityUtils.dp2px(54)
            )
            binding.nameText.text = item.createUserInfo?.name
            binding.subtitleText.text = item.createTime
            binding.titleText.text = item.content
        }
    }

    private class ClearTextWatcher(private val binding: GroupEditNoticeFragmentBinding) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // The clear button is shown only while the input has text.
            binding.tvClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}

/*
 * Edits a group's name. Once the group loads, the input is filled from the cached group detail,
 * capped through MaxLengthWatcher, wired with the shared editor behaviour, and the keyboard is
 * opened. Confirming sends the name through the repository. On success, the cache is updated, an
 * event is posted and the activity closes.
 */
package com.ch999.imoa.chat.editinfo

import android.widget.EditText
import android.widget.TextView
import im.bridge.ImBridge
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.GroupEditNameFragmentBinding
import app.keyboard.KeyboardHelper
import app.common.loadWithCallbacks
import app.style.moveCursorToEnd
import app.style.MaxLengthWatcher

class GroupEditNameHelper(
    fragment: FragmentHelperFragment<GroupEditNameFragmentBinding>
) : GroupEditInfoHelper<GroupEditNameFragmentBinding>(fragment, "群聊名称") {

    companion object {}

    override fun getEditText(): EditText? = binding?.searchInput

    override fun getConfirmView(): TextView? = binding?.toolBar?.rightTextView

    override fun onGroupLoaded(groupData: IMGroupData) {
        super.onGroupLoaded(groupData)
        val binding = binding ?: return

        // The text is set before setupEditor attaches its watcher, so this initial fill does not
        // trigger refreshConfirmColor.
        binding.searchInput.setText(getCachedGroupDetail()?.groupName)
        moveCursorToEnd(binding.searchInput, true)
        MaxLengthWatcher(binding.searchInput, 20, binding.titleText).applyLimit()
        setupEditor()

        // The request goes onto the view's message queue first, and KeyboardHelper then delays it
        // a further 500 ms.
        binding.searchInput.post {
            KeyboardHelper.showSoftInputDelayed(binding.searchInput, 500L)
        }
    }

    override fun onConfirm(text: String) {
        // The cached name changes only in onSuccess, so a failed edit leaves the stored name as it
        // was.
        fragment.loadWithCallbacks(
            onLoad = {
                repository.editGroupName(groupData, text)
            },
            onSuccess = {
                getCachedGroupDetail()?.setGroupName(text)
                ImBridge.postEvent(30003)
                finishActivity()
            }
        )
    }
}

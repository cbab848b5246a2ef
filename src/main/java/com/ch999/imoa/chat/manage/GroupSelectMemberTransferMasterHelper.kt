/*
 * Single-select member picker for handing group ownership to another member. The current master
 * cannot be picked, and clicking anyone else first opens a confirmation dialog. Only after
 * confirming does transferMaster run; it is followed by a toast, event 30008 and closing the
 * activity.
 */
package com.ch999.imoa.chat.manage

import app.binding2.SearchListBinding2
import app.common.loadWithDefaults
import app.dialog8.DialogFactory
import app.res3.ToastHelper
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupSingleSelectMemberHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import im.bridge.ImBridge

class GroupSelectMemberTransferMasterHelper(fragment: FragmentHelperFragment<SearchListBinding2>) :
    GroupSingleSelectMemberHelper(fragment, "选择新群主"){
    override fun isMemberSelectable(memberData: GroupMemberData): Boolean {
        // Only the current master is refused, so ownership cannot go to the member who already
        // holds it.
        return  !memberData.isMaster
    }

    override fun onMemberClick(item: IMUserData, position: Int) {
        // With no activity there is nothing to show the dialog on, so the click is ignored.
        activity?.let { activity ->
            DialogFactory.showDialogWithOneButton(
                activity, "确认选择${item.name}为新群主，你将自动放弃群主身份"
            ) {
                // Runs only from the dialog's button, not straight from the click.
                fragment.loadWithDefaults({ repository.transferMaster(groupData, item) }) {
                    ToastHelper.show("转让成功")
                    ImBridge.postEvent(30008)
                    finishActivity()
                }
            }
        }
    }
}

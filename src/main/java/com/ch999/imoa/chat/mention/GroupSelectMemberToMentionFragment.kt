package com.ch999.imoa.chat.mention

import android.content.Context
import android.os.Bundle
import app.dialog6.DialogConfig
import chat.mention.GroupMentionDialog
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.lib.view.dialog.fragment.BaseDialogFragment

/**
 * The defaults give the no-argument constructor the system restores with; the group and the
 * callback stay with the old screen, so a restored picker closes itself in onCreate.
 */
class GroupSelectMemberToMentionFragment(val groupDetail: GroupDetailData? = null, val mentionCallback: (List<IMUserData>) -> Unit = {}) :
    BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (groupDetail == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * Members belong to the passed-in groupDetail, so their selection flags are cleared when the
     * dialog goes away; a null member list is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清除群成员的选中标记
        groupDetail?.members?.forEach { it.clearFlags() }
    }

    override fun createDialogConfig(context: Context): DialogConfig {
        return GroupMentionDialog(context, this, groupDetail!!, mentionCallback)
    }
}

/*
 * Shows a bottom-sheet dialog that asks the user to choose a group chat type. The fragment builds
 * a CommonDialog from CreationTypeDialogBuilder, which sets the title, layout and placement and
 * then wires the two option views in bindViews. Each option tells GroupChatDependencyProxy whether
 * the old-group path was chosen and then dismisses the dialog.
 */
package com.ch999.imoa.chat.message.view.helper

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import dialog2.CommonDialog
import app.dialog2.DialogViews
import app.dialog2.MessageDialog
import app.util5.DialogUtils
import app.chat.GroupChatDependencyProxy
import res.LayoutIds
import res.ViewIds

class MessageChooseGroupCreationTypeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return CommonDialog(context, CreationTypeDialogBuilder(context))
    }

    class CreationTypeDialogBuilder(context: Context) : MessageDialog() {

        init {
            setTitle("请选择群聊类型")
            setLayoutRes(LayoutIds.chooseGroupCreationType)
            configBottomSheetDefault(
                context = context,
                offsetY = -2,
            )
        }

        override fun bindViews(dialog: Dialog?, views: DialogViews?) {
            super.bindViews(dialog = dialog, views = views)
            dialog ?: return
            // The new-group option maps to isOldGroup = false and the old-group option to true; if
            // a view is missing from the layout, it simply gets no listener.
            dialog.findViewById<View>(ViewIds.newGroupOption)?.setOnClickListener {
                onNegativeClick(dialog, it)
            }
            dialog.findViewById<View>(ViewIds.oldGroupOption)?.setOnClickListener {
                onPositiveClick(dialog, it)
            }
        }

        private fun onNegativeClick(dialog: Dialog, view: View) {
            // The proxy is given a null dialog rather than this one, so closing the dialog is left
            // to the dismiss call that follows.
            GroupChatDependencyProxy
                .onUsersSelected(dialog = null, isOldGroup = false)
            DialogUtils.dismiss(dialog)
        }

        private fun onPositiveClick(dialog: Dialog, view: View) {
            GroupChatDependencyProxy
                .onUsersSelected(dialog = null, isOldGroup = true)
            DialogUtils.dismiss(dialog)
        }
    }
}

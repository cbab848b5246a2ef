package com.ch999.imoa.chat.share

import android.content.Context
import com.ch999.lib.view.dialog.fragment.BaseDialogFragment
import app.dialog6.DialogConfig
import chat.share.ShareParam
import chat.share.ShareUserDialog

/**
 * Dialog content is built by ShareUserDialog from this fragment, its context and the share param.
 */
class ChatShareDialogFragment(private val param: ShareParam) : BaseDialogFragment() {
    override fun createDialogConfig(context: Context): DialogConfig {
        return ShareUserDialog(this, context, param)
    }
}

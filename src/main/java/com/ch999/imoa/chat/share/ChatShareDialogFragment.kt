package com.ch999.imoa.chat.share

import android.content.Context
import android.os.Bundle
import com.ch999.lib.view.dialog.fragment.BaseDialogFragment
import app.dialog6.DialogConfig
import chat.share.ShareParam
import chat.share.ShareUserDialog

/**
 * Dialog content is built by ShareUserDialog from this fragment, its context and the share param.
 * The default gives the no-argument constructor the system restores with; the param stays with the
 * old screen, so a restored dialog closes itself in onCreate.
 */
class ChatShareDialogFragment(private val param: ShareParam? = null) : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (param == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun createDialogConfig(context: Context): DialogConfig {
        return ShareUserDialog(this, context, param!!)
    }
}

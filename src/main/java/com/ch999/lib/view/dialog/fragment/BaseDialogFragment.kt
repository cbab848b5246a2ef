/*
 * Builds dialogs for fragments. onCreateDialog calls createDialog, which asks the subclass for a
 * DialogConfig. It wraps that config in a CommonDialog when it is a DialogController and in a
 * DefaultDialog otherwise. When the fragment's arguments set cacheDialog to true, the first dialog
 * is kept and returned on later calls.
 */
package com.ch999.lib.view.dialog.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog2.DialogController
import app.dialog6.DefaultDialog
import app.dialog6.DialogConfig
import dialog2.CommonDialog

/**
 * 使用DialogFragment创建Dialog的通用基类
 */
abstract class BaseDialogFragment : DialogFragment() {

    companion object DialogFragmentCompanion {}

    private var cachedDialog: Dialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 如果已经创建了缓存的dialog则重用
        if (isDialogCached()) {
            cachedDialog?.let {
                return it
            }
        }
        val context = requireContext()
        val dialog = createDialog(context)
        // The dialog is stored only when caching is on, so without the flag each onCreateDialog
        // call builds a fresh dialog.
        if (isDialogCached()) {
            cachedDialog = dialog
        }
        return dialog
    }

    /**
     * Dialog实例是否缓存。默认每次都创建新的
     */
    private fun isDialogCached(): Boolean =
        arguments?.getBoolean("cacheDialog", false) == true

    /**
     * 配置创建Dialog, DialogController配置使用CommonDialog，否则使用DefaultDialog
     */
    open fun createDialog(context: Context): Dialog {
        val config = createDialogConfig(context)
        if (config is DialogController) {
            return CommonDialog(context, config)
        }
        return DefaultDialog(context, config)
    }

    /**
     * 配置创建Dialog时候的Dialog Config
     */
    protected abstract fun createDialogConfig(context: Context): DialogConfig

}

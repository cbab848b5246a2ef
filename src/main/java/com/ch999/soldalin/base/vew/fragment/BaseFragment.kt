/*
 * Fragment base that owns a LoadingDialog created in onActivityCreated. showLoading and
 * hideLoading do nothing before then, or when there was no context.
 */
package com.ch999.soldalin.base.vew.fragment

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.ui4.LoadingDialog

/**
 * Fragment基类，提供加载框
 */
abstract class BaseFragment : Fragment() {
    private var loadingDialog: LoadingDialog? = null

    fun hideLoading() {
        // Dismisses the dialog only while it is showing.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    fun showLoading() {
        loadingDialog?.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built after super.onActivityCreated, and each call replaces the previous dialog. The IME
        // flag keeps the loader from taking the soft keyboard.
        loadingDialog = context?.let { LoadingDialog(it) }
        loadingDialog?.getWindow()?.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        );
    }
}

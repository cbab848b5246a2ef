/*
 * Fragment base that creates a ViewBinding in onCreateView and clears it in onDestroyView.
 * Loading-dialog calls go to the host activity when it is a DialogController, and otherwise to a
 * dialog the fragment builds itself on first use. loadWithLoading runs a suspend load on the view
 * lifecycle and shows and hides the loader around it. showError shows the error message in a
 * two-button dialog.
 */
package com.ch999.soldalin.base.vew.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui4.LoadingDialog
import app.dialog8.DialogFactory
import app.common.loadWithCallbacks
import app.loading.DialogController
import app.util5.DialogUtils

abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment(), DialogController {

    private var _binding: VB? = null

    /**
     * Throws outside the window from onCreateView to onDestroyView; callbacks that may run after
     * the view is gone should use bindingOrNull.
     */
    val binding: VB
        get() = _binding!!

    val bindingOrNull: VB?
        get() = _binding

    private var loadingDialog: Dialog? = null

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the old view hierarchy after its view is
        // destroyed.
        _binding = null
    }

    override fun showLoading() {
        // The host activity's loader takes precedence, so SoldalinBaseActivity hosts show their
        // own shared dialog. The local dialog is created only on first need, and only while
        // attached to an activity.
        val controller = activity as? DialogController
        if (controller != null) {
            controller.showLoading()
            return
        }
        if (loadingDialog == null) {
            loadingDialog = activity?.let { LoadingDialog(it) }
        }
        loadingDialog?.let { DialogUtils.show(it) }
    }

    override fun dismissLoading() {
        // Mirrors showLoading, so a loader shown through the activity is also dismissed through
        // it.
        val controller = activity as? DialogController
        if (controller != null) {
            controller.dismissLoading()
            return
        }
        loadingDialog?.let { DialogUtils.dismiss(it) }
    }

    fun <T> loadWithLoading(
        onLoad: suspend () -> Result<T>,
        onError: ((Throwable) -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
        onResult: ((Result<T>) -> Unit)? = null,
        controller: DialogController? = this,
        showDialog: Boolean = false,
        cancelable: Boolean = false,
        onSuccess: (T) -> Unit
    ) {
        // 仅在视图存在时执行
        if (_binding == null || !isAdded || view == null) return

        // Bound to viewLifecycleOwner, so the load follows the view's lifecycle. The loader is
        // shown only when showDialog is true, and it is dismissed in onResult before the caller's
        // onResult and onFinally run.
        viewLifecycleOwner.loadWithCallbacks(
            onLoad = onLoad,
            onFailure = onError,
            before = { if (showDialog) controller?.showLoading() },
            onResult = {
                if (showDialog) controller?.dismissLoading()
                onResult?.invoke(it)
                onFinally?.invoke()
            },
            loadingView = controller,
            onSuccess = onSuccess
        )
    }


    fun showError(error: Throwable) {
        // Skipped when the fragment has no view or its activity is finishing or destroyed, so no
        // dialog is put on a dead window.
        if (!isAdded || isDetached || view == null) return
        activity?.apply {
            if (!isFinishing && !isDestroyed) {
                DialogFactory.showDialogWithTwoButtons(
                    this,
                    error.message
                )
            }
        }
    }
}

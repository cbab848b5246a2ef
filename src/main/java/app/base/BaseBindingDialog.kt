package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.dialog2.DialogViews
import app.dialog2.MessageDialog
import com.ch999.soldalin.R

/**
 * Dialog settings whose content is a view binding: the frame (title, content, cancel and confirm
 * buttons) is layout/dialog_binding_frame, the binding is inflated into its content area when the
 * dialog is built, and subclasses fill it in onBindContent. The confirm button shows only when a
 * confirm listener is set: without one it would only close, as cancel does, and a content that
 * brings its own confirm (ShareUserDialog's send) keeps it the one.
 */
open class BaseBindingDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : MessageDialog() {

    private var binding: VB? = null

    init {
        setViewFactory { context ->
            val inflater = LayoutInflater.from(context)
            val frame = inflater.inflate(R.layout.dialog_binding_frame, null)
            val newBinding = inflate(inflater, frame.findViewById(R.id.dialog_binding_content), true)
            binding = newBinding
            onBindContent(newBinding)
            frame
        }
    }

    /** Whether the back key and a tap outside close the dialog. */
    var cancelable: Boolean = true

    override fun applyTo(dialog: Dialog?) {
        super.applyTo(dialog)
        dialog?.setCancelable(cancelable)
    }

    override fun bindViews(dialog: Dialog?, views: DialogViews?) {
        super.bindViews(dialog, views)
        views?.getPositiveButton()?.isVisible = getPositiveListener() != null
    }

    /** The content binding once the dialog has been built, else null. */
    fun getBinding(): VB? = binding

    open fun onBindContent(binding: VB) {
    }

    fun setConfirmText(text: CharSequence?) = setPositiveText(text)

    fun setOnConfirmListener(listener: DialogInterface.OnClickListener?) = setPositiveListener(listener)
}

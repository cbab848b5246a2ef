package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dialog6.DialogParams

/**
 * Dialog settings whose whole content is a view binding: it is inflated when the dialog is built
 * and handed to [onBindView]; [binding] is null until then.
 */
abstract class BaseBindingDialogView<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogParams() {

    var binding: VB? = null
        private set

    init {
        setViewFactory { context ->
            inflate(LayoutInflater.from(context), null, false).also {
                binding = it
                onBindView(it)
            }.root
        }
    }

    abstract fun onBindView(binding: VB)

    /** The window height the settings ask for (for instance a bottom sheet's share of the screen). */
    fun getTargetHeight(): Int? = getHeight()
}

/*
 * Wraps LanbeDexRemarkDialog in a DialogFragment, passing it the option remark data, the
 * answer-changed callback and a MediaPicker built on this fragment.
 */
package com.ch999.soldalin.order.inspection.process.view

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionRemarkData
import app.inspection.phone.LanbeDexRemarkDialog
import app.util4.MediaPicker

class LanbeDexAddRemarkDialogFragment(val param: LanbeDexStepOptionRemarkData, val onAnswerChanged: () -> Unit) : DialogFragment() {

    /**
     * Both callbacks reach the dialog through the fragment's dialog property and do nothing unless
     * it is currently a LanbeDexRemarkDialog.
     */
    val remarkHelper = MediaPicker(this, startCallback = {
        (dialog as? LanbeDexRemarkDialog)?.showProgress()
    }, compressSuccessCallback = { list ->
        (dialog as? LanbeDexRemarkDialog)?.addImages(list)
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return LanbeDexRemarkDialog(requireContext(), this, param, remarkHelper, onAnswerChanged)
    }
}

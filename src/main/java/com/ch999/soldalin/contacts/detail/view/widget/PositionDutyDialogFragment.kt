/*
 * Shows a bottom sheet for editing a position summary and a duty description and saving both to
 * the server. newInstance puts the two texts into the arguments and onCreate reads them into
 * fields. onViewCreated then copies them into the two input fields and wires the cancel and save
 * buttons. Saving sends both fields trimmed. On success a toast is shown, the listener gets the
 * server's reply and the dialog closes; on failure it stays open under an error dialog.
 */
package com.ch999.soldalin.contacts.detail.view.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding8.FormBinding
import commonres.StringResources
import commonres.StyleResources
import app.net.callback.NoOpCallback
import app.res3.ToastHelper
import dialog.DefaultDialogHelper
import com.ch999.soldalin.base.vew.fragment.BaseCommonDialogFragment
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailPositionDutyItemData
import com.ch999.soldalin.contacts.detail.model.repository.ContactsDetailRepository

class PositionDutyDialogFragment : BaseCommonDialogFragment() {

    private lateinit var binding: FormBinding
    private val repository by lazy { ContactsDetailRepository() }

    /**
     * Initial text for nameInput, read from the "summarize" argument.
     */
    private var summary: String? = null

    /**
     * Initial text for codeInput, read from the "duty" argument.
     */
    private var duty: String? = null

    private var callback: ((result: ContactsDetailPositionDutyItemData) -> Unit)? = null

    fun setOnPositionDutySavedListener(callback: (result: ContactsDetailPositionDutyItemData) -> Unit) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance stores empty strings in place of nulls, so through that path these
            // fields hold "" rather than null.
            summary = it.getString("summarize")
            duty = it.getString("duty")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FormBinding.inflate(LayoutInflater.from(context), container ?: FrameLayout(requireContext()), false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fields are filled here because the binding is only inflated in onCreateView, after
        // onCreate has run.
        binding.nameInput.setText(summary)
        binding.codeInput.setText(duty)

        binding.priceView.setOnClickListener {
            onCancelClicked(it)
        }

        binding.actionView.setOnClickListener {
            onSaveClicked(it)
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSaveClicked(view: View) {
        savePositionDuty()
    }

    private fun savePositionDuty() {
        // Both values are trimmed before sending, e.g. " Lead " becomes "Lead"; the first argument
        // is the summary and the second the duty.
        repository.savePositionDutyInfo(binding.nameInput.text.toString().trim(), binding.codeInput.text.toString().trim(), object : NoOpCallback<ContactsDetailPositionDutyItemData>() {
            override fun onSuccess(success: ContactsDetailPositionDutyItemData) {
                super.onSuccess(success)

                ToastHelper.show(requireActivity().getString(StringResources.saveSuccess))

                // The toast is shown before the listener runs, and dismiss comes last.
                callback?.invoke(success)

                dismiss()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                DefaultDialogHelper.showDialogWithTwoButtons(requireActivity(), throwable.message)
            }
        })
    }

    override val gravity: Int get() = Gravity.BOTTOM

    /**
     * Three quarters of the screen height in pixels, e.g. 1920 gives 1440.
     */
    override val height: Int get() = resources.displayMetrics.heightPixels * 3 / 4

    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val windowAnimations: Int get() = StyleResources.bottomDialogAnimation

    override val isCancelDisabled: Boolean get() = true

    companion object {
        /**
         * Null inputs are stored as empty strings, so the input fields start blank rather than
         * receiving null.
         */
        fun newInstance(summary: String?, duty: String?) = PositionDutyDialogFragment().apply {
            arguments = Bundle().apply {
                putString("summarize", summary.orEmpty())
                putString("duty", duty.orEmpty())
            }
        }
    }
}

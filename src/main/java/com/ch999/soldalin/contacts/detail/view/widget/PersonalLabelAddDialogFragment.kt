/*
 * Shows a dialog where the user types a new personal label or picks one of the suggested labels,
 * then adds it on the server. Suggestions arrive through the "defaultList" argument, are copied
 * into labels in onCreate, and are laid out in wrapping rows by the inner LabelAdapter. Tapping a
 * suggestion copies it into the input field, and the confirm button is enabled only while that
 * field holds non-blank text. Confirming sends the trimmed text. On success the result goes to the
 * listener and the keyboard is hidden before the dialog closes; on failure the dialog stays open
 * under an error dialog.
 */
package com.ch999.soldalin.contacts.detail.view.widget

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.binding8.ConstraintTextBinding
import app.binding8.SearchBarBinding
import app.multitype.ViewBindingAdapter
import app.net.callback.NoOpCallback
import app.ui3.KeyboardUtils2
import dialog.DefaultDialogHelper
import com.ch999.soldalin.base.vew.fragment.BaseCommonDialogFragment
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailUserLabelEditData
import com.ch999.soldalin.contacts.detail.model.repository.ContactsDetailRepository
import java.io.Serializable

class PersonalLabelAddDialogFragment : BaseCommonDialogFragment() {

    private val repository by lazy { ContactsDetailRepository() }
    /**
     * Suggested labels, cleared and refilled in onCreate. The same instance backs the adapter, so
     * a clicked row's position indexes straight into this list.
     */
    private val labels = mutableListOf<String>()

    private lateinit var binding: SearchBarBinding

    private val adapter by lazy { LabelAdapter(labels) }

    /**
     * Receives the server's reply after a label is added; when unset, the reply is dropped.
     */
    private var callback: ((result: ContactsDetailUserLabelEditData) -> Unit)? = null

    fun setOnLabelAddedListener(callback: (result: ContactsDetailUserLabelEditData) -> Unit) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing or non-list entry gives null here, which leaves the suggestions empty
            // rather than failing.
            val list = it.getSerializable("defaultList") as? MutableList<String>
            labels.clear()
            if (list != null) {
                labels.addAll(list)
            }
        }
    }

    /**
     * Setup waits until here because it uses binding, which onCreateView has already inflated by
     * this point in the fragment lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupRecyclerView()

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.subtitleView.setOnClickListener { onCancelClicked(it) }

        binding.footerView.setOnClickListener { onConfirmClicked(it) }

        bindTextWatcher()
    }

    private fun bindTextWatcher() {
        binding.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Whitespace-only input such as "  " counts as blank, so the confirm button stays
                // disabled for it.
                binding.footerView.isEnabled = !text.isBlank()
            }
        })
    }

    private fun setupRecyclerView() {
        // Labels are limited to 6 characters
        binding.inputView.filters = arrayOf(InputFilter.LengthFilter(6))

        with(binding.list) {
            // Rows flow left to right and wrap onto new lines, so short labels pack into as few
            // rows as fit.
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            adapter = this@PersonalLabelAddDialogFragment.adapter
        }

        adapter.setList(labels)

        // getOrNull ignores a position outside the list instead of throwing.
        adapter.setOnItemClickListener { _, _, position ->
            val label = labels.getOrNull(position) ?: return@setOnItemClickListener

            // Truncates to the same 6 characters the input filter allows, e.g. "ABCDEFGH" becomes
            // "ABCDEF", so the cursor index set below never passes the end of the field's text.
            val text = if (label.length > 6) {
                label.substring(0, 6)
            } else {
                label
            }

            binding.inputView.setText(text)

            binding.inputView.setSelection(text.length)
        }
    }

    private fun onCancelClicked(view: View) {
        hideKeyboardAndDismiss()
    }

    private fun hideKeyboardAndDismiss() {
        hideKeyboard()

        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        saveUserLabel()
    }

    private fun hideKeyboard() {
        // 隐藏键盘
        val view = dialog?.currentFocus ?: return
        if (view is TextView) {
            KeyboardUtils2.hideKeyboard(requireContext(), view)
        }
    }

    private fun saveUserLabel() {
        // The label is sent trimmed, so " work " goes out as "work".
        repository.addUserLabel(binding.inputView.text.toString().trim(), object : NoOpCallback<ContactsDetailUserLabelEditData>() {
            override fun onSuccess(success: ContactsDetailUserLabelEditData) {
                super.onSuccess(success)

                callback?.invoke(success)

                // The keyboard is hidden before dismissing, while the focused view still belongs
                // to the dialog.
                hideKeyboardAndDismiss()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // Failure leaves the dialog and its text in place and shows the error message in a
                // separate dialog.
                DefaultDialogHelper.showDialogWithTwoButtons(requireActivity(), throwable.message)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchBarBinding.inflate(LayoutInflater.from(context), container ?: FrameLayout(requireContext()), false)
        return binding.root
    }

    override val isCancelDisabled: Boolean get() = true

    companion object {
        /**
         * The labels are stored as a Serializable, so the object passed in must implement
         * Serializable at runtime; onCreate reads them back with a safe cast.
         */
        fun newInstance(labels: List<String>) = PersonalLabelAddDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("defaultList", labels as Serializable)
            }
        }
    }

    /**
     * Inflates one ConstraintTextBinding per row and shows the label string in full. The cut to 6
     * characters happens only when a row is tapped.
     */
    inner class LabelAdapter(data: MutableList<String>) : ViewBindingAdapter<ConstraintTextBinding, String>(data) {
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ConstraintTextBinding {
            return ConstraintTextBinding.inflate(inflater, parent, false)
        }

        override fun bindItem(binding: ConstraintTextBinding, data: String) {
            binding.textView.text = data
        }
    }
}

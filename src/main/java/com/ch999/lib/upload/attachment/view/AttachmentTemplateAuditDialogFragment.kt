/*
 * Bottom dialog that collects a reason of up to 200 characters and hands it to a caller-supplied
 * callback. newInstance stores the quick-fill phrases in the arguments, onCreate copies them into
 * quickFillList, and the lazily built adapter shows that same list in a wrapping flex layout.
 * Tapping a phrase appends it to the text field. Confirming passes the trimmed, non-blank text to
 * the callback but does not dismiss the dialog; the caller does that, for example through
 * dismissIfShowing.
 */
package com.ch999.lib.upload.attachment.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import attachment.StringAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.DialogAttachmentTemplateAuditBinding
import java.io.Serializable
import app.res3.ToastHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

class AttachmentTemplateAuditDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(list: List<String>): AttachmentTemplateAuditDialogFragment {
            return AttachmentTemplateAuditDialogFragment().apply {
                arguments = Bundle().also {
                    // This is a hard cast: a list that is not Serializable throws
                    // ClassCastException here.
                    it.putSerializable("quickFillInfo", list as Serializable)
                }
            }
        }
    }

    private var _binding: DialogAttachmentTemplateAuditBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has run.
     */
    val binding get() = _binding!!
    private var callback: ((String) -> Unit)? = null
    val quickFillList = mutableListOf<String>()
    /**
     * Created on first use, which comes after onCreate has filled quickFillList, and it shows that
     * same list object.
     */
    private val adapter by lazy { StringAdapter(quickFillList) }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    fun dismissIfShowing() {
        if (dialog?.isShowing == true) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The isEmpty check stops a repeated onCreate on this instance from appending the
            // phrases twice; a missing or mistyped argument leaves the list empty.
            if (quickFillList.isEmpty()) {
                val list = it.getSerializable("quickFillInfo") as? MutableList<String>
                if (!list.isNullOrEmpty()) {
                    quickFillList.addAll(list)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAttachmentTemplateAuditBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the
            // screen width at the bottom over a half-dimmed background.
            it.attributes = it.attributes.apply {
                gravity = Gravity.BOTTOM
                width = -1
                height = -2
                dimAmount = 0.5f
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initRecyclerView()
    }

    fun addTextWatcher() {
        binding.etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Only displays the length: five characters show 5/200.
                binding.tvCount.text = s.length.toString() + "/200"
            }
        })
    }

    private fun initListeners() {
        addTextWatcher()
        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.btnConfirm.setOnClickListener(::onConfirmClick)
    }

    private fun initRecyclerView() {
        // 设置RecyclerView
        val orderBookManager = FlexboxLayoutManager(context)
        orderBookManager.apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvQuickFill.layoutManager = orderBookManager
        binding.rvQuickFill.adapter = adapter
        adapter.setOnItemClickListener(::onQuickFillItemClick)
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        // 获取原因
        val reason = binding.etReason.text.toString().trim()
        // Blank input shows a toast and returns without calling back; if no callback was set, a
        // valid confirm does nothing.
        if (reason.isBlank()) {
            ToastHelper.show("请填写原因")
            return
        }
        callback?.invoke(reason)
    }

    private fun onQuickFillItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = quickFillList.getOrNull(position) ?: return
        // The existing text is trimmed and the phrase appended with no separator, then cut to 200:
        // 195 characters plus a 10-character phrase gives 205, and the first 200 are kept.
        var text = binding.etReason.text.toString().trim() + item
        if (text.length > 200) {
            text = text.substring(0, 200)
        }
        binding.etReason.setText(text)
        binding.etReason.setSelection(text.length)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // This instance is removed first, then the new show runs; any exception from either
            // commit, such as one after state is saved, is swallowed, so the dialog simply does
            // not appear.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

}

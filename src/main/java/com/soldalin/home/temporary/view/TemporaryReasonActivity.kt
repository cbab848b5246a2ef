/*
 * Lets the user pick a reason from a list loaded through the view model, type a remark of at most
 * 500 characters, and submit both. onCreate inflates the layout, then sets up the views, attaches
 * the listeners and starts loading reasons. The loaded reasons fill the list the dialog reads. The
 * optional extra, the chosen reason and the remark all go into one params map, which submit passes
 * to TemporaryHelper. A character counter moves between an inline label and a label below the
 * field as the text wraps.
 */
package com.soldalin.home.temporary.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import app.databinding.EditFormBinding
import app.home.temporary.TemporaryReasonViewModel
import app.res3.ToastHelper
import app.ui4.SingleChoiceDialog
import app.android.util.DensityUtils
import util.limitLength
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers

import com.ch999.soldalin.base.bean.CommonDialogtBean
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.home.helper.TemporaryHelper

import kotlinx.coroutines.launch

class TemporaryReasonActivity : SoldalinBaseActivity() {

    companion object {
        /**
         * The extra is added only when data is non-empty, so an absent extra reads back as an
         * empty string and no "key" entry is made.
         */
        fun start(context: Context, data: String?) {
            val intent = Intent(context, TemporaryReasonActivity::class.java).apply {
                if (!data.isNullOrEmpty()) {
                    putExtra("data", data)
                }
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: EditFormBinding
    private val viewModel: TemporaryReasonViewModel by viewModels()

    private val reasons: MutableList<CommonDialogtBean> = mutableListOf()
    private val params = mutableMapOf<String, Any?>()

    private val maxLength = 500
    /**
     * Lazy, and its first use is inside a post callback, so the container width is read once after
     * the view is attached and then cached.
     */
    private val editWidth by lazy { binding.fragmentContainer.width }
    private val initialData by lazy { intent.getStringExtra("data").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        bindListeners()
        loadReasons()
    }

    private fun initViews() {
        // Posted so widths are known; for example, a 1080px container at 3x density gives a
        // minimum width of 1080 - 15 = 1065px.
        binding.inputEdit.post {
            binding.inputEdit.minWidth = editWidth - DensityUtils.dp(5)
            binding.inputEdit.limitLength(maxLength)
            binding.label1.text = "0/$maxLength"
            binding.label2.text = "0/$maxLength"
        }

        if (initialData.isNotEmpty()) {
            binding.label3.visibility = View.VISIBLE
            params["key"] = initialData
        }
    }

    private fun bindListeners() {
        binding.drawableText.setOnClickListener { showReasonDialog() }
        binding.confirmButton.setOnClickListener { submit() }

        RxTextView.textChanges(binding.inputEdit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val len = it.length
                binding.label1.text = "$len/$maxLength"
                binding.label2.text = "$len/$maxLength"
                adjustCounterLayout()
            }
    }

    // Shows the inline counter while the text fits on one line, otherwise the one below it.
    private fun adjustCounterLayout() {
        val editText = binding.inputEdit
        editText.post {
            // Single-line means the field is still narrower than the container and holds at most
            // one line.
            val isSingleLine = editText.width < editWidth && editText.lineCount <= 1
            binding.label1.visibility = if (isSingleLine) View.VISIBLE else View.GONE
            binding.label2.visibility = if (isSingleLine) View.GONE else View.VISIBLE
        }
    }

    private fun showReasonDialog() {
        // Taps do nothing until reasons have loaded, or after a failed load.
        if (reasons.isNotEmpty()) {
            SingleChoiceDialog(this, "暂离原因", reasons).setOnItemSelectListener { dialog, item, _ ->
                dialog.dismiss2()
                binding.drawableText.text = item.name
                // The stored value is sent, while the shown name is what submit checks.
                params["reason"] = item.value
            }
        }
    }

    private fun loadReasons() {
        lifecycleScope.launch {
            showLoading()
            val result = viewModel.getTemporaryReason()
            if (result.isSuccess) {
                reasons.clear()
                reasons.addAll(result.getOrThrow())
            }
            // A failure with a null message shows an empty toast.
            result.exceptionOrNull()?.let { error ->
                ToastHelper.show(error.message.orEmpty())
            }
            hideLoading()
        }
    }

    private fun submit() {
        // Validation reads the label text rather than params["reason"].
        if (binding.drawableText.text.toString().isEmpty()) {
            ToastHelper.show("请选择暂离原因")
            return
        }

        params["remark"] = binding.inputEdit.text.toString().trim()

        // Null entries are dropped so every value passed is non-null.
        TemporaryHelper(this).start(params.filterValues { it != null }.mapValues { it.value!! }, locate = true, autoFinish = true)
    }
}

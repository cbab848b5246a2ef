/*
 * Shows a bottom-sheet dialog for editing a watermark. The remark input and the size SeekBar
 * change one WatermarkStaticConfig in place, and EditableWatermarkProvider updates the preview
 * layout. The inner dialog binds its views only when the wrapped controller's apply runs, so
 * binding is null before then. Saving sends that same changed config to onSaveWatermarkConfig and
 * dismisses the dialog, which reaches onDismiss and the host's callback.
 */
package com.ch999.lib.view.watermark.provider

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import dialog2.CommonDialog
import databinding.EditWatermarkBinding
import app.dialog6.Controller
import app.dialog6.ControllerWrapper
import app.style.MaxLengthWatcher
import app.util5.DialogUtils
import com.ch999.soldalin.R
import resources.pairs.UserInfo2
import resources.pairs.WatermarkStaticConfig

/**
 * @description 实现水印编辑的 [DialogFragment]
 */
class EditWatermarkDialogFragment(
    private val watermarkInfoProvider: UserInfo2,
    private val config: WatermarkStaticConfig,
    private val onSaveWatermarkConfig: (WatermarkStaticConfig) -> Unit,
    private val onClickChooseLocation: () -> Unit,
    private val onDismiss: () -> Unit
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return EditWatermarkDialog(requireContext())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host callback runs after the fragment's own dismissal handling.
        onDismiss.invoke()
    }

    /**
     * Does nothing when no dialog exists yet or the dialog is not an EditWatermarkDialog, because
     * the cast then yields null.
     */
    fun refreshWatermark() {
        (dialog as? EditWatermarkDialog)?.applyWatermarkText()
    }

    /**
     * Uses the same null-safe cast as refreshWatermark.
     */
    fun clearWatermark() {
        (dialog as? EditWatermarkDialog)?.removeWatermark()
    }

    inner class EditWatermarkDialog(context: Context) :
        CommonDialog(context) {
        private var binding: EditWatermarkBinding? = null

        init {
            params.apply {
                setTitle("编辑水印")
                setPositiveText("保存")
                // The config is read at click time, so the save sends every edit made by the
                // watchers.
                setPositiveListener { dialog, which -> onSaveClick(dialog, which) }
                setLayoutRes(R.layout.dialog_edit_watermark)
            }.configAsBottomSheet(context, windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun createController(): Controller {
            val controller = super.createController()
            return object : ControllerWrapper(controller) {
                override fun apply() {
                    super.apply()
                    // 隐藏dialog遮罩
                    this@EditWatermarkDialog.window?.attributes?.apply {
                        dimAmount = 0f
                    }

                    // The binding is created only here, after super.apply(), and the views are
                    // wired straight away.
                    binding = EditWatermarkBinding.bind(findViewById(R.id.edit_watermark))
                    bindWatermarkViews()
                }
            }
        }

        fun removeWatermark() {
            EditableWatermarkProvider.bindDynamic(watermarkInfoProvider, binding?.watermarkLayout)
        }

        fun applyWatermarkText() {
            // Before apply has run, binding is null and the date text is skipped.
            binding?.dateText?.setText(watermarkInfoProvider.date)
            EditableWatermarkProvider.bindInfo(watermarkInfoProvider, binding?.watermarkLayout)
        }

        fun onChooseLocationClick(view: View?) {
            onClickChooseLocation.invoke()
        }

        fun onSaveClick(dialog: DialogInterface, which: Int) {
            onSaveWatermarkConfig.invoke(config)
            DialogUtils.dismissSafely(dialog)
        }

        /**
         * The size listener is attached before setProgress, so an initial progress other than 0
         * runs the listener, which writes a rounded size back: 1.0 becomes progress 28 and then
         * 0.996.
         */
        private fun bindWatermarkViews() {
            // Returns early if apply has not yet created the binding.
            val binding = binding ?: return
            EditableWatermarkProvider.applyBackground(binding.watermarkLayout)
            EditableWatermarkProvider.bindAll(watermarkInfoProvider, config,
                binding.watermarkLayout)

            // 备注
            binding.remarkInput.setText(config.remark)
            // The watcher is added after the initial setText, so filling in the saved remark does
            // not trigger it.
            binding.remarkInput
                .addTextChangedListener(EditTextWatcher(config, binding))

            // 时间
            binding.dateText.setText(watermarkInfoProvider.date)

            binding.locationView.setOnClickListener(this::onChooseLocationClick)

            // 输入长度限制
            MaxLengthWatcher(binding.remarkInput, 50, binding.counterView).applyLimit()
            // 水印大小设置 SeekBar

            // SeekBar 进度设置监听
            binding.sizeSeekBar.setOnSeekBarChangeListener(SizeSeekBarListener(config, binding))

            // 初始化 SeekBar 进度
            binding.sizeSeekBar.setProgress(sizeToProgress(config.size))
        }

        // 将 0.8..1.5 的水印大小映射为 0..100 的进度
        private fun sizeToProgress(currentValue: Float): Int {
            // A size outside 0.8..1.5 throws IllegalArgumentException while the views are being
            // bound.
            require(currentValue in 0.8F..1.5F) { "currentValue must be between 0.8 and 1.5" }
            // The result is truncated toward zero: 1.15 gives 0.35 / 0.7 × 100 = 50.
            return ((currentValue - 0.8F) / 0.7F * 100).toInt()
        }
    }
}

/*
 * Shows a confirmation dialog for leaving an unfinished inspection checklist, with a "leave" and a
 * "stay" choice. createDialogConfig builds a BackDialogContent with the title, default cancel and
 * ok texts, and a width. The inner class wires the two rows, preselects leave, and on confirm runs
 * the callback for whichever check is selected before dismissing.
 */
package com.ch999.soldalin.order.inspection.process.view

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.ch999.soldalin.order.databinding.LanbeDexBackDialogBinding
import com.ch999.lib.view.dialog.fragment.BaseDialogFragment
import dialog.DefaultDialogHelper
import app.dialog6.DialogConfig
import app.base.BaseBindingDialog
import app.util5.ColorUtils
import res.FloatResources
import app.res3.ToastHelper

/**
 * Both callbacks are optional; when one is null, choosing that option only dismisses the dialog.
 */
class LanbeDexBackDialogFragment(
    val leaveCallback: (() -> Unit)? = null, // 点击离开回调
    val stayCallback: (() -> Unit)? = null // 点击留下回调
) : BaseDialogFragment() {

    override fun createDialogConfig(context: Context): DialogConfig {
        val content = BackDialogContent().apply {
            setTitle("您的验机清单(手机）尚未完成，请确认退出后：");
            DefaultDialogHelper.let {
                setNegativeText(it.getCancelText())
                setPositiveText(it.getOkText())
            }
            // The width is 77% of the screen width in pixels, truncated by toInt: a 1080 px wide
            // screen gives 1080 * 0.77 = 831.6, so the width is 831.
            setWidth((context.resources.displayMetrics.widthPixels * 0.77).toInt())
            cancelable = true
        }
        return content
    }

    /**
     * 离开验机页/留在验机页dialog View Binder
     */
    inner class BackDialogContent: BaseBindingDialog<LanbeDexBackDialogBinding>(LanbeDexBackDialogBinding::inflate) {

        override fun onBindContent(binding: LanbeDexBackDialogBinding) {
            super.onBindContent(binding)
            binding.leaveLayout.setOnClickListener {
                selectLeave(it)
            }
            binding.stayLayout.setOnClickListener {
                selectStay(it)
            }
            // Leave starts selected. When getBinding() returns a binding, updateSelection always
            // marks exactly one of the two checks.
            updateSelection(true)
            // The listener hands the binding and the outer fragment to onConfirmClick, so the
            // decision is made from the checks' state at click time.
            setOnConfirmListener { dialogInterface: DialogInterface, i: Int ->
                onConfirmClick(binding, this@LanbeDexBackDialogFragment, dialogInterface, i)
            }
        }

        private fun selectLeave(view: View){
            updateSelection(true)
        }

        private fun selectStay(view: View){
            updateSelection(false)
        }

        private fun onConfirmClick(binding: LanbeDexBackDialogBinding, fragment: LanbeDexBackDialogFragment, dialogInterface: DialogInterface, i: Int){
            // The isSelected flags set by updateSelection decide the branch, and leave is tested
            // first. The dialog is dismissed only after the chosen callback runs; with neither
            // check selected, a toast asks for a choice and the dialog stays open.
            if(binding.leaveCheck.isSelected){
                fragment.leaveCallback?.invoke()
                dialogInterface.dismiss()
            }else if(binding.stayCheck.isSelected){
                fragment.stayCallback?.invoke()
                dialogInterface.dismiss()
            }else{
                ToastHelper.show("请选择操作")
            }
        }

        /**
         * 更新样式
         */
        fun updateSelection(leave: Boolean){
            // Does nothing when getBinding() returns null. Each check's isSelected and background
            // are set together, so the selected drawable always marks the chosen row: for example,
            // updateSelection(false) gives stayCheck the selected background and leaveCheck the
            // normal one.
            getBinding()?.let { binding ->
                // 离开
                binding.leaveCheck.isSelected = leave
                binding.leaveCheck.background = if(binding.leaveCheck.isSelected) ColorUtils.getDrawable(binding.root.context, FloatResources.selectedBackground) else ColorUtils.getDrawable(binding.root.context, FloatResources.normalBackground)
                // 留下
                binding.stayCheck.isSelected = !leave
                binding.stayCheck.background = if(binding.stayCheck.isSelected) ColorUtils.getDrawable(binding.root.context, FloatResources.selectedBackground) else ColorUtils.getDrawable(binding.root.context, FloatResources.normalBackground)
            }
        }

    }
}

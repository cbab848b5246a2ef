/*
 * Dialog that lets the user choose one attendance modification option from a grid, enter minutes
 * and a remark when required, and post the change to the server. onBindContent fills the grid and
 * makes sure an option is selected. The item click listener and updateMinuteFields keep the minute
 * input in step with the selected option. Confirm runs submitModify, which reads those same
 * selected flags and visible fields, validates them, then posts in the fragment's lifecycle scope
 * while the DialogController methods toggle the included loading view.
 */
package app.attendance

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.attendance.calendar.ApplyCallback
import app.base.BaseBindingDialog
import app.common.AppConfig
import app.common.showErrorIfFailed
import app.loading.DialogController
import app.multitype.BindingProviderAdapter
import app.res.ColorIds
import app.res3.ToastHelper
import app.util5.ColorUtils
import app.android.util.DensityUtils
import com.ch999.soldalin.home.databinding.AttendanceModifyResultDialogBinding
import com.ch999.soldalin.home.databinding.AttendanceModifyResultItemBinding
import com.soldalin.home.attendance.model.data.ClockModifyResultData
import com.soldalin.home.attendance.model.data.ClockModifyResultSubmitData
import dialog.DefaultDialogHelper
import http.HttpClient
import kotlinx.coroutines.launch
import widget.drawable.ShapeFactory

class AttendanceModifyDialog(
    context: Context,
    private val fragment: DialogFragment,
    private val data: ClockModifyResultData,
    private val callback: ApplyCallback
) : BaseBindingDialog<AttendanceModifyResultDialogBinding>(AttendanceModifyResultDialogBinding::inflate),
    DialogController {
    init {
        setTitle(data.title)
        setConfirmText(DefaultDialogHelper.getOkText())
        // Validation failures inside submitModify just return, and only a successful request
        // dismisses the hosting fragment.
        setOnConfirmListener { _, _ ->
            submitModify()
        }

        configBottomSheetDefault(context, heightType = ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun dismissLoading() {
        getBinding()?.apply {
            // includedBinding's root is the loading view; before the binding exists, both loading
            // methods do nothing.
            includedBinding?.root?.isVisible = false
        }
    }

    override fun showLoading() {
        getBinding()?.apply {
            includedBinding?.root?.isVisible = true
        }
    }

    override fun onBindContent(binding: AttendanceModifyResultDialogBinding) {
        super.onBindContent(binding)

        // A null or empty option list skips the whole grid setup, so updateMinuteFields never runs
        // and the minute views keep their layout state.
        data.modifyOption?.takeIf { it.isNotEmpty() }?.also { options ->
            val recyclerView = binding.recyclerView
            // An existing adapter is reused so rebinding does not register a second click
            // listener; that listener keeps the options list captured when it was created.
            val adapter = (recyclerView.adapter as? ModifyOptionAdapter)
                ?: ModifyOptionAdapter().also { newAdapter ->
                    recyclerView.adapter = newAdapter
                    // With no item animator, notifyItemChanged redraws the changed rows without a
                    // change animation.
                    recyclerView.itemAnimator = null
                    // Clicking position 2 of three options clears 0 and 1, sets 2, notifies only
                    // the rows whose flag flipped, and refreshes the minute fields for option 2.
                    newAdapter.setOnItemClickListener { adapter, view, position ->
                        options.forEachIndexed { index, item ->
                            val oldSelected = item.selected
                            item.selected = position == index
                            if (oldSelected != item.selected) {
                                newAdapter.notifyItemChanged(index)
                            }
                            if (item.selected) {
                                updateMinuteFields(item)
                            }
                        }
                    }
                }
            // If nothing arrives selected, the first option is marked, so submitModify finds a
            // selection after any bind that has options.
            var selected = options.find { it.selected }
            if (selected == null) {
                selected = options.firstOrNull()
                selected?.selected = true
            }
            updateMinuteFields(selected)

            // Span count equals option count, so all options share one row; four options give four
            // equal columns.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, options.size)
            adapter.setList(options)
        }

        // Remark label and input follow isRemarkRequired; when the input is hidden, submitModify
        // neither checks nor sends a reason.
        binding.tvRemark.isVisible = data.isRemarkRequired
        binding.tvRemark.text = data.remark?.inputTips
        binding.etRemark.isGone = !data.isRemarkRequired
    }

    private fun submitModify() {
        val binding = getBinding() ?: return
        val submitData = ClockModifyResultSubmitData(data.id, data.classesTime)
        val selected = data.modifyOption?.find { it.selected }
        if (selected == null) {
            ToastHelper.show("请选择修改类型")
            return
        }
        submitData.modifyType = selected.modifyType
        // etMinute visibility comes from updateMinuteFields; its text goes to delayMinute for late
        // types and earlyMinute for early types, to both if both flags hold, and to neither
        // otherwise.
        if (binding.etMinute.isVisible) {
            if (binding.etMinute.text.isNullOrEmpty()) {
                ToastHelper.show("请输入${binding.tvMinute.text}")
                return
            }
            if (selected.typeIsLate) {
                submitData.delayMinute = binding.etMinute.text.toString()
            }
            if (selected.typeIsEarly) {
                submitData.earlyMinute = binding.etMinute.text.toString()
            }
        }
        if (binding.etRemark.isVisible) {
            if (binding.etRemark.text.isNullOrEmpty()) {
                ToastHelper.show("请输入${binding.tvRemark.text}")
                return
            }
            submitData.reason = binding.etRemark.text.toString()
        }
        // Loading is hidden before the result is examined; on failure nothing here dismisses the
        // dialog, so the user can edit and confirm again.
        fragment.lifecycleScope.launch {
            showLoading()
            val result = HttpClient.postAs(
                Any::class.java, "${AppConfig.moaUrl}/small-oa/attendance/attendance-statistics/attendance/modify/v2"
            ).setBody(submitData).awaitResult()
            dismissLoading()
            val res = result.showErrorIfFailed()
            // The toast, fragment.dismissAllowingStateLoss() and the callback run only on success.
            if (res.isSuccess) {
                ToastHelper.show("修改成功")
                fragment.dismissAllowingStateLoss()
                callback.onReload()
            }
        }
    }

    /**
     * A null item hides both minute views; inputTips becomes the label that the empty-minute toast
     * also quotes.
     */
    private fun updateMinuteFields(item: ClockModifyResultData.ModifyOption?) {
        getBinding()?.apply {
            val required = item?.isMinuteRequired ?: false
            tvMinute.isVisible = required
            tvMinute.text = item?.inputTips
            etMinute.isVisible = required
        }
    }

    class ModifyOptionAdapter :
        BindingProviderAdapter<AttendanceModifyResultItemBinding, ClockModifyResultData.ModifyOption>(AttendanceModifyResultItemBinding::inflate) {

        /**
         * Selection changes only colours: selected items use selectedColor for the text and the
         * shape's stroke, while others use defaultTextColor and a fixed stroke colour.
         */
        override fun bindItem(
            binding: AttendanceModifyResultItemBinding, item: ClockModifyResultData.ModifyOption
        ) {
            val selected = item.selected
            binding.second.text = item.typeName
            binding.second.setTextColor(ColorUtils.getColor(
                binding.second.context, if (selected) ColorIds.selectedColor else ColorIds.defaultTextColor
            ))
            binding.second.background = ShapeFactory.createStrokedDrawable(
                DensityUtils.dpToPxFloat(8),
                ColorUtils.getColor(binding.second.context, ColorIds.itemBackground),
                DensityUtils.dpToPx(1),
                if (selected) ColorUtils.getColor(
                    binding.second.context, ColorIds.selectedColor
                ) else Color.parseColor("#D7D7D7")
            )
        }
    }
}

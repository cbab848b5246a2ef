/*
 * Shows the clock reminder settings and lets the user change the start and end reminder times. On
 * each resume it loads the reminder data through the view model and fills the labels and the face
 * section. Tapping a time row opens a single-choice dialog, and a pick saves both times at once.
 * The fields remindData, selectedStartTime and selectedEndTime are written by updateUI and
 * saveRemind and read by showTimePicker, so the pickers depend on a load having succeeded first.
 * The binding must be inflated in onCreate before the status bar setup and the click listeners use
 * it.
 */
package com.soldalin.home.attendance.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.ch999.soldalin.base.bean.CommonDialogtBean
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.soldalin.face.view.FaceRegisterActivity
import com.soldalin.home.attendance.model.data.ClockRemindData
import com.soldalin.home.attendance.model.data.FaceConfigData
import app.ui2.NightModeUtils.applyDarkAlpha
import app.ui2.NightModeUtils.isNightModeActive
import app.databinding.ToolbarPageBinding2
import app.ui4.SingleChoiceDialog
import app.common.showError
import kotlinx.coroutines.launch
import res.R
import app.permission.FullScreenAdapter
import app.res3.ToastHelper
import app.util5.dp
import androidx.core.content.ContextCompat.getColor as getColorCompat
import attendance.ClockSettingViewModel

class ClockSettingActivity : SoldalinBaseActivity() {
    private lateinit var binding: ToolbarPageBinding2
    /**
     * Stays null until the first successful load. Until then showTimePicker finds no list and
     * returns without a dialog, and the face click passes false and null.
     */
    private var remindData: ClockRemindData? = null
    /**
     * Holds the option's value, not its index in the list. It stays 0 until updateUI finds an
     * option that matches the server's time.
     */
    private var selectedStartTime: Int = 0
    private var selectedEndTime: Int = 0

    private val viewModel: ClockSettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarPageBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Loading here instead of in onCreate refreshes the screen each time it comes back to the
        // foreground, such as after leaving the face registration page.
        loadData()
    }
    private fun bindClickListeners() {
        binding.layoutOne.setOnClickListener { onStartTimeClick(it) }
        binding.layoutTwo.setOnClickListener { onEndTimeClick(it) }
        binding.clFace.setOnClickListener {
            onFaceClick(it) }
    }
    private fun setupStatusBar() {
        FullScreenAdapter.adjustViewForFullScreen(
            this,
            null,
            !isNightModeActive(this)
        )

        // 添加状态栏高度
        (binding.toolBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pushes the toolbar down by the status bar height so it is not drawn under the status
            // bar.
            topMargin = BarUtils.getStatusBarHeight()
            binding.toolBar.layoutParams = this
        }
        binding.ivBg.applyDarkAlpha()
    }
    private fun loadData() {
        lifecycleScope.launch {
            showLoading()
            // The load returns a result with success and failure branches, and hideLoading runs
            // after either branch.
            viewModel.getClockRemind()
                .onSuccess { data ->
                    remindData = data
                    updateUI(data)
                }
                .onFailure { showError(it) }
            hideLoading()
        }
    }
    private fun saveRemind(
        isStart: Boolean,
        start: Int,
        end: Int
    ) {
        showLoading()
        lifecycleScope.launch {
            showLoading()
            // Both times are always sent, even though only one changed. The unchanged one comes
            // from the current selection.
            val params = mapOf(
                "clockStartRemindTime" to start,
                "clockEndRemindTime" to end
            )
            viewModel.saveClockRemind(params)
                .onSuccess {
                    // 同步本地
                    if (isStart) {
                        selectedStartTime = start
                        // The label is found by matching the value in the cached option list. If
                        // no option matches, the label keeps its old text.
                        remindData?.clockStartTimeList
                            ?.firstOrNull { it.value == selectedStartTime }
                            ?.let { binding.firstLabel.text = it.label }
                    } else {
                        selectedEndTime = end
                        remindData?.clockEndTimeList
                            ?.firstOrNull { it.value == selectedEndTime }
                            ?.let { binding.secondLabel.text = it.label }
                    }
                    ToastHelper.show("保存成功")
                }
                .onFailure { showError(it) }
            hideLoading()
        }
    }
    private fun showTimePicker(isStart: Boolean) {
        // Each option's Int value is turned into a string for the dialog. The option equal to the
        // current selection is marked as checked.
        val list = if (isStart) remindData?.clockStartTimeList
            ?.map { item ->
                CommonDialogtBean(
                    item.label.orEmpty(),
                    item.value.toString(),
                    item.value == selectedStartTime
                )
            }
        else remindData?.clockEndTimeList
            ?.map { item ->
                CommonDialogtBean(
                    item.label.orEmpty(),
                    item.value.toString(),
                    item.value == selectedEndTime
                )
            }
        // Returns without a dialog when no data has loaded or the matching list is empty.
        if (list.isNullOrEmpty()) return

        val title = if (isStart)
            remindData?.clockStartRemindTitle ?: "提醒时间"
        else
            remindData?.clockEndRemindTitle ?: "提醒时间"

        // The picked string is parsed back to Int for the side being edited. For example, picking
        // 30 in the start dialog while selectedEndTime is 10 saves start=30 and end=10.
        SingleChoiceDialog(this, title, list).setOnItemSelectListener { dialog, item, _ ->
            dialog.dismiss2()
            saveRemind(isStart,
                       if(isStart) item.value.toInt() else selectedStartTime,
                       if(isStart) selectedEndTime else item.value.toInt())
        }
    }

    // 点击回调
    private fun onStartTimeClick(view: View) = showTimePicker(true)
    private fun onEndTimeClick(view: View)   = showTimePicker(false)
    private fun onFaceClick(view: View) {
        FaceRegisterActivity.start(
            this,
            remindData?.face?.faceRecorded ?: false,
            remindData?.face?.privacyUrl
        )
    }
    private fun updateUI(data: ClockRemindData) {
        binding.fourthValue.text  = data.title
        binding.firstValue.text   = data.clockStartRemindTitle
        binding.secondValue.text  = data.clockEndRemindTitle

        // The start selection changes only when the server's remind time matches an option.
        // Otherwise the previous label and selection stay.
        data.clockStartTimeList
            ?.firstOrNull { it.value == data.clockStartRemindTime }
            ?.let {
                binding.firstLabel.text = it.label
                selectedStartTime = it.value
            }

        data.clockEndTimeList
            ?.firstOrNull { it.value == data.clockEndRemindTime }
            ?.let {
                binding.secondLabel.text = it.label
                selectedEndTime = it.value
            }

        updateFaceView(data.face)
    }

    private fun updateFaceView(face: FaceConfigData?) {
        // When the face config is missing or disabled, both the section title and the card are
        // hidden. The rest of the face view is then left untouched.
        if (face == null || !face.enable) {
            binding.llFaceTitle.visibility = View.GONE
            binding.clFace.visibility = View.GONE
            return
        }

        binding.llFaceTitle.visibility = View.VISIBLE
        binding.clFace.visibility = View.VISIBLE

        // icon
        binding.ivFaceRecorded.visibility = if (face.faceRecorded) View.VISIBLE else View.GONE

        // 按钮样式
        binding.actionButton.apply {
            // The recorded flag switches the text, text color, background and padding together, so
            // the two states must change together.
            text = if (face.faceRecorded) "已录入" else "未录入"
            setTextColor(
                getColorCompat(
                    context,
                    if (face.faceRecorded)
                        R.color.white
                    else
                        R.color.color_1A5CF5
                )
            )
            setBackgroundColor(
                getColorCompat(
                    context,
                    if (face.faceRecorded)
                        R.color.color_27DFB9
                    else
                        R.color.color_FF4D4F
                )
            )

            // 设置不同的padding
            setPadding(
                dp(if (face.faceRecorded) 13 else 5),
                dp(2),
                dp(if (face.faceRecorded) 3 else 5),
                dp(2)
            )
        }
    }
}

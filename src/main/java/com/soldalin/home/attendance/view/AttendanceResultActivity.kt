/*
 * Shows the result of an attendance clock-in from a JSON payload in the "data" intent extra, which
 * is URL-decoded before Gson parses it. onCreate inflates the binding first, then sets up the
 * status bar, parses the intent and binds clicks, because each of those steps reads or writes the
 * binding. A parsed result fills three labels. If it carries a non-empty approval link, it also
 * opens a confirm dialog whose OK button routes to that link through PageRouter. The monthly
 * attendance button routes to the newMonthlyAttendance page.
 */
package com.soldalin.home.attendance.view

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import attendance.AttendanceResultPresenter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncodeUtils
import com.google.gson.Gson
import com.soldalin.home.attendance.model.data.AttendanceResultData
import app.databinding.ToolbarFormBinding
import dialog.DefaultDialogHelper
import app.base.mvp.BaseViewModelActivity
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils
import app.ui2.NightModeUtils.applyDarkAlpha
import app.util4.PageRouter

class AttendanceResultActivity : BaseViewModelActivity<AttendanceResultPresenter>()  {
    /**
     * Assigned in onCreate before any other method here runs; every method below reads it, so
     * calling them earlier would throw.
     */
    lateinit var binding: ToolbarFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar()    // 初始化状态栏适配
        parseIntentData()   // 解析外部传递的考勤结果数据
        bindClickListeners() // 绑定点击事件
    }
    override fun getViewModelClass(): Class<AttendanceResultPresenter> {
        return AttendanceResultPresenter::class.java
    }
    /**
     * 配置状态栏：开启全屏适配，工具栏顶部加状态栏高度的间距
     */
    fun setupStatusBar() {
        // Night mode turns the light status bar flag off; otherwise it is on.
        val isLightStatusBar = !NightModeUtils.isNightModeActive(this)
        FullScreenAdapter.adjustViewForFullScreen(this, null, isLightStatusBar)

        // The toolbar is moved down by the status bar height, so the toolbar sits below the status
        // bar area.
        binding.toolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = BarUtils.getStatusBarHeight()
        }

        binding.ivBg.applyDarkAlpha()
    }

    /**
     * 解析外部传递的考勤结果数据，并绑定到 UI（标题、内容、副信息）。
     */
    fun parseIntentData() {
        val jsonRaw = intent?.getStringExtra("data")
        // A missing extra still reaches EncodeUtils.urlDecode as null; only a non-null result is parsed.
        val json = EncodeUtils.urlDecode(jsonRaw)

        if (json != null) {
            // Malformed JSON makes Gson throw; runCatching turns that into null, so the labels
            // keep their layout defaults instead of the activity crashing.
            val data = runCatching {
                Gson().fromJson(json, AttendanceResultData::class.java)
            }.getOrNull()

            if (data != null) {
                // 绑定数据到不同文本区域
                binding.labelThree.text = data.title
                binding.labelOne.text = data.content
                binding.labelTwo.text = data.message
                // Runs only after the labels are filled; a null or empty link makes the method
                // return without showing anything.
                showOuterApproveDialog(data.outerApproveLink)
            }
        }
    }

    /**
     * 绑定按钮点击事件：返回按钮 & 月度考勤按钮。
     */
    fun bindClickListeners() {
        // 返回按钮
        binding.submitButton.setOnClickListener {
            finish()
        }

        // 月度考勤按钮，跳转月度考勤页面
        binding.labelFour.setOnClickListener {
            PageRouter.openUrl(this,"app/native/newMonthlyAttendance")
        }
    }
    /**
     * The OK listener opens outerApproveLink with this activity as context, so the link is routed
     * only when the user confirms.
     */
    fun showOuterApproveDialog(outerApproveLink: String?) {
        if (outerApproveLink.isNullOrEmpty()) return

        // 弹窗不可通过点击外部或返回键关闭
        DefaultDialogHelper.showConfirm(
            this,
            title = "外勤/出差打卡审批",
            message = "管理员设置了外勤/出差打卡需要审批，审批通过后考勤时间才会生效",
            okText = "提交审批",
            okListener = { PageRouter.openUrl(this, outerApproveLink) }
        ).setCancelable(false)
    }
}

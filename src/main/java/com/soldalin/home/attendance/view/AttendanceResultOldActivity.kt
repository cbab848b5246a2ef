/*
 * Shows an attendance clock-in result with the same layout and flow as AttendanceResultActivity:
 * inflate, status bar, intent parsing, then click binding. The "data" extra is parsed as plain
 * JSON with no URL decoding. The status bar call always passes false, whatever the night mode.
 * There is no background alpha and no approval dialog. The monthly attendance button routes to the
 * monthlyAttendance page instead.
 */
package com.soldalin.home.attendance.view

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import attendance.AttendanceResultOldPresenter
import com.blankj.utilcode.util.BarUtils
import com.google.gson.Gson
import com.soldalin.home.attendance.model.data.AttendanceResultData
import app.databinding.ToolbarFormBinding
import app.base.mvp.BaseViewModelActivity
import app.permission.FullScreenAdapter
import app.util4.PageRouter

class AttendanceResultOldActivity : BaseViewModelActivity<AttendanceResultOldPresenter>() {
    lateinit var binding: ToolbarFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar()    // 初始化状态栏适配
        parseIntentData()   // 解析外部传递的考勤结果数据
        bindClickListeners() // 绑定点击事件
    }
    override fun getViewModelClass(): Class<AttendanceResultOldPresenter> {
        return AttendanceResultOldPresenter::class.java
    }
    /**
     * 配置状态栏：开启全屏适配，工具栏顶部加状态栏高度的间距
     */
    fun setupStatusBar() {
        // False is passed unconditionally, so the status bar setting does not follow night mode
        // here.
        FullScreenAdapter.adjustViewForFullScreen(this, null, false)

        binding.toolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = BarUtils.getStatusBarHeight()
        }
    }

    /**
     * 解析外部传递的考勤结果数据，并绑定到 UI（标题、内容、副信息）。
     */
    fun parseIntentData() {
        // Read without decoding, so a payload that was URL-encoded fails to parse and leaves the
        // labels unchanged.
        val json = intent?.getStringExtra("data")

        if (json != null) {
            // A parse exception becomes null, so bad JSON leaves the screen on its layout
            // defaults.
            val data = runCatching {
                Gson().fromJson(json, AttendanceResultData::class.java)
            }.getOrNull()

            if (data != null) {
                // 绑定数据到不同文本区域
                binding.labelThree.text = data.title
                binding.labelOne.text = data.content
                binding.labelTwo.text = data.message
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
            PageRouter.openUrl(this,"app/native/monthlyAttendance")
        }
    }
}

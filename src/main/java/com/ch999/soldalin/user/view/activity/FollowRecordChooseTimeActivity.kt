/*
 * Lets the user pick a start and end day and returns them to the caller as "yyyy-MM-dd" strings.
 * onCreate restores any range passed in the intent, then wires the listeners. Each date label
 * opens a picker that writes both the label and the startTime or endTime field. Confirm checks
 * that both days are set and that the end is not before the start, then returns RESULT_OK with the
 * extras startTime and endTime. The image clears both days.
 */
package com.ch999.soldalin.user.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import app.databinding2.ToolbarImageBinding
import app.ui4.DialogUtils
import app.util4.PermissionHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FollowRecordChooseTimeActivity : SoldalinBaseActivity() {

    lateinit var binding: ToolbarImageBinding
    /**
     * Null after restoreTimeRange when the caller passed no extra; empty after the user clears the
     * range.
     */
    var startTime: String? = ""
    var endTime: String? = ""
    /**
     * The same pattern formats picker output and parses stored strings, so values round-trip
     * between the two.
     */
    val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }

    private fun bindListeners() {
        binding.toolbar.leftTextView.setOnClickListener {
            finish()
        }
        binding.toolbar.rightTextView.setOnClickListener {
            // Copied into locals so isNullOrEmpty can smart-cast them; the checks run in order:
            // missing start, then missing end, then order.
            val startTime = this.startTime
            if (startTime.isNullOrEmpty()) {
                DialogUtils.showWarningOkDialog(this, "请选择开始时间", false)
                return@setOnClickListener
            }
            val endTime = this.endTime
            if (endTime.isNullOrEmpty()) {
                DialogUtils.showWarningOkDialog(this, "请选择结束时间", false)
                return@setOnClickListener
            }
            if (isEndBeforeStart(this.startTime, this.endTime)) {
                DialogUtils.showWarningOkDialog(this, "开始时间不能大于结束时间", false)
                return@setOnClickListener
            }

            val intent = Intent()
            intent.putExtra("startTime", this.startTime)
            intent.putExtra("endTime", this.endTime)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.thirdText.setOnClickListener {
            showDatePicker(true)
        }
        binding.secondText.setOnClickListener {
            showDatePicker(false)
        }
        binding.imageView.setOnClickListener {
            // Clearing sets empty strings rather than the placeholder labels that restoreTimeRange
            // shows.
            binding.thirdText.text = ""
            binding.secondText.text = ""
            startTime = ""
            endTime = ""
        }
    }


    /**
     * Null or empty input counts as not reversed; before is strict, so equal start and end days
     * return false and a one-day range is accepted.
     */
    private fun isEndBeforeStart(startDateStr: String?, endDateStr: String?): Boolean {
        if (startDateStr.isNullOrEmpty() || endDateStr.isNullOrEmpty()) {
            return false
        }

        val startDate = dateFormat.parse(startDateStr)
        val endDate = dateFormat.parse(endDateStr)

        val calendar = Calendar.getInstance()
        calendar.time = startDate
        val calendarEnd = Calendar.getInstance()
        calendarEnd.time = endDate
        return calendarEnd.before(calendar)
    }

    private fun restoreTimeRange() {
        startTime = intent?.getStringExtra("startTime")
        endTime = intent?.getStringExtra("endTime")
        // A missing extra keeps the field null and shows the placeholder label instead.
        binding.thirdText.text = startTime ?: "开始时间"
        binding.secondText.text = endTime ?: "结束时间"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must come after inflating binding, since it writes the lateinit binding's text
        // views.
        restoreTimeRange()
        bindListeners()
    }

    private fun showDatePicker(isStart: Boolean) {
        PermissionHelper.buildDividerDialog(this) { date, view ->
            val time = dateFormat.format(date)
            if (isStart) {
                binding.thirdText.text = time
                startTime = time
            } else {
                binding.secondText.text = time
                endTime = time
            }
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelable(false)
            .setDate(parseCalendar(if (isStart) startTime else endTime))
            .setDividerEnabled(true)
            .build()
            .show()
    }

    /**
     * Null or empty input gives the current time, and so does a string that fails to parse or
     * parses to null.
     */
    private fun parseCalendar(dateStr: String?): Calendar {
        if (dateStr.isNullOrEmpty()) {
            return Calendar.getInstance()
        }
        return runCatching {
            Calendar.getInstance().apply {
                time = dateFormat.parse(dateStr) ?: Date()
            }
        }.getOrElse {
            Calendar.getInstance()
        }
    }

    companion object
}

/*
 * Edits a start time and an end time for each row. Both are stored as strings with seconds, shown
 * truncated to minutes, and changed through a picker dialog opened by tapping either field. A
 * picked value is normalized, written back into the item and shown at once, without rebinding the
 * row.
 */
package call.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding.StatsRowBinding
import app.ui2.ColorUtils2
import app.util4.PermissionHelper
import call.res.CallColorRes
import com.soldalin.call.calling.model.data.CallCommonEnumData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeRangeAdapter :
    MultiItemBindingAdapter<StatsRowBinding, CallCommonEnumData>(2) {

    /**
     * Storage format: formatPickedDate writes it and formatDisplayTime reads it.
     */
    private val secondFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }
    /**
     * Display format, also used to parse stored values for the picker. DateFormat.parse ignores
     * trailing text, so the stored seconds are dropped rather than causing a failure.
     */
    private val minuteFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }
    override fun getDataClass(): Class<CallCommonEnumData> {
        return CallCommonEnumData::class.java
    }

    override fun bindBinding(binding: StatsRowBinding, item: CallCommonEnumData) {
        binding.labelText.text = item.name
        binding.statsFirstText.text = formatDisplayTime(item.startTime)
        binding.statsSecondText.text = formatDisplayTime(item.endTime)
        binding.statsFirstText.setOnClickListener {
            showDatePicker(true, item, binding)
        }
        binding.statsSecondText.setOnClickListener {
            showDatePicker(false, item, binding)
        }
    }

    private fun showDatePicker(isStart: Boolean, data: CallCommonEnumData, binding: StatsRowBinding) {
        val currentTime = Calendar.getInstance().apply {
            // 可选范围上限：选开始时间且有结束时间时取结束时间，否则取当天 23:59:59
            if (!isStart || data.endTime.isNullOrEmpty()) {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
            } else {
                try {
                    // A stored end of HH:30:59 parses here as HH:30:00, so the start picker's
                    // bound falls at the start of that minute.
                    val date = minuteFormat.parse(data.endTime) as Date
                    time = date
                } catch (e: Exception) {
                    // 解析失败时同样取当天 23:59:59
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
            }
        }

        PermissionHelper.buildDividerDialog(context) { date, v ->
            if (isStart) {
                // Writing into the item itself keeps the new value when this row is rebound.
                data.startTime = formatPickedDate(date, isStart)
                binding.statsFirstText.text = formatDisplayTime(data.startTime)
            } else {
                data.endTime = formatPickedDate(date, isStart)
                binding.statsSecondText.text = formatDisplayTime(data.endTime)
            }
        }.setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(parseCalendar(if (isStart) data.startTime else data.endTime))
            .setRangDate(null, currentTime)
            .setCancelColor(ColorUtils2.colorOf(CallColorRes.primary))
            .setSubmitColor(ColorUtils2.colorOf(CallColorRes.primary))
            .build()
            .show()
    }

    /**
     * Sets the picker's starting position. Empty input, a parse exception and a null result all
     * fall back to the current time.
     */
    private fun parseCalendar(timeStr: String?): Calendar {
        return if (timeStr.isNullOrEmpty()) {
            Calendar.getInstance()
        } else {
            runCatching {
                Calendar.getInstance().apply {
                   time = minuteFormat.parse(timeStr) ?: Date()
                }
            }.getOrDefault(Calendar.getInstance())
        }
    }

    /**
     * Picking 09:15 stores 09:15:00 as a start or 09:15:59 as an end, so a range covers its whole
     * last minute. The end keeps its milliseconds, which the output format doesn't show.
     */
    private fun formatPickedDate(date: Date, isStart: Boolean): String {
        val calendar = Calendar.getInstance()
        calendar.time = date

        if (isStart) {
            // 开始时间：精确到分钟，秒为00
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        } else {
            // 结束时间：包含到59秒
            calendar.set(Calendar.SECOND, 59)
        }
        return secondFormat.format(calendar.time)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): StatsRowBinding {
        return StatsRowBinding.inflate(inflater, parent, false)
    }

    /**
     * Null becomes an empty string, which fails to parse and yields an empty field. A stored value
     * ending 18:30:59 shows as 18:30.
     */
    private fun formatDisplayTime(timeStr: String?): String {
        return try {
            val date = secondFormat.parse(timeStr.orEmpty())
            date?.let { minuteFormat.format(date) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}

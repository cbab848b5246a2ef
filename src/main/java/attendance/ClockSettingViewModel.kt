/*
 * Reads and saves clock-in reminder settings by passing suspend calls to its own attendance
 * repository. Callers run these from a coroutine and check the returned Result for success or
 * failure.
 */
package attendance

import androidx.lifecycle.ViewModel
import com.soldalin.home.attendance.model.data.ClockRemindData
import com.soldalin.home.attendance.model.repository.AttendanceRepository

/**
 * 打卡提醒设置 ViewModel
 */
class ClockSettingViewModel : ViewModel() {

    private val repository = AttendanceRepository()

    /**
     * 获取打卡提醒配置
     */
    suspend fun getClockRemind(): Result<ClockRemindData> {
        return repository.getClockRemind()
    }

    /**
     * 保存打卡提醒配置
     */
    suspend fun saveClockRemind(params: Map<String, Any?>): Result<Any?> {
        return repository.saveClockRemind(params)
    }
}

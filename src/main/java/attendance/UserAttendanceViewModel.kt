/*
 * Fetches a user's attendance list and per-month data through suspend calls to its own attendance
 * repository. Each params map goes to the repository as given, and the payload inside a successful
 * Result may be null.
 */
package attendance

import androidx.lifecycle.ViewModel
import com.soldalin.home.attendance.model.data.AttendanceMonthListData
import com.soldalin.home.attendance.model.data.UserAttendanceListData
import com.soldalin.home.attendance.model.repository.AttendanceRepository

/**
 * 用户考勤列表 ViewModel
 */
class UserAttendanceViewModel : ViewModel() {

    private val repository = AttendanceRepository()

    /**
     * 获取用户考勤
     */
    suspend fun getUserAttendance(params: Map<String, Any?>): Result<UserAttendanceListData?> {
        return repository.getUserAttendance(params)
    }

    /**
     * 获取用户月份数据
     */
    suspend fun getUserMonthData(params: Map<String, Any?>): Result<AttendanceMonthListData?> {
        return repository.getUserMonthData(params)
    }
}

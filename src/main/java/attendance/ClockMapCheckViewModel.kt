/*
 * Forwards map clock-in location checks and map location-info lookups to the attendance repository
 * as suspend calls that return Result. A repository can be injected through the constructor;
 * otherwise a new one is created.
 */
package attendance

import androidx.lifecycle.ViewModel
import com.soldalin.home.attendance.model.data.ClockLocationCheckData
import com.soldalin.home.attendance.model.data.ClockLocationInfoData
import com.soldalin.home.attendance.model.repository.AttendanceRepository

/**
 * 地图打卡校验 ViewModel
 */
class ClockMapCheckViewModel(
    private val repository: AttendanceRepository = AttendanceRepository()
) : ViewModel() {

    /**
     * 校验定位
     */
    suspend fun checkLocation(params: Map<String, Any?>): Result<ClockLocationCheckData> {
        return repository.checkLocation(params)
    }

    /**
     * 获取地图定位信息
     */
    suspend fun getMapLocationInfo(params: Map<String, Any?>): Result<ClockLocationInfoData> {
        return repository.getMapLocationInfo(params)
    }
}

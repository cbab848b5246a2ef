/*
 * Backs the monthly attendance screen with two LiveData holders that the screen observes: one for
 * a staff member's monthly records and one for the address at given coordinates. The fetch methods
 * hand the matching holder to the repository instead of returning values.
 */
package attendance

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.soldalin.home.attendance.model.data.MonthlyAttendanceData
import com.soldalin.home.attendance.model.repository.AttendanceRepository
import com.soldalin.home.attendance.view.MonthlyAttendanceActivity

/**
 * 月考勤 Presenter
 */
class MonthlyAttendancePresenter : BaseViewModel<MonthlyAttendanceActivity>() {

    private val repository = AttendanceRepository()
    /**
     * The setter is private, so the holder instance never changes and observers attached once keep
     * receiving results.
     */
    var monthlyResult = MutableLiveData<Result<MonthlyAttendanceData>>()
        private set
    var locationResult = MutableLiveData<Result<String>>()
        private set

    override fun loadData() {
        // 空实现
    }

    /**
     * 查询考勤记录
     */
    fun fetchMonthlyAttendance(staffId: String) {
        repository.getMonthlyAttendance(staffId, monthlyResult)
    }

    /**
     * 查询考勤地址
     */
    fun fetchLocationInfo(lng: String?, lat: String?) {
        if (lng.isNullOrEmpty() || lat.isNullOrEmpty()) return  // 经纬度为空时不调接口
        repository.getAttendanceLocationInfo(lng, lat, locationResult)
    }
}

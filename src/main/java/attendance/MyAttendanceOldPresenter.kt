/*
 * Backs the old personal attendance screen. fetchMyAttendance passes the myAttendanceResult
 * LiveData to the repository, and the screen observes that holder for the outcome. loadData does
 * nothing, so loading starts only when fetchMyAttendance is called.
 */
package attendance

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.soldalin.home.attendance.model.data.MyAttendanceOldData
import com.soldalin.home.attendance.model.repository.AttendanceRepository
import com.soldalin.home.attendance.view.MyAttendanceOldActivity

/**
 * 旧考勤 Presenter
 */
class MyAttendanceOldPresenter : BaseViewModel<MyAttendanceOldActivity>() {

    private val repository = AttendanceRepository()
    var myAttendanceResult = MutableLiveData<Result<MyAttendanceOldData>>()
        private set

    override fun loadData() {
        // 空实现
    }

    /**
     * 查询旧考勤记录
     */
    fun fetchMyAttendance() {
        repository.getMyAttendanceOld(myAttendanceResult)
    }
}

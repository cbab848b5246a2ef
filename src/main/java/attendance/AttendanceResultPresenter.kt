/*
 * View model bound to the attendance result screen; loadData does nothing and no state is held.
 */
package attendance

import app.common.mvvm.BaseViewModel
import com.soldalin.home.attendance.view.AttendanceResultActivity

/**
 * 考勤结果页面 Presenter
 */
class AttendanceResultPresenter : BaseViewModel<AttendanceResultActivity>() {
    override fun loadData() {
        // 空实现
    }
}

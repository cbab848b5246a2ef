/*
 * View model for the old attendance result screen; loadData does nothing and no state is held.
 */
package attendance

import app.common.mvvm.BaseViewModel
import com.soldalin.home.attendance.view.AttendanceResultOldActivity

/**
 * 老考勤结果 Presenter
 */
class AttendanceResultOldPresenter : BaseViewModel<AttendanceResultOldActivity>() {
    override fun loadData() {
        // 空实现
    }
}

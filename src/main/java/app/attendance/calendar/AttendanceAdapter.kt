/*
 * Multi-type adapter that registers a date binder, which gets the day-click callback, and a detail
 * binder, which gets the apply event and ApplyCallback.
 */
package app.attendance.calendar

import app.multitype.MultiItemEntityAdapter
import attendance.ui.AttendanceDateAdapter
import attendance.ui.AttendanceDetailAdapter
import com.soldalin.home.attendance.model.data.UserAttendanceDayData

class AttendanceAdapter(
    itemCallback: ((UserAttendanceDayData) -> Unit),
    applyEvent: (() -> Unit),
    callback: ApplyCallback
) : MultiItemEntityAdapter() {

    init {
        addItemBinder(AttendanceDateAdapter(itemCallback))
        addItemBinder(AttendanceDetailAdapter(applyEvent, callback))
    }
}

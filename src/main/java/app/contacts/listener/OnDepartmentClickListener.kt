package app.contacts.listener

import com.ch999.soldalin.contacts.common.model.data.DepartmentData

/**
 * Told when a department row (a sub-department or a step of the department path) is clicked.
 */
fun interface OnDepartmentClickListener {
    fun onDepartmentClick(department: DepartmentData)
}

/*
 * Setters for range and selection bounds, plus the constraints resolved from them.
 */
package datepicker

interface ConstraintsEditor {
    fun setSelectionEnd(dateSelectionEnd: Long?)
    fun setSelectionStart(dateSelectionStart: Long?)
    val constraints: DatePickerConstraintsData
    fun setStart(dateStart: Long?)
    fun setEnd(dateEnd: Long?)
}

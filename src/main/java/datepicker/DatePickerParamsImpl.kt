/*
 * Implements the picker params with fixed defaults. Every range and selection setter, and the
 * constraints read, is handed to one private ConstraintsEditorImpl.
 */
package datepicker

import app.dialog4.TimeCallback
import app.dialog6.DialogParams
import app.res3.Toaster
import java.util.Calendar

open class DatePickerParamsImpl : DialogParams(), DatePickerParams {

    override val style : TimeCallback? = null
    override val title: CharSequence? = null
    override var monthLabelFormatter: ((Calendar) -> CharSequence)? = null
    override var dayEnableValidator: ((DatePickerDayData) -> Boolean)? = null
    override var displayConfig: Toaster? = null

    private var limitedByEnd = false

    override val isLimitedByEnd: Boolean
        get() = this.limitedByEnd

    /**
     * 0 is not Calendar.SUNDAY (1), so isSundayFirst evaluates to false.
     */
    override val firstDayOfWeek: Int? = 0
    override val isSundayFirst: Boolean
        get() = DatePickerParams.Companion.Helpers.isSundayFirst(this)

    private val constraintsEditor = ConstraintsEditorImpl()

    override fun setStart(dateStart: Long?) {
        this.constraintsEditor.setStart(dateStart)
    }

    override fun setEnd(dateEnd: Long?) {
        this.constraintsEditor.setEnd(dateEnd)
    }

    override fun setSelectionStart(dateSelectionStart: Long?) {
        this.constraintsEditor.setSelectionStart(dateSelectionStart)
    }

    override fun setSelectionEnd(dateSelectionEnd: Long?) {
        this.constraintsEditor.setSelectionEnd(dateSelectionEnd)
    }

    /**
     * Returns the editor's lazily built value. All bounds must be set before the first read,
     * because later setter calls leave the returned constraints unchanged.
     */
    override val constraints: DatePickerConstraintsData
        get() = this.constraintsEditor.constraints
}

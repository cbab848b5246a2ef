package app.dialog4

import android.app.Dialog
import datepicker.DatePickerParams

/**
 * 单区间选择日期对话框封装。
 */
internal class SingleRangeDialog(
    dialog: Dialog,
    params: DatePickerParams,
    onSelectionChangedListener: DismissListener
) : MonthList(dialog, params, onSelectionChangedListener)

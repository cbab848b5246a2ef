/*
 * A DefaultDialog for picking dates that hands its behaviour to a DialogPresenter. The presenter
 * is created in createController and kept in a field so that show and dismiss can reach it. Until
 * createController has run, show and dismiss skip their presenter calls.
 */
package app.dialog4

import android.content.Context
import app.dialog6.Controller
import app.dialog6.DefaultDialog
import datepicker.DatePickerParams

/**
 * 日期选择对话框，具体 UI 行为交给 DialogPresenter 处理。
 */
internal class ConfirmDialog(
    context: Context,
    params: DatePickerParams
) : DefaultDialog(context, params) {

    private val datePickerParams: DatePickerParams = params

    private var presenter: DialogPresenter? = null

    override fun getParams(): DatePickerParams = datePickerParams

    override fun createController(): Controller {
        val controller = super.createController()
        // The returned wrapper takes the place of the base controller, with the base one nested
        // inside it.
        val dialogPresenter = DialogPresenter(controller, this, datePickerParams)
        presenter = dialogPresenter
        return dialogPresenter
    }

    override fun dismiss() {
        super.dismiss()
        // 清理资源
        presenter?.releaseResources()
    }

    override fun show() {
        super.show()
        presenter?.resetScroll()
    }
}

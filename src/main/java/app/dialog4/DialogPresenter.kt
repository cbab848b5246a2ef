/*
 * Coordinates the date dialog by wrapping the base controller and owning three binders, for the
 * tabs, the buttons and the list, each of which gets this presenter as its callback. apply binds
 * all three and then refreshes. Selection changes come back through onDismissRequested or
 * refreshViews, which bring the list, the tab and the OK alpha back in step. onConfirm hands the
 * result to one of two callbacks and then dismisses the dialog.
 */
package app.dialog4

import android.app.Dialog
import app.calendar.CalendarFactory
import app.dialog6.Controller
import app.dialog6.ControllerWrapper
import app.util5.DialogUtils
import datepicker.DatePickerOptions
import datepicker.DatePickerParams
import ui.cache.CacheManager

/**
 * 负责协调各个子组件完成对话框的初始化、数据刷新以及确认操作。
 * 作为 presenter，将主要的业务逻辑从 Dialog 的生命周期回调中抽离出来。
 */
internal class DialogPresenter(
    controller: Controller,
    private val dialog: Dialog,
    private val params: DatePickerParams
) : ControllerWrapper(controller), DismissListener, RefreshListener, ActionCallback {
    private val headerBinder = RangeTabsController(dialog, params, this)
    private val buttonBinder = DialogButtonBinder(dialog, params, this)
    /**
     * The same isSundayFirst flag also decides which callback onConfirm uses.
     */
    private val listBinder = when{
        params.isSundayFirst-> SingleRangeDialog(dialog, params, this)
        else-> MonthList(dialog, params, this)
    }

    override fun apply() {
        super.apply()
        buttonBinder.bindButtons()
        headerBinder.setupTabs()
        listBinder.setupList()
        // Passing initial = true skips notifyDataChanged, because setupList has only just filled
        // the list.
        refreshAll(initial = true)
    }

    override fun onDismissRequested() {
        refreshAll(initial = false)
    }

    override fun onHeaderClick() {
        params.title?.takeIf { !it.isNullOrEmpty() }?.let {
            params.displayConfig?.showText(it)
        }
    }

    override fun refreshViews() {
        listBinder.notifyDataChanged()
        listBinder.scrollToSelected()
        buttonBinder.updateOkAlpha()
    }

    override fun onConfirm() {
        if (!params.constraints.hasSelection()) return

        val range = headerBinder.currentRangeItem()
        // With isSundayFirst, the whole range goes to the options callback, but only if params is
        // a DatePickerOptions. Otherwise only range.start goes to the style.
        if(this.params.isSundayFirst){
            (this.params as? DatePickerOptions)?.callback?.onRangeSelected(range)
        }else{
            params.style?.onTimeSelected(range.start)
        }
        DialogUtils.dismiss(dialog)
    }

    fun releaseResources() {
        CacheManager.clearAll()
    }

    fun resetScroll() {
        val constraints = params.constraints
        constraints.today = CalendarFactory.startOfDayMillis()
        listBinder.scrollToSelected()
    }

    private fun refreshAll(initial: Boolean) {
        if (!initial) {
            listBinder.notifyDataChanged()
        }
        headerBinder.restoreSelectedTab()
        buttonBinder.updateOkAlpha()
    }
}

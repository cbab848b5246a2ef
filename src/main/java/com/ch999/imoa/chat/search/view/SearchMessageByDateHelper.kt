/*
 * Lets the user jump to a group message by picking a day. Once the group loads, a coroutine
 * signals the host to close, runs the date search and then signals a refresh. The repository hands
 * each result to showDatePicker, which builds a range picker from the earliest time to the end of
 * today. In that picker only days that map to a message can be chosen. Choosing a day opens the
 * group chat at that day's message, and tapping the month label opens a year-month dialog limited
 * to the same range.
 */
package com.ch999.imoa.chat.search.view

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import im.bridge.ImBridge
import app.calendar.CalendarFactory
import app.calendar.getMonthNumber
import app.calendar.getYear
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.view.helper.GroupBaseHelper
import com.ch999.imoa.chat.search.model.repository.SearchMessageByDateRepository
import com.ch999.imoa.chat.search.model.repository.SearchMessageByDateResult
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.lib.view.datepicker.search.SearchDateHelper
import databinding.ChatSearchMessageByDateBinding
import datepicker.DatePickerMonthData
import app.dialog4.TimeCallback
import ui.daterange.DateRangePickerImpl
import app.util4.PermissionHelper
import app.base.triggerHostClose
import app.base.triggerHostRefresh
import kotlinx.coroutines.launch
import res.ColorIds
import res.DrawableIds
import res.ViewIds
import app.util5.ColorUtils
import app.ui2.NightModeUtils.disableForceDark

class SearchMessageByDateHelper(fragment: FragmentHelperFragment<ChatSearchMessageByDateBinding>) :
    GroupBaseHelper<ChatSearchMessageByDateBinding>(fragment, "按日期查找") {

    /**
     * Every SearchMessageByDateResult the repository delivers rebuilds the picker and replaces the
     * previous one in datePicker.
     */
    private val dateSearchRepository = SearchMessageByDateRepository {
        showDatePicker(it)
    }

    private var datePicker: SearchDateHelper? = null

    private fun showDatePicker(data: SearchMessageByDateResult) {
        // Skips building the picker if the view binding is already gone.
        val binding = binding ?: return

        val params = DateRangePickerImpl.newParam {
            setStart(data.min)
            setEnd(CalendarFactory.endOfDayMillis())
            monthLabelFormatter = {
                "${it.getYear()}年${it.getMonthNumber()}月"
            }
            // Only days whose value is an exact key in data.messages can be picked, and these same
            // keys are used to look up the message to open.
            dayEnableValidator = {
                // 该天有消息
                data.messages.containsKey(it.time)
            }
        }

        datePicker = SearchDateHelper(
            fragment, params, this::onSelectMonth, object : TimeCallback {
                // A selected time with no entry in the map gives null, and openMessage then does
                // nothing.
                override fun onTimeSelected(timeMillis: Long) = openMessage(data.messages[timeMillis])
            }
        ).also {
            it.bindClickListeners(binding.getRoot())
        }
    }

    fun openMessage(msg: IMessage?) {
        msg ?: return
        // If group data is missing, an empty id and name are passed instead.
        ImBridge.startGroupChat(groupData?.groupId.orEmpty(), groupData?.groupName.orEmpty(), msg.msgLocalID)
    }

    private fun onSelectMonth(current: DatePickerMonthData?, onSelected: (Long) -> Unit) {
        // 选中月份
        val activity = activity ?: return

        val dialog = PermissionHelper.buildDividerDialog(activity) { date, _ ->
            onSelected(date.time)
        }

        dialog.setType(
            booleanArrayOf(
                true, true, false,
                false, false, false
            )
        )

        // With no current month, the dialog keeps its own default date.
        if (current != null) {
            dialog.setDate(CalendarFactory.calendarOf(current.time))
        }

        // Limits the dialog to the start and end the picker was built with. If no picker exists
        // yet, no range is set.
        datePicker?.params?.let { params ->
            dialog.setRangDate(
                CalendarFactory.calendarOf(params.constraints.dateStart),
                CalendarFactory.calendarOf(params.constraints.dateEnd)
            )
        }

        val realDialog = dialog.build()
        // The colour and background changes are made on the built dialog's views before it is
        // shown.
        realDialog.dialogContainerLayout.disableForceDark()
        (realDialog.findViewById(ViewIds.leftButton) as? TextView)?.setTextColor(
            ColorUtils.getColor(
                activity,
                ColorIds.primaryText
            )
        )
        (realDialog.findViewById(ViewIds.rightButton) as? TextView)?.setTextColor(
            ColorUtils.getColor(
                activity,
                ColorIds.secondaryText
            )
        )
        realDialog.findViewById(ViewIds.divider)?.setBackgroundResource(DrawableIds.dividerBackground)

        realDialog.show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // If no search result ever arrived, datePicker is null and there is nothing to release.
        datePicker?.releaseResources()
    }

    override fun onGroupLoaded(groupData: IMGroupData) {

        super.onGroupLoaded(groupData)

        // The work is tied to the fragment's lifecycle scope, so it stops with the fragment. The
        // close and refresh signals come before and after the search.
        fragment.lifecycleScope.launch {
            fragment.triggerHostClose()
            dateSearchRepository.search(groupData)
            fragment.triggerHostRefresh()
        }
    }

}

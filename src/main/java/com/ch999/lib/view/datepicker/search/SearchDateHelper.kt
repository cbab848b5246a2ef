/*
 * Lifecycle glue for the search date fragment. Each onStart posts a main-thread task that wires
 * the back and month-label clicks and binds SearchDateController to the fragment view. The
 * controller reports dismissal back here, which passes the constraints' end date to the callback.
 * onDestroy clears CacheManager.
 */
package com.ch999.lib.view.datepicker.search

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import ui.cache.CacheManager
import com.ch999.lib.helper.BaseLifecycleHelper
import datepicker.DatePickerMonthData
import datepicker.DatePickerParams
import executor2.AppExecutors
import app.dialog4.DismissListener
import app.dialog4.TimeCallback
import ui.daterange.ResIds
import search.date.adapter.SearchDateController

class SearchDateHelper(
    private val fragment: Fragment,
    val params: DatePickerParams,
    private val onSelectMonth: (DatePickerMonthData?, (time: Long) -> Unit) -> Unit,
    private val datePickerCallback: TimeCallback?
) : BaseLifecycleHelper(fragment), DismissListener {

    val selectionHelper = SearchDateController(params, this)

    fun bindClickListeners(view: View?) {
        view?.findViewById<View>(ResIds.back)?.setOnClickListener {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
        view?.findViewById<View>(ResIds.monthLabel)?.setOnClickListener {
            // Hands over the first visible month together with a function that scrolls the
            // controller to the time the picker chooses.
            onSelectMonth.invoke(selectionHelper.getFirstVisibleItem()) { selectionHelper.scrollToTime(it) }
        }
        selectionHelper.bind(view)
    }

    override fun onDismissRequested() {
        datePickerCallback?.onTimeSelected(
            params.constraints.dateEnd
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs on every onStart, so the click listeners are set again each time;
        // setOnClickListener replaces the earlier ones.
        AppExecutors.postToMain { bindClickListeners(fragment.view) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releaseResources()
    }

    fun releaseResources() {
        CacheManager.clearAll()
    }
}

/*
 * Shows a drop-down PopupWindow below an anchor view, listing MonthlyWindowData entries, and
 * reports the picked month through MonthlyWindowCallback. A row tap rewrites the select flag on
 * every entry so that only the tapped one is set. It then redraws the rows, calls back, and
 * dismisses. Tapping the footer dismisses with no callback. The adapter holds a toMutableList copy
 * of the list, but both lists reference the same element objects, so flags set through data show
 * in the rows.
 */
package app.attendance.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerContainerBinding
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ViewIds
import app.ui2.ColorUtils2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.attendance.model.data.MonthlyWindowData
import com.chad.library.adapter.base.BaseQuickAdapter

class MonthlyWindowPopup(
    private val context: Context,
    private val data: List<MonthlyWindowData>,
    private val callback: MonthlyWindowCallback
) {

    private val popupWindow = PopupWindow(context)
    private val binding = RecyclerContainerBinding.inflate(LayoutInflater.from(context))
    private val adapter = MonthlyWindowAdapter(data)

    init {
        setupPopup()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupPopup() {
        // While the popup is focusable, outside touches close it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A fully transparent color, so only the inflated content shows.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        popupWindow.contentView = binding.root

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        // Set click listeners
        adapter.setOnItemClickListener { _, _, position ->
            onItemClicked(position)
        }

        binding.footer.setOnClickListener {
            onDismissClicked()
        }
    }

    private fun onItemClicked(position: Int) {
        // Example: with three months and position 1, entries 0 and 2 get false and entry 1 gets
        // true. Tapping an already selected month leaves it as the only one selected.
        data.forEachIndexed { index, monthlyData ->
            monthlyData.select = index == position
        }
        // A full refresh is used because any row's flag may have changed, not only the tapped
        // row's.
        adapter.notifyDataSetChanged()

        // The callback fires before the dismiss, with the element from data that the adapter's
        // rows share.
        callback.onMonthSelected(position, data[position])
        popupWindow.dismiss()
    }

    private fun onDismissClicked() {
        popupWindow.dismiss()
    }

    fun show(anchor: View) {
        popupWindow.showAsDropDown(anchor)
    }

    interface MonthlyWindowCallback {
        fun onMonthSelected(position: Int, monthData: MonthlyWindowData)
    }

    class MonthlyWindowAdapter(data: List<MonthlyWindowData>) :
            BaseQuickAdapter<MonthlyWindowData, BaseViewHolder>(LayoutIds.item_monthly_window, data.toMutableList()) {

        /**
         * The typeface, text color and selected_mark visibility all follow item.select, so each
         * row's look depends only on that flag and the month text.
         */
        override fun convert(holder: BaseViewHolder, item: MonthlyWindowData) {
            holder.getView<TextView>(ViewIds.month_text).typeface =
                    Typeface.defaultFromStyle(if (item.select) Typeface.BOLD else Typeface.NORMAL)

            holder.setText(ViewIds.month_text, item.month)
                    .setTextColor(
                            ViewIds.month_text,
                            ColorUtils2.getColor(
                                    if (item.select) ColorIds.text_selected else ColorIds.text_normal
                            )
                    )
                    .setVisible(ViewIds.selected_mark, item.select)
        }
    }
}

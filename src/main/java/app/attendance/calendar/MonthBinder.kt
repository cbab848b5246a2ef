/*
 * Binds a monthly summary card: a header strip with rounded top corners and a vertical gradient,
 * the title texts, and a four-column grid of MonthContentBinder cells. Tapping a cell shows its
 * day list as bold text in a dialog over the top activity. A cell with no days opens nothing.
 */
package app.attendance.calendar

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.OrderListBinding
import app.multitype.ViewBindingAdapter
import app.android.util.DensityUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldalin.home.attendance.model.data.AttendanceMonthData
import dialog.DefaultDialogHelper
import res.ColorIds

class MonthBinder : ViewBindingAdapter<OrderListBinding, AttendanceMonthData>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): OrderListBinding {
        return OrderListBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: OrderListBinding, item: AttendanceMonthData) {
        binding.divider.background = GradientDrawable().apply {
            // Only the top-left and top-right corners are rounded
            cornerRadii = FloatArray(8) { i ->
                if (i < 4) DensityUtils.dpToPxFloat(12) else 0f
            }
            colors = intArrayOf(
                ColorUtils.getColor(ColorIds.colorGradientStart),
                ColorUtils.getColor(ColorIds.colorAccent)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

        binding.subtitle.text = item.title
        val items = item.items
        // The title row is 56dp tall when the grid below is hidden for lack of items, and 44dp
        // otherwise.
        binding.subtitle.layoutParams.height = DensityUtils.dpToPx(if (items.isNullOrEmpty()) 56 else 44)

        binding.titleText.text = item.subTitle

        with(binding.list) {
            // A null or empty item list hides the grid and still binds an empty adapter.
            isVisible = !items.isNullOrEmpty()
            layoutManager = GridLayoutManager(context, 4)
            adapter = MonthContentBinder().apply {
                setList(items.orEmpty())
                setOnItemClickListener { adapter, _, position ->
                    showDayList(adapter, position)
                }
            }
        }
    }

    private fun showDayList(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The cast holds because this listener is only attached to a MonthContentBinder.
        val monthContent = (adapter as MonthContentBinder).data[position]
        monthContent.dayList?.takeIf { it.isNotEmpty() }?.let { dayList ->
            val message = SpannableString(dayList.joinToString("\n\n"))
            message.setSpan(AbsoluteSizeSpan(15, true), 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(StyleSpan(Typeface.BOLD), 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            DefaultDialogHelper.showMessage(ActivityUtils.getTopActivity(), message)
        }
    }
}

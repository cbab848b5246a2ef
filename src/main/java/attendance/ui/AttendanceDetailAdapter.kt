/*
 * Binds one day's detail card: the class description, gradient backgrounds, a horizontal row of
 * apply buttons that open links, and a vertical clock-record list with a status-based empty view.
 * bindBinding calls applyCardStyle, bindApplyList and bindClockList in that order, or clears the
 * text and both lists when the item has no day. Every bind creates new drawables, layout managers
 * and adapters, so nothing carries over from a recycled view. applyEvent and callback are only
 * passed on to DailyClockAdapter2.
 */
package attendance.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiItemBindingAdapter
import app.attendance.calendar.ApplyButtonBinder
import app.attendance.calendar.ApplyCallback
import app.attendance.calendar.DailyClockAdapter2
import app.databinding.ConstraintPairBinding
import app.databinding.ImageTextItemBinding
import app.android.util.DensityUtils
import app.util4.PageRouter
import cf.ColorIds
import cf.ColorRes2
import com.blankj.utilcode.util.ColorUtils
import com.soldalin.home.attendance.model.data.UserAttendanceDayData
import com.soldalin.home.attendance.model.data.UserAttendanceDetailData

class AttendanceDetailAdapter(
	private val applyEvent: () -> Unit,
	private val callback: ApplyCallback
) : MultiItemBindingAdapter<ConstraintPairBinding, UserAttendanceDetailData>(2) {

	override fun createBinding(
		inflater: LayoutInflater,
		parent: ViewGroup
	): ConstraintPairBinding = ConstraintPairBinding.inflate(inflater, parent, false)

	override fun getDataClass(): Class<UserAttendanceDetailData> =

		UserAttendanceDetailData::class.java

	override fun bindBinding(binding: ConstraintPairBinding, item: UserAttendanceDetailData) {
		// Items without a day clear the text and both lists, then return early.
		val userData = item.day ?: run {
			binding.textView.text = null
			binding.firstRecyclerView.adapter = null
			binding.secondRecyclerView.adapter = null
			return
		}
		binding.textView.text = userData.classDesc
		applyCardStyle(binding)
		bindApplyList(binding, userData)
		bindClockList(binding, userData)
	}


	private fun applyCardStyle(binding: ConstraintPairBinding) {
		// Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
		// first four 12dp values round only the top corners.
		binding.firstDivider.background = GradientDrawable().apply {
			cornerRadii =
				floatArrayOf(DensityUtils.dpToPxF(12), DensityUtils.dpToPxF(12), DensityUtils.dpToPxF(12), DensityUtils.dpToPxF(12), 0f, 0f, 0f, 0f)
			colors = intArrayOf(ColorUtils.getColor(ColorIds.card_gradient_start), ColorUtils.getColor(ColorIds.gradient_end))
			orientation = GradientDrawable.Orientation.TOP_BOTTOM
		}
		// This divider keeps square corners and fades horizontally into the shared end color.
		binding.secondDivider.background = GradientDrawable().apply {
			colors = intArrayOf(ColorUtils.getColor(ColorIds.divider_gradient_start), ColorUtils.getColor(ColorIds.gradient_end))
			orientation = GradientDrawable.Orientation.LEFT_RIGHT
		}
	}


	private fun bindApplyList(binding: ConstraintPairBinding, data: UserAttendanceDayData) {
		val rv = binding.firstRecyclerView
		// A null or empty apply list hides the row entirely.
		rv.visibility = if (!data.applyList.isNullOrEmpty()) View.VISIBLE else View.GONE
		rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
		val applyAdapter = ApplyButtonBinder().apply {
			setList(data.applyList)
			// The link is read from the adapter's own data at click time, so the position indexes
			// the same list given to setList.
			setOnItemClickListener { _, _, position ->
				val link = this@apply.data[position].link
				PageRouter.openUrl(rv.context, link)
			}
		}
		rv.adapter = applyAdapter
	}


	private fun bindClockList(binding: ConstraintPairBinding, data: UserAttendanceDayData) {
		val rv = binding.secondRecyclerView
		rv.layoutManager = LinearLayoutManager(rv.context)
		val clockAdapter = DailyClockAdapter2(
			applyEvent,
			callback,
			data.clockList ?: ArrayList()
		)
		// Inflated without a parent; the adapter receives its root as the empty view.
		val emptyBinding = ImageTextItemBinding.inflate(LayoutInflater.from(rv.context))
		emptyBinding.apply {
			imageView.setImageResource(
				when (data.status) {
					0 -> ColorRes2.ic_empty_unclocked
					1 -> ColorRes2.ic_empty_unscheduled
					else -> ColorRes2.ic_empty_rest
				}
			)
			textView.text = when (data.status) {
				0 -> "已排班未打卡~"
				1 -> "暂未排班~"
				else -> "好好休息吧~"
			}
		}
		clockAdapter.setEmptyView(emptyBinding.root)
		rv.adapter = clockAdapter
	}
}

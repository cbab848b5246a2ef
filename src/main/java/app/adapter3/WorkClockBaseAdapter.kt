/*
 * Binds a WorkClockData entry to a clock-in card. Work state and compact mode choose the
 * background and clock images, and the card also shows a status icon, a description and time with
 * fallbacks, an optional tag, an effect badge, a label slot and an optional update button.
 * Subclasses supply the binding, the view references, the image ratio and the time view's bottom
 * margin. Because rows are recycled, each bind first clears the constraints it may set and then
 * re-anchors the views.
 */
package app.adapter3

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.multitype.ViewBindingAdapter
import app.res.ColorIds
import app.res.ColorRes2
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import com.ch999.soldalin.base.bean.WorkClockData
import com.ch999.soldalin.base.vew.widget.RoundButton

abstract class WorkClockBaseAdapter<VB : ViewBinding>(
    private val clockList: List<WorkClockData>,
    private val itemWidth: Int,
    private val compact: Boolean,
    private val onUpdateClick: ((WorkClockData) -> Unit)?
) : ViewBindingAdapter<VB, WorkClockData>(clockList.toMutableList()) {
    /**
     * These references are reassigned by bindViews at the start of each bindItem, so outside a
     * bind they point at whichever row was bound last.
     */
    lateinit var ivBg: ImageView
    lateinit var ivClock: ImageView
    lateinit var ivClockStatus: ImageView
    lateinit var tvClockDesc: TextView
    lateinit var tvClockTime: TextView
    lateinit var tvClockLabel: RoundButton
    /**
     * This is nullable, unlike the others; while it stays null, bindUpdateButton does nothing.
     */
    var updateButton: RoundButton? = null

    lateinit var tvClockTag: RoundButton
    lateinit var rbEffect: RoundButton

    protected abstract fun getDimensionRatio(data: WorkClockData): String
    protected abstract fun getBottomMargin(data: WorkClockData): Int
    protected abstract fun bindViews(binding: VB)
    /**
     * Defaults to false, so the separate update button stays hidden unless a subclass overrides
     * this.
     */
    protected open fun isUpdateVisible(data: WorkClockData): Boolean = false

    override fun bindItem(binding: VB, item: WorkClockData) {
        // This must run first, because every later step reads the fields it assigns.
        bindViews(binding)

        (binding.root.layoutParams as? RecyclerView.LayoutParams)?.let { lp ->
            lp.width = itemWidth
            binding.root.layoutParams = lp
        }

        (ivBg.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            lp.dimensionRatio = getDimensionRatio(item)
            ivBg.layoutParams = lp
        }

        if (item.clockInWork) {
            ivBg.setBackgroundResource(if (compact) ColorRes2.BK_WORK2 else ColorRes2.BK_WORK)
        } else {
            ivBg.setBackgroundResource(if (compact) ColorRes2.BK_REST2 else ColorRes2.BK_REST)
        }

        ivClock.setBackgroundResource(if (item.clockInWork) ColorRes2.CLOCK2 else ColorRes2.CLOCK)

        // Status 0 hides the icon. Status 1 shows the late icon, 3 shows the empty icon, and any
        // other value, such as 2, shows the normal icon.
        ivClockStatus.visibility = if (item.clockStatus != 0) View.VISIBLE else View.GONE
        val statusIcon = when (item.clockStatus) {
            1 -> ColorRes2.CLOCK_LATE
            3 -> ColorRes2.CLOCK_EMPTY
            else -> ColorRes2.CLOCK_NORMAL
        }
        ivClockStatus.setImageResource(statusIcon)

        tvClockDesc.text = item.clockDesc.takeUnless { it.isNullOrEmpty() } ?: "考勤"
        tvClockTime.text = item.clockTime.takeUnless { it.isNullOrEmpty() } ?: "未打卡"
        tvClockTime.setTextColor(item.clockTimeColor.parseColor())

        // A null tag gets the text 无 but is still hidden by the next line; an empty tag is hidden
        // as well.
        tvClockTag.text = item.clockTag ?: "无"
        tvClockTag.visibility = item.clockTag?.takeIf { it.isNotEmpty() }?.let { View.VISIBLE } ?: View.GONE
        tvClockTag.setTextColor(item.clockTagColor.parseColor())
        tvClockTag.setStrokeColors(item.clockTagColor.parseColor())

        rbEffect.text = item.clockInEffect

        rbEffect.visibility = item.clockInEffect?.takeIf { it.isNotEmpty() }?.let { View.VISIBLE } ?: View.GONE
        rbEffect.setTextColor(item.clockInEffectColor.parseColor())
        val color = item.clockInEffectColor

        // A #-prefixed color gets 80 inserted after the #, so #FF5500 becomes #80FF5500 for the
        // stroke. Other values, including null, go through parseColor and can fall back to the
        // default color.
        if (!color.isNullOrEmpty() && color.isNotEmpty() && color.startsWith("#")) {
            val head = color.substring(0, 1)
            val tail = color.substring(1)
            val newColor = head + "80" + tail // 插入 80
            rbEffect.setStrokeColors(ColorUtils2.toColor(newColor))
        } else {
            rbEffect.setStrokeColors(color.parseColor())
        }

        // bindLabel anchors the time view to the background bottom through layoutTimeView, and
        // bindUpdateButton may then re-anchor it above the button. Swapping these two calls would
        // let the label step undo the update layout.
        bindLabel(item)
        bindUpdateButton(item)
    }

    private fun bindUpdateButton(data: WorkClockData) {
        val button = updateButton ?: return
        // The reset runs before the visibility check, so a hidden button keeps no constraints from
        // a previous row.
        resetButtonLayout(button)

        if (!isUpdateVisible(data)) {
            button.visibility = View.GONE
            setTextBold(button, false)
            button.setOnClickListener(null)
            return
        }

        val textColor = ColorUtils2.getColor(ColorIds.UPDATE_TEXT)
        button.visibility = View.VISIBLE
        button.text = "更新打卡"
        button.setTextColor(textColor)
        button.setBackgroundColor(ColorUtils2.getColor(ColorIds.UPDATE_BACKGROUND))
        setTextBold(button, true)
        // The lambda captures this row's data, so a click reports the item bound here.
        button.setOnClickListener { onUpdateClick?.invoke(data) }
        layoutUpdateButton(button)
    }

    /**
     * The label slot shows one of three things, checked in this order: the item's clockLabel, then
     * the update action when hasUpdateTip holds, then nothing.
     */
    private fun bindLabel(data: WorkClockData) {
        layoutTimeView(data)
        resetButtonLayout(tvClockLabel)

        if (!data.clockLabel.isNullOrEmpty()) {
            val textColor = data.clockLabelColor.parseColor()
            tvClockLabel.visibility = View.VISIBLE
            tvClockLabel.text = data.clockLabel
            tvClockLabel.setTextColor(textColor)
            // The background is the label's text color passed through withAlpha with 0.1.
            tvClockLabel.setBackgroundColor(ColorUtils2.withAlpha(textColor, 0.1f))
            setTextBold(tvClockLabel, false)
            tvClockLabel.setOnClickListener(null)
            layoutLabelButton(tvClockLabel)
            return
        }

        if (hasUpdateTip(data)) {
            val textColor = ColorUtils2.getColor(ColorIds.UPDATE_TEXT)
            tvClockLabel.visibility = View.VISIBLE
            tvClockLabel.text = "更新打卡"
            tvClockLabel.setTextColor(textColor)
            tvClockLabel.setBackgroundColor(ColorUtils2.getColor(ColorIds.UPDATE_BACKGROUND))
            setTextBold(tvClockLabel, true)
            tvClockLabel.setOnClickListener { onUpdateClick?.invoke(data) }
            layoutLabelButton(tvClockLabel)
            return
        }

        tvClockLabel.visibility = View.GONE
        setTextBold(tvClockLabel, false)
        tvClockLabel.setOnClickListener(null)
    }

    /**
     * Clears every start, top, bottom and end constraint and the three margins, then reassigns the
     * params so callers can add only the constraints they need.
     */
    private fun resetButtonLayout(button: RoundButton) {
        (button.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.startToStart = ConstraintLayout.LayoutParams.UNSET
            it.startToEnd = ConstraintLayout.LayoutParams.UNSET
            it.topToTop = ConstraintLayout.LayoutParams.UNSET
            it.topToBottom = ConstraintLayout.LayoutParams.UNSET
            it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            it.endToEnd = ConstraintLayout.LayoutParams.UNSET
            it.endToStart = ConstraintLayout.LayoutParams.UNSET
            it.marginStart = 0
            it.topMargin = 0
            it.bottomMargin = 0
            button.layoutParams = it
        }
    }

    private fun layoutTimeView(data: WorkClockData) {
        (tvClockTime.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            // Setting both bottom fields clears any bottomToTop left by layoutUpdateButton on a
            // recycled row.
            it.bottomToBottom = ivBg.id
            it.bottomMargin = getBottomMargin(data)
            tvClockTime.layoutParams = it
        }
    }

    private fun layoutLabelButton(button: RoundButton) {
        (button.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.startToEnd = tvClockDesc.id
            it.topToTop = tvClockDesc.id
            it.bottomToBottom = tvClockDesc.id
            it.marginStart = DensityUtils.dp2px(4)
            button.layoutParams = it
        }
    }

    // Places the button at the bottom of the background and moves the time above it
    private fun layoutUpdateButton(button: RoundButton) {
        (button.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.startToStart = tvClockTime.id
            it.bottomToBottom = ivBg.id
            it.bottomMargin = DensityUtils.dp2px(10)
            button.layoutParams = it
        }
        (tvClockTime.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // bottomToBottom is unset so that only the button anchors the time view's bottom.
            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            it.bottomToTop = button.id
            it.bottomMargin = DensityUtils.dp2px(2)
            tvClockTime.layoutParams = it
        }
    }

    private fun setTextBold(view: TextView, bold: Boolean) {
        // Typeface.create with NORMAL drops the current style while keeping the family; the second
        // argument then applies either bold or normal.
        view.setTypeface(
            Typeface.create(view.typeface, Typeface.NORMAL),
            if (bold) Typeface.BOLD else Typeface.NORMAL
        )
    }

    protected open fun hasUpdateTip(data: WorkClockData): Boolean {
        // Without onUpdateClick, no update action is ever shown, whatever the tip says.
        return onUpdateClick != null && !data.updateClockTip.isNullOrEmpty()
    }

    /**
     * Null or empty strings, and any string that makes toColor throw, fall back to
     * DEFAULT_CLOCK_TEXT.
     */
    private fun String?.parseColor(): Int = try {
        if (isNullOrEmpty()) ColorUtils2.getColor(ColorIds.DEFAULT_CLOCK_TEXT) else ColorUtils2.toColor(this)
    } catch (e: Throwable) {
        ColorUtils2.getColor(ColorIds.DEFAULT_CLOCK_TEXT)
    }
}

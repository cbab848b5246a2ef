/*
 * Supplies the multi-button layout for the clock card base adapter and sizes the cards from the
 * whole list. If any entry has both a label and an update tip, every card gets the taller ratio
 * and the larger bottom margin, so the cards line up. The update action moves to the separate
 * fourth button only for entries that also show a label; otherwise the base adapter puts it in the
 * label slot.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MultiButtonBinding
import app.android.util.DensityUtils
import com.ch999.soldalin.base.bean.WorkClockData

class WorkClockAdapter(
    private val clockList: List<WorkClockData>,
    itemWidth: Int,
    private val compact: Boolean,
    onUpdateClick: ((WorkClockData) -> Unit)?
) : WorkClockBaseAdapter<MultiButtonBinding>(clockList, itemWidth, compact, onUpdateClick) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MultiButtonBinding {
        return MultiButtonBinding.inflate(inflater, parent, false)
    }

    /**
     * The ratio ignores data and depends only on the list. Example: compact mode with one labeled
     * update in the list gives 170:146 for every card, even for cards without a label.
     */
    override fun getDimensionRatio(data: WorkClockData): String =
        if (hasLabeledUpdate()) {
            if (compact) "170:146" else "150:148"
        } else {
            if (compact) "170:120" else "150:122"
        }

    /**
     * The 32 dp case leaves room under the time view for the update button row; otherwise only 6
     * dp is used.
     */
    override fun getBottomMargin(data: WorkClockData): Int =
        if (hasLabeledUpdate()) DensityUtils.dp2px(32) else DensityUtils.dp2px(6)

    override fun isUpdateVisible(data: WorkClockData): Boolean =
        !data.clockLabel.isNullOrEmpty() && hasUpdateTip(data)

    private fun hasLabeledUpdate(): Boolean =
        getClockList()?.any { !it.clockLabel.isNullOrEmpty() && hasUpdateTip(it) } == true

    /**
     * Returns the list given to the constructor, not the adapter's data, because the base adapter
     * works on its own toMutableList copy, so later edits to that copy are not seen here.
     */
    fun getClockList(): List<WorkClockData>? = clockList

    override fun bindViews(binding: MultiButtonBinding) {
        ivBg = binding.firstIcon
        ivClock = binding.secondIcon
        ivClockStatus = binding.thirdIcon
        tvClockDesc = binding.firstText
        tvClockTime = binding.secondText
        tvClockLabel = binding.secondButton
        updateButton = binding.fourthButton
        tvClockTag = binding.thirdButton
        rbEffect = binding.firstButton
    }
}

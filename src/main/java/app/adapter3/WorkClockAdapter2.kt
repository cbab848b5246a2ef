/*
 * Supplies the photo grid variant of the clock-in record adapter by mapping PhotoGridBinding views
 * onto the base adapter's view fields. It inflates items without attaching them to the parent and
 * turns off the update tip. Its layout has no update button, and it picks the image aspect ratio
 * from the large flag.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PhotoGridBinding
import app.android.util.DensityUtils
import com.ch999.soldalin.base.bean.WorkClockData

/**
 * 打卡记录
 */
class WorkClockAdapter2(
    val clocks: List<WorkClockData>,
    itemWidth: Int,
    val large: Boolean,
    l: ((WorkClockData) -> Unit)?
) :
    WorkClockBaseAdapter<PhotoGridBinding>(clocks, itemWidth, large, l) {

    override fun hasUpdateTip(item: WorkClockData): Boolean {
        return false
    }

    override fun getBottomMargin(item: WorkClockData): Int {
        // Every item gets a fixed 9 dp bottom margin, converted to pixels.
        return DensityUtils.dp2px(9)
    }


    override fun getDimensionRatio(item: WorkClockData): String {
        // Large items use the wider 159:111 ratio, and others use 140:111.
        return if (large) {
            "159:111"
        } else {
            "140:111"
        }
    }

    override fun bindViews(binding: PhotoGridBinding) {
        ivBg = binding.photoOne
        ivClock = binding.photoTwo
        ivClockStatus = binding.photoThree
        tvClockDesc = binding.label
        tvClockTime = binding.caption
        tvClockLabel = binding.firstButton
        // The update button is set to null, which matches hasUpdateTip returning false.
        updateButton = null
        tvClockTag = binding.secondButton
        rbEffect = binding.actionButton
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): PhotoGridBinding {
        // The view is not attached here because the list attaches item views itself.
        return PhotoGridBinding.inflate(inflater,parent,false)
    }
}

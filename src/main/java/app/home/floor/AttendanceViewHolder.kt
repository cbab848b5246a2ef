/*
 * Shows a clock-in card with a start time and an end time, taken from the floor's
 * HomeAttendanceOldData. Each of the two times is restyled on its own. A blank time shows the
 * placeholder text, a smaller regular gray font and a hidden button. A present time shows bold,
 * larger red text and a visible button. The card's containers open the attendance page and record
 * an analytics event, and the "more" text passes the floor's link to the home click listener.
 */
package app.home.floor

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.FloorItemBinding4
import app.home.viewholder.HomeClickListener
import app.statistics2.StatisticsManager
import app.util5.ColorUtils
import app.util4.PageRouter
import res.ColorIds
import com.ch999.soldalin.base.bean.HomeAttendanceOldData
import com.ch999.soldalin.base.bean.HomeFloorBean

class AttendanceViewHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener) : BaseFloorHolder(mContext, itemView, mHomeItemClickListener) {

    /**
     * Nullable because DataBindingUtil.bind is typed to return null; bindFloor then does nothing.
     */
    private val binding: FloorItemBinding4? = DataBindingUtil.bind(itemView)


    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        val binding = this.binding ?: return
        binding.floor = floor

        // If customItem is missing or of another type, only binding.floor is updated, and the time
        // views and click listeners keep whatever the last bind set.
        val entity = (floor?.customItem as? HomeAttendanceOldData) ?: return

        // orEmpty folds null and "" into one case, so a null time is styled exactly like an empty
        // one.
        val startTime = entity.startTime.orEmpty()
        val endTime = entity.endTime.orEmpty()


        binding.priceView.text = if (startTime.isEmpty()) "未打卡" else startTime
        binding.subtitleView.text = if (endTime.isEmpty()) "未打卡" else endTime
        binding.priceView.typeface = if (startTime.isEmpty()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        binding.subtitleView.typeface = if (endTime.isEmpty()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        binding.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (startTime.isEmpty()) 22f else 24f)
        binding.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (endTime.isEmpty()) 22f else 24f)
        // originalPriceView and priceView follow the start time, while footerView and subtitleView
        // follow the end time. With a start time and no end time, the first pair turns red and the
        // second pair stays gray.
        binding.originalPriceView.setTextColor(ColorUtils.getColor(context, if (startTime.isEmpty()) ColorIds.colorGray else ColorIds.colorRed))
        binding.priceView.setTextColor(ColorUtils.getColor(context, if (startTime.isEmpty()) ColorIds.colorGray else ColorIds.colorRed))
        binding.footerView.setTextColor(ColorUtils.getColor(context, if (endTime.isEmpty()) ColorIds.colorGray else ColorIds.colorRed))
        binding.subtitleView.setTextColor(ColorUtils.getColor(context, if (endTime.isEmpty()) ColorIds.colorGray else ColorIds.colorRed))
        binding.primaryButton.visibility = if (startTime.isEmpty()) View.GONE else View.VISIBLE
        binding.secondaryButton.visibility = if (endTime.isEmpty()) View.GONE else View.VISIBLE

        binding.moreText.setOnClickListener {
            val keyword = floor?.moreBtn?.link
            // A null or empty link skips both the listener call and the event, so the text stays
            // clickable but the tap has no effect.
            if (!keyword.isNullOrEmpty()) {
                itemClickListener.onKeywordSelected(keyword)
                StatisticsManager.recordEvent("home_more_click", "", "首页-${floor?.title}")
            }
        }
        // Both containers open the same route and differ only in the label recorded with the
        // event.
        binding.rightContainer.setOnClickListener {
            PageRouter.openUrl(context, "app/native/myAttendance")
            StatisticsManager.recordEvent("home_item_click", "", "首页-上班卡")
        }
        binding.leftContainer.setOnClickListener {
            PageRouter.openUrl(context, "app/native/myAttendance")
            StatisticsManager.recordEvent("home_item_click", "", "首页-下班卡")
        }
    }
}

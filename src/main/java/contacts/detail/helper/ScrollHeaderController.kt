/*
 * Fades the detail screen's header from clear to solid white as the list scrolls, and stretches a
 * header image while the user pulls down. setupHeader installs a custom pull header whose drag
 * offset resizes icon2, then a scroll listener that adds up the vertical scroll. It turns that
 * total into a 0–100 progress value that sets the background alpha and picks the dark or light
 * styles for the status bar, text and icons.
 */
package contacts.detail.helper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding8.ConstraintScreenBinding
import app.res.HeaderColors
import app.res.ResourceIds
import app.android.util.DensityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.contacts.detail.view.widget.CustomFalsifyHeader
import kotlin.math.roundToInt

/**
 * Controls the behavior of the collapsing header
 */
class ScrollHeaderController(
    private val activity: AppCompatActivity,
    private val binding: ConstraintScreenBinding,
) {

    /**
     * The scroll distance over which progress climbs from 0 to 100.
     */
    private val scrollRange = DensityUtils.dp2px(123)
    /**
     * Resting height of icon2, to which the current drag distance is added.
     */
    private var baseHeight = DensityUtils.dp2px(180)

    fun setupHeader() {
        setupFalsifyHeader()
        setupScrollListener()
    }

    private fun setupFalsifyHeader() {
        val layoutParams = binding.icon2.layoutParams
        val params = (layoutParams as? ConstraintLayout.LayoutParams)
        // The pull header is made as tall as the screen in pixels.
        binding.refresh.setHeaderHeightPx(activity.resources.displayMetrics.heightPixels)
        binding.refresh.setReboundDuration(1000)
        CustomFalsifyHeader(activity).apply {
            binding.refresh.setRefreshHeader(this)
            listener = CustomFalsifyHeader.OffsetListener { _, dragDistance ->
                val height = baseHeight + dragDistance
                params?.height = height
                binding.icon2.setLayoutParams(params)
            }
        }
    }

    private fun setupScrollListener() {
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A running total of dy since the listener was added; it is never reset.
            private var scrolledDistance = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDistance += dy
                // Scrolling half of scrollRange gives 0.5 and progress 50; negative totals clamp
                // to 0 and totals past the range clamp to 1.
                val scrollYPercent = (scrolledDistance.toFloat() / scrollRange).coerceIn(0f, 1f)
                val progress = (100 * scrollYPercent).toInt()
                updateStatusColors(progress)
            }
        })
    }

    private fun alphaHex(percent: Int): String {
        // For example, 50 percent gives 127.5, which rounds to 128 and becomes "80"; 2 percent
        // gives 5, padded to "05" so the color string keeps two alpha digits.
        var alphaHex = Integer.toHexString((255f * percent / 100).roundToInt())
        if (alphaHex.length == 1) {
            alphaHex = "0$alphaHex"
        }
        return alphaHex
    }

    private fun updateStatusColors(progress: Int) {
        // Alpha rises 1.7 times as fast as progress and is capped at 100. Progress 40 gives alpha
        // 68, so the color is "#adffffff"; progress 59 or more gives fully opaque white.
        val alpha = (progress * 1.7).toInt()
        val color = "#${alphaHex(if (alpha > 100) 100 else alpha)}ffffff"
        binding.content.background = ColorDrawable().apply {
            setColor(Color.parseColor(color))
        }
        // Above 34, where alpha is already past 57, light status-bar mode and the dark text and
        // icon styles are used.
        val isFullScreen = progress > 34
        BarUtils.setStatusBarLightMode(activity, isFullScreen)
        binding.hint.setTextColor(
            if (isFullScreen)
                Color.parseColor("#FF333333")
            else
                Color.parseColor("#FFFFFFFF")
        )
        binding.icon1.setImageResource(if (isFullScreen) ResourceIds.solidHeaderIcon else ResourceIds.transparentHeaderIcon)
        binding.icon3.setColorFilter(ColorUtils.getColor(if (isFullScreen) HeaderColors.solidHeaderTint else HeaderColors.transparentHeaderTint))
        binding.title.setTextColor(ColorUtils.getColor(if (isFullScreen) HeaderColors.solidHeaderTint else HeaderColors.transparentHeaderTint))
    }
}

/*
 * Shows a full-height header view for a two-level pull-to-refresh layout, with a title line and a
 * last-refresh time line. The refresh layout drives it through callbacks: onRefreshPrepare shows
 * the title and the stored time, onRefreshPositionChanged moves mStatus between the pull-down,
 * release, two-level hint and two-level release states as the indicator's position crosses its
 * offsets, and onRefreshComplete saves the current time. The time is kept between refreshes in the
 * SharedPreferences file "TIME" under lastTimeKey. getLastTime reads it back on the next prepare.
 * mStatus is written only in onRefreshPositionChanged, so the title text changes once per state
 * change rather than on every scroll step.
 */
package com.soldalin.home.view

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.ch999.soldalin.home.R

import java.text.SimpleDateFormat
import java.util.Date

import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout
import me.dkzwm.widget.srl.extra.TwoLevelRefreshView
import me.dkzwm.widget.srl.indicator.ITwoLevelIndicator

class OATwoLevelHeader @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), TwoLevelRefreshView<ITwoLevelIndicator> {

    /**
     * Assigned in init from the inflated layout, so both views exist before any refresh callback
     * runs.
     */
    protected lateinit var mTextViewTitle: TextView
    protected lateinit var mTextViewTime: TextView
    /**
     * Holds epoch milliseconds. Both getLastTime and onRefreshComplete overwrite it.
     */
    private var lastTime:Long = 0
    private val lastTimeKey:String="LastTimeKey"

    /**
     * It starts as STATUS_PULL_DOWN, so the first pull below the refresh offset sets no title text
     * and relies on the text set by onReset or onRefreshPrepare.
     */
    private var mStatus: Byte =
        STATUS_PULL_DOWN

    companion object{
        private const val STATUS_PULL_DOWN: Byte = 0x01 //下拉
        private const val STATUS_RELEASE_TO_REFRESH: Byte = 0x02 //释放
        private const val STATUS_TWO_LEVEL_REFRESH_HINT: Byte = 0x04 //打开二楼提示
        private const val STATUS_TWO_LEVEL_RELEASE_TO_REFRESH: Byte = 0x05 //释放打开二楼

    }

    /**
     * Inflating with this as the root attaches the layout's children to the header. findViewById
     * on the returned root therefore searches this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_two_level_header, this).apply {
            mTextViewTitle = findViewById<View>(R.id.textView_two_level_header_title) as TextView
            mTextViewTime = findViewById<View>(R.id.textView_two_level_header_time) as TextView
        }
    }

    override fun getStyle(): Int {
       return 0
    }

    override fun getType(): Int {
        return 0
    }

    override fun getView(): View {
        return this
    }

    override fun getCustomHeight(): Int {
        // MATCH_PARENT lets the header fill the layout, so the second-level area can open to full
        // height.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onReset(frame: SmoothRefreshLayout) {
        // The title is made visible again here because onPureScrollPositionChanged may have set it
        // to GONE.
        mTextViewTitle.visibility = View.VISIBLE
        if (frame.isEnabledPullToRefresh) {
            mTextViewTitle.setText(R.string.sr_pull_down_to_refresh)
        } else {
            mTextViewTitle.text = "下拉可以刷新"
        }
    }

    override fun onRefreshPrepare(frame: SmoothRefreshLayout) {
        mTextViewTitle.visibility = View.VISIBLE
        if (frame.isEnabledPullToRefresh) {
            mTextViewTitle.setText(R.string.sr_pull_down_to_refresh)
        } else {
            mTextViewTitle.text = "下拉可以刷新"
        }
        mTextViewTime.text="最后更新:"+getLastTime()
    }

    override fun onRefreshBegin(
        frame: SmoothRefreshLayout?,
        indicator: ITwoLevelIndicator?
    ) {
        mTextViewTitle.setText("正在刷新数据")
    }

    override fun onRefreshComplete(
        frame: SmoothRefreshLayout,
        isSuccessful: Boolean
    ) {
        mTextViewTitle.visibility = View.VISIBLE
        mTextViewTitle.text = "刷新完成"
        // commit() writes synchronously. The next onRefreshPrepare therefore reads this time
        // through getLastTime.
        var sharedPreferences:SharedPreferences= this.context.getSharedPreferences("TIME", Context.MODE_PRIVATE)
        lastTime=Date().time
        sharedPreferences.edit().putLong(lastTimeKey,lastTime).commit()
    }

    override fun onTwoLevelRefreshBegin(
        layout: TwoLevelSmoothRefreshLayout,
        twoLevelIndicator: ITwoLevelIndicator?
    ) {

    }

    override fun onPureScrollPositionChanged(
        layout: SmoothRefreshLayout?,
        status: Byte,
        indicator: ITwoLevelIndicator?
    ) {
        // During a pure scroll the title is hidden once the indicator leaves its start position.
        // It stays hidden until onReset, onRefreshPrepare or onRefreshComplete shows it again.
        if (indicator!!.hasJustLeftStartPosition()) {
            mTextViewTitle.visibility = View.GONE
        }
    }

    override fun onRefreshPositionChanged(
        layout: SmoothRefreshLayout?,
        status: Byte,
        indicator: ITwoLevelIndicator?
    ) {
        val currentPos: Int? = indicator?.getCurrentPos()
        // The two-level states are considered only on a TwoLevelSmoothRefreshLayout that has
        // two-level refresh enabled and is in the prepare status.
        if (layout is TwoLevelSmoothRefreshLayout && !layout.isDisabledTwoLevelRefresh
            && status == SmoothRefreshLayout.SR_STATUS_PREPARE
        ) {
            val twoLevelOffset: Int? = indicator?.getOffsetToTwoLevelRefresh()
            // Example with a two-level offset of 300: at 250 with the hint line crossed, the state
            // becomes the two-level hint and the method returns. At 350 it becomes the two-level
            // release state. At exactly 300, or below it without crossing the hint line, control
            // falls through to the normal refresh checks.
            if (currentPos!! < twoLevelOffset!!) {
                if (indicator!!.crossTwoLevelHintLine()) {
                    if (mStatus != STATUS_TWO_LEVEL_REFRESH_HINT) {
                        mStatus = STATUS_TWO_LEVEL_REFRESH_HINT
                    }
                    return
                }
            } else if (currentPos > twoLevelOffset) {
                if (mStatus != STATUS_TWO_LEVEL_RELEASE_TO_REFRESH) {
                    mStatus = STATUS_TWO_LEVEL_RELEASE_TO_REFRESH
                    // This title is set only when pull-to-refresh is disabled.
                    if (!layout.isEnabledPullToRefresh) {
                        mTextViewTitle.text = "松手打开扫码"
                    }
                }
                return
            }
        }
        // Example with offsetToRefresh 120: at 80 the state returns to pull-down. At 150, after a
        // touch, it becomes release-to-refresh. At exactly 120 the state is not changed.
        val offsetToRefresh: Int = indicator!!.getOffsetToRefresh()
        if (currentPos!! < offsetToRefresh && mStatus != STATUS_PULL_DOWN
            && status == SmoothRefreshLayout.SR_STATUS_PREPARE
        ) {
            mStatus = STATUS_PULL_DOWN
            if (layout!!.isEnabledPullToRefresh) {
                mTextViewTitle.setText(R.string.sr_pull_down_to_refresh)
            } else {
                mTextViewTitle.text = "下拉可以刷新"
            }
        } else if (currentPos > offsetToRefresh && mStatus != STATUS_RELEASE_TO_REFRESH
            && indicator.hasTouched() && status == SmoothRefreshLayout.SR_STATUS_PREPARE
        ) {
            mStatus = STATUS_RELEASE_TO_REFRESH
            if (!layout!!.isEnabledPullToRefresh) {
                mTextViewTitle.setText(R.string.sr_release_to_refresh)
            }
        }
    }

    override fun onFingerUp(
        layout: SmoothRefreshLayout?,
        indicator: ITwoLevelIndicator?
    ) {
    }



    /**
     * A stored value of 0 is the getLong default and means no refresh time has been saved yet.
     */
    private fun getLastTime():String{
        val sharedPreferences:SharedPreferences= this.context.getSharedPreferences("TIME", Context.MODE_PRIVATE)
        val getLong = sharedPreferences.getLong(lastTimeKey,0)

        // No stored refresh time yet: fall back to now
        if (getLong == 0L) {
            lastTime= Date().time
        } else{
            lastTime=getLong
        }
        // The time is formatted as 24-hour HH:mm after a fixed prefix. For example, a time saved
        // at 14:05 yields that prefix followed by "14:05".
        return "今天 "+SimpleDateFormat("HH:mm").format(Date(lastTime))
    }


}

/*
 * A horizontal scroll view that passes each scroll offset change to one listener and reports
 * whether a touch-driven scroll is under way. While the finger moves, it reports state 1 and
 * cancels any pending poll. When the finger lifts, it posts a runnable on the main looper that
 * samples scrollX every 50 ms until two samples match, then reports state 0. The listener is set
 * with setScrollViewListener, and every callback is skipped while it is null.
 */
package com.ch999.report.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class JiujiHorizontalScrollView : HorizontalScrollView {
    /**
     * Starts far below any normal offset, so the first poll after the first lift almost always
     * differs and waits another 50 ms.
     */
    private var lastScrollPosition = -999999

    //标记滚动的状态，这里只使用2个状态
    private var scrollState = 0
    private var scrollViewListener: ScrollViewListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    companion object {

        const val SCROLL_STATE_TOUCH_SCROLL = 1
    }

    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // 手指抬起后轮询滚动位置，位置不再变化时重置滚动状态并通知监听
    private val scrollRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                // If scrollX reads 300 and then 300 again 50 ms later, the scroll has settled and
                // state 0 is sent; if it moves from 300 to 340, the poll repeats.
                if (scrollX == lastScrollPosition) {
                    scrollState = 0
                    scrollViewListener?.onTouchStateChanged(scrollState)
                } else {
                    lastScrollPosition = scrollX
                    mHandler.postDelayed(this, 50)
                }
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollViewListener?.onScrollChanged2(this, l, t, oldl, oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_UP ->
                mHandler.post(scrollRunnable)

            // This runs on every move event, so state 1 is reported repeatedly during a drag, not
            // just once.
            MotionEvent.ACTION_MOVE -> {
                scrollState = SCROLL_STATE_TOUCH_SCROLL
                scrollViewListener?.onTouchStateChanged(scrollState)
                // Drops a poll left over from an earlier lift, so idle cannot be reported in the
                // middle of a new drag.
                mHandler.removeCallbacks(scrollRunnable)
            }
        }
        // Scrolling itself is left to the base class; this method only observes the events.
        return super.onTouchEvent(ev)
    }

    fun setScrollViewListener(scrollViewListener: ScrollViewListener?) {
        this.scrollViewListener = scrollViewListener
    }

    interface ScrollViewListener {
        fun onScrollChanged2(
            scrollView: JiujiHorizontalScrollView?,
            x: Int,
            y: Int,
            oldX: Int,
            oldY: Int
        )

        //根据touch事件回调滚动状态
        fun onTouchStateChanged(state: Int)
    }
}

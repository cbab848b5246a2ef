/*
 * A vertical RecyclerView that also acts as a nested scrolling parent, joining its own scrolling
 * with an inner view that its last child exposes through TargetScrollProvider. During a drag,
 * dispatchNestedPreScroll sends leftover distance to that inner view: downward only once the list
 * is at its bottom, upward first whenever the inner view can go up. Flings run on a private
 * OverScroller that computeScroll replays frame by frame across the list and the inner view, then
 * passes on to the list's own nested parent. Touch interception tracks any WebView under the
 * finger and leaves a gesture to it while it can still scroll in the drag direction.
 */
package com.ch999.soldalin.base.vew.widget.flowscroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class NestWebViewRecyclerView(context: Context, attributeSet: AttributeSet) :RecyclerView(context, attributeSet), NestedScrollingParent3 {

    private val parentHelper = NestedScrollingParentHelper(this)

    /**
     * Drives every fling this view runs itself; it is stopped on each ACTION_DOWN in
     * dispatchTouchEvent.
     */
    private val scroller:OverScroller

    /**
     * Scroller Y at the previous frame, so computeScroll can turn absolute positions into
     * per-frame deltas; flingScroller resets it to 0.
     */
    private var lastScrollY = 0

    companion object{
        private const val DIRECTION_DOWN = 1
        private const val DIRECTION_UP = -1

        /**
         * Ease-out curve 1 + (t - 1)^5, given to the scroller as its interpolator; for example t =
         * 0.5 gives f = -0.5 and 1 - 0.03125 = 0.96875.
         */
        fun easeOutQuint(t: Float): Float {
            val f = t - 1.0f
            return 1.0f + f * f * f * f * f
        }
    }

    /**
     * Called once nothing in this view or the target can scroll further. It opens a one-shot
     * nested scroll only to pass the scroller's remaining velocity to this view's own nested
     * scrolling parent. currVelocity has no sign; the fling starts at 0 (see flingScroller), so a
     * negative final position marks an upward fling and the velocity is handed on negative.
     */
    private fun dispatchScrollerFling(){
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        dispatchNestedFling(0f,if (scroller.finalY<0) -scroller.currVelocity else scroller.currVelocity,false)
        stopNestedScroll()
    }



    /**
     * Each frame takes dy = currY - lastScrollY (lastScrollY 120, currY 150 gives dy 30) and gives
     * it to one view, in the same order the drag uses in dispatchNestedPreScroll.
     */
    override fun computeScroll() {

        if (scroller.computeScrollOffset()){
            val currY = scroller.currY
            val dy = currY-lastScrollY
            lastScrollY = currY
            val targetScrollView = findTargetScrollView()
            // Downward content goes to the list first and to the inner target only once the list
            // is at its bottom.
            if (dy>0){
                if (canScrollVertically(DIRECTION_DOWN)){
                    scrollBy(0,dy)
                }else{
                    if (targetScrollView!=null&&targetScrollView.canScrollVertically(DIRECTION_DOWN)){
                        targetScrollView.scrollBy(0,dy)
                    }else{
                        // nothing left to scroll: hand the fling to the nested scrolling parent
                        if (!scroller.isFinished){
                            scroller.abortAnimation()
                            dispatchScrollerFling()
                        }
                    }
                }
            }

            // Upward the order is reversed: the inner target scrolls back to its top before the
            // list itself moves up.
            if (dy<0){
                if (targetScrollView!=null&&targetScrollView.canScrollVertically(DIRECTION_UP)){
                    targetScrollView.scrollBy(0,dy)
                }else if (canScrollVertically(DIRECTION_UP)){
                    scrollBy(0,dy)
                }else{
                    // nothing left to scroll: hand the fling to the nested scrolling parent
                    if (!scroller.isFinished){
                        scroller.abortAnimation()
                        dispatchScrollerFling()
                    }
                }
            }
            // Asks for another frame so computeScroll runs again while the scroller is active.
            invalidate()
        }
        super.computeScroll()
    }

    /**
     * Implemented by the last adapter child to name the inner view that takes over scrolling after
     * the list ends.
     */
    interface TargetScrollProvider{

        fun getTargetScrollView():View?
    }

    /**
     * Only the last child is checked; returns null for an empty list or when that child does not
     * implement TargetScrollProvider.
     */
    private fun findTargetScrollView():View?{
        return if (childCount==0) null else{
            val bottomChild = getChildAt(childCount - 1)
            if (bottomChild is TargetScrollProvider) bottomChild.getTargetScrollView() else null
        }
    }

    /**
     * webView is the WebView found under the current ACTION_DOWN; webViewTouched says whether that
     * WebView still owns the gesture.
     */
    private var webViewTouched = false
    private var webView: WebView? = null

    init {
        scroller = OverScroller(context,Interpolator {
            t-> easeOutQuint(t)
        })
        setNestedScrollingEnabled(true)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return onStartNestedScroll(child,target,axes,ViewCompat.TYPE_TOUCH)
    }

    /**
     * Accepts any vertical nested scroll, for both touch and non-touch types.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        onNestedScrollAccepted(child,target,axes,ViewCompat.TYPE_TOUCH)
    }

    /**
     * Also starts this view's own nested scroll with the same type, so pre-scroll and fling calls
     * below can reach its parent.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL,type)
    }

    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target,ViewCompat.TYPE_TOUCH)
    }

    /**
     * Ends this view's nested scroll to its own parent together with the child's.
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(target,dx,dy,consumed,ViewCompat.TYPE_TOUCH)
    }

    /**
     * Reused buffer that dispatchNestedPreScroll hands to the parent as its consumed array.
     */
    private val nestedScrollOffset = IntArray(2)

    /**
     * On a touch drag moving content down, the list scrolls first and records the whole dy as
     * consumed, e.g. dy 25 gives consumed[1] = 25 and leaves 0 to dispatch.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (type==ViewCompat.TYPE_TOUCH&&dy>0){
            if (canScrollVertically(1)) {
                val clamp = dy.coerceAtMost(dy)
                scrollBy(0,clamp)
                consumed[1] = clamp
            }
        }
        // The remainder goes through the overridden dispatchNestedPreScroll, which may also send
        // it to the inner target; whatever it takes comes back in this array and is added to
        // consumed.
        val mNestedScrollOffset = IntArray(2)
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], mNestedScrollOffset, null, type)) {
            consumed[0] += mNestedScrollOffset[0]
            consumed[1] += mNestedScrollOffset[1]
        }

    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        onNestedScroll(target,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,ViewCompat.TYPE_TOUCH)
    }

    /**
     * Leftover distance from the child scrolls the list itself; with no consumed array the amount
     * is not reported.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        scrollSelfBy(dyUnconsumed,type,null)
    }

    /**
     * Scrolls this list by the unconsumed distance if it can.
     * @param consumed receives the consumed distance
     * @return whether this view scrolled
     */
    private fun scrollSelfBy(dyUnconsumed:Int,type: Int,consumed:IntArray?):Boolean{
        // Zero returns false at once; in either direction the whole distance is written to
        // consumed[1] once the list can scroll that way at all.
        if (dyUnconsumed!=0){
            if (dyUnconsumed<0){
                if (canScrollVertically(DIRECTION_UP)){
                    scrollBy(0,dyUnconsumed)
                    consumed?.let {
                        it[1] = dyUnconsumed
                    }
                    return true
                }else{
                    return false
                }
            }else if (dyUnconsumed>0){
                if (canScrollVertically(DIRECTION_DOWN)) {
                    scrollBy(0,dyUnconsumed)
                    consumed?.let {
                        it[1] = dyUnconsumed
                    }
                    return true
                }else{
                    return false
                }
            }
        }
        return false
    }

    /**
     * Same as the six-argument form, but reports the scrolled distance through consumed.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        scrollSelfBy(dyUnconsumed,type,consumed)
    }

    /**
     * A fling the child did not use is replayed on the private scroller with the child's velocity,
     * so momentum carries through the list and the inner target.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        if (!consumed){
            flingScroller(velocityY)
            return true
        }
        return false
    }

    /**
     * Never claims a fling first, so the child always gets the chance to fling.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    private var downX = 0f
    private var downY = 0f

    /**
     * Depth-first search that returns the view itself if it is a WebView, else the first WebView
     * found among its descendants.
     */
    fun findWebView(view: View):WebView?{
        return if (view is WebView) view else{
            if (view is ViewGroup){
                for (i in 0 until view.childCount){
                    val childView = view.getChildAt(i)
                    val webView = findWebView(childView)
                    if (webView!=null){
                        return webView
                    }
                }
            }
            null
        }

    }

    /**
     * 判断是否点击到WebView或嵌套在WebView里
     */
    fun findWebViewAt(x:Float, y:Float):WebView?{
        for (i in 0 until childCount){
            val child = getChildAt(i)
            if (child.visibility== View.VISIBLE){
                val childRect = IntArray(2)
                child.getLocationOnScreen(childRect)
                val parentRect = IntArray(2)
                getLocationOnScreen(parentRect)
                // x and y are local to this view, so adding its screen position compares them with
                // each child's screen bounds, edges included; a list at screen y 200 touched at y
                // 50 hits a child spanning 240 to 340.
                val parentX = parentRect[0] + x
                val parentY = parentRect[1] + y
                if (parentX>=childRect[0]&&parentX<=childRect[0]+child.width){
                    if (parentY>=childRect[1]&&parentY<=childRect[1]+child.height){
                        return findWebView(child)
                    }
                }
            }
        }
        return null
    }

    /**
     * @param velocityY 速度
     */
    private fun flingScroller(velocityY: Float) {
        // Starts at 0 with an unbounded Y range, so a negative final position means an upward
        // fling; computeScroll later reads the sign of each delta.
        lastScrollY = 0
        scroller.fling(0,0,0,velocityY.toInt(),
            0,0,Integer.MIN_VALUE,Integer.MAX_VALUE);
        invalidate();
    }

    /**
     * While a WebView is tracked, a child's disallow request is mirrored into webViewTouched, so a
     * WebView that blocks interception keeps the gesture.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (!disallowIntercept && webView != null) {
            webViewTouched = false
        }

        if (disallowIntercept && webView != null) {
            webViewTouched = true
        }

        super.requestDisallowInterceptTouchEvent(disallowIntercept)// 必须调用父类方法
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) return super.onInterceptTouchEvent(e)
        when(e.action){
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                lastX = e.x
                lastY = e.y
                hasMoved = false
                // When the down lands on a WebView the event is not passed to super, and the list
                // does not intercept.
                webView = findWebViewAt(e.x,e.y)
                if (webView!=null) {
                    webViewTouched = true
                    return false
                }else{
                    webViewTouched = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!hasMoved){
                    hasMoved = true
                }
                val deltaX = abs(e.x-downX)
                val deltaY = abs(e.y-downY)

                // Deltas are measured from the down point; with touch slop 16, moving from y 500
                // to 520 with 5 px sideways counts as a vertical drag.
                if (webViewTouched && webView !=null){
                    val touchSlop = touchSlop
                    //判断是否在移动中
                    if (!(deltaX > touchSlop) && !(deltaY > touchSlop)){
                        return false
                    }
                    //可能在水平或垂直滑动，判断方向
                    if (deltaY > deltaX){
                        //垂直滑动
                        val isGoingDown = (e.y > lastY)
                        // A finger moving down scrolls content up, so the WebView keeps the
                        // gesture while it can still scroll toward its top.
                        if (isGoingDown && (webView?.canScrollVertically(-1)!!)){
                             return false
                        }
                        if ( !isGoingDown &&  (webView?.canScrollVertically(1)!!)){
                            return false
                        }else{
                            // 列表自身也无法继续滑动时仍交给WebView
                            if (if (isGoingDown) !canScrollVertically(-1) else !canScrollVertically(1)){
                                // If the list cannot scroll in that direction either, taking the
                                // gesture would gain nothing, so it stays with the WebView.
                                return false
                            }
                            //重新设回为false->不需要webview 自行滑动了
                            webViewTouched = false
                        }
                    }else if (deltaX > deltaY){
                        //水平滑动
                        val isGoingRight = (e.x > lastX)
                        if (isGoingRight && (webView?.canScrollHorizontally(-1)!!)){
                            return false
                        }
                        if (!isGoingRight &&  (webView?.canScrollHorizontally(1)!!)){
                            return false
                        }

                    }
                }
                // Reached only when no early return happened, so the direction checks above
                // compare with the last event that fell through here, which may still be the down
                // point.
                lastX = e.x
                lastY = e.y
            }
            // Both ACTION_UP and ACTION_CANCEL drop the tracked WebView so the next gesture starts
            // from a new lookup.
            MotionEvent.ACTION_UP -> {
                webViewTouched = false
                webView = null
            }

            MotionEvent.ACTION_CANCEL -> {
                webViewTouched = false
                webView = null
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Focus requests from a direct WebView child do not reach RecyclerView's focus handling, which
     * can scroll the list toward the focused child.
     */
    override fun requestChildFocus(child: View, focused: View?) {
        if (child is WebView) {
            return
        }
        super.requestChildFocus(child, focused)
    }

    /**
     * Returning true marks the fling as consumed, so only the private scroller moves the content;
     * while the WebView owns the gesture, false leaves the fling on the normal path.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        if (webViewTouched&&webView!=null){
            return false
        }else{
            flingScroller(velocityY)
            return true
        }
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        // The parent's consumption is added to the caller's consumed array before routing, so the
        // routing below sees only what is left.
        val mScollOffsets = nestedScrollOffset
        val dispatched = super.dispatchNestedPreScroll(dx, dy, mScollOffsets, offsetInWindow, type)
        consumed?.let {
            it[1] += mScollOffsets[1]
        }
        var consumedRs = false
        if (type==ViewCompat.TYPE_TOUCH){
            // Routing applies to touch drags only; non-touch scrolls just return the parent's
            // result.
            val dyUnconsumed = dy - (consumed?.get(1) ?: 0)

            if (dyUnconsumed>0){//child in bottom
                // Example: dy 30 with 10 taken by the parent leaves 20; if the list is at its
                // bottom and the target can scroll down, the target scrolls 20 and consumed[1]
                // becomes 30.
                val consumerScrollView = if (!canScrollVertically(1)) findTargetScrollView() else null
                    if (consumerScrollView != null&& consumerScrollView.canScrollVertically(1)){
                        if (consumerScrollView == webView && webViewTouched){
                            return dispatched
                        }
                        consumerScrollView.scrollBy(0,dyUnconsumed)
                        consumed?.let {
                            it[1] += dyUnconsumed
                        }
                        consumedRs = true
                    }
            }
            if (dyUnconsumed<0){//child in top
                val consumerScrollView = findTargetScrollView()
                    // Upward, the target takes the distance whenever it can scroll up, even while
                    // the list could also move.
                    if (consumerScrollView!=null&&consumerScrollView.canScrollVertically(-1)){
                        if (consumerScrollView == webView && webViewTouched){
                            return dispatched
                        }
                        consumerScrollView.scrollBy(0,dyUnconsumed)
                        consumed?.let {
                            it[1] += dyUnconsumed
                        }
                        consumedRs = true
                    }else{
                        if (consumerScrollView!=null&&consumerScrollView.canScrollVertically(-1)){
                            consumerScrollView.scrollBy(0,dyUnconsumed)
                            consumed?.let {
                                it[1] += dyUnconsumed
                            }
                            webViewTouched = false
                            consumedRs = true
                        }
                    }
            }
        }
        // True when either the parent or the inner target consumed something.
        return consumedRs||dispatched
    }


    var lastX = 0f
    var lastY = 0f
    var hasMoved = false

    /**
     * Distance a pointer must move before onInterceptTouchEvent treats it as a drag.
     */
    val touchSlop:Int = ViewConfiguration.get(context).getScaledTouchSlop()

    /**
     * Any new touch stops a running fling so the content holds still under the finger.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when(ev.actionMasked){
                MotionEvent.ACTION_DOWN->{
                    if (!scroller.isFinished){
                        scroller.abortAnimation()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


}

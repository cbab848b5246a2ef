/*
 * A WebView that joins nested scrolling under a RecyclerView-style parent, exposes a JavaScript
 * bridge to its pages and filters which URLs it loads. Touches go through onTouchEvent in one of
 * two modes. In mixed mode it tracks drag distance and velocity, offers each vertical delta to the
 * parent through nestedScrollHelper, and lets the WebView move only while it can still scroll that
 * way. In self-scroll mode, switched by setSelfScrollOnly when a page calls the bridge's
 * intercept, nested scrolling stops and the parent is kept from intercepting. The client injects
 * polyfills on older Android versions and swallows non-http, login and app-command URLs.
 */
package com.ch999.soldalin.base.vew.widget.flowscroll

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.ViewCompat
import common.StringUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.lib.common.provider.JiujiContextProvider
import com.google.gson.JsonParser
import app.jsbridge.JsBridge
import app.jsbridge.JsBridgeCallback
import app.common.AppConfig
import app.core.ErrorReporter
import app.core.ShareHelper
import app.util4.AppUtils
import app.util4.WebPreloader
import toolkit.log
import app.util4.PageRouter
import app.attachment.template.AttachmentTemplateUploadManager

/**
 * getTargetScrollView returns the view itself, so the parent scrolls this WebView directly. Every
 * NestedScrollingChild2 method is forwarded to nestedScrollHelper, so the helper alone holds the
 * parent link and the enabled flag.
 */
@SuppressLint("SetJavaScriptEnabled")
class NestRecyclerViewWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : WebView(context, attrs),
    NestWebViewRecyclerView.TargetScrollProvider, NestedScrollingChild2 {
    /**
     * Running sum of the window offsets the parent applied during one gesture; reset to zero on
     * each ACTION_DOWN.
     */
    private var nestedOffsetY = 0

    /**
     * Keeps the current nested-scrolling parent for each scroll type. All dispatch, start, stop
     * and enabled calls below delegate to it.
     */
    private val nestedScrollHelper = androidx.core.view.NestedScrollingChildHelper(this)
    /**
     * Distance in pixels that a finger must travel on either axis, measured from the down point,
     * before a touch counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var velocityTracker: VelocityTracker? = null
    /**
     * Reused output array for dispatchNestedPreScroll; index 1 receives the vertical pixels the
     * parent consumed.
     */
    private val nestedScrollConsumed = IntArray(2)
    /**
     * Reused for both pre-scroll and scroll dispatches; index 1 receives how far the parent
     * shifted this view in the window.
     */
    private val nestedScrollOffset = IntArray(2)
    /**
     * Vertical speeds in pixels per second at or below this value end a gesture without a fling.
     */
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    /**
     * Cap passed to computeCurrentVelocity, so the measured speed never exceeds it.
     */
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    /**
     * Position of the previous move, used to get the per-event delta; corrected by parent offsets
     * so the delta follows the finger, not the window shift.
     */
    private var lastTouchY = 0f
    private var lastTouchX = 0f
    /**
     * Position of ACTION_DOWN, used for the slop test while moving and for the tap test on
     * release.
     */
    private var touchDownY = 0f
    private var touchDownX = 0f
    /**
     * Set once the slop is passed and cleared on down, up and cancel; until then moves go straight
     * to the WebView.
     */
    private var isDragging = false

    /**
     * Created on first access, which is the initJsBridge call at the end of init, so in practice
     * at construction.
     */
    private val javascriptBridgeLazy = lazy { JsBridge(context) }
    private val javascriptInterface: JsBridge
        get() = javascriptBridgeLazy.value

    // 为低版本 WebView 补充 Array.prototype.flatMap 与 Object.fromEntries
    private val polyfillScript = """(function() {
        if (!Array.prototype.flatMap) {
            Object.defineProperty(Array.prototype, 'flatMap', {
                value: function(callback, thisArg) {
                    if (this == null) {
                        throw new TypeError('Array.prototype.flatMap called on null or undefined');
                    }
                    if (typeof callback !== 'function') {
                        throw new TypeError('flatMap callback must be a function');
                    }
                    var result = [];
                    var array = Object(this);
                    var length = array.length >>> 0;
                    for (var index = 0; index < length; index++) {
                        if (index in array) {
                            var mapped = callback.call(thisArg, array[index], index, array);
                            if (Array.isArray(mapped)) {
                                result.push.apply(result, mapped);
                            } else {
                                result.push(mapped);
                            }
                        }
                    }
                    return result;
                },
                configurable: true,
                writable: true
            });
        }
        if (!Object.fromEntries) {
            Object.defineProperty(Object, 'fromEntries', {
                value: function(iterable) {
                    if (iterable == null) {
                        throw new TypeError('Object.fromEntries called on null or undefined');
                    }
                    var result = {};
                    var iteratorMethod = typeof Symbol !== 'undefined' ? iterable[Symbol.iterator] : null;
                    if (typeof iteratorMethod === 'function') {
                        var iterator = iteratorMethod.call(iterable);
                        var step;
                        while (!(step = iterator.next()).done) {
                            var entry = step.value;
                            if (Object(entry) !== entry) {
                                throw new TypeError('Iterator value ' + entry + ' is not an entry object');
                            }
                            result[entry[0]] = entry[1];
                        }
                        return result;
                    }
                    if (typeof iterable.length === 'number') {
                        for (var index = 0; index < iterable.length; index++) {
                            var entry = iterable[index];
                            if (Object(entry) !== entry) {
                                throw new TypeError('Iterator value ' + entry + ' is not an entry object');
                            }
                            result[entry[0]] = entry[1];
                        }
                        return result;
                    }
                    throw new TypeError('Object.fromEntries requires an iterable');
                },
                configurable: true,
                writable: true
            });
        }
      })();
        """

    /**
     * When true, onTouchEvent skips the nested-scroll path entirely. Only setSelfScrollOnly
     * changes it.
     */
    private var selfScrollOnly = false

    /**
     * JS 通知滚动到顶部时的回调。
     */
    var scrollToTopCallback: (() -> Unit)? = null

    /**
     * JS 通知拦截状态变化时的回调，参数为是否由 WebView 独占手势。
     */
    var interceptStateCallback: ((Boolean) -> Unit)? = null

    /**
     * Called from the intercept bridge callback. Passing false does not restart a nested scroll;
     * it only re-enables nested scrolling and lets the parent intercept again, so the next
     * ACTION_DOWN in mixed mode starts a fresh nested scroll.
     */
    fun setSelfScrollOnly(enabled: Boolean) {
        selfScrollOnly = enabled
        if (enabled) {
            // 1. 停止嵌套滚动，确保进入单向处理模式
            stopNestedScroll()
        }

        // 2. 按状态禁止或恢复父容器拦截，防止 RecyclerView 抢走事件
        parent?.requestDisallowInterceptTouchEvent(enabled)

        // 3. 自滚动时禁用 WebView 嵌套滚动，确保事件链独立
        isNestedScrollingEnabled = !enabled

    }

    /**
     * Focusability is needed so requestFocus and restartInputMethod can target this view. The
     * client and bridge are installed only after the settings.
     */
    init {
        isFocusable = true
        isFocusableInTouchMode = true
        isNestedScrollingEnabled = true
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Appends a space, a tag, the app version and Build.MODEL, separated by slashes, to the
        // default agent, so each request identifies the app build and device.
        settings.userAgentString =
            settings.userAgentString + " jiuxunyun/" + StringUtils.getAppVersion(context) + "/" + Build.MODEL
        settings.apply {
            // 启用 JavaScript
            javaScriptEnabled = true
            // 允许自动打开窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 使用默认缓存策略
            cacheMode = WebSettings.LOAD_DEFAULT
            // 启用 DOM 存储
            domStorageEnabled = true
            // 启用数据库
            databaseEnabled = true
            // 是否使用一个广阔的视窗 (Viewport)
            useWideViewPort = true
            // 是否使用概览模式加载页面
            loadWithOverviewMode = true
            // 设置布局算法：默认 NORMAL，可选：
            // - NORMAL: 标准布局
            // - SINGLE_COLUMN: 单列显示
            // - NARROW_COLUMNS: 自适应列宽显示
            // - TEXT_AUTOSIZING: 改变文本大小
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            // 支持缩放
            setSupportZoom(true)
            // 启用内置缩放
            builtInZoomControls = true
            // 是否显示缩放按钮（配合 builtInZoomControls）
            displayZoomControls = false
            // 是否加载图片
            loadsImagesAutomatically = true
            // 是否阻止加载网络图片 (需要显示图片，设为 false)
            blockNetworkImage = false
            // 设置混合内容模式：
            // - MIXED_CONTENT_ALWAYS_ALLOW: HTTPS 可加载 HTTP 资源（宽松）
            // - MIXED_CONTENT_NEVER_ALLOW: HTTPS 不可加载 HTTP（禁止）
            // - MIXED_CONTENT_COMPATIBILITY_MODE: HTTPS 可部分加载 HTTP（折中）
            // 这里使用 ALWAYS_ALLOW 来尽可能兼容
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }


        // Returning true from shouldOverrideUrlLoading cancels the navigation inside this WebView.
        // Returning super's result, which is false for a plain WebViewClient, lets it load in
        // place.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Injected both when a page starts and when it finishes. The script only defines
                // functions that are missing, so running it twice adds nothing.
                injectPolyfill()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                injectPolyfill()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The "http" prefix also matches https. Any other scheme, for example tel: or
                // mailto:, is dropped without being opened.
                if (url != null && !url.startsWith("http")) {
                    return true;
                }
                // Matches "/login" anywhere in the URL text, including the query. The cookies are
                // reported before logout runs.
                if (url != null && url.contains("/login")) {
                    logCookies(url)
                    AppUtils.logout(context, "")
                    return true
                }
                //对接APP端
                if (url != null && (url.contains("app/refreshShow?noRefresh")
                            || url.contains("app/changeArea")
                            || url.contains("app/rotateScreen")
                            || url.contains("app/pageFinish")
                            || url.contains("jsBridge/oaLocationApp"))
                ) {
                    // App-command URLs are swallowed, so the current page stays on screen.
                    return true
                }
                // Runs only after the checks above, so a URL that passed them can still be blocked
                // here.
                if (AttachmentTemplateUploadManager.isUrlValid(url)) {
                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        // Registered last, after the client, so the bridge is wired in before any page loads.
        initJsBridge()
    }

    /**
     * Attaches this view to the bridge, installs the callback that page calls reach, then exposes
     * the bridge to page scripts. Each callback takes a JSON string, and a null string is ignored.
     */
    fun initJsBridge() {
        javascriptInterface.attachWebView(this)
        javascriptInterface.setCallback(
            object : JsBridgeCallback {
                override fun share(json: String?) {
                    // Uses the provider's current activity and falls back to the top activity.
                    // Sharing runs only when that activity is an AppCompatActivity; otherwise the
                    // call does nothing.
                    val activity =
                        JiujiContextProvider.getCurrentActivity() ?: ActivityUtils.getTopActivity()
                    if (activity is AppCompatActivity) {
                        ShareHelper(activity).handleShareJson(json)
                    }
                }

                // Forwards to the owner's callback; nothing happens if none is set.
                override fun scrollToTop() {
                    scrollToTopCallback?.invoke()
                }

                // For {"intercept":true}, self-scroll turns on and the callback gets true. A
                // missing key gives false. Unparsable or non-object JSON is caught and also resets
                // to false, so a bad message always returns the view to mixed mode.
                override fun intercept(json: String?) {
                    if (json == null) {
                        return
                    }
                    try {
                        val obj = JsonParser.parseString(json).asJsonObject
                        val flag = obj.get("intercept")?.asBoolean ?: false
                        setSelfScrollOnly(flag)
                        interceptStateCallback?.invoke(flag)
                    } catch (e: Exception) {
                        setSelfScrollOnly(false)
                        interceptStateCallback?.invoke(false)
                    }
                }

                // A missing "link" key passes null to PageRouter.openUrl. Parse and routing
                // exceptions are logged and not rethrown.
                override fun openLink(json: String?) {
                    if (json == null) {
                        return
                    }
                    try {
                        val obj = JsonParser.parseString(json).asJsonObject
                        val link = obj.get("link")?.asString
                        PageRouter.openUrl(context, link)
                    } catch (e: Exception) {
                        e.log()
                    }
                }

                // For {"url":"…","landscape":true}, starts the named activity with url and
                // landscape extras, and only when the url is not empty and an activity exists.
                // Without landscape, the url is routed through PageRouter even when it is empty.
                override fun jumpToWebView(json: String?) {
                    if (json == null) {
                        return
                    }
                    try {
                        val obj = JsonParser.parseString(json).asJsonObject
                        val landscape = obj.get("landscape")?.asBoolean ?: false
                        val url = obj.get("url")?.asString ?: ""
                        val activity =
                            JiujiContextProvider.getCurrentActivity() ?: ActivityUtils.getTopActivity()
                        if (landscape) {
                            // The target is named by a string, so a missing class shows up only at
                            // startActivity, as an exception that the catch below logs.
                            val intent = Intent().setClassName(
                                context,
                                "com.ch999.soldalin.view.activity.PreloadedWebViewActivity"
                            )
                            intent.putExtra("url", url)
                            intent.putExtra("landscape", true)
                            if (activity != null && url.isNotEmpty()) {
                                activity.startActivity(intent)
                            }
                        } else if (activity != null) {
                            PageRouter.openUrl(activity, url)
                        }
                    } catch (e: Exception) {
                        e.log()
                    }
                }

                // Requires a non-empty "url" and an activity; otherwise nothing is preloaded.
                override fun preloadWebView(json: String?) {
                    if (json == null) {
                        return
                    }
                    try {
                        val obj = JsonParser.parseString(json).asJsonObject
                        val url = obj.get("url")?.asString ?: ""
                        val activity =
                            JiujiContextProvider.getCurrentActivity() ?: ActivityUtils.getTopActivity()
                        if (url.isNotEmpty() && activity != null) {
                            WebPreloader.preload(activity, url)
                        }
                    } catch (e: Exception) {
                        e.log()
                    }
                }
            }
        )
        // Page scripts reach the bridge under this name. The platform makes injected objects
        // visible only to pages loaded after this call.
        addJavascriptInterface(javascriptInterface, "nineJsBridge")
    }

    /**
     * The overloads with a type argument tell TYPE_TOUCH drags apart from TYPE_NON_TOUCH flings.
     * The helper treats the overloads without one as TYPE_TOUCH.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * Returns true when the parent takes the whole fling. onTouchEvent then skips
     * dispatchNestedFling.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    /**
     * Any exception from evaluateJavascript is swallowed, and the script's result is ignored
     * because no callback is passed.
     */
    private fun injectPolyfill() {
        if (!needsPolyfill()) return
        runCatching { evaluateJavascript(polyfillScript, null) }
    }

    override fun getTargetScrollView(): View {
        return this
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollHelper.hasNestedScrollingParent()
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return nestedScrollHelper.hasNestedScrollingParent(type)
    }

    /**
     * True on API 28 (P) and below, so API 29 and later never get the script.
     */
    fun needsPolyfill(): Boolean {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollHelper.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return nestedScrollHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollHelper.stopNestedScroll(type)
    }

    // 自滚动模式下拒绝父容器拦截
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (selfScrollOnly) {
            // [核心] 双重保险：强制请求父容器不要拦截通过
            parent?.requestDisallowInterceptTouchEvent(true)

            // 按下时按需重新获取焦点
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // needsFocusRequest is set after the window regains focus. Clearing an existing
                // focus first makes requestFocus start from an unfocused state.
                if (needsFocusRequest || !hasFocus()) {
                    if (hasFocus()) {
                        clearFocus()
                    }
                    requestFocus()
                    needsFocusRequest = false
                }
            }

            // 调用 super 原生处理逻辑
            val result = super.onTouchEvent(event)

            // 触摸结束时的清理与键盘刷新
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                // Restarts the input method on every release in this mode, whether or not the
                // finger moved.
                restartInputMethod()
                // 恢复父容器拦截
                parent?.requestDisallowInterceptTouchEvent(false)
            } else if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            return result
        }

        // --- 混排模式下的处理逻辑 ---
        val vtev = MotionEvent.obtain(event)
        // vtev is a copy whose location is shifted by each parent offset, so the WebView sees
        // coordinates that match its moved position. The raw event feeds velocity and the slop
        // tests. Every return path recycles the copy.
        val actionMasked = event.actionMasked
        // Obtained lazily and released on up or cancel, so each gesture gets a fresh tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        when (actionMasked) {
            // Resets all gesture state, ends any fling-type nested scroll still registered, and
            // starts a touch one on the vertical axis.
            MotionEvent.ACTION_DOWN -> {
                nestedOffsetY = 0
                touchDownY = event.y
                touchDownX = event.x
                lastTouchY = event.y
                lastTouchX = event.x
                isDragging = false
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
                startNestedScroll(
                    ViewCompat.SCROLL_AXIS_VERTICAL,
                    ViewCompat.TYPE_TOUCH
                )

                parent?.requestDisallowInterceptTouchEvent(true)
                if (needsFocusRequest || !hasFocus()) {
                    if (hasFocus()) {
                        clearFocus()
                    }
                    requestFocus()
                    needsFocusRequest = false
                }
                if (canScrollVertically(-1) || canScrollVertically(1)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                // The raw down goes to the WebView so its own gesture handling starts. Returning
                // true keeps the rest of the gesture coming here.
                super.onTouchEvent(event) // Pass the original down event to super
                vtev.recycle()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up, meaning content should move down; for
                // example, last y 500 and current y 480 give dy = 20.
                var dy = (lastTouchY - event.y).toInt()
                val deltaX = kotlin.math.abs(event.x - touchDownX)
                val deltaY = kotlin.math.abs(event.y - touchDownY)

                if (!isDragging) {
                    if (deltaY > touchSlop || deltaX > touchSlop) {
                        isDragging = true
                        // Takes the slop off the first drag delta so the content does not jump.
                        // With touchSlop 16, dy 30 becomes 14 and dy -30 becomes -14.
                        dy += if (dy > 0) -touchSlop else touchSlop
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }

                // Until the slop is passed, moves reach the WebView unchanged and nothing is
                // offered to the parent.
                if (!isDragging) {
                    super.onTouchEvent(vtev)
                    vtev.recycle()
                    return true
                }

                // Offer the nested scroll delta to the parent
                if (dispatchNestedPreScroll(
                        0,
                        dy,
                        nestedScrollConsumed,
                        nestedScrollOffset,
                        ViewCompat.TYPE_TOUCH
                    )
                ) {
                    // The parent consumed part of the delta first; for example, dy 20 with 12
                    // consumed leaves 8. The copy is shifted by however far the parent moved the
                    // view.
                    dy -= nestedScrollConsumed[1]
                    vtev.offsetLocation(0f, nestedScrollOffset[1].toFloat())
                    nestedOffsetY += nestedScrollOffset[1]
                }

                // Subtracting the window shift keeps the next delta equal to finger travel
                // relative to the view.
                lastTouchY = event.y - nestedScrollOffset[1]

                // Check whether the WebView itself can scroll further
                val scrolledByChild = dy > 0 && canScrollVertically(1) || (dy < 0 && canScrollVertically(-1))
                // True only when the WebView can still move in dy's direction; the parent is then
                // kept out. At the top or bottom edge, or when dy is 0, the parent may intercept
                // again.
                if (scrolledByChild) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }

                // Let the WebView handle the move when it can scroll itself
                val unconsumedY = if (scrolledByChild) 0 else dy
                // When the WebView can scroll, unconsumedY is 0, so it gets the move and the
                // parent is told the full dy was consumed. At an edge, the WebView gets no move
                // and the whole dy goes to the parent as unconsumed.
                if (unconsumedY == 0) {
                    super.onTouchEvent(vtev)
                }

                // Dispatch the nested scroll to the parent
                if (dispatchNestedScroll(
                        0,
                        dy - unconsumedY,
                        0,
                        unconsumedY,
                        nestedScrollOffset,
                        ViewCompat.TYPE_TOUCH
                    )
                ) {
                    // A second shift from the parent's scroll is folded into both the touch
                    // reference and the copy.
                    lastTouchY -= nestedScrollOffset[1]
                    vtev.offsetLocation(0f, nestedScrollOffset[1].toFloat())
                    nestedOffsetY += nestedScrollOffset[1]
                }
                vtev.recycle()
                return true
            }

            // A release within the slop on both axes counts as a tap and restarts the input
            // method, so the keyboard follows a tapped page field.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val finalDeltaY = kotlin.math.abs(event.y - touchDownY)
                val finalDeltaX = kotlin.math.abs(event.x - touchDownX)

                if (finalDeltaY < touchSlop && finalDeltaX < touchSlop) {
                    restartInputMethod()
                }
                isDragging = false
                // Velocity is in pixels per second, capped at maxFlingVelocity. It is negated so
                // that a positive value has the same sign as a positive dy.
                velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val yVelocity = -velocityTracker!!.yVelocity
                // The fling is offered to the parent first and reported with consumed = false only
                // if the parent declines. Both nested types then stop, and the raw up goes to the
                // WebView, which runs its own fling.
                if (kotlin.math.abs(yVelocity) > minFlingVelocity) {
                    // Fling the WebView
                    startNestedScroll(
                        ViewCompat.SCROLL_AXIS_VERTICAL,
                        ViewCompat.TYPE_NON_TOUCH
                    )
                    if (!dispatchNestedPreFling(
                            0f,
                            yVelocity
                        )
                    ) dispatchNestedFling(
                        0f,
                        yVelocity,
                        false
                    )
                    stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
                    stopNestedScroll(ViewCompat.TYPE_TOUCH)
                    velocityTracker?.recycle()
                    velocityTracker = null
                    parent?.requestDisallowInterceptTouchEvent(false)
                    super.onTouchEvent(event)

                    vtev.recycle()

                    return true
                }
                // Slow release: ends the touch nested scroll, lets the parent intercept, drops the
                // tracker, then falls through so the raw event still reaches the WebView.
                stopNestedScroll(ViewCompat.TYPE_TOUCH)
                parent?.requestDisallowInterceptTouchEvent(false)
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        // Up and cancel reach the WebView unshifted. Other actions, such as extra pointers, get
        // the shifted copy.
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            // On ACTION_UP / ACTION_CANCEL, pass the original event
            super.onTouchEvent(event)
        } else {
            super.onTouchEvent(vtev)
        }
        vtev.recycle()
        return true
    }
    private var needsFocusRequest = false
    /**
     * Only a gain of window focus sets the flag; losing focus leaves it as it was. The next
     * ACTION_DOWN in either mode consumes it.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // 窗口焦点变化时标记需要重新获取焦点，下次触摸时处理
        if (hasWindowFocus) {
            needsFocusRequest = true
        }
    }

    /**
     * Makes the view focusable and focused if it isn't, because the input method restarts against
     * the focused view. It then restarts input so the keyboard reconnects to the page's current
     * field. Exceptions are printed and not rethrown.
     */
    fun restartInputMethod() {
        try {
            // 确保 View 有焦点 (InputMethodManager 需要有焦点的 View 才能重启输入)
            if (!this.hasFocus()) {
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                this.requestFocus()
            }
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.restartInput(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Overrides the View setter, so assignments to isNestedScrollingEnabled in init and
     * setSelfScrollOnly go to the helper.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return nestedScrollHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll()
    }

    /**
     * Reads the cookies for AppConfig.domainSuffix from the platform CookieManager and from the
     * second CookieManager referenced by full package path. It sends both, with the URL, in one
     * report before logout.
     */
    private fun logCookies(url: String) {
        val nativeCookies = CookieManager.getInstance().getCookie(AppConfig.domainSuffix)
        val x5Cookies =
            com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(AppConfig.domainSuffix)
        ErrorReporter.sendReport("app-soldalin-android-cookie",
            "地址：$url HOST：" + AppConfig.domainSuffix + "; nativeCookies=" + nativeCookies + "; x5Cookies=" + x5Cookies);
    }
}

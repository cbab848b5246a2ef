package router

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.App
import app.activity.ActivityTracker
import app.route.InterceptorProvider
import app.route.RouteInterceptor
import app.route.RouteOptions
import app.route.RouteSegment

/**
 * The app's page router. Each module registers its screens by path (app.route.*Registry);
 * RouteBuilder opens a path such as "login" or "app/native/x?id=1", a URL of another scheme
 * ("jiuxunyun://app/scanCode") by its host and path, and an http(s) page in the "webview" route.
 * Query parameters and ":name" path parts become extras, typed as the route's RouteOptions say.
 */
object Router {
    /** Extra holding the URL the screen was opened with (page statistics read it under this key). */
    const val KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyOriginalUrl"

    /** Extra holding the registered path the URL matched. */
    const val ROUTE_KEY = "router.route"

    /** Extra holding the URL the screen was opened with (the same value as KEY_RAW_URL). */
    const val ROUTE_EXTRA_KEY = KEY_RAW_URL

    private const val SCHEME = "router"

    private class Route(
        val path: String,
        val segment: RouteSegment,
        val activity: Class<out Activity>,
        val options: RouteOptions?,
    )

    private val routes = mutableListOf<Route>()

    /** Registers a screen under path; a later registration of the same path replaces it. */
    @JvmStatic
    fun register(path: String, activity: Class<out Activity>, invoker: Any?, options: RouteOptions?) {
        synchronized(routes) {
            routes.removeAll { it.path == path }
            routes.add(Route(path, RouteSegment.fromUri(Uri.parse("$SCHEME://$path")), activity, options))
        }
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String?): Boolean = RouteBuilder().url(url).from(context).navigate()

    /** The intent that opens url, or null when no registered route matches it. */
    @JvmStatic
    fun resolve(context: Context, url: String, extras: Bundle?): Intent? {
        val uri = toRouteUri(url)
        val target = RouteSegment.fromUri(uri)
        val route = synchronized(routes) { routes.firstOrNull { RouteSegment.matches(it.segment, target) } }
        if (route == null) {
            val web = RouteSegment(url)
            return if (web.isWebUrl && url != "webview") {
                resolve(context, "webview", Bundle().apply {
                    putString("url", url)
                    extras?.let { putAll(it) }
                })
            } else {
                null
            }
        }
        val intent = Intent(context, route.activity)
        val options = route.options ?: RouteOptions()
        var seg: RouteSegment? = route.segment
        var part: RouteSegment? = target
        while (seg != null && part != null) {
            if (seg.isParam) putTyped(intent, options, seg.name, part.value)
            seg = seg.next
            part = part.next
        }
        for (name in uri.queryParameterNames) {
            putTyped(intent, options, name, uri.getQueryParameter(name) ?: "")
        }
        intent.putExtra(KEY_RAW_URL, url)
        intent.putExtra(ROUTE_KEY, route.path)
        extras?.let { intent.putExtras(it) }
        return intent
    }

    private fun toRouteUri(url: String): Uri {
        val parsed = Uri.parse(url)
        if (parsed.scheme.isNullOrEmpty()) return Uri.parse("$SCHEME://${url.trimStart('/')}")
        return parsed.buildUpon().scheme(SCHEME).build()
    }

    private fun putTyped(intent: Intent, options: RouteOptions, name: String, value: String) {
        val key = options.mapKey(name)
        try {
            // The registries list int keys under boolKeys, long keys under intKeys and boolean
            // keys under longKeys ("type" and "id" in the first, "showForward" in the last).
            when (options.indexOfKey(name)) {
                1 -> intent.putExtra(key, value.toInt())
                2 -> intent.putExtra(key, value.toLong())
                3 -> intent.putExtra(key, value.toBoolean())
                4 -> intent.putExtra(key, value.toFloat())
                5 -> intent.putExtra(key, value.toDouble())
                6 -> intent.putExtra(key, value.toShort())
                7 -> intent.putExtra(key, value.toByte())
                8 -> intent.putExtra(key, value.firstOrNull() ?: ' ')
                else -> intent.putExtra(key, value)
            }
        } catch (e: NumberFormatException) {
            intent.putExtra(key, value)
        }
    }

    /**
     * One navigation: the target (path or URL), where it starts from, its extras and an optional
     * request code; navigate (or go, open, start) opens it and answers whether a screen opened.
     */
    open class RouteBuilder {
        private var url: String? = null
        private var context: Context? = null
        private var extras: Bundle? = null
        private var requestCode = -1

        fun url(url: String?): RouteBuilder = apply { this.url = url }
        fun path(path: String?) = url(path)
        fun setUrl(url: String?) = url(url)
        fun withUrl(url: String?) = url(url)
        fun withPath(path: String?) = url(path)
        fun build(url: String?) = url(url)

        fun from(context: Context?): RouteBuilder = apply { this.context = context }
        fun context(context: Context?) = from(context)
        fun withContext(context: Context?) = from(context)
        fun setContext(context: Context?) = from(context)
        fun fromContext(context: Context?) = from(context)
        fun fromActivity(activity: Activity?) = from(activity)
        fun withActivity(activity: Activity?) = from(activity)
        fun activity(activity: Activity?) = from(activity)
        fun setActivity(activity: Activity?) = from(activity)
        fun create(context: Context?) = from(context)

        /** Adds extras; later bundles add to (and override) earlier ones. */
        fun extras(extras: Bundle?): RouteBuilder = apply {
            if (extras != null) (this.extras ?: Bundle().also { this.extras = it }).putAll(extras)
        }
        fun bundle(extras: Bundle?) = extras(extras)
        fun setBundle(extras: Bundle?) = extras(extras)
        fun setExtras(extras: Bundle?) = extras(extras)
        fun withExtras(extras: Bundle?) = extras(extras)
        fun withBundle(extras: Bundle?) = extras(extras)
        fun params(extras: Bundle?) = extras(extras)
        fun bind(extras: Bundle?) = extras(extras)
        fun with(extras: Bundle?) = extras(extras)

        fun requestCode(requestCode: Int): RouteBuilder = apply { this.requestCode = requestCode }
        fun setRequestCode(requestCode: Int) = requestCode(requestCode)
        fun forResult(requestCode: Int) = requestCode(requestCode)

        fun go() = navigate()
        fun open() = navigate()
        fun start() = navigate()

        @JvmOverloads
        fun navigate(callback: RouteInterceptor? = null): Boolean {
            val target = url
            if (target.isNullOrEmpty()) return false
            val from = context ?: ActivityTracker.activity ?: App.requireInstance()
            val interceptor = callback ?: (from.applicationContext as? InterceptorProvider)?.interceptor
            val uri = Uri.parse(target)
            if (interceptor?.shouldIntercept(from, uri) == true) return false
            interceptor?.onStart(from, uri)
            val intent = resolve(from, target, extras)
            if (intent == null) {
                interceptor?.onError(from, uri, ActivityNotFoundException("No route for $target"))
                return false
            }
            if (from is Activity && requestCode >= 0) {
                from.startActivityForResult(intent, requestCode)
            } else {
                if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                from.startActivity(intent)
            }
            interceptor?.onArrive(from, uri)
            return true
        }
    }

    /** The same builder under its other name. */
    open class Builder : RouteBuilder()
}

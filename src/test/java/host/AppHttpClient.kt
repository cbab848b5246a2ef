package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.AppConfig
import app.util4.AppInitializer
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn

/** The HTTP client as the app sets it up (app.util4.AppInitializer), for tests that don't go through the agreement. */
fun initAppHttpClient() {
    AppInitializer(RuntimeEnvironment.getApplication()).setupHttpClient()
}

/** Starts [server] and points the tenant's URL and the app's HTTP client at it, as a signed-in start of a new process has them. */
fun startTenantBackend(server: BackendStandIn) {
    freshContactCacheState()
    server.start()
    AppConfig.moaUrl = server.moaUrl("1001")
    initAppHttpClient()
}

/** The texts of the shown TextViews under [view], in layout order. */
fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Clicks the first shown TextView under [view] whose text is [text]; false when there is none. */
fun clickText(view: View, text: String): Boolean = when {
    view is TextView && view.text.toString() == text && view.isShown -> view.performClick().let { true }
    view is ViewGroup -> (0 until view.childCount).any { clickText(view.getChildAt(it), text) }
    else -> false
}

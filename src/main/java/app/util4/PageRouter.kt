package app.util4

import android.content.Context
import android.os.Bundle
import router.Router

object PageRouter {
    fun openUrl(context: Context?, url: String?) {
        // A null or empty URL is ignored without navigating. The context is passed on even when
        // null.
        if (!url.isNullOrEmpty()) {
            Router.RouteBuilder()
                .url(url)
                .from(context)
                .navigate()
        }
    }

    fun openUrlWithParams(context: Context?, url: String?, params: Bundle) {
        // As in openUrl, an empty URL skips navigation; the params go to the opened page as extras.
        if (!url.isNullOrEmpty()) {
            Router.RouteBuilder()
                .url(url)
                .extras(params)
                .from(context)
                .navigate()
        }
    }
}

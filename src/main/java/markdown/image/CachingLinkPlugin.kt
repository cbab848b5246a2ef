package markdown.image

import fb0.k_2
import ra0.g_2
import ra0.s_2
import x0.e_2

class CachingLinkPlugin : k_2() {

    private val cache = e_2<String, Any>(10)

    override fun a(configuration: g_2, props: s_2): Any? {
        val destination = fb0.g_2.a.d(props) as String
        val cached = cache.d(destination)
        var spannable: Any? = null
        if (cached is fb0.e_2) {
            val drawable = cached.a()
            if (drawable != null) {
                spannable = fb0.e_2(
                    configuration.g(),
                    drawable,
                    0,
                    fb0.g_2.b.b(props, false) as Boolean
                )
                // A cached fb0.e_2 is rebuilt around its existing drawable instead of being loaded
                // again. The fresh span then replaces the old cache entry for this destination.
                cache.e(destination, spannable)
            }
        }
        // The base class is used when nothing was cached, the entry is another type, or it has no
        // drawable. A null result is never cached, so the next call tries again.
        if (spannable == null) {
            spannable = super.a(configuration, props)
            if (spannable != null) {
                cache.e(destination, spannable)
            }
        }
        return spannable
    }
}

/*
 * Reuses image drawables per image destination. An LruCache of up to 10 entries, keyed by
 * destination, lets a cached span's drawable go into a fresh AsyncDrawableSpan. When nothing
 * usable is cached, it falls back to the parent factory.
 */
package markdown.image

import androidx.collection.LruCache
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.image.AsyncDrawableSpan
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.ImageSpanFactory

class CachingLinkPlugin : ImageSpanFactory() {

    private val cache = LruCache<String, Any>(10)

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any? {
        val destination = ImageProps.DESTINATION.require(props) as String
        val cached = cache.get(destination)
        var spannable: Any? = null
        if (cached is AsyncDrawableSpan) {
            val drawable = cached.drawable
            if (drawable != null) {
                // A new span wraps the cached drawable with the link flag from the current props.
                // It then replaces the cache entry, which keeps that entry recent.
                spannable = AsyncDrawableSpan(
                    configuration.theme(),
                    drawable,
                    0,
                    ImageProps.REPLACEMENT_TEXT_IS_LINK.get(props, false) as Boolean
                )
                cache.put(destination, spannable)
            }
        }
        // Also reached when the cached span has no drawable.
        if (spannable == null) {
            spannable = super.getSpans(configuration, props)
            if (spannable != null) {
                cache.put(destination, spannable)
            }
        }
        return spannable
    }
}

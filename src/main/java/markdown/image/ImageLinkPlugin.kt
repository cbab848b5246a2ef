package markdown.image

import com.ch999.lib.view.markdown.image.ImageLinkSpan
import ra0.a_2
import ra0.g_2
import ra0.k_2
import ra0.s_2
import sh0.o_2

class ImageLinkPlugin(
    private val imageLinkResolver: ImageLinkResolver
) : a_2() {

    companion object {
        fun create(imageLinkResolver: ImageLinkResolver): ImageLinkPlugin {
            return ImageLinkPlugin(imageLinkResolver)
        }
    }

    /**
     * For o_2 nodes the builder gets both the caching plugin and an ImageLinkSpan factory. Clicks
     * on those spans go to imageLinkResolver.
     */
    override fun f(builder: k_2.a_2) {
        builder.b(o_2::class.java, CachingLinkPlugin())
        builder.a(o_2::class.java) { configuration, props ->
            createImageLinkSpan(configuration, props)
        }
    }

    private fun createImageLinkSpan(configuration: g_2, props: s_2): ImageLinkSpan {
        // This reads the same props key that CachingLinkPlugin uses as its cache key.
        val destination: String = fb0.g_2.a.d(props)
        return ImageLinkSpan(configuration.g(), destination, imageLinkResolver)
    }
}

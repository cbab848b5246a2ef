/*
 * Builds a Markwon plugin around an ImageLinkResolver, and create simply calls the constructor.
 * Each Image node's destination is read again to build its ImageLinkSpan.
 */
package markdown.image

import com.ch999.lib.view.markdown.image.ImageLinkSpan
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.image.ImageProps
import org.commonmark.node.Image

class ImageLinkPlugin(
    private val imageLinkResolver: ImageLinkResolver
) : AbstractMarkwonPlugin() {

    companion object {
        fun create(imageLinkResolver: ImageLinkResolver): ImageLinkPlugin {
            return ImageLinkPlugin(imageLinkResolver)
        }
    }

    /**
     * For Image nodes the builder gets both the caching plugin and an ImageLinkSpan factory. Clicks
     * on those spans go to imageLinkResolver.
     */
    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // setFactory replaces any factory already set for Image, and appendFactory then adds the
        // link span after it. The reverse order would drop the appended factory. One
        // CachingLinkPlugin is made per configure call, so its cache is shared across renders.
        builder.setFactory(Image::class.java, CachingLinkPlugin())
        builder.appendFactory(Image::class.java) { configuration, props ->
            createImageLinkSpan(configuration, props)
        }
    }

    private fun createImageLinkSpan(configuration: MarkwonConfiguration, props: RenderProps): ImageLinkSpan {
        // require throws when the props hold no destination, instead of building a span without
        // one.
        val destination: String = ImageProps.DESTINATION.require(props)
        return ImageLinkSpan(configuration.theme(), destination, imageLinkResolver)
    }
}

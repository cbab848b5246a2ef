package markdown

import android.view.View
import app.links.LinkPlugin
import app.markwon.MarkwonHolder
import app.markwon.MarkwonSource
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.markdown.image.ImageLinkSpan
import markdown.image.ImageLinkPlugin
import markdown.image.ImageLinkResolver
import markdown.media.MediaPlugin
import markdown.table.TableExtension
import ra0.u_2

object MarkdownHost : MarkwonSource, MarkdownProvider {
    /**
     * While unset, every provider method falls back to false or null.
     */
    private var delegate: MarkdownProvider? = null
    private var markwon: MarkwonSource? = null

    private var adjustedByDefault: Boolean = true
    var builderConfigurer: (ra0.e_2.a_2.() -> Unit)? = null

    fun getAdjustedByDefault(): Boolean {
        return adjustedByDefault;
    }

    // 外部设置实现
    fun setDelegate(delegate: MarkdownProvider) {
        MarkdownHost.delegate = delegate
    }

    fun setMarkwon(markwon: MarkwonSource) {
        MarkdownHost.markwon = markwon
    }

    override fun isDebug(): Boolean {
        return delegate?.isDebug() ?: false
    }

    override fun isActivityAdjusted(): Boolean {
        return delegate?.isActivityAdjusted() ?: false
    }

    override fun getLinkHandler(): ra0.c_2? {
        return delegate?.getLinkHandler()
    }

    override fun getImageHandler(): ImageLinkResolver? {
        return delegate?.getImageHandler()
    }

    fun getMarkwon(): MarkwonSource {
        // Built on first use with the current builderConfigurer and then cached, so later changes
        // to builderConfigurer apply only after setMarkwon replaces it.
        return markwon ?: buildMarkwon(builderConfigurer).also(::setMarkwon)
    }

    fun buildMarkwon(configurer: (ra0.e_2.a_2.() -> Unit)?): MarkwonSource {
        val ctx = JiujiContextProvider.getApplication()

        val builder = ra0.e_2.a(ctx)
            .a(va0.a_2.l())
            .a(TableExtension.create())

        // Exactly one of these two plugins is registered, chosen by adjustedByDefault.
        if (adjustedByDefault) {
            builder.a(jb0.c_2.l(ctx))
        } else {
            builder.a(wa0.c_2.l(ctx))
        }

        // The configurer runs after every built-in plugin, so its additions come last.
        builder
            .a(xa0.c_2.l(ctx))
            .a(MediaPlugin.create())
            .a(ya0.e_2.m())
            .a(hb0.a_2.l(ctx))
            .a(
                ImageLinkPlugin.create(ImageLinkHandler)
            )
            .a(
                LinkPlugin.create { view, link -> handleLinkClick(view, link) }
            )
            .a(u_2.l())
            // 外部定制
            .apply { configurer?.invoke(this) }

        return MarkwonHolder(builder.build())
    }

    /**
     * The handler is looked up on each click, so a delegate set after building still receives it;
     * with none, the click is dropped.
     */
    private fun handleLinkClick(view: View, link: String) {
        getLinkHandler()?.a(view, link)
    }

    // 图片链接点击处理
    private object ImageLinkHandler : ImageLinkResolver {
        /**
         * Forwards to the delegate's image handler at click time and does nothing if none is set.
         */
        override fun onImageLinkClick(
            view: View,
            link: String,
            span: ImageLinkSpan
        ) {
            getImageHandler()?.onImageLinkClick(view, link, span)
        }
    }
}

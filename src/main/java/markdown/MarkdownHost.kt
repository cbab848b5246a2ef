/*
 * Serves as the one process-wide holder of a configured Markwon instance and passes provider
 * queries on to a delegate installed from outside, answering false or null when no delegate is
 * set. getMarkwon builds the instance on first use from a fixed plugin chain plus the optional
 * builderConfigurer, then caches it; setMarkwon replaces it. Link and image clicks in rendered
 * text come back through this object, so whichever delegate is current at click time decides the
 * handling. Set builderConfigurer before the first getMarkwon call, or it is never applied.
 */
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
import app.markdown.StrikethroughPlugin
import io.noties.markwon.LinkResolver
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.recycler.table.TableEntryPlugin

object MarkdownHost : MarkwonSource, MarkdownProvider {
    /**
     * Null until setDelegate is called; until then every provider method falls back to false or
     * null.
     */
    private var delegate: MarkdownProvider? = null
    /**
     * Cached instance returned by getMarkwon; once it is set, later changes to builderConfigurer
     * have no effect unless setMarkwon replaces it.
     */
    private var markwonSource: MarkwonSource? = null

    override val markwon: Markwon
        get() = getMarkwon().markwon

    /**
     * Read by buildMarkwon to choose between TableEntryPlugin (true) and TablePlugin (false).
     */
    private var adjustedByDefault: Boolean = true
    /**
     * Extra builder customisation that runs after all built-in plugins; it is read only when
     * getMarkwon has to build a new instance.
     */
    var builderConfigurer: (Markwon.Builder.() -> Unit)? = null

    fun getAdjustedByDefault(): Boolean {
        return adjustedByDefault;
    }

    // 外部设置实现
    fun setDelegate(delegate: MarkdownProvider) {
        MarkdownHost.delegate = delegate
    }

    fun setMarkwon(markwon: MarkwonSource) {
        MarkdownHost.markwonSource = markwon
    }

    override fun isDebug(): Boolean {
        return delegate?.isDebug() ?: false
    }

    override fun isActivityAdjusted(): Boolean {
        return delegate?.isActivityAdjusted() ?: false
    }

    override fun getLinkHandler(): LinkResolver? {
        return delegate?.getLinkHandler()
    }

    override fun getImageHandler(): ImageLinkResolver? {
        return delegate?.getImageHandler()
    }

    fun getMarkwon(): MarkwonSource {
        // On the first call the elvis branch builds with builderConfigurer and caches the result
        // through setMarkwon; later calls return the cached source.
        return markwonSource ?: buildMarkwon(builderConfigurer).also(::setMarkwon)
    }

    /**
     * Builds a fresh instance on each call without caching it; only getMarkwon stores the result.
     */
    fun buildMarkwon(configurer: (Markwon.Builder.() -> Unit)?): MarkwonSource {
        val ctx = JiujiContextProvider.getApplication()

        val builder = Markwon.builder(ctx)
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TableExtension.create())

        // TableEntryPlugin matches the TableEntry that MarkdownRenderer registers for TableBlock
        // in its adapter.
        if (adjustedByDefault) {
            builder.usePlugin(TableEntryPlugin.create(ctx))
        } else {
            builder.usePlugin(TablePlugin.create(ctx))
        }

        builder
            .usePlugin(TaskListPlugin.create(ctx))
            .usePlugin(MediaPlugin.create())
            .usePlugin(HtmlPlugin.create())
            .usePlugin(GlideImagesPlugin.create(ctx))
            .usePlugin(
                ImageLinkPlugin.create(ImageLinkHandler)
            )
            .usePlugin(
                LinkPlugin.create { view, link -> handleLinkClick(view, link) }
            )
            .usePlugin(SoftBreakAddsNewLinePlugin.create())
            // 外部定制
            .apply { configurer?.invoke(this) }

        return MarkwonHolder(builder.build())
    }

    private fun handleLinkClick(view: View, link: String) {
        // The click is dropped when there is no delegate or the delegate returns no link handler.
        getLinkHandler()?.resolve(view, link)
    }

    // 图片链接点击处理
    private object ImageLinkHandler : ImageLinkResolver {
        override fun onImageLinkClick(
            view: View,
            link: String,
            span: ImageLinkSpan
        ) {
            getImageHandler()?.onImageLinkClick(view, link, span)
        }
    }
}

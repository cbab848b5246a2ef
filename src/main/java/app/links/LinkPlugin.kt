/*
 * Markwon plugin that installs a caller-supplied LinkResolver into the Markwon configuration, so
 * links in rendered markdown are resolved through it; create simply calls the constructor.
 */
package app.links

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolver
import io.noties.markwon.MarkwonConfiguration

/**
 * 链接解析插件。
 *
 * @property linkResolver 链接解析器
 */
class LinkPlugin(
    private val linkResolver: LinkResolver,
) : AbstractMarkwonPlugin() {

    /** 配置链接解析器 */
    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.linkResolver(linkResolver)
    }

    companion object {
        fun create(linkResolver: LinkResolver) = LinkPlugin(linkResolver)
    }
}

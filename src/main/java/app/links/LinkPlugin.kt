package app.links

import ra0.LinkResolver
import ra0.Plugin
import ra0.Registry

/**
 * 链接解析插件。
 *
 * @property linkResolver 链接解析器
 */
class LinkPlugin(
    private val linkResolver: LinkResolver,
) : Plugin() {

    /** 配置链接解析器 */
    override fun configure(builder: Registry.Builder) {
        // Passes the resolver given at construction to the registry builder unchanged.
        builder.linkResolver(linkResolver)
    }

    companion object {
        fun create(linkResolver: LinkResolver) = LinkPlugin(linkResolver)
    }
}

/*
 * The host app implements this and installs it with MarkdownHost.setDelegate.
 */
package markdown

import markdown.image.ImageLinkResolver

interface MarkdownProvider {
    fun isDebug(): Boolean
    fun isActivityAdjusted(): Boolean
    fun getLinkHandler(): io.noties.markwon.LinkResolver?
    fun getImageHandler(): ImageLinkResolver?
}

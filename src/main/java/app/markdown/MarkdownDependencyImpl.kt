package app.markdown

import android.view.View
import app.common.AppConfig
import app.util4.PageRouter
import app.util4.PermissionHelper
import com.ch999.lib.view.markdown.image.ImageLinkSpan
import io.noties.markwon.LinkResolver
import markdown.MarkdownProvider
import markdown.image.ImageLinkResolver

/**
 * The app's side of the markdown renderer (MarkdownHost.setDelegate): a tapped link opens through the
 * app's router, a tapped image full screen; the renderer's activity checks run in debug mode.
 */
class MarkdownDependencyImpl : MarkdownProvider {
    override fun isDebug(): Boolean = AppConfig.isDebugMode

    override fun isActivityAdjusted(): Boolean = true

    override fun getLinkHandler(): LinkResolver = LinkResolver { view, link -> PageRouter.openUrl(view.context, link) }

    override fun getImageHandler(): ImageLinkResolver = object : ImageLinkResolver {
        override fun onImageLinkClick(view: View, link: String, span: ImageLinkSpan) =
            PermissionHelper.openImageGallery(view.context, arrayListOf(link), 0)
    }
}

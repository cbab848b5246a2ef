package markdown.image

import android.view.View
import com.ch999.lib.view.markdown.image.ImageLinkSpan
import io.noties.markwon.LinkResolver

/**
 * 图片链接解析器接口
 * 用于定义图片链接点击时的跳转策略与行为。
 */
interface ImageLinkResolver : LinkResolver {

    // 普通链接解析不做任何处理
    override fun resolve(view: View, link: String) {
    }

    /**
     * 处理图片链接点击逻辑
     *
     * @param view 当前触发点击的 View
     * @param link 解析到的跳转链接
     * @param span 图片链接 Span
     */
    fun onImageLinkClick(view: View, link: String, span: ImageLinkSpan)
}

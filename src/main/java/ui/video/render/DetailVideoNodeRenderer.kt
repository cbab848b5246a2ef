/*
 * Binds a video node to the detail player through the shared bindNode flow, then sets the node's
 * thumbnail URL.
 */
package ui.video.render

import com.ch999.player.widget.JiujiDetailVideoPlayer
import io.noties.markwon.Markwon
import io.noties.markwon.recycler.MarkwonAdapter
import markdown.media.VideoNode

class DetailVideoNodeRenderer : VideoNodeRenderer<VideoNode, JiujiDetailVideoPlayer>(NodeLayouts.detail) {
    override fun onBindView(
        markwon: Markwon, viewHolder: MarkwonAdapter.Holder, view: JiujiDetailVideoPlayer, node: VideoNode
    ) {
        super.bindNode(markwon, viewHolder, view, node)
        // Applied after bindNode returns, so the thumbnail is set even when bindNode reused a
        // player.
        view.setThumbImageUrl(node.thumbnail)
    }
}

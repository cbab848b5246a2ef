package ui.video.render

import com.ch999.player.widget.JiujiDetailVideoPlayer
import ib0.a_2.c_2
import markdown.media.VideoNode
import ra0.e_2

class DetailVideoNodeRenderer : VideoNodeRenderer<VideoNode, JiujiDetailVideoPlayer>(NodeLayouts.detail) {
    override fun onBindView(
        markwon: e_2, viewHolder: c_2, view: JiujiDetailVideoPlayer, node: VideoNode
    ) {
        super.bindNode(markwon, viewHolder, view, node)
        // Set even when bindNode returns early, so reused players still show this node's
        // thumbnail.
        view.setThumbImageUrl(node.thumbnail)
    }
}

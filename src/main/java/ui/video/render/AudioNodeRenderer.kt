/*
 * Binds an audio node through the shared video bindNode flow, then hides the player's audioWave
 * and shows its bottom container.
 */
package ui.video.render

import android.view.View
import com.ch999.player.widget.JiujiAudioPlayer
import io.noties.markwon.Markwon
import io.noties.markwon.recycler.MarkwonAdapter
import markdown.media.AudioNode

class AudioNodeRenderer : VideoNodeRenderer<AudioNode, JiujiAudioPlayer>(NodeLayouts.audio) {
    override fun onBindView(markwon: Markwon, viewHolder: MarkwonAdapter.Holder, view: JiujiAudioPlayer, node: AudioNode) {
        super.bindNode(markwon,viewHolder, view, node)
        // Runs after bindNode, so these visibility settings hold on every path through it,
        // including its early returns.
        view.audioWave?.visibility = View.GONE
        view.getBottomContainer().visibility = View.VISIBLE
    }
}

package ui.video.render

import android.view.View
import com.ch999.player.widget.JiujiAudioPlayer
import ib0.a_2.c_2
import markdown.media.AudioNode
import ra0.e_2

class AudioNodeRenderer : VideoNodeRenderer<AudioNode, JiujiAudioPlayer>(NodeLayouts.audio) {
    override fun onBindView(markwon: e_2, viewHolder: c_2, view: JiujiAudioPlayer, node: AudioNode) {
        // Base binding runs first, so these visibility changes come after it and are the ones that
        // stick.
        super.bindNode(markwon,viewHolder, view, node)
        view.audioWave?.visibility = View.GONE
        view.bottomContainer?.visibility = View.VISIBLE
    }
}

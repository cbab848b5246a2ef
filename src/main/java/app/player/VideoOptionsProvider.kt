/*
 * Option supplier that returns whatever the given detail player reports as its default speed
 * options.
 */
package app.player

import com.ch999.player.bean.VideoOptionBean
import com.ch999.player.widget.JiujiDetailVideoPlayer

class VideoOptionsProvider(private val player: JiujiDetailVideoPlayer) : () -> List<VideoOptionBean> {
    override fun invoke(): List<VideoOptionBean> {
        return player.getDefaultSpeedData()
    }
}

/*
 * Option supplier that returns a new empty list on each call.
 */
package app.player

import com.ch999.player.bean.VideoOptionBean

object EmptyVideoOptionsProvider : () -> List<VideoOptionBean> {

    override fun invoke(): List<VideoOptionBean> {
        return ArrayList()
    }

}

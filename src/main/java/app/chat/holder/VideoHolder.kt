/*
 * Holds a video row's cover image, an RCImageView, and its duration text. Both are looked up once,
 * when the holder is built.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import app.resources.viewids.ViewIds
import com.gcssloop.widget.RCImageView

/**
 * @Desc    消息视频
 */

class VideoHolder(itemView: View) : BaseMessageHolder(itemView) {
    var videoImage: RCImageView = itemView.findViewById(ViewIds.jmui_video_iv) // 视频封面
    var durationText: TextView = itemView.findViewById(ViewIds.jmui_video_tvDuration) // 视频时长
}

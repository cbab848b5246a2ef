/*
 * Caches a voice row's content text, voice icon, length label and optional extra image, all found
 * at construction.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.viewids.ViewIds

/**
 * @Desc    消息语音
 */

class VoiceHolder(itemView: View) : BaseMessageHolder(itemView) {
    var contentText: TextView = itemView.findViewById(ViewIds.jmui_msg_content) // 消息内容
    var voiceImage: ImageView = itemView.findViewById(ViewIds.jmui_voice_iv) // 消息语音
    var voiceLengthText: TextView = itemView.findViewById(ViewIds.jmui_voice_length_tv) // 语音时长
    /**
     * Unlike the other fields, this one is declared nullable, so a row layout without this id
     * leaves it null.
     */
    var extraImage: ImageView? = itemView.findViewById(ViewIds.extraImage)
}

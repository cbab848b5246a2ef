/*
 * Video-chat signaling envelope that toString serializes to JSON. Args holds a type and a
 * sub-command, and Content holds either an ICE candidate's fields, filled by setCandidate, or
 * encoded signaling text.
 */
package com.ch999.imoa.helper.webrtc.model.data

import json.JsonUtils
import org.webrtc.IceCandidate
import sdp.SdpUtils

class PassOnVideoEntity {

    var cmd = "videochat"
    var args: Args? = null

    class Args {

        var type = 1
        var cmd: String? = null
        var content: Content? = null
    }

    class Content {

        var sdp: String? = null
        var sdpMLineIndex: Int? = null
        var sdpMid: String? = null
        var type: Int? = null

        // stored in encoded form, decoded on read
        var signaling: String? = null
            get() = field.let { if (it.isNullOrEmpty()) "" else SdpUtils.decode(it) }
            set(value) {
                // A null assignment is ignored and keeps the old value; an unset or empty field
                // reads back as an empty string.
                if (value != null) field = SdpUtils.encode(value)
            }
    }

    fun setCandidate(candidate: IceCandidate?) {
        // Writes only when args and its content already exist.
        candidate?.let {
            args?.content?.sdp = it.sdp
            args?.content?.sdpMLineIndex = it.sdpMLineIndex
            args?.content?.sdpMid = it.sdpMid
        }
    }

    override fun toString(): String {
        return JsonUtils.toJson(this)
    }
}

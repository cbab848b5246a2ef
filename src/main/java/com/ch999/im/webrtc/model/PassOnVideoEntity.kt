/*
 * Message body for video-chat signalling, turned into JSON by toString. The cmd field names the
 * message kind, and the optional args carry SDP or ICE candidate data inside their content.
 */
package com.ch999.im.webrtc.model

import json.JsonUtils
import sdp.SdpUtils

import org.webrtc.IceCandidate

class PassOnVideoEntity {

    var cmd: String = "videochat"
    var args: Args? = null

    /**
     * Writes nothing unless args and its content are already set, because each assignment goes
     * through a safe call. A null candidate is ignored.
     */
    fun setCandidate(candidate: IceCandidate?) {
        if (candidate != null) {
            args?.content?.sdp = candidate.sdp
            args?.content?.sdpMLineIndex = candidate.sdpMLineIndex
            args?.content?.sdpMid = candidate.sdpMid
        }
    }

    override fun toString(): String {
        return JsonUtils.toJson(this)
    }

    class Args {
        var type: Int = 1
        var content: Content? = null
        var cmd: String? = null
    }

    class Content {
        var sdpMLineIndex: Int? = null
        var sdpMid: String? = null
        var sdp: String? = null
        var type: Int? = null

        // Kept encoded in the field, decoded when read
        var signaling: String? = null
            get() = field?.takeIf { it.isNotEmpty() }?.let { SdpUtils.decode(it) } ?: ""
            set(value) {
                // A null value is dropped and the stored encoded value is kept. Reading with
                // nothing stored returns an empty string.
                if (value != null) field = SdpUtils.encode(value)
            }
    }

    companion object {

        fun createHeartBeat(): String {
            // A heartbeat carries only cmd "heartBeat", with args left null.
            val entity = PassOnVideoEntity()
            entity.cmd = "heartBeat"
            return entity.toString()
        }
    }
}

// Stand-in for the app maker's own H.264 encoder factory built into its WebRTC library (not
// served): hands every codec question to WebRTC's DefaultVideoEncoderFactory with the same flags.
package org.webrtc.ch999

import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.VideoEncoderFactory

class JiujiH264VideoEncoderFactory(
    eglContext: EglBase.Context?,
    enableIntelVp8Encoder: Boolean,
    enableH264HighProfile: Boolean
) : VideoEncoderFactory by DefaultVideoEncoderFactory(eglContext, enableIntelVp8Encoder, enableH264HighProfile)

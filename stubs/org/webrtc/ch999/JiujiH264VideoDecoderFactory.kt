// Stand-in for the app maker's own H.264 decoder factory built into its WebRTC library (not
// served): hands every codec question to WebRTC's DefaultVideoDecoderFactory.
package org.webrtc.ch999

import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.EglBase
import org.webrtc.VideoDecoderFactory

class JiujiH264VideoDecoderFactory(eglContext: EglBase.Context?) :
    VideoDecoderFactory by DefaultVideoDecoderFactory(eglContext)

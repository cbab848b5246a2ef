/*
 * Carries the ICE server addresses, the credentials and two encoder switches. PeerSession reads
 * all of them once, while building its ICE servers and its video encoder factory.
 */
package app.webrtc

class PeerConnectionParams(val uri:String,
                           val uris:List<String>,
                           val stunUrls:List<String>,
                           val username:String,
                           val password:String,
                           val enableIntelVp8Encoder:Boolean,
                           val enableH264HighProfile:Boolean,
) {
    /**
     * Fills uris and stunUrls with one-element lists. PeerSession checks those lists only with
     * isNotEmpty, so each of them still yields an IceServer.
     */
    constructor(uri:String, username:String, password:String, enableIntelVp8Encoder:Boolean, enableH264HighProfile:Boolean) : this(
        uri,
        listOf(""),
        listOf(""),
        username,
        password,
        enableIntelVp8Encoder,
        enableH264HighProfile
    )
}

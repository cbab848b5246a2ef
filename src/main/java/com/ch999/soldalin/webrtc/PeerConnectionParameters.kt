/*
 * Holds the connection URI, the TURN and STUN URL lists, a username, a password and two encoder
 * flags as read-only properties that init sets once.
 */
package com.ch999.soldalin.webrtc

/**
 * Peer connection parameters.
 */
class PeerConnectionParameters(
    uri: String,
    uris: List<String>,
    stunUrls: List<String>,
    username: String,
    password: String,
    enableIntelVp8Encoder: Boolean,
    enableH264HighProfile: Boolean
) {
    val uri: String
    val uris: List<String>
    val stunUrls: List<String>
    val username: String
    val password: String
    val enableIntelVp8Encoder: Boolean
    val enableH264HighProfile: Boolean

    /**
     * With this constructor, uris and stunUrls each become a one-element list holding an empty
     * string rather than an empty list.
     */
    constructor(
        uri: String,
        username: String,
        password: String,
        enableIntelVp8Encoder: Boolean,
        enableH264HighProfile: Boolean
    ) : this(
        uri,
        arrayListOf(""),  //TURN
        arrayListOf(""),  //STUN
        username,
        password,
        enableIntelVp8Encoder,
        enableH264HighProfile
    ) {
    }

    /**
     * The primary constructor parameters are not properties, so init copies each one into its val;
     * this runs before any secondary constructor body.
     */
    init {
        this.uri = uri
        this.uris = uris
        this.stunUrls = stunUrls
        this.username = username
        this.password = password
        this.enableIntelVp8Encoder = enableIntelVp8Encoder
        this.enableH264HighProfile = enableH264HighProfile
    }
}

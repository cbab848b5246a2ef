/*
 * Holds one ICE candidate's four fields, all non-null and read-only.
 */
package com.ch999.soldalin.base.bean

data class ICECandidateInit(val candidate: String, val sdpMLineIndex: Int, val sdpMid: String, val usernameFragment: String)

/*
 * Shared top-level default instances of three configs, built with empty strings and the caller
 * scene value.
 */
package com.sytenix.ticloudrtc.bean

import com.sytenix.ticloudrtc.constants.CallScene

val DefaultEnvironmentConfig = EnvironmentConfig()
val DefaultRtcSdkEngineConfig = RtcSdkEngineConfig("", "", "", "")
val DefaultRtcSdkBusinessConfig = RtcSdkBusinessConfig("", "", null, "", CallScene.CallerScene.value)
